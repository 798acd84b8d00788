/*
 * Displays a 3D model in augmented reality. A model name arrives in the launching intent, and the
 * activity either loads an already stored .glb file from app storage or first downloads it with an
 * AsyncTask, showing a pulsing loader and a percentage meanwhile. The loaded ModelRenderable is
 * kept in a field, and each tap on a detected plane replaces the single anchor with a new one
 * holding a scalable, selectable node. isDownloading records whether the stored file is still
 * incomplete: onDestroy deletes the file while it is true, and onPostExecute clears it on success.
 */
package com.ixnovio.paulconroy.recodex.ui.render

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.assets.RenderableSource
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.ArFragment
import com.google.ar.sceneform.ux.TransformableNode
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.util.Constants
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import kotlinx.android.synthetic.main.activity_render.*

import java.io.BufferedInputStream
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL

import kotlin.UninitializedPropertyAccessException

class RenderActivity : AppCompatActivity(), Animation.AnimationListener {

    /**
     * Model name from the intent, used as the file name in filesDir and as the path segment of the
     * download URL, so the stored file and the download refer to the same model.
     */
    private var render = ""
    var resource = 0
    var selectedName = ""
    var selectedJpn = ""
    /**
     * Scale bounds given to each placed node's scale controller; the defaults allow resizing only
     * between 0.99 and 1.0.
     */
    var renderMax = 1.0f
    var renderMin = 0.99f

    /**
     * Result codes returned by doInBackground and matched in onPostExecute.
     */
    val SUCCESS = 100
    val ERROR = 101

    /**
     * isLoading keeps the pulse animation looping; isDownloading stays true until a download
     * succeeds.
     */
    var isLoading = true
    var isDownloading = true

    lateinit var arFragment: ArFragment
    private var modelRenderable: ModelRenderable? = null
    private var currentAnchorNodeInstance: AnchorNode? = null

