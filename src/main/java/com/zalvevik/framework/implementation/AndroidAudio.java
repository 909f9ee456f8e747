/*
 * Creates music and sound effects from files in the app's assets folder. Each music track gets its
 * own player built from the asset's file descriptor, while every sound is loaded into one
 * SoundPool of up to 20 simultaneous streams and wrapped with its pool id. A missing or unreadable
 * asset becomes an unchecked RuntimeException naming the file, so callers need no
 * checked-exception handling.
 */
package com.zalvevik.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zalvevik.framework.Audio;
import com.zalvevik.framework.Music;
import com.zalvevik.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// While this activity is in front, the hardware volume keys adjust the music stream.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Music createMusic(String filename) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(filename)) {
			return new AndroidMusic(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + filename + "'");
		}
	}

	@Override
	public Sound createSound(String filename) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(filename)) {
			int soundId = soundPool.load(assetDescriptor, 0);
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'");
		}
	}
}
