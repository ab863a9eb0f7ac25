package com.ixtania.android.model;

import com.ixtania.android.service.FavsDataSource;

import java.util.List;

/**
 * The list of favourite tracks. Adding or removing a track here also writes it to, or deletes it
 * from, the favourites store.
 */
public class ListResponseModel {
	private final List<Tracks> tracks;

	public ListResponseModel(List<Tracks> tracks) {
		this.tracks = tracks;
	}

	public Tracks get(int position) {
		return tracks.get(position);
	}

	public int size() {
		return tracks.size();
	}

	public List<Tracks> getTracks() {
		return tracks;
	}

	public void add(Tracks track) {
		FavsDataSource.createfav(track);
		tracks.add(track);
	}

	/** Removes every entry with the track's id, since a track read back from the store is another object. */
	public void remove(Tracks track) {
		for (int i = tracks.size() - 1; i >= 0; i--) {
			if (tracks.get(i).getId().equals(track.getId())) {
				tracks.remove(i);
			}
		}
		FavsDataSource.deletefav(track);
	}
}
