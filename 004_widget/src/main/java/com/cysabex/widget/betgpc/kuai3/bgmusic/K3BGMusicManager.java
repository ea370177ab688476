/*
 * Bound service that owns one MediaPlayer looping a raw resource, created in onCreate and released
 * in onDestroy. Clients control it through the K3BGMusicPlayer binder returned by onBind:
 * playMusic starts playback, and recreates the player if it was released. stopMusic pauses
 * playback, and releaseMediaPlayer frees the player.
 */
package com.cysabex.widget.betgpc.kuai3.bgmusic;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.cysabex.widget.bet.R;

public class K3BGMusicManager extends Service {
    /**
     * Null after releaseMedia until playBGMusic recreates it; each method checks it or recreates
     * it before use.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("fxj", "K3BGMusicManager 的 onBind()方法被执行");
        // Each bind returns a new binder, but all binders drive this service's single mediaPlayer.
        return new BGMusicPlayer();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("fxj", "K3BGMusicManager 的 onCrate()方法被执行");
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        // With looping on, start() replays the track until pause or release.
        mediaPlayer = MediaPlayer.create(this, R.raw.k3bgmusic);
        // 为媒体播放器设置是否重复播放
        mediaPlayer.setLooping(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMedia();
    }

    private void playBGMusic() {
        // Recreating the player here lets a client play again after releaseMediaPlayer without
        // rebinding.
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        Log.d("fxj", "playBGMusic()中执行了  mediaPlayer.start()");
        mediaPlayer.start();
    }

    private void stopBGMusic() {
        // Pausing keeps the position, so a later playMusic continues from there.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Log.d("fxj", "stopBGMusic()中执行了 mediaPlayer.pause()");
            mediaPlayer.pause();
        }
    }

    private void releaseMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            Log.d("fxj", "mediaPlayer release 了");
        }
    }

    private class BGMusicPlayer extends Binder implements K3BGMusicPlayer {
        @Override
        public void playMusic() {
            playBGMusic();
        }

        @Override
        public void stopMusic() {
            stopBGMusic();
        }

        @Override
        public void releaseMediaPlayer() {
            releaseMedia();
        }

    }

}
