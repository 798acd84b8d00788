/*
 * Shows a list of either items or weapons for one game, built from intent extras. onCreate reads
 * the title, game key and subtitle extras into fields. It builds the ItemAdapter from ItemUtils or
 * WeaponUtils, chosen by the isItem flag. Fixed per-game checks may then replace the title and
 * subtitle. Only after that are the header views styled from the final field values, so those
 * checks decide whether the subtitle shows and how the title looks.
 */
package com.ixnovio.paulconroy.recodex.ui.select_item

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.ItemAdapter
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.ixnovio.paulconroy.recodex.util.ItemUtils
import com.ixnovio.paulconroy.recodex.util.WeaponUtils
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_file_selection.*

class SelectItemActivity : AppCompatActivity() {

    // Stays null when the game extra is missing or empty; the list then gets no adapter and shows
    // nothing.
    private var itemAdapter: ItemAdapter? = null

    var isItemList = false
    var game = ""
    var gameTitle = ""
    var gameSubtitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_selection)

        intent?.apply {
            getStringExtra("gameTitle")?.let {
                // An empty extra is ignored, leaving both the field and the view as they were.
                if (it.isNotEmpty()) {
                    gameTitle = it

                    tvGameTitle?.text = gameTitle
                }
            }

            getStringExtra("game")?.let {
                if (it.isNotEmpty()) {
                    game = it
                    // Read only when a game key exists; without one the flag stays false even if
                    // isItem was sent.
                    isItemList = getBooleanExtra("isItem", false)

                    resources?.apply {
                        // The adapter receives gameTitle as it stands here, from the extra. The
                        // per-game overrides below hand it their title afterwards.
                        itemAdapter = ItemAdapter(
                            this@SelectItemActivity,
                            if (isItemList) {
                                ItemUtils().getResiItems(this@SelectItemActivity, game)
                            } else {
                                WeaponUtils().getResiWeapons(this@SelectItemActivity, game)
                            },
                            gameTitle
                        )
                    }
                }
            }

            // Read after the adapter is built and before the per-game checks below, which may
            // overwrite or clear it.
            getStringExtra("gameSubtitle")?.let {
                if (it.isNotBlank()) {
                    gameSubtitle = it

                    tvGameSubtitle?.text = getStringExtra("gameSubtitle")
                }
            }

            // These fixed matches run after all extras, so for these game keys they replace
            // whatever title and subtitle were passed in.
            if (game == "residentEvilSurvivor") {
                tvGameTitle?.text = "RESIDENT EVIL"
                tvGameSubtitle?.text = "SURVIVOR"
                gameTitle = "RESIDENT EVIL"
                gameSubtitle = "SURVIVOR"
            }

            if (game == "residentEvilTwoOG") {
                tvGameTitle?.text = "RESIDENT EVIL 2"
                gameTitle = "RESIDENT EVIL 2"
                // Clearing the field hides the subtitle view later even if a gameSubtitle extra
                // was sent; the view text is not set here because the block below sets it from the
                // field.
                gameSubtitle = ""
            }

            if (game == "residentEvilThreeOG") {
                tvGameTitle?.text = "RESIDENT EVIL 3"
                tvGameSubtitle?.text = "NEMESIS"
                gameTitle = "RESIDENT EVIL 3"
                gameSubtitle = "NEMESIS"
            }

            if (game == "residentEvilDeadAim") {
                tvGameTitle?.text = "RESIDENT EVIL"
                tvGameSubtitle?.text = "DEAD AIM"
                gameTitle = "RESIDENT EVIL"
                gameSubtitle = "DEAD AIM"
            }
            itemAdapter?.gameTitle = gameTitle
        }

        tvGameTitle?.typeface = GeneralUtil.getResidentEvilTitleTypeFace(this@SelectItemActivity)

        tvGameSubtitle?.apply {

            // The title is enlarged to 38 and recoloured only when a subtitle will show; three of
            // the four checks above set one and trigger this, while the clearing one does not.
            if (gameSubtitle.isNotBlank()) {
                tvGameTitle?.apply {
                    textSize = 38f
                    setTextColor(ContextCompat.getColor(context, R.color.re_red))
                }
            }

            visibility = if (gameSubtitle.isNotBlank() ) View.VISIBLE else View.GONE
            typeface = GeneralUtil.getResidentEvilTitleTypeFace(this@SelectItemActivity)
            text = gameSubtitle
        }

        tvFileLabel?.apply {
            typeface = GeneralUtil.getResidentEvilMainTypeFace(this@SelectItemActivity)
            // The secrets key takes precedence over isItemList.
            text = if (game == "secrets") "Secrets" else if (isItemList) "Items" else "Weapons"
        }

        btnFilter?.visibility = View.GONE

        ivHeaderImage?.apply {
            Picasso.get().load("https://assets.example/nc_assets/assets/re_weapons_banner.jpg").into(this)
        }

        rvFileList?.apply {
            layoutManager = LinearLayoutManager(this@SelectItemActivity)
            adapter = this@SelectItemActivity.itemAdapter
        }

        ivBack?.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
        }
    }
}
