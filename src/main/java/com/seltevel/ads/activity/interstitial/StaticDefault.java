/*
 * Shows a static interstitial ad. onCreate copies the image path, click-through URLs, tracker
 * links and referrer from the ad model into the base-class fields, shows the image with a pulsing
 * install button, and reports impression and open only on a fresh start. Taps on the image or the
 * install button go to handleClick with format 1. The close buttons, back press and onDestroy all
 * go through sendCloseEvent, which reports the close at most once.
 */
package com.seltevel.ads.activity.interstitial;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevel.R;
import com.seltevel.ads.activityfactory.StaticFactory;
import com.seltevel.events.EventDispatcher;
import com.seltevel.tools.utils.FileUtils;

public class StaticDefault extends Static {
	
    
    /**
     * Path of a local image file. It is decoded for display and deleted in onDestroy unless state
     * is being saved.
     */
    private String link_to_image;

	/**
	 * Set by the first sendCloseEvent call, so a close button, a back press and onDestroy together
	 * still report a single close.
	 */
	private boolean closed = false;
	/**
	 * Set when the system saves state, which marks a configuration change rather than a user
	 * close, so close events and image deletion are skipped; cleared when the ad resumes.
	 */
	private boolean saving_instance = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		// CARGAS ESPECÍFICAS DE ESTE TIPO DE ACTIVITY
        link_to_image = ad_model.getImageLink();
        url_store = ad_model.getClickThroughLink();
        url_web = ad_model.getClickThroughAlternativeLink();
        
        event_impression = ad_model.getTracker().getEventLink("base_ad_impression");
        event_open = ad_model.getTracker().getEventLink("open");
        event_close = ad_model.getTracker().getEventLink("close");
        event_error = ad_model.getTracker().getEventLink("base_ad_error");
        event_click = ad_model.getTracker().getEventLink("base_ad_click");
        
        referrer = ad_model.getVastModel().getReferrer();
        
        //ASIGNACIÓN DE LAYOUT NORMAL
        setContentView(StaticFactory.getLayoutID(this, ad_model));
        
        //Se le asigna la imagen manualmente
        ImageView iv = findViewById(R.id.interstitial_default_ad_image);
        // decodeFile returns null for a missing or undecodable file, which leaves the image view
        // empty rather than failing.
        iv.setImageBitmap(BitmapFactory.decodeFile(link_to_image));
        
        //CARGA DE LA VENTANA
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        //BOTONES DE CALL TO ACTION y Pulsado:
		ImageView btn_install = findViewById(R.id.interstitial_default_btn_install);
		TextView install_text = findViewById(R.id.interstitial_default_install_text);
		pulsateAnimation(btn_install, 0.05f, 500);
		pulsateAnimation(install_text, 0.05f, 500);
		String ctaButtonText = ad_model.getCTAButtonText();
		// The layout's default label stays when the model gives null or empty text.
		if (ctaButtonText != null && !ctaButtonText.isEmpty()) {
			install_text.setText(ctaButtonText);
		}
        
        //Enviar evento de impresión y open (formato 1: intersticial estático)
        if(savedInstanceState == null) {
        	trackEvent(CONST_EVENT_IMPRESSION, 1);
            trackEvent(CONST_EVENT_OPEN, 1);
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    	// The destroy that follows a state save sees this flag. It then neither reports a close
    	// nor deletes the image the recreated activity will decode again.
    	saving_instance = true;
    	super.onSaveInstanceState(savedInstanceState);
    }

	public void onClick(View v) {
        int id = v.getId();
        
		if (id == R.id.interstitial_default_ad_image) {
			handleClick(1);
			
		} else if (id == R.id.interstitial_default_btn_install) {
			handleClick(1);
			
		} else if (id == R.id.interstitial_default_btn_close || id == R.id.interstitial_default_btn_close_bg) {
			// Sending the close before finish means onDestroy's later call finds closed already
			// true and does nothing more.
			sendCloseEvent();
			finish();
			
		}
		
	}

	@Override
	protected void onDestroy() {
		//Enviar evento de close si no se envió
		sendCloseEvent();
		
		//Borrar el fichero de la imagen del anuncio
		Thread cache_delete_thread = new Thread(new Runnable() {

			public void run() {
				// The flag is read when the thread runs, not when it is created. A resume in
				// between therefore allows the deletion.
				if (!saving_instance)
					FileUtils.delete(link_to_image, "Static:onDestroy", "TutoAds");
			}
			
		});
		// Deletion runs on a low-priority background thread so file I/O stays off the main thread
		// during teardown.
		cache_delete_thread.setPriority(Thread.MIN_PRIORITY);
		cache_delete_thread.start();
		
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// State saved on the way to the background; the ad is back, so a later close counts.
		saving_instance = false;
		hideUI();
	}
	
	@Override
	public void onBackPressed() {
		sendCloseEvent();
		super.onBackPressed();
	}
	
	private void hideUI() {
		// Immersive sticky mode hides the status and navigation bars while laying out as if they
		// were absent. It is reapplied on each resume.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
	    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
	}

	private void sendCloseEvent() {
		if (!closed) {
			// closed is set even when saving_instance suppresses the report. A call made during a
			// state save therefore leaves this instance unable to send any close later.
			closed = true;
			
			if (!saving_instance) {
				//Despachar evento de cierre
				EventDispatcher.staticClosed();
				//Registrar evento de cierre
				trackEvent(CONST_EVENT_CLOSE, 1);
			}
			
		}
	}


	/**
	 * Starts a pulse that never ends: pulseIn scales up and, when it finishes, starts pulseOut,
	 * which scales back and starts pulseIn again. With 0.05f and 500 the view grows to 105% and
	 * returns once per second.
	 */
	public void pulsateAnimation(final View v, final float intensity, final int time) {
		pulseInAnimation(v, intensity, time);
	}


	public void pulseInAnimation(final View view, final float intensity, final int time) {
		// A view missing from the layout comes back null and simply gets no animation.
		if (view == null)
			return;
		
	    // Both axes scale about the view's centre, since 0.5 is relative to the view itself.
	    // fillAfter keeps the final scale so pulseOut starts from 1 + intensity without a jump.
	    ScaleAnimation sa = new ScaleAnimation(1, 1 + intensity, 1, 1 + intensity, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    
	    sa.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				pulseOutAnimation(view, intensity, time);
			}
		});
	    
	    sa.setDuration(time);
	    sa.setFillAfter(true);
	    
	    view.startAnimation(sa);
	}
	
	public void pulseOutAnimation(final View view, final float intensity, final int time) {
		if (view == null)
			return;
		
	    ScaleAnimation sa = new ScaleAnimation(1 + intensity, 1f, 1 + intensity, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    
	    sa.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				pulseInAnimation(view, intensity, time);
			}
		});
	    
	    sa.setDuration(time);
	    sa.setFillAfter(true);
	    
	    view.startAnimation(sa);
	}
}
