/*
 * Main screen: a spinner of tracked apps over a list of the selected app's senders. showSenders
 * rebuilds that list when the spinner selection changes, when DbHelper.CHANGED is dispatched, and
 * after loadApps refreshes the spinner following a chooser result. It also prepares an
 * interstitial ad and starts AppManager once the change listener is registered.
 */
package com.alveza.social.unseenforall;

import Classes.AppsToTrack;
import Events.Event1;
import Interfaces.EventHandler_yo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

/**
 * The start: the senders of the tracked app picked in the spinner, reloaded on every change.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static reference to the latest created instance, set in onCreate.
     */
    public static MainActivity main;

    List<AppsToTrack> apps;
    Spinner appsSpinner;
    ListView sendersList;
    InterstitialAd inter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main = this;

        MobileAds.initialize(this, Config.AdmobAppId);
        inter = new InterstitialAd(this);
        inter.setAdUnitId(Config.AdmobInter);
        inter.loadAd(new AdRequest.Builder().build());

        appsSpinner = findViewById(R.id.appsSpinner);
        sendersList = findViewById(R.id.sendersList);
        appsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showSenders();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.chooseApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, AppChooserActivity.class), 1);
            }
        });

        AppManager.initEvents();
        AppManager.getEvent().addEventListner(DbHelper.CHANGED, new EventHandler_yo() {
            @Override
            public void callback(Event1 event) {
                // runOnUiThread keeps the list update on the UI thread whichever thread dispatches
                // the event.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSenders();
                    }
                });
            }
        });

        // loadApps needs appsSpinner and sendersList already found, so it must come after the
        // findViewById calls.
        loadApps();
        AppManager.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.CheckNotificationAccess(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the chooser returns RESULT_OK with result "1"; the resultCode check
        // comes first, so data is not read on other results and a cancelled chooser leaves the
        // spinner as it was.
        if(resultCode == Activity.RESULT_OK && "1".equals(data.getStringExtra("result")))
            loadApps();
    }

    void loadApps()
    {
        apps = DbHelper.getInstance(this).getTrackedApps();
        appsSpinner.setAdapter(new ArrayAdapter<AppsToTrack>(this, android.R.layout.simple_spinner_dropdown_item, apps));
        showSenders();
    }

    void showSenders()
    {
        // getSelectedItemPosition returns -1 when nothing is selected, as with no tracked apps,
        // and the bounds check then clears the list.
        int i = appsSpinner.getSelectedItemPosition();
        if(i < 0 || i >= apps.size())
        {
            sendersList.setAdapter(null);
            return;
        }
        // load queries the senders afresh each time, so the adapter reflects the database at this
        // moment.
        sendersList.setAdapter(new CustomListAdapter(this, apps.get(i).load(DbHelper.getInstance(this))));
    }

    public void showInter()
    {
        // Shows the ad only if one has finished loading, then always requests the next one.
        if(inter.isLoaded())
            inter.show();
        inter.loadAd(new AdRequest.Builder().build());
    }
}
