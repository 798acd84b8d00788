// Stand-in for Sceneform (not served): the scene graph, math and gestures the app calls; nothing is drawn.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;
import java.util.ArrayList;
import java.util.List;

public class TransformableNode extends Node {
    private final TransformationSystem transformationSystem;
    /**
     * Sceneform's TransformableNode also makes translation and rotation controllers of its own;
     * this stub makes only this scale controller.
     */
    private final ScaleController scaleController = new ScaleController(this);
    private final List<BaseTransformationController<?>> controllers = new ArrayList<>();

    public TransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
    }

    public ScaleController getScaleController() { return scaleController; }

    void addController(BaseTransformationController<?> controller) { controllers.add(controller); }

    public boolean select() { return transformationSystem.selectNode(this); }

    public boolean isSelected() { return transformationSystem.getSelectedNode() == this; }

    @Override
    protected void onActivate() {
        for (BaseTransformationController<?> controller : controllers) controller.onActivated(this);
    }
}
