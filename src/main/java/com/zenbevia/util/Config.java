/*
 * Declares two string key constants; GIF_IMAGE_LIST names the stored GIF path list.
 */
package com.zenbevia.util;

public interface Config {
	public final static String SETTINGS = "SETTINGS";

	public final static String GIF_IMAGE_LIST = "GIF_IMAGE_LIST";
}
