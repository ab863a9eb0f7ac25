/*
 * Defines the favourites database schema and lets SQLiteOpenHelper create or rebuild it. onCreate
 * makes three tables. The favs table is keyed by an autoincrement PKID and holds the track id,
 * name, album and artist. The image and video tables hold size-to-URL rows that link back to a
 * track through the same id text. onUpgrade drops all three tables and recreates them, so any
 * version change erases the stored favourites.
 */
package com.ixtania.android.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_FAVS = "favs";
	public static final String TABLE_FAVIMAGES = "favimages";
	public static final String TABLE_FAVVIDEOS = "favvideos";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_ALBUM = "album";
	public static final String COLUMN_ARTIST = "artist";
	public static final String COLUMN_IMAGE = "image";
	public static final String COLUMN_VIDEO = "video";
	
	/**
	 * The child tables reuse "id" as their link column, matching COLUMN_ID, so one filter works on
	 * all three tables.
	 */
	public static final String IMAGE_ID = "id";
	public static final String IMAGE_SIZE = "size";
	public static final String IMAGE_URL = "url";
	
	public static final String VIDEO_ID = "id";
	public static final String VIDEO_SIZE = "size";
	public static final String VIDEO_URL = "url";

	private static final String DATABASE_NAME = "favs.db";
	/**
	 * Raising this number makes the next open run onUpgrade, which wipes every favourite.
	 */
	private static final int DATABASE_VERSION = 3;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_FAVS + "( "+"PKID integer primary key autoincrement"+", " + COLUMN_ID
			+ " text not null," + COLUMN_NAME
			+ " text not null," + COLUMN_ALBUM
			+ " text not null,"+ COLUMN_ARTIST
			+ " text not null," + COLUMN_IMAGE
			+ " text," + COLUMN_VIDEO
			+ " text);" ;
	
	/**
	 * Has no primary key: rows are found only through the id column, and duplicate rows are
	 * allowed.
	 */
	private static final String IMGDATABASE_CREATE = "create table "
			+ TABLE_FAVIMAGES + "( "+ IMAGE_ID
			+ " text not null," + IMAGE_SIZE
			+ " text not null,"+ IMAGE_URL
			+ " text);" ;
	
	private static final String VIDEODATABASE_CREATE = "create table "
			+ TABLE_FAVVIDEOS + "( "+ VIDEO_ID
			+ " text not null," + VIDEO_SIZE
			+ " text not null,"+ VIDEO_URL
			+ " text);" ;
	
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// Creates the parent table first, then the children. No foreign keys tie them together, so
		// SQLite does not keep the link rows consistent.
		database.execSQL(DATABASE_CREATE);
		database.execSQL(IMGDATABASE_CREATE);
		database.execSQL(VIDEODATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVIMAGES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVVIDEOS);
		onCreate(db);
	}

}
