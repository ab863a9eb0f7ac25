package com.ixtania.android.model;

import java.util.ArrayList;

/**
 * The items of the video feed, shared by the whole app; the parser adds to it.
 */
public class VideosCollection {
	private static VideosCollection instance;
	private final ArrayList<Videos> items = new ArrayList<Videos>();

	private VideosCollection() {
	}

	public static synchronized VideosCollection getInstance() {
		if (instance == null) {
			instance = new VideosCollection();
		}
		return instance;
	}

	public void addVideo(Videos item) {
		items.add(item);
	}

	public ArrayList<Videos> getVideos() {
		return items;
	}
}
