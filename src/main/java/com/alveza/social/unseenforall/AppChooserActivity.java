/*
 * Shows the installed non-system apps in a RecyclerView and reports back whether the user changed
 * anything. onCreate starts MyAyncTask, whose doInBackground runs loadApps off the main thread and
 * whose onPostExecute then runs LoadViews on the main thread to swap the progress bar for the
 * list. finish clears running, so a task still pending when the screen closes skips its work.
 * finish also turns adapter.somethingChanged into the activity result.
 */
package com.alveza.social.unseenforall;

import Classes.App;
import Classes.AppRecyclerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AppChooserActivity extends AppCompatActivity {

    List<PackageInfo> packList;
    List<App> apps;
    public RecyclerView recycler;
    AppRecyclerAdapter adapter;

    public boolean running = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // running lets the background task skip its work once the screen has finished.
        running = true;
        setContentView(R.layout.activity_app_chooser);
        new MyAyncTask().execute();


    }
    @Override
    public void onBackPressed() {
        // Back goes through close and finish so the result is set before the activity ends.
        close();
    }

    /**
     * RESULT_OK with result "1" only when the adapter recorded a change; otherwise, including when
     * the list never loaded, RESULT_CANCELED. Set in finish, since a result set later is not
     * delivered.
     */
    public void finish() {
        running = false;
        if(adapter != null)
        {
            if(adapter.somethingChanged)
            {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result","1");
                setResult(Activity.RESULT_OK,returnIntent);
            }
            else
            {
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);
            }
        }
        else
        {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }

        super.finish();
    }
    void close()
    {
        finish();
    }

    void LoadViews()
    {
        // This touches views, so it has to run on the main thread, which it does when called from
        // onPostExecute.
        findViewById(R.id.progressBar2).setVisibility(View.GONE);
        adapter = new AppRecyclerAdapter(apps);

        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }
    void loadApps()
    {


        packList = getPackageManager().getInstalledPackages(0);
        apps = new ArrayList<App>();

        for (int i=0; i < packList.size(); i++)
        {
            PackageInfo packInfo = packList.get(i);
            // A zero FLAG_SYSTEM bit means the package is not part of the system image, so such
            // packages are the ones listed.
            if (  (packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
            {
                // skip system apps
                String appName = packInfo.applicationInfo.loadLabel(getPackageManager()).toString();
                String packageName = packInfo.applicationInfo.packageName;
                Drawable ic = packInfo.applicationInfo.loadIcon(getPackageManager());
                apps.add(new App(appName,packageName,ic,DbHelper.getInstance(this)));
            }
        }

        // put first active apps list
        List<App> sortedApps = new ArrayList<App>();
        // Two passes give a stable split, with active apps first and then inactive ones, each
        // group in package-list order. For example, [A inactive, B active, C inactive] becomes [B,
        // A, C].
        for(int i=0;i<apps.size();i++)
        {
            if( apps.get(i).getActive()){
                sortedApps.add(apps.get(i));
            }
        }
        for(int i=0;i<apps.size();i++)
        {
            if( !apps.get(i).getActive()){
                sortedApps.add(apps.get(i));
            }
        }

        apps = sortedApps;
    }

    public class MyAyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Skipping LoadViews after finish avoids touching views of a finished activity.
            if(running)
            LoadViews();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // loadApps fills packList and apps, which LoadViews reads after this returns.
            if(running)
            loadApps();

            return null;
        }
    }
}
