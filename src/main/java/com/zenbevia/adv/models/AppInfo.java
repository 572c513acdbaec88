package com.zenbevia.adv.models;

/**
 * One app of the more-apps list: its title, icon and package name.
 */
public class AppInfo {
	private String title;
	private int drawable;
	private String packageName;

	public AppInfo(String title, int drawable, String packageName) {
		this.title = title;
		this.drawable = drawable;
		this.packageName = packageName;
	}

	public String getTitle() {
		return title;
	}

	public int getDrawable() {
		return drawable;
	}

	public String getPackageName() {
		return packageName;
	}
}
