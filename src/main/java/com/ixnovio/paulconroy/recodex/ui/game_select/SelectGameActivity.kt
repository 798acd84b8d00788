/*
 * Shows a horizontal snapping strip of game or film tiles above a pager of detail fragments, with
 * cards that open profile, file and item screens for the current entry. The "action" extra picks
 * which JSON selection list backs both the strip and the pager: live action, CGI, or games by
 * default. When the strip settles on a tile, or a tile is tapped, an update method copies that
 * entry's keys into the public selection fields, swaps the background image and moves the pager to
 * the same index. The card click handlers read those fields only when they fire. A lazily created
 * presenter runs the update check and posts the village record, and calls back through the view
 * methods to show dialogs.
 */
package com.ixnovio.paulconroy.recodex.ui.game_select

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.GameAdapter
import com.ixnovio.paulconroy.recodex.custom.DisabledViewPager
import com.ixnovio.paulconroy.recodex.custom.ZoomOutPageTransformer
import com.ixnovio.paulconroy.recodex.dialog.InformationDialog
import com.ixnovio.paulconroy.recodex.dialog.RateAppDialog
import com.ixnovio.paulconroy.recodex.dialog.UpdateAppDialog
import com.ixnovio.paulconroy.recodex.listener.GamePositionListener
import com.ixnovio.paulconroy.recodex.listener.SnapPagerScrollListener
import com.ixnovio.paulconroy.recodex.model.Game
import com.ixnovio.paulconroy.recodex.model.GameObject
import com.ixnovio.paulconroy.recodex.model.GameSelectionConfig
import com.ixnovio.paulconroy.recodex.snap_interface.OnSnapPositionChangeListener
import com.ixnovio.paulconroy.recodex.ui.fragment.ResidentEvilGameFragment
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.ixnovio.paulconroy.recodex.util.JsonUtils
import com.ixnovio.paulconroy.recodex.ui.profile.ProfileActivity
import com.ixnovio.paulconroy.recodex.ui.select_file.SelectFileActivity
import com.ixnovio.paulconroy.recodex.ui.select_item.SelectItemActivity
import com.ixnovio.paulconroy.recodex.ui.settings.SettingsActivity
import com.squareup.picasso.Picasso

class SelectGameActivity : FragmentActivity(), SelectGameView, GamePositionListener {
    /**
     * Keys and labels of the current entry. They keep these starting values until an update method
     * overwrites them, and every card click passes the values current at click time as intent
     * extras.
     */
    var gameSelection = "residentEvilZero"
    var gameTitle = "RESIDENT EVIL ZERO"
    var gameSubtitle = ""
    var gameBOW = "residentEvilZeroBOW"
    /**
     * Mode taken from the "action" extra. An empty string falls through to the games branch in
     * every check, and it hides both index layouts.
     */
    private var action = ""
    var informationDialog: InformationDialog? = null
    private var rateAppDialog: RateAppDialog? = null
    var updateAppDialog: UpdateAppDialog? = null
    private var presenter: SelectGamePresenter? = null
    /**
     * Built once in onCreate from the tile fields of the config. It feeds the strip adapter only.
     */
    private var gameList: List<Game> = arrayListOf()
    private var gameAdapter: GameAdapter? = null
    /**
     * Full entries behind the pager and the update methods. getGameFragments fills it on its first
     * call and reuses it after that, so it stays tied to the action at that moment. While it is
     * null, each update method does nothing.
     */
    private var gameConfigList: List<GameSelectionConfig>? = null

