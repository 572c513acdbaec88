/*
 * Builds the fixed catalogue of apps as a list of AppInfo entries. Each entry is made from a
 * display title, a drawable resource id from R and a package-name string, in that argument order.
 * getData keeps no state, so every call allocates and fills a new ArrayList that the caller owns.
 * The order of the add calls, not the order of the declarations, fixes each entry's index.
 */
package com.zenbevia.adv;

import com.zenbevia.adv.models.AppInfo;

import java.util.ArrayList;

/**
 * Has no fields and serves only as a holder for the static getData.
 */
public class Data {
	/**
	 * Always returns 49 entries, never null or empty: Green Rose is at index 0 and Real English
	 * Free, the last add, is at index 48. Entries are appended with no filtering, so inserting or
	 * moving an add call shifts the index of every entry after it.
	 */
	public static ArrayList<AppInfo> getData() {
		// A new list is made on each call, so changes one caller makes to it never reach another
		// caller.
		ArrayList<AppInfo> appInfoList = new ArrayList<AppInfo>();

		// Each title must line up with its drawable and package string by hand, because nothing
		// here cross-checks the three values.
		AppInfo greenrose = new AppInfo("Green Rose Live Wallpaper",
				R.drawable.greenrose, "com.zenbevia.rose");
		appInfoList.add(greenrose);
		
		AppInfo yellowrose = new AppInfo("Yellow Rose Live Wallpaper",
				R.drawable.yellowrose, "com.zenbevia.yellowrose");
		appInfoList.add(yellowrose);
		
		AppInfo whiterose = new AppInfo("White Rose Live Wallpaper",
				R.drawable.whiterose, "com.zenbevia.whiterose");
		appInfoList.add(whiterose);
		
		AppInfo redrose = new AppInfo("Red Rose Live Wallpaper",
				R.drawable.redrose, "com.zenbevia.redrose");
		appInfoList.add(redrose);
		
		AppInfo bluerose = new AppInfo("Blue Rose Live Wallpaper",
				R.drawable.bluerose, "com.zenbevia.bluerose");
		appInfoList.add(bluerose);
		
		AppInfo orangerose = new AppInfo("Orange Rose Live Wallpaper",
				R.drawable.orangerose, "com.zenbevia.orangerose");
		appInfoList.add(orangerose);
		
		AppInfo whitelotus = new AppInfo("White Lotus Live Wallpaper",
				R.drawable.whitelotus, "com.zenbevia.whitelotus");
		appInfoList.add(whitelotus);
		
		AppInfo pinklotus = new AppInfo("Pink Lotus Live Wallpaper",
				R.drawable.pinklotus, "com.zenbevia.pinklotus");
		appInfoList.add(pinklotus);
		
		AppInfo raindrops = new AppInfo("Raindrops Live Wallpaper",
				R.drawable.raindrops, "com.zenbevia.raindrops");
		appInfoList.add(raindrops);
		
		AppInfo tigers = new AppInfo("Tigers Live Wallpaper",
				R.drawable.tigers, "com.zenbevia.tigers");
		appInfoList.add(tigers);
		
		AppInfo diamondhearts = new AppInfo("Diamond Hearts Live Wallpaper",
				R.drawable.diamondhearts, "com.zenbevia.diamondhearts");
		appInfoList.add(diamondhearts);
		
		// This entry is appended like every other one, and its index of 11 follows from the eleven
		// add calls before it.
		AppInfo nolw = new AppInfo("No Live Wallpaper",
				R.drawable.nolw, "com.zenbevia.nolw");
		appInfoList.add(nolw);

		
		AppInfo colors = new AppInfo("Colors Live Wallpaper",
				R.drawable.colors, "com.zenbevia.colors");
		appInfoList.add(colors);
		
		AppInfo crazygrid = new AppInfo("Crazy Grid Live Wallpaper",
				R.drawable.crazygrid, "com.zenbevia.crazygrid");
		appInfoList.add(crazygrid);

		AppInfo ledclock = new AppInfo("LED Clock Live Wallpaper",
				R.drawable.ledclock, "com.zenbevia.lcd");
		appInfoList.add(ledclock);
		
		AppInfo hacker = new AppInfo("Hacker Live Wallpaper", R.drawable.hacker,
				"com.zenbevia.hacker");
		appInfoList.add(hacker);
		
		AppInfo owl = new AppInfo("Owl Live Wallpaper", R.drawable.owl,
				"com.zenbevia.owl");
		appInfoList.add(owl);

		
		AppInfo fruity = new AppInfo("Falling Fruit Live Wallpaper", R.drawable.fruity,
				"com.zenbevia.fruity");
		appInfoList.add(fruity);
		
		AppInfo bubbles = new AppInfo("Bubbles Live Wallpaper",
				R.drawable.bubbles, "com.zenbevia.bubbles");
		appInfoList.add(bubbles);

		
		AppInfo crazycolors = new AppInfo("Crazy Colors Live Wallpaper",
				R.drawable.crazycolors, "com.zenbevia.crazycolors");
		appInfoList.add(crazycolors);

		
		AppInfo systeminfo = new AppInfo("System Info Live Wallpaper",
				R.drawable.systeminfo, "com.zenbevia.systeminfo");
		appInfoList.add(systeminfo);

		
		AppInfo crazylines = new AppInfo("Crazy Lines Live Wallpaper",
				R.drawable.crazylines, "com.zenbevia.crazylines");
		appInfoList.add(crazylines);

		
		AppInfo skynightstars = new AppInfo("Sky Night Stars Live Wallpaper",
				R.drawable.skynightstars, "com.zenbevia.skynightstars");
		appInfoList.add(skynightstars);
		

		AppInfo volcanopro = new AppInfo("Volcano Live Wallpaper Pro",
				R.drawable.volcanopro, "com.zenbevia.volcanopro");
		appInfoList.add(volcanopro);

		
		AppInfo volcano = new AppInfo("Volcano Live Wallpaper",
				R.drawable.volcano, "com.zenbevia.volcano");
		appInfoList.add(volcano);

		
		AppInfo smokeskull = new AppInfo("Smoking Skull Live Wallpaper",
				R.drawable.smokeskull, "com.zenbevia.smokingskull");
		appInfoList.add(smokeskull);

		
		AppInfo giflwpro = new AppInfo("GIF Live Wallpaper Pro",
				R.drawable.giflwpro, "com.zenbevia.giflwpro");
		appInfoList.add(giflwpro);

		
		AppInfo anime = new AppInfo("Anime Girl Live Wallpaper",
				R.drawable.anime, "com.zenbevia.anime");
		appInfoList.add(anime);

		
		AppInfo earth3d = new AppInfo("The Earth 3D Live Wallpaper",
				R.drawable.earth3d, "com.chaondroid.earth3d");
		appInfoList.add(earth3d);

		AppInfo rose = new AppInfo("Rose Live Wallpaper",
				R.drawable.rose, "com.chaondroid.rose");
		appInfoList.add(rose);

		AppInfo leavewaterdrops = new AppInfo("Leaves And Water Drops LW",
				R.drawable.leavewaterdrops, "com.chaondroid.leavewaterdrops");
		appInfoList.add(leavewaterdrops);
		

		AppInfo greenleaves = new AppInfo("Green Leaves Live Wallpaper",
				R.drawable.greenleaves, "com.chaondroid.greenleaves");
		appInfoList.add(greenleaves);
		

		AppInfo greengrass = new AppInfo("Green Grass Live Wallpaper",
				R.drawable.greengrass, "com.chaondroid.greengrass");
		appInfoList.add(greengrass);
		

		AppInfo water = new AppInfo("Water Ripple Live Wallpaper",
				R.drawable.water, "com.chaondroid.water");
		appInfoList.add(water);
		

		AppInfo bonk = new AppInfo("Bonk Live Wallpaper", R.drawable.bonk,
				"com.zenbevia.bonk");
		appInfoList.add(bonk);

		
		AppInfo yinyang = new AppInfo("Yin Yang Live Wallpaper",
				R.drawable.yinyang, "com.zenbevia.yinyang");
		appInfoList.add(yinyang);

		
		AppInfo grass = new AppInfo("Grass Live Wallpaper", R.drawable.grass,
				"com.zenbevia.grass");
		appInfoList.add(grass);

		
		AppInfo aquariumhq = new AppInfo("Aquarium HQ Live Wallpaper",
				R.drawable.aquariumhq, "com.zenbevia.aquariumhq");
		appInfoList.add(aquariumhq);

		
		AppInfo fireworks = new AppInfo("Fireworks Live Wallpaper",
				R.drawable.fireworks, "com.zenbevia.fireworks");
		appInfoList.add(fireworks);

		
		// The shown title differs from the identifiers: it uses the hackerlivewallpaper drawable
		// and package string, so changing the title alone leaves both identifiers as they are.
		AppInfo matrixlw = new AppInfo("Matrix Live Wallpaper",
				R.drawable.hackerlivewallpaper, "com.zenbevia.hackerlivewallpaper");
		appInfoList.add(matrixlw);

		
		// All three Tornador3d entries are built first and then appended together, so they land at
		// indexes 40, 41 and 42.
		AppInfo tornador3d = new AppInfo("Tornador3d Live Wallpaper",
				R.drawable.tornador3d, "com.zenbevia.tornador3d");
		AppInfo tornador3d2 = new AppInfo("Tornador3d 2 Live Wallpaper",
				R.drawable.tornador3d2, "com.zenbevia.tornador3d2");
		AppInfo tornador3d3 = new AppInfo("Tornador3d 3 Live Wallpaper",
				R.drawable.tornador3d3, "com.zenbevia.tornador3d3");
		appInfoList.add(tornador3d);
		appInfoList.add(tornador3d2);
		appInfoList.add(tornador3d3);
		
		// From here on, declaration order and append order differ, and only the add calls below
		// decide position.
		AppInfo lightningstorm = new AppInfo("Lightning Storm Live Wallpaper",
				R.drawable.lightningstorm, "com.zenbevia.lightningstorm");

		AppInfo storm1 = new AppInfo("Storm 1 Live Wallpaper",
				R.drawable.storm1, "com.zenbevia.storm1");
		AppInfo cigarette = new AppInfo("Cigarette Live Wallpaper",
				R.drawable.cigarette, "com.zenbevia.cigarette");
		

		// Check Root and Real English Free use the same AppInfo shape as the wallpapers, and
		// nothing in the list marks them apart.
		AppInfo checkroot = new AppInfo("Check Root",
				R.drawable.checkroot, "com.zenbevia.checkrooted");
		

		AppInfo realenglishfree = new AppInfo("Real English Free",
				R.drawable.realenglishfree, "com.zenbevia.realenglishfree");
		
		
		// Nothing checks that package strings are distinct, and this entry carries the same string
		// as the first Tornador3d entry.
		AppInfo waterwave = new AppInfo("Water Wave Live Wallpaper",
				R.drawable.waterwave, "com.zenbevia.tornador3d");
		
		// Appended order: Lightning Storm at 43, Storm 1 at 44, Water Wave at 45 ahead of
		// Cigarette at 46 even though it is declared after it, then Check Root at 47 and Real
		// English Free at 48.
		appInfoList.add(lightningstorm);
		appInfoList.add(storm1);
		appInfoList.add(waterwave);
		appInfoList.add(cigarette);
		appInfoList.add(checkroot);
		appInfoList.add(realenglishfree);
		return appInfoList;
	}
}
