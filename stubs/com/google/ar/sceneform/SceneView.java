// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

/** A 3D view: it holds its scene and takes touches; it draws a plain background only. */
public class SceneView extends View implements Choreographer.FrameCallback {
    private final Scene scene = new Scene();

    public SceneView(Context context) { super(context); }

    public SceneView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Scene getScene() { return scene; }

    @Override
    public void doFrame(long frameTimeNanos) {}
}
