/*
 * Runs a playable ad in a full-screen WebView that loads the ad model's playable link and gives
 * the page a DapiBridge under the name "nativeBridge". A countdown bar controls when the ad may be
 * closed. onCreate reads the links and tracker events, checks the close and pop-up views, then
 * builds the WebView. startTimer posts update_playable_timer on the main looper; that runnable
 * adds to elapsed_time only while the activity is neither paused nor showing the pop-up, and marks
 * the ad complete once DEFAULT_INTERSTITIAL_TIME is reached. The closed latch lets teardown run
 * once, and saving_instance holds back close tracking and file deletion while state is being
 * saved.
 */
package com.seltevel.ads.activity.playable;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltevel.R;
import com.seltevel.ads.activityfactory.PlayableFactory;
import com.seltevel.ads.models.DapiBridge;
import com.seltevel.events.EventDispatcher;
import com.seltevel.tools.utils.Data;
import com.seltevel.tools.utils.FileUtils;
import com.seltevel.utils.Logger;

public class PlayableDefault extends Playable {
    /**
     * Bundle key that onSaveInstanceState writes elapsed_time under and startTimer reads it back
     * from.
     */
    private final String KEY_ELAPSED_TIME = "playable_elapsed_time";

    private String link_to_playable;

    private WebView playable_view;
    private DapiBridge dapi_bridge;

    /**
     * Set when the system saves state and cleared in onResume. While it is true, sendCloseEvent
     * skips close tracking and onDestroy keeps the playable file.
     */
    private boolean saving_instance;
    /**
     * One-shot latch for sendCloseEvent, which is reached from back press, the pop-up close
     * button, the close area, failed view setup and onDestroy.
     */
    private boolean closed = false;
    private boolean completed = false;

    private boolean is_pop_up_visible = false;
    ImageView btn_close;
    private ImageView pop_up_bg, pop_up, pop_up_btn_close, pop_up_btn_continue;

    private Handler handler;
    private boolean paused;
    /**
     * Milliseconds of counted playing time. Its ratio to DEFAULT_INTERSTITIAL_TIME drives the
     * progress bar and completion.
     */
    private double elapsed_time;
    /**
     * Wall-clock millis of the last timer tick. It is moved forward on every tick, so time spent
     * paused or behind the pop-up is never added afterwards.
     */
    private long ad_last_update_timestamp;
    private ProgressBar progress_bar;
    private TextView progress_text;

    public PlayableDefault(){
        restored_playable_position = false;
    }



    private boolean restored_playable_position = false;
    /**
     * Timer ticks spent paused while the app reports being in the foreground; reset on each pause
     * and resume.
     */
    private int current_kill_count;
    /**
     * Kept so startTimer can restore the elapsed time after onCreate has returned.
     */
    private Bundle saved_instance;


    @Override
    protected void onCreate(Bundle saved_instance) {
        super.onCreate(saved_instance);
        this.saved_instance = saved_instance;

        link_to_playable = this.ad_model.getPlayableLink();
        url_store = this.ad_model.getClickThroughLink();
        url_web = this.ad_model.getClickThroughAlternativeLink();
        event_impression = this.ad_model.getTracker().getEventLink("base_ad_impression");
        event_open = this.ad_model.getTracker().getEventLink("open");
        event_close = this.ad_model.getTracker().getEventLink("close");
        event_error = this.ad_model.getTracker().getEventLink("base_ad_error");
        // Bound to the main looper so the timer runnable can update views directly.
        handler = new Handler(Looper.getMainLooper());
        event_click = this.ad_model.getTracker().getEventLink("base_ad_click");
        referrer = this.ad_model.getVastModel().getReferrer();

        // The layout comes from the factory based on the ad model, and every findViewById below
        // depends on its IDs.
        setContentView(PlayableFactory.getLayoutID(this,ad_model));

        initCloseButtonViews();
        initPopUpViews();

        // The bridge must exist before initWebView registers it as a JavaScript interface.
        dapi_bridge = new DapiBridge(this);

        playable_view = initWebView();
        playable_view.loadUrl(link_to_playable);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Impression and open are tracked only on a fresh start, so recreating after a
        // configuration change or process restore does not count them twice.
        if(saved_instance == null){
            trackEvent(CONST_EVENT_IMPRESSION,5);
            trackEvent(CONST_EVENT_OPEN,5);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super saves state so a destroy that follows for recreation skips close
        // tracking and file deletion.
        this.saving_instance = true;
        outState.putDouble(KEY_ELAPSED_TIME, elapsed_time);
        super.onSaveInstanceState(outState);
    }

    @Override
    public WebView getWebView() {
        return playable_view;
    }

    @Override
    public void openStoreLinkFromJavascript() {
        handleClick(5);
    }

    /**
     * Passes the full display size in pixels to the bridge; called when the page finishes loading
     * and on every configuration change.
     */
    private void sendResizeEvent() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int pixelWidth = metrics.widthPixels;
        int pixelHeight = metrics.heightPixels;
        dapi_bridge.resize(pixelWidth, pixelHeight);
    }

