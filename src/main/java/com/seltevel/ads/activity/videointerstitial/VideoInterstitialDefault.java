/*
 * Shows a full-screen video ad. It plays the ad's video in an ExoPlayer view, counts down until a
 * close button may appear, and replaces the video with a static end screen that shows the ad image
 * when the video ends or decoding stalls. onCreate reads links, sizes and tracking links from
 * ad_model, inflates the layout and prepares the player paused; onStart lets it play. The progress
 * loop starts only once the player reports READY. It runs on a main-thread Handler, sums
 * wall-clock play time into elapsed_time, and from that drives the progress bar, countdown, close
 * button and stall check. Another ad format can run through this activity by overriding the
 * protected hooks for format number, links, close delay and callbacks. closeAd runs once, from a
 * close tap, back press or onDestroy; it sends the close event, releases the player and deletes
 * the files at link_to_image and link_to_video.
 */
package com.seltevel.ads.activity.videointerstitial;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.seltevel.R;
import com.seltevel.ads.TutoAds;
import com.seltevel.ads.activityfactory.InterstitialVideoFactory;
import com.seltevel.ads.activityfactory.StaticFactory;
import com.seltevel.events.EventDispatcher;
import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.FileUtils;
import com.seltevel.utils.Logger;

import java.util.List;

public class VideoInterstitialDefault extends VideoInterstitial {
    /**
     * Built in initPlayer and released by the render-issue check, by finish and by closeAd.
     */
    private SimpleExoPlayer player;
    private RelativeLayout root_layout;
    private PlayerView player_view;
    private Bitmap ad_image;
    /**
     * Milliseconds of wall-clock time counted while not paused, summed tick by tick in the
     * progress loop. It is compared with allow_to_close_after and kept in the saved state across
     * recreation.
     */
    private double elapsed_time;
    /**
     * Wall-clock time of the last loop tick. Each playing tick adds the gap since then to
     * elapsed_time; paused ticks only move it forward, so time spent paused is never added.
     */
    private long ad_last_update_timestamp;
    /**
     * Paused ticks counted while the app is in the foreground; reaching KILL_COUNTER ends the ad
     * with an error. Both onPause and onResume reset it to 0.
     */
    private int current_kill_count;
    /**
     * Copied once from Data in onCreate. Only when it is true do onPause and onResume mute, save
     * and restore the player.
     */
    private boolean supports_hardware_codecs;
    private String link_to_video,link_to_image;
    private boolean saving_instance;

    /**
     * Bundle keys written in onSaveInstanceState and read once, on the first READY after
     * recreation.
     */
    private final String KEY_PLAYER_CURRENT_POSITION="interstitial_video_player_current_position";
    private final String KEY_PLAYER_ELAPSED_TIME="interstitial_video_elapsed_time";
    private Bundle saved_instance;
    /**
     * Makes closeAd run only once and stops both branches of the video progress loop from
     * rescheduling.
     */
    private boolean closed = false;
    private Handler handler;
    /**
     * paused is written only by onPause and onResume, and the progress loops read it on every
     * tick.
     */
    private Boolean footer_visible,completed,closeable,paused;
    /**
     * Captured in onPause. On a first onResume with no earlier pause, the player seeks to 0 at
     * volume 1, because the field defaults are 0 and 1f.
     */
    private long paused_position;
    private float paused_volume;
    private TextView progress_text;
    private ImageView footer_bar,btn_install,btn_close_video,loader;
    private TextView install_text;
    private ProgressBar progress_bar;
    private int duration,video_width,video_height;
    /**
     * Milliseconds before closing is allowed. The 5000 default is replaced by getCloseDelay in
     * onCreate and capped at the video's duration on READY; a value of 0 lets the close button
     * show at the first check.
     */
    private long allow_to_close_after=5000;
    /**
     * Ensures the loader is hidden at most once, however many ticks call deinitializeLoader.
     */
    private Boolean loader_deinitialized;
    /**
     * Ensures the saved position is applied once. Later READY states, such as the one that can
     * follow that seek, do not seek again.
     */
    private boolean restored_video_position=false;

