/*
 * Stores favourite tracks in SQLite and reads them back, together with each track's image and
 * video URL maps. A lazily created private singleton holds the helper, and each public static
 * method opens the writable database, does its work, and closes the helper before returning. A
 * favourite is one row in the favs table plus one row per map entry in the image and video tables,
 * all linked by the track's id string. getAllfavs rebuilds Tracks objects from these rows and
 * marks each one as a favourite.
 */
package com.ixtania.android.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ixtania.android.model.Tracks;
import com.ixtania.android.rambhaktisagar.TrackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavsDataSource {
	// Database fields
	private SQLiteDatabase database;
	/**
	 * Built with TrackActivity.getActivity() as its context, so that activity must exist before
	 * the first call.
	 */
	private MySQLiteHelper dbHelper;
	/**
	 * The order of these columns fixes the cursor indexes read in getAllfavs: 0 is id, 1 is name,
	 * 2 is album and 3 is artist.
	 */
	private String[] allColumns = { MySQLiteHelper.COLUMN_ID,
			MySQLiteHelper.COLUMN_NAME, MySQLiteHelper.COLUMN_ALBUM,MySQLiteHelper.COLUMN_ARTIST };

	private static FavsDataSource instance;
	
	private FavsDataSource(){
		dbHelper = new MySQLiteHelper(TrackActivity.getActivity());
	}
	
	/**
	 * Not synchronized; the null check and the creation assume that all calls come from one
	 * thread.
	 */
	private static final FavsDataSource getInstance(){
		if(instance == null){
			instance = new FavsDataSource();
		}
		
		return instance;
	}

	/**
	 * Assigns the shared database field that getImages and getVideos query, so it must run before
	 * them.
	 */
	private void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	private void close() {
		dbHelper.close();
	}

	/**
	 * Returns the row id SQLite assigns to the new favs row, or -1 if that insert fails. The image
	 * and video rows are inserted either way.
	 */
	public static long createfav(Tracks fav) {
		getInstance().open();
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_ID, fav.getId());
		values.put(MySQLiteHelper.COLUMN_NAME, fav.getName());
		values.put(MySQLiteHelper.COLUMN_ALBUM, fav.getAlbum());
		// The column is not null, and the music feed carries no artist.
		values.put(MySQLiteHelper.COLUMN_ARTIST, fav.getArtist() == null ? "" : fav.getArtist());
		long insertId = getInstance().database.insert(MySQLiteHelper.TABLE_FAVS, null,
				values);
		
		// Each map entry becomes one row: an image map {"image": u} gives the single row (track
		// id, "image", u).
		if(fav.getImages() != null){
			ContentValues imgValues = null;
			Iterator<Map.Entry<String, String>> it = fav.getImages().entrySet().iterator();
	        while (it.hasNext()) {
	            Map.Entry<String, String> pairs = it.next();
	            imgValues =  new ContentValues();
	            imgValues.put(MySQLiteHelper.IMAGE_ID, fav.getId());
	            imgValues.put(MySQLiteHelper.IMAGE_SIZE, pairs.getKey());
	    		imgValues.put(MySQLiteHelper.IMAGE_URL, pairs.getValue());
	    		getInstance().database.insert(MySQLiteHelper.TABLE_FAVIMAGES, null, imgValues);
	        }
		}
		
		if(fav.getVideos() != null){
			ContentValues videoValues = null;
			Iterator<Map.Entry<String, String>> it = fav.getVideos().entrySet().iterator();
	        while (it.hasNext()) {
	            Map.Entry<String, String> pairs = it.next();
	            videoValues =  new ContentValues();
	            videoValues.put(MySQLiteHelper.VIDEO_ID, fav.getId());
	            videoValues.put(MySQLiteHelper.VIDEO_SIZE, pairs.getKey());
	            videoValues.put(MySQLiteHelper.VIDEO_URL, pairs.getValue());
	    		getInstance().database.insert(MySQLiteHelper.TABLE_FAVVIDEOS, null, videoValues);
	        }
		}
		
		getInstance().close();
		return insertId;
	}


	/**
	 * Child rows are deleted first, then the favs row. Every row with this id is removed,
	 * duplicates included, because the schema does not make id unique.
	 */
	public static void deletefav(Tracks fav) {
		getInstance().open();
		String id = fav.getId();
		System.out.println("fav deleted with id: " + id);
		// COLUMN_ID has the same value, "id", as IMAGE_ID and VIDEO_ID, so this filter also
		// matches the link column of the child tables.
		getInstance().database.delete(MySQLiteHelper.TABLE_FAVIMAGES, MySQLiteHelper.COLUMN_ID
				+ " = ?", new String[]{id});
		getInstance().database.delete(MySQLiteHelper.TABLE_FAVVIDEOS, MySQLiteHelper.COLUMN_ID
				+ " = ?", new String[]{id});
		getInstance().database.delete(MySQLiteHelper.TABLE_FAVS, MySQLiteHelper.COLUMN_ID
				+ " = ?", new String[]{id});
		getInstance().close();
	}



	public static List<Tracks> getAllfavs() {
		getInstance().open();
		List<Tracks> favs = new ArrayList<Tracks>();

		// Ordering by the autoincrement PKID returns favourites in the order they were added.
		Cursor cursor = getInstance().database.query(MySQLiteHelper.TABLE_FAVS, getInstance().allColumns, null , null,
				null, null, "PKID");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Tracks fav = new Tracks();
			fav.setId(cursor.getString(0));
			fav.setName(cursor.getString(1));
			fav.setAlbum(cursor.getString(2));
			fav.setArtist(cursor.getString(3));
			
			// These run before close because both helpers query the shared database, which is
			// still open at this point.
			getInstance().getImages(fav);
			getInstance().getVideos(fav);
			fav.setFav(true);
			favs.add(fav);
			cursor.moveToNext();
		}
		
		// make sure to close the cursor
		cursor.close();
		getInstance().close();
		return favs;
	}
	
	/**
	 * Fills fav's image map from the rows that match its id. The map is created only when at least
	 * one row exists, and if a size key repeats, whichever row comes last wins.
	 */
	private void getImages(Tracks fav) {
		Cursor cursor = database.query(MySQLiteHelper.TABLE_FAVIMAGES, new String[]{MySQLiteHelper.IMAGE_SIZE, MySQLiteHelper.IMAGE_URL}, MySQLiteHelper.IMAGE_ID + "=?", new String[] {fav.getId()}, null, null, null);
		
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			if(fav.getImages() == null){
				fav.setImages(new HashMap<String, String>());
			}
			
			fav.getImages().put(cursor.getString(0), cursor.getString(1));
			cursor.moveToNext();
		}
		
		cursor.close();
		
	}
	
	/**
	 * Works like getImages, but reads the video table into the video map.
	 */
	private void getVideos(Tracks fav) {
		Cursor cursor = database.query(MySQLiteHelper.TABLE_FAVVIDEOS, new String[]{MySQLiteHelper.VIDEO_SIZE, MySQLiteHelper.VIDEO_URL}, MySQLiteHelper.VIDEO_ID + "=?", new String[] {fav.getId()}, null, null, null);
		
		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) {
			if(fav.getVideos() == null){
				fav.setVideos(new HashMap<String, String>());
			}
			
			fav.getVideos().put(cursor.getString(0), cursor.getString(1));
			cursor.moveToNext();
		}
		
		cursor.close();
		
	}
}
