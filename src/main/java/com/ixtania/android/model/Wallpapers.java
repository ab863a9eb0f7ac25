package com.ixtania.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One item of the photo feed; the feed's album is the wallpaper's type.
 */
public class Wallpapers {
	private String id;
	private String name;
	private String type;
	private Map<String, String> images = new HashMap<String, String>();

	public void setId(String id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }

	public Map<String, String> getImages() { return images; }
}
