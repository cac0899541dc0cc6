/*
 * Builds a serializable ad from a parsed VAST model. The constructor copies click-through links,
 * layout text, tracker and conversion models, then picks the best-fitting media file and downloads
 * it into the external cache. Media selection narrows the list by kind and size tier, falls back
 * to the other tier when that set is empty, and then takes the file whose height-to-width ratio is
 * closest to the screen's. Tracking links from the tracker come back with placeholders filled in,
 * or with a fixed query string appended, using campaign and creative data from the VAST model and
 * app data from the Unity context. Cached paths, video size and duration do not change after
 * construction.
 */
package com.seltevel.ads.models;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.seltevel.R;
import com.seltevel.ads.models.vast.MediaFile;
import com.seltevel.ads.models.vast.VASTModel;
import com.seltevel.ads.models.vast.conversions.ConversionModel;
import com.seltevel.tools.utils.Data;
import com.seltevel.unity.UnityBridge;
import com.seltevel.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class AdModel implements Serializable {

    public static final String PROMOTION_TYPE_DIRECT = "Direct";
    public static final String PROMOTION_TYPE_CROSS_PROMOTION = "Crosspromotion";
    public static final String PROMOTION_TYPE_CUSTOM = "Custom";

    private VASTModel VAST_Model;
    private int ad_type;
    /**
     * False at construction and changed only through setIsClickAlreadyTracked.
     */
    private boolean is_click_already_tracked;

    /**
     * Copied from the chosen video file, and left at 0 when the ad type fetches no video or none
     * matched.
     */
    private int video_duration;
    private int video_height;
    private int video_width;

    /**
     * Overwritten by setCustomTrackerV2State during construction, so this initial false holds only
     * until the constructor reaches that call.
     */
    private Boolean is_custom_tracker_v2_enabled = false;

    private String click_through;
    private String click_through_video;
    private String click_through_video_interstitial;

    private String click_through_alternative;
    private String click_through_alternative_video;
    private String click_through_alternative_video_interstitial;

    private String promotion_type;
    private String creative_layout_keyword;
    private String cta_button_text;
    /**
     * Absolute paths of the cached copies, or null when no matching media file existed or caching
     * failed.
     */
    private String file_dir_video;
    private String file_dir_image;
    private String file_dir_playable;
    private String connection_speed;
    private TrackerModel tracker;
    private ArrayList<ConversionModel> conversion_models;

    /**
     * Alphabet for randomString: 62 characters, the ten digits followed by upper and lower case
     * letters.
     */
    private static final String CHAR_SEQUENCE = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    /**
     * Markers used to find the first inline script block in a downloaded playable.
     */
    private static final String SCRIPT_SEQUENCE_START = "<script>";
    private static final String SCRIPT_SEQUENCE_END = "</script>";

    private MediaFile media_file_image;
    private MediaFile media_file_video;
    private MediaFile media_file_playable;

    /**
     * ad_type decides which media are fetched: an image is always tried, a video for types 2, 3
     * and 4, and a playable for type 5. Each download runs synchronously inside cacheFile, so
     * construction does not return until every chosen file has been fetched and written or has
     * failed.
     */
    public AdModel(Context context, int ad_type, VASTModel VAST_Model, String connection_speed){
        this.VAST_Model = VAST_Model;
        this.ad_type    = ad_type;
        this.connection_speed = connection_speed;
        this.is_click_already_tracked = false;
        this.promotion_type = VAST_Model.promotion_type;
        this.click_through = this.VAST_Model.getClickThroughLink();
        this.click_through_video = this.VAST_Model.getClickThroughVideoLink();
        this.click_through_video_interstitial = this.VAST_Model.getClickThroughVideoInterstitialLink();
        this.click_through_alternative = this.VAST_Model.getClickThroughAlternativeLink();
        this.click_through_alternative_video = this.VAST_Model.getClickThroughAlternativeVideoLink();
        this.click_through_alternative_video_interstitial = this.VAST_Model.getClickThroughAlternativeVideoInterstitialLink();
        this.creative_layout_keyword = this.VAST_Model.getCreativeLayoutKeyword();
        this.cta_button_text = this.VAST_Model.getCTAButtonText();
        this.tracker = this.VAST_Model.getEventTracker();
        this.conversion_models = VAST_Model.conversion_models;
        // Must come after the tracker assignment above, because it reads this.tracker through the
        // V2 link getters and would throw a NullPointerException if tracker were still unset.
        setCustomTrackerV2State();

        // Image caching runs for every ad type, and file_dir_image stays null when no image file
        // fits.
        this.media_file_image = getImageMedia(this.VAST_Model.getMediaFiles(), context.getResources().getDisplayMetrics(), this.connection_speed);
        if (this.media_file_image != null) {
            file_dir_image = cacheFile(context, this.media_file_image, "StaticAssets");
        }
        if (this.ad_type == 2 || this.ad_type == 3 || this.ad_type == 4){
            this.media_file_video = getVideoMedia(this.VAST_Model.getMediaFiles(), context.getResources().getDisplayMetrics(), this.connection_speed);
            if (this.media_file_video != null) {
                // Size and duration are copied only when a video was found; otherwise they keep
                // their default of 0.
                this.video_height = this.media_file_video.getHeight();
                this.video_width = this.media_file_video.getWidth();
                this.video_duration = this.media_file_video.getDuration();
                file_dir_video = cacheFile(context, this.media_file_video, "VideoAssets");
            }
        }
        if (ad_type == 5) {
            this.media_file_playable = getPlayableMedia(this.VAST_Model.getMediaFiles(), context.getResources().getDisplayMetrics(), this.connection_speed);
            // No null check here, since cacheFile returns null for a null media file and
            // file_dir_playable then stays null.
            file_dir_playable = cacheFile(context, this.media_file_playable, "StaticAssets");
        }
    }

    /**
     * Picks an image from the preferred size tier, or from the other tier when the preferred one
     * is empty. For example, with connection_speed "large" and only "small" images, the "large"
     * list is empty and the small list is passed to selectMediaFile. Any value other than "large",
     * including an unknown one, behaves like "small".
     */
    public MediaFile getImageMedia(ArrayList<MediaFile> media_files, DisplayMetrics metrics, String connection_speed){
        ArrayList<MediaFile> filtered_files;
        // connection_speed must be non-null, because a switch on a null String throws a
        // NullPointerException.
        switch (connection_speed)
        {
            case "large":
                filtered_files = this.getImageMediaList(media_files, "large");
                if (filtered_files.size() == 0)
                {
                    filtered_files = this.getImageMediaList(media_files, "small");
                }
                break;

            case "small":
            default:
                filtered_files = this.getImageMediaList(media_files, "small");
                if (filtered_files.size() == 0)
                {
                    filtered_files = this.getImageMediaList(media_files, "large");
                }
                break;

        }
        return selectMediaFile(filtered_files, metrics);
    }

    /**
     * Uses the same tier preference and fallback as getImageMedia, limited to video files.
     */
    public MediaFile getVideoMedia(ArrayList<MediaFile> media_files, DisplayMetrics metrics, String connection_speed){
        ArrayList<MediaFile> filtered_files;
        switch (connection_speed)
        {
            case "large":
                filtered_files = this.getVideoMediaList(media_files, "large");
                if (filtered_files.size() == 0)
                {
                    filtered_files = this.getVideoMediaList(media_files, "small");
                }
                break;

            case "small":
            default:
                filtered_files = this.getVideoMediaList(media_files, "small");
                if (filtered_files.size() == 0)
                {
                    filtered_files = this.getVideoMediaList(media_files, "large");
                }
                break;

        }
        return selectMediaFile(filtered_files, metrics);
    }

    /**
     * Considers only playables whose size tier is exactly "original", and ignores
     * connection_speed, so every network speed gets the same choice.
     */
    public MediaFile getPlayableMedia(ArrayList<MediaFile> media_files, DisplayMetrics metrics, String connection_speed){
        ArrayList<MediaFile> filtered_files = this.getPlayableMediaList(media_files, "original");
        return selectMediaFile(filtered_files, metrics);
    }


    /**
     * Keeps the image files whose size tier equals size exactly (case-sensitive), in their
     * original order.
     */
    private ArrayList<MediaFile> getImageMediaList(ArrayList<MediaFile> media_files, String size){
        ArrayList<MediaFile> filtered_files = new ArrayList<>();
        for(int i = 0; i < media_files.size(); i++){
            if (media_files.get(i).isImage() && media_files.get(i).getSize().equals(size)){
                filtered_files.add(media_files.get(i));
            }
        }
        return filtered_files;
    }

    /**
     * Same filter as getImageMediaList, applied to video files.
     */
    private ArrayList<MediaFile> getVideoMediaList(ArrayList<MediaFile> media_files, String size){
        ArrayList<MediaFile> filtered_files = new ArrayList<>();
        for(int i = 0; i < media_files.size(); i++){
            if (media_files.get(i).isVideo() && media_files.get(i).getSize().equals(size)){
                filtered_files.add(media_files.get(i));
            }
        }
        return filtered_files;
    }

    /**
     * Same filter as getImageMediaList, applied to playable files.
     */
    private ArrayList<MediaFile> getPlayableMediaList(ArrayList<MediaFile> media_files, String size){
        ArrayList<MediaFile> filtered_files = new ArrayList<>();
        for(int i = 0; i < media_files.size(); i++){
            if (media_files.get(i).isPlayable() && media_files.get(i).getSize().equals(size)){
                filtered_files.add(media_files.get(i));
            }
        }
        return filtered_files;
    }

    /**
     * Returns the file whose height/width ratio is nearest the screen's, or null for an empty
     * list. Example: a screen 1920 high and 1080 wide gives a ratio of about 1.778. A 720x1280 (h
     * x w) file scores |1.778 - 0.5625| ≈ 1.215, while a 1280x720 file scores 0, so the second
     * file wins.
     */
    private MediaFile selectMediaFile(ArrayList<MediaFile> media_files, DisplayMetrics metrics){
        MediaFile selected_media_file = null;

        float current_ratio = (float) metrics.heightPixels / (float) metrics.widthPixels;
        float new_ratio = 10;
        if (media_files.size() > 0){
            new_ratio = Math.abs(current_ratio - (float)media_files.get(0).getHeight()/(float)media_files.get(0).getWidth());
            selected_media_file = media_files.get(0);
        }

        // The loop starts again at index 0, which cannot beat itself because the comparison is
        // strict, so on a tie the earliest file is kept.
        for (int i = 0; i < media_files.size(); i++){
            float temp_ratio = Math.abs(current_ratio - (float)media_files.get(i).getHeight()/(float)media_files.get(i).getWidth());
            if (temp_ratio < new_ratio){
                new_ratio = temp_ratio;
                selected_media_file = media_files.get(i);
            }
        }

        return selected_media_file;
    }

    /**
     * Returns the first non-null conversion model whose ad type string matches, in list order, or
     * null when nothing matches.
     */
    private ConversionModel selectConversionModel(int ad_type){
        String conversion_model_ad_type = getAdTypeString(ad_type);
        ConversionModel selected_model = null;
        // Also returns null for an ad type outside 0 to 5, because getAdTypeString gives null for
        // those.
        if (this.conversion_models == null || this.conversion_models.size() == 0 || conversion_model_ad_type == null) return selected_model;

        for (ConversionModel model : this.conversion_models) {
            if (model != null && model.getAdType().equals(conversion_model_ad_type)){
                return model;
            }
        }
        return selected_model;
    }

    /**
     * Downloads the file into external cache under TutoAds/<db_folder> and returns the absolute
     * path of the cached copy. It returns null on missing input, when the folder can't be created,
     * or on any failure during download or write. Failures are logged.
     */
    public String cacheFile(Context context, MediaFile media_file, String db_folder){
        String dir_path = null;

        // A null or empty link returns before any folder is created or any request is made.
        if (media_file == null || media_file.getLinkToFile() == null || media_file.getLinkToFile().equals("")) return dir_path;

        File cacheDir = new File(context.getExternalCacheDir(), "TutoAds/" + db_folder);
        // Proceeds when the folder already exists or mkdirs succeeds; mkdirs also creates the
        // intermediate parent folder.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) return dir_path;

        try
        {
            URL url = new URL(media_file.getLinkToFile());
            Logger.d("TutoAds", media_file.getLinkToFile());
            // The whole response body is read into memory before anything is written, so a failed
            // download leaves no partial file behind.
            InputStream in = url.openConnection().getInputStream();
            byte[] buffer;
            try {
                buffer = IOUtils.toByteArray(in);
            } finally {
                // Runs in finally, so the stream is closed even when reading throws.
                in.close();
            }
            // Each kind is saved under a kind prefix, 15 random characters and the file's
            // extension, for example "Image_" followed by 15 characters, a dot and the extension.
            // A file that is none of the three kinds is downloaded but never written, and null is
            // returned.
            if (media_file.isImage()){
                String file_name = cacheDir + File.separator + "Image_" + randomString(15) + "." + media_file.getExtension();
                dir_path = createFile(file_name, buffer);
            }else if (media_file.isVideo()){
                String file_name = cacheDir + File.separator + "Video_" + randomString(15) + "." + media_file.getExtension();
                dir_path = createFile(file_name, buffer);
            }else if (media_file.isPlayable()){
                // Playables are decoded as UTF-8 text so their markup can be edited before saving.
                String str = new String(buffer, StandardCharsets.UTF_8);
                StringBuilder sb = new StringBuilder(str);
                // The raw resource R.raw.dapi supplies the script text that replaces the
                // playable's first script block.
                InputStream dapi_stream = context.getResources().openRawResource(R.raw.dapi);
                byte[] dapi_script = new byte[dapi_stream.available()];
                dapi_stream.read(dapi_script);
                dapi_stream.close();
                // Replace the first script block with the bundled script; a playable without one
                // is cached as it is.
                int first_script = sb.indexOf(SCRIPT_SEQUENCE_START);
                if (first_script >= 0) {
                    // Deletes from the first start tag through the end of the first closing tag.
                    // In "<p></p><script>a()</script>" that removes "<script>a()</script>",
                    // leaving "<p></p>".
                    sb.delete(first_script, sb.indexOf(SCRIPT_SEQUENCE_END) + SCRIPT_SEQUENCE_END.length());
                    // The bundled raw script goes where the deleted block was, in a block of its own.
                    sb.insert(first_script, SCRIPT_SEQUENCE_START + new String(dapi_script) + SCRIPT_SEQUENCE_END);
                }

                String file_name = cacheDir + File.separator + "Playable_" + randomString(15) + "." + media_file.getExtension();
                dir_path = createFile(file_name, sb.toString());
            }

        }catch (OutOfMemoryError | NumberFormatException | IOException e){
            // OutOfMemoryError is listed explicitly because it is an Error, which the Exception
            // clause below does not catch. Both handlers only log, and the method returns whatever
            // dir_path holds, which stays null unless a write finished.
            Logger.d("TutoAds", "AdModel:cacheFile " + Log.getStackTraceString(e));
        }catch (Exception e){
            Logger.d("TutoAds", "AdModel:cacheFile " + Log.getStackTraceString(e));
        }
        return dir_path;
    }

    /**
     * Encodes the text with the platform default charset through String.getBytes() before writing
     * it.
     */
    private String createFile(String filePath, String data) throws IOException {
        File file = new File(filePath);
        byte[] bytes = data.getBytes();
        FileUtils.writeByteArrayToFile(file, bytes);
        file.createNewFile();
        Logger.d("TutoAds", "File cached: " + file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    private String createFile(String filePath, byte[] data) throws IOException {
        File file = new File(filePath);
        // Commons IO writeByteArrayToFile creates missing parent folders and overwrites an
        // existing file with the same name.
        FileUtils.writeByteArrayToFile(file, data);
        file.createNewFile();
        Logger.d("TutoAds", "File cached: " + file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Each character is drawn independently: Math.random() times 62, truncated to an int, gives an
     * index from 0 to 61 into CHAR_SEQUENCE.
     */
    private String randomString(int len)
    {
        StringBuilder sb = new StringBuilder(len);
        for(int i = 0; i < len; i++)
            sb.append(CHAR_SEQUENCE.charAt((int)(Math.random() * (double)CHAR_SEQUENCE.length())));
        return sb.toString();
    }

    private ArrayList<String> addParamsToCustomTrackingLinks(ArrayList<String> tracking_links){
        ArrayList<String> parsed_tracking_links = new ArrayList<>();
        // Any exception stops the loop, and the links parsed so far are returned; a null list
        // gives an empty result.
        try{
            String link_to_parse = "";
            for (int i = 0; i < tracking_links.size(); i++){
                link_to_parse = tracking_links.get(i);
                link_to_parse = link_to_parse.replace("[platform]", encodeURL(Data.getPlatformName()));
                link_to_parse = link_to_parse.replace("[campaignName]", encodeURL(this.VAST_Model.ad_title));
                link_to_parse = link_to_parse.replace("[campaignID]", encodeURL(Integer.toString(this.VAST_Model.campaign_id)));
                link_to_parse = link_to_parse.replace("[creativeName]", encodeURL(this.VAST_Model.creative_title));
                link_to_parse = link_to_parse.replace("[creativeID]", encodeURL(Integer.toString(this.VAST_Model.creative_id)));
                link_to_parse = link_to_parse.replace("[publisherSiteName]", encodeURL(Data.getApplicationName(UnityBridge.getContext())));
                link_to_parse = link_to_parse.replace("[publisherSiteID]", encodeURL(Data.getBundleID(UnityBridge.getContext())));
                // Runs after every known placeholder has been filled; encoding the brackets first
                // would stop those placeholders from matching. URLEncoder output never contains
                // brackets or spaces, so these replacements only affect text that was left over. A
                // space becomes "+".
                link_to_parse = link_to_parse.replace("[", encodeURL("["));
                link_to_parse = link_to_parse.replace("]", encodeURL("]"));
                link_to_parse = link_to_parse.replace(" ", encodeURL(" "));
                parsed_tracking_links.add(link_to_parse);
            }
        } catch (Exception e){
        }
        return parsed_tracking_links;
    }

    private ArrayList<String> addParamsToCustomTrackingLinksV2(ArrayList<String> tracking_links, int ad_type){
        ArrayList<String> parsed_tracking_links = new ArrayList<>();
        try{
            String link_to_parse = "";
            for (int i = 0; i < tracking_links.size(); i++){
                link_to_parse = tracking_links.get(i) + "?";
                link_to_parse += "p=" + encodeURL(Data.getPlatformName());
                link_to_parse += "&psid=" + encodeURL(Data.getBundleID(UnityBridge.getContext()));
                link_to_parse += "&psn=" + encodeURL(Data.getApplicationName(UnityBridge.getContext()));
                link_to_parse += "&pcrn=" + encodeURL(this.VAST_Model.creative_title);
                link_to_parse += "&pcid=" + encodeURL(Integer.toString(this.VAST_Model.campaign_id));
                link_to_parse += "&pcn=" + encodeURL(this.VAST_Model.campaign_title);
                link_to_parse += "&pcrid=" + encodeURL(Integer.toString(this.VAST_Model.creative_id));
                // pshid repeats the bundle ID already sent as psid.
                link_to_parse += "&pshid=" + encodeURL(Data.getBundleID(UnityBridge.getContext()));

                parsed_tracking_links.add(link_to_parse);
            }
        } catch (Exception e){
        }
        return parsed_tracking_links;
    }

    /**
     * Type 2 uses referrer_video, type 3 uses referrer_video_interstitial, and type 0 or any other
     * value uses referrer.
     */
    private String getReferrer(int ad_type){
        String referrer = "";
        switch (ad_type){
            case 0:
                referrer = this.VAST_Model.referrer;
                break;
            case 2:
                referrer = this.VAST_Model.referrer_video;
                break;
            case 3:
                referrer = this.VAST_Model.referrer_video_interstitial;
                break;
            default:
                referrer = this.VAST_Model.referrer;
                break;
        }
        return referrer;
    }

    /**
     * Encodes as application/x-www-form-urlencoded UTF-8, and returns "" when encoding throws, for
     * example on a null value.
     */
    private String encodeURL(String url_param){
        String encoded_url_param = "";
        try {
            encoded_url_param = URLEncoder.encode(url_param, "UTF-8");
        } catch (Exception e) {

        }
        return encoded_url_param;
    }

    public String getVideoLink(){
        return this.file_dir_video;
    }
    public String getImageLink(){
        return this.file_dir_image;
    }
    public String getPlayableLink(){
        return this.file_dir_playable;
    }

    public String getClickThroughLink(){
        return this.click_through;
    }
    public String getClickThroughVideoLink(){
        return this.click_through_video;
    }
    public String getClickThroughVideoInterstitialLink(){
        return this.click_through_video_interstitial;
    }

    public String getClickThroughAlternativeLink(){
        return this.click_through_alternative;
    }
    public String getClickThroughAlternativeVideoLink(){
        return this.click_through_alternative_video;
    }
    public String getClickThroughAlternativeVideoInterstitialLink(){
        return this.click_through_alternative_video_interstitial;
    }

    public String getCreativeLayoutKeyword(){
        return this.creative_layout_keyword;
    }
    public String getCTAButtonText(){
        return this.cta_button_text;
    }
    public int getVideoDuration(){
        return this.video_duration;
    }

    public TrackerModel getTracker(){
        return this.tracker;
    }
    public int adType(){
        return this.ad_type;
    }
    public VASTModel getVastModel(){
        return this.VAST_Model;
    }

    public int getVideoHeight(){
        return this.video_height;
    }
    public int getVideoWidth(){
        return this.video_width;
    }

    /**
     * Each non-V2 getter reads the raw links of one event kind from the tracker and fills their
     * placeholders; tracker must be non-null.
     */
    public ArrayList<String> getCustomImpressionEventLinks(){
        return addParamsToCustomTrackingLinks(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_IMPRESSION));
    }
    public ArrayList<String> getCustomClickEventLinks(){
        return addParamsToCustomTrackingLinks(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_CLICK));
    }

    public ArrayList<String> getCustomImpressionEventLinksInterstitialVideo(){
        return addParamsToCustomTrackingLinks(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_IMPRESSION_INTERSTITIAL_VIDEO));
    }
    public ArrayList<String> getCustomClickEventLinksInterstitialVideo(){
        return addParamsToCustomTrackingLinks(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_CLICK_INTERSTITIAL_VIDEO));
    }

    public ArrayList<String> getCustomImpressionEventLinksVideo(){
        return addParamsToCustomTrackingLinks(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_IMPRESSION_VIDEO));
    }
    public ArrayList<String> getCustomClickEventLinksVideo(){
        return addParamsToCustomTrackingLinks(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_CLICK_VIDEO));
    }

    /**
     * The V2 getters pass the ad type code that getAdTypeString maps to their kind: 0 for default,
     * 3 for interstitial video and 2 for video.
     */
    public ArrayList<String> getCustomImpressionEventLinksV2(){
        return addParamsToCustomTrackingLinksV2(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_IMPRESSION_V2), 0);
    }
    public ArrayList<String> getCustomClickEventLinksV2(){
        return addParamsToCustomTrackingLinksV2(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_CLICK_V2), 0);
    }

    public ArrayList<String> getCustomImpressionEventLinksInterstitialVideoV2(){
        return addParamsToCustomTrackingLinksV2(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_IMPRESSION_INTERSTITIAL_VIDEO_V2), 3);
    }
    public ArrayList<String> getCustomClickEventLinksInterstitialVideoV2(){
        return addParamsToCustomTrackingLinksV2(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_CLICK_INTERSTITIAL_VIDEO_V2), 3);
    }

    public ArrayList<String> getCustomImpressionEventLinksVideoV2(){
        return addParamsToCustomTrackingLinksV2(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_IMPRESSION_VIDEO_V2), 2);
    }
    public ArrayList<String> getCustomClickEventLinksVideoV2(){
        return addParamsToCustomTrackingLinksV2(this.tracker.getEventLinks(TrackerModel.CUSTOM_LINK_CLICK_VIDEO_V2), 2);
    }

    public String getPromotionType(){
        return this.promotion_type;
    }
    /**
     * Matches on the ad_type passed in, not this ad's own ad_type.
     */
    public ConversionModel getConversionModel(int ad_type){
        return selectConversionModel(ad_type);
    }

    public void setIsClickAlreadyTracked(boolean is_clicked){
        this.is_click_already_tracked = is_clicked;
    }

    /**
     * Maps ad type codes 0 to 5 to the strings stored in conversion models, and returns null for
     * any other code.
     */
    private static String getAdTypeString(int ad_type){
        String ad_type_string = null;
        switch (ad_type){
            case 0:
                ad_type_string = "default";
                break;
            case 1:
                ad_type_string = "interstitial";
                break;
            case 2:
                ad_type_string = "video";
                break;
            case 3:
                ad_type_string = "interstitial_video";
                break;
            case 4:
                ad_type_string = "panel";
                break;
            case 5:
                ad_type_string = "playable";
                break;
        }
        return  ad_type_string;
    }

    /**
     * Sets the flag to true when any of the six V2 event kinds has at least one link, and to false
     * otherwise.
     */
    private void setCustomTrackerV2State(){
        if (this.getCustomImpressionEventLinksV2().size() > 0 || this.getCustomClickEventLinksV2().size() > 0 ||
                this.getCustomImpressionEventLinksInterstitialVideoV2().size() > 0 || this.getCustomClickEventLinksInterstitialVideoV2().size() > 0 ||
                this.getCustomImpressionEventLinksVideoV2().size() > 0 || this.getCustomClickEventLinksVideoV2().size() > 0){
            this.is_custom_tracker_v2_enabled = true;
        }else {
            this.is_custom_tracker_v2_enabled = false;
        }
    }
    /**
     * Never returns null, because setCustomTrackerV2State assigns a value on both branches during
     * construction.
     */
    public Boolean isCustomTrackerV2Enabled(){
        return this.is_custom_tracker_v2_enabled;
    }
    public boolean isClickAlreadyTracked(){
        return this.is_click_already_tracked;
    }
}
