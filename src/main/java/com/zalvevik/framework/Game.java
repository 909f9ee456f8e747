/*
 * Central access to audio, input, file and graphics services, and to switching the active screen.
 */
package com.zalvevik.framework;

public interface Game {
	public Audio getAudio();
	
	public Input getInput();
	
	public FileIO getFileIO();
	
	public Graphics getGraphics();
	
	public Screen getCurrentScreen();
	
	public Screen getInitScreen();
	
	public void setScreen(Screen screen);
}
