/*
 * Shows a two-page stage leaderboard in which the ViewPager's current index drives everything else
 * on screen. onCreate builds one LeaderboardFragment per stage key and fills the personal best for
 * the first page. After that, each page selection refreshes the stage label, the personal best and
 * the arrow visibility. getStageByPagerIndex and updateStageLeaderboard read currentItem straight
 * from the view, so they only work once setContentView has run.
 */
package com.ixnovio.paulconroy.recodex.ui.leaderboard

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.ResourcePagerAdapter
import com.ixnovio.paulconroy.recodex.ui.fragment.LeaderboardFragment
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class LeaderboardActivity : AppCompatActivity() {

    private var pagerAdapter: ResourcePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)

        // Fragments are added in page order, so index 0 is level_1_a and index 1 is level_1_b,
        // which matches the keys getStageByPagerIndex returns.
        pagerAdapter = ResourcePagerAdapter(supportFragmentManager).apply {
            addFragment(LeaderboardFragment.newInstance("level_1_a"))
            addFragment(LeaderboardFragment.newInstance("level_1_b"))
        }

        val pager = findViewById<ViewPager?>(R.id.vpLeaderboardPager)
        pager?.let {
            it.adapter = pagerAdapter
            // With only two pages, a limit of 3 keeps both fragments alive while paging.
            it.offscreenPageLimit = 3
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // This runs after currentItem has changed, so the helpers read the new page. For
                // example, moving to position 1 shows STAGE: 1-B, looks up the best for level_1_b,
                // shows the left arrow and hides the right one.
                override fun onPageSelected(position: Int) {
                    updateStageLeaderboard()
                    // update personal best
                    findViewById<TextView?>(R.id.tvPersonalBestValue)?.let { label ->
                        label.text = GeneralUtil.getShootingRangePersonalBest(label.context, getStageByPagerIndex()).toString()
                    }
                    // update button visibility
                        findViewById<ImageView>(R.id.ivLeft).visibility = if (position == 1) View.VISIBLE else View.GONE
                        findViewById<ImageView>(R.id.ivRight).visibility = if (position == 1) View.GONE else View.VISIBLE
                }
            })
        }

        // Picasso loads the header image asynchronously into this view, and the load is skipped if
        // the layout lacks the view.
        findViewById<ImageView?>(R.id.ivHeaderImage)?.apply {
            Picasso.get()
                .load("https://assets.example/nc_assets/assets/re_leaderboard_wall.png")
                .into(this)
        }

        findViewById<TextView?>(R.id.tvLeaderboardTitle)?.typeface = GeneralUtil.getResidentEvilTitleTypeFace(this)
        findViewById<TextView?>(R.id.tvStageLabel)?.typeface = GeneralUtil.getResidentEvilMainTypeFace(this)
        // Arrows step currentItem by one; ViewPager clamps indexes outside the adapter's range. Inside
        // apply, the pager is looked up on the activity, not on the arrow.
        findViewById<ImageView>(R.id.ivLeft).apply { setOnClickListener { this@LeaderboardActivity.findViewById<ViewPager>(R.id.vpLeaderboardPager).currentItem = this@LeaderboardActivity.findViewById<ViewPager>(R.id.vpLeaderboardPager).currentItem - 1 } }
        // Page 0 shows first, so the right arrow starts visible.
        findViewById<ImageView>(R.id.ivRight).apply { visibility = View.VISIBLE; setOnClickListener { this@LeaderboardActivity.findViewById<ViewPager>(R.id.vpLeaderboardPager).currentItem = this@LeaderboardActivity.findViewById<ViewPager>(R.id.vpLeaderboardPager).currentItem + 1 } }


        // This sets the initial page's value; the listener only refreshes it on selection.
        findViewById<TextView?>(R.id.tvPersonalBestValue)?.let { label ->
            label.text = GeneralUtil.getShootingRangePersonalBest(label.context, getStageByPagerIndex()).toString()
        }

        findViewById<RelativeLayout?>(R.id.rlBack)?.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
        }
    }

    /**
     * Any other index, or a missing pager, falls to the else branch.
     */
    fun getStageByPagerIndex(): String {
        return when (findViewById<ViewPager?>(R.id.vpLeaderboardPager)?.currentItem) {
            0 -> "level_1_a"
            1 -> "level_1_b"
            2 -> "level_1_c"
            else -> ""
        }
    }

    fun updateStageLeaderboard(){
        findViewById<TextView?>(R.id.tvStageLabel)?.let { label ->
            label.text = StringBuilder().apply {
                append("STAGE: ")
                // Unknown indexes and a missing pager fall back to 1-A, so the label always names
                // a stage.
                when (findViewById<ViewPager?>(R.id.vpLeaderboardPager)?.currentItem) {
                    0 -> "1-A"
                    1 -> "1-B"
                    2 -> "1-C"
                    else -> "1-A"
                }.also { append(it) }
            }.toString()
        }
    }
}
