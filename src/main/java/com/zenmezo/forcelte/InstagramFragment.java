/*
 * Builds the Instagram saver screen: it locks portrait, finds the download and full-version
 * buttons and the link field, and asks for storage and camera permissions if any is missing. It
 * then loads a retrying banner and, on counted visits, an interstitial behind a waiting dialog.
 * linkField is package-visible so InstagramDownloadClickListener can read it. adView,
 * interstitialAd and progressDialog are read by InstagramAdListener and
 * InstagramInterstitialListener, which receive this fragment.
 */
package com.zenmezo.forcelte;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class InstagramFragment extends Fragment {
    View rootView;
    Button downloadButton;
    Button instaFullButton;
    EditText linkField;
    int count=0;
    SharedPreferences preferences;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    AdView adView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_instagram, viewGroup, false);
        this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.downloadButton = (Button) this.rootView.findViewById(R.id.bt_download);
        this.instaFullButton = (Button) this.rootView.findViewById(R.id.bt_instafull);
        this.linkField = (EditText) this.rootView.findViewById(R.id.editText);
        // Requests all three permissions together, and only when at least one of the three checks
        // fails; once the user has turned storage down, a word on why comes first.
        if (ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.getContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this.getContext(), "Storage access is needed to save the media", Toast.LENGTH_LONG).show();
            }
            // Request code 0 is reported to the activity's onRequestPermissionsResult. This method
            // does not wait for the answer, so the rest of the screen is built either way.
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 0);
        }
        preferences=this.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        interstitialAd=new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView=(AdView)rootView.findViewById(R.id.instad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new InstagramAdListener(this));
        //show an interstitial when the visit counter reaches 2, otherwise count this visit
        if(preferences.getInt("instasave",-99)==2) {
            // Uses the same visit count as the other screens, under "instasave": an unset value
            // reads as -99, so the first ad shows on visit 102, and after the reset to 0 it shows
            // every third visit.
            progressDialog=ProgressDialog.show(getContext(),null,"Ads going to display,BUY FULL VERSION ");
            AdRequest actualRequest= new AdRequest.Builder().build();
            interstitialAd.loadAd(actualRequest);
            // The interstitial listener dismisses progressDialog, which is assigned only on this
            // branch, so the listener must be attached only here.
            interstitialAd.setAdListener(new InstagramInterstitialListener(this));
            SharedPreferences.Editor editor=preferences.edit();
            editor.putInt("instasave",0);
            // commit() writes synchronously, so the new count is stored before the view is
            // returned.
            editor.commit();
        }
        else {
            int i=preferences.getInt("instasave",-99);
            i=i+1;
            SharedPreferences.Editor editor=preferences.edit();
            editor.putInt("instasave",i);
            editor.commit();
        }
        downloadButton.setOnClickListener(new InstagramDownloadClickListener(this));
        instaFullButton.setOnClickListener(new InstaFullClickListener(this));
        return rootView;
    }
}
