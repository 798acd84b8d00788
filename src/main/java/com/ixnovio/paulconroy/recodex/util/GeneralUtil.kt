/*
 * Gathers app-wide helpers in one companion object: bitmap downsampling, random page-turn sound
 * choice, time formatting, looping background music, and SharedPreferences getters and setters for
 * unlocks, records, config and user identity. The stored values are spread over separate
 * preference files (APP_MUSIC, APP_UNLOCKS, LEADERBOARD_DATA, RECORDS, VILLAGE_RECORDS, CONFIG),
 * and every setter writes through apply(), so the in-memory value changes at once and the disk
 * write is queued. Background music lives in the static bgMediaPlayer: startBackground creates it,
 * and toggleBackgroundAudio and stopBackgroundAudio do nothing until that has happened. The record
 * checks read the stored fastest time and treat any stored value below 1 as no record at all.
 */
package com.ixnovio.paulconroy.recodex.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.media.MediaPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.gson.Gson
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.UpdateObject
import java.util.UUID

/**
 * Implements the MediaPlayer prepared and completion callbacks; both callbacks act on the
 * companion's shared mediaPlayer field.
 */
class GeneralUtil: MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    companion object {

        /**
         * Held in the companion, so these players and the sound list live for the whole process
         * and are shared by every caller and every GeneralUtil instance.
         */
        private var mediaPlayer : MediaPlayer? = null
        /**
         * Only playBackgroundMusic assigns this; it stays null until startBackground runs with
         * music turned on and the resource loads.
         */
        private var bgMediaPlayer : MediaPlayer? = null
        private var codex : MediaPlayer? = null
        /**
         * Filled lazily on the first getRandomPageTurnNoise call and never rebuilt after that.
         */
        private var pageTurnSoundList: MutableList<Int>? = null
        /**
         * Index of the last page-turn sound handed out; the starting value of -1 matches no index,
         * so the first pick is always accepted.
         */
        private var previousNum = -1

