/*
 * Loaded image that reports its pixel size and ImageFormat, with a dispose call.
 */
package com.zalvevik.framework;

public interface Image {

	public int getWidth();
	
	public int getHeight();
	
	public void dispose();
	
	public Graphics.ImageFormat getFormat();
}
