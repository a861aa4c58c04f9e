/*
 * Builds a portrait screen that lists every installed package not flagged as a system app, with
 * AppListAdapter drawing the rows and ApkItemClickListener handling taps. On creation it asks for
 * both storage permissions when either is missing and loads a banner ad. It counts opens of this
 * screen in the "settings" preferences to decide when to load a full-screen ad behind a progress
 * dialog; that ad's listener receives this fragment. It also makes an APK-Files folder at the top
 * of external storage and keeps it in apkDir.
 */
package com.zenmezo.forcelte;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ApkExtractorFragment extends Fragment {

    public File apkDir;
    AdView adView;
    ListView appList;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    PackageManager packageManager;
    View rootView;
    int launchCount = 0;
    SharedPreferences prefs;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_extractor, viewGroup, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Reused below: first for whether both storage permissions are held, then for each package
        // for whether it carries the system flag.
        boolean matched;
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            matched = false;
        } else {
            matched = true;
        }
        // Both storage permissions are requested when either is missing; once the user has turned
        // them down (shouldShowRequestPermissionRationale returns true), a word on why comes first.
        if (!matched) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(getContext(), "Storage access is needed to save APK files", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }
        // The "apk" key in this private preferences file counts opens of this screen.
        prefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView = (AdView) rootView.findViewById(R.id.extractad);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setAdListener(new ApkAdListener(this));
        // With nothing stored, the default -99 makes the first open store -98, so this branch is
        // first reached only once the value has climbed to 2. From then on it resets to 0 and
        // fires every third open (0, 1, 2).
        if (prefs.getInt("apk", -99) == 2) {
            progressDialog = ProgressDialog.show(getContext(), null, "Ads going to display,BUY FULL VERSION ");
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
            interstitialAd.setAdListener(new ApkInterstitialListener(this));
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("apk", 0);
            edit.commit();
        } else {
            int count = prefs.getInt("apk", -99) + 1;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("apk", count);
            edit.commit();
        }
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/APK-Files");
        // mkdir() returns false when the folder already exists or cannot be made; the result is
        // not checked, so apkDir is set either way.
        file.mkdir();
        apkDir = file;
        // Shown and dismissed within this method, around the package query and adapter setup.
        ProgressDialog loadingDialog = ProgressDialog.show(getContext(), null, "Loading Application Info...");
        packageManager = getActivity().getPackageManager();
        // GET_PERMISSIONS also fills in each package's requested permissions.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        List arrayList = new ArrayList();
        for (PackageInfo packageInfo : installedPackages) {
            // Skip system apps
            if ((packageInfo.applicationInfo.flags & 1) != 0) {
                matched = true;
            } else {
                matched = false;
            }
            if (!matched) {
                arrayList.add(packageInfo);
            }
        }
        appList = (ListView) rootView.findViewById(R.id.list);
        // The adapter gets only the filtered non-system packages, in the order
        // getInstalledPackages returned them.
        appList.setAdapter(new AppListAdapter(getActivity(), arrayList, packageManager));
        loadingDialog.dismiss();
        appList.setOnItemClickListener(new ApkItemClickListener(this));
        return rootView;
    }
}
