package com.ixnovio.paulconroy.recodex.nodes

import com.google.ar.sceneform.ux.TransformableNode
import com.google.ar.sceneform.ux.TransformationSystem

/**
 * Node whose one-finger drag gestures orbit the camera around it.
 */
class DragTransformableNode(
        val radius: Float,
        transformationSystem: TransformationSystem
): TransformableNode(transformationSystem) {
    /**
     * Built in init with this node. Its radius sets the orbit distance.
     */
    val dragRotationController: DragRotationController

    init {
        // Create the controllers for modifying the camera
        dragRotationController = DragRotationController(
                this,
                transformationSystem.dragRecognizer
        )
    }

    /**
     * Puts the camera back at the initial orbit angles.
     */
    fun reset() {
        dragRotationController.resetInitialState()
    }
}
