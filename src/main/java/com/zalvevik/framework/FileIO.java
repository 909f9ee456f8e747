/*
 * Gives streams for reading bundled assets and for reading or writing files by name, plus access
 * to Android shared preferences.
 */
package com.zalvevik.framework;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {

	public InputStream readAsset(String file) throws IOException;
	
	public InputStream readFile(String file) throws IOException;

	public OutputStream writeFile(String file) throws IOException;

	public SharedPreferences getSharedPref();
}
