/*
 * Builds one DragTransformableNode under the scene and routes every touch on the scene view to a
 * TransformationSystem that moves the selected node. It then loads a GLB asynchronously and
 * attaches it to the node when loading is done. Names, labels and scale limits come from intent
 * extras.
 */
package com.ixnovio.paulconroy.recodex.ui.no_ar_render

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.ar.sceneform.SceneView
import com.google.ar.sceneform.assets.RenderableSource
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.TransformationSystem
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.nodes.DragTransformableNode
import com.ixnovio.paulconroy.recodex.util.Constants
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import java.io.File

/**
 * Shows the model named by the extra "render" in a 3D view without AR; dragging orbits the camera
 * around it. A model already saved in filesDir by the AR view is used before the hosted one.
 */
class NoArRenderActivity : AppCompatActivity() {

    var node: DragTransformableNode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_ar_render)

        val render = intent?.getStringExtra("render") ?: ""
        findViewById<TextView>(R.id.tvName)?.let {
            it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            it.text = intent?.getStringExtra("name") ?: ""
        }
        findViewById<TextView>(R.id.tvNameJp)?.let {
            it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            it.text = intent?.getStringExtra("nameJpn") ?: ""
        }
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { onBackPressed() }

        val sceneView = findViewById<SceneView>(R.id.sceneView)
        val transformationSystem = TransformationSystem(resources.displayMetrics)
        // Returning true consumes the touch, so the scene view's own touch handling does not run;
        // gestures reach the node only through the transformation system.
        sceneView.setOnTouchListener { _, event ->
            transformationSystem.onTouch(event)
            true
        }

        node = DragTransformableNode(1f, transformationSystem).also {
            // Missing extras give a max of 1.0 and a min of 0.99, which leaves pinch scaling
            // almost no range.
            it.scaleController.maxScale = intent?.getFloatExtra("renderMax", 1.0f) ?: 1.0f
            it.scaleController.minScale = intent?.getFloatExtra("renderMin", 0.99f) ?: 0.99f
            it.setParent(sceneView.scene)
            // The transformation system's controllers act only on the selected node.
            it.select()
        }

        val saved = File(filesDir, render)
        // Example: render "chris" checks filesDir/chris and, if that file is absent, loads
        // Constants.MODEL_URL + "chris.glb".
        val source = if (saved.exists()) Uri.parse(saved.path) else Uri.parse(Constants.MODEL_URL + render + ".glb")
        ModelRenderable.builder()
            .setSource(this, RenderableSource.builder()
                .setSource(this, source, RenderableSource.SourceType.GLB)
                .setRecenterMode(RenderableSource.RecenterMode.ROOT)
                .build())
            .build()
            .thenAccept { node?.renderable = it }
            .exceptionally {
                // Any load failure, such as no saved file and no network, shows this toast and
                // leaves the scene empty; returning null completes the chain.
                Toast.makeText(this, "Could not load", Toast.LENGTH_LONG).show()
                null
            }
    }

    override fun onBackPressed() {
        // The reverse slide is set right after finish so that it applies to this exit.
        finish()
        overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
    }
}
