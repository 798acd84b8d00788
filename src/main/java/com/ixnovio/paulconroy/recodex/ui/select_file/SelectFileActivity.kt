/*
 * Shows the file list for one game and lets the user switch between related file sets. onCreate
 * reads the "game", "gameTitle" and "gameSubtitle" extras, builds a FileAdapter from
 * FileUtils().getResiFiles for that game key, and styles the header. The mutable game field drives
 * everything else: the isResi checks, getFilterList, getFilterText and toggleHiddenCode all branch
 * on it. The filter button cycles filterIndex through filterList, rewrites game and reloads the
 * adapter. onResume shows the button only for the four grouped keys and may add the ex-files key
 * to filterList, so game must be set before getFilterList runs.
 */
package com.ixnovio.paulconroy.recodex.ui.select_file

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.FileAdapter
import com.ixnovio.paulconroy.recodex.util.FileUtils
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.squareup.picasso.Picasso

class SelectFileActivity : AppCompatActivity() {

    /**
     * Key of the file set currently shown; it starts from the intent extra and the filter button
     * overwrites it on each click.
     */
    var game: String = ""
    var gameTitle: String = ""
    var gameSubtitle: String = ""
    private var fileAdapter: FileAdapter? = null
    /**
     * Built once in onCreate as the starting key plus one alternate; onResume may append the
     * ex-files key as a third entry.
     */
    private var filterList : MutableList<String>? = null
    /**
     * Position of the current set in filterList; it starts at 0, which matches game because
     * getFilterList puts game first.
     */
    private var filterIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_selection)

        intent?.let { intent ->

            intent.getStringExtra("game")?.let { game ->
                if (game.isNotEmpty()) {
                    this.game = game
                    resources?.let {
                        // The adapter is only created when the extra is non-empty; otherwise
                        // fileAdapter stays null, the RecyclerView gets no adapter and toggleFiles
                        // does nothing.
                        fileAdapter = FileAdapter(
                            this,
                            FileUtils().getResiFiles(this, game)
                        )
                    }
                }
            }

            intent.getStringExtra("gameTitle")?.let { gameTitle ->
                if (gameTitle.isNotEmpty()) {
                    this.gameTitle = gameTitle
                    findViewById<TextView>(R.id.tvGameTitle)?.let { tvGT ->
                        tvGT.text = intent.getStringExtra("gameTitle")
                    }
                }
            }

            intent.getStringExtra("gameSubtitle")?.let { gameSubtitle ->
                if (gameSubtitle.isNotBlank()) {
                    this.gameSubtitle = gameSubtitle
                    findViewById<TextView>(R.id.tvGameSubtitle)?.let { tvGS ->
                        tvGS.text = intent.getStringExtra("gameSubtitle")
                    }
                }
            }

            // These fixed keys replace whatever title and subtitle came in the extras, both on
            // screen and in the fields read further down.
            if (game == "residentEvilSurvivor") {
                findViewById<TextView>(R.id.tvGameTitle)?.let { it.text = "RESIDENT EVIL" }
                findViewById<TextView>(R.id.tvGameSubtitle)?.let { it.text = "SURVIVOR" }
                this.gameTitle = "RESIDENT EVIL"
                this.gameSubtitle = "SURVIVOR"
            }
            if (game == "residentEvilDeadAim") {
                findViewById<TextView>(R.id.tvGameTitle)?.let { it.text = "RESIDENT EVIL" }
                findViewById<TextView>(R.id.tvGameSubtitle)?.let { it.text = "DEAD AIM" }
                this.gameTitle = "RESIDENT EVIL"
                this.gameSubtitle = "DEAD AIM"
            }
            if(game == "residentEvilTwoOG") {
                findViewById<TextView>(R.id.tvGameTitle)?.let { it.text = "RESIDENT EVIL 2" }
                this.gameTitle = "RESIDENT EVIL 2"
                // Clearing the subtitle makes the block below hide the subtitle view and leave the
                // title at its layout size and colour.
                this.gameSubtitle = ""
            }
            if(game == "residentEvilThreeOG") {
                findViewById<TextView>(R.id.tvGameTitle)?.let { it.text = "RESIDENT EVIL 3" }
                findViewById<TextView>(R.id.tvGameSubtitle)?.let { it.text = "NEMESIS" }
                this.gameTitle = "RESIDENT EVIL 3"
                this.gameSubtitle = "NEMESIS"
            }
        }

        // Must run after game is read from the intent, since getFilterList chooses its pair from
        // game.
        filterList = getFilterList()

        findViewById<TextView>(R.id.tvGameTitle)?.apply {
            typeface = GeneralUtil.getResidentEvilTitleTypeFace(this@SelectFileActivity)
        }

        findViewById<TextView>(R.id.tvGameSubtitle)?.apply {
            // A non-blank subtitle shrinks the title to 38sp and colours it red; the subtitle text
            // is then set from the field, so the fixed overrides above take effect.
            if (gameSubtitle.isNotBlank()) {
                this@SelectFileActivity.findViewById<TextView>(R.id.tvGameTitle)?.apply {
                    textSize = 38F
                    setTextColor(ContextCompat.getColor(context, R.color.re_red))
                }
                visibility = View.VISIBLE
            } else visibility = View.GONE
            typeface = GeneralUtil.getResidentEvilTitleTypeFace(this@SelectFileActivity)
            text = gameSubtitle
        }

        findViewById<TextView>(R.id.tvFileLabel)?.apply {
            typeface = GeneralUtil.getResidentEvilMainTypeFace(this@SelectFileActivity)
        }

        findViewById<ImageView>(R.id.ivHeaderImage)?.apply {
            val imageUrl = "https://assets.example/nc_assets/assets/re_investigation_wall.png"
            Picasso.get().load(imageUrl).into(this)
        }

        findViewById<Button>(R.id.btnFilter).apply {
            typeface = GeneralUtil.getResidentEvilMainTypeFace(this@SelectFileActivity)
            text = getFilterText()
            // Each click advances the index first, then relabels. The four group checks cover
            // separate keys, so only one branch runs even though game changes inside it. For
            // example, with list [residentEvilTwo, residentEvilTwoOG, residentEvilTwoExFiles],
            // clicks give CLASSIC, then EX FILES, then REMAKE again.
            setOnClickListener {
                filterList?.let {
                    getIncrementedIndex()
                    if (isResi()) {
                        game = it[filterIndex]
                        toggleFiles(it[filterIndex])
                        text = if (it[filterIndex] == "residentEvilOG") "CLASSIC" else "REMAKE"
                    }
                    if (isResi2()) {
                        game = it[filterIndex]
                        toggleFiles(it[filterIndex])
                        text = if (it[filterIndex] == "residentEvilTwoExFiles") "EX FILES"
                        else if (it[filterIndex] == "residentEvilTwoOG") "CLASSIC"
                        else "REMAKE"
                        // Called after game is updated so the secret view reflects the newly
                        // selected set.
                        toggleHiddenCode()
                    }
                    if (isResi3()) {
                        game = it[filterIndex]
                        toggleFiles(it[filterIndex])
                        text = if (it[filterIndex] == "residentEvilThreeOG") "CLASSIC" else "REMAKE"
                    }
                    if (isResi5()) {
                        game = it[filterIndex]
                        toggleFiles(it[filterIndex])
                        text =
                            if (it[filterIndex] == "residentEvilFiveLibrary") "LIBRARY" else "IN-GAME"
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.rvFileList)?.apply {
            layoutManager = LinearLayoutManager(this@SelectFileActivity)
            adapter = fileAdapter
        }

        // Back closes the screen and plays the reverse slide animation.
        findViewById<RelativeLayout>(R.id.rlBack)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    finish()
                    overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
                }
            })
        }
    }

    /**
     * Reads an unlock flag from private preferences; it is false when it has never been stored.
     */
    private fun isExUnlocked(): Boolean {
        return getSharedPreferences("APP_UNLOCKS", MODE_PRIVATE)
            .getBoolean("EX_FILES", false)

    }

    /**
     * Each isResi check tests game against fixed keys, so its result changes whenever the filter
     * button rewrites game.
     */
    internal fun isResi2() =
        game == "residentEvilTwo" || game == "residentEvilTwoExFiles" || game == "residentEvilTwoOG"

    internal fun isResi() = game == "residentEvil" || game == "residentEvilOG"

    internal fun isResi3() = game == "residentEvilThree" || game == "residentEvilThreeOG"

    internal fun isResi5(): Boolean {
        return game == "residentEvilFive" || game == "residentEvilFiveLibrary"
    }

    /**
     * Swaps the adapter's data for the files of fileSet and redraws the whole list; does nothing
     * while fileAdapter is null.
     */
    internal fun toggleFiles(fileSet: String) {
        fileAdapter?.apply {
            reloadList(FileUtils().getResiFiles(this@SelectFileActivity, fileSet))
            notifyDataSetChanged()
        }
    }

    /**
     * tvSecret is shown only while the ex-files set is selected and GeneralUtil does not report
     * the hunk unlock.
     */
    internal fun toggleHiddenCode() {
        findViewById<TextView>(R.id.tvSecret)?.apply {
            visibility =
                if (GeneralUtil.getIsHunkUnlocked(this@SelectFileActivity) || game != "residentEvilTwoExFiles")
                    View.GONE
                else View.VISIBLE
        }
    }

    /**
     * Runs on every resume, so an ex-files unlock made elsewhere appears when the user returns;
     * the contains check keeps the key from being added twice.
     */
    override fun onResume() {
        super.onResume()
        findViewById<Button>(R.id.btnFilter)?.apply {
            // Keys outside the four groups, such as an empty game, hide the filter button.
            visibility =
                if (isResi2() || isResi5() || isResi() || isResi3()) View.VISIBLE else View.GONE
        }
        if (isResi2() && isExUnlocked() && filterList?.contains("residentEvilTwoExFiles") == false && filterList != null) {
            filterList!!.add("residentEvilTwoExFiles")
        }
    }

    /**
     * Wraps to 0 when the index reaches the list size; with two entries, clicks go 0 to 1 to 0.
     */
    internal fun getIncrementedIndex() {
        filterIndex++
        filterList?.let {
            if (filterIndex == it.size) filterIndex = 0
        }
    }

    /**
     * Returns the current key followed by its counterpart. Any key outside the first three groups
     * falls to the last branch, so for example an empty game gives ["", residentEvilFiveLibrary].
     */
    private fun getFilterList(): MutableList<String> {
        return when {
            isResi2() -> arrayListOf(game, if (game == "residentEvilTwoOG") "residentEvilTwo" else "residentEvilTwoOG")
            isResi() -> arrayListOf(game, if (game == "residentEvilOG") "residentEvil" else "residentEvilOG")
            isResi3() -> arrayListOf(game, if (game == "residentEvilThreeOG") "residentEvilThree" else "residentEvilThreeOG")
            else -> arrayListOf(game, if (game == "residentEvilFiveLibrary") "residentEvilFive" else "residentEvilFiveLibrary")
        }
    }

    /**
     * Label for the starting set before any click, chosen the same way as in the click handler;
     * keys outside the four groups get an empty label.
     */
    private fun getFilterText(): String {
        return when {
            isResi2() -> {
                if (game == "residentEvilTwoExFiles") "EX FILES"
                else if (game == "residentEvilTwoOG") "CLASSIC" else "REMAKE"
            }
            isResi5() -> {
                if (game == "residentEvilFiveLibrary") "LIBRARY" else "IN-GAME"
            }
            isResi() -> {
                if (game == "residentEvilOG") "CLASSIC" else "REMAKE"
            }
            isResi3() -> {
                if (game == "residentEvilThreeOG") "CLASSIC" else "REMAKE"
            }
            else -> ""
        }
    }
}
