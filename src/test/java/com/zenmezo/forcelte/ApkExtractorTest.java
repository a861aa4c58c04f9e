/*
 * Drives the APK Extractor screen under Robolectric. Before each test it installs two packages
 * that point at the same 1000-byte patterned APK file: one user app and one flagged as a system
 * app. It then opens the screen through the drawer. The tests check the list rows, the byte-exact
 * copy into APK-Files with its toast, and the failure toast when the copy cannot be made.
 */
package com.zenmezo.forcelte;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ApkExtractorTest extends AppTest {

    final byte[] apkBytes = new byte[1000];
    MainActivity activity;
    ListView list;

    @Before
    public void installAppsAndOpenTheScreen() throws Exception {
        for (int i = 0; i < apkBytes.length; i++) {
            // A varying pattern makes any truncated or shifted copy fail the array compare. For
            // example, index 40 gives 280, which wraps to 24 as a byte.
            apkBytes[i] = (byte) (i * 7);
        }
        File apk = File.createTempFile("notes", ".apk");
        Files.write(apk.toPath(), apkBytes);
        install("com.example.notes", "Notes", 0, apk.getPath());
        // The system flag marks this package as one the list must leave out.
        install("com.example.system", "System UI", ApplicationInfo.FLAG_SYSTEM, apk.getPath());
        activity = launch();
        tapDrawer(activity, "APK Extractor");
        list = view(activity, R.id.list);
    }

    private static void install(String name, String label, int flags, String sourceDir) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = sourceDir;
        // The shadow package manager makes the package visible to the app's own package queries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listShowsUserAppsWithLabelAndIconWithoutSystemApps() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((TextView) row(i).findViewById(R.id.appname)).getText().toString());
            assertNotNull(((ImageView) row(i).findViewById(R.id.icon1)).getDrawable());
        }
        // The list also holds the app under test, which the host installs. Sorting makes the check
        // independent of row order.
        assertEquals(List.of("4G LTE Only Switch", "Notes"), labels.stream().sorted().toList());
    }

    private void tapNotes() {
        int position = 0;
        // Scans adapter items by package name. If the package were absent, the loop would run past
        // the end and fail.
        while (!((PackageInfo) list.getAdapter().getItem(position)).packageName.equals("com.example.notes")) {
            position++;
        }
        // Clicks the real row view at its position, as a user tap would reach the list's
        // item-click listener.
        list.performItemClick(row(position), position, 0);
    }

    @Test
    public void tapCopiesTheApkIntoApkFiles() throws Exception {
        tapNotes();
        File copy = new File(Environment.getExternalStorageDirectory(), "APK-Files/Notes.apk");
        assertArrayEquals(apkBytes, Files.readAllBytes(copy.toPath()));
        assertEquals("Succesfully Saved at: /sdcard/APK-Files/ ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCopyIsNotReportedAsSaved() {
        // The APK-Files folder is deleted before the tap, so the copy target's folder is missing.
        // The test then expects the failure toast, not the saved one.
        new File(Environment.getExternalStorageDirectory(), "APK-Files").delete();
        tapNotes();
        assertEquals("Could not save Notes.apk", ShadowToast.getTextOfLatestToast());
    }
}
