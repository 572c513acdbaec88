/*
 * Drives WallpaperSettingsActivity under Robolectric. setUp builds a fresh resumed activity, row()
 * finds a preference by its key, and click() fires a row's listener and returns the intent it
 * started. The tests cover the shown summaries and the picker round trip. They also cover the
 * old-API index choice, both of which write the Settings GIF list that a new wallpaper engine then
 * plays. Further tests cover the interval row, the rate fallback, share, and the ad online and
 * offline.
 */
package com.zenbevia.tornador3d3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;

import com.darsh.multipleimageselect.activities.RawImageSelectActivity;
import com.darsh.multipleimageselect.helpers.ListPreferenceMultiSelect;
import com.zenbevia.util.FileCacheUtil;
import com.zenbevia.util.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Host {

	/**
	 * The web page that the rate row falls back to and that the share text links.
	 */
	private static final String STORE_PAGE =
			"https://play.google.com/store/apps/details?id=com.zenbevia.tornador3d3";

	private ActivityController<WallpaperSettingsActivity> controller;
	private WallpaperSettingsActivity activity;

	@Before
	public void setUp() throws Exception {
		// setup() takes the activity through create, start and resume, so listeners and summaries
		// are in place before each test.
		controller = Robolectric.buildActivity(WallpaperSettingsActivity.class).setup();
		activity = controller.get();
	}

	private Preference row(int key) {
		return activity.findPreference(activity.getString(key));
	}

	private Intent click(Preference row) {
		row.getOnPreferenceClickListener().onPreferenceClick(row);
		// Returns null when the listener started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void screenShowsIntervalAndGifCountWhileCustomGifsAreOn() {
		// The values after the first start: a 40 s interval and the three bundled GIFs.
		assertEquals("Change interval. Current: 40 seconds",
				row(R.string.settings_timer_key).getSummary());
		assertEquals("Set GIF images. Current: 3 backgrounds selected",
				row(R.string.settings_set_gif_image_key).getSummary());
		assertNotNull(activity.findPreference("your_gif"));
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean("enable_users_gif", false).commit();
		// The your_gif row is expected to vanish only after a pause and resume, so the activity
		// rechecks enable_users_gif there.
		controller.pause().resume();
		assertNull(activity.findPreference("your_gif"));
	}

	@Test
	public void chosenGifsBecomeTheListThatTheWallpaperPlays() throws Exception {
		row(R.string.settings_set_gif_image_key).getOnPreferenceClickListener()
				.onPreferenceClick(row(R.string.settings_set_gif_image_key));
		ShadowActivity.IntentForResult request = shadowOf(activity)
				.getNextStartedActivityForResult();
		// The intent is kept with this request code, and receiveResult below routes the picker's
		// answer back under it.
		assertEquals(2000, request.requestCode);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		// Two GIFs with widths of 10 and 20 px go into the public Pictures folder that the picker
		// scans, so the engine's width shows which file plays.
		File small = WallpaperTest.gif(pictures, "small.gif", 10);
		File large = WallpaperTest.gif(pictures, "large.gif", 20);
		RawImageSelectActivity picker = Robolectric.buildActivity(RawImageSelectActivity.class,
				request.intent).setup().get();
		ListView list = picker.getListView();
		// Each click toggles a row in multiple-choice mode. The expected result is rows 3 and 4
		// alone, so rows 0 to 2 must end unchecked.
		for (int i = 0; i < 5; i++) {
			list.performItemClick(null, i, i);
		}
		// The list holds five files, so position 5 is the Done footer; clicking it sets the result
		// and finishes the picker.
		list.getAdapter().getView(5, null, list).performClick();
		// Hands the picker's result code and intent back to the settings activity, as the system
		// would when the picker finishes.
		shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());

		// The order of the Pictures listing is not fixed, so the test reads which file came first
		// instead of assuming it is small.gif.
		String first = (String) list.getItemAtPosition(3);
		assertEquals(first + ";" + list.getItemAtPosition(4) + ";",
				Settings.getInstance().getGifList());
		WallpaperService.Engine engine = Robolectric.setupService(CustomWallpaper.class)
				.onCreateEngine();
		assertEquals(first.equals(small.getPath()) ? 10 : 20, Host.gifWidth(engine));
		Host.end(engine);
	}

	@Test
	public void oldApiChoiceTurnsIndexesIntoCachePathsAndRefusesNone() throws Exception {
		// The old-API row is read from the activity's private field.
		ListPreferenceMultiSelect oldApi = ReflectionHelpers.getField(activity, "mChooseGIF_old_api");
		String list = Settings.getInstance().getGifList();
		// An empty choice is refused: the listener returns false and the list stays as it was.
		assertFalse(oldApi.getOnPreferenceChangeListener().onPreferenceChange(oldApi,
				new ArrayList<String>()));
		assertEquals(list, Settings.getInstance().getGifList());
		Settings.getInstance().setGifList("");
		// The engine is created while the list is empty. storm3_1.gif is then written as a 10 px
		// GIF into the files dir, where getCacheImagePath points.
		WallpaperService.Engine engine = Robolectric.setupService(CustomWallpaper.class)
				.onCreateEngine();
		WallpaperTest.gif(activity.getFilesDir(), "storm3_1.gif", 10);
		assertTrue(oldApi.getOnPreferenceChangeListener().onPreferenceChange(oldApi,
				new ArrayList<String>(Arrays.asList("2", "0"))));
		assertEquals(FileCacheUtil.getCacheImagePath(activity, "storm3_1.gif") + ";"
				+ FileCacheUtil.getCacheImagePath(activity, "storm1_1.gif") + ";",
				Settings.getInstance().getGifList());
		// Showing the engine after the change makes it load the new list, whose first entry is 10
		// px wide.
		Host.show(engine);
		assertEquals("the wallpaper plays the new choice", 10, Host.gifWidth(engine));
		Host.end(engine);
	}

	@Test
	public void newIntervalIsStoredAndShownInItsSummary() {
		ListPreference interval = (ListPreference) row(R.string.settings_timer_key);
		// The listener accepts the value in ms. setValue then stores it, as the preference itself
		// would after a true result.
		assertTrue(interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "10000"));
		interval.setValue("10000");
		assertEquals(10000, Settings.getInstance().getInterval());
		assertEquals("Change interval. Current: 10 seconds", interval.getSummary());
		// An interval of 0 turns off automatic change, and the summary says so.
		interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "0");
		assertEquals("Change interval. Current: auto change disabled.", interval.getSummary());
	}

	@Test
	public void rateOpensTheStoreAppElseTheStorePage() {
		Intent market = click(activity.findPreference("rate"));
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.zenbevia.tornador3d3"), market.getData());
		// checkActivities(true) makes startActivity throw for intents that nothing resolves. Only
		// the web page gets a resolver, so the market intent fails and the row falls back.
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
		assertEquals(Uri.parse(STORE_PAGE), click(activity.findPreference("rate")).getData());
	}

	@Test
	public void shareOffersTheDescriptionAndStoreLink() {
		Intent chooser = click(activity.findPreference("share"));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.appName), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.appDescription)
				+ activity.getString(R.string.download) + " " + STORE_PAGE,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adsRunOnlineAndAreSkippedOffline() {
		// One StartAppAd log line comes from setup while the device is online.
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
		// With no active network, neither the resume nor the back press may log another ad.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		controller.pause().resume();
		activity.onBackPressed();
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
	}
}
