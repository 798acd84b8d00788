// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.math.Vector3;

/** One drag: delta is the last move in pixels. */
public class DragGesture {
    private Vector3 delta = new Vector3();

    public Vector3 getDelta() { return delta; }

    void setDelta(Vector3 delta) { this.delta = delta; }
}
