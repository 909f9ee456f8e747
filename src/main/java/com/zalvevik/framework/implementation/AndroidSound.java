/*
 * Plays one pool sound at equal left and right volume, priority 0, no loop and normal rate;
 * dispose unloads it from the shared pool.
 */
package com.zalvevik.framework.implementation;

import android.media.SoundPool;

import com.zalvevik.framework.Sound;

public class AndroidSound implements Sound {
	int soundId;
	SoundPool soundPool;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundId = soundId;
		this.soundPool = soundPool;
	}

	@Override
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	@Override
	public void dispose() {
		soundPool.unload(soundId);
	}
}
