/*
 * Plays one asset track with a MediaPlayer and tracks whether the player is prepared. Both stop
 * and reaching the end of the track clear that flag, and play prepares again when it is clear,
 * since a stopped or finished player must be prepared before it can start. isStopped simply
 * reports the cleared flag.
 */
package com.zalvevik.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.zalvevik.framework.Music;

import java.io.IOException;

/**
 * MediaPlayer track; after stop or completion it is prepared again on the next play.
 */
public class AndroidMusic implements Music, OnCompletionListener {
	MediaPlayer mediaPlayer;
	/**
	 * False means prepare must run before start; it is written from play, stop and the completion
	 * callback, and the writes there are made under this object's lock.
	 */
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
			// From now on, reaching the end of the track clears the prepared flag.
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music");
		}
	}

	@Override
	public void dispose() {
		// The player is stopped only if it is playing, then released; it cannot be used
		// afterwards.
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		return !isPrepared;
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void play() {
		if (mediaPlayer.isPlaying())
			return;
		try {
			// Prepare and start run under the lock, so the completion callback cannot clear the
			// flag between them.
			synchronized (this) {
				if (!isPrepared)
					mediaPlayer.prepare();
				isPrepared = true;
				mediaPlayer.start();
			}
		} catch (IllegalStateException | IOException e) {
			// Failures are printed and swallowed; the track simply does not play.
			e.printStackTrace();
		}
	}

	@Override
	public void setLooping(boolean isLooping) {
		mediaPlayer.setLooping(isLooping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public void stop() {
		mediaPlayer.stop();
		synchronized (this) {
			isPrepared = false;
		}
	}

	@Override
	public void seekBegin() {
		mediaPlayer.seekTo(0);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		synchronized (this) {
			isPrepared = false;
		}
	}
}
