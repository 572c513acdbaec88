/*
 * Settings screen for the live wallpaper, inflated from an XML preference resource, covering GIF
 * choice, change interval, touch and shuffle, plus rate, share and more-apps entries. GIF choice
 * takes one of two paths by API level: a gallery picker activity whose result returns in
 * onActivityResult, or, on older devices, a multi-select list handled in onPreferenceChange. Both
 * paths write a semicolon-terminated path list to Settings and call GIFManager.setNeedChange(true)
 * so the wallpaper reloads its list. onResume rebuilds summaries from Settings, and the StartApp
 * ad hooks run only while an internet connection is reported.
 */
package com.zenbevia.tornador3d3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.zenbevia.adv.ZenbeviaAppActivity;
import com.zenbevia.adv.helpers.InternetChecker;
import com.zenbevia.util.CustomDebug;
import com.zenbevia.util.FileCacheUtil;
import com.zenbevia.util.MyApp;
import com.zenbevia.util.Settings;
import com.darsh.multipleimageselect.activities.RawImageSelectActivity;
import com.darsh.multipleimageselect.helpers.ListPreferenceMultiSelect;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

public class WallpaperSettingsActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

	private PreferenceScreen mSettingScreen;
	private ListPreference mIntervalPref;
	private Preference mRateApp;
	private Preference mMoreApp;
	private Preference mShareApp;

	// Use for each version to choose gif
	private Preference mChooseGIF;
	private ListPreferenceMultiSelect mChooseGIF_old_api;

	private CheckBoxPreference mTouchCbk;
	private CheckBoxPreference mShuffleCbk;

	private PreferenceCategory mCustomGIFCategory;
	/**
	 * Ad object tied to this activity; its resume, pause and back-press hooks are forwarded only
	 * when online.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * True below API 11; decides which chooser's summary initValueChooseGifCategory updates.
	 */
	private boolean old_api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomDebug.showLogE(getString(R.string.dev_id) + "- "
				+ getString(R.string.app_id));
		// The ad SDK is initialised before the preferences are inflated, using ids taken from
		// string resources.
		StartAppSDK.init(this, getString(R.string.dev_id),
				getString(R.string.app_id), true);
		addPreferencesFromResource(R.xml.wallpaper_settings);
		setContentView(R.layout.wallpaper_settings);

		mCustomGIFCategory = (PreferenceCategory) findPreference("your_gif");
		mSettingScreen = (PreferenceScreen) findPreference("wallpaper_settings");
		mRateApp = findPreference("rate");
		mShareApp = findPreference("share");
		mMoreApp = findPreference(getString(R.string.settings_more_apps_key));
		mChooseGIF = findPreference(getString(R.string.settings_set_gif_image_key));

	
		mChooseGIF_old_api = (ListPreferenceMultiSelect) findPreference(getString(R.string.settings_set_gif_image_key_old_api));

		mTouchCbk = (CheckBoxPreference) findPreference(getString(R.string.settings_touch_key));
		mShuffleCbk = (CheckBoxPreference) findPreference(getString(R.string.settings_shuffle_key));
		mIntervalPref = (ListPreference)findPreference(getString(R.string.settings_timer_key));

		mRateApp.setOnPreferenceClickListener(this);
		mShareApp.setOnPreferenceClickListener(this);
		mMoreApp.setOnPreferenceClickListener(this);
		mChooseGIF.setOnPreferenceClickListener(this);
		mIntervalPref.setOnPreferenceChangeListener(this);
		mChooseGIF_old_api.setOnPreferenceChangeListener(this);
		
        // Only one chooser stays in the category: before API 11 the gallery entry is removed and
        // the multi-select list is kept, otherwise the reverse.
        if (Build.VERSION.SDK_INT < 11) {
        	mCustomGIFCategory.removePreference(mChooseGIF);
        	old_api = true;
        } else {
        	old_api = false;
        	mCustomGIFCategory.removePreference(mChooseGIF_old_api);
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2000 matches the request code used when the picker is launched in onPreferenceClick; a
		// cancelled result or null data leaves the saved list unchanged.
		if (requestCode == 2000 && resultCode == RESULT_OK
				&& data != null) {
			ArrayList<String> images = data
					.getStringArrayListExtra("images");
			// Each path is followed by ";", so paths a and b give "a;b;", the form GIFManager
			// splits and from which it strips missing entries as "path;".
			StringBuffer stringBuffer = new StringBuffer();
			for (String file : images) {
				CustomDebug.showLogD(file);
				stringBuffer.append(file + ";");
			}

			Settings.getInstance().setGifList(stringBuffer.toString());

			// Only flags the reload; GIFManager reads the new list on its next initNewGIF call.
			GIFManager.getInstance().setNeedChange(true);

		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();

		CustomDebug.showLogD(key);
		if (key.equals(getString(R.string.settings_set_gif_image_key))) {
			// show gallery
			Intent intent = new Intent(this, RawImageSelectActivity.class);
			// The picker receives a limit of 200, a gif type filter, the currently saved paths
			// under list_file_selected, and the cached file list.
			intent.putExtra("limit", 200);

			ArrayList<String> filter_type = new ArrayList<String>();
			filter_type.add("gif");
			intent.putStringArrayListExtra("type",
					filter_type);
			intent.putStringArrayListExtra("list_file_selected",
					Settings.getInstance().getGifArrayList());
			intent.putStringArrayListExtra("list_file",
					FileCacheUtil.getListCacheFile(getApplicationContext()));

			startActivityForResult(intent, 2000);
		} else if (key.equals(getString(R.string.settings_more_apps_key))) {
			Intent i = new Intent(this, ZenbeviaAppActivity.class);
			startActivity(i);
		} else if (key.equals("rate")) {
			rate();
		} else if (key.equals("share")) {
			share();
		}

		// Returning true marks every click as handled, including keys that match no branch.
		return true;
	}

	void share() {
		final String appPackageName = getPackageName();// getPackageName() from
														// Context or Activity
														// object
		String link = " https://play.google.com/store/apps/details?id="
				+ appPackageName;
		String subject = getString(R.string.appName);

		// The leading space in the link separates it from the download text it is appended to.
		String body = getString(R.string.appDescription)
				+ getString(R.string.download) + link;

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		startActivity(Intent.createChooser(sharingIntent,
				getString(R.string.share_using)));
	}

	void rate() {
		// Rate this app
		final String appPackageName = getPackageName();// getPackageName() from
														// Context or Activity
														// object
		try {
			// Tries the store app URI first; if no activity handles it, opens the same listing as
			// a web page.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		final String key = preference.getKey();
		if (key.equals(getString(R.string.settings_timer_key))) {
			String v = (String) newValue;
			// Interval values are milliseconds: "30000" shows 30 seconds, while "0" or any value
			// under 1000 divides to 0 and shows the auto-change-disabled text.
			int changeSpeed = Integer.parseInt(v) / 1000;
			if (changeSpeed != 0) {
				preference.setSummary(getString(R.string.settings_timer)
						+ getString(R.string.current_setting) + changeSpeed
						+ getString(R.string.seconds));
			} else {
				preference.setSummary(getString(R.string.settings_timer)
						+ getString(R.string.current_setting)
						+ getString(R.string.dis_auto_change) + ".");
			}
		} else if (key.equals(getString(R.string.settings_set_gif_image_key_old_api))) {

			@SuppressWarnings("unchecked")
			ArrayList<String> selectedIds = (ArrayList<String>) newValue;
			// Returning false rejects the change, so an empty selection keeps the previous value.
			if (selectedIds.size() == 0) {
				return false;
			}
			String filenames = "";
			for (String s : selectedIds) {
				// Each selected value is an index into MyApp.filenameCache; it is turned into a
				// cached-image path and joined with ";" in the same format as the gallery result.
				int id = Integer.parseInt(s);
				filenames = filenames
						+ FileCacheUtil.getCacheImagePath(
								getApplicationContext(),
								MyApp.filenameCache[id]) + ";";

			}

			CustomDebug.showLogD(filenames);
			Settings.getInstance().setGifList(filenames);
			GIFManager.getInstance().setNeedChange(true);
			// The summary is rebuilt right after saving, so it reads from the just-written
			// Settings.
			initValueChooseGifCategory();
		}
		return true;
	}

	void initValueChooseGifCategory() {
		// The count comes from Settings rather than from either preference, so both chooser paths
		// show the same kind of summary.
		int numberSelectedImage = Settings.getInstance().getNumberGIFImage();

		if (old_api) {
			mChooseGIF_old_api.setSummary(getString(R.string.settings_set_gif_image)
					+ getString(R.string.current_setting)
					+ numberSelectedImage
					+ getString(R.string.background_selected));
		} else {
			mChooseGIF.setSummary(getString(R.string.settings_set_gif_image)
					+ getString(R.string.current_setting) + numberSelectedImage
					+ getString(R.string.background_selected));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (InternetChecker.isConectInternet(this)) {
			startAppAd.onResume();
		}
		
				int changeSpeed;
				// Same seconds conversion as in onPreferenceChange, applied to the stored interval
				// so the summary is correct on every return to the screen.
				changeSpeed = Settings.getInstance().getInterval()/1000;

				if (changeSpeed != 0) {
					mIntervalPref.setSummary(getString(R.string.settings_timer)
							+ getString(R.string.current_setting) + changeSpeed
							+ getString(R.string.seconds));
				} else {
					mIntervalPref.setSummary(getString(R.string.settings_timer)
							+ getString(R.string.current_setting)
							+ getString(R.string.dis_auto_change) + ".");
				}

				// The whole custom GIF category is added or removed on each resume according to
				// the stored flag.
				if (Settings.getInstance().getCustomLWEnable()) {
					mSettingScreen.addPreference(mCustomGIFCategory);
				} else {
					mSettingScreen.removePreference(mCustomGIFCategory);
				}
		initValueChooseGifCategory();
		
		
	}

	@Override
	public void onPause() {
		super.onPause();
		if (InternetChecker.isConectInternet(this)) {
			startAppAd.onPause();
		}
	}

	@Override
	public void onBackPressed() {
		if (InternetChecker.isConectInternet(this)) {
			startAppAd.onBackPressed();
		}
		// The ad hook runs before the default back handling finishes the activity.
		super.onBackPressed();
	}

}
