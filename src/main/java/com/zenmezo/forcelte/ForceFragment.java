/*
 * Builds the screen that reports the current mobile network type. onCreateView inflates the layout
 * and starts a banner ad, with ForceAdListener retrying it on failure. It maps
 * TelephonyManager.getNetworkType() to a text label and attaches ForceRefreshListener,
 * NetworkSettingsClickListener and RadioInfoClickListener to the refresh icon and the two buttons.
 * A counter under the "force" key in the "settings" preferences decides which openings load an
 * interstitial, which ForceInterstitialListener shows.
 */
package com.zenmezo.forcelte;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class ForceFragment extends Fragment
{

	View root;
	Button forceButton,searchButton;
	ImageView refreshIcon;
	TextView networkText;
	AdView adView;

	SharedPreferences prefs;
	InterstitialAd interstitial;
	ProgressDialog progressDialog;
	int counter=0;

	/**
	 * Shared with ForceRefreshListener, which fetches the service again into this field on every
	 * refresh.
	 */
	TelephonyManager telephony ;


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		root =inflater.inflate(R.layout.fragment_force,container,false);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		adView=(AdView)root.findViewById(R.id.forcead);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new ForceAdListener(this));
		interstitial = new InterstitialAd(getContext());
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		networkText=(TextView)root.findViewById(R.id.nfeed);
		forceButton=(Button)root.findViewById(R.id.bt_force);
		searchButton=(Button)root.findViewById(R.id.bt_search);
		telephony = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		String currentnetwork;
		// Only this first test has an else, so the label starts as unknown unless the type is
		// 1xRTT, and each later match overwrites it. For LTE, the else picks unknown and the LTE
		// test then replaces it. Types not listed keep the unknown text.
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_1xRTT)
			currentnetwork ="Current network is 1xRTT";
		else
			currentnetwork ="Network type is unknown";
		// The same chain is repeated in ForceRefreshListener, so keep both in step when adding a
		// type.
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA)
			currentnetwork ="Current network is CDMA";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE)
			currentnetwork ="Current network is EDGE (2G)";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EHRPD)
			currentnetwork ="Current network is eHRPD";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0)
			currentnetwork ="Current network is EVDO revision 0";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A)
			currentnetwork="Current network is EVDO revision A";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B)
			currentnetwork="Current network is EVDO revision B";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS)
			currentnetwork="Current network is GPRS";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA)
			currentnetwork    ="Current network is HSDPA (3G+)";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA)
			currentnetwork    ="Current network is HSPA (3G)";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP)
			currentnetwork    ="Current network is HSPA+ (3G+)";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA)
			currentnetwork    ="Current network is HSUPA";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_IDEN)
			currentnetwork    ="Current network is iDen";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE)
			currentnetwork    ="Current network is LTE (4G)";
		if(telephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS)
			currentnetwork    ="Current network is UMTS";
		refreshIcon = (ImageView) root.findViewById(R.id.refresh);

		prefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

		// Uses the same every-third-opening counter as FlashFragment, under "force": 0 stores 1, 1
		// stores 2, and reading 2 loads the interstitial and stores 0. Reopening this screen from
		// the drawer builds a new fragment, so it advances the count too.
		if(prefs.getInt("force", -99) == 2)
		{
			// Dismissed by ForceInterstitialListener once the load succeeds or fails.
			progressDialog = ProgressDialog.show(getContext(), null, "Ads going to display,BUY FULL VERSION ");
			AdRequest request = new AdRequest.Builder().build();
			interstitial.loadAd(request);
			interstitial.setAdListener(new ForceInterstitialListener(this));
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("force", 0);
			editor.commit();
		}
		else
		{
			int tempcount = prefs.getInt("force", -99);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("force", tempcount + 1);
			editor.commit();
		}
		// A tap on refresh repeats the network lookup and rewrites networkText.
		refreshIcon.setOnClickListener(new ForceRefreshListener(this));
		networkText.setText(currentnetwork);
		searchButton.setOnClickListener(new NetworkSettingsClickListener(this));
		forceButton.setOnClickListener(new RadioInfoClickListener(this));
		return root;
	}

}