    private void initCloseButtonViews() {
        paused = false;

        btn_close = findViewById(R.id.playable_default_btn_close_x);
        progress_bar = findViewById(R.id.playable_default_progress_bar);
        progress_text = findViewById(R.id.playable_default_progress_text);

        // If any of these views is absent from the layout, reports a playable error and closes the
        // ad.
        if(btn_close == null || progress_bar == null || progress_text == null){
            EventDispatcher.playableError("btn_close, btn_close_bg, progress_bar" +
                    " or progress_text is null");
            sendCloseEvent();
            finish();
        } else {
            progress_bar.setProgress(0);
            progress_text.setVisibility(View.INVISIBLE);
            ad_last_update_timestamp = System.currentTimeMillis();
        }
    }

    private void initPopUpViews() {
        pop_up_bg = findViewById(R.id.playable_default_pop_up_bg);
        pop_up = findViewById(R.id.playable_default_pop_up);
        pop_up_btn_close = findViewById(R.id.playable_default_pop_up_btn_close);
        pop_up_btn_continue = findViewById(R.id.playable_default_pop_up_btn_continue);

        if(pop_up_bg == null || pop_up == null
                || pop_up_btn_close == null || pop_up_btn_continue == null){
            EventDispatcher.playableError("pop_up_bg, pop_up, pop_up_btn_close" +
                    " or pop_up_btn_continue is null");
            sendCloseEvent();
            finish();
        } else {
            pop_up_bg.setVisibility(View.INVISIBLE);
            pop_up.setVisibility(View.INVISIBLE);
            pop_up_btn_close.setVisibility(View.INVISIBLE);
            pop_up_btn_continue.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fades the backdrop in over 250 ms and slides the panel and both buttons down from one screen
     * height above into place over 300 ms. The backdrop and continue both dismiss it, close ends
     * the ad, and while it is open the timer does not count time.
     */
    private void showPopUp() {
        is_pop_up_visible = true;
        Animation fade_in = new AlphaAnimation(0.0f , 1.0f ) ;
        fade_in.setInterpolator(new DecelerateInterpolator());
        fade_in.setDuration(250);
        pop_up_bg.startAnimation(fade_in);

        pop_up_bg.setVisibility(View.VISIBLE);
        pop_up.setVisibility(View.VISIBLE);
        pop_up_btn_close.setVisibility(View.VISIBLE);
        pop_up_btn_continue.setVisibility(View.VISIBLE);

        pop_up_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopUp();
            }
        });
        pop_up_btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCloseEvent();
                finish();
            }
        });
        pop_up_btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopUp();
            }
        });

        slideVerticalAnimation(pop_up, -Data.getScreenHeight(this),0, 300, false);
        slideVerticalAnimation(pop_up_btn_close, -Data.getScreenHeight(this),0, 300, false);
        slideVerticalAnimation(pop_up_btn_continue, -Data.getScreenHeight(this),0, 300, true);

        pop_up_bg.setClickable(true);
        pop_up.setClickable(true);
        pop_up_btn_close.setClickable(true);
        pop_up_btn_continue.setClickable(true);
    }

    private void hidePopUp() {
        // Makes repeated dismissals harmless, since both the backdrop and the continue button call
        // this.
        if(!is_pop_up_visible) return;

        Animation fade_out = new AlphaAnimation(1.0f , 0.0f) ;
        fade_out.setInterpolator(new DecelerateInterpolator());
        fade_out.setDuration(250);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the backdrop is hidden after the fade; the panel and buttons stay visible
                // but remain translated off screen by their fill-after slide.
                pop_up_bg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pop_up_bg.startAnimation(fade_out);

        slideVerticalAnimation(pop_up, 0,-Data.getScreenHeight(this), 300, false);
        slideVerticalAnimation(pop_up_btn_close, 0,-Data.getScreenHeight(this), 300, false);
        slideVerticalAnimation(pop_up_btn_continue, 0,-Data.getScreenHeight(this), 300, false);

        pop_up.setOnClickListener(null);
        pop_up_btn_close.setOnClickListener(null);
        pop_up_btn_continue.setOnClickListener(null);

        pop_up_bg.setClickable(false);
        pop_up.setClickable(false);
        pop_up_btn_close.setClickable(false);
        pop_up_btn_continue.setClickable(false);

        is_pop_up_visible = false;
    }

    /**
     * Shows the close button and sets completed, so the next tap on the close area closes the ad
     * instead of opening the pop-up. The timer stops rescheduling once this runs.
     */
    private void onAdComplete() {
        EventDispatcher.playableCompleted();
        progress_text.setVisibility(View.INVISIBLE);
        btn_close.setVisibility(View.VISIBLE);
        completed = true;
    }

    /**
     * Console messages are logged and reported as handled. When the page finishes, the size is
     * sent before the bridge is marked ready. The settings enable JavaScript, DOM storage, file
     * and content access, and media playback without a user gesture.
     */
    private WebView initWebView() {
        WebView webView = findViewById(R.id.playable_web_view);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.d("TutoAds", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return true;
            }
        };
        webView.setWebChromeClient(webChromeClient);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                sendResizeEvent();
                dapi_bridge.setReady(true);
            }
        };

        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.addJavascriptInterface(dapi_bridge, "nativeBridge");
        return webView;
    }

    @Override
    public void startTimer(){
        // Restores the counted time after recreation, defaulting to 0 when the key is absent.
        if(saved_instance != null){
            elapsed_time = saved_instance.getDouble(KEY_ELAPSED_TIME, 0);
        }
        // Resets the timestamp so the time between creation and start is not counted.
        ad_last_update_timestamp = System.currentTimeMillis();
        handler.post(update_playable_timer);
    }

    Runnable update_playable_timer = new Runnable() {
        @Override
        public void run() {
            // While the pop-up is open, each tick only moves the timestamp forward, which skips
            // that time.
            if(is_pop_up_visible){
                ad_last_update_timestamp = System.currentTimeMillis();
                handler.postDelayed(this, 1000);
            } else if(paused){
                ad_last_update_timestamp = System.currentTimeMillis();
                if(Data.inForeground(getApplicationContext())){
                    if(current_kill_count >= KILL_COUNTER){
                        EventDispatcher.playableError("Failed to resume");
                        finish();
                        return;
                    } else {
                        current_kill_count++;
                    }
                }
                handler.postDelayed(this, 1000);
            } else {
                // Adds the real time since the last tick, so late or early ticks do not skew the
                // total.
                elapsed_time += System.currentTimeMillis() - ad_last_update_timestamp;
                ad_last_update_timestamp = System.currentTimeMillis();

                double display_duration = DEFAULT_INTERSTITIAL_TIME;

                double elapsed_time_ratio = elapsed_time / display_duration;

                // Scales the ratio to 0–1000 for the bar. With a 15000 ms duration and 6000 ms
                // elapsed, the ratio is 0.4, giving progress 400 and text (15000-6000+1000)/1000 =
                // 10, which is whole seconds left plus one.
                progress_bar.setProgress((int) (elapsed_time_ratio * 1000));
                progress_text.setText(String.valueOf((int)((display_duration-elapsed_time+1000)/1000)));

                // Once the duration is reached, the runnable stops posting itself.
                if(elapsed_time_ratio >= 1){
                    onAdComplete();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Translates the view vertically from one pixel offset to another, relative to its layout
     * position. Fill-after keeps the view at the end offset, and a null view is ignored.
     */
    public void slideVerticalAnimation(View view, int from, int to, int duration, boolean fill_after) {
        if(view == null) return;

        Animation anim = new TranslateAnimation(0, 0, from, to );
        anim.setDuration(duration);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) { }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        view.startAnimation(anim);
    }

    /**
     * Taps on the progress bar, its background, the close X or the countdown text all act as one
     * close area.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.playable_default_progress_bar_bg
                || id == R.id.playable_default_progress_bar
                || id == R.id.playable_default_btn_close_x
                || id == R.id.playable_default_progress_text) {
            if(completed){
                sendCloseEvent();
                finish();
            } else {
                showPopUp();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resends the dimensions because a configuration change such as rotation can swap width
        // and height.
        sendResizeEvent();
    }

    @Override
    protected void onDestroy() {
        // Does nothing if the ad already closed. Removing the callbacks stops the timer from
        // touching views after destroy.
        sendCloseEvent();
        handler.removeCallbacks(update_playable_timer);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is kept while state is saved, so the recreated activity can load
                // link_to_playable again. Deletion runs on a low-priority background thread to
                // keep file I/O off the main thread.
                if(!saving_instance){
                    FileUtils.delete(link_to_playable, "Playable:onDestroy", "TutoAds");
                }
            }
        });
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer from counting, restarts the resume counter for this pause, and tells the
        // page it is not viewable.
        paused = true;
        current_kill_count = 0;
        dapi_bridge.setViewable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // State saved on the way to the background; the ad is back, so a later close counts.
        saving_instance = false;
        paused = false;
        current_kill_count = 0;
        dapi_bridge.setViewable(true);
        // Immersive full-screen mode is reapplied on every resume.
        hideUI();
    }

    @Override
    public void onBackPressed(){
        // The close event is sent before the default back handling finishes the activity. The
        // latch then stops onDestroy from sending it again.
        sendCloseEvent();
        super.onBackPressed();
    }

    private void hideUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
    }

    private void sendCloseEvent() {
        if (!closed) {
            closed = true;

            // Null checks are needed because failed view setup in onCreate can reach this before
            // the bridge and WebView are created.
            if (dapi_bridge != null) dapi_bridge.destroy();
            if (playable_view != null) playable_view.destroy();

            // When state is being saved, the bridge and view are still destroyed, but neither the
            // closed event nor the close tracker fires.
            if(!this.saving_instance){
                EventDispatcher.playableClosed();
                trackEvent(CONST_EVENT_CLOSE,5);
            }
        }
    }
}
