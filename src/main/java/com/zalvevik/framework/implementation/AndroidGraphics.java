/*
 * All drawing goes through one Canvas wrapped around the shared frame buffer, so nothing reaches
 * the display until the render view copies that buffer. One Paint and two Rects are reused across
 * calls instead of being allocated per draw. Images are decoded from assets or a URL and wrapped
 * with the format read back from the decoded bitmap.
 */
package com.zalvevik.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.zalvevik.framework.Graphics;
import com.zalvevik.framework.Image;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Draws into the frame buffer; images come from the assets folder or from a URL.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Bitmap frameBuffer;
	Canvas canvas;
	Paint paint;
	/**
	 * Reused by every region draw so a frame allocates no rectangles.
	 */
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
		this.paint = new Paint();
	}

	@Override
	public Image newImage(String fileName, ImageFormat format) {
		Config config;
		// RGB565 and ARGB4444 map to their configs; every other format, including null, decodes as
		// ARGB_8888.
		if (format == ImageFormat.RGB565)
			config = Config.RGB_565;
		else if (format == ImageFormat.ARGB4444)
			config = Config.ARGB_4444;
		else
			config = Config.ARGB_8888;
		Options options = new Options();
		// This config is only a preference to the decoder, which is why the stored format is read
		// back from the bitmap below.
		options.inPreferredConfig = config;
		Bitmap bitmap;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
		}
		// decodeStream returns null for data it cannot decode, which is reported like a missing
		// asset.
		if (bitmap == null)
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
		return new AndroidImage(bitmap, formatOf(bitmap));
	}

	@Override
	public Image loadImage(URL gurl) {
		// Never throws for loading trouble: a null URL, a failed connection or read, and
		// undecodable data all give null.
		if (gurl == null)
			return null;
		try (InputStream in = gurl.openStream()) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap == null ? null : new AndroidImage(bitmap, formatOf(bitmap));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Any config other than the two named ones is reported as ARGB8888.
	 */
	private static ImageFormat formatOf(Bitmap bitmap) {
		if (bitmap.getConfig() == Config.RGB_565)
			return ImageFormat.RGB565;
		else if (bitmap.getConfig() == Config.ARGB_4444)
			return ImageFormat.ARGB4444;
		return ImageFormat.ARGB8888;
	}

	@Override
	public void clearScreen(int color) {
		// Only red, green and blue are used and the fill is opaque: Color.BLUE (0xff0000ff) gives
		// r=0, g=0, b=255.
		canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		// Right and bottom edges are computed as x+width-1 and y+height-1, so x=10 with width=20
		// gives right=29.
		canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		canvas.drawARGB(a, r, g, b);
	}

	@Override
	public void drawString(String text, int x, int y, int color, Paint paint) {
		// Uses the caller's Paint rather than the shared one, and leaves that Paint set to this
		// color.
		paint.setColor(color);
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		// The source region is copied at its own size without scaling: a 5x5 region drawn at (300,
		// 100) covers x 300 to 304.
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		// Draws the whole bitmap at its natural size with its top-left at (x, y).
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}

	@Override
	public void drawCircle(float cx, float cy, float r, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		canvas.drawCircle(cx, cy, r, paint);
	}

	@Override
	public int getWidth() {
		// Width and height are the frame buffer's, that is the game's coordinate space, not the
		// display's.
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
