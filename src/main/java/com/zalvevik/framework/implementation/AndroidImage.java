/*
 * Wraps a decoded bitmap with the format it ended up in, so graphics can draw it and screens can
 * ask its size. After dispose recycles the bitmap it must not be drawn again.
 */
package com.zalvevik.framework.implementation;

import android.graphics.Bitmap;

import com.zalvevik.framework.Graphics.ImageFormat;
import com.zalvevik.framework.Image;

public class AndroidImage implements Image {
	Bitmap bitmap;
	ImageFormat format;

	public AndroidImage(Bitmap bitmap, ImageFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public ImageFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		bitmap.recycle();
	}
}
