/*
 * Builds the memory screen: it locks the activity to portrait, wires its views, loads a banner,
 * and on counted visits shows a waiting dialog while an interstitial loads. The visit count lives
 * in the shared "settings" preferences under "boost". It then reads ActivityManager memory info
 * and shows total, free and used RAM as text through formatBytes, plus used RAM as a percent on
 * the arc. adView is a package field so BoostAdListener can reload it. AdDismissListener and
 * SpeedTestClickListener2 also receive this fragment.
 */
package com.zenmezo.forcelte;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.math.BigDecimal;

public final class BoostFragment extends Fragment {

    View rootView;
    ArcProgress arcProgress;
    TextView totalRamText;
    TextView freeRamText;
    TextView usedRamText;
    TextView boostedText;
    Button boostButton;
    SmoothProgressBar progressBar;
    int count = 0;
    SharedPreferences preferences;
    AdView adView;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    long usedPercent;
    long totalRam;
    long availableRam;
    long usedRam;
    long reservedRam;

    /**
     * Rounds the exact binary value of d to two decimals with HALF_DOWN, so 1.5 becomes "1.50".
     */
    private static String formatDecimal(double d) {
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * Picks a binary unit by size: 1073741824 (1024³) and up gives GB, 1048576 (1024²) and up
     * gives MB, and anything smaller, zero and negatives included, gives KB. For example
     * 3221225472 gives "3.00GB", 5242880 gives "5.00MB" and 512 gives "0.50KB".
     */
    public static String formatBytes(long bytes) {
        String result = "Error";
        if (bytes >= 1073741824) {
            result = formatDecimal(((double) bytes) / 1.073741824E9d) + "GB";
        } else if (bytes >= 1048576) {
            result = formatDecimal(((double) bytes) / 1048576.0d) + "MB";
        } else if (bytes < 1048576) {
            result = formatDecimal(((double) bytes) / 1024.0d) + "KB";
        }
        return result;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_boost, container, false);
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.progressBar = (SmoothProgressBar) this.rootView.findViewById(R.id.p1);
        this.totalRamText = (TextView) this.rootView.findViewById(R.id.totalnumber);
        this.boostedText = (TextView) this.rootView.findViewById(R.id.boostednumber);
        this.boostButton = (Button) this.rootView.findViewById(R.id.bt_boost);
        this.freeRamText = (TextView) this.rootView.findViewById(R.id.freeram);
        this.usedRamText = (TextView) this.rootView.findViewById(R.id.usedram);
        this.arcProgress = (ArcProgress) this.rootView.findViewById(R.id.arc_progress);
        this.progressBar.setSmoothProgressDrawableColors(this.getResources().getIntArray(R.array.gplus_colors));
        // Starts idle: the bar is hidden, the boosted figure reads "0 MB" and the button is
        // enabled, though the pre-4.1 branch below may disable it again.
        progressBar.setVisibility(View.GONE);
        boostedText.setText("0 MB");
        boostButton.setEnabled(true);
        preferences = this.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView = (AdView) rootView.findViewById(R.id.boostad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new BoostAdListener(this));
        //show an interstitial when the visit counter reaches 2, otherwise count this visit
        if (preferences.getInt("boost", -99) == 2) {
            // An unset count reads as -99, so a fresh install stores -98, -97 and so on and first
            // lands here on its 102nd visit. After the reset to 0 below, the next visits store 1
            // and 2, so every third visit lands here.
            progressDialog = ProgressDialog.show(getContext(), null, "Ads going to display,BUY FULL VERSION ");
            AdRequest actualRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(actualRequest);
            interstitialAd.setAdListener(new AdDismissListener(this));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("boost", 0);
            editor.commit();
        } else {
            int i = preferences.getInt("boost", -99);
            i = i + 1;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("boost", i);
            editor.commit();
        }
        ActivityManager activityManager = (ActivityManager) this.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem exists only from API 16 (Jelly Bean), so below it totalRam keeps its default 0
        // and the button is disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            totalRam = memoryInfo.totalMem;
            totalRamText.setText("Total RAM: " + formatBytes(totalRam));
        } else {
            totalRamText.setText("This Feature works on android 4.1 and above only");
            boostButton.setEnabled(false);
        }
        ActivityManager.MemoryInfo memoryInfo1 = new ActivityManager.MemoryInfo();
        ((ActivityManager) this.getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo1);
        availableRam = memoryInfo1.availMem;
        // Used RAM is derived, not read: for example 4294967296 total minus 1073741824 available
        // gives 3221225472, shown as "3.00GB".
        usedRam = totalRam - availableRam;
        arcProgress.setBottomText(formatBytes(usedRam));
        freeRamText.setText(formatBytes(availableRam));
        usedRamText.setText(formatBytes(usedRam));
        // The float ratio is scaled and then truncated, so 3 GB used of 4 GB gives 75, while 2.999
        // GB used gives 74.975 and then 74.
        usedPercent = (long) (((float) usedRam / totalRam) * 100);
        arcProgress.setProgress((int) usedPercent);
        arcProgress.setMax(100);
        boostButton.setOnClickListener(new SpeedTestClickListener2(this));
        return rootView;
    }
}
