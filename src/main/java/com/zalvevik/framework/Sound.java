/*
 * Short sound effect played at a chosen volume, with a dispose call.
 */
package com.zalvevik.framework;

public interface Sound {

	public void play(float volume);
	
	public void dispose();
}
