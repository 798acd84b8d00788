// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.math.Vector3;

/** Keeps its node's scale within minScale..maxScale. */
public class ScaleController {
    private final TransformableNode node;
    private float minScale = 0.75f;
    private float maxScale = 1.75f;

    ScaleController(TransformableNode node) { this.node = node; }

    public float getMinScale() { return minScale; }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        clamp();
    }

    public float getMaxScale() { return maxScale; }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        clamp();
    }

    private void clamp() {
        float scale = Math.max(minScale, Math.min(maxScale, node.getLocalScale().x));
        node.setLocalScale(new Vector3(scale, scale, scale));
    }
}
