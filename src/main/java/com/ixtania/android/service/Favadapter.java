/*
 * Binds favourite tracks from a ListResponseModel to list rows that show a name, an album, a
 * thumbnail and a star toggle. getView inflates a row only once, caches its child views in a
 * ViewHolder stored as the view tag, and rebinds recycled rows on every call. Tapping the star
 * adds or removes the item in the shared FavCollection and then calls notifyDataSetChanged, which
 * makes the list call getView again for the visible rows. Thumbnails are fetched by URL through
 * the ImageLoader.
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
import com.ixtania.android.model.FavCollection;
import com.ixtania.android.model.ListResponseModel;
import com.ixtania.rambhaktisagar.R;

import java.util.Map;

public class Favadapter extends BaseAdapter {
	/**
	 * Static, so each new adapter replaces it with an inflater from the newest context, and all
	 * instances share that one.
	 */
	private static LayoutInflater inflater = null;
	private ListResponseModel favs;
	private final Context context;
	/**
	 * Lets the anonymous click listener reach this adapter, because a bare this inside the
	 * listener would mean the listener itself.
	 */
	private final Favadapter adapter = this;
	public ImageLoader imageLoader;

	public Favadapter(Context ctx, ListResponseModel favs){
		this.context = ctx;
		this.favs = favs;

		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(context.getApplicationContext());
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.i("EAdapter", "View");
		ViewHolder holder;
		View vi = convertView;

		// A null convertView means the list has no recycled row to offer, so a new one is inflated
		// and its child views are looked up once.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.fav_list, null);

			holder = new ViewHolder();
			holder.title=(TextView)vi.findViewById(R.id.label);
			holder.artist = (TextView)vi.findViewById(R.id.artistname);
			holder.thumbnail=(ImageView)vi.findViewById(R.id.logo);
			holder.imgbtn=(ImageView)vi.findViewById(R.id.star);

			vi.setTag(holder);

		} else {
			holder=(ViewHolder)vi.getTag();
		}

		// Setting all values in listview
		
		int colorTxt = Color.WHITE;
        int colorBack = 0xFF670B01;
		
		holder.title.setText(favs.get(position).getName());
        holder.title.setTypeface(null, Typeface.BOLD_ITALIC);
        holder.title.setTextColor(colorTxt);
        holder.artist.setText(favs.get(position).getAlbum());
        holder.artist.setTextColor(colorBack);
        
		// Each item needs an image map; if the "image" key is missing, Map.get returns null and
		// that null goes to the loader.
		Map<String , String > images = favs.get(position).getImages();
		imageLoader.DisplayImage(images.get("image"), holder.thumbnail);
		// Set from isFav() on every bind, because a recycled row still carries the previous item's
		// selection. The redraw after a star tap also resets the star from isFav().
		holder.imgbtn.setSelected(favs.get(position).isFav());
		// The final position parameter is captured here, so a new listener is attached on each
		// bind to keep the position in step with the row's current item.
		holder.imgbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.isSelected()){
					v.setSelected(false);
					FavCollection.getInstance().getFavs().remove(favs.get(position));
					adapter.notifyDataSetChanged();
				}else{
					v.setSelected(true);
					FavCollection.getInstance().getFavs().add(favs.get(position));
					adapter.notifyDataSetChanged();
				}
			}
		});

		vi.invalidate();
		return vi;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		return favs.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int i) {
		return favs.get(i);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int i) {
		Log.i("Eitemid", "" + i);
		return i;
	}

	public static class ViewHolder {
		public TextView title;
		public TextView artist;
		public ImageView thumbnail;
		public ImageView imgbtn;

	}

	/**
	 * Replaces the backing data without notifying; call notifyDataSetChanged afterwards so the
	 * list redraws.
	 */
	public void setData(ListResponseModel result){
		this.favs=result;
	}
	
}