    /**
     * The order of steps matters: setFormatLinks runs after the default links so its values win,
     * initPlayer needs root_layout, and the findViewById calls work only after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the player listener: the saved position can only be applied once the player
        // reaches READY, not here.
        saved_instance=savedInstanceState;
        // Both progress runnables update views, so they are posted to the main looper.
        handler= new Handler(Looper.getMainLooper());
        footer_visible=true;
        completed=false;
        closeable=false;
        loader_deinitialized=false;
        paused_volume=1f;
        elapsed_time=0;
        supports_hardware_codecs= Data.supports_hardware_codecs;
        link_to_video=ad_model.getVideoLink();
        link_to_image=ad_model.getImageLink();
        url_store=ad_model.getClickThroughVideoInterstitialLink();
        url_web=ad_model.getClickThroughAlternativeVideoInterstitialLink();
        duration=ad_model.getVideoDuration();
        allow_to_close_after= getCloseDelay();
        event_impression=ad_model.getVastModel().getImpressionVideoInterstitialLink();
        event_open=ad_model.getTracker().getEventLink("open");
        event_close=ad_model.getTracker().getEventLink("close");
        event_error=ad_model.getTracker().getEventLink("base_ad_error");
        event_click=ad_model.getVastModel().getClickVideoInterstitialTrackingLink();
        event_video_start=ad_model.getTracker().getEventLink("start");
        event_video_first_quartile=ad_model.getTracker().getEventLink("firstQuartile");
        event_video_midpoint=ad_model.getTracker().getEventLink("midpoint");
        event_video_third_quartile=ad_model.getTracker().getEventLink("thirdQuartile");
        event_video_completed=ad_model.getTracker().getEventLink("complete");
        event_video_pause=ad_model.getTracker().getEventLink("pause");
        event_video_mute=ad_model.getTracker().getEventLink("mute");
        event_video_fullscreen=ad_model.getTracker().getEventLink("fullscreen");
        video_height=ad_model.getVideoHeight();
        video_width=ad_model.getVideoWidth();
        referrer=ad_model.getVastModel().getReferrerVideoInterstitial();
        setFormatLinks();
        initLayout();
        // After an out-of-memory failure the layout is missing; the activity only finishes.
        if (root_layout == null) return;
        initPlayer();
        setContentView(root_layout);
        progress_bar=findViewById(R.id.interstitial_video_default_progress_bar);
        progress_text=findViewById(R.id.interstitial_video_default_progress_text);
        footer_bar=findViewById(R.id.interstitial_video_default_footer_bar);
        btn_install=findViewById(R.id.interstitial_video_default_btn_install);
        install_text=findViewById(R.id.interstitial_video_default_install_text);
        btn_close_video=findViewById(R.id.interstitial_video_default_btn_close_wo_b);
        loader=findViewById(R.id.interstitial_video_default_loader);
        btn_close_video.setVisibility(View.INVISIBLE);
        btn_close_video.setClickable(false);
        progress_bar.setProgress(0);
        progress_text.setText("");
        // The first loop tick adds the time since this point. While the player position is still
        // 0, the loop resets elapsed_time, so startup buffering is not counted.
        ad_last_update_timestamp=System.currentTimeMillis();
        // The image is decoded in the background for the end screen; showEndScreen decodes it
        // itself if this has not finished.
        decodeAdImage();
        startObjPulsate(btn_install);
        startObjPulsate(install_text);

        String cta_text=ad_model.getCTAButtonText();
        // The layout's own button text stays unless the model supplies a non-empty one.
        if(cta_text!=null && !cta_text.isEmpty()) install_text.setText(cta_text);


        // Impression and open are tracked only on first creation, not when the activity is
        // recreated from saved state.
        if(savedInstanceState==null){
            trackEvent(CONST_EVENT_IMPRESSION,getAdFormat());
            trackEvent(CONST_EVENT_OPEN,getAdFormat());
        }
    }

    /**
     * Format 3, video interstitial. The rewarded video plays through this activity as format 2,
     * with its own links, close delay and callbacks.
     */
    protected int getAdFormat() {
        return 3;
    }

    /** The video interstitial's links are the ones set in onCreate; a format with others sets them here. */
    protected void setFormatLinks() {
    }

    /**
     * Close delay in milliseconds. A value of 0 lets the close button show on the first READY.
     */
    protected long getCloseDelay() {
        return TutoAds.video_interstitial_duration;
    }

    /** Sent as the close button appears. */
    protected void sendCompletedEvent() {
        EventDispatcher.videoInterstitialCompleted();
    }

    /** Sent once the video has played to its end; the video interstitial sends nothing more. */
    protected void sendVideoEndedEvent() {
    }

