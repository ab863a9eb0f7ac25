package com.ixtania.android.model;

import java.util.ArrayList;

/**
 * The items of the photo feed, shared by the whole app; the parser adds to it.
 */
public class WallpapersCollection {
	private static WallpapersCollection instance;
	private final ArrayList<Wallpapers> items = new ArrayList<Wallpapers>();

	private WallpapersCollection() {
	}

	public static synchronized WallpapersCollection getInstance() {
		if (instance == null) {
			instance = new WallpapersCollection();
		}
		return instance;
	}

	public void addWallpaper(Wallpapers item) {
		items.add(item);
	}

	public ArrayList<Wallpapers> getWallpapers() {
		return items;
	}
}
