// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.assets;

import android.content.Context;
import android.net.Uri;

public class RenderableSource {
    public enum SourceType { GLTF2, GLB }

    public enum RecenterMode { NONE, CENTER, ROOT }

    public final Uri uri;

    private RenderableSource(Uri uri) { this.uri = uri; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Uri uri;

        public Builder setSource(Context context, Uri uri, SourceType sourceType) {
            this.uri = uri;
            return this;
        }

        public Builder setRecenterMode(RecenterMode recenterMode) { return this; }

        public RenderableSource build() { return new RenderableSource(uri); }
    }
}