    private var task: DownloadFileFromURL? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_render)

        intent?.let {
            // Without a render extra nothing is loaded or downloaded, so taps place nodes with no
            // model.
            val tmpRender = it.getStringExtra("render") ?: ""
            if (tmpRender.isNotEmpty()) {
                render = tmpRender
                val file = File(filesDir, render)

                // An existing file is treated as complete, because onDestroy removes the file
                // while a download is unfinished.
                if (file.exists()) {
                    isDownloading = false
                    tvLoadingStatus.text = "Model Ready"
                    setModel(file, this)
                    stopLoad()
                }
                else {
                    tvLoadingStatus.text = "Downloading model 0%"
                    downloadAsset()
                }
            }

            renderMax = it.getFloatExtra("renderMax", 1.0f)
            renderMin = it.getFloatExtra("renderMin", 0.99f)
            selectedName = it.getStringExtra("name") ?: ""
            selectedJpn = it.getStringExtra("nameJpn") ?: ""
        }

        tvName?.let {
            it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            it.text = selectedName
        }

        tvNameJp?.let {
            it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            it.text = selectedJpn
        }

        ivBack?.let {
            it.setOnClickListener {
                finish()
                overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
            }
        }

        btnRetry?.let {
            // Retry hides itself and starts a fresh download from zero, overwriting the stored
            // file.
            it.setOnClickListener {
                it.visibility = View.GONE
                downloadAsset()
            }
        }

        arFragment = supportFragmentManager.findFragmentById(R.id.sceneform_ux_fragment) as ArFragment

        arFragment.planeDiscoveryController.hide()
        arFragment.planeDiscoveryController.setInstructionView(null)
        arFragment.setOnTapArPlaneListener { hitResult: HitResult?, plane: Plane?, motionEvent: MotionEvent? ->
            if (hitResult != null) {
                val anchor = hitResult.createAnchor()
                val anchorNode = AnchorNode(anchor)

                // Only one model is kept in the scene: the previous anchor node is removed before
                // the new one is attached.
                currentAnchorNodeInstance?.let {
                    removeAnchorNode(it)
                }

                currentAnchorNodeInstance = anchorNode

                anchorNode.setParent(arFragment.arSceneView.scene)
                createModel(anchorNode)
            }
        }
    }

    /**
     * Removes the node from the scene, detaches its ARCore anchor so it is no longer tracked, then
     * clears its parent and renderable.
     */
    private fun removeAnchorNode(nodeToRemove: AnchorNode) {
        arFragment.arSceneView.scene.removeChild(nodeToRemove)
        nodeToRemove.anchor?.apply { detach() }
        nodeToRemove.apply {
            setParent(null)
            setRenderable(null)
        }
    }

    /**
     * A new task is created on each call because an AsyncTask instance can be executed only once.
     */
    internal fun downloadAsset() {
        isLoading = true
        startPulse()
        task = DownloadFileFromURL(this)
        task?.execute(render)
    }

    /**
     * The pulse animation does not repeat by itself; onAnimationEnd calls this again for as long
     * as isLoading is true.
     */
    private fun startPulse() {
        val pulseAnim = AnimationUtils.loadAnimation(this, R.anim.pulse)
        rlLoad.visibility = View.VISIBLE
        pulseAnim.setAnimationListener(this)
        ivPulse.animation = pulseAnim
        pulseAnim.start()
    }

    private fun stopLoad() {
        rlLoad.visibility = View.GONE
        isLoading = false
    }

    override fun onDestroy() {

        // arFragment is lateinit, so using it throws if onCreate never reached its assignment; the
        // catch lets super.onDestroy still run.
        try {
            // Deleting a partly written file stops the next launch from finding it and loading it
            // as a finished model.
            if (isDownloading) {
                val file = File(filesDir, render)

                if (file.exists()) {
                    file.delete()
                }
            }

            Choreographer.getInstance().removeFrameCallback(arFragment.arSceneView)
            task?.cancel(true)
            task = null
        }
        catch (e: UninitializedPropertyAccessException) {}

        super.onDestroy()
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (isLoading) {
            startPulse()
        }
    }

    override fun onAnimationStart(animation: Animation?) {}

    /**
     * Builds the renderable asynchronously from the local GLB, recentered on its root. Until the
     * build completes, modelRenderable stays null. On failure a toast is shown, and returning null
     * completes the future.
     */
    private fun setModel(file: File, ctx: Context) {
        val renderableSourceTask = RenderableSource.builder()
            .setSource(this, Uri.parse(file.path), RenderableSource.SourceType.GLB)
            .setRecenterMode(RenderableSource.RecenterMode.ROOT)
            .build()

        ModelRenderable.builder()
            .setSource(this, renderableSourceTask)
            .build()
            .thenAccept {
                modelRenderable = it
            }
            .exceptionally {
                Toast.makeText(ctx, "Could not load", Toast.LENGTH_LONG).show()
                return@exceptionally null
            }
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
    }

    private fun createModel(anchorNode: AnchorNode) {

        // The node is parented even when no renderable has loaded yet, which leaves an empty node
        // under the anchor.
        val node = TransformableNode(arFragment.transformationSystem)
        node.setParent(anchorNode)

        modelRenderable?.let {
            node.renderable = it

            // Pinch scaling is clamped to the bounds from the intent; select makes this node the
            // target of the transformation gestures.
            node.scaleController.maxScale = renderMax
            node.scaleController.minScale = renderMin

            node.select()
        }
    }

    inner class DownloadFileFromURL(context: RenderActivity) : AsyncTask<String, Long, Int>() {
        private var activityReference: WeakReference<RenderActivity> = WeakReference(context)

        var activity: RenderActivity? = activityReference.get()

        override fun doInBackground(vararg param: String): Int? {

            try {
                // The remote file carries a .glb suffix, but it is stored under the bare name,
                // matching File(filesDir, render).
                val url = URL(Constants.MODEL_URL + param[0] + ".glb")
                // This connection only supplies the content length; the bytes themselves are read
                // from a second stream opened on the same URL.
                val conn = url.openConnection()
                conn.connect()

                val lengthOfFile = conn.contentLength

                // input stream to read file - with 8k buffer
                val input = BufferedInputStream(url.openStream())
                // Output stream to write file

                val output = this@RenderActivity.openFileOutput(render, Context.MODE_PRIVATE)

                // use closes both streams, also when a read or write throws
                input.use { output.use {
                    val data = ByteArray(1024)
                    var total = 0L

                    var count = input.read(data)

                    while (count != -1) {
                        total += count

                        // Percent of bytes so far against the reported length, e.g. 512000 of
                        // 1024000 gives 50. An unknown length (-1) shows no percentage.
                        if (lengthOfFile > 0) publishProgress((total * 100) / lengthOfFile)
                        output.write(data, 0, count)
                        count = input.read(data)
                    }
                } }
            } catch (e: Exception) {
                // Any exception, such as a malformed URL or an I/O error, reports ERROR;
                // isDownloading stays true, so onDestroy deletes whatever was written.
                return ERROR
            }

            return SUCCESS
        }

        override fun onProgressUpdate(vararg values: Long?) {
            super.onProgressUpdate(*values)
            // activity was taken from the weak reference when the task was built, so progress goes
            // to that instance, or nowhere if it was already null then.
            activity?.let {
                it.tvLoadingStatus.text = "Downloading model ${values[0]}%"
            }
        }

        override fun onPostExecute(result: Int?) {
            super.onPostExecute(result)

            when (result) {
                SUCCESS -> {

                    // Clearing this tells onDestroy that the stored file is complete and must be
                    // kept.
                    isDownloading = false

                    activity?.let {
                        it.setModel(File(it.filesDir, it.render), it)
                        it.tvLoadingStatus.text = "Model Ready"
                        it.stopLoad()
                    }
                }
                else -> {
                    // On failure the loader is removed and the retry button is shown; its handler
                    // starts a new task.
                    activity?.let {
                        it.tvLoadingStatus.text = "Model Failed"
                        it.stopLoad()
                        it.btnRetry.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
