/*
 * Follows the settings screen's more-apps row to ZenbeviaAppActivity. It then checks that every
 * row shows its AppInfo's title and icon resource. It also checks that tapping a row starts
 * ACTION_VIEW with that app's market URI.
 */
package com.zenbevia.tornador3d3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevia.adv.Data;
import com.zenbevia.adv.ZenbeviaAppActivity;
import com.zenbevia.adv.models.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest extends Host {

	@Test
	public void moreAppsRowListsTheAppsAndATapOpensTheStore() {
		WallpaperSettingsActivity settings = Robolectric.setupActivity(WallpaperSettingsActivity.class);
		Preference row = settings.findPreference(settings.getString(R.string.settings_more_apps_key));
		// Calls the row's listener directly, as a tap would; Robolectric records the started
		// intent instead of launching it.
		row.getOnPreferenceClickListener().onPreferenceClick(row);
		Intent open = shadowOf(settings).getNextStartedActivity();
		assertEquals(ZenbeviaAppActivity.class.getName(), open.getComponent().getClassName());

		ZenbeviaAppActivity apps = Robolectric.buildActivity(ZenbeviaAppActivity.class, open)
				.setup().get();
		ListView list = apps.getListView();
		List<AppInfo> data = Data.getData();
		// Pins the list at 49 apps, so this check changes whenever Data does.
		assertEquals(49, list.getCount());
		for (int i = 0; i < data.size(); i++) {
			// A null convertView makes the adapter build a fresh row each time, so each check sees
			// that row's own binding.
			View view = list.getAdapter().getView(i, null, list);
			assertEquals(data.get(i).getTitle(),
					((TextView) view.findViewById(android.R.id.text1)).getText().toString());
			assertEquals(data.get(i).getDrawable(), shadowOf(((ImageView) view
					.findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
		}
		// Without checkActivities(true), Robolectric throws no ActivityNotFoundException, so the
		// market intent is recorded and the web fallback is not reached.
		list.performItemClick(null, 5, 5);
		assertEquals(Uri.parse("market://details?id=" + data.get(5).getPackageName()),
				shadowOf(apps).getNextStartedActivity().getData());
	}
}
