package com.ixtania.android.model;

import java.util.ArrayList;

/**
 * The items of the music feed 1209, shared by the whole app; the parser adds to it.
 */
public class TracksCollection {
	private static TracksCollection instance;
	private final ArrayList<Tracks> items = new ArrayList<Tracks>();

	private TracksCollection() {
	}

	public static synchronized TracksCollection getInstance() {
		if (instance == null) {
			instance = new TracksCollection();
		}
		return instance;
	}

	public void addTrack(Tracks item) {
		items.add(item);
	}

	public ArrayList<Tracks> getTracks() {
		return items;
	}
}
