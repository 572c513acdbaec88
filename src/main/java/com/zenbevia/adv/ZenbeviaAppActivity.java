/*
 * onCreate stores the Data.getData() list in a field and binds it to the platform's icon-and-text
 * row layout. onListItemClick reads the same field by position, so the adapter and the click
 * handler must hold the same list. A tap first asks for the store app's market URI.
 */
package com.zenbevia.adv;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.adv.models.AppInfo;

import java.util.ArrayList;

/**
 * Lists the apps of Data.getData(), each with its icon and title; a tap opens its store page.
 */
public class ZenbeviaAppActivity extends ListActivity {

	/**
	 * Positions from the adapter index this list directly, so it must not be replaced after the
	 * adapter is set.
	 */
	private ArrayList<AppInfo> appInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appInfoList = Data.getData();
		setListAdapter(new ArrayAdapter<AppInfo>(this,
				android.R.layout.activity_list_item, android.R.id.text1, appInfoList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView inflates or reuses the row and puts toString() in text1; the next
				// lines overwrite that with the title and set the icon.
				View view = super.getView(position, convertView, parent);
				((ImageView) view.findViewById(android.R.id.icon))
						.setImageResource(getItem(position).getDrawable());
				((TextView) view.findViewById(android.R.id.text1))
						.setText(getItem(position).getTitle());
				return view;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final String appPackageName = appInfoList.get(position).getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			// Reached only when no activity handles the market URI, so the web store page opens
			// instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}
}
