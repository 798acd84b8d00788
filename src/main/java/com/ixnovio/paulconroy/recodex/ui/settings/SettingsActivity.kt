/*
 * Builds a settings screen that applies a shared typeface to its labels and buttons, shows the
 * fastest portable safe time, and lets the user choose sound, announcer and background music
 * options. Those choices are stored in three private SharedPreferences files. onCreate reads the
 * stored values through computed properties to decide which button in each group starts
 * highlighted. Each click handler writes the new value, styles its own button as pressed and
 * styles every other button in its group as plain. Secret unlocks come in through the public
 * show*Dialog methods, which record the unlock through GeneralUtil, refresh the counter and music
 * buttons, then show an ItemDialog.
 */
package com.ixnovio.paulconroy.recodex.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.dialog.CodeDialog
import com.ixnovio.paulconroy.recodex.dialog.ItemDialog
import com.ixnovio.paulconroy.recodex.dialog.PortableSafeDialog
import com.ixnovio.paulconroy.recodex.model.Item
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity
import com.ixnovio.paulconroy.recodex.ui.select_item.SelectItemActivity
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

/**
 * Holds no preference values in fields. Every setting is read from SharedPreferences at the moment
 * it is needed, so the screen reflects the writes made by its own handlers and there is no cached
 * copy to keep in step.
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Kept so each show*Dialog method can dismiss the code dialog before showing its own. It stays
     * null until showDialog first runs, and each tap of the secret code button replaces it with a
     * fresh CodeDialog.
     */
    private var codeDialog: CodeDialog? = null
    /**
     * Replaced by a new PortableSafeDialog on every tap of the portable safe button; in this class
     * the reference is only assigned and then shown.
     */
    private var portableSafeDialog: PortableSafeDialog? = null
    /**
     * Holds the most recent unlock dialog. Each first-time unlock replaces it, and a repeat unlock
     * of something already unlocked leaves it untouched.
     */
    private var secretDialog: ItemDialog? = null

    /**
     * Runs in three stages: styling the static labels, wiring the navigation and action buttons,
     * and then setting up the three option groups (sound, announcer, music), whose starting
     * highlight comes from stored preferences. Every findViewById result except tvCurrentRecord is
     * null-checked, so a layout without a given view simply skips that block.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below. Otherwise every lookup returns
        // null, the guarded blocks are all skipped and the unguarded tvCurrentRecord lookup
        // throws.
        setContentView(R.layout.activity_settings)

        // Captured once so the click lambdas below can pass an explicit Context to ContextCompat
        // and GeneralUtil. It is the activity itself, not the application context.
        val context: Context = this

        // Each label from here on receives the typeface from
        // GeneralUtil.getResidentEvilFileTypeFace. The null guard lets the layout leave out the
        // view without causing a crash.
        val game = findViewById<TextView>(R.id.tvGameTitle)
        if (game != null) {
            game.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val portableSafeDescription = findViewById<AppCompatTextView>(R.id.tvPortableSafeDescription)
        if (portableSafeDescription != null) {
            portableSafeDescription.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val tvThanks = findViewById<AppCompatTextView>(R.id.tvThanks)
        if (tvThanks != null) {
            tvThanks.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val music = findViewById<AppCompatTextView>(R.id.tvMusicLabel)
        if (music != null) {
            music.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val secretsDescription = findViewById<AppCompatTextView>(R.id.tvSecretsDescription)
        if (secretsDescription != null) {
            secretsDescription.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val findMySecrets = findViewById<AppCompatTextView>(R.id.tvSecretsLabel)
        if (findMySecrets != null) {
            findMySecrets.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        // Unlike the other lookups, this one uses !!, so activity_settings must contain
        // tvCurrentRecord or onCreate throws a NullPointerException here.
        val currentRecord = findViewById<AppCompatTextView>(R.id.tvCurrentRecord)!!
        currentRecord.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)

        // The record view is filled in and shown only for a stored time above zero. A null or
        // non-positive value leaves the view with whatever text and visibility the layout gives
        // it. For example, a stored 0 changes nothing. A stored 65000 is passed to
        // millisecsToTimeString, its result fills the format string, and the view is made VISIBLE.
        // checkForTimeUpdates repeats this logic later without recreating the screen.
        val fastestCombination = GeneralUtil.getFastestPortableSafeCombination(context)
        if (fastestCombination != null) {
            if (fastestCombination > 0) {
                currentRecord.text = String.format(
                    "Fastest Combination: %s",
                    GeneralUtil.millisecsToTimeString(fastestCombination)
                )
                currentRecord.visibility = View.VISIBLE
            }
        }

        // Opens a PortableSafeDialog through showPortableSafeDialog, which does nothing once the
        // activity is finishing.
        val btnPortableSafe = findViewById<Button>(R.id.btnPortableSafe)
        if (btnPortableSafe != null) {
            btnPortableSafe.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnPortableSafe.setOnClickListener { showPortableSafeDialog() }
        }

        // Opens FileActivity through openPortableSafeInfo, which supplies the extras and the slide
        // animation.
        val btnPortableInfo = findViewById<Button>(R.id.btnPortableInfo)
        if (btnPortableInfo != null) {
            btnPortableInfo.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnPortableInfo.setOnClickListener { openPortableSafeInfo() }
        }

        val minigames = findViewById<AppCompatTextView>(R.id.tvMinigameLabel)
        if (minigames != null) {
            minigames.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val about = findViewById<AppCompatTextView>(R.id.tvAbout)
        if (about != null) {
            about.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val aboutText = findViewById<AppCompatTextView>(R.id.tvAboutApp)
        if (aboutText != null) {
            aboutText.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        // The version label text is assigned in code, so it replaces any text the layout defines
        // for tvAppVersion.
        val version = findViewById<AppCompatTextView>(R.id.tvAppVersion)
        if (version != null) {
            version.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            version.text = "Build version: 1.0.83"
        }

        val safe = findViewById<AppCompatTextView>(R.id.tvPortableSafeLabel)
        if (safe != null) {
            safe.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val tvMessage = findViewById<AppCompatTextView>(R.id.tvContactLabel)
        if (tvMessage != null) {
            tvMessage.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val tvContact = findViewById<AppCompatTextView>(R.id.tvContact)
        if (tvContact != null) {
            tvContact.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        // The counter is built from secretsUnlocked, which queries GeneralUtil on each access. The
        // denominator 6 is fixed in this string and again in updateSecretsCounter, so both places
        // must change together if the number of secrets changes.
        val secretsFound = findViewById<AppCompatTextView>(R.id.tvSecretsFound)
        if (secretsFound != null) {
            secretsFound.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            secretsFound.text = "Secrets Unlocked: " + secretsUnlocked + "/6"
        }

        // Tapping calls showDialog, which creates the CodeDialog. The show*Dialog methods further
        // down dismiss that same instance when an unlock is reported.
        val btnSecretCode = findViewById<Button>(R.id.btnSecretCode)
        if (btnSecretCode != null) {
            btnSecretCode.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            // The lambda ignores its View argument and only delegates, so the dialog logic lives
            // in showDialog.
            btnSecretCode.setOnClickListener { showDialog() }
        }

        // Opens SelectItemActivity with string extras for the list and headings, and with isItem
        // set to true. No typeface is set on this button, so it keeps the one from the layout.
        val btnSecretInfo = findViewById<Button>(R.id.btnSecretInfo)
        if (btnSecretInfo != null) {
            btnSecretInfo.setOnClickListener { v ->
                val intent = Intent(this, SelectItemActivity::class.java)
                intent.putExtra("game", "secrets")
                intent.putExtra("gameTitle", "RESIDENT EVIL")
                intent.putExtra("gameSubtitle", "COMPANION")
                intent.putExtra("isItem", true)
                startActivity(intent)
                // overridePendingTransition is called right after startActivity so that the
                // slide_in and slide_out pair replaces the default transition. The back row below
                // uses the reverse pair when closing.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }
        }

        val sound = findViewById<AppCompatTextView>(R.id.tvSoundLabel)
        if (sound != null) {
            sound.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        // Opens an external profile page through goToTwitter, which quietly does nothing when no
        // app can open the link.
        val btnFollowMe = findViewById<Button>(R.id.btnFollowMe)
        if (btnFollowMe != null) {
            btnFollowMe.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnFollowMe.setOnClickListener { goToTwitter() }
        }

        // The contact button is hidden at startup regardless of the layout. Its listener is still
        // attached, so making the view visible again is enough to offer sendEmail.
        val btnContactMe = findViewById<Button>(R.id.btnContactMe)
        if (btnContactMe != null) {
            btnContactMe.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnContactMe.visibility = View.GONE
            btnContactMe.setOnClickListener { sendEmail() }
        }

        // The rate button is forced visible regardless of the layout and opens the store page
        // through goToMarket.
        val btnRateApp = findViewById<Button>(R.id.btnRateApp)
        if (btnRateApp != null) {
            btnRateApp.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnRateApp.visibility = View.VISIBLE
            btnRateApp.setOnClickListener { goToMarket() }
        }

        val musicSound = findViewById<AppCompatTextView>(R.id.tvMusicSoundLabel)
        if (musicSound != null) {
            musicSound.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        val announcer = findViewById<AppCompatTextView>(R.id.tvAnnouncerLabel)
        if (announcer != null) {
            announcer.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
        }

        // Sound on and sound off act as a two-button radio group backed by IS_SOUND_OFF in the
        // APP_SOUND file. The pressed look is button_shape_pressed with new_colour_strong text;
        // the plain look is button_shape with plain_white text. There is no shared helper, so each
        // handler styles its own button and then looks up its sibling by ID to style it plain.
        val btnSoundOff = findViewById<Button>(R.id.btnSoundOff)
        if (btnSoundOff != null) {
            btnSoundOff.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            // The handler does not check the current value. Tapping the button that is already
            // selected writes the same flag again and applies the same styles, so the tap is
            // harmless.
            btnSoundOff.setOnClickListener {
                btnSoundOff.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnSoundOff.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                // Passes true because the stored flag means sound is off. The sibling lookup
                // happens after the write, so the stored value and the visible state agree once
                // the handler returns.
                toggleSound(true)

                val soundOn = findViewById<Button>(R.id.btnSoundOn)
                if (soundOn != null) {
                    soundOn.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    soundOn.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // The starting highlight comes from the stored flag, which defaults to false. On a
            // first run nothing is stored, isSoundOff returns false, and this button starts plain
            // while btnSoundOn below starts pressed.
            if (isSoundOff) {
                btnSoundOff.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnSoundOff.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnSoundOff.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnSoundOff.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        val btnSoundOn = findViewById<Button>(R.id.btnSoundOn)
        if (btnSoundOn != null) {
            btnSoundOn.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            // Mirrors the sound-off handler: it writes false, meaning sound is on, then returns
            // btnSoundOff to the plain look.
            btnSoundOn.setOnClickListener {
                btnSoundOn.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnSoundOn.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                toggleSound(false)

                val soundOff = findViewById<Button>(R.id.btnSoundOff)
                if (soundOff != null) {
                    soundOff.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    soundOff.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // Tests the negated flag, so for any stored value exactly one of the two sound buttons
            // starts pressed.
            if (!isSoundOff) {
                btnSoundOn.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnSoundOn.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnSoundOn.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnSoundOn.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        // The announcer buttons form a second two-way group backed by IS_ORIGINAL_ANNOUNCER in
        // APP_ANNOUNCER. btnResidentEvil stores true and btnBiohazard stores false.
        val btnResidentEvil = findViewById<Button>(R.id.btnResidentEvil)
        if (btnResidentEvil != null) {
            btnResidentEvil.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnResidentEvil.setOnClickListener {
                btnResidentEvil.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnResidentEvil.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                // The write happens before the sibling is restyled, in the same order as the sound
                // handlers.
                toggleAnnouncer(true)

                val biohazard = findViewById<Button>(R.id.btnBiohazard)
                if (biohazard != null) {
                    biohazard.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    biohazard.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // The stored flag defaults to true, so before any choice is made this button starts
            // pressed. btnBiohazard, whose test below is inverted, starts plain.
            if (!isOriginalAnnouncer) {
                btnResidentEvil.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnResidentEvil.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            } else {
                btnResidentEvil.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnResidentEvil.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            }
        }

        val btnBiohazard = findViewById<Button>(R.id.btnBiohazard)
        if (btnBiohazard != null) {
            btnBiohazard.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            // Writes false to IS_ORIGINAL_ANNOUNCER, then returns btnResidentEvil to the plain
            // look.
            btnBiohazard.setOnClickListener {
                btnBiohazard.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnBiohazard.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                toggleAnnouncer(false)

                val resident = findViewById<Button>(R.id.btnResidentEvil)
                if (resident != null) {
                    resident.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    resident.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // Pressed only when the stored flag is false, which is the exact complement of
            // btnResidentEvil's test, so one announcer button always starts pressed.
            if (isOriginalAnnouncer) {
                btnBiohazard.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnBiohazard.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            } else {
                btnBiohazard.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnBiohazard.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            }
        }

        // The music group has seven buttons: six tracks and Music Off. Two values in APP_MUSIC
        // drive it. MUSIC_SELECTION holds the raw resource ID of the chosen track, and
        // IS_MUSIC_OFF overrides that choice. Every handler in the group marks its own button
        // pressed and resets all six others, looking each one up by ID at click time and skipping
        // any that are missing.
        val btnOriginalMusic = findViewById<Button>(R.id.btnOriginalMusic)
        if (btnOriginalMusic != null) {
            // The pressed state set here comes before the background and text colour are chosen
            // from the stored preferences at the end of this block.
            btnOriginalMusic.isPressed = true
            btnOriginalMusic.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnOriginalMusic.setOnClickListener {
                btnOriginalMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnOriginalMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                // Order matters here. IS_MUSIC_OFF is cleared and the track ID is stored before
                // GeneralUtil.startBackground runs. apply() updates the in-memory preferences at
                // once, so any read of these keys later in this process sees the new values even
                // though the disk write finishes in the background. The application context is
                // passed rather than the activity.
                setMusicOff(false)
                setMusic(R.raw.re_2_save_room_b)
                GeneralUtil.startBackground(applicationContext)

                // Resetting a sibling that is hidden (GONE) still changes its style, so it has the
                // correct plain look if it is shown later.
                val alternateMusic = findViewById<Button>(R.id.btnAlternateMusic)
                if (alternateMusic != null) {
                    alternateMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    alternateMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val musicOff = findViewById<Button>(R.id.btnMusicOff)
                if (musicOff != null) {
                    musicOff.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    musicOff.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val serenityMusic = findViewById<Button>(R.id.btnSerenityMusic)
                if (serenityMusic != null) {
                    serenityMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    serenityMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val saveRoomMusic = findViewById<Button>(R.id.btnRESaveRoomMusic)
                if (saveRoomMusic != null) {
                    saveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    saveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reTwoSaveRoomMusic = findViewById<Button>(R.id.btnRETwoSaveRoomMusic)
                if (reTwoSaveRoomMusic != null) {
                    reTwoSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reTwoSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reCvSaveRoomMusic = findViewById<Button>(R.id.btnRECVSaveRoomMusic)
                if (reCvSaveRoomMusic != null) {
                    reCvSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reCvSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // A track button starts pressed only if it is the stored selection and music is not
            // off. Example: with selection re_one_save_room and IS_MUSIC_OFF true, every track
            // starts plain and only btnMusicOff is pressed. With nothing stored, the default
            // selection re_2_save_room_b and the default false flag make this button the pressed
            // one.
            if (musicSelection == R.raw.re_2_save_room_b && !isMusicOff) {
                btnOriginalMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnOriginalMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnOriginalMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnOriginalMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        // The Serenity track is shown only once GeneralUtil reports it unlocked.
        // updateSerenityMusic applies the same rule again after an unlock while this screen is
        // open.
        val btnSerenityMusic = findViewById<Button>(R.id.btnSerenityMusic)
        if (btnSerenityMusic != null) {
            if (GeneralUtil.getIsSerenityUnlocked(context)) {
                btnSerenityMusic.visibility = View.VISIBLE
            } else {
                btnSerenityMusic.visibility = View.GONE
            }

            btnSerenityMusic.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnSerenityMusic.setOnClickListener {
                btnSerenityMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnSerenityMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                // Uses the same write order as the other track handlers: clear IS_MUSIC_OFF, store
                // re4_serenity, then call GeneralUtil.startBackground.
                setMusicOff(false)
                setMusic(R.raw.re4_serenity)
                GeneralUtil.startBackground(applicationContext)

                val originalMusic = findViewById<Button>(R.id.btnOriginalMusic)
                if (originalMusic != null) {
                    originalMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    originalMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val alternateMusic = findViewById<Button>(R.id.btnAlternateMusic)
                if (alternateMusic != null) {
                    alternateMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    alternateMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val musicOff = findViewById<Button>(R.id.btnMusicOff)
                if (musicOff != null) {
                    musicOff.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    musicOff.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val saveRoomMusic = findViewById<Button>(R.id.btnRESaveRoomMusic)
                if (saveRoomMusic != null) {
                    saveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    saveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reTwoSaveRoomMusic = findViewById<Button>(R.id.btnRETwoSaveRoomMusic)
                if (reTwoSaveRoomMusic != null) {
                    reTwoSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reTwoSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reCvSaveRoomMusic = findViewById<Button>(R.id.btnRECVSaveRoomMusic)
                if (reCvSaveRoomMusic != null) {
                    reCvSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reCvSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // A stored re4_serenity selection still affects only this button's look. While the
            // button is GONE, no track appears highlighted even though music is on.
            if (musicSelection == R.raw.re4_serenity && !isMusicOff) {
                btnSerenityMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnSerenityMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnSerenityMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnSerenityMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        // Visible only when GeneralUtil reports the DM unlock. updateAlternateMusic keeps this in
        // step after showDistantMemoriesDialog.
        val btnAlternateMusic = findViewById<Button>(R.id.btnAlternateMusic)
        if (btnAlternateMusic != null) {
            if (!GeneralUtil.getIsDMUnlocked(context)) {
                btnAlternateMusic.visibility = View.GONE
            } else {
                btnAlternateMusic.visibility = View.VISIBLE
            }

            btnAlternateMusic.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnAlternateMusic.setOnClickListener {
                btnAlternateMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnAlternateMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                setMusicOff(false)
                // Stores distant_memories as the selection. Because the stored value is a resource
                // ID, the test at the end of this block must compare against the same R.raw
                // constant for the highlight to match.
                setMusic(R.raw.distant_memories)
                GeneralUtil.startBackground(applicationContext)

                val originalMusic = findViewById<Button>(R.id.btnOriginalMusic)
                if (originalMusic != null) {
                    originalMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    originalMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val btnSerenityMusic = findViewById<Button>(R.id.btnSerenityMusic)
                if (btnSerenityMusic != null) {
                    btnSerenityMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    btnSerenityMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val musicOff = findViewById<Button>(R.id.btnMusicOff)
                if (musicOff != null) {
                    musicOff.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    musicOff.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val saveRoomMusic = findViewById<Button>(R.id.btnRESaveRoomMusic)
                if (saveRoomMusic != null) {
                    saveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    saveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reTwoSaveRoomMusic = findViewById<Button>(R.id.btnRETwoSaveRoomMusic)
                if (reTwoSaveRoomMusic != null) {
                    reTwoSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reTwoSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reCvSaveRoomMusic = findViewById<Button>(R.id.btnRECVSaveRoomMusic)
                if (reCvSaveRoomMusic != null) {
                    reCvSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reCvSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // Example: after this button is tapped, the next onCreate finds musicSelection equal
            // to distant_memories and isMusicOff false, so this branch makes it pressed and the
            // other track tests fail.
            if (musicSelection == R.raw.distant_memories && !isMusicOff) {
                btnAlternateMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnAlternateMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnAlternateMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnAlternateMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        // Unlike the Serenity and alternate buttons, the three save room tracks below are always
        // visible; only their pressed look depends on the stored selection.
        val btnRESaveRoomMusic = findViewById<Button>(R.id.btnRESaveRoomMusic)
        if (btnRESaveRoomMusic != null) {
            btnRESaveRoomMusic.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnRESaveRoomMusic.setOnClickListener {
                btnRESaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnRESaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                setMusicOff(false)
                // Stores re_one_save_room, the value this button's starting highlight test
                // compares against.
                setMusic(R.raw.re_one_save_room)
                GeneralUtil.startBackground(applicationContext)

                val originalMusic = findViewById<Button>(R.id.btnOriginalMusic)
                if (originalMusic != null) {
                    originalMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    originalMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val btnSerenityMusic = findViewById<Button>(R.id.btnSerenityMusic)
                if (btnSerenityMusic != null) {
                    btnSerenityMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    btnSerenityMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val musicOff = findViewById<Button>(R.id.btnMusicOff)
                if (musicOff != null) {
                    musicOff.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    musicOff.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val alternateMusic = findViewById<Button>(R.id.btnAlternateMusic)
                if (alternateMusic != null) {
                    alternateMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    alternateMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reTwoSaveRoomMusic = findViewById<Button>(R.id.btnRETwoSaveRoomMusic)
                if (reTwoSaveRoomMusic != null) {
                    reTwoSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reTwoSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reCvSaveRoomMusic = findViewById<Button>(R.id.btnRECVSaveRoomMusic)
                if (reCvSaveRoomMusic != null) {
                    reCvSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reCvSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // Pressed only for a matching selection while music is on; a selection of any other
            // track, or the off flag, leaves it plain.
            if (musicSelection == R.raw.re_one_save_room && !isMusicOff) {
                btnRESaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnRESaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnRESaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnRESaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        // Stores re_two_save_room. This is a different resource from re_2_save_room_b, the default
        // used by btnOriginalMusic, so the two buttons highlight independently.
        val btnRETwoSaveRoomMusic = findViewById<Button>(R.id.btnRETwoSaveRoomMusic)
        if (btnRETwoSaveRoomMusic != null) {
            btnRETwoSaveRoomMusic.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnRETwoSaveRoomMusic.setOnClickListener {
                btnRETwoSaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnRETwoSaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                setMusicOff(false)
                // Uses the same order as every track handler: the off flag is cleared before the
                // new selection is written.
                setMusic(R.raw.re_two_save_room)
                GeneralUtil.startBackground(applicationContext)

                val originalMusic = findViewById<Button>(R.id.btnOriginalMusic)
                if (originalMusic != null) {
                    originalMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    originalMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val btnSerenityMusic = findViewById<Button>(R.id.btnSerenityMusic)
                if (btnSerenityMusic != null) {
                    btnSerenityMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    btnSerenityMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val musicOff = findViewById<Button>(R.id.btnMusicOff)
                if (musicOff != null) {
                    musicOff.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    musicOff.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val alternateMusic = findViewById<Button>(R.id.btnAlternateMusic)
                if (alternateMusic != null) {
                    alternateMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    alternateMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val saveRoomMusic = findViewById<Button>(R.id.btnRESaveRoomMusic)
                if (saveRoomMusic != null) {
                    saveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    saveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reCvSaveRoomMusic = findViewById<Button>(R.id.btnRECVSaveRoomMusic)
                if (reCvSaveRoomMusic != null) {
                    reCvSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reCvSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // Compares against re_two_save_room, not the default selection, so on a first run this
            // button starts plain.
            if (musicSelection == R.raw.re_two_save_room && !isMusicOff) {
                btnRETwoSaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnRETwoSaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnRETwoSaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnRETwoSaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        // Stores re_a_moment_of_relief, which is also the value its starting highlight test
        // compares against below.
        val btnRECVSaveRoomMusic = findViewById<Button>(R.id.btnRECVSaveRoomMusic)
        if (btnRECVSaveRoomMusic != null) {
            btnRECVSaveRoomMusic.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnRECVSaveRoomMusic.setOnClickListener {
                btnRECVSaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnRECVSaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                setMusicOff(false)
                // Clearing IS_MUSIC_OFF in every track handler is what lets a track tap undo an
                // earlier Music Off.
                setMusic(R.raw.re_a_moment_of_relief)
                GeneralUtil.startBackground(applicationContext)

                val originalMusic = findViewById<Button>(R.id.btnOriginalMusic)
                if (originalMusic != null) {
                    originalMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    originalMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val btnSerenityMusic = findViewById<Button>(R.id.btnSerenityMusic)
                if (btnSerenityMusic != null) {
                    btnSerenityMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    btnSerenityMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val musicOff = findViewById<Button>(R.id.btnMusicOff)
                if (musicOff != null) {
                    musicOff.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    musicOff.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val alternateMusic = findViewById<Button>(R.id.btnAlternateMusic)
                if (alternateMusic != null) {
                    alternateMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    alternateMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val saveRoomMusic = findViewById<Button>(R.id.btnRESaveRoomMusic)
                if (saveRoomMusic != null) {
                    saveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    saveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reTwoSaveRoomMusic = findViewById<Button>(R.id.btnRETwoSaveRoomMusic)
                if (reTwoSaveRoomMusic != null) {
                    reTwoSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reTwoSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // Like every track test, this one needs both a matching selection and music on, so at
            // most one track button can start pressed.
            if (musicSelection == R.raw.re_a_moment_of_relief && !isMusicOff) {
                btnRECVSaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnRECVSaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnRECVSaveRoomMusic.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnRECVSaveRoomMusic.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        // Music Off writes only IS_MUSIC_OFF and leaves MUSIC_SELECTION as it was. Example: with
        // re_two_save_room selected, a tap here stores true. On the next onCreate every track test
        // fails because of the off flag, and a later tap on any track clears the flag and stores
        // that track's own ID.
        val btnMusicOff = findViewById<Button>(R.id.btnMusicOff)
        if (btnMusicOff != null) {
            btnMusicOff.typeface = GeneralUtil.getResidentEvilFileTypeFace(context)
            btnMusicOff.setOnClickListener {
                btnMusicOff.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnMusicOff.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )

                setMusicOff(true)
                // startBackground is called here as well. Because apply() updates memory
                // immediately, any read of IS_MUSIC_OFF it makes sees the true that was just
                // written.
                GeneralUtil.startBackground(applicationContext)

                // Resets all six track buttons, including the hidden unlockable ones, so none
                // keeps a pressed look after music is turned off.
                val currentMusic = findViewById<Button>(R.id.btnOriginalMusic)
                if (currentMusic != null) {
                    currentMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    currentMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val alternateMusic = findViewById<Button>(R.id.btnAlternateMusic)
                if (alternateMusic != null) {
                    alternateMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    alternateMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val btnSerenityMusic = findViewById<Button>(R.id.btnSerenityMusic)
                if (btnSerenityMusic != null) {
                    btnSerenityMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    btnSerenityMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val saveRoomMusic = findViewById<Button>(R.id.btnRESaveRoomMusic)
                if (saveRoomMusic != null) {
                    saveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    saveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reTwoSaveRoomMusic = findViewById<Button>(R.id.btnRETwoSaveRoomMusic)
                if (reTwoSaveRoomMusic != null) {
                    reTwoSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reTwoSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }

                val reCvSaveRoomMusic = findViewById<Button>(R.id.btnRECVSaveRoomMusic)
                if (reCvSaveRoomMusic != null) {
                    reCvSaveRoomMusic.background =
                        ContextCompat.getDrawable(context, R.drawable.button_shape)
                    reCvSaveRoomMusic.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.plain_white
                        )
                    )
                }
            }

            // Pressed exactly when IS_MUSIC_OFF is true, which is also the case where every track
            // button above starts plain. This keeps at most one music button pressed at startup.
            if (isMusicOff) {
                btnMusicOff.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape_pressed)
                btnMusicOff.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.new_colour_strong
                    )
                )
            } else {
                btnMusicOff.background =
                    ContextCompat.getDrawable(context, R.drawable.button_shape)
                btnMusicOff.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.plain_white
                    )
                )
            }
        }

        // Tapping the back row finishes the activity and plays the reverse slide pair, mirroring
        // the forward slide this screen uses when it opens other activities.
        val layout = findViewById<RelativeLayout>(R.id.rlBack)
        if (layout != null) {
            layout.setOnClickListener { v ->
                finish()
                overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
            }
        }
    }

    /**
     * Stores a raw resource ID under MUSIC_SELECTION in APP_MUSIC. apply() writes to disk
     * asynchronously, but later getSharedPreferences reads in this process see the value at once.
     */
    private fun setMusic(selection: Int) {
        val sharedPref = getSharedPreferences(APP_MUSIC, Context.MODE_PRIVATE)

        val editor = sharedPref.edit()
        editor.putInt(MUSIC_SELECTION, selection)

        editor.apply()
    }

    /**
     * Writes the off flag into the same APP_MUSIC file as the selection, so the two values that
     * decide every music highlight are kept together.
     */
    private fun setMusicOff(selection: Boolean) {
        val sharedPref = getSharedPreferences(APP_MUSIC, Context.MODE_PRIVATE)

        val editor = sharedPref.edit()
        editor.putBoolean(IS_MUSIC_OFF, selection)

        editor.apply()
    }

    /**
     * Writes IS_SOUND_OFF, where true means sound is off. This is why btnSoundOff passes true and
     * btnSoundOn passes false.
     */
    private fun toggleSound(isOff: Boolean) {
        val sharedPref = getSharedPreferences(APP_SOUND, Context.MODE_PRIVATE)

        val editor = sharedPref.edit()
        editor.putBoolean(IS_SOUND_OFF, isOff)

        editor.apply()
    }

    /**
     * True selects the option behind btnResidentEvil and false the one behind btnBiohazard. The
     * matching getter treats a missing key as true.
     */
    private fun toggleAnnouncer(isOriginal: Boolean) {
        val sharedPref = getSharedPreferences(APP_ANNOUNCER, Context.MODE_PRIVATE)

        val editor = sharedPref.edit()
        editor.putBoolean(IS_ORIGINAL_ANNOUNCER, isOriginal)

        editor.apply()
    }

    /**
     * Computed on every access with no backing field, so it always matches the last write made
     * through toggleSound. With no stored value it returns false, which makes sound on the
     * default.
     */
    private val isSoundOff: Boolean
        get() {
            val sharedPref = getSharedPreferences(APP_SOUND, Context.MODE_PRIVATE)
            return sharedPref.getBoolean(IS_SOUND_OFF, false)
        }

    /**
     * Defaults to true when the key is missing, so btnResidentEvil is the starting choice.
     */
    private val isOriginalAnnouncer: Boolean
        get() {
            val sharedPref = getSharedPreferences(APP_ANNOUNCER, Context.MODE_PRIVATE)
            return sharedPref.getBoolean(IS_ORIGINAL_ANNOUNCER, true)
        }

    /**
     * Defaults to R.raw.re_2_save_room_b, the track behind btnOriginalMusic, so that button starts
     * pressed on a fresh install. onCreate compares the stored value for equality with six R.raw
     * constants, so a value that matches none of them leaves every track plain.
     */
    private val musicSelection: Int
        get() {
            val sharedPref = getSharedPreferences(APP_MUSIC, Context.MODE_PRIVATE)
            return sharedPref.getInt(MUSIC_SELECTION, R.raw.re_2_save_room_b)
        }

    /**
     * Defaults to false, so music counts as on until btnMusicOff is tapped.
     */
    private val isMusicOff: Boolean
        get() {
            val sharedPref = getSharedPreferences(APP_MUSIC, Context.MODE_PRIVATE)
            return sharedPref.getBoolean(IS_MUSIC_OFF, false)
        }

    /**
     * These private wrappers only delegate to GeneralUtil, passing this activity as the Context.
     * They keep the show*Dialog methods short and give each one the same check-then-set shape.
     */
    private fun isHunkUnlocked(): Boolean {
        return GeneralUtil.getIsHunkUnlocked(this)
    }

    private fun setHunkUnlocked(value: Boolean) {
        GeneralUtil.setHunkUnlocked(value, this)
    }

    private fun isTofuUnlocked(): Boolean {
        return GeneralUtil.getIsTofuUnlocked(this)
    }

    private fun setTofuUnlocked(value: Boolean) {
        GeneralUtil.setTofuUnlocked(value, this)
    }

    private fun isDMUnlocked(): Boolean {
        return GeneralUtil.getIsDMUnlocked(this)
    }

    private fun setDMUnlocked(value: Boolean) {
        GeneralUtil.setDMUnlocked(value, this)
    }

    private fun isRoeUnlocked(): Boolean {
        return GeneralUtil.getIsRoeUnlocked(this)
    }

    private fun setROEUnlocked(value: Boolean) {
        GeneralUtil.setROEUnlocked(value, this)
    }

    private fun isSerenityUnlocked(): Boolean {
        return GeneralUtil.getIsSerenityUnlocked(this)
    }

    private fun setSerenityUnlocked(value: Boolean) {
        GeneralUtil.setSerenityUnlocked(value, this)
    }

    /**
     * Called after each set*Unlocked call and before updateSecretsCounter, so that any recount
     * GeneralUtil performs happens before the counter text is rebuilt.
     */
    private fun updateSecrets() {
        GeneralUtil.updateSecrets(this)
    }

    /**
     * Read from GeneralUtil on each access rather than stored in this activity, so onCreate and
     * updateSecretsCounter both show the current figure.
     */
    private val secretsUnlocked: Int
        get() = GeneralUtil.getSecretsUnlocked(this)

    /**
     * Opens a profile page with ACTION_VIEW. When no installed app can handle the URL,
     * ActivityNotFoundException is caught and discarded, so the tap has no visible effect.
     */
    private fun goToTwitter() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://twitter.com/example_user")
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {}
    }

    /**
     * Creates a new CodeDialog on every call, passing this activity for both constructor
     * arguments, and keeps it in codeDialog for later dismissal. The isFinishing check stops a
     * dialog from being shown on an activity that is being torn down, where its window would no
     * longer be valid.
     */
    private fun showDialog() {
        if (!isFinishing) {
            codeDialog = CodeDialog(this, this)
            codeDialog!!.showDialogRes()
        }
    }

    /**
     * Uses the same isFinishing guard as showDialog. A new PortableSafeDialog is built on each
     * tap, so it never reuses the state of an earlier one.
     */
    private fun showPortableSafeDialog() {
        if (!isFinishing) {
            portableSafeDialog = PortableSafeDialog(this)
            portableSafeDialog!!.showDialogRes()
        }
    }

    /**
     * Public and not called within this class. It always dismisses the current code dialog first,
     * when one exists. Only a first unlock does the rest: set the flag, let GeneralUtil update the
     * secret totals, refresh the counter, then show an ItemDialog for the revealed item. A repeat
     * call finds the flag already set and shows nothing further.
     */
    fun showHunkDialog() {
        if (codeDialog != null) {
            codeDialog!!.dismissDialog()
        }

        // The flag is set before the dialog is built, so the unlock and the updated counter are
        // already in place when the dialog appears.
        if (!isHunkUnlocked()) {
            setHunkUnlocked(true)
            updateSecrets()
            updateSecretsCounter()
            // The second Item argument takes a drawable resource, as showRoeDialog shows, and the
            // fourth takes a string resource. 0 is never a valid Android resource ID, so it marks
            // a slot that is left empty.
            val hunk = Item(
                "Hunk", 0,
                "Has appeared in the Resident Evil 2 Profiles.", R.string.hunk_url
            )
            // The true argument is passed the same way in all five unlock dialogs.
            secretDialog = ItemDialog(this, hunk, true)
            secretDialog!!.showDialogRes()
        }
    }

    /**
     * Follows the same sequence as showHunkDialog for the Tofu unlock: dismiss, record once,
     * recount, show.
     */
    fun showTofuDialog() {
        if (codeDialog != null) {
            codeDialog!!.dismissDialog()
        }

        if (!isTofuUnlocked()) {
            setTofuUnlocked(true)
            updateSecrets()
            updateSecretsCounter()
            val tofu = Item(
                "Tofu", 0,
                "Has appeared in the Resident Evil 2 Profiles.", R.string.tofu_url
            )
            secretDialog = ItemDialog(this, tofu, true)
            secretDialog!!.showDialogRes()
        }
    }

    /**
     * Adds one step to the usual sequence. updateAlternateMusic runs after the flag is set, so
     * btnAlternateMusic can appear on the open screen without recreating it. Before the unlock the
     * button is GONE; afterwards it becomes VISIBLE if GeneralUtil then reports the DM unlock.
     */
    fun showDistantMemoriesDialog() {
        if (codeDialog != null) {
            codeDialog!!.dismissDialog()
        }

        if (!isDMUnlocked()) {
            setDMUnlocked(true)
            updateSecrets()
            updateSecretsCounter()
            updateAlternateMusic()
            val dmu = Item(
                "Distant Memories (Music)", 0,
                "Can now be selected in Settings.", R.string.distant_memories_url
            )
            secretDialog = ItemDialog(this, dmu, true)
            secretDialog!!.showDialogRes()
        }
    }

    /**
     * Like showDistantMemoriesDialog, it refreshes a music button after recording the unlock; here
     * updateSerenityMusic reveals btnSerenityMusic.
     */
    fun showSerenityDialog() {
        if (codeDialog != null) {
            codeDialog!!.dismissDialog()
        }

        if (!isSerenityUnlocked()) {
            setSerenityUnlocked(true)
            updateSecrets()
            updateSecretsCounter()
            updateSerenityMusic()
            val serenity = Item(
                "Serenity (Music)", 0,
                "Can now be selected in Settings.", R.string.serenity_url
            )
            secretDialog = ItemDialog(this, serenity, true)
            secretDialog!!.showDialogRes()
        }
    }

    /**
     * The only unlock whose Item carries a drawable, ic_roe, and 0 for the string resource. It
     * changes no music button.
     */
    fun showRoeDialog() {
        if (codeDialog != null) {
            codeDialog!!.dismissDialog()
        }

        if (!isRoeUnlocked()) {
            setROEUnlocked(true)
            updateSecrets()
            updateSecretsCounter()
            val roe = Item(
                "ROE Member", R.drawable.ic_roe,
                "Has appeared in the Resident Evil Profiles.", 0
            )
            secretDialog = ItemDialog(this, roe, true)
            secretDialog!!.showDialogRes()
        }
    }

    /**
     * Recomputes visibility from GeneralUtil instead of forcing VISIBLE, so it also hides the
     * button if the flag reads false. Only visibility changes; the pressed or plain look set in
     * onCreate stays.
     */
    fun updateAlternateMusic() {
        val altMusic = findViewById<Button>(R.id.btnAlternateMusic)
        if (altMusic != null) {
            altMusic.visibility = if (GeneralUtil.getIsDMUnlocked(this)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Applies the same rule as the Serenity block in onCreate, so the button looks the same
     * whether it was unlocked before the screen opened or while it was open.
     */
    fun updateSerenityMusic() {
        val serenityMusic = findViewById<Button>(R.id.btnSerenityMusic)
        if (serenityMusic != null) {
            serenityMusic.visibility = if (GeneralUtil.getIsSerenityUnlocked(this)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Rebuilds the counter with the same format as onCreate. Only the text changes; the typeface
     * set at creation stays.
     */
    fun updateSecretsCounter() {
        val secretsFound = findViewById<AppCompatTextView>(R.id.tvSecretsFound)
        if (secretsFound != null) {
            secretsFound.text = "Secrets Unlocked: " + secretsUnlocked + "/6"
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits matches to apps that handle mailto. The subject is
     * filled in in advance.
     */
    private fun sendEmail() {
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", "developer@mail.example", null)
        )
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Resident Evil Companion")
        // Wrapping the intent in a chooser titled Contact Me lets the user pick the mail app on
        // each tap instead of using a stored default.
        startActivity(
            Intent.createChooser(
                emailIntent,
                "Contact Me"
            )
        )
    }

    /**
     * Builds a store URI that carries this app's own package name as the id parameter, so the same
     * code works under any application ID.
     */
    private fun goToMarket() {
        val context = applicationContext
        val packageName = context.packageName
        val marketUri = Uri.parse("market://details?id=$packageName")

        val intent = Intent(Intent.ACTION_VIEW, marketUri)
        // NO_HISTORY keeps the store activity out of the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a new task instead of inside this
        // one.
        intent.addFlags(
                     Intent.FLAG_ACTIVITY_NO_HISTORY or
                         Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                         Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            val marketWebUri = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            startActivity(Intent(Intent.ACTION_VIEW, marketWebUri))
        }
    }

    /**
     * Starts FileActivity with a display name and the game extra set to settings, then applies the
     * same forward slide as btnSecretInfo.
     */
    private fun openPortableSafeInfo() {
        val intent = Intent(this, FileActivity::class.java)
        intent.putExtra("name", "Portable Safe Info")
        intent.putExtra("game", "settings")
        startActivity(intent)

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
    }

    /**
     * A public copy of the record logic in onCreate that uses a null-checked lookup instead of !!.
     * It only shows the view or updates its text, so a later null or zero value leaves the last
     * record shown in place.
     */
    fun checkForTimeUpdates() {
        val currentRecord = findViewById<AppCompatTextView>(R.id.tvCurrentRecord)
        if (currentRecord != null) {
            val fastestCombination = GeneralUtil.getFastestPortableSafeCombination(this)
            if (fastestCombination != null) {
                if (fastestCombination > 0) {
                    currentRecord.text = String.format(
                        "Fastest Combination: %s",
                        GeneralUtil.millisecsToTimeString(fastestCombination)
                    )
                    currentRecord.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Three SharedPreferences file names and four keys. APP_MUSIC holds both MUSIC_SELECTION and
     * IS_MUSIC_OFF, while APP_SOUND and APP_ANNOUNCER hold one key each. Renaming any of these
     * strings would leave values users have already saved unread, and the getters would fall back
     * to their defaults.
     */
    companion object {
        private const val APP_MUSIC = "APP_MUSIC"
        private const val APP_SOUND = "APP_SOUND"
        private const val APP_ANNOUNCER = "APP_ANNOUNCER"

        private const val MUSIC_SELECTION = "MUSIC_SELECTION"
        private const val IS_MUSIC_OFF = "IS_MUSIC_OFF"

        private const val IS_SOUND_OFF = "IS_SOUND_OFF"

        private const val IS_ORIGINAL_ANNOUNCER = "IS_ORIGINAL_ANNOUNCER"
    }
}
