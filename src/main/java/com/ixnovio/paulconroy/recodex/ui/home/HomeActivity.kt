/*
 * Builds the home screen, where three tab headers each move a DisabledViewPager to a fixed page
 * and highlight themselves, and a "more" button and an info area open other screens or dialogs.
 * The pager gets three fragments from a ResourcePagerAdapter and fades in once. At the end of
 * onCreate the presenter starts an update check, and it calls back through HomeView to show an
 * update dialog or an info dialog, or to count this launch toward a rate prompt. tabList and
 * underLineList are filled in step so that toggleTab can pair each title with its underline by
 * index.
 */
package com.ixnovio.paulconroy.recodex.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.ResourcePagerAdapter
import com.ixnovio.paulconroy.recodex.custom.DisabledViewPager
import com.ixnovio.paulconroy.recodex.dialog.InformationDialog
import com.ixnovio.paulconroy.recodex.dialog.RateAppDialog
import com.ixnovio.paulconroy.recodex.dialog.UpdateAppDialog
import com.ixnovio.paulconroy.recodex.ui.fragment.HomeItemFragment
import com.ixnovio.paulconroy.recodex.ui.fragment.HomeMediaFragment
import com.ixnovio.paulconroy.recodex.ui.fragment.HomeNewsFragment
import com.ixnovio.paulconroy.recodex.ui.settings.SettingsActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.getResidentEvilFileTypeFace
import com.ixnovio.paulconroy.recodex.util.GeneralUtil.Companion.getResidentEvilTitleTypeFace

class HomeActivity : AppCompatActivity(), HomeView {

    /**
     * Created on first use by getPresenter and kept for the life of the activity.
     */
    private var presenter : HomePresenter? = null
    var updateAppDialog: UpdateAppDialog? = null
    var informationDialog: InformationDialog? = null
    private var rateAppDialog: RateAppDialog? = null
    private var pagerAdapter : ResourcePagerAdapter? = null
    /**
     * Parallel to underLineList: index i in both lists belongs to the same tab. A title and its
     * underline are added together, so a missing title view leaves both lists the same length.
     */
    private val tabList : MutableList<TextView> = mutableListOf()
    private val underLineList : MutableList<View> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val title : TextView = findViewById(R.id.tvSubtitle)
        title.typeface = getResidentEvilTitleTypeFace(this)

        // Nullable lookups let a layout without one of these views skip that step instead of
        // failing.
        val newTitle : TextView? = findViewById(R.id.tvGameTitle)
        newTitle?.typeface = getResidentEvilFileTypeFace(this)

        val newsTitle : AppCompatTextView? = findViewById(R.id.tvNewsTitle)
        newsTitle?.let {
            it.typeface = getResidentEvilFileTypeFace(it.context)
            val rl : RelativeLayout? = findViewById(R.id.rlNew)
            // Selects page 0 and highlights this tab; the codex and bonus handlers below do the
            // same for pages 1 and 2.
            rl?.setOnClickListener {
                val pager : DisabledViewPager? = findViewById(R.id.vpPager)
                pager?.currentItem = 0
                toggleTab(newsTitle)
            }
            // The blocks run in news, codex, bonus order, so list indexes 0, 1 and 2 line up with
            // the pager pages those tabs select.
            val underLine1 : View = findViewById(R.id.vUnderline1)
            underLineList.add(underLine1)
            tabList.add(it)
        }

        val codexTitle : AppCompatTextView? = findViewById(R.id.tvGamesTitle)
        codexTitle?.let {
            it.typeface = getResidentEvilFileTypeFace(it.context)
            val rl : RelativeLayout? = findViewById(R.id.rlCodex)
            rl?.setOnClickListener {
                val pager : DisabledViewPager? = findViewById(R.id.vpPager)
                pager?.currentItem = 1
                toggleTab(codexTitle)
            }
            val underLine2 : View = findViewById(R.id.vUnderline2)
            underLineList.add(underLine2)
            tabList.add(it)
        }

        val bonusTitle : AppCompatTextView? = findViewById(R.id.tvShowsTitle)
        bonusTitle?.let {
            it.typeface = getResidentEvilFileTypeFace(it.context)
            val rl : RelativeLayout? = findViewById(R.id.rlBonus)
            rl?.setOnClickListener {
                val pager : DisabledViewPager? = findViewById(R.id.vpPager)
                pager?.currentItem = 2
                toggleTab(bonusTitle)
            }
            val underLine3 : View = findViewById(R.id.vUnderline3)
            underLineList.add(underLine3)
            tabList.add(it)
        }

