/*
 * Starts a boost: it disables the boost button, shows and starts the progress bar, and starts a
 * MemoryCleanerTimer that later undoes both. Keeping the button disabled stops a second timer from
 * starting while one runs.
 */
package com.zenmezo.forcelte;

import android.view.View;

final class SpeedTestClickListener2 implements View.OnClickListener {

    final BoostFragment fragment;

    SpeedTestClickListener2(BoostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.boostButton.setEnabled(false);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.progressBar.progressiveStart();
        new MemoryCleanerTimer(this).start();
    }
}
