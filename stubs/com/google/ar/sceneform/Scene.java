// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform;

public class Scene extends NodeParent {
    private final Camera camera = new Camera();

    public Scene() { camera.setParent(this); }

    public Camera getCamera() { return camera; }
}
