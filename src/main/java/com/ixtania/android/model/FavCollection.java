package com.ixtania.android.model;

import com.ixtania.android.service.FavsDataSource;

/**
 * The favourite tracks, shared by the track list, the favourites list and TrackActivity. The list
 * is loaded from the favourites store when first used.
 */
public class FavCollection {
	private static FavCollection instance;
	private ListResponseModel favs;

	private FavCollection() {
	}

	public static synchronized FavCollection getInstance() {
		if (instance == null) {
			instance = new FavCollection();
		}
		return instance;
	}

	public ListResponseModel getFavs() {
		if (favs == null) {
			favs = new ListResponseModel(FavsDataSource.getAllfavs());
		}
		return favs;
	}
}
