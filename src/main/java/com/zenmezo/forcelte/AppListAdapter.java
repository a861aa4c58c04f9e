/*
 * Supplies PackageInfo entries to a list view and binds each row to the app's label and icon,
 * looked up through the given PackageManager on every bind. When no recycled view arrives, getView
 * inflates a row and caches its two child views in an ItemViewHolder tag; otherwise it reuses that
 * tag.
 */
package com.zenmezo.forcelte;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class AppListAdapter extends BaseAdapter
{
	Activity activity;
	/**
	 * Raw list; getView casts each entry to PackageInfo, so any other element type fails at bind
	 * time.
	 */
	List apps;
	PackageManager packageManager;

	public AppListAdapter(Activity activity, List apps, PackageManager pm) {
		this.activity = activity;
		this.apps = apps;
		this.packageManager = pm;
	}

	public final int getCount() {
		return apps.size();
	}

	public final Object getItem(int position) {
		return apps.get(position);
	}

	public final long getItemId(int position) {
		// Every position reports id 0, so row ids can't tell items apart.
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.custom_item, null);

			holder = new ItemViewHolder(this);
			holder.title = (TextView)convertView.findViewById(R.id.appname);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon1);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder)convertView.getTag();
		}
		PackageInfo packageinfo = (PackageInfo)getItem(position);
		Drawable icon = packageManager.getApplicationIcon(packageinfo.applicationInfo);
		String text = packageManager.getApplicationLabel(packageinfo.applicationInfo).toString();

		holder.title.setText(text);
		holder.icon.setImageDrawable(icon);

		return convertView;
	}


}