    /**
     * The snap scroll listener calls this when the strip comes to rest on a new position. It uses
     * the same mode dispatch as onTappedPosition, so swiping and tapping reach the same update
     * code.
     */
    private val onSnapPagerScrollListener = object : OnSnapPositionChangeListener {
        override fun onSnapPositionChange(position: Int) {
            if (action == "cgi_media") {
                updateSelectedMovie(position)
            } else if (action == "live_action") {
                updateSelectionLiveMovie(position)
            } else {
                updateSelectedGame(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_game_selection)
        val snapHelper = LinearSnapHelper()
        val pagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager)
        var initialPosition = 0
        // action is overwritten only by a non-empty extra, so a missing or empty extra keeps the
        // games default. A missing position gives 0.
        intent?.let { intent ->
            intent.getStringExtra("action")?.let {
                if (it.isNotEmpty()) {
                    action = it
                }
            }
            initialPosition =
                intent.getIntExtra("position", 0)
        }

        // Must run after action is read, because getGamesList branches on it.
        gameList = getGamesList()
        gameAdapter = GameAdapter(gameList, this)


        // Pager pages come from ScreenSlidePagerAdapter, which reads getGameFragments, and that
        // also fills gameConfigList.
        findViewById<DisabledViewPager>(R.id.vpGamePager)?.apply {
            adapter = pagerAdapter
            setPageTransformer(true, ZoomOutPageTransformer())
        }
        // Initial background picked by mode. The update methods replace it once a position is
        // selected.
        findViewById<ImageView>(R.id.ivGameBackground)?.let {
            Picasso.get()
                .load("https://assets.example/nc_assets/assets/${loadInitialContentBackground()}")
                .fit()
                .into(it)
        }
        // Example: action "live_action" shows rlMovieIndex and hides rlGameIndex. Only the exact
        // value "all_games" shows rlGameIndex.
        findViewById<RelativeLayout>(R.id.rlMovieIndex)?.visibility =
            if (action == "cgi_media" || action == "live_action") View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.rlGameIndex)?.visibility =
            if (action == "all_games") View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.tvProfile)?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }
        findViewById<TextView>(R.id.tvBow)?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        // Back closes this screen with the reverse slide, mirroring the forward slide used when
        // opening child screens.
        findViewById<RelativeLayout>(R.id.rlBack)?.apply {
            setOnClickListener {
                finish()
                overridePendingTransition(
                    R.anim.slide_in_reverse,
                    R.anim.slide_out_reverse
                )
            }
        }
        findViewById<Button>(R.id.btnMore)?.apply {
            setOnClickListener {
                val moreActivityIntent = Intent(context, SettingsActivity::class.java)
                context.startActivity(moreActivityIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        findViewById<TextView>(R.id.tvTitle)?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }
        // Opens the profile screen for the BOW key of the current entry. The movie variant below
        // sends the same key plus isMovie=true.
        findViewById<RelativeLayout>(R.id.rlBOW)?.apply {
            setOnClickListener {
                val bowIntent = Intent(context, ProfileActivity::class.java)
                bowIntent.putExtra("game", gameBOW)
                context.startActivity(bowIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        findViewById<RelativeLayout>(R.id.rlMovieBOW)?.apply {
            setOnClickListener {
                val bowIntent = Intent(context, ProfileActivity::class.java).apply {
                    putExtra("game", gameBOW)
                    putExtra("isMovie", true)
                }
                context.startActivity(bowIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        findViewById<TextView>(R.id.tvWeapons)?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }
        findViewById<TextView>(R.id.tvMovieBio)?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }
        findViewById<TextView>(R.id.tvFiles)?.apply {
            typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        // Profile of the selected entry itself, keyed by gameSelection rather than gameBOW.
        findViewById<CardView>(R.id.cvProfile)?.apply {
            setOnClickListener {
                val detailsIntent = Intent(context, ProfileActivity::class.java)
                detailsIntent.putExtra("game", gameSelection)
                context.startActivity(detailsIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        findViewById<CardView>(R.id.cvMovieProfile)?.apply {
            setOnClickListener {
                val detailsIntent = Intent(context, ProfileActivity::class.java).apply {
                    putExtra("game", gameSelection)
                    putExtra("isMovie", true)
                }
                context.startActivity(detailsIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        // cvFile and cvMaps both start SelectFileActivity with identical extras.
        findViewById<CardView>(R.id.cvFile)?.apply {
            setOnClickListener {
                val filesIntent = Intent(context, SelectFileActivity::class.java)
                filesIntent.putExtra("game", gameSelection)
                filesIntent.putExtra("gameTitle", gameTitle)
                filesIntent.putExtra("gameSubtitle", gameSubtitle)
                context.startActivity(filesIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        // Same target and extras as cvWeapon, plus isItem=true.
        findViewById<CardView>(R.id.cvItems)?.apply {
            setOnClickListener {
                val detailsIntent = Intent(context, SelectItemActivity::class.java)
                detailsIntent.putExtra("game", gameSelection)
                detailsIntent.putExtra("gameTitle", gameTitle)
                detailsIntent.putExtra("gameSubtitle", gameSubtitle)
                detailsIntent.putExtra("isItem", true)
                context.startActivity(detailsIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        findViewById<CardView>(R.id.cvMaps)?.apply {
            setOnClickListener {
                val detailsIntent = Intent(context, SelectFileActivity::class.java)
                detailsIntent.putExtra("game", gameSelection)
                detailsIntent.putExtra("gameTitle", gameTitle)
                detailsIntent.putExtra("gameSubtitle", gameSubtitle)
                context.startActivity(detailsIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        findViewById<CardView>(R.id.cvWeapon)?.apply {
            setOnClickListener {
                val filesIntent = Intent(context, SelectItemActivity::class.java)
                filesIntent.putExtra("game", gameSelection)
                filesIntent.putExtra("gameTitle", gameTitle)
                filesIntent.putExtra("gameSubtitle", gameSubtitle)
                context.startActivity(filesIntent)
                overridePendingTransition(
                    R.anim.slide_in,
                    R.anim.slide_out
                )
            }
        }
        // The strip scrolls horizontally, and LinearSnapHelper snaps it so one tile settles in
        // place. SnapPagerScrollListener is built with ON_SETTLED and reports snap changes to
        // onSnapPagerScrollListener.
        findViewById<RecyclerView>(R.id.rvGameRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = gameAdapter
            addOnScrollListener(
                SnapPagerScrollListener(
                    snapHelper,
                    SnapPagerScrollListener.ON_SETTLED,
                    true,
                    onSnapPagerScrollListener
                )
            )
            snapHelper.attachToRecyclerView(this)
            // Jumps without animation to the position passed in the intent.
            scrollToPosition(initialPosition)
        }

        // As on the home screen, the update check and the village record's post start with the screen.
        getPresenter().checkForUpdateMessage()
        postVillageTimeUpdate()
    }

    /**
     * Returns a file name that is appended to the asset base path. Any action other than the two
     * film modes gets the game tile.
     */
    private fun loadInitialContentBackground(): String {
        return when (action) {
            "live_action" -> "ic_re_movie_tile.png"
            "cgi_media" -> "ic_redegeneration_bg.jpeg"
            else -> "ic_re0_game_tile.jpg"
        }
    }

    private fun autoScrollToPosition(position: Int) {
        findViewById<RecyclerView>(R.id.rvGameRecyclerView)?.smoothScrollToPosition(position)
    }

    /**
     * Skips showing when the activity is finishing. The instance is kept in informationDialog.
     */
    private fun showDialog() {
        /** Show Dialog  */
        if (!isFinishing) {
            informationDialog = InformationDialog(this).apply {
                showDialogRes()
            }
        }
    }

    /**
     * Unlike showDialog, this has no isFinishing check.
     */
    private fun showRateAppDialog() {
        /** Show Rate App Dialog */
        rateAppDialog = RateAppDialog(this).apply {
            showDialogRes()
        }
    }

    private fun showUpdateAppDialog() {
        /** Show Update App Dialog */
        updateAppDialog = UpdateAppDialog(this).apply {
            showDialogRes()
        }
    }

    /**
     * Each call creates a new fragment for every entry. Only the first call with a null
     * gameConfigList reads JSON. If the JSON helper returns null, the list stays null, this call
     * yields no fragments, and the next call retries the read. Each fragment gets the entry's
     * title and subtitle and a one-element asset list.
     */
    private fun getGameFragments(): List<Fragment> {
        return when (action) {
            "live_action" -> {
                val fragments = mutableListOf<Fragment>()
                if (gameConfigList == null) {
                    gameConfigList = JsonUtils.getLiveActionMovieSelection(this)
                }
                gameConfigList?.let { config ->
                    fragments.addAll(config.map {
                        ResidentEvilGameFragment.newInstance(
                            gameObject =
                            GameObject(it.title, it.subtitle, assetPathList = mutableListOf(it.asset))
                        )
                    })
                }
                fragments
            }
            "cgi_media" -> {
                val fragments = mutableListOf<Fragment>()
                if (gameConfigList == null) {
                    gameConfigList = JsonUtils.getCGISelection(this)
                }
                gameConfigList?.let {
                    fragments.addAll(it.map {
                        ResidentEvilGameFragment.newInstance(
                            gameObject =
                            GameObject(it.title, it.subtitle, assetPathList = mutableListOf(it.asset))
                        )
                    })
                }
                fragments
            }
            else -> {
                val fragments = mutableListOf<Fragment>()
                if (gameConfigList == null) {
                    gameConfigList = JsonUtils.getGameSelection(this)
                }
                gameConfigList?.let { config ->
                    fragments.addAll(config.map {
                        ResidentEvilGameFragment.newInstance(
                            gameObject =
                            GameObject(it.title, it.subtitle, assetPathList = mutableListOf(it.asset))
                        )
                    })
                }
                fragments
            }
        }
    }

    /**
     * Unlike getGameFragments, this reads the JSON on every call and keeps only the tile fields
     * (tileTitle, tileSubtitle, tileAsset). A null config gives an empty list.
     */
    private fun getGamesList(): List<Game> {
        return when (action) {
            "live_action" -> {
                val games = mutableListOf<Game>()
                val config = JsonUtils.getLiveActionMovieSelection(this)
                config?.let {
                    games.addAll(it.map { config ->
                        Game(
                            title = config.tileTitle,
                            subtitle = config.tileSubtitle,
                            image = config.tileAsset
                        )
                    })
                }
                games
            }
            "cgi_media" -> {
                val games = mutableListOf<Game>()
                val config = JsonUtils.getCGISelection(this)
                config?.let {
                    games.addAll(it.map { config ->
                        Game(
                            title = config.tileTitle,
                            subtitle = config.tileSubtitle,
                            image = config.tileAsset
                        )
                    })
                }
                games
            }
            else -> {
                val games = mutableListOf<Game>()
                val config = JsonUtils.getGameSelection(this)
                config?.let {
                    games.addAll(it.map { config ->
                        Game(
                            title = config.tileTitle,
                            subtitle = config.tileSubtitle,
                            image = config.tileAsset
                        )
                    })
                }
                games
            }
        }
    }

    /**
     * Position must lie within gameConfigList. The safe call only guards a null list, and List.get
     * throws for an index out of range. Example: position 2 copies the third entry's keys, loads
     * its background and sets pager page 2.
     */
    private fun updateSelectedGame(position: Int) {
        gameConfigList?.get(position)?.let { config ->
            gameSelection = config.gameSelection
            gameTitle = config.title
            gameSubtitle = config.subtitle
            gameBOW = config.bowSelection
            // This one selection key loads a fixed background file instead of the entry's
            // tileAsset.
            if (gameSelection == "residentEvilCodeVeronica") {
                findViewById<ImageView>(R.id.ivGameBackground)?.apply {
                    Picasso.get()
                        .load("https://assets.example/nc_assets/assets/ic_cv_tile.jpg")
                        .fit()
                        .into(this)
                    invalidate()
                }
            } else {
                findViewById<ImageView>(R.id.ivGameBackground)?.apply {
                    Picasso.get()
                        .load("https://assets.example/nc_assets/assets/${config.tileAsset}")
                        .fit()
                        .into(this)
                    invalidate()
                }
            }
            findViewById<DisabledViewPager>(R.id.vpGamePager)?.setCurrentItem(position)

            // The text backdrop is shown only for these two selection keys and hidden for all
            // others.
            findViewById<View>(R.id.rlTextBackground)?.apply {
                visibility =
                    if (gameSelection == "residentEvilOutbreakFileTwo" || gameSelection == "residentEvilDeadAim") View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Same field copy as updateSelectedGame, but it also fills the bio text. The background always
     * comes from tileAsset.
     */
    private fun updateSelectionLiveMovie(position: Int) {
        gameConfigList?.get(position)?.let { gameObj ->
            gameSelection = gameObj.gameSelection
            gameTitle = gameObj.title
            gameSubtitle = gameObj.subtitle
            gameBOW = gameObj.bowSelection
            findViewById<TextView>(R.id.tvMovieBio)?.apply {
                // A blank bio keeps whatever text the view already shows, which may be the
                // previous entry's bio.
                if (gameObj.bio.isNotBlank()) {
                    text = gameObj.bio
                }
                // Set on every update so the bio can scroll. scrollTo(0, 0) then resets it to the
                // top for the new entry.
                movementMethod = ScrollingMovementMethod()
                scrollTo(0, 0)
            }
            findViewById<ImageView>(R.id.ivGameBackground)?.apply {
                Picasso.get()
                    .load("https://assets.example/nc_assets/assets/${gameObj.tileAsset}")
                    .fit()
                    .into(this)
                invalidate()
            }
            findViewById<DisabledViewPager>(R.id.vpGamePager)?.setCurrentItem(position)
        }
    }

    /**
     * Does the same steps as updateSelectionLiveMovie for the CGI mode.
     */
    private fun updateSelectedMovie(position: Int) {
        gameConfigList?.get(position)?.let { gameObj ->
            gameSelection = gameObj.gameSelection
            gameTitle = gameObj.title
            gameSubtitle = gameObj.subtitle
            gameBOW = gameObj.bowSelection
            findViewById<TextView>(R.id.tvMovieBio)?.apply {
                if (gameObj.bio.isNotBlank()) {
                    text = gameObj.bio
                }
                movementMethod = ScrollingMovementMethod()
                scrollTo(0, 0)
            }
            findViewById<ImageView>(R.id.ivGameBackground)?.apply {
                Picasso.get()
                    .load("https://assets.example/nc_assets/assets/${gameObj.tileAsset}")
                    .fit()
                    .into(this)
                invalidate()
            }
            findViewById<DisabledViewPager>(R.id.vpGamePager)?.setCurrentItem(position)
        }
    }

    /**
     * Jumps the strip to the tapped tile and applies the selection right away, using the same mode
     * dispatch as the snap listener.
     */
    override fun onTappedPosition(itemPosition: Int) {
        findViewById<RecyclerView>(R.id.rvGameRecyclerView)?.scrollToPosition(itemPosition)
        when (action) {
            "cgi_media" -> updateSelectedMovie(itemPosition)
            "live_action" -> updateSelectionLiveMovie(itemPosition)
            else -> updateSelectedGame(itemPosition)
        }
    }

    private fun isNewUpdate(): Boolean {
        return getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE).getBoolean(
            "IS_NEW_UPDATE",
            true
        )
    }

    private fun showDialogAgain(showAgain: Boolean) {
        val editor = getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE).edit()
        editor.putBoolean("IS_NEW_UPDATE", showAgain)
        editor.apply()
    }

    private fun getVersion(): String {
        return getSharedPreferences("IS_NEW_VERSION", Context.MODE_PRIVATE).getString(
            "IS_NEW_VERSION",
            ""
        ) ?: ""
    }

    private fun getAppCount(): Int {
        return getSharedPreferences("APP_COUNT", Context.MODE_PRIVATE).getInt(
            "APP_COUNT",
            0
        )
    }

    private fun incrementAppCount() {
        val editor = getSharedPreferences("APP_COUNT", Context.MODE_PRIVATE).edit()
        editor.putInt("APP_COUNT", getAppCount() + 1)
        editor.apply()
    }

    /**
     * Increments the count before reading it, so the rate dialog appears only on the call that
     * makes the count exactly 5. Example: a stored 4 becomes 5 and shows the dialog; a stored 5
     * becomes 6 and shows nothing.
     */
    override fun checkAppCount() {
        incrementAppCount()
        if (getAppCount() == 5) {
            showRateAppDialog()
        }
    }

    private fun putVersion(version: String) {
        val editor = getSharedPreferences("IS_NEW_VERSION", Context.MODE_PRIVATE).edit()
        editor.putString("IS_NEW_VERSION", version)
        editor.apply()
    }

    /**
     * Created on first use and reused after that. Both onCreate calls go through here, so they
     * share one SelectGamePresenterImp.
     */
    private fun getPresenter(): SelectGamePresenterImp {
        if (presenter == null) {
            presenter = SelectGamePresenterImp(this)
        }
        return presenter as SelectGamePresenterImp
    }

    /**
     * Called back through SelectGameView to show the information dialog.
     */
    override fun presentUpdateToUser() {
        showDialog()
    }

    /**
     * Called back through SelectGameView to show the update dialog.
     */
    override fun requestToUpdateApp() {
        showUpdateAppDialog()
    }

    // Posts the fastest village safe combination time, creating a UUID first if none is stored
    private fun postVillageTimeUpdate() {
        this.let { context ->
            GeneralUtil.getFastestVillageSafeCombination(context)?.let { time ->
                if (time > 0) {
                    val combinationTime = GeneralUtil.millisecsToTimeString(time)
                    // After generating, the UUID is read back from storage, so the posted value is
                    // the one now stored.
                    val uuid =
                        if (GeneralUtil.getUUID(context).isBlank()) {
                            GeneralUtil.generateAndSetUUID(context)
                            GeneralUtil.getUUID(context)
                        } else {
                            GeneralUtil.getUUID(context)
                        }
                    val presenter = getPresenter()
                    presenter.postVillageResult(uuid, combinationTime)
                }
            }
        }
    }

    private fun goToTwitter() {
        val twitterIntent = Intent(Intent.ACTION_VIEW)
        twitterIntent.data = Uri.parse("https://twitter.com/example_account")
        startActivity(twitterIntent)
    }

    /**
     * Pager adapter built on the fragment list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
     * the current page's fragment reaches the resumed state.
     */
    private inner class ScreenSlidePagerAdapter internal constructor(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            // Builds the whole fragment list just to count it. Its size follows gameConfigList
            // once that list is loaded.
            return this@SelectGameActivity.getGameFragments().size
        }

        override fun getItem(position: Int): Fragment {
            // Builds a fresh list and returns the new fragment at position. It throws if position
            // is outside the list.
            return getGameFragments()[position]
        }
    }
}
