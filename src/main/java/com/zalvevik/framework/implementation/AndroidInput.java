/*
 * Forwards every call to a multi-touch handler that it attaches to the given view; the scale
 * factors turn view pixels into game coordinates. Building one replaces any earlier touch listener
 * set on that view.
 */
package com.zalvevik.framework.implementation;

import android.view.View;

import com.zalvevik.framework.Input;

import java.util.List;

public class AndroidInput implements Input {
	TouchHandler touchHandler;

	public AndroidInput(View view, float scaleX, float scaleY) {
		touchHandler = new MultiTouchHandler(view, scaleX, scaleY);
	}

	@Override
	public boolean isTouchDown(int pointer) {
		return touchHandler.isTouchDown(pointer);
	}

	@Override
	public int getTouchX(int pointer) {
		return touchHandler.getTouchX(pointer);
	}

	@Override
	public int getTouchY(int pointer) {
		return touchHandler.getTouchY(pointer);
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
