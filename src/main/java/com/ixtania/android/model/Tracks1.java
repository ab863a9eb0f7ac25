package com.ixtania.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One track of the second music feed, which also carries the artist.
 */
public class Tracks1 {
	private String id;
	private String name;
	private String album;
	private String artist;
	private Map<String, String> images = new HashMap<String, String>();
	private Map<String, String> videos = new HashMap<String, String>();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public void setAlbum(String album) { this.album = album; }

	public String getArtist() { return artist; }
	public void setArtist(String artist) { this.artist = artist; }

	public Map<String, String> getImages() { return images; }

	public Map<String, String> getVideos() { return videos; }
}
