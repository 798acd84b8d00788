// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform;

import android.content.Context;

public class ArSceneView extends SceneView {
    public ArSceneView(Context context) { super(context); }
}
