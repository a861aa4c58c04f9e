package com.zenmezo.forcelte;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies the tapped app's APK file to the fragment's apkDir, naming the copy after the app's label.
 */
final class ApkItemClickListener implements AdapterView.OnItemClickListener {
    final ApkExtractorFragment owner;

    ApkItemClickListener(ApkExtractorFragment owner)
    {
        this.owner = owner;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        PackageInfo packageInfo = (PackageInfo)parent.getItemAtPosition(position);
        byte[] buffer = new byte[256];
        String sourceDir = packageInfo.applicationInfo.sourceDir;
        PackageManager packageManager = this.owner.getActivity().getPackageManager();
        // Two apps with the same label write to the same file, so the later copy replaces the
        // earlier one.
        String fileName = packageManager.getApplicationLabel(packageInfo.applicationInfo) + ".apk";
        // The folder is not created here. If it is missing, opening the output throws
        // FileNotFoundException and nothing is copied. Both streams are closed either way.
        try (BufferedInputStream input = new BufferedInputStream(new FileInputStream(sourceDir));
             BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(new File(this.owner.apkDir, fileName))))
        {
            while (true)
            {
                int read = input.read(buffer, 0, 256);
                if (read == -1)
                {
                    output.flush();
                    break;
                }
                output.write(buffer, 0, read);
            }
            // The value 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.owner.getContext(), "Succesfully Saved at: /sdcard/APK-Files/ ", Toast.LENGTH_LONG).show();
            return;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached only when the copy failed.
        Toast.makeText(this.owner.getContext(), "Could not save " + fileName, Toast.LENGTH_LONG).show();
    }
}
