/*
 * Shows a profile screen for one game's characters, read from the launching intent's "game" extra,
 * in a horizontal snapping list. A settled snap or a tapped item runs updateSelectedCharacter,
 * which fills the headshot, name, bio and stats views and decides which buttons show. It also
 * stores the character's render fields, which the two examine buttons read at click time to launch
 * the plain or AR render screen. ARCore availability is polled when the screen starts, and the AR
 * button is allowed only for selections made after it reports support. Any OutOfMemoryError during
 * setup closes the screen.
 */
package com.ixnovio.paulconroy.recodex.ui.profile

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.ar.core.ArCoreApk
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.CharacterAdapter
import com.ixnovio.paulconroy.recodex.listener.GamePositionListener
import com.ixnovio.paulconroy.recodex.listener.SnapPagerScrollListener
import com.ixnovio.paulconroy.recodex.snap_interface.OnSnapPositionChangeListener
import com.ixnovio.paulconroy.recodex.ui.dialog.ProfileDialog
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity
import com.ixnovio.paulconroy.recodex.ui.no_ar_render.NoArRenderActivity
import com.ixnovio.paulconroy.recodex.ui.render.RenderActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.ixnovio.paulconroy.recodex.util.ProfileUtils
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_character_profile.*

class ProfileActivity : AppCompatActivity(),
    GamePositionListener {

    // Read from the "isMovie" extra and passed only to the adapter.
    private var isMovie: Boolean = false

    private var dialog: ProfileDialog? = null

    // These render and name fields keep their defaults until a character is selected, so tapping
    // examine before any selection sends an empty render with 1.0 and 0.99.
    var render = ""
    var renderMax = 1.0f
    var renderMin = 0.99f
    var selectedName = ""
    var selectedNameJpn = ""

    // Forces the JVM getter name to getIsArCoreEnabled instead of Kotlin's default isArCoreEnabled
    // for an "is" property; only maybeEnableArButton writes it.
    @get:JvmName("getIsArCoreEnabled")
    var isArCoreEnabled = false
        private set

    // Written only by taps; a snap does not update it.
    private var currentPosition: Int = 0
    private var characterAdapter: CharacterAdapter? = null
    private var game = ""
    // True when the game extra contains "BOW" in any case; it hides the date-of-birth and height
    // row and stretches the info card.
    private var isBOW = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only OutOfMemoryError is caught; any other exception from setup still propagates.
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.fragment_character_profile)

            // The check may still be in progress here, so the flag can turn true later; button
            // visibility only follows it on the next selection.
            maybeEnableArButton()

            val snapHelper = LinearSnapHelper()

            // With no intent, or a missing or empty "game" extra, characterAdapter stays null, the
            // list is empty and updateSelectedCharacter does nothing.
            intent?.let {
                isMovie = it.getBooleanExtra("isMovie", false)
                val gameRef = it.getStringExtra("game")
                if (gameRef != null) {
                    if (gameRef.isNotEmpty()) {
                        game = gameRef
                        // Re-reads the same extra as gameRef; for example "xBowx" gives true
                        // because the match ignores case.
                        isBOW = it.getStringExtra("game")?.contains("BOW", true) ?: false
                        val characterList = ProfileUtils(this).getResidentEvilCharacterList(game)
                        characterAdapter = CharacterAdapter(characterList, this, isMovie, this)
                    }
                }
            }

            rvCharacterRecyclerView?.let {
                it.layoutManager = LinearLayoutManager(
                    it.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                it.setHasFixedSize(true)
                it.setItemViewCacheSize(20)
                it.adapter = characterAdapter
                // onSnapPagerScrollListener is declared lower down, but property initializers run
                // at construction, before onCreate, so it is already set here.
                it.addOnScrollListener(SnapPagerScrollListener(
                    snapHelper, SnapPagerScrollListener.ON_SETTLED, true, onSnapPagerScrollListener
                ))
                snapHelper.attachToRecyclerView(it)
            }

            tvName?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            }

            tvNameJp?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            }

            tvBio?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
                // This text stays until the first snap or tap, when the character's bio
                // replaces it.
                it.text = "It was Raccoon City's last chance... And my last chance... My last escape...\"It was Raccoon City's last chance... And my last chance... My last escape...\"It was Raccoon City's last chance... And my last chance... My last escape...\"It was Raccoon City's last chance... And my last chance... My last escape...\"It was Raccoon City's last chance... And my last chance... My last escape...\"It was Raccoon City's last chance... And my last chance... My last escape...\"It was Raccoon City's last chance... And my last chance... My last escape...\""

                // Lets the TextView scroll its own long text without a ScrollView.
                it.movementMethod = ScrollingMovementMethod()
            }

            btnFile?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(this)
            }

            tvDobLabel?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            }

            tvDob?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            }

            tvHeight?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            }

            tvHeightLabel?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
            }

            btnProfile?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)
                // The dialog is created on the first tap and reused afterwards.
                it.setOnClickListener { showProfileDialog() }
            }

            btnExamine?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)

                // The render fields are read when the button is clicked, so it always sends the
                // latest selection.
                it.setOnClickListener {
                    val intent = Intent(btnExamine.context, NoArRenderActivity::class.java)

                    intent.putExtra("render", render)
                    intent.putExtra("renderMax", renderMax)
                    intent.putExtra("renderMin", renderMin)
                    intent.putExtra("name", selectedName)
                    intent.putExtra("nameJpn", selectedNameJpn)

                    startActivity(intent)

                    // The transition has to be set right after startActivity to apply to that
                    // launch.
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
                }
            }

            btnARExamine?.let {
                it.typeface = GeneralUtil.getResidentEvilFileTypeFace(it.context)

                it.setOnClickListener {
                    val intent = Intent(btnARExamine.context, RenderActivity::class.java)

                    intent.putExtra("render", render)
                    intent.putExtra("renderMax", renderMax)
                    intent.putExtra("renderMin", renderMin)
                    intent.putExtra("name", selectedName)
                    intent.putExtra("nameJpn", selectedNameJpn)

                    startActivity(intent)

                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
                }
            }

            rlBack?.let {
                it.setOnClickListener {
                    finish()
                    overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
                }
            }

        } catch (error: OutOfMemoryError) {

            // Uses the override below, which finishes with the reverse slide.
            onBackPressed()

        }

    }

    // Skips the default back handling and finishes directly so the reverse animation always plays.
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
    }

    private fun showProfileDialog() {
        if (dialog == null) dialog =
            ProfileDialog(this)
        dialog?.showDialogRes()
    }

    private fun maybeEnableArButton() {
        // The returned ArCoreApk.Availability enum tells whether the check is still running and
        // whether the device is supported.
        val availability = ArCoreApk.getInstance().checkAvailability(this)
        // While the result is transient, the method reposts itself every 200 ms on the current
        // thread's looper until a final answer arrives.
        if (availability.isTransient) {
            // re-query at 5Hz while we check compatibility.
            Handler().postDelayed({ maybeEnableArButton() }, 200)
        }
        // Runs on every pass, so the flag stays false while checking; supported states count as
        // enabled except SUPPORTED_NOT_INSTALLED, which is rejected by name.
        isArCoreEnabled = availability.isSupported && !availability.name.equals(
            "SUPPORTED_NOT_INSTALLED",
            true
        )
    }

    private val onSnapPagerScrollListener = object : OnSnapPositionChangeListener {
        override fun onSnapPositionChange(position: Int) {
            updateSelectedCharacter(position)
        }
    }

    // Looks up the item by adapter position; a null adapter or item leaves every view unchanged.
    private fun updateSelectedCharacter(position: Int) {

        val selectedCharacter = characterAdapter?.getItem(position)

        selectedCharacter?.let {
            // The image source is chosen in this order: a nonzero thumbnail shows mainImage as a
            // drawable, then a non-blank assetUrl is loaded by Picasso, then a nonzero mainImage
            // is used as a string resource whose text Picasso loads; if none apply, the old image
            // stays.
            ivMainCharacterHeadshot?.let { profileImageView ->
                if (it.thumbnail != 0) {

                    // Full width, content height and bottom gravity keep cut-out images sitting on
                    // the bottom edge.
                    profileImageView.layoutParams = getWrapContentParams()

                    profileImageView.invalidate()

                    profileImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            profileImageView.context,
                            it.mainImage
                        )
                    )
                    profileImageView.scaleType = ImageView.ScaleType.FIT_CENTER

                } else if (it.assetUrl.isNotBlank()) {

                    profileImageView.layoutParams = getWrapContentParams()

                    profileImageView.invalidate()

                    // fit() sizes the bitmap to the view, and centerInside keeps the whole image
                    // visible while the placeholder shows during loading.
                    Picasso.get().load(it.assetUrl)
                        .fit()
                        .centerInside()
                        .noFade()
                        .placeholder(R.drawable.ic_placeholder)
                        .into(profileImageView)

                    profileImageView.scaleType = ImageView.ScaleType.FIT_CENTER

                } else if (it.mainImage != 0) {

                    // This branch fills the whole frame and is center-cropped, unlike the two
                    // bottom-anchored branches.
                    profileImageView.layoutParams = getMatchParentParams()

                    profileImageView.invalidate()

                    // Here mainImage is used as a string resource id, not a drawable id as in the
                    // first branch.
                    Picasso.get().load(getString(it.mainImage))
                        .centerCrop()
                        .fit()
                        .noFade()
                        .placeholder(R.drawable.ic_placeholder)
                        .into(profileImageView)

                    profileImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }

            tvName?.let { it.text = selectedCharacter.name }
            tvNameJp?.let { it.text = selectedCharacter.jpnName }
            tvHeight?.let { it.text = selectedCharacter.height }
            // The button is hidden first so a character without a file does not keep the previous
            // one's button; a new click listener is set for each character that has a file.
            btnFile?.let { fileButton ->
                fileButton.visibility = View.GONE
                selectedCharacter.fileName?.let {
                    fileButton.setOnClickListener {
                        openLibraryFile(selectedCharacter.fileName!!)
                    }
                    fileButton.visibility = View.VISIBLE
                }
            }
            tvBio?.let {
                it.text = selectedCharacter.bio
                it.movementMethod = ScrollingMovementMethod()
                // Resets the scroll position so a new bio starts at the top instead of keeping the
                // previous offset.
                it.scrollTo(0, 0)
            }

            // The code label shows only for "Barry Burton" and only while GeneralUtil reports it
            // as not yet unlocked.
            tvRoeCode?.let {
                it.visibility =
                    if (selectedCharacter.name == "Barry Burton" &&
                        !GeneralUtil.getIsRoeUnlocked(this)
                    )
                        View.VISIBLE else View.GONE
            }

            tvDob?.let { it.text = selectedCharacter.dob }
            // Examine needs a non-empty renderSource, and AR examine also needs isArCoreEnabled as
            // it stands at this moment.
            btnExamine?.let { btnExamine.visibility = (if (selectedCharacter.renderSource.isNotEmpty()) View.VISIBLE else View.GONE) }
            btnARExamine?.let { it.visibility = (if (selectedCharacter.renderSource.isNotEmpty() && isArCoreEnabled) View.VISIBLE else View.GONE) }
            llProfileDOBHeightLayout?.let { it.visibility = (if (!isBOW) View.VISIBLE else View.GONE) }

            // The card is never set back, but isBOW is fixed for the screen's lifetime.
            if (isBOW) {
                cvInfoCard?.let {
                    it.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1f
                    )
                }
            }

            // These values are what the examine buttons pass on.
            render = selectedCharacter.renderSource
            renderMax = selectedCharacter.renderMax
            renderMin = selectedCharacter.renderMin
            // A null name keeps the previous selection's name for the render screens, even though
            // the text views above were given the null value.
            selectedCharacter.name?.let { selectedName = it }
            selectedCharacter.jpnName?.let { selectedNameJpn = it }
        }
    }

    // Builds a new params object on each call, so no two views share one.
    private fun getWrapContentParams(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        params.gravity = Gravity.BOTTOM

        return params
    }

    private fun getMatchParentParams(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        params.gravity = Gravity.BOTTOM

        return params
    }

    // Jumps to the item without animation and updates the views directly instead of waiting for a
    // snap callback.
    override fun onTappedPosition(itemPosition: Int) {
        currentPosition = itemPosition
        rvCharacterRecyclerView?.scrollToPosition(currentPosition)
        updateSelectedCharacter(currentPosition)
    }

    // ------------------- Open Files ----------------------------------

    fun openLibraryFile(fileName: String) {
        // Always sends "residentEvilFiveLibrary" as the game, whatever game this screen was opened
        // for.
        val intent = Intent(this, FileActivity::class.java)

        intent.putExtra("name", fileName)
        intent.putExtra("game", "residentEvilFiveLibrary")

        startActivity(intent)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

}
