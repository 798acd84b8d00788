// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

/** Runs a node's transformation while a gesture that it may start lasts. */
public abstract class BaseTransformationController<T> {
    @SuppressWarnings("unchecked")
    public BaseTransformationController(TransformableNode transformableNode, DragGestureRecognizer gestureRecognizer) {
        transformableNode.addController(this);
        gestureRecognizer.addListener(new DragGestureRecognizer.Listener() {
            @Override
            public boolean onStart(DragGesture gesture) { return canStartTransformation((T) gesture); }

            @Override
            public void onContinue(DragGesture gesture) { onContinueTransformation((T) gesture); }

            @Override
            public void onEnd(DragGesture gesture) { onEndTransformation((T) gesture); }
        });
    }

    public void onActivated(Node node) {}

    protected abstract boolean canStartTransformation(T gesture);

    protected abstract void onContinueTransformation(T gesture);

    protected abstract void onEndTransformation(T gesture);
}
