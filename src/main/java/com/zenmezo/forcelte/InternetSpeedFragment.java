/*
 * Builds the download speed screen: it locks portrait, finds the wave gauge, progress bar, speed
 * texts and start button, and loads a banner plus, on counted visits, an interstitial behind a
 * waiting dialog. The views are static so SpeedTestClickListener and SpeedTestTimer reach them
 * through the class, and each new view creation replaces them with the newest ones. speedTask is
 * set by the click listener and ended by the timer.
 */
package com.zenmezo.forcelte;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import me.itangqi.waveloadingview.WaveLoadingView;

public final class InternetSpeedFragment extends Fragment {
    View rootView;
    static Button downloadButton;
    static TextView speedText;
    static WaveLoadingView waveLoadingView;
    SpeedTestTask speedTask;
    SharedPreferences preferences;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    AdView adView;
    int count = 0;
    static TextView maxSpeedText;
    public static ProgressBar progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_internet_speed, container, false);
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.waveLoadingView = (WaveLoadingView) this.rootView.findViewById(R.id.waveLoadingView);
        // The gauge starts with an empty bottom title and "Download" in the center until a test
        // writes speeds.
        this.waveLoadingView.setBottomTitle("");
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.dprogress);
        this.waveLoadingView.setCenterTitle("Download");
        this.speedText = (TextView) this.rootView.findViewById(R.id.supdate);
        this.maxSpeedText=(TextView)rootView.findViewById(R.id.sdmax);
        this.downloadButton = (Button) this.rootView.findViewById(R.id.bt_udownload);
        preferences = this.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView=(AdView)rootView.findViewById(R.id.speedad);
        AdRequest adRequest = new AdRequest.Builder().build();
        // No failure listener is set on this banner, so a failed load is not retried.
        adView.loadAd(adRequest);
        //show an interstitial when the visit counter reaches 2, otherwise count this visit
        if (preferences.getInt("speed", -99) == 2) {
            // The count is kept under "speed": an unset value reads as -99, so the first ad shows
            // on visit 102, then every third visit after the reset to 0.
            progressDialog = ProgressDialog.show(getContext(), null, "Ads going to display,BUY FULL VERSION ");
            AdRequest actualRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(actualRequest);
            // InternetSpeedInterstitialListener dismisses progressDialog, which is assigned only
            // on this branch.
            interstitialAd.setAdListener(new InternetSpeedInterstitialListener(this));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("speed", 0);
            editor.commit();
        } else {
            int i = preferences.getInt("speed", -99);
            i = i + 1;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("speed", i);
            editor.commit();
        }
        downloadButton.setOnClickListener(new SpeedTestClickListener(this));
        return rootView;
    }
}
