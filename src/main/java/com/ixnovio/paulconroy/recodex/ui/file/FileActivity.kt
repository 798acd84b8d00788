/*
 * Shows one document resource as a paged reader. onCreate reads the "name" and "game" extras and
 * looks the file up through FileUtils. It fills a ResourcePagerAdapter with one FileFragment per
 * page and loads a header image either from a drawable or through Picasso. The left and right tap
 * areas move the DisabledViewPager one page at a time; each move plays a page-turn sound, then
 * checkNavButtons refreshes the arrows and updatePageCount refreshes the "n/total" label. "The
 * Baker Incident Report" swaps the header image per page, and "Wesker's Report" plays a narration
 * clip per page. A file with no pages hides all navigation instead.
 */
package com.ixnovio.paulconroy.recodex.ui.file

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.ResourcePagerAdapter
import com.ixnovio.paulconroy.recodex.custom.DisabledViewPager
import com.ixnovio.paulconroy.recodex.dialog.ItemDialog
import com.ixnovio.paulconroy.recodex.model.Item
import com.ixnovio.paulconroy.recodex.ui.fragment.FileFragment
import com.ixnovio.paulconroy.recodex.util.Constants
import com.ixnovio.paulconroy.recodex.util.FileUtils
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class FileActivity : AppCompatActivity() {

    /**
     * Page count read from the adapter once it is bound to the pager. It is the upper bound for
     * right navigation and the denominator of the page label.
     */
    private var resourceCount = 0
    /**
     * Counts taps on the header image; it only grows while the tap listener installed by
     * checkNavButtons is attached.
     */
    var tapCount = 0
    /**
     * Set once the tap goal is reached, so updateSecrets and showDialog run a single time even if
     * tapping continues.
     */
    var tapFound = false
    val TAP_GOAL = 50
    /**
     * True only for the Baker report; it keeps the header image fully opaque and reloads it on
     * every page change.
     */
    var isSlideFile = false
    /**
     * Also tells onDestroy to toggle the background audio back.
     */
    private var isWeskersReport = false
    /**
     * Stays empty when the extra is missing or empty, in which case no file lookup happens and the
     * pager gets no pages.
     */
    private var resourceName = ""
    private var game =""
    /**
     * Holds at most one narration clip; it is replaced on each page change and released when the
     * clip ends or the activity is destroyed.
     */
    private var narratorPlayer: SimpleExoPlayer? = null
    var secretDialog: ItemDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file)

        // The adapter is filled before it is attached to the pager, so the count read after
        // attaching includes every page.
        val adapter = ResourcePagerAdapter(supportFragmentManager)

        intent?.apply {
            getStringExtra("name")?.let { name ->
                if (name.isNotEmpty()) {
                    resourceName = name
                }
            }

            getStringExtra("game")?.let { game ->
                if (game.isNotEmpty()) {
                    // The qualified this is needed because the lambda parameter named game shadows
                    // the field.
                    this@FileActivity.game = game
                }
            }
        }

        if (resourceName.isNotEmpty()) {
            FileUtils().findFile(resourceName, game,this).also { file ->
                file.filePages?.forEach { page ->
                    adapter.addFragment(FileFragment.newInstance(page))
                }
                val asset = file.fileAsset

                // With no assetUrl, fileAsset is used as a drawable resource id. Otherwise a
                // non-blank assetString is loaded as the image URL, and failing that assetUrl
                // names a string resource holding the URL.
                if (file.assetUrl == null) {
                    val drawable = ContextCompat.getDrawable(this, asset)
                    findViewById<ImageView>(R.id.ivFileAsset).also {
                        it.setImageDrawable(drawable)
                    }
                } else {
                    if(!file.assetString.isNullOrEmpty() && !file.assetString.isNullOrBlank()) {
                        val assetThumbnailUrl = file.assetString
                        Picasso.get().load(assetThumbnailUrl).into(findViewById<ImageView>(R.id.ivFileAsset))
                    }
                    else if(file.assetUrl != null) {
                        val assetThumbnailUrl = resources.getString(file.assetUrl!!)
                        Picasso.get().load(assetThumbnailUrl).into(findViewById<ImageView>(R.id.ivFileAsset))
                    }
                }
            }
        }

        // This name match ignores case, while the Wesker match below is exact. Preloading fills
        // Picasso's cache so the per-page image swaps can show without a fresh download.
        if (resourceName.equals("The Baker Incident Report", true)) {
            preloadBakerIncidentAssets()
            isSlideFile = true
        }

        // The background audio is toggled here and toggled again in onDestroy, so narration does
        // not compete with it. Narration only starts from the navigation clicks, and the first
        // page has no clip anyway.
        if (resourceName == "Wesker's Report") {
            GeneralUtil.toggleBackgroundAudio(this)
            isWeskersReport = true

            // playNarration returns early while sound is off, so the user is told why nothing is
            // heard.
            if(isSoundOff()) Toast.makeText(this, "For Narration, Please Enable Sound in Settings", Toast.LENGTH_LONG).show()
        }

        findViewById<ImageView>(R.id.ivFileAsset).apply {
            // Slide files keep the header at full opacity and other files dim it to 0.6;
            // checkNavButtons raises it to 1 when there are no pages.
            alpha = if (isSlideFile) 1f else 0.6f
        }

        findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.also {
            it.adapter = adapter
            resourceCount = adapter.count
        }

        // The page moves back only when it is not on the first page. The slide image and narration
        // are refreshed afterwards for whatever page is now current, even if no move happened.
        findViewById<RelativeLayout>(R.id.rlLeft)?.setOnClickListener { layout ->
            findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.also {
                if (it.currentItem != 0) {
                    turnPageSound(layout.context)
                    findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.currentItem =
                        findViewById<DisabledViewPager>(R.id.vpFileViewPager)!!.currentItem - 1
                    checkNavButtons()
                    updatePageCount()
                }
            }

            if (isSlideFile) Picasso.get()
                .load(getSliderAsset())
                .into(findViewById<ImageView>(R.id.ivFileAsset))

            if (isWeskersReport){
                findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.also { playNarration(it.currentItem) }
            }
        }

        findViewById<RelativeLayout>(R.id.rlRight)?.setOnClickListener { layout ->
            findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.also {
                // resourceCount - 1 is the last index, so with 3 pages forward moves stop at index
                // 2.
                if (it.currentItem != resourceCount - 1) {
                    turnPageSound(layout.context)
                    findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.currentItem =
                        findViewById<DisabledViewPager>(R.id.vpFileViewPager)!!.currentItem + 1
                    checkNavButtons()
                    updatePageCount()
                }
            }
            if (isSlideFile) Picasso.get().load(getSliderAsset())
                .into(findViewById<ImageView>(R.id.ivFileAsset))

            if (isWeskersReport){
                findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.also { playNarration(it.currentItem) }
            }
        }

        // The back arrow closes the activity with the same reverse slide animation as the system
        // back button.
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
        }

        findViewById<TextView>(R.id.tvPageCount)?.also {
            it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
        }

        // The initial call sets the arrows for page 0 and the label to "1/N", or hides all
        // navigation when there are no pages.
        checkNavButtons()
        updatePageCount()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
    }

    /**
     * Undoes the background-audio toggle made in onCreate and frees any narration player still
     * held.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isWeskersReport) GeneralUtil.toggleBackgroundAudio(this)
        narratorPlayer?.stop()
        narratorPlayer?.release()
        narratorPlayer = null
    }

    // Background image shown behind the current page of a slide file
    fun getSliderAsset(): String {
        var sliderAsset = ""

        when (resourceName) {
            "The Baker Incident Report" -> {
                findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.currentItem?.let {
                    sliderAsset = when (it) {
                        in 0..6 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_001.png"
                        7 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_002.png"
                        8 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_003.png"
                        9 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_004.png"
                        in 10..12 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_005.png"
                        13 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_001.png"
                        in 14..16 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_002.png"
                        17 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_003.png"
                        18 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_006.png"
                        in 19..29 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_007.png"
                        30 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_001.png"
                        in 31..33 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_006.png"
                        in 34..40 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_008.png"
                        in 40..45 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_009.png"
                        in 46..49 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_008.png"
                        in 50..53 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_011.png"
                        54 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_001.png"
                        in 55..63 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_010.png"
                        in 64..68 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_012.png"
                        in 69..73 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_013.png"
                        74 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_014.png"
                        in 75..76 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_013.png"
                        in 77..80 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_016.png"
                        in 81..83 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_015.png"
                        in 84..85 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_013.png"
                        in 86..87 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_001.png"
                        88 -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_017.png"
                        else -> "https://assets.example/nc_assets/assets/files/RE8_The_Baker_Incident_Report_001.png"
                    }
                }
            }
        }
        return sliderAsset
    }

    /**
     * Stops and releases the previous clip first, so page changes never stack narration. Index 0
     * then leaves no player.
     */
    fun playNarration(index: Int){
        if(isSoundOff()) return

        narratorPlayer?.stop()
        narratorPlayer?.release()
        narratorPlayer = null

        if(index == 0) return

        // For pages without a clip, -1 is returned and nothing plays. For example, index 3 plays
        // nothing while index 4 plays wesker_report_3.
        val audio = getWeskerReportAsset(index)

        if(audio != -1) {
            narratorPlayer = GeneralUtil.getAudioPlayer(audio, this)

            narratorPlayer?.let {
                it.addListener(object : Player.EventListener {
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                        // The player frees itself once the clip finishes, so the field is null
                        // again until the next page change.
                        if (playbackState == Player.STATE_ENDED) {
                            narratorPlayer?.release()
                            narratorPlayer = null

                            return
                        }
                    }
                })

                // Playback begins as soon as the player is ready.
                it.playWhenReady = true
            }
        }
    }

    /**
     * Shows the 1-based position: pager item 2 of 5 pages gives "3/5".
     */
    fun updatePageCount() {
        val index = findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.currentItem?.plus(1)

        findViewById<TextView>(R.id.tvPageCount)?.apply {
            text = "$index/$resourceCount"
        }
    }

    /**
     * With no pages, the image goes to full opacity and the arrows, tap areas and label are
     * hidden. Otherwise the left arrow is hidden on the first page and the right arrow on the
     * last. For example, a single-page file hides both, since index 0 is both first and last.
     */
    fun checkNavButtons() {
        findViewById<DisabledViewPager>(R.id.vpFileViewPager)?.apply {
            if (resourceCount == 0) {
                this@FileActivity.findViewById<ImageView>(R.id.ivFileAsset)?.apply {
                    alpha = 1f
                    // Hidden EX Files unlock after enough taps on the asset
                    if (resourceName == "Rising Rookie" && !isExUnlocked()) setOnClickListener {
                        tapCount++

                        if (tapCount < TAP_GOAL && !tapFound) {
                            val toast = Toast.makeText(this.context, "Nothing suspicious nor out of the ordinary.", Toast.LENGTH_SHORT).apply {
                                show()
                            }

                            // Cancelling after 200 ms keeps rapid taps from queueing a long chain
                            // of toasts.
                            Handler()
                                .postDelayed(
                                    object : Runnable {
                                        override fun run() {toast.cancel()}
                                    },
                                    200)
                        } else {
                            if (!tapFound) {
                                tapFound = true
                                updateSecrets()
                                showDialog()
                            }
                        }

                    }
                }
                this@FileActivity.findViewById<ImageView>(R.id.ivLeft)?.apply {
                    isClickable = false
                    visibility = View.GONE
                }
                this@FileActivity.findViewById<RelativeLayout>(R.id.rlLeft)?.apply {
                    visibility = View.GONE
                }
                this@FileActivity.findViewById<RelativeLayout>(R.id.rlRight)?.apply {
                    visibility = View.GONE
                }
                this@FileActivity.findViewById<ImageView>(R.id.ivRight)?.apply {
                    isClickable = false
                    visibility = View.GONE
                }

                this@FileActivity.findViewById<TextView>(R.id.tvPageCount)?.apply {
                    visibility = View.GONE
                }
            } else if (currentItem == 0) {
                this@FileActivity.findViewById<ImageView>(R.id.ivLeft)?.apply { visibility = View.GONE }
            } else {
                this@FileActivity.findViewById<ImageView>(R.id.ivLeft)?.apply { visibility = View.VISIBLE }
            }

            // The right arrow is only adjusted when there are pages; the zero-page branch above
            // has already hidden it.
            if (resourceCount != 0) {
                if (currentItem == resourceCount - 1) {
                    this@FileActivity.findViewById<ImageView>(R.id.ivRight)?.apply { visibility = View.GONE }
                } else {
                    this@FileActivity.findViewById<ImageView>(R.id.ivRight)?.apply { visibility = View.VISIBLE }
                }
            }
        }
    }

    /**
     * The unlock flag is saved before the dialog opens, so the listener condition in
     * checkNavButtons is already false on the next visit.
     */
    fun showDialog() {
        GeneralUtil.setIsExUnlocked(this)
        secretDialog = ItemDialog(this,
            Item("EX Files",
                0,
                "The secret EX Files from the N64 version of Resident Evil 2 is now unlocked!",
                R.string.jills_report_ex),
            true
        )
        secretDialog?.showDialogRes()
    }

    private fun isExUnlocked() = GeneralUtil.getIsExUnlocked(this)
    /**
     * Sound is considered on unless the "APP_SOUND" preferences hold IS_SOUND_OFF as true.
     */
    private fun isSoundOff() = getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).getBoolean("IS_SOUND_OFF", false)
    fun updateSecrets() = GeneralUtil.updateSecrets(this)
    @Suppress("SpellCheckingInspection")
    fun turnPageSound(context: Context) {
        if(isSoundOff()) return

        var player: SimpleExoPlayer? = GeneralUtil.getAudioPlayer(GeneralUtil.getRandomPageTurnNoise(), context)

        player?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    player?.release()
                    player = null
                }
            }
        })

        player?.playWhenReady = true
    }

    /**
     * fetch downloads each URL into Picasso's cache without needing a target view.
     */
    private fun preloadBakerIncidentAssets() {
        Constants.BAKER_INCIDENT_REPORT_ASSETS.forEach {
            Picasso.get().load(it).apply {
                fetch()
            }
        }
    }

    /**
     * Maps a page index to a raw narration clip, numbered in page order. Indexes 0, 3, 13, 16, 18,
     * 22, 24 and above 26 have no clip and return -1.
     */
    private fun getWeskerReportAsset(index: Int): Int {
        return when(index) {
            1 -> R.raw.wesker_report_1
            2 -> R.raw.wesker_report_2
            4 -> R.raw.wesker_report_3
            5 -> R.raw.wesker_report_4
            6 -> R.raw.wesker_report_5
            7 -> R.raw.wesker_report_6
            8 -> R.raw.wesker_report_7
            9 -> R.raw.wesker_report_8
            10 -> R.raw.wesker_report_9
            11 -> R.raw.wesker_report_10
            12 -> R.raw.wesker_report_11
            14 -> R.raw.wesker_report_12
            15 -> R.raw.wesker_report_13
            17 -> R.raw.wesker_report_14
            19 -> R.raw.wesker_report_15
            20 -> R.raw.wesker_report_16
            21 -> R.raw.wesker_report_17
            23 -> R.raw.wesker_report_18
            25 -> R.raw.wesker_report_19
            26 -> R.raw.wesker_report_20
            else -> -1
        }
    }


}
