/*
 * One video-feed item as a plain bean. Unlike Tracks, it has no setters for its two maps, so
 * parsers can only put entries into the maps created here, and those maps never become null.
 */
package com.ixtania.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One item of the video feed.
 */
public class Videos {
	private String id;
	private String name;
	private String album;
	private Map<String, String> images = new HashMap<String, String>();
	private Map<String, String> videos = new HashMap<String, String>();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getAlbum() { return album; }
	public void setAlbum(String album) { this.album = album; }

	public Map<String, String> getImages() { return images; }

	public Map<String, String> getVideos() { return videos; }
}
