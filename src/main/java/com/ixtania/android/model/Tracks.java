/*
 * A plain bean for one track, filled in through its setters rather than a constructor. Its id is
 * what ListResponseModel.remove compares, so a track read back from the favourites store and the
 * feed's own object for the same track count as one track there.
 */
package com.ixtania.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One track of a music feed or of the favourites store. Its images and videos maps exist from
 * construction, since the parsers put into them.
 */
public class Tracks {
	private String id;
	private String name;
	private String album;
	private String artist;
	/**
	 * The tests read the thumbnail url from this map under the key "image", and the preview url
	 * from videos under the key "preview".
	 */
	private Map<String, String> images = new HashMap<String, String>();
	private Map<String, String> videos = new HashMap<String, String>();
	private boolean fav;
	private boolean downloaded;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getAlbum() { return album; }
	public void setAlbum(String album) { this.album = album; }

	public String getArtist() { return artist; }
	public void setArtist(String artist) { this.artist = artist; }

	public Map<String, String> getImages() { return images; }
	/**
	 * Replacing the map drops whatever the parsers had already put into the old one.
	 */
	public void setImages(Map<String, String> images) { this.images = images; }

	public Map<String, String> getVideos() { return videos; }
	public void setVideos(Map<String, String> videos) { this.videos = videos; }

	public boolean isFav() { return fav; }
	public void setFav(boolean fav) { this.fav = fav; }

	public void setDownloaded(boolean downloaded) { this.downloaded = downloaded; }
}
