/*
 * Plays one audio source at a time from a URL or a file path. play releases any earlier player,
 * builds a new one and prepares it in the background. onPrepared starts playback once preparation
 * ends. pause and stop act on the current player, and stop releases it so the next play starts
 * fresh.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放
 */
public class Player implements MediaPlayer.OnPreparedListener {
    private MediaPlayer mediaPlayer;

    //播放网络mp3
    public void playUrl(String url) {
        play(url);
    }

    //播放本地mp3
    public void playFileMp3(String path) {
        play(path);
    }

    private void play(String path) {
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    public void pause() {
        // When nothing is playing, pause releases the player instead, so another play call is
        // needed to hear anything.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