    /**
     * Called from closeAd, and only when the state is not being saved.
     */
    protected void sendClosedEvent() {
        EventDispatcher.videoInterstitialClosed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set until the ad resumes, so a closeAd while the state is saved skips tracking and file
        // deletion.
        saving_instance=true;
        // Position and elapsed time are saved only while a player exists. The listener restores
        // them on the first READY.
        if(player!=null){
            outState.putLong(KEY_PLAYER_CURRENT_POSITION,player.getContentPosition());
            outState.putDouble(KEY_PLAYER_ELAPSED_TIME,elapsed_time);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initPlayer leaves playWhenReady false, so playback first starts here. Coming back to a
        // started activity also resumes it here.
        if(player!=null){
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Hides the loader once the player position has moved past 0, meaning playback has really
     * begun. It is called on every tick and on READY.
     */
    private void deinitializeLoader(){
        if (!loader_deinitialized){
            if (loader!=null && player!=null && player.getContentPosition()>0){
                loader_deinitialized=true;
                loader.setClickable(false);
                loader.setFocusable(false);
                loader.setVisibility(ImageView.INVISIBLE);
            }
        }
    }

    /**
     * Shows the close button once elapsed_time exceeds the delay, or at once when the delay is 0.
     * For example, with a 5000 ms delay, 5100 ms shows it while exactly 5000 ms does not. Setting
     * closeable makes it run only once, and setting completed lets the back key and the close tap
     * work.
     */
    private void tryShowCloseButton(){
        if ((allow_to_close_after<elapsed_time||allow_to_close_after==0) && !closeable){
            sendCompletedEvent();
            progress_text.setVisibility(View.INVISIBLE);
            btn_close_video.setVisibility(View.VISIBLE);
            btn_close_video.setClickable(true);
            closeable=true;
            completed=true;
        }

    }

    /**
     * Main progress loop, started on READY. While paused it ticks every 1000 ms and only keeps the
     * timestamp current. While playing it ticks every 100 ms: it adds elapsed time, checks for a
     * stall, and updates the bar and countdown.
     */
    Runnable update_video_ad_progress= new Runnable() {
        @Override
        public void run() {
                if(player!=null) {
                    if (paused) {
                        ad_last_update_timestamp = System.currentTimeMillis();
                        // Ticks while the app is in the background do not count toward the kill
                        // limit; only a foreground pause that lasts too long ends the ad.
                        if(Data.inForeground(getApplicationContext())) {
                            if (current_kill_count >= KILL_COUNTER) {
                                EventDispatcher.sendErrorEvent(getAdFormat(),"Failed to resume");
                                finish();
                                return;
                            } else {
                                current_kill_count++;
                            }
                        }
                        // A closed ad pauses as it finishes; the loop ends with it.
                        if(!closed) handler.postDelayed(this, 1000);

                    } else {
                        tryShowCloseButton();
                        deinitializeLoader();

                        if(!paused) elapsed_time += System.currentTimeMillis() - ad_last_update_timestamp;
                        ad_last_update_timestamp = System.currentTimeMillis();
                        // A position of 0 means playback has not begun yet or has restarted, so
                        // time counted so far is dropped.
                        if (player.getContentPosition() == 0) elapsed_time = 0;


                        // When more than 5 s of wall time has passed but the player position is
                        // under 35% of it, decoding is treated as stalled. For example, 6000 ms
                        // elapsed with the position under 2100 ms trips it. The player is released,
                        // this loop stops rescheduling itself and the end screen, which can be
                        // closed, takes the video's place.
                        if (videoHasRenderIssue(elapsed_time, player.getContentPosition())) {
                            elapsed_time = 0;
                            player.release();
                            showEndScreen();
                            return;
                        }

                        // Progress is elapsed time as a share of the delay, scaled to 0–1000 and
                        // clamped. For example, 2500 ms of a 5000 ms delay sets 500, and 7000 ms
                        // stays at 1000.
                        if (elapsed_time > 0) {
                            double v = (elapsed_time / allow_to_close_after) * 1000;
                            if (v >= 1000) v = 1000;
                            progress_bar.setProgress((int) v);
                            progress_text.setText(timeLeft(elapsed_time));
                        }
                        if(!closed) handler.postDelayed(this,100);

                    }
                }

        }

    };

    /**
     * Countdown loop that runs on time alone, without checking the player. Once elapsed_time
     * reaches the delay it calls showCloseButton and stops. While paused it ticks every 100 ms.
     */
    Runnable update_interstitial_ad_progress= new Runnable() {
        @Override
        public void run() {

            if(paused){
                ad_last_update_timestamp=System.currentTimeMillis();
                if(Data.inForeground(getApplicationContext())) {
                    if (current_kill_count >= KILL_COUNTER) {
                        EventDispatcher.sendErrorEvent(getAdFormat(),"Failed to resume");
                        finish();
                        return;
                    } else {
                        current_kill_count++;
                    }
                }

                handler.postDelayed(this,100);
                return;
            }

            elapsed_time+=System.currentTimeMillis()-ad_last_update_timestamp;
            ad_last_update_timestamp=System.currentTimeMillis();
            double per_shown=elapsed_time/allow_to_close_after;
            int per=(int)(per_shown*1000);
            progress_bar.setProgress(per);
            // Adding 1000 before the integer division rounds the shown seconds up in most cases.
            // For example, with a 5000 ms delay and 3200 ms elapsed, (5000 − 3200 + 1000) / 1000 =
            // 2.8, which is shown as 2.
            progress_text.setText(String.valueOf((int)
                    ((allow_to_close_after-elapsed_time+1000)/1000)));

            if(per_shown>=1){
                showCloseButton();
            }else{
                handler.postDelayed(this,100);
            }


        }

    };

    /**
     * Keeps the screen on while the ad shows and inflates the layout that InterstitialVideoFactory
     * picks for ad_model. On OutOfMemoryError it sends an error event and finishes, leaving
     * root_layout null.
     */
    private void initLayout(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            root_layout = ((RelativeLayout) inflater.inflate(InterstitialVideoFactory.getLayoutID(this,ad_model), null));
        } catch (OutOfMemoryError e) {
            EventDispatcher.sendErrorEvent(getAdFormat(),"initLayout: Out Of Memory Exception");
            this.finish();
        }

    }

    /**
     * Builds the player and a control-less PlayerView sized to the video, then loads link_to_video
     * through a default data source and extractors. It prepares the player without starting it;
     * the listener reacts only to READY, ENDED and errors.
     */
    private void initPlayer(){
        player= new SimpleExoPlayer.Builder(this).build();
        player_view=new PlayerView(this);
        recalculateVideoFrame(player_view);
        player_view.setUseController(false);
        player_view.setPlayer(player);
        // Index 0 puts the video behind every view from the inflated layout, so the overlay,
        // footer and buttons stay on top.
        root_layout.addView(player_view,0);
        String user_agent=Util.getUserAgent(this,"PlayerInfo");
        DataSource.Factory dataSource=new DefaultDataSourceFactory(this,user_agent);
        MediaItem m = MediaItem.fromUri(Uri.parse(link_to_video));
        MediaSource mediaSource= new DefaultMediaSourceFactory(dataSource,  new DefaultExtractorsFactory())
                .createMediaSource(m);


        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Playing to the end sends the format's ended callback first, then switches to the
                // end screen.
                if(state== Player.STATE_ENDED){
                    sendVideoEndedEvent();
                    showEndScreen();
                }

                // The progress loop starts only here, once media is ready.
                if(state==Player.STATE_READY){
                    if(saved_instance!=null && !restored_video_position) {
                        player.seekTo(saved_instance.getLong(KEY_PLAYER_CURRENT_POSITION, 0));
                        elapsed_time=saved_instance.getDouble(KEY_PLAYER_ELAPSED_TIME,0);
                        restored_video_position=true;
                    }
                    handler.post(update_video_ad_progress);
                    // The close delay can never exceed the video itself. For example, a 30000 ms
                    // delay on a 15000 ms video becomes 15000 ms.
                    if (allow_to_close_after>player.getDuration()) allow_to_close_after=player.getDuration();
                    // Shows whole seconds with integer division, so 15000 ms shows "15".
                    progress_text.setText(String.valueOf( (int)allow_to_close_after/1000) );
                    tryShowCloseButton();
                    deinitializeLoader();

                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {

                // finish leads to onDestroy, where closeAd still sends the close event and deletes
                // the files.
                EventDispatcher.sendErrorEvent(getAdFormat(),"Player error");
                finish();
            }

            @Override
            public void onEvents(Player player, Player.Events events)
            {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onStaticMetadataChanged(List<Metadata> metadataList) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }


            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {

            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            @Override
            public void onCues(List<Cue> cues) {

            }

            @Override
            public void onMetadata(Metadata metadata) {

            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            @Override
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(int maxSeekToPreviousPositionMs) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }
        });
        player.setMediaSource(mediaSource);
        player.prepare();
        // Playback waits for onStart, which sets playWhenReady to true.
        player.setPlayWhenReady(false);
    }

    /**
     * Sizes the view to the largest frame with the video's aspect ratio that fits the real screen
     * size, centred. For example, on a 1080×2340 screen a 1920×1080 video gives 1080×607 by width
     * and 4160×2340 by height; the first fits with score 0 and the second scores −3080, so
     * 1080×607 is used. Negative sizes leave the layout params untouched.
     */
    private void recalculateVideoFrame(PlayerView player_view){
    if (video_height<0 || video_width<0) return;
        Point real_size=new Point();
        getWindowManager().getDefaultDisplay().getRealSize(real_size);
        double app_aspect_ratio=video_width/((double)video_height);
        Point by_width = new Point(real_size.x,(int)(real_size.x/app_aspect_ratio));
        Point by_height = new Point((int)(real_size.y*app_aspect_ratio),real_size.y);
        Point video_frame_size=frameSelector(real_size,by_width,by_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.width=video_frame_size.x;
        params.height=video_frame_size.y;
        // -1 is RelativeLayout.TRUE, which turns the centring rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        player_view.setLayoutParams(params);

    }

    /**
     * The higher score wins, and a tie goes to option_2, the frame sized by height.
     */
    private Point frameSelector(Point parent,Point option_1,Point option_2){
        int score_1=frameFitScore(parent,option_1);
        int score_2=frameFitScore(parent,option_2);
        if(score_1>score_2) return option_1;
        return option_2;
    }

    /**
     * The score is 0 when the option fits inside the parent. Otherwise it is the negative sum of
     * its overflow on each axis, so the smaller overflow wins.
     */
    private int frameFitScore(Point parent,Point option){
        int score=0;
        if(parent.x<option.x) score+=parent.x-option.x;
        if(parent.y<option.y) score+=parent.y-option.y;
        return score;
    }

    /**
     * A paused ad is never flagged. A positive result also stores false under the
     * "supports_hardware_codecs" key through Data, while this instance's own copy stays unchanged.
     */
    private boolean videoHasRenderIssue(double elapsed_time,long demuxer_time){
        if (paused) return false;
        if (elapsed_time>5000 && elapsed_time*0.35>demuxer_time) {
            Data.setKeyValue(getBaseContext(),"supports_hardware_codecs",false);
            return true;
        }
        return false;
    }

    /**
     * Used by the countdown loop. It marks the ad completed, which onClick and onBackPressed
     * check, and hides the bar and countdown.
     */
    private void showCloseButton(){
        sendCompletedEvent();
        completed=true;
        progress_bar.setVisibility(View.INVISIBLE);
        progress_text.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the whole content with the static layout from StaticFactory. btn_install and
     * install_text are then rebound to the end-screen views so that pulsing and clicks target
     * them; completed lets the back key close the ad.
     */
    private void showEndScreen(){
        // Runs on the video layout's install button before the content is replaced; an intensity
        // of 0 scales from 1 to 1.
        if(footer_visible) pulseInAnimation(btn_install,0,100);
        completed=true;
        setContentView(StaticFactory.getLayoutID(this,ad_model));
        ImageView ad_big_img=findViewById(R.id.interstitial_default_ad_image);
        btn_install=findViewById(R.id.interstitial_default_btn_install);
        install_text=findViewById(R.id.interstitial_default_install_text);
        startObjPulsate(btn_install);
        startObjPulsate(install_text);
        // Uses the background-decoded bitmap if it is ready; otherwise it decodes the file here,
        // on the main thread.
        if(ad_image!=null) {
            ad_big_img.setImageBitmap(ad_image);
        }
        else {
            Bitmap bitmap_image = BitmapFactory.decodeFile(link_to_image);
            ad_big_img.setImageBitmap(bitmap_image);
        }

    }

    /**
     * An OutOfMemoryError is swallowed, so ad_image stays null and showEndScreen decodes it again.
     */
    private void decodeAdImage(){
        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ad_image =BitmapFactory.decodeFile(link_to_image);
                } catch (OutOfMemoryError e) {

                }
            }
        });
        thread.setPriority(Thread.NORM_PRIORITY);
        thread.start();
    }

