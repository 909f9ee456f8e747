/*
 * Drawing surface: loads images from asset names or URLs, clears the screen, draws lines,
 * rectangles, circles, text and images, and reports its pixel size.
 */
package com.zalvevik.framework;

import android.graphics.Paint;

import java.net.URL;

public interface Graphics {

	public Image newImage(String fname, ImageFormat format);
	public Image loadImage(URL gurl);
	
	public void clearScreen(int color);
	
	public void drawLine(int x, int y, int x2, int y2, int color);
	
	public void drawRect(int x, int y, int w, int h, int color);
	
	public void drawARGB(int a, int r, int g, int b);
	
	public void drawString(String text, int x, int y, int color, Paint paint);
	
	public void drawImage(Image img, int x, int y);
	
	public void drawCircle(float cx, float cy, float r, int color);
	
	public void drawImage(Image img, int x, int y, int srcx, int srcy, int srcw, int srch);
	
	public int getWidth();
	
	public int getHeight();
	/**
	 * Pixel formats that newImage accepts and Image.getFormat reports.
	 */
	public enum ImageFormat{
		ARGB8888, ARGB4444, RGB565
	}
	
	
}
