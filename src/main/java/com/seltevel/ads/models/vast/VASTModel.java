/*
 * Turns a VAST XML answer into an ad description. Static parse finds the first InLine element, and
 * the private constructor reads from it the trackers, the media files and the Extension fields.
 * Tracking, impression, error and click links go into a TrackerModel. ConversionModel elements are
 * kept as objects, and every other Extension child goes into a name-to-text map. The public fields
 * and getters read that map, falling back to core VAST values or defaults when an entry is absent
 * or empty.
 */
package com.seltevel.ads.models.vast;

import com.seltevel.ads.models.AdModel;
import com.seltevel.ads.models.TrackerModel;
import com.seltevel.ads.models.vast.conversions.ConversionModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A VAST InLine ad: title, impression, error and click trackers, ClickThrough, the Linear's
 * tracking events and media files, and the TutoAds fields, one element each in Extensions (with
 * one ConversionModel element per ad type).
 */
public class VASTModel implements Serializable {

    public String promotion_type;
    public ArrayList<ConversionModel> conversion_models;
    public String ad_title;
    public String campaign_title;
    public String creative_title;
    /**
     * 0 when the extension is absent or not a number.
     */
    public int campaign_id;
    public int creative_id;
    public String referrer;
    /**
     * Both fall back to referrer when their own extension is absent.
     */
    public String referrer_video;
    public String referrer_video_interstitial;

    private final String click_through;
    private final TrackerModel tracker = new TrackerModel();
    private final ArrayList<MediaFile> media_files = new ArrayList<>();
    /**
     * Tag name to trimmed text of direct Extension children; a later duplicate tag replaces an
     * earlier one.
     */
    private final HashMap<String, String> extensions = new HashMap<>();

    /**
     * Parses a VAST document: null when it holds no InLine ad (no fill); an exception when it is
     * not a VAST document.
     */
    public static VASTModel parse(String xml) throws Exception {
        // Parser errors on malformed XML propagate to the caller as exceptions.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        if (!root.getTagName().equals("VAST")) throw new IllegalArgumentException("Not a VAST document: " + root.getTagName());
        // The search covers all descendants, and only the first InLine is read; a document without
        // one, such as a wrapper, gives null.
        NodeList inline = root.getElementsByTagName("InLine");
        return inline.getLength() == 0 ? null : new VASTModel((Element) inline.item(0));
    }

