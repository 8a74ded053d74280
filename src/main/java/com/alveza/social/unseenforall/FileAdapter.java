/*
 * Reads and writes text and JSON arrays in the app's private files directory through
 * openFileOutput and openFileInput. MODE_PRIVATE without append makes each write replace the whole
 * file. Reads join lines without separators, and failures are logged and become false, an empty
 * string or an empty JSONArray.
 */
package com.alveza.social.unseenforall;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONArray;

public class FileAdapter
{
    public static boolean writeToFile(String data, String FileName,Context ctx)
    {
        boolean status = false;

        // The try-with-resources closes the writer again after the explicit close, and closing a
        // closed writer has no effect.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(ctx.openFileOutput(FileName, Context.MODE_PRIVATE)))
        {
            outputStreamWriter.write(data);
            outputStreamWriter.close();
            status= true;
        }
        catch (IOException e)
        {
            Log.e("Exception", "File write failed: " + e.toString());
        }
        return status;

    }

    public static String readFromFile(String FileName,Context ctx)
    {
        String ret = "";

        try
        {
            InputStream inputStream = ctx.openFileInput(FileName);

            if ( inputStream != null )
            {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line terminators, so a file holding "a\nb" reads back as "ab";
                // JSON survives this unless a string value spans lines.
                while ( (receiveString = bufferedReader.readLine()) != null )
                {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e)
        {
            Log.e("file adapter ", "File not found: " + e.toString());
        }
        catch (IOException e)
        {
            Log.e("file adapter ", "Can not read file: " + e.toString());
        }

        return  ret;

    }

    public static JSONArray ReadJsonFromFile(String filename,Context ctx)
    {
        JSONArray val =  new JSONArray();

        try {
             // A missing or empty file gives "", which JSONArray rejects, so the catch returns an
             // empty array.
             val = new JSONArray( readFromFile(filename,ctx));
            Log.e("Json array parsed","Not sure if it's null");
        } catch (Exception ex) {
           Log.e("error file adapter  ","Cat transform data to json array : "+ex.toString());
           val = new JSONArray();
        }

        return val;
    }


public static boolean writeJsonToFile(JSONArray data, String FileName,Context ctx) {


    // Returns writeToFile's result, so false means the JSON text was not written.
    return writeToFile(data.toString(),FileName,ctx);

}



}
