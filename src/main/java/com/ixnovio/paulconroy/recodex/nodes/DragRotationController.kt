/*
 * Orbits the scene camera around a selected node while the user drags. Each drag step turns finger
 * movement into changes of a latitude and longitude kept in the companion object. transformCamera
 * turns those angles into a camera position on a sphere of the node's radius, plus a matching
 * rotation. Because the angles are shared, onActivated and resetInitialState re-place the camera
 * from whatever angles the last controller left.
 */
package com.ixnovio.paulconroy.recodex.nodes

import android.os.Handler
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.ux.BaseTransformationController
import com.google.ar.sceneform.ux.DragGesture
import com.google.ar.sceneform.ux.DragGestureRecognizer
import kotlin.math.cos
import kotlin.math.sin

/**
 * Gesture controller that orbits the scene camera around the node on a sphere when dragged.
 */
class DragRotationController(
        private val transformableNode: DragTransformableNode,
        gestureRecognizer: DragGestureRecognizer
) : BaseTransformationController<DragGesture>(transformableNode, gestureRecognizer) {
    /**
     * Shared by every controller instance, so a new node resumes the last orbit angles. Both hold
     * degrees.
     */
    companion object {
        private const val initialLat = 26.15444376319647
        private const val initialLong = 18.995950736105442

        var lat =
            initialLat
        var long  = initialLong
    }


    /**
     * Degrees per pixel of drag: a 20-pixel horizontal drag moves longitude by 10 degrees.
     */
    private var rotationRateDegrees = 0.5f

    override fun canStartTransformation(gesture: DragGesture): Boolean {
        // Drags on an unselected node start no camera orbit.
        return transformableNode.isSelected
    }

    /**
     * With lat 0 and longitude 0 this gives (0, 0, radius); getY with lat 90 gives radius, the top
     * of the sphere.
     */
    private fun getX(lat: Double, longitude: Double) :Float {
        return (
                transformableNode.radius *
                        cos(Math.toRadians(lat)) *
                        sin(Math.toRadians(longitude))
                ).toFloat()
    }
    private fun getY(lat: Double, longitude: Double) :Float {
        return transformableNode.radius *
                        sin(Math.toRadians(lat)).toFloat()
    }

    private fun getZ(lat: Double, longitude: Double) : Float {
        return (
                transformableNode.radius *
                        cos(Math.toRadians(lat)) *
                        cos(Math.toRadians(longitude))
                ).toFloat()
    }

    override fun onActivated(node: Node) {
        super.onActivated(node)

        // Handler() uses the calling thread's looper, so the zero-delay post runs transformCamera
        // after onActivated returns rather than inline.
        val handler = Handler()
        handler
                .postDelayed({
                transformCamera(lat,long)
                }, 0)

    }

    override fun onContinueTransformation(gesture: DragGesture) {
        // Get the movement of the finger in FOV
        val rotationAmountX = gesture.delta.y * rotationRateDegrees
        // Vertical drag changes latitude, horizontal drag changes longitude, and dragging right
        // lowers longitude; neither angle is wrapped or clamped.
        val rotationAmountY = gesture.delta.x * rotationRateDegrees

        // calculate the new Rotation Position
        long -= rotationAmountY
        lat += rotationAmountX

       transformCamera(lat,long)
    }

    private  fun transformCamera(lat: Double,longitude: Double) {
        val camera = transformableNode.scene?.camera

        val targetRotation = Quaternion.eulerAngles(Vector3(0f,0f,0f))

        val localPosition = Vector3(
                getX(lat, longitude),
                getY(lat, longitude),
                getZ(lat, longitude)
        )

        // Yaw by longitude about the up axis, then pitch by negative latitude about the right
        // axis; the identity targetRotation leaves the product unchanged.
        var localRotation = Quaternion.multiply(
                targetRotation,
                Quaternion(Vector3.up(), longitude.toFloat())
        )
        localRotation = Quaternion.multiply(
                localRotation,
                Quaternion(Vector3.right(), -lat.toFloat())
        )

        camera?.localRotation = localRotation
        camera?.localPosition = localPosition
    }

    /**
     * Puts the orbit angles back to the initial ones, so the next drag continues from there.
     */
    fun resetInitialState(){
        lat = initialLat
        long = initialLong
        transformCamera(lat = initialLat,longitude = initialLong)
    }
    override fun onEndTransformation(gesture: DragGesture) {
        // Do nothing.
    }
}