    /**
     * Seconds left, rounded up, never below 0. With a 5000 ms delay: 3200 ms elapsed gives
     * (int)1.8 + 1 = 2; 5600 ms gives (int)−0.6 + 1 = 1; 7500 ms gives (int)−2.5 + 1 = −1, which
     * becomes "0".
     */
    private String timeLeft(double elapsed_time){
        String time=String.valueOf (((int)((allow_to_close_after-elapsed_time)/1000))+1);
        if(Integer.valueOf(time)<=0) time="0";
        return time;
    }

    /**
     * Handles clicks from both the video layout and the end-screen layout by view id. An overlay
     * tap toggles the footer. Install taps and image taps go to handleClick. The end-screen close
     * always closes, while the video close works only after completed or closeable is set.
     */
    public void onClick(View v){
        int id=v.getId();
        if(id==R.id.interstitial_video_default_player_overlay) animateFooter();
        else if(id==R.id.interstitial_video_default_btn_install || id==R.id.interstitial_default_btn_install || id==R.id.interstitial_default_ad_image){
            handleClick(getAdFormat());
        }
        else if(id==R.id.interstitial_default_btn_close_bg || id==R.id.interstitial_default_btn_close){
            // closeAd runs before finish so the close is tracked now; the call that follows in
            // onDestroy is a no-op because closed is set.
            closeAd();
            finish();
        }else if (id==R.id.interstitial_video_default_btn_close_wo_b){
            if (completed || closeable){
                closeAd();
                finish();
            }
        }
    }

