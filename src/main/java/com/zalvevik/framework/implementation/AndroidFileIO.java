/*
 * Each method hands back a stream or preferences object straight from the Android context, and the
 * caller owns every stream it gets and must close it.
 */
package com.zalvevik.framework.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.zalvevik.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets, the app's private files and its default shared preferences.
 */
public class AndroidFileIO implements FileIO {
	Context context;
	AssetManager assets;

	public AndroidFileIO(Context context) {
		this.context = context;
		// The asset manager is fetched once and reused for each readAsset call.
		this.assets = context.getAssets();
	}

	@Override
	public InputStream readAsset(String file) throws IOException {
		return assets.open(file);
	}

	@Override
	public InputStream readFile(String file) throws IOException {
		return context.openFileInput(file);
	}

	@Override
	public OutputStream writeFile(String file) throws IOException {
		// MODE_PRIVATE replaces any existing file of that name rather than appending, and keeps it
		// readable only by this app.
		return context.openFileOutput(file, Context.MODE_PRIVATE);
	}

	@Override
	public SharedPreferences getSharedPref() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