        val more : Button? = findViewById(R.id.btnMore)
        more?.setOnClickListener {
            val moreActivityIntent = Intent(it.context, SettingsActivity::class.java)
            it.context.startActivity(moreActivityIntent)
            // Called right after startActivity, so the settings screen opens with these slide
            // animations instead of the default transition.
            overridePendingTransition(R.anim.slide_in,R.anim.slide_out)
        }

        val moreInfo : RelativeLayout? = findViewById(R.id.rlMoreInfo)
        moreInfo?.setOnClickListener {
            showDialog()
        }

        // The order of addFragment sets the page indexes 0, 1 and 2 that the tab click handlers
        // use.
        pagerAdapter = ResourcePagerAdapter(supportFragmentManager).also {
            it.addFragment(HomeNewsFragment.newInstance("news_config"))
            it.addFragment(HomeItemFragment.newInstance("codex_config"))
            it.addFragment(HomeMediaFragment.newInstance("bonus_config"))
        }

        val pager : DisabledViewPager? = findViewById(R.id.vpPager)
        pager?.let {
            it.adapter = pagerAdapter
            // With three pages, any page is at most two away from the current one, so a limit of 3
            // keeps all three fragments alive while switching tabs.
            it.offscreenPageLimit = 3
            startAnimation()
        }

        // Runs once per creation; the asynchronous result decides which of the HomeView callbacks
        // below is called.
        getPresenter().checkForUpdateMessage()
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a change to the stored flag shows the next time the user
        // returns to this screen.
        val tvTitle : TextView? = findViewById(R.id.tvTitle)
        tvTitle?.let {
            it.typeface = getResidentEvilTitleTypeFace(this)
            it.text = if (isOriginalAnnouncer()) "RESIDENT EVIL" else "BIOHAZARD"
        }
    }

    /**
     * The pager's visibility is set to VISIBLE only in onAnimationEnd, after the fade-in finishes.
     */
    private fun startAnimation(){
        val animation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                val pager : DisabledViewPager = findViewById(R.id.vpPager)
                pager.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {}

        })
        val pager : DisabledViewPager? = findViewById(R.id.vpPager)
        pager?.startAnimation(animation)
    }

    /**
     * The matching tab gets alpha 1 and a visible underline, and every other tab gets alpha 0.6
     * and INVISIBLE, which keeps its space in the layout. For example, tapping the codex tab
     * (index 1) shows underline 1 and hides underlines 0 and 2.
     */
    internal fun toggleTab(tab: TextView){
        tabList.forEachIndexed { index, textView ->
            underLineList[index].apply {
                visibility = if (textView == tab){
                    textView.alpha = 1f
                    View.VISIBLE
                }else{
                    textView.alpha = .6f
                    View.INVISIBLE
                }
            }
        }
    }

    private fun isOriginalAnnouncer() : Boolean {
        val preferences = getSharedPreferences("APP_ANNOUNCER", Context.MODE_PRIVATE)
        // Defaults to true when the key has never been written, so the first title string is used
        // until the flag is stored.
        return preferences.getBoolean("IS_ORIGINAL_ANNOUNCER", true)
    }

    private fun getAppCount() : Int {
        val preferences = getSharedPreferences("APP_COUNT", Context.MODE_PRIVATE)
        return preferences.getInt("APP_COUNT", 0)
    }

    /**
     * apply updates the in-memory preferences at once, so a getAppCount call right after this sees
     * the new value.
     */
    private fun incrementAppCount(){
        val preferences = getSharedPreferences("APP_COUNT", Context.MODE_PRIVATE)
        with(preferences.edit()){
            putInt("APP_COUNT", getAppCount() + 1)
            apply()
        }
    }

    private fun showRateAppDialog(){
        // Network callbacks can arrive after the activity has begun finishing; this guard stops a
        // dialog from being shown for it.
        if (isFinishing) return
        rateAppDialog = RateAppDialog(this).also {
            it.showDialogRes()
        }
    }

    private fun showUpdateAppDialog(){
        if (isFinishing) return
        updateAppDialog = UpdateAppDialog(this).also {
            it.showDialogRes()
        }
    }

    private fun getPresenter() : HomePresentImp {
        if (presenter == null) presenter = HomePresentImp(this)
        return presenter as HomePresentImp
    }

    private fun showDialog(){
        if (isFinishing) return
        informationDialog = InformationDialog(this).also {
            it.showDialogRes()
        }
    }

    /**
     * Uses the same InformationDialog that the more-info area opens.
     */
    override fun presentUpdateToUser() {
        showDialog()
    }

    override fun requestToUpdateApp() {
        showUpdateAppDialog()
    }

    override fun checkAppCount() {
        incrementAppCount()
        // The rate dialog shows only on the call that moves the count from 4 to 5. A sixth call
        // moves it to 6 and shows nothing.
        if (getAppCount() == 5) showRateAppDialog()
    }
}
