/*
 * Shows a list of Wallpapers as image-only rows, each thumbnail fetched by URL through the
 * ImageLoader. getView inflates the row layout only when the list offers no recycled view. It
 * keeps the ImageView in a ViewHolder stored as the tag and points it at the item's "image" URL on
 * every bind. getCount, getItem and getItemId all read the current wallpapers list, which setData
 * replaces.
 */
package com.ixtania.android.service;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixtania.android.imageloaders.ImageLoader;
import com.ixtania.android.model.Wallpapers;
import com.ixtania.rambhaktisagar.R;

import java.util.ArrayList;
import java.util.Map;

public class Wallpapersadapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Static and reset by each constructor, so it always comes from the context passed most
	 * recently.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<Wallpapers> wallpapers;
	private final Context context;

	public ImageLoader imageLoader;

	public Wallpapersadapter(Context ctx, ArrayList<Wallpapers> wallpapers){
		this.context = ctx;
		this.wallpapers = wallpapers;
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

		// Only new rows are inflated and searched for the ImageView; recycled rows take the cached
		// holder from their tag.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.wallpaper_list, null);

			holder = new ViewHolder();
			holder.thumbnail=(ImageView)vi.findViewById(R.id.logo);
			
			vi.setTag(holder);

		} else {
			holder=(ViewHolder)vi.getTag();
		}

		final Wallpapers wp = wallpapers.get(position);

		// The image map must be present; if the "image" key is missing, null is passed to the
		// loader.
		Map<String , String > images = wp.getImages();
		imageLoader.DisplayImage(images.get("image"), holder.thumbnail);
		vi.invalidate();
		return vi;
	}  

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		Log.i("Ecount", "" + wallpapers.size());
		return wallpapers.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int i) {
		return this.wallpapers.get(i);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int i) {
		// The position is used as the id, so an id stays stable only while the list order is
		// unchanged.
		Log.i("Eitemid", "" + i);
		return i;
	}

	public static class ViewHolder {
		public ImageView thumbnail;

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
	 * Does not notify the list; call notifyDataSetChanged after swapping the data.
	 */
	public void setData(ArrayList<Wallpapers> result){
		this.wallpapers=result;
	}
}
