package com.zenmezo.forcelte;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the full Instagram saver app, falling back to the web page when no
 * store app handles market:// links.
 */
final class InstaFullClickListener implements View.OnClickListener {

    final InstagramFragment fragment;

    InstaFullClickListener(InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String mPackageName = "com.example.instasavefull";
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mPackageName)));
        } catch (ActivityNotFoundException anfe) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mPackageName)));
        }
    }
}
