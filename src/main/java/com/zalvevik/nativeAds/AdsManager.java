/*
 * Fetches one advertisement over HTTP with Volley, downloads its image on a background AsyncTask,
 * and draws it centred with a close icon once it is ready. requestAd saves the Graphics it is
 * given in the static field g, and LoadImage later uses that field to load the image, so requestAd
 * must run first. isAdRequested stops a second request while one is pending and is cleared only on
 * a network error, so a later call can retry. draw does nothing until the background task has set
 * isAdLoaded, and stops drawing once isAdClosed is true.
 */
package com.zalvevik.nativeAds;

import android.os.AsyncTask;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalvevik.apis.VolleySingleton;
import com.zalvevik.framework.Graphics;
import com.zalvevik.framework.Image;
import com.zalvevik.gulel.Assets;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {

    public static String URL;
    public static Graphics g;
    public static Image image;
    public static int imageX, imageY, closeX, closeY;
    public static String appUrl;
    /**
     * Written by the background task and read by draw on another thread, so it is volatile to make
     * the write visible there.
     */
    public static volatile boolean isAdLoaded = false;
    public static boolean isAdRequested = false;
    public static boolean isAdClosed = false;

    public static void requestAd(Graphics g) {
        final String platform = "android", orientation = "landscape";
        AdsManager.g = g;
        URL = "https://adserver.example/Advertisements/rest/adRequest?platform=" + platform + "&orientation=" + orientation + "&game=gulel";
        // Skips the request when an ad is already loaded or a request is still pending.
        if (!isAdLoaded && !isAdRequested) {
            isAdRequested = true;
            StringRequest sr = new StringRequest(Request.Method.GET, URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            jsonparse(response);
                        }

                        private void jsonparse(String response) {
                            JSONObject jObject;
                            try {
                                jObject = new JSONObject(response);
                                appUrl = jObject.getString("url");
                                // The JSON must hold both "url" and "image_url"; if either is
                                // missing, the JSONException is caught and the image is never
                                // loaded.
                                new LoadImage().execute(jObject.getString("image_url"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Clearing the flag lets the next requestAd call send a new request.
                            isAdRequested = false;
                        }

                    });

            VolleySingleton.getInstance(Assets.samplegame.getApplicationContext()).addToRequestQueue(sr);
        }
    }

    public static void draw() {
        if (isAdLoaded && !isAdClosed) {
            g.drawImage(image, imageX, imageY);
            g.drawImage(Assets.close, closeX, closeY);
        }
    }

    static class LoadImage extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... args) {
            URL url = null;
            try {
                url = new URL(args[0]);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            image = g.loadImage(url);
            if (image != null) {
                // Centres the image on the point (400, 200); for example, width 300 gives imageX =
                // 400 - 150 = 250.
                imageX = (int) (400 - image.getWidth() / 2f);
                imageY = (int) (200 - image.getHeight() / 2f);
                closeX = (int) (400 - image.getWidth() / 2f + 5);
                // For height 200, closeY = 100 + 200 - 54 - 5 = 241, which is 59 pixels above the
                // image's bottom edge at 300.
                closeY = (int) (image.getHeight() / 2f + 200 - 54 - 5);
                // Set only after the coordinates, so draw never uses positions that have not been
                // written yet.
                isAdLoaded = true;
            }
            return null;
        }

        protected void onPostExecute() {
        }
    }

}
