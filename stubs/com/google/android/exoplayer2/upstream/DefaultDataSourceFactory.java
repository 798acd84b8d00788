// Stand-in for ExoPlayer 2 (not served): only the members the app calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent) {}
}
