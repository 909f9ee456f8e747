/*
 * Controls one music track: play, pause, stop, rewind, looping and volume, with queries for
 * playing, stopped and looping state.
 */
package com.zalvevik.framework;

public interface Music{

	public void play();
	
	public void stop();
	
	public void pause();
	
	public void setLooping(boolean looping);
	
	public void setVolume(float volume);
	
	public boolean isPlaying();
	
	public boolean isStopped();
	
	public boolean isLooping();
	
	public void dispose();
	
	public void seekBegin();
}
