// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.ar.sceneform.assets.RenderableSource;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CompletableFuture;

/** A binary glTF model that could be read; it is not drawn. */
public class ModelRenderable {
    private ModelRenderable() {}

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private RenderableSource source;

        public Builder setSource(Context context, RenderableSource source) {
            this.source = source;
            return this;
        }

        /**
         * Reads the source (a local file, or over http(s)) off the main thread and completes on the
         * main thread: with the model when the bytes are a binary glTF, else exceptionally.
         */
        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    String scheme = source.uri.getScheme();
                    byte[] bytes;
                    try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                            ? new URL(source.uri.toString()).openStream() : new FileInputStream(source.uri.getPath())) {
                        bytes = in.readAllBytes();
                    }
                    ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                    if (bytes.length < 12 || header.getInt(0) != 0x46546C67 || header.getInt(8) != bytes.length) {
                        throw new IOException("not a binary glTF: " + source.uri);
                    }
                    main.post(() -> future.complete(new ModelRenderable()));
                } catch (IOException e) {
                    main.post(() -> future.completeExceptionally(e));
                }
            }).start();
            return future;
        }
    }
}
