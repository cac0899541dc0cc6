/*
 * Base activity for ad screens. onCreate reads the ad model from the launching intent and derives
 * the production app id and bundle id from it. Subclasses fill in the event links, the store and
 * web URLs, and the referrer, then call the shared helpers. handleClick records the click in
 * preferences and broadcasts it. It then either finishes with a conversion update for Custom
 * promotions or opens the store, and only after that tracks the click. trackEvent dispatches the
 * subclass's event link plus third-party links, using the V2 lists when both the singular flag and
 * the model's V2 tracker are on.
 */
package com.seltevel.ads.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.seltevel.ads.TrackEvent;
import com.seltevel.ads.TutoAds;
import com.seltevel.ads.models.AdModel;
import com.seltevel.ads.models.vast.conversions.ConversionModel;
import com.seltevel.events.EventDispatcher;
import com.seltevel.tools.providers.TutoAdsPrefsManager;
import com.seltevel.utils.Logger;

import java.util.ArrayList;

public class AdActivityBase extends Activity {
	protected AdModel ad_model;
	
	protected int production_app_id;
	protected String ad_bundle_id;
	
	protected static final int DEFAULT_INTERSTITIAL_TIME = 15 * 1000; //15 segundos
	protected static final int KILL_COUNTER = 150;
	
	//Constantes de tipo de evento
	protected final int CONST_EVENT_IMPRESSION = 1;
	protected final int CONST_EVENT_OPEN = 2;
	protected final int CONST_EVENT_CLOSE = 3;
	protected final int CONST_EVENT_ERROR = 4;
	protected final int CONST_EVENT_CLICK = 5;
	
	protected final int CONST_EVENT_VIDEO_START = 6;
	protected final int CONST_EVENT_VIDEO_FIRST_QUARTILE = 7;
	protected final int CONST_EVENT_VIDEO_MIDPOINT = 8;
	protected final int CONST_EVENT_VIDEO_THIRD_QUARTILE = 9;
	protected final int CONST_EVENT_VIDEO_COMPLETED = 10;
	protected final int CONST_EVENT_VIDEO_PAUSE = 11;
	protected final int CONST_EVENT_VIDEO_MUTE = 12;
	protected final int CONST_EVENT_VIDEO_FULLSCREEN = 13;
	
	//Variables de eventos concretos definidos en la activity hija
	protected String event_impression;
	protected String event_open;
	protected String event_close;
	protected String event_error;
	protected String event_click;
	
	protected String event_video_start;
	protected String event_video_first_quartile;
	protected String event_video_midpoint;
	protected String event_video_third_quartile;
	protected String event_video_completed;
	protected String event_video_pause;
	protected String event_video_mute;
	protected String event_video_fullscreen;
	
	protected String url_store;
	protected String url_web;
	protected String referrer;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
		Intent intent = getIntent();
		// The launching intent must carry an "ad_model" extra, because every later step in this
		// class dereferences ad_model.
		ad_model = (AdModel) intent.getSerializableExtra("ad_model");

    	// The id is trimmed before parsing, so " 123 " becomes 123. Any other non-numeric text
    	// falls back to 0.
    	try {
    		production_app_id = Integer.parseInt(ad_model.getVastModel().getProductionAppId().trim());
    	}catch(NumberFormatException e) {
    		production_app_id = 0; //Parseo fallido
    	}
    	