        @JvmStatic
        fun decodeSampledBitmapFromResource(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {

            // A non-positive requested size falls back to 300 per axis, e.g. reqWidth 0 and
            // reqHeight 200 give a 300 by 200 target.
            val (width, height) = (if (reqWidth > 0) reqWidth else 300) to (if (reqHeight > 0) reqHeight else 300)

            // First decode with inJustDecodeBounds=true to check dimensions
            return BitmapFactory.Options().run {
                // With inJustDecodeBounds set, decodeResource allocates no pixels and only fills
                // outWidth and outHeight, which calculateInSampleSize reads next.
                inJustDecodeBounds = true
                BitmapFactory.decodeResource(res, resId, this)

                // Calculate inSampleSize
                inSampleSize = calculateInSampleSize(this, width, height)

                // Decode bitmap with inSampleSize set
                inJustDecodeBounds = false
                // This second decode is the last expression of run, so the downsampled bitmap it
                // returns is the method's result.
                BitmapFactory.decodeResource(res, resId, this)
            }
        }

        /**
         * Picks a power-of-two shrink factor from the bounds found by the first decode. Example: a
         * 2000x1500 image with a 300x300 target gives halves 1000 and 750; factor 2 passes (1000
         * and 750 both at least 300), factor 4 passes (500 and 375), factor 8 fails (250 < 300),
         * so 4 is returned and the image decodes at about 500x375, never below the target.
         */
        private fun calculateInSampleSize(
            options: BitmapFactory.Options,
            reqWidth: Int,
            reqHeight: Int
        ): Int {

            val (height: Int, width: Int) = options.run { outHeight to outWidth }
            var inSampleSize = 1

            // If neither side is larger than its target, the factor stays at 1 and the image
            // decodes at full size.
            if (height > reqHeight || width > reqWidth) {

                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }

        /**
         * Returns one of four raw page-turn sounds at random, never the same index twice in a row.
         * The range 0..3 has to match the four entries added to the list below.
         */
        fun getRandomPageTurnNoise(): Int {
            val randomNum = (0.. 3).random()

            if (pageTurnSoundList == null) {
                pageTurnSoundList = ArrayList()
                pageTurnSoundList?.add(R.raw.file_page_turn_one)
                pageTurnSoundList?.add(R.raw.file_turn_page_two)
                pageTurnSoundList?.add(R.raw.file_turn_page_three)
                pageTurnSoundList?.add(R.raw.file_page_turn_four)
            }

            // Avoid playing the same sound twice in a row
            if (previousNum == randomNum) {
                // Draws again by recursion; each new draw has a 3 in 4 chance of differing from
                // the last one, so the chain of retries is usually short.
                return getRandomPageTurnNoise()
            }

            previousNum = randomNum
            // The list was filled above, so the non-null assertion holds; the chosen index is
            // stored first so the next call can reject it.
            return pageTurnSoundList!![previousNum]
        }

        @JvmStatic
        fun getSecsAsString(secs: Int): String {
            // Pads to two characters for clock display, e.g. 7 becomes "07" while 42 stays "42".
            return if(secs < 10) "0$secs" else secs.toString()
        }

        @JvmStatic
        fun getMinAsString(min: Int): String {
            return if(min < 10) "0$min" else min.toString()
        }

        @JvmStatic
        fun getMilliAsString(milli: Long): String {
            // Pads to three characters, e.g. 5 becomes "005" and 42 becomes "042"; 100 and up are
            // returned as they are.
            if(milli < 10) {
                return "00$milli"
            }
            return if(milli < 100) "0$milli" else milli.toString()
        }

        /**
         * Formats as minutes:seconds:milliseconds. Example: 83456 ms gives 83 whole seconds, so 1
         * minute, 23 seconds and 456 ms, i.e. "01:23:456". Minutes are not wrapped into hours, so
         * 3600000 ms gives "60:00:000".
         */
        fun millisecsToTimeString(millisecs: Long): String {
            val secondsRemaining = (millisecs / 1000).toInt()
            val minutes = secondsRemaining / 60
            val seconds = secondsRemaining % 60
            val milli = millisecs % 1000
            return getMinAsString(minutes) + ":" + getSecsAsString(seconds) + ":" + getMilliAsString(milli)
        }


        /**
         * An unset record reads as 0, which counts as no record, so the first finished time is
         * always new; after that only a strictly smaller time wins, and a tie does not.
         */
        fun isTimeNewRecord(context: Context, timeInMillisecs: Long): Boolean {
            val prevRecord = getFastestPortableSafeCombination(context) ?: 0L
            if (prevRecord < 1) {
                return true
            }
            return timeInMillisecs < prevRecord
        }

        /**
         * Same rule as isTimeNewRecord, but compared against the village record stored in its own
         * preference file.
         */
        fun isVillageTimeNewRecord(context: Context, timeInMillisecs: Long): Boolean {
            val prevRecord = getFastestVillageSafeCombination(context) ?: 0L
            if (prevRecord < 1) {
                return true
            }
            return timeInMillisecs < prevRecord
        }

        /**
         * Builds a new ExoPlayer on every call, prepared from a raw resource URI at the given
         * volume (0.5 by default). The player is not kept here and is not started; the caller owns
         * it and decides when to play and release it.
         */
        fun getAudioPlayer(resource: Int, context: Context, soundLevel: Float = 0.5F): SimpleExoPlayer {
            val exoPlayer: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

            val audioUri = RawResourceDataSource.buildRawResourceUri(resource)

            val dataSourceFactory = DefaultDataSourceFactory(context, "MyExoplayer")
            val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(audioUri)

            exoPlayer.prepare(audioSource)
            exoPlayer.volume = soundLevel
            return exoPlayer
        }

        private var player: SimpleExoPlayer? = null

        /**
         * Pauses and rewinds without releasing, so the same player can be restarted later by
         * toggleBackgroundAudio or replaced by playBackgroundMusic.
         */
        fun stopBackgroundAudio() {
            bgMediaPlayer?.run {
                pause()
                seekTo(0)
            }
        }

        /**
         * Checks the music-off preference before touching the player; while bgMediaPlayer is null,
         * nothing happens.
         */
        fun toggleBackgroundAudio(context: Context) {
            if (getIsMusicOff(context)) {
                return
            }
            bgMediaPlayer.apply {
                this?.let {
                    if (it.isPlaying) {
                        it.pause()
                    } else {
                        it.start()
                    }
                }
            }
        }

        private fun playBackgroundMusic(resource: Int, context: Context) {
            // Pauses and rewinds the current track. It is released before a new player replaces
            // the reference.
            stopBackgroundAudio()
            // When music is off, this returns after the stop above, so the earlier player is left
            // paused and rewound but still held.
            if (getIsMusicOff(context)) {
                // off
                return
            }
            try {
                bgMediaPlayer?.release()
                bgMediaPlayer = null
                // MediaPlayer.create returns null when it cannot create the player, in which case
                // the let block is skipped and no music plays.
                bgMediaPlayer = MediaPlayer.create(context, resource)
                bgMediaPlayer?.let {
                    // Background music always plays at a fixed 0.3 volume on both channels and
                    // loops until it is stopped or replaced.
                    it.setVolume(0.3F, 0.3F)
                    it.isLooping = true
                    if (it.isPlaying) {
                        it.pause()
                        it.seekTo(0)
                    }
                    it.start()
                }
            } catch (ex: Resources.NotFoundException) {
                // Resource no longer available
                setDefaultMusic(context, R.raw.re_2_save_room_b)
                // Saves the default track as the selection, so later startBackground calls read
                // it, and then plays it through this same path.
                playBackgroundMusic( R.raw.re_2_save_room_b, context)
            }
        }

        /**
         * Entry point for background music: plays whatever getMusicSelection settles on from the
         * stored preference.
         */
        fun startBackground(activity: Context) {
            playBackgroundMusic(getMusicSelection(activity), activity)
        }

        /**
         * Turns the stored selection into a playable track. The four base tracks are always
         * allowed; distant_memories and re4_serenity are allowed only while their unlock flags are
         * set, and otherwise fall through to the default without changing the stored value, so
         * they return once unlocked. Any other stored id is replaced in storage by the default.
         */
        private fun getMusicSelection(activity: Context): Int {
            val sharedPreferences = activity.getSharedPreferences("APP_MUSIC", Context.MODE_PRIVATE)
            val result = sharedPreferences.getInt("MUSIC_SELECTION", R.raw.re_2_save_room_b)

            when(result) {
                R.raw.re_two_save_room,
                R.raw.re_one_save_room,
                R.raw.re_2_save_room_b,
                R.raw.re_a_moment_of_relief -> {
                    return result
                }
                R.raw.distant_memories -> {
                    if(getIsDMUnlocked(activity)) {
                        return result
                    }
                }
                R.raw.re4_serenity -> {
                    if(getIsSerenityUnlocked(activity)) {
                        return result
                    }
                }
                else -> {
                    setDefaultMusic(activity, R.raw.re_2_save_room_b)
                }
            }
            return R.raw.re_2_save_room_b
        }

        /**
         * Missing key reads as false, so music is on until the user turns it off.
         */
        private fun getIsMusicOff(activity: Context): Boolean {
            val sharedPreferences = activity.getSharedPreferences("APP_MUSIC", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("IS_MUSIC_OFF", false)
        }

        /**
         * Writes the track id that getMusicSelection reads back on the next startBackground.
         */
        private fun setDefaultMusic(context: Context, selection: Int) {
            val sharedPref = context.getSharedPreferences("APP_MUSIC", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt("MUSIC_SELECTION", selection)
                apply()
            }
        }

        /**
         * Every unlock flag lives in APP_UNLOCKS and reads as false until its setter stores true.
         */
        fun getIsHunkUnlocked(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("IS_HUNK_UNLOCKED", false)
        }

        fun setHunkUnlocked( selection: Boolean, context: Context) {
            val sharedPref = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("IS_HUNK_UNLOCKED", selection)
                apply()
            }
        }

        fun getIsTofuUnlocked(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("IS_TOFU_UNLOCKED", false)
        }

        fun setTofuUnlocked( selection: Boolean, context: Context) {
            val sharedPref = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("IS_TOFU_UNLOCKED", selection)
                apply()
            }
        }

        fun getIsDMUnlocked(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("IS_DM_UNLOCKED", false)
        }

        /**
         * Stored under the key EX_FILES; its setter below only ever writes true.
         */
        fun getIsExUnlocked(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("EX_FILES", false)
        }

        fun setIsExUnlocked(context: Context) {
            val sharedPref = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("EX_FILES", true)
                apply()
            }
        }

