// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import com.google.ar.sceneform.assets.RenderableSource;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.CompletableFuture;

/** A model whose file could be read; it is not drawn. */
public class ModelRenderable {
    private ModelRenderable() {}

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private RenderableSource source;

        public Builder setSource(Context context, RenderableSource source) {
            this.source = source;
            return this;
        }

        /** Completes with the model when its file can be read, else exceptionally. */
        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            File file = new File(source.uri.getPath());
            if (file.isFile() && file.length() > 0) future.complete(new ModelRenderable());
            else future.completeExceptionally(new FileNotFoundException(file.getPath()));
            return future;
        }
    }
}
