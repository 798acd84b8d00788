// Stand-in for ExoPlayer 2 (not served): only the members the app calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ProgressiveMediaSource extends MediaSource {
    ProgressiveMediaSource(Uri uri) { super(uri); }

    public static class Factory {
        public Factory(DefaultDataSourceFactory dataSourceFactory) {}

        public ProgressiveMediaSource createMediaSource(Uri uri) { return new ProgressiveMediaSource(uri); }
    }
}
