/*
 * Maps a selection key to an ordered list of Character entries, built anew on each call. Each
 * entry goes through character(), which resolves its bio string from the activity and derives its
 * profile image URL from the English name. Secret entries are added only when GeneralUtil reports
 * them unlocked at the moment of the call, so a list built earlier does not change when a secret
 * is unlocked later.
 */
package com.ixnovio.paulconroy.recodex.util

import android.app.Activity
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.Character

/**
 * Builds the character list of one game, B.O.W. or movie key, as WeaponUtils and FileUtils build
 * theirs: a few entries for each game, B.O.W. and movie key the selection config names. Keys are
 * compared exactly; an unknown key gets an empty list.
 */
class ProfileUtils(private val activity: Activity) {

    /**
     * Entries come back in the order they are added below.
     */
    fun getResidentEvilCharacterList(game: String): List<Character> {
        // A new list is made on each call, so a caller that holds or changes one does not affect
        // later results.
        val list = arrayListOf<Character>()
        when (game) {
            "residentEvil" -> {
                // Image URL example: "Chris Redfield" gives Constants.ASSET_URL +
                // "profiles/chris_redfield.png"; every Chris entry below shares that image,
                // whatever its key.
                list.add(character("Chris Redfield", "クリス・レッドフィールド", "181cm", "1973", R.string.chris_resident_evil, "chris"))
                list.add(character("Jill Valentine", "ジル・バレンタイン", "166cm", "1974", R.string.jill_resident_evil, "jill"))
                list.add(character("Barry Burton", "バリー・バートン", "186cm", "1961", R.string.barry_resident_evil, "barry"))
                // With the ROE unlock this key yields five entries, the ROE one last; without it,
                // four.
                list.add(character("Albert Wesker", "アルバート・ウェスカー", "183cm", "1960", R.string.wesker_resident_evil, "wesker"))
                // The ROE secret unlocked in Settings appears here.
                if (GeneralUtil.getIsRoeUnlocked(activity)) list.add(character("ROE Member", "---", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilBOW" -> {
                // B.O.W. entries use "---" for an unknown height or birth year. Tyrant appears
                // under three keys, each time with tyrant_bio.
                list.add(character("Tyrant", "タイラント", "---", "---", R.string.tyrant_bio, "tyrant_hd"))
                list.add(character("Zombie", "ゾンビ", "---", "---", R.string.zombie_re_bio, "zombie"))
            }
            "residentEvilOG" -> {
                // Keys ending in OG repeat the names and bios of the matching remake keys, so
                // their entries get the same image URLs.
                list.add(character("Chris Redfield", "クリス・レッドフィールド", "181cm", "1973", R.string.chris_resident_evil, ""))
                list.add(character("Jill Valentine", "ジル・バレンタイン", "166cm", "1974", R.string.jill_resident_evil, ""))
            }
            "residentEvilOGBOW" -> {
                list.add(character("Tyrant", "タイラント", "---", "---", R.string.tyrant_bio, ""))
            }
            "residentEvilZero" -> {
                // Rebecca and Billy, like many entries below, use the shared profile_bio resource
                // rather than a bio of their own.
                list.add(character("Rebecca Chambers", "レベッカ・チェンバース", "161cm", "1980", R.string.profile_bio, ""))
                list.add(character("Billy Coen", "ビリー・コーエン", "181cm", "1972", R.string.profile_bio, ""))
            }
            "residentEvilZeroBOW" -> {
                list.add(character("Queen Leech", "クイーンリーチ", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilTwo" -> {
                // With both secrets unlocked the order is Leon, Claire, HUNK, Tofu; either secret
                // entry can be present without the other.
                list.add(character("Leon S. Kennedy", "レオン・S・ケネディ", "180cm", "1977", R.string.leon_resident_evil_two, "leon"))
                list.add(character("Claire Redfield", "クレア・レッドフィールド", "169cm", "1979", R.string.claire_cv_bio, ""))
                // The secrets unlocked in Settings appear here.
                if (GeneralUtil.getIsHunkUnlocked(activity)) list.add(character("HUNK", "ハンク", "---", "---", R.string.reaper_bio, "hunk_1"))
                // Tofu is checked apart from HUNK, so unlocking one does not add the other.
                if (GeneralUtil.getIsTofuUnlocked(activity)) list.add(character("Tofu", "豆腐", "---", "1958", R.string.profile_bio, "tofu"))
            }
            "residentEvilTwoBOW" -> {
                list.add(character("Licker", "リッカー", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilTwoOG" -> {
                list.add(character("Leon S. Kennedy", "レオン・S・ケネディ", "180cm", "1977", R.string.leon_resident_evil_two, ""))
            }
            "residentEvilTwoOGBOW" -> {
                list.add(character("Licker", "リッカー", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilThree" -> {
                // This Jill uses a different bio resource from the residentEvil key but gets the
                // same image URL, since the URL comes from the name alone.
                list.add(character("Jill Valentine", "ジル・バレンタイン", "166cm", "1974", R.string.jill_resident_evil_three, "jill_re3"))
            }
            "residentEvilThreeBOW" -> {
                // Nemesis also appears under residentEvilApocalypseBOW with profile_bio instead;
                // both entries point to "nemesis.png".
                list.add(character("Nemesis", "ネメシス", "---", "---", R.string.nemesis_resident_evil_three, "nemesis"))
            }
            "residentEvilThreeOG" -> {
                list.add(character("Jill Valentine", "ジル・バレンタイン", "166cm", "1974", R.string.jill_resident_evil_three, ""))
            }
            "residentEvilThreeOGBOW" -> {
                list.add(character("Nemesis", "ネメシス", "---", "---", R.string.nemesis_resident_evil_three, ""))
            }
            "residentEvilCodeVeronica" -> {
                list.add(character("Claire Redfield", "クレア・レッドフィールド", "169cm", "1979", R.string.claire_cv_bio, ""))
                list.add(character("Chris Redfield", "クリス・レッドフィールド", "181cm", "1973", R.string.chris_cv_bio, ""))
                list.add(character("Steve Burnside", "スティーブ・バーンサイド", "175cm", "1983", R.string.steve_bio, ""))
            }
            "residentEvilCodeVeronicaBOW" -> {
                list.add(character("Alexia Ashford", "アレクシア・アシュフォード", "---", "1971", R.string.alexia_monster_bio, ""))
                list.add(character("Bandersnatch", "バンダースナッチ", "---", "---", R.string.bandersnatch_bio, ""))
            }
            "residentEvilSurvivor" -> {
                list.add(character("Ark Thompson", "アーク・トンプソン", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilSurvivorBOW" -> {
                list.add(character("Tyrant", "タイラント", "---", "---", R.string.tyrant_bio, ""))
            }
            "residentEvilOutbreak" -> {
                list.add(character("Kevin Ryman", "ケビン・ライマン", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilOutbreakBOW" -> {
                list.add(character("Thanatos", "タナトス", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilOutbreakFileTwo" -> {
                list.add(character("Cindy Lennox", "シンディ・レノックス", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilOutbreakFileTwoBOW" -> {
                list.add(character("Nyx", "ニュクス", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilDeadAim" -> {
                list.add(character("Bruce McGivern", "ブルース・マクギャバン", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilDeadAimBOW" -> {
                list.add(character("Morpheus", "モーフィアス", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilFour" -> {
                // "Leon S. Kennedy" becomes "leon_s._kennedy.png": only spaces are replaced, so
                // the period stays in the file name.
                list.add(character("Leon S. Kennedy", "レオン・S・ケネディ", "180cm", "1977", R.string.leon_re4_bio, "leon_re4"))
                list.add(character("Ashley Graham", "アシュリー・グラハム", "---", "1984", R.string.ashley_bio, ""))
            }
            "residentEvilFourBOW" -> {
                list.add(character("Ganado", "ガナード", "---", "---", R.string.ganado_bio, ""))
                list.add(character("El Gigante", "エルヒガンテ", "---", "---", R.string.el_gigante_bio, ""))
            }
            "residentEvilFourRemake" -> {
                list.add(character("Jack Krauser", "ジャック・クラウザー", "---", "1976", R.string.krauser_re4_bio, "krauser"))
            }
            "residentEvilFourRemakeBOW" -> {
                list.add(character("Regenerador", "リヘナラドール", "---", "---", R.string.regenerador_bio, ""))
            }
            "residentEvilFive" -> {
                // Only this key passes fileName; every other entry leaves it null through the
                // default.
                list.add(character("Chris Redfield", "クリス・レッドフィールド", "185cm", "1973", R.string.chris_re5_bio, "chris_re5", "Chris Redfield"))
                list.add(character("Sheva Alomar", "シェバ・アローマ", "172cm", "1986", R.string.sheva_bio, "", "Sheva Alomar"))
            }
            "residentEvilFiveBOW" -> {
                list.add(character("Majini", "マジニ", "---", "---", R.string.majini_bio, ""))
                // "Executioner" gives "executioner.png"; the Japanese name plays no part in the
                // URL.
                list.add(character("Executioner", "処刑マジニ", "---", "---", R.string.executioner_bio, ""))
            }
            "residentEvilSix" -> {
                // Leon appears under six keys with three bio resources; each copy is a separate
                // Character with the same image URL.
                list.add(character("Leon S. Kennedy", "レオン・S・ケネディ", "180cm", "1977", R.string.profile_bio, ""))
            }
            "residentEvilSixBOW" -> {
                // The apostrophe stays as well: "J'avo" gives "j'avo.png".
                list.add(character("J'avo", "ジュアヴォ", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilSeven" -> {
                list.add(character("Ethan Winters", "イーサン・ウィンターズ", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilSevenBOW" -> {
                list.add(character("Molded", "モールデッド", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilVillage" -> {
                list.add(character("Ethan Winters", "イーサン・ウィンターズ", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilVillageBOW" -> {
                list.add(character("Lycan", "ライカン", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilRevelations" -> {
                list.add(character("Jill Valentine", "ジル・バレンタイン", "166cm", "1974", R.string.profile_bio, ""))
            }
            "residentEvilRevelationsBOW" -> {
                list.add(character("Ooze", "ウーズ", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilRevelationsTwo" -> {
                list.add(character("Claire Redfield", "クレア・レッドフィールド", "169cm", "1979", R.string.profile_bio, ""))
            }
            "residentEvilRevelationsTwoBOW" -> {
                list.add(character("Afflicted", "アフリクテッド", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilMovie" -> {
                // Alice is listed under two movie keys, with the same bio resource and the same
                // image.
                list.add(character("Alice", "アリス", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilMovieBOW" -> {
                list.add(character("Licker", "リッカー", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilApocalypse" -> {
                list.add(character("Alice", "アリス", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilApocalypseBOW" -> {
                list.add(character("Nemesis", "ネメシス", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilDegeneration" -> {
                list.add(character("Leon S. Kennedy", "レオン・S・ケネディ", "180cm", "1977", R.string.profile_bio, ""))
            }
            "residentEvilDegenerationBOW" -> {
                // The hyphen is kept: "G-Mutant" gives "g-mutant.png".
                list.add(character("G-Mutant", "Gウィルス", "---", "---", R.string.profile_bio, ""))
            }
            "residentEvilDamnation" -> {
                list.add(character("Leon S. Kennedy", "レオン・S・ケネディ", "180cm", "1977", R.string.profile_bio, ""))
            }
            "residentEvilDamnationBOW" -> {
                // lowercase() leaves β as it is, giving "licker_β.png".
                list.add(character("Licker β", "リッカーβ", "---", "---", R.string.profile_bio, ""))
            }
        }
        return list
    }

    /**
     * The bio is resolved through the activity's resources when the entry is built, so its text
     * follows that activity's current locale.
     */
    private fun character(name: String, jpn: String, height: String, dob: String, bio: Int, render: String,
                          fileName: String? = null): Character {
        // The 0, 0, null and the scale pair 1.0f and 0.99f are the same for every entry; 1.0 and
        // 0.99 match the fallbacks NoArRenderActivity uses when its renderMax and renderMin extras
        // are missing. Capitals go only at lowercase(), so "HUNK" gives "hunk.png".
        return Character(name, jpn, 0, 0, null, height, dob, activity.getString(bio),
            Constants.ASSET_URL + "profiles/" + name.lowercase().replace(' ', '_') + ".png", render, 1.0f, 0.99f, fileName = fileName)
    }
}