    	ad_bundle_id = ad_model.getVastModel().getBundleId();
    }
    
    
    /**
     * Only impression, open, close and click are handled. Error, the video codes and any other
     * value fall through with no effect. format is passed on only to choose which third-party link
     * list is dispatched.
     */
    protected void trackEvent(int event, int format) {
    	switch(event) {

			case CONST_EVENT_IMPRESSION:
				TrackEvent.dispatchEvent(event_impression);
				if (TutoAds.singular_enabled && ad_model.isCustomTrackerV2Enabled()) {
					trackEventsToThirdPartiesV2(CONST_EVENT_IMPRESSION, format);
				} else {
					trackEventsToThirdParties(CONST_EVENT_IMPRESSION, format);
				}
				break;

			case CONST_EVENT_OPEN:
				TrackEvent.dispatchEvent(event_open);
				break;

			case CONST_EVENT_CLOSE:
				TrackEvent.dispatchEvent(event_close);
				break;

			case CONST_EVENT_CLICK:
				// The flag lives on the ad model, so a click is tracked at most once per model.
				// openStore reads the same flag to decide whether to swap in a V2 click link.
				if (!ad_model.isClickAlreadyTracked()) {
					TrackEvent.dispatchEvent(event_click);
					if (TutoAds.singular_enabled && ad_model.isCustomTrackerV2Enabled()) {
						trackEventsToThirdPartiesV2(CONST_EVENT_CLICK, format);
					} else {
						trackEventsToThirdParties(CONST_EVENT_CLICK, format);
					}
					ad_model.setIsClickAlreadyTracked(true);
				}
				break;
		}
    }


	//Formato 2: banner de vídeo, formato 3: intersticial de vídeo
	private void trackEventsToThirdParties(int event, int format) {
		// The list starts empty, so an event code other than impression or click dispatches
		// nothing. Format 2 picks the video lists, 3 the interstitial-video lists, and any other
		// value the general lists.
		ArrayList<String> links = new ArrayList<String>();

		switch (event) {
			case CONST_EVENT_IMPRESSION:
			if (format == 2) {
				links = ad_model.getCustomImpressionEventLinksVideo();
			} else if (format == 3) {
				links = ad_model.getCustomImpressionEventLinksInterstitialVideo();
			} else {
				links = ad_model.getCustomImpressionEventLinks();
			}
			break;

			case CONST_EVENT_CLICK:
			if (format == 2) {
				links = ad_model.getCustomClickEventLinksVideo();
			} else if (format == 3) {
				links = ad_model.getCustomClickEventLinksInterstitialVideo();
			} else {
				links = ad_model.getCustomClickEventLinks();
			}
			break;
		}

		for (int i = 0; i < links.size(); i++) {
			TrackEvent.dispatchEvent(links.get(i));
		}
	}

	/**
	 * Only impression links come from the V2 lists here. For a click the list stays empty and
	 * nothing is dispatched; the V2 click link is opened as the store URL by openStore instead.
	 */
	private void trackEventsToThirdPartiesV2(int event, int format) {
		ArrayList<String> links = new ArrayList<String>();

		switch (event) {
			case CONST_EVENT_IMPRESSION:
				if (format == 2) {
					links = ad_model.getCustomImpressionEventLinksVideoV2();
				} else if (format == 3) {
					links = ad_model.getCustomImpressionEventLinksInterstitialVideoV2();
				} else {
					links = ad_model.getCustomImpressionEventLinksV2();
				}
				break;
			case CONST_EVENT_CLICK:
				break;
		}

		for (int i = 0; i < links.size(); i++) {
			TrackEvent.dispatchEvent(links.get(i));
		}
	}

	
	/**
	 * Abre la url de la tienda o, si no se puede abrir, la url web.
	 */
	protected void openStore(int format) {
		try {
	    	String url_to_open = url_store;
	    	// Checked before trackEvent marks the click: handleClick opens the store first, so the
	    	// first click opens the V2 click link, which tracks it.
	    	if (TutoAds.singular_enabled && ad_model.isCustomTrackerV2Enabled() && !ad_model.isClickAlreadyTracked()) {
				// Intentar actualizar la URL de la tienda por el custom tracker URL
				ArrayList<String> links = new ArrayList<String>();

				if (format == 2) {
					links = ad_model.getCustomClickEventLinksVideoV2();
				} else if (format == 3) {
					links = ad_model.getCustomClickEventLinksInterstitialVideoV2();
				} else {
					links = ad_model.getCustomClickEventLinksV2();
				}

				// The first non-empty V2 link replaces the store URL. If the list is empty or
				// holds only empty strings, url_store is kept.
				for (int i = 0; i < links.size(); i++) {
					if (!links.get(i).isEmpty()) {
						url_to_open = links.get(i);
						break;
					}
				}
			}
	    	// A null or empty URL opens nothing and does not reach the web fallback, which runs
	    	// only when startActivity throws.
	    	if(url_to_open != null && !url_to_open.isEmpty()) {
	    		Logger.d("TutoAds", "Opening store with URL: " + url_to_open);
				Intent intent_store = new Intent(Intent.ACTION_VIEW, Uri.parse(url_to_open));
                startActivity(intent_store);
			}
		} catch (ActivityNotFoundException ex) {
			if(url_web != null) {
	            Intent implicit = new Intent(Intent.ACTION_VIEW, Uri.parse(url_web));
	            try {
                    startActivity(implicit);
                } catch (Exception ex2) {
                   //Se ignora
                }
			}
		}
	}


	/**
	 * Método que se debe ejecutar cuando ocurra un click del usuario
	 */
	protected void handleClick(int format) {
		//Guardar la click en las preferencias de la aplicación
		TutoAdsPrefsManager.setAdClick(getBaseContext(), ad_bundle_id, referrer, production_app_id);
		//Despachar evento de click
		EventDispatcher.sendAdClickEvent(format);

		// For a "Custom" promotion the conversion model for this format is stored in a static
		// field before conversionModelUpdate fires, so listeners already see it. The store is not
		// opened in this case.
		if (ad_model.getPromotionType().equals("Custom")) {
			ConversionModel.last_updated_ad_model = ad_model.getConversionModel(format);
			this.finish();
			EventDispatcher.conversionModelUpdate();
		} else {
			//Abrir la tienda
			openStore(format);
		}
		//Registrar evento de click, after openStore has read whether the click was tracked
		trackEvent(CONST_EVENT_CLICK, format);
	}
}
