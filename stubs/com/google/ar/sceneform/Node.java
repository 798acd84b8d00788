// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;

public class Node extends NodeParent {
    private NodeParent parent;
    private ModelRenderable renderable;
    private Quaternion localRotation = new Quaternion();
    private Vector3 localPosition = new Vector3();
    private Vector3 localScale = Vector3.one();

    public void setParent(NodeParent newParent) {
        if (parent == newParent) return;
        if (parent != null) parent.detach(this);
        parent = newParent;
        if (parent != null) {
            parent.attach(this);
            if (getScene() != null) onActivate();
        }
    }

    /** The scene this node is in, through its parents; null while it is in none. */
    public Scene getScene() {
        NodeParent p = parent;
        while (p instanceof Node) p = ((Node) p).parent;
        return p instanceof Scene ? (Scene) p : null;
    }

    /** Called when the node enters a scene. */
    protected void onActivate() {}

    public ModelRenderable getRenderable() { return renderable; }

    public void setRenderable(ModelRenderable renderable) { this.renderable = renderable; }

    public Quaternion getLocalRotation() { return localRotation; }

    public void setLocalRotation(Quaternion rotation) { localRotation = rotation; }

    public Vector3 getLocalPosition() { return localPosition; }

    public void setLocalPosition(Vector3 position) { localPosition = position; }

    public Vector3 getLocalScale() { return localScale; }

    public void setLocalScale(Vector3 scale) { localScale = scale; }
}
