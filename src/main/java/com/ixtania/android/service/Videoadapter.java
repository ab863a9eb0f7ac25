/*
 * Binds a list of Videos to rows that show a name, an album and a thumbnail loaded by URL. getView
 * inflates a row only when no recycled view is passed in, caches its child views in a ViewHolder
 * set as the view tag, and fills them from the item at the requested position. setData swaps the
 * list, and setSelectedItem stores an index and triggers a redraw. getCount, getItem and getItemId
 * read the same list, with the position doubling as the item id.
 */
package com.ixtania.android.service;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.android.imageloaders.ImageLoader;
import com.ixtania.android.model.Videos;
import com.ixtania.android.rambhaktisagar.TrackActivity;
import com.ixtania.rambhaktisagar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class Videoadapter extends BaseAdapter implements View.OnClickListener {
	private int selectedItem;
	/**
	 * Static, so each constructor replaces the inflater that all instances share.
	 */
	private static LayoutInflater inflater = null;
	File yourDir ;
	private ArrayList<Videos> listings;
	private final Context context;
	public static TrackActivity trackactivity; 

	public ImageLoader imageLoader;

	public Videoadapter(Context ctx, ArrayList<Videos> listings){
		this.context = ctx;
		this.listings = listings;

		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(context.getApplicationContext());
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("EAdapter", "View");
		ViewHolder holder;
		View vi = convertView;

		// Inflation and findViewById happen only for a new row; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.video_list, null);

			holder = new ViewHolder();
			holder.title=(TextView)vi.findViewById(R.id.label);
			holder.artist = (TextView)vi.findViewById(R.id.artistname);
			holder.thumbnail=(ImageView)vi.findViewById(R.id.logo);
          
			vi.setTag(holder);

		} else {
			holder=(ViewHolder)vi.getTag();
		}

		
		// Setting all values in listview

		int colorTxt = Color.BLACK;
        int colorBack = 0xFFCC0000;
		
		
		// Final, fetched from the list that setData last supplied; position must be below
		// getCount().
		final Videos tr = listings.get(position);

		holder.title.setText(tr.getName());
        holder.title.setTypeface(null, Typeface.BOLD_ITALIC);
        holder.title.setTextColor(colorTxt);
        holder.artist.setText(tr.getAlbum());
        holder.artist.setTextColor(colorBack);

		// Each Videos item must carry an image map, and its "image" entry is the thumbnail URL
		// passed to the loader.
		Map<String , String > images = tr.getImages();
		imageLoader.DisplayImage(images.get("image"), holder.thumbnail);
		vi.invalidate();
		return vi;
	}  

	public void callDownload(int position){
		Videos tr = listings.get(position);
		String id =tr.getId();
		String title = tr.getName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		Log.i("Ecount", "" + listings.size());
		return listings.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int i) {
		return this.listings.get(i);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int i) {
		// The row position serves as the id, so ids shift whenever the list changes order or
		// length.
		Log.i("Eitemid", "" + i);
		return i;
	}

	public static class ViewHolder {
		public TextView title;
		public TextView artist;
		public ImageView thumbnail;

	}

	/**
	 * Stores the index and asks the list to redraw; getView does not read it.
	 */
	public void setSelectedItem(int selector) {
		selectedItem = selector;
		notifyDataSetChanged();
	}

	public int getSelectedItem() {
		return selectedItem;
	}

	private class OnItemClickListener implements View.OnClickListener {  
		private int mPosition;  

		OnItemClickListener(int position){  
			mPosition = position;  
		}  

		@Override
		public void onClick(View arg0) {
			Log.v("TAG", "onItemClick at position" + mPosition);
		}   
	};

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * Replaces the list without notifying; follow with notifyDataSetChanged to redraw.
	 */
	public void setData(ArrayList<Videos> result){
		this.listings=result;
	}
}
