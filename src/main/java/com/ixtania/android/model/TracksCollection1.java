package com.ixtania.android.model;

import java.util.ArrayList;

/**
 * The items of the music feed 1169, shared by the whole app; the parser adds to it.
 */
public class TracksCollection1 {
	private static TracksCollection1 instance;
	private final ArrayList<Tracks1> items = new ArrayList<Tracks1>();

	private TracksCollection1() {
	}

	public static synchronized TracksCollection1 getInstance() {
		if (instance == null) {
			instance = new TracksCollection1();
		}
		return instance;
	}

	public void addTrack(Tracks1 item) {
		items.add(item);
	}

	public ArrayList<Tracks1> getTracks() {
		return items;
	}
}
