/*
 * Toggles the torch on each click: it calls turnFlashOff when the owner's flashOn flag is set and
 * turnFlashOn otherwise, and those methods then update the flag and the switch image.
 */
package com.zenmezo.forcelte;

import android.view.View;

final class FlashClickListener implements View.OnClickListener {
    final FlashFragment owner;

    FlashClickListener(FlashFragment owner)
    {
        super();
        this.owner = owner;
    }

    public final void onClick(View view)
    {
        if (this.owner.flashOn) {
            owner.turnFlashOff();
        } else {
            owner.turnFlashOn();
        }
    }
}
