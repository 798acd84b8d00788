/*
 * Collects shared constants: base paths for assets, update config and models, the
 * SharedPreferences file names and keys that settings are stored under, the report page image
 * paths and some letter lists. Everything except MODEL_URL is fixed when the object loads.
 * MODEL_URL is a getter, so it reads the system property on every access and falls back to its
 * default when the property is unset.
 */
package com.ixnovio.paulconroy.recodex.util

object Constants {
    /**
     * Prefix for the report page paths below, joined to them with string templates.
     */
    const val ASSET_URL = "https://recodex.example/nc_assets/assets/"
    const val UPDATE_URL = "https://recodex.example/nc_assets/config/"
    /**
     * The system property recodex.model.url points the app at another model host, such as a local one.
     */
    val MODEL_URL: String get() = System.getProperty("recodex.model.url", "https://recodex.example/nc_assets/models/")!!
    /**
     * APP_SOUND and APP_ANNOUNCER serve as preference file names, and the splash screen reads the
     * keys IS_SOUND_OFF and IS_ORIGINAL_ANNOUNCER from them.
     */
    const val APP_SOUND = "APP_SOUND"
    const val APP_MUSIC = "APP_MUSIC"
    const val APP_UPDATE = "APP_UPDATE"
    const val APP_COUNT = "APP_COUNT"
    const val APP_ANNOUNCER = "APP_ANNOUNCER"
    const val APP_CONFIGS = "APP_CONFIGS"
    const val IS_MUSIC_OFF = "IS_MUSIC_OFF"
    const val IS_SOUND_OFF = "IS_SOUND_OFF"
    const val IS_ORIGINAL_ANNOUNCER = "IS_ORIGINAL_ANNOUNCER"
    const val IS_NEW_VERSION = "IS_NEW_VERSION"
    const val IS_NEW_UPDATE = "IS_NEW_UPDATE"
    const val UPDATE_MESSAGE = "UPDATE_MESSAGE"
    const val RE_SAVE = ""
    const val RECORDS = "RECORDS"
    const val VILLAGE_RECORDS = "VILLAGE_RECORDS"
    const val RE2_SAVE = ""
    const val RE3_SAVE = ""
    const val SECRETS = "SECRETS"
    const val EX_FILES = "EX_FILES"
    const val USER_UUID = "USER_UUID"
    const val UPDATE_VERSION = "UPDATE_VERSION"
    const val LEADERBOARD_NAME = "LEADERBOARD_NAME"
    const val IS_DM_UNLOCKED = "IS_DM_UNLOCKED"
    const val IS_SERENITY_UNLOCKED = "IS_SERENITY_UNLOCKED"
    const val IS_TOFU_UNLOCKED = "IS_TOFU_UNLOCKED"
    const val IS_HUNK_UNLOCKED = "IS_HUNK_UNLOCKED"
    const val IS_ROE_UNLOCKED = "IS_ROE_UNLOCKED"
    const val PORTABLE_SAFE_FASTEST_COMBINATION = "PORTABLE_SAFE_FASTEST_COMBINATION"
    const val CONFIG = "CONFIG"
    const val APP_UNLOCKS = "APP_UNLOCKS"
    const val LEADERBOARD_DATA = "LEADERBOARD_DATA"
    const val MUSIC_SELECTION = "MUSIC_SELECTION"

    /**
     * Seventeen page images, numbered 001 to 017 with three digits and listed in ascending order.
     */
    val BAKER_INCIDENT_REPORT_ASSETS = arrayOf(
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_001.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_002.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_003.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_004.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_005.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_006.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_007.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_008.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_009.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_010.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_011.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_012.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_013.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_014.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_015.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_016.png",
        "${ASSET_URL}files/RE8_The_Baker_Incident_Report_017.png"
    )

    const val MUSIC_PREF = ""
    const val MUSIC_OFF = ""

    /**
     * Five three-letter codes.
     */
    val CODE_LIST = arrayOf("ROE", "CVX", "RE2", "PBC", "HAN")
    /**
     * Each of the three button lists holds eleven single-character strings, so any index from 0 to
     * 10 is valid in all of them.
     */
    val BUTTON_1_LIST = arrayOf("O", "C", "A", "T", "R", "H", "P", "1", "U", "B", "J")
    val BUTTON_2_LIST = arrayOf("O", "E", "B", "Z", "A", "V", "I", "W", "P", "6", "Q")
    val BUTTON_3_LIST = arrayOf("O", "E", "X", "Z", "M", "Y", "B", "2", "D", "C", "N")
}
