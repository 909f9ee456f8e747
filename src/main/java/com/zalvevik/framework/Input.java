package com.zalvevik.framework;

import java.util.List;

/**
 * Touch input: per-pointer polling and the events queued since the last call.
 */
public interface Input {

	/**
	 * pointer is the platform pointer id, which stays the same while that finger is down.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
		public int pointer;
	}

	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	/**
	 * Each event is handed out once.
	 */
	public List<TouchEvent> getTouchEvents();
}
