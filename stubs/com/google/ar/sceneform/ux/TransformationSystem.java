// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

/** Holds the one selected node and hands touches to the drag recognizer. */
public class TransformationSystem {
    private final DragGestureRecognizer dragRecognizer = new DragGestureRecognizer();
    private TransformableNode selectedNode;

    public TransformationSystem(DisplayMetrics displayMetrics) {}

    public DragGestureRecognizer getDragRecognizer() { return dragRecognizer; }

    public TransformableNode getSelectedNode() { return selectedNode; }

    public boolean selectNode(TransformableNode node) {
        selectedNode = node;
        return true;
    }

    public void onTouch(MotionEvent event) { dragRecognizer.onTouch(event); }
}
