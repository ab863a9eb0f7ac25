package com.ixtania.rambhaktisagar;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class color {
        /** 透明色 */
        public static final int transparent=0x7f050000;
        public static final int twitli_version=0x7f050001;
        /** 背景 */
        public static final int background=0x7f050002;
        /** 前景 */
        public static final int foreground=0x7f050003;
        public static final int status_120=0x7f050004;
        public static final int status_130=0x7f050005;
        public static final int status_135=0x7f050006;
        /** 对话框背景色 */
        public static final int dialog_background=0x7f050007;
        /** 列表背景 */
        public static final int list_background=0x7f050008;
        public static final int status=0x7f050009;
        /** 通用分隔线颜色 */
        public static final int separator=0x7f05000a;
        /** 通用菜单分隔线颜色 */
        public static final int menu_separator=0x7f05000b;
        /** 日期文本 */
        public static final int date_text=0x7f05000c;
        /** 消息文本 */
        public static final int message_text=0x7f05000d;
        /** 用户栏文本 */
        public static final int user_text=0x7f05000e;
        /** 编辑栏文本 */
        public static final int edit_text=0x7f05000f;
        /** 用户背景色--正常时 */
        public static final int user_background=0x7f050010;
        /** 用户背景色--获得焦点时 */
        public static final int user_background_focus=0x7f050011;
        /** 用户背景色--按下时 */
        public static final int user_background_pressed=0x7f050012;
        /** 消息缩略图背景 */
        public static final int picture_background=0x7f050015;
        /** 消息文本背景 */
        public static final int text_background=0x7f050014;
        /** 日期列表背景 */
        public static final int date_background=0x7f050013;
        /** 普通文本 */
        public static final int text=0x7f050016;
        public static final int spinner_text=0x7f050017;
        public static final int button_text=0x7f050018;
        /** 消息缩略图边框色 */
        public static final int stroke=0x7f050019;
        /** 状态文本 */
        public static final int status_text=0x7f05001a;
        public static final int orange=0x7f05001b;
        public static final int orange_light=0x7f05001c;
        public static final int white=0x7f05001e;
        public static final int black=0x7f05001d;
        public static final int link=0x7f05001f;
        public static final int listSelector=0x7f050020;
        /** 标题行背景 */
        public static final int title_background=0x7f050021;
        /** 分隔线 */
        public static final int divider=0x7f050022;
        /** 转推 */
        public static final int retweeted=0x7f050023;
        /** 转推来源 */
        public static final int retweetedby=0x7f050024;
        public static final int gray3=0x7f050025;
        /** 红色 */
        public static final int red=0x7f050026;
        public static final int media_controller_text_color=0x7f050027;
        /** 媒体控制条背景色 */
        public static final int media_controller_bg_color=0x7f050028;
        /** 播放条背景 */
        public static final int seekbar_bg=0x7f050029;
        /** 播放条进度 */
        public static final int seekbar_progress=0x7f05002a;
        /** 播放条二级进度 */
        public static final int seekbar_sec_progress=0x7f05002b;
    }
    public static final class dimen {
        /** 主播放器高度 */
        public static final int player_height=0x7f060000;
        /** 主播放器专辑图片宽度 */
        public static final int player_thumb_width=0x7f060001;
        /** 主播放器专辑图片高度 */
        public static final int player_thumb_height=0x7f060002;
        public static final int player_btn_prev_width=0x7f060003;
        public static final int player_btn_prev_height=0x7f060004;
        /** 播放条播放按钮大小 */
        public static final int player_btn_play_width=0x7f060005;
        public static final int player_btn_play_height=0x7f060006;
        /** 播放条下一个按钮大小 */
        public static final int player_btn_next_width=0x7f060007;
        public static final int player_btn_next_height=0x7f060008;
        /** 播放条随机播放按钮大小 */
        public static final int player_btn_shuffle_width=0x7f060009;
        public static final int player_btn_shuffle_height=0x7f06000a;
        /** 播放条循环播放按钮大小 */
        public static final int player_btn_repeat_width=0x7f06000b;
        public static final int player_btn_repeat_height=0x7f06000c;
        public static final int btn_left_margin=0x7f06000d;
        public static final int splash_songbtn_width=0x7f06000e;
        public static final int splash_songbtn_height=0x7f06000f;
        public static final int splash_bottom_margin=0x7f060010;
        public static final int menu_info_dimen=0x7f060011;
        public static final int menu_info_left=0x7f060012;
        public static final int menu_info_top=0x7f060013;
        public static final int song_title_width=0x7f060014;
        public static final int song_title_height=0x7f060015;
        public static final int titlebar_height=0x7f060016;
        public static final int title_text_size=0x7f060017;
        public static final int artistname_text_size=0x7f060018;
        public static final int photo_vert_space=0x7f060019;
        public static final int photo_horz_space=0x7f06001a;
        public static final int photo_column_width=0x7f06001b;
    }
    public static final class drawable {
        public static final int about_btn=0x7f020000;
        public static final int about_btn_selected=0x7f020001;
        public static final int adele=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int bg2=0x7f020004;
        public static final int border=0x7f020005;
        public static final int btn_about=0x7f020006;
        public static final int btn_backward=0x7f020007;
        public static final int btn_fav=0x7f020008;
        public static final int btn_forward=0x7f020009;
        public static final int btn_info=0x7f02000a;
        public static final int btn_media_player=0x7f02000b;
        public static final int btn_media_player_disabled=0x7f02000c;
        public static final int btn_media_player_disabled_selected=0x7f02000d;
        public static final int btn_media_player_pressed=0x7f02000e;
        public static final int btn_media_player_selected=0x7f02000f;
        public static final int btn_next=0x7f020010;
        public static final int btn_pause=0x7f020011;
        public static final int btn_photo=0x7f020012;
        public static final int btn_play=0x7f020013;
        public static final int btn_playlist=0x7f020014;
        public static final int btn_previous=0x7f020015;
        public static final int btn_repeat=0x7f020016;
        public static final int btn_repeat_focused=0x7f020017;
        public static final int btn_share=0x7f020018;
        public static final int btn_shuffle=0x7f020019;
        public static final int btn_shuffle_focused=0x7f02001a;
        public static final int btn_song=0x7f02001b;
        public static final int btn_video=0x7f02001c;
        public static final int close=0x7f02001d;
        public static final int download_btn=0x7f02001e;
        public static final int favorites_icon=0x7f02001f;
        public static final int favorites_icon_selected=0x7f020020;
        public static final int favorites_off=0x7f020021;
        public static final int favorites_on=0x7f020022;
        public static final int favourite_icon=0x7f020023;
        public static final int favourite_icon_on=0x7f020024;
        public static final int gradient_bg=0x7f020025;
        public static final int gradient_bg_hover=0x7f020026;
        public static final int greengradient=0x7f020027;
        public static final int header=0x7f020028;
        public static final int ic_launcher=0x7f020029;
        public static final int ic_title_export_default=0x7f02002a;
        public static final int ic_title_home_default=0x7f02002b;
        public static final int ic_title_share_default=0x7f02002c;
        public static final int icon=0x7f02002d;
        public static final int icon_down=0x7f02002e;
        public static final int icon_fav=0x7f02002f;
        public static final int img_btn_backward=0x7f020030;
        public static final int img_btn_backward_pressed=0x7f020031;
        public static final int img_btn_forward=0x7f020032;
        public static final int img_btn_forward_pressed=0x7f020033;
        public static final int img_btn_next=0x7f020034;
        public static final int img_btn_next_pressed=0x7f020035;
        public static final int img_btn_pause=0x7f020036;
        public static final int img_btn_pause_pressed=0x7f020037;
        public static final int img_btn_play=0x7f020038;
        public static final int img_btn_play_pressed=0x7f020039;
        public static final int img_btn_playlist=0x7f02003a;
        public static final int img_btn_playlist_pressed=0x7f02003b;
        public static final int img_btn_previous=0x7f02003c;
        public static final int img_btn_previous_pressed=0x7f02003d;
        public static final int img_btn_repeat=0x7f02003e;
        public static final int img_btn_repeat_pressed=0x7f02003f;
        public static final int img_btn_shuffle=0x7f020040;
        public static final int img_btn_shuffle_pressed=0x7f020041;
        public static final int img_seekbar_bg=0x7f020042;
        public static final int img_seekbar_progress=0x7f020043;
        public static final int img_seekbar_progress_blue=0x7f020044;
        public static final int info_btn=0x7f020045;
        public static final int info_btn_selected=0x7f020046;
        public static final int list_selector=0x7f020047;
        public static final int loading_image=0x7f020048;
        public static final int media_button_background=0x7f020049;
        public static final int pause_icon=0x7f02004a;
        public static final int photos_btn=0x7f02004b;
        public static final int photos_btn_selected=0x7f02004c;
        public static final int photos_header=0x7f02004d;
        public static final int play_icon=0x7f02004e;
        public static final int player_bar=0x7f02004f;
        public static final int popup_bg=0x7f020050;
        public static final int popup_bg_copy=0x7f020051;
        public static final int popup_bg_copy_new=0x7f020052;
        public static final int seek_handler=0x7f020053;
        public static final int seekbar_progress=0x7f020054;
        public static final int seekbar_progress_bg=0x7f020055;
        public static final int seekbarcolors=0x7f020056;
        public static final int share_btn=0x7f020057;
        public static final int share_btn_selected=0x7f020058;
        public static final int song_btn=0x7f020059;
        public static final int song_btn_selected=0x7f02005a;
        public static final int songs_header=0x7f02005b;
        public static final int songs_off=0x7f02005c;
        public static final int songs_on=0x7f02005d;
        public static final int splash=0x7f02005e;
        public static final int tab_bar=0x7f02005f;
        public static final int thumb=0x7f020060;
        public static final int title_header=0x7f020061;
        public static final int track_info_bg=0x7f020062;
        public static final int videos_btn=0x7f020063;
        public static final int videos_btn_selected=0x7f020064;
        public static final int videos_header=0x7f020065;
        public static final int class_zero_background=0x7f020066;
        public static final int screen_background_black=0x7f020067;
        public static final int transparent_background=0x7f020068;
    }
    public static final class id {
        public static final int bannerMidView=0x7f090000;
        public static final int skipButton=0x7f090001;
        public static final int VideoBannerView=0x7f090004;
        public static final int progressbar=0x7f090003;
        public static final int coverflowSwitcher=0x7f090002;
        public static final int workoutContentViewFlipper=0x7f090006;
        public static final int workoutlist=0x7f090007;
        public static final int detailFragment=0x7f090009;
        public static final int profileContentViewFlipper=0x7f09000a;
        public static final int fragment_container=0x7f090008;
        public static final int IntroFlipper=0x7f090033;
        public static final int Adlayout=0x7f090036;
        public static final int BannerView=0x7f090037;
        public static final int fav_layout=0x7f090035;
        public static final int favbtn=0x7f090032;
        public static final int trackbtn=0x7f090031;
        public static final int tabs=0x7f090030;
        public static final int tt=0x7f09002e;
        public static final int hh=0x7f09002f;
        public static final int mplayer=0x7f09002d;
        public static final int share=0x7f09002c;
        public static final int header=0x7f09002b;
        public static final int textView1=0x7f090029;
        public static final int textView2=0x7f09002a;
        public static final int popup=0x7f090028;
        public static final int repShu=0x7f090025;
        public static final int btnNext=0x7f09001f;
        public static final int songAlbum=0x7f09001b;
        public static final int btnPlay=0x7f09001e;
        public static final int title=0x7f090019;
        public static final int songTitle=0x7f09001a;
        public static final int songTotalDurationLabel=0x7f090024;
        public static final int btnShuffle=0x7f090027;
        public static final int thumbnail=0x7f090017;
        public static final int songThumbnail=0x7f090018;
        public static final int btnPrevious=0x7f09001d;
        public static final int songProgressBar=0x7f090020;
        public static final int btnRepeat=0x7f090026;
        public static final int timerDisplay=0x7f090022;
        public static final int two=0x7f090021;
        public static final int songCurrentDurationLabel=0x7f090023;
        public static final int player_footer_bg=0x7f09001c;
        public static final int videos=0x7f090015;
        public static final int pager=0x7f090016;
        public static final int song=0x7f090014;
        public static final int menutab=0x7f090013;
        public static final int llist=0x7f090010;
        public static final int infotab=0x7f090011;
        public static final int btnInfo=0x7f090012;
        public static final int star=0x7f09000f;
        public static final int artistname=0x7f09000e;
        public static final int logo=0x7f09000c;
        public static final int label=0x7f09000d;
        public static final int favlist=0x7f09000b;
        public static final int article=0x7f090005;
        public static final int abouttext=0x7f09003b;
        public static final int songhead=0x7f090038;
        public static final int trackslist=0x7f090039;
        public static final int videoslist=0x7f09003a;
        public static final int track_list=0x7f090034;
        public static final int grid_layout=0x7f090040;
        public static final int full_layout=0x7f090041;
        public static final int wallpaperslist=0x7f09003f;
        public static final int loading=0x7f09003e;
        public static final int full_image_view=0x7f09003d;
        public static final int surface_view=0x7f09003c;
    }
        
    public static final class layout {
        public static final int adv_mid_screen=0x7f030000;
        public static final int adv_screen=0x7f030001;
        public static final int article_view=0x7f030002;
        public static final int audio_content=0x7f030003;
        public static final int bg_player_footer=0x7f030004;
        public static final int bg_player_header=0x7f030005;
        public static final int containerone=0x7f030006;
        public static final int detailfragment=0x7f030007;
        public static final int fav=0x7f030008;
        public static final int fav_list=0x7f030009;
        public static final int list_layout=0x7f03000a;
        public static final int main=0x7f03000b;
        public static final int pagerlayout=0x7f03000c;
        public static final int player=0x7f03000d;
        public static final int playlist=0x7f03000e;
        public static final int playlist_item=0x7f03000f;
        public static final int popup_layout=0x7f030010;
        public static final int rounded_corner=0x7f030011;
        public static final int splash_screen=0x7f030012;
        public static final int tracklayout=0x7f030013;
        public static final int tracks_list=0x7f030014;
        public static final int video_list=0x7f030015;
        public static final int videolayout=0x7f030016;
        public static final int videoplayer=0x7f030017;
        public static final int wallpaper_full=0x7f030018;
        public static final int wallpaper_grid=0x7f030019;
        public static final int wallpaper_list=0x7f03001a;
        public static final int wallpaperlayout=0x7f03001b;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int hello=0x7f070000;
        public static final int some_title=0x7f070002;
        public static final int smaato_PublisherID=0x7f070003;
        public static final int smaato_ADspaceID=0x7f070004;
    }
    public static final class style {
        public static final int headertext=0x7f080000;
        public static final int overlaytext=0x7f080001;
        public static final int MyCustomProgressStyle=0x7f080002;
        public static final int MyTheme=0x7f080003;
        public static final int LightTabWidget=0x7f080004;
        public static final int MediaButton = 0x7f080005;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
             @see #com_admob_android_ads_AdView_backgroundColor
             @see #com_admob_android_ads_AdView_keywords
             @see #com_admob_android_ads_AdView_primaryTextColor
             @see #com_admob_android_ads_AdView_refreshInterval
             @see #com_admob_android_ads_AdView_secondaryTextColor
         */
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /** <p>This symbol is the offset where the {@link com.ixtania.rambhaktisagar.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        /** <p>This symbol is the offset where the {@link com.ixtania.rambhaktisagar.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        /** <p>This symbol is the offset where the {@link com.ixtania.rambhaktisagar.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        /** <p>This symbol is the offset where the {@link com.ixtania.rambhaktisagar.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_keywords=3;
        /** <p>This symbol is the offset where the {@link com.ixtania.rambhaktisagar.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
        */
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
    };
}
