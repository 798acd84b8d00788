// Stand-in for ExoPlayer 2 (not served): only the members the app calls, playing through android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class MediaSource {
    public final Uri uri;

    MediaSource(Uri uri) { this.uri = uri; }
}
