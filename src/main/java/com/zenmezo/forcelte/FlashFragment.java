/*
 * Runs a torch screen on the camera flash. onCreateView inflates the layout, checks for a flash,
 * asks for camera permission and wires the switch button. onResume opens the camera once
 * permission is held and turns the torch on, onPause turns it off, and onDestroy releases the
 * camera. turnFlashOn and turnFlashOff act only when camera and cameraParams are both non-null and
 * flashOn differs from the wanted state, and then they refresh the switch image. A counter under
 * the "flash" key in the "settings" preferences decides which openings load an interstitial, and
 * FlashAdListener reloads the banner when it fails.
 */
package com.zenmezo.forcelte;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class FlashFragment extends Fragment
{
	private boolean hasFlash;
	private Camera camera;
	/**
	 * Set only by turnFlashOn and turnFlashOff; FlashClickListener reads it to pick the next
	 * action.
	 */
	boolean flashOn;
	ImageButton switchButton;
	View view;
	AdView adView;

	InterstitialAd interstitial;
	ProgressDialog progressDialog;
	int launchCount = 0;
	SharedPreferences prefs;
	/**
	 * Filled in onResume; while it or camera is null, both torch methods do nothing.
	 */
	Camera.Parameters cameraParams;

	final void turnFlashOn()
	{
		if ((!this.flashOn) && (this.camera != null) && (this.cameraParams != null))
		{
			// The cached parameters are replaced by a fresh read from the camera before the flash
			// mode is changed.
			this.cameraParams = this.camera.getParameters();
			this.cameraParams.setFlashMode("torch");
			this.camera.setParameters(this.cameraParams);
			this.camera.startPreview();
			this.flashOn = true;
			updateSwitchImage();
		}
	}

	final void turnFlashOff()
	{
		if ((this.flashOn) && (this.camera != null) && (this.cameraParams != null))
		{
			this.cameraParams = this.camera.getParameters();
			this.cameraParams.setFlashMode("off");
			this.camera.setParameters(this.cameraParams);
			this.camera.stopPreview();
			this.flashOn = false;
			updateSwitchImage();
		}
	}

	private void updateSwitchImage()
	{
		if (this.flashOn) {
			this.switchButton.setImageResource(R.drawable.switchon);
		} else {
			this.switchButton.setImageResource(R.drawable.switchoff);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.view = inflater.inflate(R.layout.fragment_flash, container, false);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.switchButton = ( ImageButton) this.view.findViewById(R.id.btnSwitch);
		// Gates only the automatic turnFlashOn in onResume; a button press still calls
		// turnFlashOn.
		this.hasFlash = getContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");

		// A nonzero result from the first check leads to a CAMERA permission request, with a word
		// on why once the user has turned it down. onResume() opens the camera once it is granted.
		if (ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.CAMERA")) {
				Toast.makeText(getContext(), "Camera access is needed for the flashlight", Toast.LENGTH_LONG).show();
			}
			ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 0);
		}
		prefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

		interstitial = new InterstitialAd(getContext());
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView=(AdView)view.findViewById(R.id.flashad);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new FlashAdListener(this));
		// Counter trace, starting from the 0 that MainActivity seeds: the first opening stores 1
		// and the second stores 2; the third reads 2, loads the interstitial and resets the
		// counter to 0. A missing key starts from -99 and stores -98.
		if(prefs.getInt("flash", -99) == 2)
		{
			// The dialog stays up until FlashInterstitialListener sees the load succeed or fail.
			progressDialog = ProgressDialog.show(getContext(), null, "Ads going to display,BUY FULL VERSION ");
			AdRequest request = new AdRequest.Builder().build();
			interstitial.loadAd(request);
			interstitial.setAdListener(new FlashInterstitialListener(this));
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("flash", 0);
			editor.commit();
		}
		else
		{
			int tempcount = prefs.getInt("flash", -99);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("flash", tempcount + 1);
			editor.commit();
		}

		this.switchButton.setOnClickListener(new FlashClickListener(this));

		return this.view;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		if (this.camera != null)
		{
			// Nulling camera makes the next resume open the camera again.
			this.camera.release();
			this.camera = null;
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Opened at a resume, so that the answer to the permission request, which pauses the
		// screen, is in.
		if ((this.camera == null) && (ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)) {
			try
			{
				// If opening fails, the RuntimeException is swallowed and camera stays null, so
				// the torch stays off and the next resume tries again.
				this.camera = Camera.open();
				this.cameraParams = this.camera.getParameters();
			}
			catch (RuntimeException e) {}
		}
		if (this.hasFlash) {
			turnFlashOn();
		}
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		// The camera itself stays open until onDestroy; only the torch mode and the preview stop
		// here.
		turnFlashOff();
	}

	@Override
	public final void onStop()
	{
		super.onStop();
	}
}
