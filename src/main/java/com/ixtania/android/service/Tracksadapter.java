/*
 * Binds a list of Tracks to rows that show a name, an album, a thumbnail and a star marking
 * favourites. getView inflates a row only when no recycled view is given, keeps its child views in
 * a ViewHolder tag, and rebinds the text, image and star state on every call. Tapping the star
 * flips the view's selection, the track's fav flag and its membership in the shared FavCollection,
 * without redrawing the list. callDownload hands a track's id and name to the current
 * TrackActivity to start playback.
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
import com.ixtania.android.model.Tracks;
import com.ixtania.android.rambhaktisagar.TrackActivity;
import com.ixtania.rambhaktisagar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class Tracksadapter extends BaseAdapter implements View.OnClickListener {
	private int selectedItem;
	/**
	 * Static and reassigned by each constructor, so all instances share the inflater from the
	 * latest context.
	 */
	private static LayoutInflater inflater = null;
	File yourDir ;
	private ArrayList<Tracks> tracks;
	private final Context context;
	public static TrackActivity trackactivity; 
	public ImageLoader imageLoader;

	public Tracksadapter(Context ctx, ArrayList<Tracks> tracks){
		this.context = ctx;
		this.tracks = tracks;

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

		if (convertView == null) {
			vi = inflater.inflate(R.layout.tracks_list, null);

			holder = new ViewHolder();
			holder.title=(TextView)vi.findViewById(R.id.label);
			holder.artist = (TextView)vi.findViewById(R.id.artistname);
			holder.thumbnail=(ImageView)vi.findViewById(R.id.logo);
			holder.imgbtn=(ImageView)vi.findViewById(R.id.star);

			vi.setTag(holder);

		} else {
			holder=(ViewHolder)vi.getTag();
		}

		for(int i=0; i<tracks.size(); i++){
			if(holder.imgbtn.isSelected())
				holder.imgbtn.setSelected(false);
		}

		// Declared final so the click listener below can capture this row's track.
		final Tracks tr = tracks.get(position);

		// Setting all values in listview

		int colorTxt = Color.WHITE;
        int colorBack = 0xFF670B01;

		holder.title.setText(tr.getName());
        holder.title.setTypeface(null, Typeface.BOLD_ITALIC);
        holder.title.setTextColor(colorTxt);
        holder.artist.setText(tr.getAlbum());
        holder.artist.setTextColor(colorBack);

		Map<String , String > images = tr.getImages();
		imageLoader.DisplayImage(images.get("image"), holder.thumbnail);
		
		// Replaced on each bind so that a recycled row toggles the track it now shows, not the one
		// it showed before.
		holder.imgbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.isSelected()){
					v.setSelected(false);
					// The flag and the collection change together, so later binds, which read
					// isFav, show the new state.
					tr.setFav(false);
					FavCollection.getInstance().getFavs().remove(tr);
				}else{
					v.setSelected(true);
					tr.setFav(true);
					FavCollection.getInstance().getFavs().add(tr);
					Log.i("Favourites added", String.valueOf(tr));
				}
			}
		});

		// Set after the listener, from the model, because a recycled view keeps the previous
		// track's selection.
		holder.imgbtn.setSelected(tr.isFav());
		
		vi.invalidate();
		return vi;
	}  

	/**
	 * The position is an index into the current tracks list. The two extra ids come from fields of
	 * the activity that TrackActivity.getActivity() returns.
	 */
	public void callDownload(int position){
		Tracks tr = tracks.get(position);
		String id =tr.getId();
		String title = tr.getName();
		TrackActivity.getActivity().startPlay(id, title, TrackActivity.getActivity().mp3_id,
				TrackActivity.getActivity().mp3_ct_id);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount() {
		Log.i("Ecount", "" + tracks.size());
		return tracks.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int i) {
		return this.tracks.get(i);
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
	 * Stores the index and asks the list to redraw.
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
	 * Swaps the data without notifying; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setData(ArrayList<Tracks> result){
		this.tracks=result;
	}
}
