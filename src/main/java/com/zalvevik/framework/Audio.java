/*
 * Factory for music tracks and sound effects, each created from a file name.
 */
package com.zalvevik.framework;

public interface Audio {
	
	public Music createMusic(String file);
	
	public Sound createSound(String file);
}
