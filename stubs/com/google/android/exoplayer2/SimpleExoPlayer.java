// Stand-in for ExoPlayer 2 (not served): only the members the app calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;
    private boolean prepared;
    private float volume = 1f;

    SimpleExoPlayer(Context context) { this.context = context; }

    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public SimpleExoPlayer build() { return new SimpleExoPlayer(context); }
    }

    public void prepare(MediaSource source) {
        release();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            Uri uri = source.uri;
            if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
                uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + uri.getLastPathSegment());
            }
            player.setDataSource(context, uri);
        } catch (Exception e) {
            // A source that cannot be opened throws here at once, while ExoPlayer reports such
            // failures later through the listener's onPlayerError.
            throw new IllegalStateException("cannot open " + source.uri, e);
        }
        player.setVolume(volume, volume);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) mp.start();
            notifyState(STATE_READY);
        });
        player.setOnCompletionListener(mp -> notifyState(STATE_ENDED));
        player.prepareAsync();
    }

    private void notifyState(int state) {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void addListener(Player.EventListener listener) { listeners.add(listener); }

    public float getVolume() { return volume; }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public boolean getPlayWhenReady() { return playWhenReady; }

    /**
     * This stub tells no listener of this change, whereas ExoPlayer calls onPlayerStateChanged
     * when playWhenReady changes.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer == null || !prepared) return;
        if (playWhenReady) mediaPlayer.start(); else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /** The length in milliseconds, 0 before the source is prepared. */
    public long getDuration() { return prepared ? mediaPlayer.getDuration() : 0L; }

    public void stop() {
        if (mediaPlayer != null && prepared) mediaPlayer.stop();
        prepared = false;
    }

    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }
}
