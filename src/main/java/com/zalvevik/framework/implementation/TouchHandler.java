/*
 * Android touch listener that also reports per-pointer touch state and coordinates and a list of
 * Input.TouchEvent objects.
 */
package com.zalvevik.framework.implementation;

import android.view.View;

import com.zalvevik.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
	
	public boolean isTouchDown(int pointer);
	
	public int getTouchX(int pointer);
	
	public int getTouchY(int pointer);
	
	public List<Input.TouchEvent> getTouchEvents();
}