    /**
     * Slides the footer, install button and text down by the footer's height, or back up, over 250
     * ms. Clickability follows visibility, because the view animation moves only the drawing and
     * not the touch area.
     */
    private void animateFooter(){
        if (footer_bar==null && btn_install==null) return;
        int height=footer_bar.getMeasuredHeight();
        if(footer_visible){
            footer_visible=false;
            slideVerticalAnimation(footer_bar,0,height,250,false);
            slideVerticalAnimation(btn_install,0,height,250,false);
            slideVerticalAnimation(install_text,0,height,250,false);
        }else{
            footer_visible=true;
            slideVerticalAnimation(footer_bar,height,0,250,false);
            // Sliding back in starts the pulse again on the button and text.
            slideVerticalAnimation(btn_install,height,0,250,true);
            slideVerticalAnimation(install_text,height,0,250,true);
        }
        footer_bar.setClickable(footer_visible);
        btn_install.setClickable(footer_visible);
    }

    /**
     * Moves a view vertically by from_y to to_y pixels. setFillAfter keeps it drawn at the end
     * offset, and pulsate_on_end starts the pulse when the slide ends.
     */
    public void slideVerticalAnimation(final View obj, int from_y, int to_y, int duration, final boolean pulsate_on_end) {
        if(obj==null) return;
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, from_y,
                Animation.ABSOLUTE, to_y
        );
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(pulsate_on_end) startObjPulsate(obj);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        obj.startAnimation(animation);
    }

    public void pulsateAnimation(final View obj,final float intensity,int duration) {
        pulseInAnimation(obj,intensity,duration);
    }


    /**
     * Scales a view about its centre from 1 to 1 + intensity over duration ms. Its end listener
     * starts pulseOutAnimation, which in turn starts this again, so the two run in an endless
     * chain. With intensity 0.05 and 500 ms, the view grows to 105% and shrinks back once a
     * second.
     */
    public void pulseInAnimation(final View obj,final float intensity,final int duration){
        if(obj==null) return;
        ScaleAnimation anim= new ScaleAnimation(
                1f, 1+intensity, 1f, 1+intensity, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pulseOutAnimation(obj,intensity,duration);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim.setDuration(duration);
        anim.setFillAfter(true);
        obj.startAnimation(anim);
    }
    /**
     * The reverse half of the pulse: it scales from 1 + intensity back to 1 and then restarts the
     * in-half.
     */
    public void pulseOutAnimation(final View obj,final float intensity, final int duration){
        if(obj==null) return;
        ScaleAnimation anim= new ScaleAnimation(
                1f+intensity, 1, 1f+intensity, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pulseInAnimation(obj,intensity,duration);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim.setDuration(duration);
        anim.setFillAfter(true);
        obj.startAnimation(anim);
    }

    /**
     * Maps the install button and text ids from both layouts onto the btn_install and install_text
     * fields and pulses those fields at 5% over 500 ms. The fields must already point at the same
     * views, as they do in onCreate and showEndScreen. Any other id does nothing.
     */
    private void startObjPulsate(View obj){
        int id=obj.getId();
        if(id==R.id.interstitial_video_default_btn_install || id==R.id.interstitial_default_btn_install){
            pulsateAnimation(btn_install,0.05f,500);
        }else if(id==R.id.interstitial_video_default_install_text || id==R.id.interstitial_default_install_text){
            pulsateAnimation(install_text,0.05f,500);
        }
    }

    /**
     * Runs only when the activity handles configuration changes itself. Both orientations refit
     * the video frame to the new screen size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE) {
            if (player_view==null) return;
            recalculateVideoFrame(player_view);
            root_layout.invalidate();
        }else if(newConfig.orientation== Configuration.ORIENTATION_PORTRAIT){

            if (player_view==null) return;
            recalculateVideoFrame(player_view);
            root_layout.invalidate();
        }
    }




    /**
     * Marks the ad completed and releases the player before finishing. A release failure is only
     * logged, so finishing still goes ahead.
     */
    @Override
    public void finish() {
        completed=true;
        try {
            if(player!=null) player.release();
        } catch (Exception ex) {
            Logger.d("TutoAds", "VideoInterstitialDefault:finish Exception while releasing SimpleExoPlayer. Message: " + ex.getMessage());
        }
        super.finish();
    }

    /**
     * Resets the kill counter and lets the loops count time again. It hides the system bars again,
     * since they can come back while the activity is paused.
     */
    @Override
    public void onResume() {
        current_kill_count=0;
        super.onResume();
        hideUI();
        paused=false;
        // State saved on the way to the background; the ad is back, so a later close counts.
        saving_instance=false;
        if (supports_hardware_codecs && player!=null){
            if (!completed){
                player.seekTo(paused_position);
                // Applies only before completion: it returns to the position held at pause and
                // restores the saved volume.
                player.setVolume(paused_volume);
            }
        }

    }

    /**
     * With hardware codecs, the player is muted rather than paused here. onResume seeks back to
     * the saved position, so the viewer does not miss the part that played silently.
     */
    @Override
    public void onPause() {
        paused=true;
        current_kill_count=0;
        if (supports_hardware_codecs && player!=null){
            paused_position=player.getCurrentPosition();
            paused_volume=player.getVolume();
            player.setVolume(0);
        }
        super.onPause();
    }

    /**
     * closeAd here covers every way out, including finish after errors; the closed flag makes any
     * earlier call win.
     */
    @Override
    protected void onDestroy() {
        closeAd();
        super.onDestroy();
    }

    /**
     * The back key is ignored until the ad is completed, meaning the close button has appeared,
     * the end screen is showing or finish has begun.
     */
    @Override
    public void onBackPressed() {
        if(completed) {
            closeAd();
            super.onBackPressed();
        }
    }

    private void hideUI(){
        View decorView = getWindow().getDecorView();
        // Hide the status and navigation bars in immersive full screen.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * Runs once. It sends the close callback and tracking unless the state is being saved, clears
     * the background, releases the player and then deletes the ad's files.
     */
    private void closeAd(){
        if (!closed) {
            closed = true;
            if (!saving_instance) {
                sendClosedEvent();
                trackEvent(CONST_EVENT_CLOSE, getAdFormat());
            }
            root_layout.setBackgroundColor(Color.argb(0, 0, 0, 0));
            // The player is released here, on the main thread like finish, which may already have
            // released it, as may the render-issue path.
            try {
                if (player != null) player.release();
            } catch (Exception ex) {
                Logger.d("TutoAds", "VideoInterstitialDefault:closeAd Exception while releasing SimpleExoPlayer. Message: " + ex.getMessage());
            }
            // File deletion runs on a background thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // saving_instance is read again when the thread runs, so deletion is skipped
                    // if the state started saving after closeAd began.
                    if (!saving_instance) {
                        FileUtils.delete(link_to_image, "VideoInterstitial:closeAd", "TutoAds");
                        FileUtils.delete(link_to_video, "VideoInterstitial:closeAd", "TutoAds");
                    }
                }
            });
            thread.setPriority(Thread.NORM_PRIORITY);
            thread.start();
        }
    }



}
