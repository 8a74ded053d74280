/*
 * Loads and saves bitmaps and text in the app-private "thumbs" directory returned by
 * Context.getDir, plus one bitmap loader for an absolute path. Bitmaps are written to
 * thumbs/dir/fileName as PNG, and text goes directly under thumbs. Failures are logged and turned
 * into a null bitmap or an empty string rather than thrown. Both save methods return the thumbs
 * directory path, not the written file's path, and they return it even when the write failed.
 */
package Utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {



    public static Bitmap loadImageFromStorage(String path)
    {

        Bitmap b = null;

        try {
            File f=new File(path);
            FileInputStream in = new FileInputStream(f);
            // decodeStream returns null for data it cannot decode, so callers get null both for a
            // missing file and for an unreadable image.
            b = BitmapFactory.decodeStream(in);
            in.close();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return b;
    }
    public static Bitmap loadImageFromStorage2(String dir,String f,Context context)
    {

        Bitmap b = null;
        try {
            ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
            // getDir creates the directory when it does not exist yet.
            File directory = cw.getDir("thumbs", Context.MODE_PRIVATE);

            File tmp = new File(directory,dir);
            File f2=new File(tmp,f);

            FileInputStream in = new FileInputStream(f2);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return b;
    }
    public static String saveToInternalStorage(Bitmap bitmapImage,String dir,String fileName,Context context){
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File directory = cw.getDir("thumbs", Context.MODE_PRIVATE);

        if(!directory.exists())
            directory.mkdir();

        File tmp = new File(directory,dir);


        // mkdir creates only one level, so a dir such as "a/b" whose parent "a" is missing is not
        // created and the write below fails and is logged.
        if(!tmp.exists())
            tmp.mkdir();

        File mypath=new File(tmp,fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            Log.e("imageUtil exception",""+e.getMessage());

            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("error saving file",e.getMessage());
            }
        }
        // The returned path is the thumbs directory, so the caller has to append dir and fileName
        // itself to reach the file.
        return directory.getAbsolutePath();
    }


    public static String saveFile(String txt,String fileName,Context context){
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File directory = cw.getDir("thumbs", Context.MODE_PRIVATE);

        if(!directory.exists())
            directory.mkdir();


        File mypath=new File(directory,fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            fos.write(txt.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error write file",e.getMessage());

        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("error saving file",e.getMessage());
            }
        }
        return directory.getAbsolutePath();
    }



    public static String readFile(Context context,String fileName)
    {

        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File directory = cw.getDir("thumbs", Context.MODE_PRIVATE);

        if(!directory.exists())
        {
            directory.mkdir();
        }

        try {

            File mypath = new File(directory, fileName);
            FileInputStream in = new FileInputStream(mypath);

            // The buffer is sized from the file length measured at this point.
            int size = (int) mypath.length();
            byte[] bytes = new byte[size];
            try {
                in.read(bytes);
            } catch (Exception ex) {

            }
            try {
                in.close();
            } catch (Exception ex) {

            }

            // The bytes are decoded with the platform default charset.
            return new String(bytes);
        }
        catch (Exception ex)
        {
            Log.e("read file exception",fileName+"/"+ex.getMessage());
            // Any failure, including a missing file, yields an empty string.
            return "";
        }
    }

}