    private VASTModel(Element inline) {
        ArrayList<TrackingEvent> events = new ArrayList<>();
        // elements searches all descendants, so tracking links from every creative are gathered in
        // document order; a missing event attribute reads as "".
        for (Element e : elements(inline, "Tracking")) {
            TrackingEvent event = new TrackingEvent();
            event.setEvent(e.getAttribute("event"));
            event.setTrackingLink(e.getTextContent().trim());
            events.add(event);
        }
        tracker.Init(events);
        for (Element e : elements(inline, "Impression")) tracker.addImpressionEvent(e.getTextContent().trim());
        for (Element e : elements(inline, "Error")) tracker.addErrorEvent(e.getTextContent().trim());
        for (Element e : elements(inline, "ClickTracking")) tracker.addClickEvent(e.getTextContent().trim());

        // The first matching element's trimmed text, or null when the tag is absent.
        ad_title = text(inline, "AdTitle");
        click_through = text(inline, "ClickThrough");
        // Every media file gets the first Duration element's value, whatever creative it belongs
        // to.
        int duration = parseDuration(text(inline, "Duration"));
        for (Element e : elements(inline, "MediaFile")) {
            // Missing width or height attributes read as "" and parse to 0; a missing size becomes
            // "original" in MediaFile.
            media_files.add(new MediaFile(e.getTextContent().trim(), e.getAttribute("type"), e.getAttribute("size"),
                    parseInt(e.getAttribute("width")), parseInt(e.getAttribute("height")), duration));
        }

        for (Element extension : elements(inline, "Extension")) {
            // Only direct children are read, and text and comment nodes between elements are
            // skipped.
            for (Node n = extension.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() != Node.ELEMENT_NODE) continue;
                Element e = (Element) n;
                if (e.getTagName().equals("ConversionModel")) {
                    if (conversion_models == null) conversion_models = new ArrayList<>();
                    // The conversion text is passed untrimmed; an absent ad_type attribute arrives
                    // as "".
                    conversion_models.add(new ConversionModel(e.getAttribute("ad_type"), e.getTextContent()));
                } else {
                    extensions.put(e.getTagName(), e.getTextContent().trim());
                }
            }
        }
        // Absent or empty extensions fall back to the given default, which for the ids below is
        // null and so parses to 0.
        promotion_type = extension("PromotionType", AdModel.PROMOTION_TYPE_DIRECT);
        campaign_title = extension("CampaignTitle", null);
        creative_title = extension("CreativeTitle", null);
        campaign_id = parseInt(extension("CampaignId", null));
        creative_id = parseInt(extension("CreativeId", null));
        referrer = extension("Referrer", null);
        referrer_video = extension("ReferrerVideo", referrer);
        referrer_video_interstitial = extension("ReferrerVideoInterstitial", referrer);
    }

    private static ArrayList<Element> elements(Element parent, String tag) {
        ArrayList<Element> list = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) list.add((Element) nodes.item(i));
        return list;
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    /**
     * Null and non-numeric text both give 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** "HH:MM:SS" or "HH:MM:SS.mmm" in milliseconds; 0 when absent or unreadable. */
    private static int parseDuration(String value) {
        try {
            String[] parts = value.split(":");
            // Example: "00:01:15.5" gives (0 * 3600 + 1 * 60) * 1000 + round(15.5 * 1000) = 75500.
            // Fewer than three parts, or a null value, throws and gives 0.
            return (int) ((Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60) * 1000
                    + Math.round(Double.parseDouble(parts[2]) * 1000));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String extension(String name, String fallback) {
        String value = extensions.get(name);
        // An empty value counts as absent.
        return value == null || value.isEmpty() ? fallback : value;
    }

    public TrackerModel getEventTracker() {
        return tracker;
    }

    public ArrayList<MediaFile> getMediaFiles() {
        return media_files;
    }

    public String getClickThroughLink() {
        return click_through;
    }

    /**
     * Falls back to the VAST ClickThrough when the extension is missing.
     */
    public String getClickThroughVideoLink() {
        return extension("ClickThroughVideo", click_through);
    }

    public String getClickThroughVideoInterstitialLink() {
        return extension("ClickThroughVideoInterstitial", click_through);
    }

    public String getClickThroughAlternativeLink() {
        return extension("ClickThroughAlternative", null);
    }

    public String getClickThroughAlternativeVideoLink() {
        // Falls back through ClickThroughAlternative, which is itself null when absent.
        return extension("ClickThroughAlternativeVideo", getClickThroughAlternativeLink());
    }

    public String getClickThroughAlternativeVideoInterstitialLink() {
        return extension("ClickThroughAlternativeVideoInterstitial", getClickThroughAlternativeLink());
    }

    public String getCreativeLayoutKeyword() {
        return extension("CreativeLayoutKeyword", "default");
    }

    public String getCTAButtonText() {
        return extension("CTAButtonText", null);
    }

    /** The advertised app's production id, as numeric text; "0" when the ad has none. */
    public String getProductionAppId() {
        // "0" is returned as text, not parsed.
        return extension("ProductionAppId", "0");
    }

    public String getBundleId() {
        return extension("BundleId", null);
    }

    public String getReferrer() {
        return referrer;
    }

    public String getReferrerVideoInterstitial() {
        return referrer_video_interstitial;
    }

    public String getImpressionVideoInterstitialLink() {
        // Falls back to the tracker's base impression link when the extension is absent or empty.
        return extension("ImpressionVideoInterstitial", tracker.getEventLink(TrackerModel.BASE_AD_IMPRESSION));
    }

    public String getClickVideoInterstitialTrackingLink() {
        return extension("ClickTrackingVideoInterstitial", tracker.getEventLink(TrackerModel.BASE_AD_CLICK));
    }
}
