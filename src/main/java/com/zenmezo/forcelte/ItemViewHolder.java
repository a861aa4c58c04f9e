/*
 * Holds the icon and title views of one AppListAdapter row, together with the adapter that created
 * it.
 */
package com.zenmezo.forcelte;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

    ImageView icon;
    TextView title;
    final AppListAdapter adapter;

    ItemViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }

}
