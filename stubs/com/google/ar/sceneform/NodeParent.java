// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class NodeParent {
    private final List<Node> children = new ArrayList<>();

    public final List<Node> getChildren() { return Collections.unmodifiableList(children); }

    public final void addChild(Node child) { child.setParent(this); }

    public final void removeChild(Node child) { if (children.contains(child)) child.setParent(null); }

    final void attach(Node child) { children.add(child); }

    final void detach(Node child) { children.remove(child); }
}
