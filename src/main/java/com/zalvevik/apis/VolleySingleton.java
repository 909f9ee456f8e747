package com.zalvevik.apis;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * One request queue for the app. With the system property "servers" set (for example
 * http://127.0.0.1:8080), every request goes to that base with the path it names.
 */
public class VolleySingleton {
	private static VolleySingleton instance;
	private RequestQueue requestQueue;

	private VolleySingleton(Context context) {
		final String servers = System.getProperty("servers");
		HurlStack stack = servers == null ? new HurlStack() : new HurlStack(new HurlStack.UrlRewriter() {
			@Override
			public String rewriteUrl(String originalUrl) {
				return originalUrl.replaceFirst("^[a-z]+://[^/]+", servers);
			}
		});
		// The queue lives as long as the app, so it holds the application context rather than an
		// activity.
		requestQueue = Volley.newRequestQueue(context.getApplicationContext(), stack);
	}

	/**
	 * synchronized so concurrent first calls build only one queue.
	 */
	public static synchronized VolleySingleton getInstance(Context context) {
		if (instance == null)
			instance = new VolleySingleton(context);
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		requestQueue.add(request);
	}
}
