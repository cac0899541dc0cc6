/*
 * Fires a tracking URL as a fire-and-forget HTTP GET on a new background thread and logs the
 * outcome instead of returning it. Callers get no result or callback, and a null or empty URL is
 * logged and skipped before any thread starts.
 */
package com.seltevel.ads;

import com.seltevel.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TrackEvent {


    public static void dispatchEvent(String _url){
        if(_url == null || _url.isEmpty()) {
            Logger.d("TutoAds", "Tracking url is null or empty.");
            return;
        }
        Logger.d("TutoAds", "Tracking event: " + _url);

        // Each call starts its own thread with no pool or queue, so many events mean many
        // concurrent threads.
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run()
            {
                HttpURLConnection conn = null;
                try
                {
                    URL url = new URL(_url);
                    conn = (HttpURLConnection) url.openConnection();
                    // No request body is written.
                    conn.setDoOutput(false);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

                    conn.connect();
                    // Reading the response code forces the request to complete. getInputStream
                    // then throws IOException for error statuses, so those end in the catch; the
                    // connection is let go in either case.
                    conn.getResponseCode();
                    // The body is closed unread; only the request reaching the server matters.
                    InputStream is = conn.getInputStream();
                    is.close();

                    Logger.d("TutoAds", "TrackEvent:dispatchEvent tracked successfully with url: " + _url);
                } catch (MalformedURLException e) {
                    Logger.d("TutoAds", "TrackEvent:dispatchEvent:MalformedURLException with url: " + _url);
                } catch(IOException e) {
                    Logger.d("TutoAds", "TrackEvent:dispatchEvent:IOException with url: " + _url);
                } catch(ArrayIndexOutOfBoundsException e) {
                    Logger.d("TutoAds", "TrackEvent:dispatchEvent:ArrayIndexOutOfBoundsException with url: " + _url);
                } finally {
                    // Runs after success and after each caught failure, releasing the connection.
                    if (conn != null) conn.disconnect();
                }
            }
        });


        thread.setPriority(Thread.NORM_PRIORITY);
        thread.start();
    }

}
