/*
 * Calls that a client of the bound service uses to start, stop and free the player.
 */
package com.cysabex.widget.betgpc.kuai3.bgmusic;

public interface K3BGMusicPlayer {
	public void playMusic();
	
	public void stopMusic();
	
	public void releaseMediaPlayer();
}
