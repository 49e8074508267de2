// Plain stand-in for the aacdecoder-android stream player (a native decoder): hands playback to android.media.MediaPlayer.
package com.spoledge.aacdecoder;

import android.media.MediaPlayer;
import java.io.IOException;

public class MultiPlayer {
	private MediaPlayer player;

	/** Stops what plays, then prepares url in the background and starts it when prepared. */
	public void playAsync(String url) throws IOException {
		stop();
		player = new MediaPlayer();
		player.setDataSource(url);
		player.setOnPreparedListener(MediaPlayer::start);
		player.prepareAsync();
	}

	/** Stops and releases the player; does nothing when nothing plays. */
	public void stop() {
		if (player == null)
			return;
		if (player.isPlaying())
			player.stop();
		player.release();
		player = null;
	}
}
