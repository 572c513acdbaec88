package com.zenbevia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenbevia.tornador3d3.R;

import java.util.ArrayList;

/**
 * A lazy singleton for preferences, built from MyApp's context, so MyApp.onCreate must run first.
 */
public class Settings {

	private static Context context;
	private static Settings instance;
	private static SharedPreferences prefs;

	private Settings() {
		context = MyApp.getAppContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(MyApp
				.getAppContext());
	}

	/**
	 * singleton pattern: singleton class
	 */
	public static Settings getInstance() {
		// This check is not synchronized, so two threads calling at the same moment could each
		// build an instance.
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	/** Truyền vào chuỗi đường dẫn, phân cách bởi ";" */
	public void setGifList(String list) {
		// A blank list is stored as ";", the same value getGifList returns when the key is absent.
		list = list.trim();
		if (list.equals("")) {
			list = ";";
		}
		// commit() writes synchronously, so the list is saved before this method returns.
		prefs.edit().putString(Config.GIF_IMAGE_LIST, list).commit();
	}

	/** Hàm trả về trạng thái Touch có enable hay không */
	public boolean getEnableTouch() {
		return prefs.getBoolean(
				MyApp.getAppContext().getString(R.string.settings_touch_key),
				true);
	}

	public boolean getCustomLWEnable() {
		return prefs.getBoolean("enable_users_gif", true);
	}
	
	/** Trả về trạng thái Suffle */
	public boolean getIsShuffle() {
		return prefs
				.getBoolean(MyApp.getAppContext().getString(
						R.string.settings_shuffle_key), false);
	}

	/** Hàm để lấy danh sách GifList */
	public String getGifList() {
		return prefs.getString(Config.GIF_IMAGE_LIST, ";");
	}

	/** Hàm trả về mảng danh sách hình nền */
	public ArrayList<String> getGifArrayList() {
		ArrayList<String> result = new ArrayList<String>();
		String list = getGifList();
		// tạo mảng từ String
		String[] arrBackground = list.split(";");
		for (String s : arrBackground) {
			result.add(s);
		}
		return result;
	}
	
	/** Hàm trả về số lượng hình GIF đã chọn */
	public int getNumberGIFImage() {
		String list = getGifList();
		String[] arrBackground = list.split(";");
		// Splitting ";" gives an empty array, so the count is never below 1. Splitting "a;b;"
		// gives a count of 2.
		return (arrBackground.length == 0 ? 1 : arrBackground.length);
	}

	/** Hàm trả về thời gian thay đổi hình nền */
	public int getInterval() {
		// The value is stored as a string, so a value that is not a number makes parseInt throw.
		return Integer.parseInt(prefs.getString(MyApp.getAppContext()
				.getString(R.string.settings_timer_key), "40000"));
	}

	/** Hàm cập nhật thời gian thayd đổi HÌnh nền */
	public void setInterval(String value) {
		prefs.edit()
				.putString(
						MyApp.getAppContext().getString(
								R.string.settings_timer_key), value).commit();
	}

	/**
	 * Hàm này thiết lập giá trị mặc định cho KEY
	 * settings_set_gif_image_key_old_api
	 */
	public void setDefaultListBackground_OLD_API() {
		// Sets the old-API key to the fixed list "0|1|2|3|4".
		prefs.edit()
				.putString(
						MyApp.getAppContext().getString(
								R.string.settings_set_gif_image_key_old_api),
						"0|1|2|3|4").commit();
	}

}
