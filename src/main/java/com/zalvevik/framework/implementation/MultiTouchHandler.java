/*
 * Installed as the view's touch listener, so the UI thread writes events while the game's polling
 * and getTouchEvents read them, all under this object's lock. Besides the queue, it keeps each
 * pointer's latest position and down state, indexed by pointer id.
 */
package com.zalvevik.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.zalvevik.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues each pointer's down, drag and up in game coordinates (view coordinates times the scale)
 * until the next getTouchEvents.
 */
public class MultiTouchHandler implements TouchHandler {
	/**
	 * Pointer ids of 10 and above are dropped entirely: they produce no event and no state.
	 */
	private static final int MAX_TOUCHPOINTS = 10;

	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	float scaleX;
	float scaleY;

	public MultiTouchHandler(View view, float scaleX, float scaleY) {
		view.setOnTouchListener(this);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			// The action index is only meaningful for down and up; a move reports every active
			// pointer, so each gets a dragged event.
			int pointerIndex = event.getActionIndex();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				add(event, pointerIndex, TouchEvent.TOUCH_DOWN, true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// Cancel is treated as a lift so the pointer is not left marked as down.
			case MotionEvent.ACTION_CANCEL:
				add(event, pointerIndex, TouchEvent.TOUCH_UP, false);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++)
					add(event, i, TouchEvent.TOUCH_DRAGGED, true);
				break;
			}
			// Returning true keeps this view receiving the rest of the gesture.
			return true;
		}
	}

	private void add(MotionEvent event, int index, int type, boolean touched) {
		// State is indexed by pointer id, not by index, because a pointer's index can change
		// between events while its id stays the same.
		int pointerId = event.getPointerId(index);
		if (pointerId >= MAX_TOUCHPOINTS)
			return;
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.pointer = pointerId;
		// Scaled then truncated: with scale 2.5, view x=120 becomes 300, and with 0.5, view y=300
		// becomes 150.
		touchEvent.x = touchX[pointerId] = (int) (event.getX(index) * scaleX);
		touchEvent.y = touchY[pointerId] = (int) (event.getY(index) * scaleY);
		isTouched[pointerId] = touched;
		touchEventsBuffer.add(touchEvent);
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			// A pointer out of range reads as not down, and its coordinates read as -1.
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
		}
	}

	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchX[pointer] : -1;
		}
	}

	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchY[pointer] : -1;
		}
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			// Copying and clearing under the lock hands each event out exactly once, and no event
			// arriving in between is lost.
			List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
			touchEventsBuffer.clear();
			return touchEvents;
		}
	}
}