        /**
         * Stored in LEADERBOARD_DATA, the same file that holds the per-stage shooting range bests.
         */
        fun setLeaderboardName(context: Context, name: String) {
            val sharedPref =  context.getSharedPreferences("LEADERBOARD_DATA", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString("LEADERBOARD_NAME", name)
                apply()
            }
        }

        /**
         * Returns "" when no name has been saved; the nullable type comes from
         * SharedPreferences.getString.
         */
        fun getLeaderboardName(context: Context): String? {
            val sharedPref =  context.getSharedPreferences("LEADERBOARD_DATA", Context.MODE_PRIVATE)
            return sharedPref.getString("LEADERBOARD_NAME", "")
        }

        fun setDMUnlocked( selection: Boolean, context: Context) {
            val sharedPref = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("IS_DM_UNLOCKED", selection)
                apply()
            }
        }

        fun getIsRoeUnlocked(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("IS_ROE_UNLOCKED", false)
        }

        fun setSerenityUnlocked( selection: Boolean, context: Context) {
            val sharedPref = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("IS_SERENITY_UNLOCKED", selection)
                apply()
            }
        }

        fun getIsSerenityUnlocked(context: Context): Boolean {
            val sharedPreferences = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("IS_SERENITY_UNLOCKED", false)
        }

        fun setROEUnlocked( selection: Boolean, context: Context) {
            val sharedPref = context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("IS_ROE_UNLOCKED", selection)
                apply()
            }
        }

        /**
         * Increments by reading the current count and writing count plus one, e.g. 2 becomes 3; no
         * upper limit is checked.
         */
        fun updateSecrets(context: Context) {
            val sharedPref =  context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt("SECRETS", getSecretsUnlocked(context)+1)
                apply()
            }
        }

        fun getSecretsUnlocked(context: Context): Int {
            return context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE).getInt("SECRETS", 0)
        }

        /**
         * getLong never yields null here and returns 0 when unset; the nullable return type only
         * brings the elvis fallback in isTimeNewRecord into play.
         */
        fun getFastestPortableSafeCombination(context: Context): Long? {
            return context.getSharedPreferences("RECORDS", Context.MODE_PRIVATE).getLong("PORTABLE_SAFE_FASTEST_COMBINATION", 0)
        }

        fun setFastestPortableSafeCombination(context: Context, millisecs: Long) {
            val sharedPref =  context.getSharedPreferences("RECORDS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putLong("PORTABLE_SAFE_FASTEST_COMBINATION", millisecs)
                apply()
            }
        }

        /**
         * The village record uses the same key name as the portable one; only the VILLAGE_RECORDS
         * file name keeps the two apart.
         */
        fun getFastestVillageSafeCombination(context: Context): Long? {
            return context.getSharedPreferences("VILLAGE_RECORDS", Context.MODE_PRIVATE).getLong("PORTABLE_SAFE_FASTEST_COMBINATION", 0)
        }

        fun setFastestVillageSafeCombination(context: Context, millisecs: Long) {
            val sharedPref =  context.getSharedPreferences("VILLAGE_RECORDS", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putLong("PORTABLE_SAFE_FASTEST_COMBINATION", millisecs)
                apply()
            }
        }

        /**
         * Returns 0 when no update version has been stored.
         */
        fun getAppUpdateVersion(context: Context): Int {
            val sharedPreferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
            return sharedPreferences.getInt("UPDATE_VERSION", 0)
        }

        fun setAppUpdateVersion(context: Context, updateVersion: Int) {
            val sharedPref =  context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt("UPDATE_VERSION", updateVersion)
                apply()
            }
        }

        fun getAppUpdateMessage(context: Context): String {
            val sharedPreferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
            return sharedPreferences.getString("UPDATE_MESSAGE", "") ?: ""
        }

        fun setAppUpdateMessage(context: Context, updateMessage: String) {
            val sharedPref =  context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString("UPDATE_MESSAGE", updateMessage)
                apply()
            }
        }

        /**
         * Returns the Gson JSON written by setConfig, or "" if nothing has been saved; callers do
         * the parsing.
         */
        fun getConfig(context: Context): String {
            val sharedPreferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
            return sharedPreferences.getString("APP_CONFIGS", "") ?: ""
        }

        /**
         * The stage string is used directly as the key, and 0 means no personal best is stored for
         * that stage.
         */
        fun getShootingRangePersonalBest(context: Context, stage: String): Long {
            val sharedPreferences = context.getSharedPreferences("LEADERBOARD_DATA", Context.MODE_PRIVATE)
            return sharedPreferences.getLong(stage, 0)
        }

        fun setShootingRangePersonalBest(context: Context, stage: String, record: Long) {
            val sharedPref =  context.getSharedPreferences("LEADERBOARD_DATA", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putLong(stage, record)
                apply()
            }
        }

        /**
         * Serialises the whole UpdateObject with Gson into one string; apply runs only when
         * serialisation returns a non-null string, so otherwise nothing is written.
         */
        fun setConfig(context: Context, updateObject: UpdateObject) {
            val sharedPref =  context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                val objectString = Gson().toJson(updateObject)
                if(objectString != null) {
                    putString("APP_CONFIGS", objectString)
                    apply()
                }
            }
        }

        /**
         * Creates a new random UUID and overwrites any stored one on every call, so the identity
         * changes each time this runs.
         */
        @JvmStatic
        fun generateAndSetUUID(context: Context) {
            val uuid = UUID.randomUUID().toString()
            val sharedPref =  context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString("USER_UUID", uuid)
                apply()
            }
        }

        /**
         * Returns "" until generateAndSetUUID has stored an id.
         */
        @JvmStatic
        fun getUUID(context: Context): String {
            val sharedPreferences = context.getSharedPreferences("CONFIG", Context.MODE_PRIVATE)
            return sharedPreferences.getString("USER_UUID", "") ?: ""
        }

        /**
         * Maps a secret name to its unlock flag. Names not listed here return true, so an unknown
         * secret is treated as unlocked.
         */
        @JvmStatic
        fun checkIfSecretUnlock(secret: String, context: Context): Boolean {
            when(secret) {
                "exFiles" -> return getIsExUnlocked(context)
                "distantMemories" -> return getIsDMUnlocked(context)
                "hunk" -> return getIsHunkUnlocked(context)
                "tofu" -> return getIsTofuUnlocked(context)
                "serenity" -> return getIsSerenityUnlocked(context)
                "roeMember" -> return getIsRoeUnlocked(context)
            }
            return true
        }

        /**
         * Typeface.createFromAsset loads the font again on each call with no caching, and throws
         * if the asset file is missing.
         */
        fun getResidentEvilMainTypeFace(context: Context): Typeface {
            return Typeface.createFromAsset(context.assets, "fonts/helvetica_ultra_compressed.otf")
        }

        fun getResidentEvilTitleTypeFace(context: Context): Typeface {
            return Typeface.createFromAsset(context.assets, "fonts/resident_evil_3.otf")
        }

        fun getResidentEvilFileTypeFace(context: Context): Typeface {
            return Typeface.createFromAsset(context.assets, "fonts/helvetica_neueInterface.ttf")
        }
    }

    /**
     * Releases whatever the shared mediaPlayer field holds; the field keeps its reference after
     * the release.
     */
    override fun onCompletion(mp: MediaPlayer) {
        mediaPlayer?.run {
            release()
        }
    }
    /**
     * Also releases the shared mediaPlayer, in the same way as onCompletion.
     */
    override fun onPrepared(mp: MediaPlayer) {
        mediaPlayer?.run {
            release()
        }
    }
}
