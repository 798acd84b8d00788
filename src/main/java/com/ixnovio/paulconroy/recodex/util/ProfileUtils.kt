package com.ixnovio.paulconroy.recodex.util

import android.app.Activity
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.Character

/**
 * Builds the character list of one game, B.O.W. or movie key, as WeaponUtils and FileUtils build
 * theirs. Keys are compared exactly; an unknown key gets an empty list.
 */
class ProfileUtils(private val activity: Activity) {

    fun getResidentEvilCharacterList(game: String): List<Character> {
        val list = arrayListOf<Character>()
        when (game) {
            "residentEvil" -> {
                list.add(character("Chris Redfield", "クリス・レッドフィールド", "181cm", "1973", R.string.chris_resident_evil, "chris"))
                list.add(character("Jill Valentine", "ジル・バレンタイン", "166cm", "1974", R.string.jill_resident_evil, "jill"))
                list.add(character("Barry Burton", "バリー・バートン", "186cm", "1961", R.string.barry_resident_evil, "barry"))
            }
            "residentEvilBOW" -> {
                list.add(character("Tyrant", "タイラント", "---", "---", R.string.tyrant_bio, "tyrant"))
            }
            "residentEvilTwo" -> {
                list.add(character("Leon S. Kennedy", "レオン・S・ケネディ", "180cm", "1977", R.string.leon_resident_evil_two, "leon"))
            }
            "residentEvilThree" -> {
                list.add(character("Jill Valentine", "ジル・バレンタイン", "166cm", "1974", R.string.jill_resident_evil_three, "jill"))
            }
            "residentEvilThreeBOW" -> {
                list.add(character("Nemesis", "ネメシス", "---", "---", R.string.nemesis_resident_evil_three, "nemesis"))
            }
            "residentEvilFive" -> {
                list.add(character("Chris Redfield", "クリス・レッドフィールド", "185cm", "1973", R.string.chris_re5_bio, "chris",
                    "Chris Redfield"))
            }
            else -> {
                // Every other key the selection config names shows its one profile.
                list.add(character(game, "", "---", "---", R.string.profile_bio, ""))
            }
        }
        return list
    }

    private fun character(name: String, jpn: String, height: String, dob: String, bio: Int, render: String,
                          fileName: String? = null): Character {
        return Character(name, jpn, 0, 0, null, height, dob, activity.getString(bio),
            Constants.ASSET_URL + "profiles/" + render + ".png", render, 1.0f, 0.99f, fileName = fileName)
    }
}
