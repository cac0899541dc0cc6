/*
 * Overlays an ad panel on the activity's content view, showing a video, a GIF or a still image
 * from the ad model, and opens the ad's link when its click area is tapped. The constructor builds
 * the views, loads the animations and starts hidden. After that, showAd and hideAd drive the entry
 * and exit animations, and is_hidden and is_animating are shared between those direct calls and
 * the animation listeners. An entry animation chains into a pre-idle and then an idle animation on
 * the same view group. A main-thread poll rebuilds the whole layout after the content view changes
 * size, reapplying the stored offset and the hidden or shown state.
 */
package com.seltevel.ads.activity.panel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.seltevel.R;
import com.seltevel.ads.TrackEvent;
import com.seltevel.ads.activityfactory.PanelFactory;
import com.seltevel.ads.adloader.AdLoader;
import com.seltevel.ads.models.AdModel;
import com.seltevel.ads.models.AdOffset;
import com.seltevel.ads.ui.VideoTextureView;
import com.seltevel.events.EventDispatcher;
import com.seltevel.tools.providers.TutoAdsPrefsManager;
import com.seltevel.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PanelDefault extends Panel {
    /**
     * Bound to the main looper, so the polling runnable and every view change it makes run on the
     * UI thread.
     */
    private final Handler handler;
    private final Context context;
    private final Activity parent_activity;
    private final ViewGroup root_view;

    private final AdModel ad_model;
    /**
     * Last offset passed to setOffset, kept so a layout rebuild can reapply it; starts as a fresh
     * AdOffset.
     */
    private final AdOffset offset;

    private View view_panel;
    private ImageView ui_panel_background;
    private View ui_panel_bottom_title;
    private ImageView ui_panel_click_area;
    private TextureView ui_panel_video_texture;
    private GifImageView ui_panel_icon_gif;
    private ImageView ui_panel_icon_image;
    private ImageView ui_panel_icon_border;

    private VideoTextureView ui_panel_video_texture_view;
    private ViewGroup ui_panel_group;

    /**
     * is_hidden is the intended state and is_animating blocks overlapping animations; both are set
     * by the animate methods and again by the animation listeners.
     */
    private boolean is_hidden;
    private boolean is_animating;
    /**
     * Set by the layout listener and cleared by the polling runnable once the rebuild is done.
     */
    private boolean reinitialize_layout;

    /**
     * Margins read from the freshly inflated layout, used as the base that setOffset adds the
     * offset to.
     */
    private int start_margin_right;
    private int start_margin_bottom;

    private Animation panel_in_anim;
    private Animation panel_out_anim;
    private Animation panel_idle_anim;
    private Animation panel_pre_idle_anim;

    /**
     * Kept across layout rebuilds, so the base click event is sent once per panel instance.
     */
    private boolean is_click_already_tracked;

    public PanelDefault(Activity activity, AdModel ad) {
        handler = new Handler(Looper.getMainLooper());
        ad_model = ad;
        offset = new AdOffset();
        parent_activity = activity;
        context = parent_activity.getApplicationContext();
        root_view = parent_activity.findViewById(android.R.id.content);

        // Order matters: hideAd needs both the inflated views and panel_out_anim, so it must come
        // after initLayout and initAnimations.
        initLayout();
        initAnimations();
        hideAd(false);
        is_click_already_tracked = false;

        /* Check for changes on the root_view layout */
        final View.OnLayoutChangeListener layout_listener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a size change counts; a view that moves without resizing, e.g. from
                // (0,0,1080,1920) to (0,100,1080,2020), leaves the flag unset.
                if (v.getWidth() != (oldRight - oldLeft) || v.getHeight() != (oldBottom - oldTop)) {
                    reinitialize_layout = true;
                }
            }
        };
        root_view.addOnLayoutChangeListener(layout_listener);
        // Polls every 100 ms on the main thread; the layout listener only sets a flag, and the
        // rebuild happens here, outside the layout pass. Both end with the activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The check runs before any view work, so a destroyed activity is never rebuilt.
                if (parent_activity.isDestroyed()) {
                    root_view.removeOnLayoutChangeListener(layout_listener);
                    return;
                }
                if (reinitialize_layout) {
                    // The panel view and the underlay ImageView are removed; initLayout adds both
                    // again.
                    root_view.removeView(view_panel);
                    // findViewById returns the first match, so one underlay is removed per
                    // rebuild, matching the one initLayout adds.
                    root_view.removeView(root_view.findViewById(R.id.panel_underlay));
                    // Cleared so the guards in animatePanelIn and animatePanelOut do not skip the
                    // restore below.
                    is_animating = false;

                    initLayout();
                    // The rebuilt layout has fresh params and start margins, so the stored offset
                    // is applied again; passing this.offset copies it onto itself.
                    setOffset(offset);

                    if (is_hidden)
                        hideAd(false);
                    else {
                        // A freshly inflated panel may be visible, which would make animatePanelIn
                        // return early; setting it invisible first lets showAd(false) run.
                        // is_hidden is false here, so no impression events are sent again.
                        view_panel.setVisibility(View.INVISIBLE);
                        showAd(false);
                    }

                    reinitialize_layout = false;
                }
                handler.postDelayed(this, 100);
            }
        });
    }

    private void initLayout() {
        // With a null root the attach flag has no effect; the view is added to root_view at the
        // end of this method.
        view_panel = parent_activity.getLayoutInflater().inflate(PanelFactory.GetLayoutID(parent_activity, ad_model), null, true);
        ImageView panel_underlay = new ImageView(parent_activity.getApplicationContext());
        panel_underlay.setId(R.id.panel_underlay);
        // Fully transparent underlay added before the panel, so it sits beneath it in the content
        // view's child order.
        panel_underlay.setAlpha(0.0f);
        root_view.addView(panel_underlay);
        // setViews must run first, since setMedia and setClickListener use the fields it fills.
        setViews(view_panel);
        setMedia();
        setClickListener();
        root_view.addView(view_panel);
    }

    private void initAnimations() {
        panel_in_anim = AnimationUtils.loadAnimation(context, R.anim.panel_in_anim);
        panel_out_anim = AnimationUtils.loadAnimation(context, R.anim.panel_out_anim);
        panel_idle_anim = AnimationUtils.loadAnimation(context, R.anim.panel_idle_anim);
        panel_pre_idle_anim = AnimationUtils.loadAnimation(context, R.anim.panel_pre_idle_anim);

        // Keeps the group at the out animation's final transform after it ends instead of
        // reverting.
        panel_out_anim.setFillAfter(true);
        panel_in_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Taps are disabled during entry and enabled again at its end.
                ui_panel_click_area.setClickable(false);
                is_animating = true;
                is_hidden = false;
                view_panel.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                ui_panel_click_area.setClickable(true);
                is_animating = false;
                // Entry chains into pre-idle, whose end starts the idle animation; all three run
                // on ui_panel_group.
                ui_panel_group.startAnimation(panel_pre_idle_anim);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panel_pre_idle_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view_panel.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                ui_panel_group.startAnimation(panel_idle_anim);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        panel_out_anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ui_panel_click_area.setClickable(false);
                is_animating = true;
                is_hidden = true;
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                is_animating = false;
                // Hides the view only after the exit transform has finished.
                view_panel.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void showAd(boolean animated) {
        // Impression events fire only on a hidden-to-shown transition, so repeated showAd calls on
        // a visible panel do not count twice. A call while the panel hides is ignored by
        // animatePanelIn, so it counts nothing either.
        if (is_hidden && !is_animating) {
            EventDispatcher.panelShow();
            TrackEvent.dispatchEvent(ad_model.getTracker().getEventLink("base_ad_impression"));
            trackImpressionEventsToThirdParties();
        }


        animatePanelIn(animated);

        // Runs on every call, including ones the guards above ignore.
        if(AdLoader.canAutoCachePanel())
            AdLoader.loadAd(context, 4);
    }

    @Override
    public void hideAd(boolean animated) {
        // An animated hide lasts 800 ms; otherwise a zero-length out animation is used, which
        // hides at once.
        animatePanelOut(animated ? 800 : 0);
    }

    @Override
    public void setOffset(AdOffset offset) {
        // A null offset leaves both the stored offset and the margins unchanged.
        if (offset == null)
            return;

        this.offset.x = offset.x;
        this.offset.y = offset.y;

        RelativeLayout.LayoutParams panel_params = (RelativeLayout.LayoutParams) ui_panel_group.getLayoutParams();
        // Positive x shrinks the right margin and positive y grows the bottom one: start margins
        // 20 and 30 with offset (5, 10) give rightMargin 15 and bottomMargin 40.
        panel_params.rightMargin = start_margin_right - offset.x;
        panel_params.bottomMargin = start_margin_bottom + offset.y;
    }

    private void setClickListener() {
        ui_panel_click_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap runs openStore and sends the dispatcher and third-party click events;
                // only the base click event inside openStore is limited to one.
                openStore(context, ad_model.getClickThroughLink(), ad_model.getClickThroughAlternativeLink(), ad_model.getTracker().getEventLink("base_ad_click"));
                EventDispatcher.panelClick();
                trackClickEventsToThirdParties();
            }
        });
    }

    private void setViews(View panel_layout) {
        ui_panel_background = panel_layout.findViewById(R.id.panel_background);
        ui_panel_bottom_title = panel_layout.findViewById(R.id.panel_text_bottom);
        ui_panel_click_area = panel_layout.findViewById(R.id.panel_click_area);
        // The background's parent is the group that every animation and offset applies to; its
        // layout params must be RelativeLayout params for the casts here and in setOffset.
        ui_panel_group = (ViewGroup) ui_panel_background.getParent();
        ui_panel_video_texture = panel_layout.findViewById(R.id.panel_video_texture);
        ui_panel_icon_gif = panel_layout.findViewById(R.id.panel_icon_gif);
        ui_panel_icon_image = panel_layout.findViewById(R.id.panel_icon_image);
        ui_panel_icon_border = panel_layout.findViewById(R.id.panel_icon_border);

        Drawable mask_video_overlay = ContextCompat.getDrawable(context, R.drawable.panel_icon_rounded_corners);
        ui_panel_icon_border.setImageDrawable(mask_video_overlay);

        RelativeLayout.LayoutParams panel_params = (RelativeLayout.LayoutParams) ui_panel_group.getLayoutParams();
        // Recaptured on every initLayout, so the offset is always added to the layout's own
        // margins.
        start_margin_right = panel_params.rightMargin;
        start_margin_bottom = panel_params.bottomMargin;
    }

    private void setMedia() {
        String video_link = ad_model.getVideoLink();
        // All three media views start invisible; at most one is shown below.
        ui_panel_video_texture.setVisibility(View.INVISIBLE);
        ui_panel_icon_gif.setVisibility(View.INVISIBLE);
        ui_panel_icon_image.setVisibility(View.INVISIBLE);

        // A video link takes precedence over the image link, which is then not read.
        if(video_link != null) {
            ui_panel_video_texture_view = new VideoTextureView(parent_activity, video_link, ui_panel_video_texture);
            ui_panel_video_texture.setVisibility(View.VISIBLE);
        }
        else {
            String image_link = ad_model.getImageLink();

            // The image link is used as a file path; only names ending in .gif go to GifDrawable.
            if (image_link.endsWith(".gif")) {
                try {
                    GifDrawable gif_drawable = new GifDrawable(image_link);
                    ui_panel_icon_gif.setImageDrawable(gif_drawable);
                    ui_panel_icon_gif.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    // On failure the GIF view stays invisible and no other media is shown.
                    Logger.d("TutoAds", "Panel:setMedia couldn't load gif. Reason: "+e.getMessage());
                }
            } else {
                // decodeFile returns null for an unreadable file, which leaves the image view
                // empty but visible.
                ui_panel_icon_image.setImageBitmap(BitmapFactory.decodeFile(ad_model.getImageLink()));
                ui_panel_icon_image.setVisibility(View.VISIBLE);
            }
        }
    }

    private void animatePanelIn(boolean animated) {
        // Ignored while any animation runs or when already visible.
        if(is_animating || view_panel.getVisibility() == View.VISIBLE)
            return;

        // State is set before the animation starts; the in-animation listener sets the same values
        // again at its start.
        is_animating = true;
        is_hidden = false;
        view_panel.setVisibility(View.VISIBLE);

        // A zero duration still runs the animation, so its end still re-enables clicks and starts
        // the idle chain.
        panel_in_anim.setDuration(animated ? 800 : 0);
        ui_panel_group.startAnimation(panel_in_anim);
    }

    private void animatePanelOut(int milliseconds) {
        // An instant hide (0 ms) goes through even during an animation, replacing it; an animated
        // one is skipped then. Either is skipped when the panel is not visible.
        if((is_animating && milliseconds != 0) || view_panel.getVisibility() != View.VISIBLE)
            return;

        // Only a positive duration marks the panel busy; with 0 the view is made invisible right
        // away.
        is_animating = (milliseconds > 0);
        is_hidden = true;

        if(!is_animating) {
            view_panel.setVisibility(View.INVISIBLE);
        }

        panel_out_anim.setDuration(milliseconds);
        ui_panel_group.startAnimation(panel_out_anim);
    }

    public void openStore(Context context, String link, String alternative_link, String what_link_to_track) {
        // The click is recorded in preferences before the link is checked, so it is saved even
        // when link is null; parseInt throws NumberFormatException on a non-numeric production app
        // id.
        TutoAdsPrefsManager.setAdClick(context, ad_model.getVastModel().getBundleId(), ad_model.getVastModel().getReferrer(), Integer.parseInt(ad_model.getVastModel().getProductionAppId()));
        if(link != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // Needed because the context passed in from the click listener is the application
                // context, not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The base click event is sent before startActivity, so it counts even when no app
                // can open the link and the fallback is tried.
                if (!is_click_already_tracked) {
                    TrackEvent.dispatchEvent(what_link_to_track);
                    is_click_already_tracked = true;
                }
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // The fallback link is tried only when the main link has no handler; any failure
                // here is dropped silently.
                if(alternative_link != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alternative_link));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (Exception ignored) { }
                }
            }
        }
    }

    public static float convertDpToPx(float dp, Context context){
        // densityDpi over the 160 dpi baseline: at 480 dpi the factor is 3, so 10 dp gives 30 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    private void trackImpressionEventsToThirdParties(){
        // Each link is dispatched in list order, on every counted impression; the list must not be
        // null.
        ArrayList<String> custom_impression_event_links = ad_model.getCustomImpressionEventLinks();
        for(int i = 0; i < custom_impression_event_links.size(); i++){
            TrackEvent.dispatchEvent(custom_impression_event_links.get(i));
        }
    }

    private void trackClickEventsToThirdParties(){
        // Unlike the base click event, these go out on every tap.
        ArrayList<String> custom_click_event_links = ad_model.getCustomClickEventLinks();
        for(int i = 0; i < custom_click_event_links.size(); i++){
            TrackEvent.dispatchEvent(custom_click_event_links.get(i));
        }
    }
}
