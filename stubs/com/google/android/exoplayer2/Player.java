// Stand-in for ExoPlayer 2 (not served): only the members the app calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    }
}
