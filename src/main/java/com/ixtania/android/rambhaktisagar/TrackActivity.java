/*
 * Plays a list of songs, taken from a shared track collection or from favourites, with a seek bar,
 * repeat and shuffle, a banner ad and a download path. onStart starts a background XML parse and
 * polls it each second, then fills the track list. Picking a song calls playSong. playSong plays a
 * matching ".ai" file from the album folder on external storage. Otherwise it queues streamSong,
 * which posts a signed request for a stream url on one worker thread and prepares the static
 * MediaPlayer there. The player and the NowPlaying singleton keep the current index, labels and
 * repeat or shuffle flags across instances, and a 100 ms handler tick mirrors playback into the
 * labels and seek bar. When albumPurchased is false, only the first song streams freely; the
 * others request a purchase, and mTransactionHandler resumes playback once one succeeds.
 */
package com.ixtania.android.rambhaktisagar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.admob.android.ads.AdView;
import com.ixtania.android.audioplayer.Utilities;
import com.ixtania.android.billing.BillingHelper;
import com.ixtania.android.billing.BillingService;
import com.ixtania.android.model.FavCollection;
import com.ixtania.android.model.ListResponseModel;
import com.ixtania.android.model.Tracks;
import com.ixtania.android.model.Tracks1;
import com.ixtania.android.model.TracksCollection;
import com.ixtania.android.model.TracksCollection1;
import com.ixtania.android.model.Videos;
import com.ixtania.android.service.Favadapter;
import com.ixtania.android.service.Tracksadapter;
import com.ixtania.android.service.VideoController;
import com.ixtania.android.service.Videoadapter;
import com.ixtania.android.service.XMLParserTracks;
import com.ixtania.rambhaktisagar.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdType;
import com.smaato.soma.BannerView;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class TrackActivity extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, AdListenerInterface  {
	private int workoutPosition = 0;
	/**
	 * Screen position of the info button, filled by onWindowFocusChanged and read by showPopup; it
	 * stays null until the window first gains focus.
	 */
	Point p;
	private TextView songTitleLabel;
	private TextView songAlbumLabel;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	private ImageButton btnBackward;
	private ImageButton btnForward;
	private ImageButton btnNext;
	private ImageButton btnPrevious;
	private ImageButton btnRepeat;
	private ImageButton btnShuffle;
	private ImageButton info;
	private SeekBar songProgressBar;
	private ImageButton song1;
	private ImageButton song2;
	private ImageButton videobtn;
	private ImageButton wallpapers;
	private ImageButton share;
	public String categoryClicked;
	private String contentid;
	private String contentname;
	String musicUrl;
	private static final String TAG = "ARRahman";
	/**
	 * Static so getView can hand the banner to another layout; loadAds looks it up again and
	 * reconfigures it each time.
	 */
	static BannerView mBanner;
	private Videoadapter videoadapter;
	/**
	 * Set to true when the user confirms exit, which makes the progress tick stop re-posting
	 * itself; initTimer clears it only when it builds a new tick.
	 */
	static boolean durationstop = false;
	/**
	 * Written by updateProgress as a whole percentage string and the total size, both static so
	 * they can be read without an instance.
	 */
	static String statusSize = "";
	static String finalSize = "";
	/**
	 * Folder name under external storage where downloaded ".ai" songs are saved and looked up by
	 * playSong, createDir and DownloadFileAsync.
	 */
	public static String album = "Being Saif";
	/**
	 * Selects the song source in playSong: "1" reads titles from trackCollection1, any other value
	 * uses the list passed in; a tap on the track list sets it back to "2".
	 */
	public static String active = "2";
	private ViewPager pager;
	private ProgressDialog mProgressDialog;
	BillingHelper billingHelper;
	public String songId = "";
	public String songName = "";
	// Player Variable
	public ArrayList<Tracks> tracks;
	public ArrayList<Videos> videos;
	/**
	 * Shared by every instance of this screen, so a song keeps playing when the screen is rebuilt;
	 * playerUI creates it only when it is null, and the exit dialog releases it and nulls it.
	 */
	public static MediaPlayer mp;
	/**
	 * Body of the last stream request, set by startPlay and read by streamSong to get the url it
	 * plays.
	 */
	public String responseString = "";
	private Tracksadapter trackadapter;
	private ArrayList<Tracks1> tracks1;
	private ProgressDialog progressDialog;
	public String videoUrl = "";
	/**
	 * Content sub type and type ids sent with stream and download requests for songs; the video
	 * and photo pairs are kept alongside them.
	 */
	public String mp3_id = "8";
	public String mp4_id = "367";
	public String photo_id = "105";
	public String mp3_ct_id = "1";
	public String video_ct_id = "5";
	public String photo_ct_id = "3";
	/**
	 * Starts true, so every song streams; when false, only the first song streams and the rest go
	 * through the purchase request.
	 */
	public boolean albumPurchased = true;
	/**
	 * Most recently constructed instance, returned by getActivity and passed as the context for
	 * the info popup.
	 */
	private static TrackActivity _this;

	private Handler mHandler = new Handler();
	// One worker asks the stream API and prepares the player, in the order the songs are chosen
	static final ExecutorService streams = Executors.newSingleThreadExecutor();

	private int seekForwardTime = 5000; // 5000 milliseconds
	private int seekBackwardTime = 5000; // 5000 milliseconds
	int index = 0;
	/**
	 * List that next, previous, repeat, shuffle and completion move through; playSong replaces it
	 * with whichever list the user played from.
	 */
	List<Tracks> playlist = null;
	/**
	 * Secondary track list, used by playSong only while active is "1".
	 */
	TracksCollection1 trackCollection1 = TracksCollection1.getInstance();
	public String screen = "";
	HashMap<String, String> imageUrls = new HashMap<String, String>();
	/**
	 * Both strings are appended to the content id before hashing in md5, so the server can check
	 * the auth value of each request.
	 */
	private static String key = "YOUR_AUTH_KEY";
	private static  String storeFrontID = "|1|";
	public ImageLoader imageLoader;
	private DisplayImageOptions options;
	public ImageView songThumbnail;
	private AdView adView;
	public ImageButton btnPlay;
	/**
	 * Set to false when the track list is shown.
	 */
	private boolean photosMark = false;

	// Starts playback of the selected song once the purchase has gone through
	public Handler mTransactionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "Transaction complete");
			Log.i(TAG, "Transaction status: " + BillingHelper.latestPurchase.purchaseState);
			Log.i(TAG, "Item attempted purchase is: " + BillingHelper.latestPurchase.productId);
			if (BillingHelper.latestPurchase.isPurchased()) {
				albumPurchased = true;
				playSong(playlist, NowPlaying.getInstance().getCurrentIndex());
			}
		}
	};
	
	/**
	 * Runs before onCreate, so the playlist already points at the shared track collection before
	 * any view exists.
	 */
	public TrackActivity() {
		_this = this;
		playlist = TracksCollection.getInstance().getTracks();
	}

	public static TrackActivity getActivity() {
		return _this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Width is read only for logging.
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// The layout is set in onStart rather than onCreate, so views and listeners are rebuilt
		// each time the screen becomes visible again.
		setContentView(R.layout.tracklayout);
		mBanner = (BannerView) findViewById(R.id.BannerView);
		mBanner.addAdListener(this);
		// The image loader is a process-wide singleton; it must be configured before songThumbnail
		// images are displayed by playerUI and playSong.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCacheSize(1500000) // 1.5 Mb
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).enableLogging() // Not necessary in common
				.build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();

		trackadapter = new Tracksadapter(this, tracks);
		videoadapter = new Videoadapter(this, videos);
		// Billing runs as a separate service, and the handler registered next receives its
		// purchase result.
		startService(new Intent(this, BillingService.class));
		BillingHelper.setCompletedHandler(mTransactionHandler); 
		Log.i("WIDTH------", (width)+ "");

		// Starts the parse and a loading dialog; fetchTracks dismisses that dialog once parsing is
		// done.
		parse();
		share=(ImageButton) findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) 
			{

				final PackageManager pm = v.getContext().getPackageManager();
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Title");
				intent.putExtra(android.content.Intent.EXTRA_TEXT,"Check out this cool app 'Special 26'.\nhttps://play.google.com/store/apps/details?id=com.ixtania.android.rambhaktisagar");
				String title = "Share with";
				Intent chooser = Intent.createChooser(intent, title);
				startActivity(chooser);
				// The chooser already started above; this lookup's result is not used.
				pm.queryIntentActivities(intent, 0);
				share.setSelected(true);
			}});

		info = (ImageButton) findViewById(R.id.btnInfo);
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){

				// Relies on p, which onWindowFocusChanged sets from the button's screen position.
				showPopup(_this, p);
				info.setSelected(true);

			}
		});

		loadAds();
		// Binds the player controls; this must come after setContentView, because every control is
		// looked up by id in the current layout.
		playerUI(index);

		final ImageView trbtn=(ImageView) findViewById(R.id.trackbtn);
		final ImageView favbtn=(ImageView) findViewById(R.id.favbtn);
		// The two tab buttons act as a pair: selecting one deselects the other, and each swaps the
		// flipper to its list.
		trbtn.setSelected(true);
		trbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				trbtn.setSelected(true);
				favbtn.setSelected(false);
				fetchTracks();
				loadAds();

			}
		}); 


		favbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				trbtn.setSelected(false);
				favbtn.setSelected(true);
				fetchfav(0);
				loadAds();
			}
		}); 

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, so p follows the info button if the layout moves.
		int[] location = new int[2];
		ImageButton btn = (ImageButton) findViewById(R.id.btnInfo);

		// Get the x, y location and store it in the location[] array
		// location[0] = x, location[1] = y
		btn.getLocationOnScreen(location);    
		//Initialize the Point with x, and y
		p = new Point();
		p.x = location[0];
		p.y = location[1];
	}
	
	/**
	 * Builds a popup as wide as the screen and 50 pixels shorter than it, from popup_layout, and
	 * shows it centred with a horizontal shift of p.x - 10 and a vertical shift of 30; the context
	 * argument supplies the inflater and parent view.
	 */
	private void showPopup(final Activity context, Point p) {



		//Get the minimum and maximum values
		Display display = getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		//Get the width of the screen
		int popupWidth = display.getWidth();
		@SuppressWarnings("deprecation")
		//Get the height of the screen
		int popupHeight = display.getHeight()-50;

		//Inflate the popup_layout.xml
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);

		//Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		popup.setFocusable(true);

		//Some offset to align the popup a bit to the right, and a bit down, relative to button's position.
		int OFFSET_X = 0;
		// With Gravity.CENTER these values shift the popup from the screen centre, not from the
		// button.
		int OFFSET_Y = 30;
		//Clear the default translucent background
		popup.setBackgroundDrawable(new BitmapDrawable());

		//Displaying the popup at the specified location, + offsets.
		popup.showAtLocation(layout, Gravity.CENTER, p.x + OFFSET_X-10, OFFSET_Y);

	}

	/**
	 * Only checks that the system reports an active network, not that it is connected; nothing in
	 * this code calls it.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;

	}
	
	/**
	 * Parses on a plain thread, unless XMLParserTracks already reports PARSING_DONE, and polls
	 * that state on the main thread every 1000 ms. Polling keeps going for as long as the state is
	 * not done, and fetchTracks runs once it is.
	 */
	public void parse() {
		Thread parsing = new Thread(new Runnable() {
			public void run() {
				// Skips work when a previous screen has already parsed, so returning to this
				// screen does not parse again.
				if(XMLParserTracks.getTracksState() != XMLParserTracks.PARSING_DONE)
				{    try { XMLParserTracks.parse();
				} catch (Exception e) {

					e.printStackTrace();
				}		
				}  
			}
		});
		parsing.start();
		progressDialog();
		// The Handler is created on the main thread, so fetchTracks can touch views when the poll
		// finds parsing done.
		final Handler taskHandler = new Handler();
		final Runnable t = new Runnable() {
			public void run() {
				Log.i("tag", "" + XMLParserTracks.getTracksState());
				if (XMLParserTracks.getTracksState() == XMLParserTracks.PARSING_DONE) {
					fetchTracks();		

				} else {
					taskHandler.postDelayed(this, 1000);
				}
			}
		};
		taskHandler.postDelayed(t, 1000);

	}
	
	private void showItem() 
	{


	}
	
	/**
	 * Binds the player controls and their listeners; the position argument is not read. When the
	 * shared player already exists, the UI is restored from it and from NowPlaying instead of
	 * being reset.
	 */
	private void playerUI(int position)
	{
		 	songThumbnail=(ImageView)findViewById(R.id.songThumbnail);
			btnPlay = (ImageButton)findViewById(R.id.btnPlay);
			btnNext = (ImageButton)findViewById(R.id.btnNext);
			btnPrevious = (ImageButton)findViewById(R.id.btnPrevious);
			btnRepeat = (ImageButton)findViewById(R.id.btnRepeat);
			btnShuffle = (ImageButton)findViewById(R.id.btnShuffle);

			songProgressBar = (SeekBar)findViewById(R.id.songProgressBar);
			songTitleLabel = (TextView)findViewById(R.id.songTitle);
			songAlbumLabel = (TextView)findViewById(R.id.songAlbum);
			songCurrentDurationLabel = (TextView)findViewById(R.id.songCurrentDurationLabel);
			songTotalDurationLabel = (TextView)findViewById(R.id.songTotalDurationLabel);

			// Mediaplayer
			if(mp==null){
				// First use in the process: a fresh player with nothing loaded, so the labels keep
				// their layout defaults.
				mp = new MediaPlayer();
				 }else{
					 
					Log.i(TAG, "image to be shown");
					 // A player left running by an earlier instance gets its pause icon, cover,
					 // labels and progress tick back here.
					 if(mp.isPlaying())
					 { 
						 btnPlay.setImageResource(R.drawable.btn_pause);
						 
						imageLoader.displayImage( NowPlaying.getInstance().getImageUrl(), songThumbnail);
						 songTitleLabel.setText(NowPlaying.getInstance().getTitle());
						 songAlbumLabel.setText(NowPlaying.getInstance().getAlbum());
						  songProgressBar.setProgress(0);
						songProgressBar.setMax(100);
							 /* Update Progress Bar*/
							updateProgressBar();
					 	}  
					 else{
						 btnPlay.setImageResource(R.drawable.btn_play);
						 updateProgressBar();	 
					 	}
					 if(NowPlaying.getInstance().isRepeat()){
							btnRepeat.setImageResource(R.drawable.btn_repeat_focused);	
						}else{
							btnRepeat.setImageResource(R.drawable.btn_repeat);
						}
					 if(NowPlaying.getInstance().isShuffle()){
							btnShuffle.setImageResource(R.drawable.btn_shuffle_focused);	
						}else{
							btnShuffle.setImageResource(R.drawable.btn_shuffle);
						}


				} 
				
				// Both listeners must be set again on every call, because the views and this
				// instance are new each time the screen starts.
				songProgressBar.setOnSeekBarChangeListener(this); // Important
				mp.setOnCompletionListener(this); // Important

			

				/**
				 * Play button click event
				 * plays a song and changes button to pause image
				 * pauses a song and changes button to play image
				 * */
				btnPlay.setOnClickListener(new View.OnClickListener() {
					// Toggles between pause and start on the shared player and swaps the icon to
					// match.
					@Override
					public void onClick(View arg0) {
						// check for already playing
						 if(mp.isPlaying()){
							  
							 if(mp!=null){
									mp.pause();
									// Changing button image to play button
									btnPlay.setImageResource(R.drawable.btn_play);
								}
						}else{
							// Resume song
							if(mp!=null){
								mp.start();
								// Changing button image to pause button
								btnPlay.setImageResource(R.drawable.btn_pause);
							}
						}

					}
				});


				/**
				 * Next button click event
				 * Plays next song by taking currentSongIndex + 1
				 * */
				btnNext.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// An empty list has no song to move to, nor to shuffle over
						if (playlist.size() == 0) return;
						// check if next song is there or not
						if(NowPlaying.getInstance().getCurrentIndex() < (playlist.size() - 1)){
							
							// nextInt(size) gives any index from 0 to size - 1, so a size of 5
							// picks from 0 to 4; the empty check above is needed because
							// nextInt(0) throws.
							if(NowPlaying.getInstance().isShuffle()){
								Random rand = new Random();
								int newSong = rand.nextInt((playlist.size() - 1 - 0) + 1) + 0;
								NowPlaying.getInstance().setCurrentIndex(newSong);
							}else{
								// Without shuffle, next walks forward and wraps: with 5 songs,
								// index 4 moves to 0.
								NowPlaying.getInstance().setCurrentIndex( NowPlaying.getInstance().getCurrentIndex() + 1 );	
							}


						}else{
							if(NowPlaying.getInstance().isShuffle()){
								Random rand = new Random();
								int newSong = rand.nextInt((playlist.size() - 1 - 0) + 1) + 0;
								NowPlaying.getInstance().setCurrentIndex(newSong);
							}else{
								// play first song
								NowPlaying.getInstance().setCurrentIndex(0);
							}
							
						}

						playSong(playlist,NowPlaying.getInstance().getCurrentIndex());
					}
				});

				/**
				 * Back button click event
				 * Plays previous song by currentSongIndex - 1
				 * */
				btnPrevious.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// An empty list has no song to move to, nor to shuffle over
						if (playlist.size() == 0) return;
						// Without shuffle, previous walks back and wraps: with 5 songs, index 0
						// moves to 4.
						if(NowPlaying.getInstance().getCurrentIndex() > 0){
							if(NowPlaying.getInstance().isShuffle()){
								Random rand = new Random();
								int newSong = rand.nextInt((playlist.size() - 1 - 0) + 1) + 0;
								NowPlaying.getInstance().setCurrentIndex(newSong);
							}else{
								NowPlaying.getInstance().setCurrentIndex( NowPlaying.getInstance().getCurrentIndex() - 1 );	
							}


						}else{
							if(NowPlaying.getInstance().isShuffle()){
								Random rand = new Random();
								int newSong = rand.nextInt((playlist.size() - 1 - 0) + 1) + 0;
								NowPlaying.getInstance().setCurrentIndex(newSong);
							}else{
								// play last song
								NowPlaying.getInstance().setCurrentIndex( playlist.size() - 1 );
							}
							
						}

						playSong(playlist, NowPlaying.getInstance().getCurrentIndex());
					}
				});

				/**
				 * Button Click event for Repeat button
				 * Enables repeat flag to true
				 * */
				btnRepeat.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Repeat and shuffle exclude each other: turning one on turns the other
						// off, in NowPlaying and in both icons.
						if(NowPlaying.getInstance().isRepeat()){
							NowPlaying.getInstance().setRepeat(false);
							Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
							btnRepeat.setImageResource(R.drawable.btn_repeat);
						}else{
							// make repeat to true
							NowPlaying.getInstance().setRepeat(true);
							Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
							// make shuffle to false
							NowPlaying.getInstance().setShuffle(false);
							btnRepeat.setImageResource(R.drawable.btn_repeat_focused);
							btnShuffle.setImageResource(R.drawable.btn_shuffle);
						}	
					}
				});

				/**
				 * Button Click event for Shuffle button
				 * Enables shuffle flag to true
				 * */
				btnShuffle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Mirror of the repeat toggle: shuffle on forces repeat off.
						if(NowPlaying.getInstance().isShuffle()){
							NowPlaying.getInstance().setShuffle(false);
							Toast.makeText(getApplicationContext(), "Shuffle is OFF", Toast.LENGTH_SHORT).show();
							btnShuffle.setImageResource(R.drawable.btn_shuffle);
						}else{
							// make shuffle to true
							NowPlaying.getInstance().setShuffle(true);
							Toast.makeText(getApplicationContext(), "Shuffle is ON", Toast.LENGTH_SHORT).show();
							// make repeat to false
							NowPlaying.getInstance().setRepeat(false);
							btnShuffle.setImageResource(R.drawable.btn_shuffle_focused);
							btnRepeat.setImageResource(R.drawable.btn_repeat);
						}	
					}
				});


	}
	
	/**
	 * Shows the parsed tracks on flipper page 0 and plays the tapped row. It dismisses the loading
	 * dialog created by parse, so parse must have run first.
	 */
	private void fetchTracks() {
		ListView list = (ListView) findViewById(R.id.track_list);
		list.setAdapter(new Tracksadapter(TrackActivity.this,
				TracksCollection.getInstance().getTracks()));
		photosMark = false;
		progressDialog.dismiss();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Row positions index straight into the shared collection, because the adapter is
				// built from that same list.
				contentid = TracksCollection.getInstance().getTracks()
						.get(position).getId();
				active = "2";
				// The preview url is logged and kept in musicUrl, but playSong looks up its own
				// source by index.
				String Uri = TracksCollection.getInstance().getTracks()
						.get(position).getVideos().get("preview");
				Log.i("TAG URI", Uri);
				int selectedPos = trackadapter.getSelectedItem();
				trackadapter.setSelectedItem(selectedPos);
				musicUrl = Uri;
				playSong(TracksCollection.getInstance().getTracks(),position);
			}

		});

		ViewFlipper t_MovieViewFlipper = (ViewFlipper) findViewById(R.id.IntroFlipper);
		t_MovieViewFlipper.setDisplayedChild(0);
		list.invalidate();
	}
	/**
	 * Shows favourites on flipper page 1; a tapped row plays that position from the favourites'
	 * track list, which playSong then keeps as the playlist.
	 */
	private void fetchfav(int position) {
		final ListResponseModel favs = FavCollection.getInstance().getFavs();
		ListView list = (ListView) findViewById(R.id.favlist);
		list.setAdapter(new Favadapter(TrackActivity.this, favs));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				contentid = favs.get(position).getId();
				playSong(FavCollection.getInstance().getFavs().getTracks(),position);
			}

		});
		((ViewFlipper) findViewById(R.id.IntroFlipper)).setDisplayedChild(1);
		list.invalidate();
	}


	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {         
		super.onActivityResult(requestCode, resultCode, data);         
		// Another screen returns code 100 with a songIndex extra to start that song from the
		// current playlist.
		if(resultCode==100) 
		{   
			NowPlaying.getInstance().setCurrentIndex(data.getExtras().getInt("songIndex"));
			
			playSong(playlist,NowPlaying.getInstance().getCurrentIndex());
		}
		
	}   
	
	/**
	 * Plays songIndex of the given list, and that list becomes the new playlist. Nothing happens
	 * when the list is null or empty or the index is out of range. A local ".ai" file named after
	 * the title plays at once; otherwise the song is streamed, or a purchase is requested,
	 * following albumPurchased and the index.
	 */
	public void playSong(List<Tracks> playlist, int songIndex)
	{
		// Stored before the checks, so even an empty list replaces the playlist that next,
		// previous and completion use.
		this.playlist = playlist;
		
		if (this.playlist == null || this.playlist.size() == 0){
			return;
		}
		
		 // Check for song index out of bounds
        if ( songIndex < 0 || songIndex >= this.playlist.size() ) {
            // nothing to play
            return;
        }
        
        //Set singIndex
		NowPlaying.getInstance().setCurrentIndex(songIndex);
		
		// IOException and illegal state from local playback are caught and printed, and the
		// progress bar is then left as it was.
		try
		{	
			String name = "";

				// The loop only logs; name ends as the last regular file listed, and is passed to
				// streamSong.
				File sdCardRoot = Environment.getExternalStorageDirectory();
				File yourDir = new File(sdCardRoot + "/" + album);

				if (yourDir.exists() && yourDir.isDirectory()) {
					File[] files = yourDir.listFiles();

					for (File f : files) {
						if (f.isFile()) {
							name = f.getName();
						}
						Log.i("Filename", name);
					}
				}

				/***
				 * Checks for directory in sd card if directory exists check for
				 * file.else create directory for downloads.
				 */
				else {
					// The album folder is created on first play, so later lookups and downloads
					// have somewhere to go.
					File dir = new File(Environment.getExternalStorageDirectory()+ "/" + album + "/");
					Log.i("Dir new", dir.toString());
					dir.mkdir();
					getListOfFiles(dir.toString());
				}
				// In this branch the title comes from trackCollection1 at the current index, and
				// neither the album label nor the cover is updated.
				if (active == "1") 
				{
					String songTitle = trackCollection1.getTracks().get(NowPlaying.getInstance().getCurrentIndex())
							.getName();
					File dir = new File(Environment.getExternalStorageDirectory()
							+ "/" + album + "/");
					getListOfFiles(dir.toString());
					if (getListOfFiles(yourDir.toString()).contains(
							songTitle+ ".ai")) {

						// Local files are prepared synchronously on the main thread; reset is
						// needed first, because setDataSource fails on a player that already has a
						// source.
						mp.reset();
						mp.setDataSource(yourDir + "/" + songTitle + ".ai");
						mp.prepare();
						mp.start();
						
						songTitleLabel.setText(songTitle);
						btnPlay.setImageResource(R.drawable.btn_pause);
						updateProgressBar();
						
						
					} else {
						if(albumPurchased)
						{
							streamSong(trackCollection1.getTracks().get(NowPlaying.getInstance().getCurrentIndex()).getId(),name, new Runnable() {
								public void run() {
									songTitleLabel.setText(songTitle);
									btnPlay.setImageResource(R.drawable.btn_pause);
									updateProgressBar();
								}
							});
					
						}
						else
						{
							// Reached only when albumPurchased is false, so the inner test always
							// asks for the purchase, and only if billing is supported.
							if (BillingHelper.isBillingSupported()) {

								if (!albumPurchased) {
									BillingHelper.requestPurchase(this,"dabangg2_full_album");

								} else {
									streamSong(playlist.get(NowPlaying.getInstance().getCurrentIndex()).getId(),name, new Runnable() {
										public void run() {
											songTitleLabel.setText(songTitle);
											btnPlay.setImageResource(R.drawable.btn_pause);
											updateProgressBar();
										}
									});
									
								}
							}
						}  
					}
					
				} else 
				{
					// NowPlaying is filled before playback, so playerUI can restore the title,
					// album and cover on a later screen even when playback comes from a stream.
					NowPlaying.getInstance().setTitle(playlist.get(NowPlaying.getInstance().getCurrentIndex()).getName());
					NowPlaying.getInstance().setAlbum(playlist.get(NowPlaying.getInstance().getCurrentIndex()).getAlbum());
					NowPlaying.getInstance().setImageUrl(playlist.get(NowPlaying.getInstance().getCurrentIndex()).getImages().get("image").toString());
					imageLoader.displayImage( NowPlaying.getInstance().getImageUrl(), songThumbnail);
					File dir = new File(Environment.getExternalStorageDirectory()+ "/" + album + "/");
					getListOfFiles(dir.toString());
					// Lookup is by exact title: a title "Song" matches only a file named "Song.ai"
					// in the album folder.
					if (getListOfFiles(yourDir.toString()).contains(
							NowPlaying.getInstance().getTitle() + ".ai")) {
						mp.reset();
						mp.setDataSource(yourDir + "/" + NowPlaying.getInstance().getTitle() + ".ai");
						mp.prepare();
						mp.start();
						songTitleLabel.setText( NowPlaying.getInstance().getTitle() );
						songAlbumLabel.setText( NowPlaying.getInstance().getAlbum() );
						btnPlay.setImageResource(R.drawable.btn_pause);
						updateProgressBar();
					} else {
						if(albumPurchased)
						{
							streamSong(playlist.get(NowPlaying.getInstance().getCurrentIndex()).getId(),name, new Runnable() {
								public void run() {
									songTitleLabel.setText( NowPlaying.getInstance().getTitle() );
									songAlbumLabel.setText( NowPlaying.getInstance().getAlbum() );
									btnPlay.setImageResource(R.drawable.btn_pause);
									updateProgressBar();
								}
							});
							
						}
						else
						{
							// Without a purchase, index 0 is a free stream, and any other index
							// goes to billing.
							if(NowPlaying.getInstance().getCurrentIndex() == 0)
							{
								streamSong(playlist.get(NowPlaying.getInstance().getCurrentIndex()).getId(),name, new Runnable() {
									public void run() {
										songTitleLabel.setText(NowPlaying.getInstance().getTitle());
										songAlbumLabel.setText(NowPlaying.getInstance().getAlbum() );
										btnPlay.setImageResource(R.drawable.btn_pause);
										updateProgressBar();
									}
								});
								
							} else
							{
								if (BillingHelper.isBillingSupported()) {

									if (!albumPurchased) {
										BillingHelper.requestPurchase(this,"dabangg2_full_album");

									} else {
										streamSong(playlist.get(NowPlaying.getInstance().getCurrentIndex()).getId(),name, new Runnable() {
											public void run() {
												songTitleLabel.setText(NowPlaying.getInstance().getTitle()  );
												songAlbumLabel.setText(NowPlaying.getInstance().getAlbum() );
												btnPlay.setImageResource(R.drawable.btn_pause);
												updateProgressBar();
											}
										});
										
									}
								} 
							}		 
						}  
					}
				}

			// Runs as soon as playback is set up or queued, so a streamed song shows an empty bar
			// until its show callback starts the tick.
			songProgressBar.setProgress(0);
			songProgressBar.setMax(100);
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch(IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Asks the stream API for the song's url and prepares the player on the stream worker, so the
	 * main thread never waits on the network; show runs on the main thread once the song plays.
	 */
	private void streamSong(final String id, final String name, final Runnable show) {
		// The executor has a single thread, so requests run one after another in the order songs
		// were chosen, and a later song replaces an earlier one on the shared player.
		streams.execute(new Runnable() {
			public void run() {
				try {
					// Reset comes before the request, so the previous song stops as soon as this
					// task runs and not when the network answers.
					mp.reset();
					startPlay(id, name, mp3_id, mp3_ct_id);
					// Depends on startPlay having set responseString in this same task; after a
					// failed request it is empty.
					mp.setDataSource(VideoController.parse(responseString));
					mp.prepare();
					mp.start();
					// Views may only be touched on the main thread, so the label and icon update
					// is posted there. Any exception above is printed and show does not run.
					runOnUiThread(show);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns the names, not the paths, of files in folder whose text after the last dot is "ai".
	 * "Song.ai" is kept and "a.b.mp3" is dropped, since "mp3" is compared. A missing folder or an
	 * unreadable one gives an empty list, because listFiles then returns null.
	 */
	public static List<String> getListOfFiles(String folder) {
		File files = new File(folder);

		FileFilter filter = new FileFilter() {

			private final List<String> exts = Arrays.asList("ai");


			public boolean accept(File pathname) {
				String path = pathname.getPath();

				// With no dot, lastIndexOf gives -1, so the whole path is compared.
				String ext = path.substring(path.lastIndexOf(".") + 1);

				return (exts.contains(ext));
			}
		};

		File[] filesFound = files.listFiles(filter);
		List<String> r = new ArrayList<String>();
		if (filesFound != null && filesFound.length > 0) {
			for (File file : filesFound) {

				r.add(file.getName());
				Log.i("File List", file.getName());

			}
			return r;
		}

		else {

			return r;
		}

	}
	/**
	 * Starts a download of video_uri saved as songname + ".ai" in the album folder, creating the
	 * folder first if needed. If that file is already there, it only shows a toast and marks the
	 * current playlist entry as downloaded.
	 */
	public void createDir(String video_uri, String songname) {

		File sdCardRoot = Environment.getExternalStorageDirectory();
		File yourDir = new File(sdCardRoot + "/" + album + "/");

		if (yourDir.exists() && yourDir.isDirectory()) {

			getListOfFiles(yourDir.toString());

			if (getListOfFiles(yourDir.toString()).contains(
					songname + ".ai")) {
				Log.i("Song Success", songname);

				Toast.makeText(TrackActivity.this, "Song Already Contains",
						Toast.LENGTH_LONG).show();
				// Marks the entry at NowPlaying's current index, not one found by songname.
				playlist.get(NowPlaying.getInstance().getCurrentIndex()).setDownloaded(true);

			} else {
				// The AsyncTask must be executed from the main thread, which also shows and
				// updates its progress dialog.
				new DownloadFileAsync().execute(video_uri,songname);

			}

		} else {
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/" + album + "/");
			Log.i("Dir new", dir.toString());
			dir.mkdir();
			getListOfFiles(dir.toString());
			new DownloadFileAsync().execute(video_uri,songname);

		}

	}


		
	
	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar() {
		// The tick runnable is built once and reused, so removeCallbacks in the seek listeners and
		// onDestroy can find it.
		initTimer();
		mHandler.postDelayed(mUpdateTimeTask,100);        
	}	

	/**
	 * Null until the first updateProgressBar call; the same instance is kept for the life of this
	 * screen.
	 */
	private Runnable mUpdateTimeTask = null;
	
	private void initTimer()
	{
		if(mUpdateTimeTask == null)
		{
			durationstop=false;
			mUpdateTimeTask = new Runnable() {
				public void run() {

					// Every tick re-posts itself after 100 ms until the player is gone or
					// durationstop is set, and the exit dialog does both.
					if(mp!=null && !durationstop){

						if(mp.isPlaying()){
							// While playing, the labels show elapsed and total time and the bar
							// shows elapsed as a percentage of the 0 to 100 range that playSong
							// sets.
							long totalDuration = mp.getDuration();
							long currentDuration = mp.getCurrentPosition();

							// Displaying Total Duration time
							songTotalDurationLabel.setText(Utilities.milliSecondsToTimer(totalDuration));
							// Displaying time completed playing
							songCurrentDurationLabel.setText(Utilities.milliSecondsToTimer(currentDuration));

							// Updating progress bar
							int progress = Utilities.getProgressPercentage(currentDuration, totalDuration);
							songProgressBar.setProgress(progress);
						}else{
							// A paused or stopped player shows zero times but keeps the bar where
							// it was.
							songTotalDurationLabel.setText("00.00");
							songCurrentDurationLabel.setText("00.00");
						}
						// Running this thread after 100 milliseconds
						mHandler.postDelayed(this, 100);

					}


				}
			};
		}
	}

	/**
	 * The bar is only read when a drag ends, so changes during the drag are ignored.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

	}

	/**
	 * When user starts moving the progress handler
	 * */
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * When user stops moving the progress hanlder
	 * */
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The tick is stopped before seeking, so it cannot move the bar back while the new
		// position is being applied.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		// Converts the bar value back to milliseconds against the current song's duration, which
		// the player must have loaded.
		int currentPosition = Utilities.progressToTimer(seekBar.getProgress(), totalDuration);

		// forward or backward to certain seconds
		mp.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}


	/**
	 * Chooses what plays after a song ends: repeat plays the same index again, shuffle picks any
	 * index, and otherwise the next song plays, wrapping to 0 after the last. When albumPurchased
	 * is false and neither flag is set, a purchase is requested instead of moving on.
	 */
	public void onCompletion(MediaPlayer arg0) {

		
		// check for repeat is ON or OFF
		if(NowPlaying.getInstance().isRepeat()){
			// repeat is on play same song again
			playSong(playlist,NowPlaying.getInstance().getCurrentIndex());
		} else if(NowPlaying.getInstance().isShuffle()){
			// shuffle is on - play a random song
			Random rand = new Random();
			// Same range as the buttons: with 5 songs, nextInt(5) picks from 0 to 4, and the
			// current song can be picked again.
			NowPlaying.getInstance().setCurrentIndex(rand.nextInt((playlist.size() - 1 - 0) + 1) + 0); 				
			playSong(playlist,NowPlaying.getInstance().getCurrentIndex());
		} else{
			if (!albumPurchased )
			{
				BillingHelper.requestPurchase(this, "dabangg2_full_album");
				
			} else 
			if (NowPlaying.getInstance().getCurrentIndex()< (playlist.size() - 1)){
				NowPlaying.getInstance().setCurrentIndex( NowPlaying.getInstance().getCurrentIndex() + 1 );
				playSong(playlist,NowPlaying.getInstance().getCurrentIndex());
			}else{
				// play first song
				playSong(playlist, 0);
				// playSong already set index 0, so this repeats that.
				NowPlaying.getInstance().setCurrentIndex(0);
			}

		}


	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player outlives this screen; its timer stops here and starts again in the next one
		mHandler.removeCallbacks(mUpdateTimeTask);
		Log.i("Destroy", "release called");
	}

	/**
	 * The dialog cannot be cancelled by the user; only fetchTracks dismisses it.
	 */
	private void progressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Builds the auth value sent with each request: the MD5 digest of contentId, then
	 * storeFrontID, then key, as 32 lowercase hex characters. getBytes uses the platform charset.
	 * An empty string is returned if MD5 is not available.
	 */
	public static String md5(String contentId) {
		String text = contentId+storeFrontID+key;
		String rs = "";
		try {

			MessageDigest m = MessageDigest.getInstance("md5");
			m.update(text.getBytes());
			byte[] digest = m.digest();
			Log.i("MD5",bytesToHex(digest));
			rs = bytesToHex(digest);
		}

		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * Each byte becomes two lowercase hex characters, high half first; for example the byte 0xAF
	 * gives v = 175, 175 >>> 4 = 10 gives 'a' and 175 & 0x0F = 15 gives 'f', so "af".
	 */
	public static String bytesToHex(byte[] bytes) {
		final char[] hexArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };
		char[] hexChars = new char[bytes.length * 2];
		int v;
		for (int j = 0; j < bytes.length; j++) {
			// Masking with 0xFF turns negative bytes into 0 to 255, so the shift and the index
			// stay in range.
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}


	/**
	 * Entry point for a download: the resolved url and the song name go on to createDir.
	 */
	public void downloadAudio(String video_uri, String name) {

		createDir(video_uri,name);

	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0, the download dialog, is built; the dialog is kept in mProgressDialog so
		// onProgressUpdate can move its bar.
		switch (id) {
		case DownloadFileAsync.DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Downloading file..");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		default:
			return null;
		}
	}
	/**
	 * Turns a byte count into a whole percentage: 30,000,000 of 60,000,000 gives 50. The long cast
	 * keeps currentSize * 100 from overflowing int, and a totalSize of zero throws
	 * ArithmeticException.
	 */
	public static void updateProgress(int currentSize, int totalSize) {
		statusSize = Long.toString((long) currentSize * 100 / totalSize);
		finalSize = "" + totalSize;
		Log.i("file status", statusSize);
	}

	/**
	 * Posts the form for one stream request on the calling thread; streamSong calls it from its
	 * worker. On HTTP 200, the body lines are joined without separators into responseString, and
	 * the parsed url goes into videoUrl. Any other status or an exception leaves responseString
	 * empty.
	 */
	public void startPlay(String id, String name, String formatId, String ct_id) 
	{


		String video_uri = "http://api.audiostore.example/streaming/stream.php";
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("store_front_id","1"));
		params.add(new BasicNameValuePair("app_id","YOUR_APP_ID"));
		params.add(new BasicNameValuePair("content_id", id));
		params.add(new BasicNameValuePair("content_type_id", ct_id));//Passing 1 If Song Else 5 if its video
		params.add(new BasicNameValuePair("content_sub_type_id", formatId));
		params.add(new BasicNameValuePair("format","xml"));
		// Signed with md5 of the same content id, so a change to the id also changes the auth
		// value.
		params.add(new BasicNameValuePair("auth",md5(id)));

		// A request that fails or is refused leaves no answer, so the last song's url is not played again
		responseString = "";
		// name and formatId aside, ct_id chooses song or video; the caller passes the song pair.
		HttpPost method = new HttpPost();
		try {
			method.setURI(new URI(video_uri));
			method.setEntity(new UrlEncodedFormEntity(params));

			StringBuilder response = new StringBuilder();
			DefaultHttpClient httpClient = new DefaultHttpClient();

			// Remember to check for network state before making an http
			// request
			HttpResponse httpResponse = httpClient.execute(method);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Log.d("demo", "Url HTTP Get succeeded");

				HttpEntity messageEntity = httpResponse.getEntity();
				InputStream is = messageEntity.getContent();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String line;
				while ((line = br.readLine()) != null) {
					response.append(line);
				}
				
				responseString = response.toString();

				Log.i("responce String", responseString);
				videoUrl = VideoController.parse(response.toString());


				Log.i("Video String Url",videoUrl);


			}
		} catch (URISyntaxException e1) {

			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same request as startPlay, with the download app id and an extra streaming_app_id, always
	 * for songs. On HTTP 200, the parsed url is handed to downloadAudio under name; any other
	 * result does nothing beyond printing the exception.
	 */
	public void startDownlaod(String id, String name) 
	{

		String video_uri = "http://api.audiostore.example/streaming/stream.php";
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("store_front_id","1"));
		params.add(new BasicNameValuePair("app_id","YOUR_DOWNLOAD_APP_ID"));
		params.add(new BasicNameValuePair("content_id", id));
		params.add(new BasicNameValuePair("content_type_id", mp3_ct_id));//Passing 1 If Song Else 5 if its video
		params.add(new BasicNameValuePair("content_sub_type_id", mp3_id));
		params.add(new BasicNameValuePair("streaming_app_id","YOUR_STREAMING_APP_ID"));
		params.add(new BasicNameValuePair("format","xml"));
		params.add(new BasicNameValuePair("auth",md5(id)));

		HttpPost method = new HttpPost();
		try {
			method.setURI(new URI(video_uri));
			method.setEntity(new UrlEncodedFormEntity(params));

			StringBuilder response = new StringBuilder();
			DefaultHttpClient httpClient = new DefaultHttpClient();

			// Remember to check for network state before making an http
			// request
			HttpResponse httpResponse = httpClient.execute(method);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Log.d("demo", "Url HTTP Get succeeded");

				HttpEntity messageEntity = httpResponse.getEntity();
				InputStream is = messageEntity.getContent();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String line;
				while ((line = br.readLine()) != null) {
					response.append(line);
				}

				// Runs createDir on the calling thread, which shows a toast or starts the download
				// task.
				downloadAudio(VideoController.parse(response.toString()), name);


			}
		} catch (URISyntaxException e1) {

			e1.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Slides a view in from one parent width to the right over 300 ms, speeding up as it goes; the
	 * next three builders do the same for the other left and right slides.
	 */
	public static Animation inFromRightAnimation() {
		Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(300);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	public static Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(300);
		outtoLeft.setInterpolator(new AccelerateInterpolator());

		return outtoLeft;
	}

	public static Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(300);
		inFromLeft.setInterpolator(new AccelerateInterpolator());

		return inFromLeft;
	}

	public static Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(300);
		outtoRight.setInterpolator(new AccelerateInterpolator());

		return outtoRight; 
	}
	/**
	 * Slides a view up from 1.5 parent heights below its place, over 1000 ms.
	 */
	public static Animation inFromBottomAnimation() {
		Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				1.5f, Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(1000);
		inFromLeft.setInterpolator(new AccelerateInterpolator());


		return inFromLeft;
	}



	/**
	 * The back key steps the flipper back only from page 4; on any other page it goes to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			ViewFlipper t_ContentFlipper = ((ViewFlipper) findViewById(R.id.IntroFlipper));

			int child = t_ContentFlipper.getDisplayedChild();

			if (child == 4) {

				t_ContentFlipper.showPrevious();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * A successful banner needs nothing here; a failed one shows its error text as a short toast.
	 */
	@Override
	public void onReceiveAd(AdDownloaderInterface arg0,
			ReceivedBannerInterface receivedBanner) 
	{
		if (receivedBanner.getErrorCode() == ErrorCode.NO_ERROR)
		{
		}
		else
		{
			Toast.makeText(getBaseContext(), receivedBanner.getErrorMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Detaches the shared banner from its current parent so it can be added to another layout,
	 * since a view can have only one parent; the banner must have a parent when this is called.
	 */
	public static BannerView getView()
	{
		((ViewGroup)mBanner.getParent()).removeView(mBanner);
		return mBanner;
	}
	/**
	 * Looks the banner up again, so it matches the current layout, sets its ids and ad type, and
	 * starts a load with automatic reload.
	 */
	public void loadAds()
	{
		// The banner is a view: it is set up and loaded on the main thread
		Runnable Ads = new Runnable() {

			@Override
			public void run() {
				
				 
					mBanner= (BannerView) findViewById(R.id.BannerView);
					mBanner.setLocationUpdateEnabled(true);
					// The ids are stored as string resources and must hold plain integers, or
					// parseInt throws NumberFormatException.
					mBanner.getAdSettings().setPublisherId(Integer.parseInt(getResources().getString(R.string.smaato_PublisherID)));
					mBanner.getAdSettings().setAdspaceId(Integer.parseInt(getResources().getString(R.string.smaato_ADspaceID)));
					mBanner.getAdSettings().setAdType(AdType.ALL);
					mBanner.setBackgroundColor(Color.BLACK);
				mBanner.asyncLoadNewBanner();
				mBanner.setAutoReloadEnabled(true);
			}
		};
		runOnUiThread(Ads);
			
	}

	/**
	 * Asks before leaving; only "Yes" finishes the screen and shuts down the shared player.
	 */
	@Override 
	public void onBackPressed() {
		new AlertDialog.Builder(this) 
		.setMessage("Are you sure you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
				// Stopping the tick, releasing the player and setting it to null means the next
				// playerUI call builds a fresh player rather than using a released one.
				if (mp !=null) {
					durationstop=true;
					mp.stop();
					mp.release();
					mp=null;
					}			}
		})
		.setNegativeButton("No", null)
		.show();

	}

	/**
	 * Downloads a url to the album folder as name + ".ai", with a horizontal progress dialog. Call
	 * execute with the url first and the song name second.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		private static final int DIALOG_DOWNLOAD_PROGRESS = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the main thread before the background work starts, so the dialog and
			// mProgressDialog exist before the first progress update.
			showDialog(DIALOG_DOWNLOAD_PROGRESS);

		}

		@Override
		protected String doInBackground(String... aurl) {
			int count;
			File target = null;
			InputStream input = null;
			OutputStream output = null;

			try {

				// The target must resolve to a file directly or deeper inside the album folder: a
				// name such as "../x" resolves outside it and is refused before any network
				// access.
				File albumDir = new File(Environment.getExternalStorageDirectory(), album);
				target = new File(albumDir, aurl[1] + ".ai");
				if (!target.getCanonicalPath().startsWith(
						albumDir.getCanonicalPath() + File.separator)) {
					throw new IOException("Invalid file name: " + aurl[1]);
				}

				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				// -1 when the server sends no length, which turns off both the progress updates
				// and the short-transfer check below.
				int lenghtOfFile = conexion.getContentLength();
				input = new BufferedInputStream(url.openStream());
				output = new FileOutputStream(target);

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// A server that gives no length gets no progress
					if (lenghtOfFile > 0) {
						// Whole percentage of bytes read: 512 of 2048 gives 25. The long total
						// keeps the multiply from overflowing on large files.
						publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					}
					output.write(data, 0, count);

				}

				// A transfer that ends before its length is a failed download
				if (lenghtOfFile > 0 && total < lenghtOfFile) {
					throw new IOException("Download cut short: " + aurl[1]);
				}

				output.flush();
				output.close();
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A failed download closes its streams and removes what it wrote: it is no saved song
				for (Closeable stream : new Closeable[] { input, output }) {
					try {
						if (stream != null) stream.close();
					} catch (IOException closing) {
					}
				}
				// A non-null output means the file was created, so the partial file is removed and
				// no later lookup mistakes it for a saved song.
				if (output != null) {
					target.delete();
				}
			}
			return null;

		}

		/**
		 * Runs on the main thread with the percentage string published from doInBackground.
		 */
		protected void onProgressUpdate(String... progress) {
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));

		}
		

		/**
		 * Dismisses the dialog whether the download succeeded or failed, since doInBackground
		 * always returns null.
		 */
		@Override
		protected void onPostExecute(String unused) {

			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
		}
	}

	/**
	 * Holds the playback state shared by every instance of the screen: current index, cover url,
	 * title, album, and the repeat and shuffle flags. Values live as long as the process, so a
	 * rebuilt screen can restore its controls from them.
	 */
	static class NowPlaying{
		private int currentIndex;
		private String imageUrl;
		private String title;
		private String album;
		private boolean repeat;
		private boolean shuffle;
		
		private static NowPlaying _this;
		
		private NowPlaying(){}
		
		/**
		 * Lazily creates one instance on first call; the check is not synchronized, so callers are
		 * expected to use it from the main thread.
		 */
		public static NowPlaying getInstance()
		{
			if (_this == null)
			{
				_this = new NowPlaying();
			}
			
			return _this;
		}
		
		/* Title */
		public void setTitle(String title)
		{
			this.title = title;
		}
		public String getTitle()
		{
			return title;
		}
		
		/* Album */
		public void setAlbum(String album)
		{
			this.album = album;
		}
		public String getAlbum()
		{
			return album;
		}
		
		/* Current Index */
		public void setCurrentIndex(int currentIndex)
		{
			this.currentIndex = currentIndex;
		}
		
		public int getCurrentIndex()
		{
			return currentIndex;
		}
		
		/* Image Url */
		public void setImageUrl(String imageUrl)
		{
			this.imageUrl = imageUrl;
		}
		
		public String getImageUrl()
		{
			return imageUrl;
		}
		
		/* Repeat */
		public void setRepeat(boolean repeat)
		{
			this.repeat = repeat;
		}
		
		public boolean isRepeat()
		{
			return repeat;
		}
		
		/* Shuffle */
		public void setShuffle(boolean shuffle)
		{
			this.shuffle = shuffle;
		}
		public boolean isShuffle()
		{
			return shuffle;
		}
	}
}
