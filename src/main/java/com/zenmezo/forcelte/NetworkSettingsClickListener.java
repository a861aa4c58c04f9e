/*
 * Opens the phone's mobile network settings. Below Android 6.0 it uses the operator-settings
 * action; from 6.0 on it targets the MobileNetworkSettings activity in com.android.phone by name.
 * If that does not resolve, it retargets the intent to the NetworkSetting class of the same
 * package. A toast tells the user when no target resolves or when the start still throws.
 */
package com.zenmezo.forcelte;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

final class NetworkSettingsClickListener implements View.OnClickListener {

    final ForceFragment fragment;

    NetworkSettingsClickListener(ForceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Boolean found;
        Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the intent is replaced rather than extended, so the operator-settings
            // action is never tried there.
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(new ComponentName("com.android.phone", "com.android.phone.MobileNetworkSettings"));
        }

        found = (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null);
        if (!found) {
            // setClassName swaps only the component; the action chosen above stays on the intent.
            intent.setClassName("com.android.phone", "com.android.phone.NetworkSetting");
            found = (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null);
            if (!found)
                Toast.makeText(fragment.getContext(), "this shortcut is not applicable for your device.", Toast.LENGTH_SHORT).show();
        }

        if (found)
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(fragment.getContext(), "this shortcut is not applicable for your device.", Toast.LENGTH_SHORT).show();
            }

    }
}
