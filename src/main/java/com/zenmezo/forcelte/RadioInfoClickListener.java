/*
 * Opens the RadioInfo screen of com.android.settings by explicit class name. A missing activity,
 * or any other exception from the launch, ends in the same toast, so launch errors do not reach
 * the caller.
 */
package com.zenmezo.forcelte;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class RadioInfoClickListener implements View.OnClickListener {

    final ForceFragment fragment;

    RadioInfoClickListener(ForceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName("com.android.settings", "com.android.settings.RadioInfo");
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), "This feature is not supported by your device.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(fragment.getContext(), "This feature is not supported by your device.", Toast.LENGTH_SHORT).show();
        }
    }
}
