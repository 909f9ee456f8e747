/*
 * addFrame accumulates each frame's end time, and update advances the play time and walks forward
 * to the first frame whose end time has not passed. Looping wraps the time with a modulo;
 * otherwise it is held at the total, which keeps the last frame. With one frame or none nothing
 * changes.
 */
package com.zalvevik.gulel;

import com.zalvevik.framework.Image;

import java.util.ArrayList;

/**
 * Frames shown one after another, each for its duration; without loop it stops on the last.
 */
public class Animation {
	private ArrayList<Image> images = new ArrayList<Image>();
	private ArrayList<Long> endTimes = new ArrayList<Long>();
	private int currentFrame;
	private long animTime, totalDuration;

	public synchronized void addFrame(Image image, long duration) {
		totalDuration += duration;
		images.add(image);
		endTimes.add(totalDuration);
	}

	public synchronized void update(long elapsedTime, boolean loop) {
		if (images.size() > 1) {
			animTime += elapsedTime;
			if (animTime >= totalDuration) {
				if (loop) {
					animTime = animTime % totalDuration;
					currentFrame = 0;
				} else {
					animTime = totalDuration;
				}
			}
			// Durations 100 and 100 give end times 100 and 200: at animTime 150 the walk moves to
			// frame 1, while at exactly 100 frame 0 still shows.
			while (animTime > endTimes.get(currentFrame))
				currentFrame++;
		}
	}

	public synchronized Image getImage() {
		return images.isEmpty() ? null : images.get(currentFrame);
	}
}
