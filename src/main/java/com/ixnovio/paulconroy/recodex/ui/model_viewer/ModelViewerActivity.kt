/*
 * Builds a fixed catalogue of Character records in onCreate and shows it in a three-column grid
 * through ModelAdapter. Most records get their image address from getAssetUrl, which reads a
 * string resource and appends its text to a fixed base path. The other records put a string
 * resource id in mainImage and leave assetUrl empty. Two records are added only when GeneralUtil
 * reports them unlocked, so the list length and the position of every later record depend on those
 * two checks. Once the list is built, the screen styles two title views, makes the back control
 * close the activity with a reverse slide, and hands the finished list to the adapter.
 */
package com.ixnovio.paulconroy.recodex.ui.model_viewer

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.ModelAdapter
import com.ixnovio.paulconroy.recodex.model.Character
import com.ixnovio.paulconroy.recodex.util.GeneralUtil

/**
 * A single screen with no fields of its own. All of its data is the local list built in onCreate
 * plus whatever the layout and the adapter keep. Because nothing is stored between calls, each run
 * of onCreate, including the one after the system recreates the activity, builds the list again
 * from scratch and repeats both unlock checks.
 */
class ModelViewerActivity : AppCompatActivity() {

    /**
     * Does all of the screen's setup in one pass: the layout, then the catalogue, then the views.
     * Entries are only ever appended, never sorted or filtered, so the adapter receives them in
     * the order written here. With neither unlock, 82 entries are added, and each unlock adds one
     * more, for at most 84. Bios and asset names are read from string resources at this point, so
     * they resolve against the configuration in force when the activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before anything else uses the activity. AppCompatActivity sets up its delegate
        // and restores saved state here, and if this call is left out the framework throws once
        // onCreate returns.
        super.onCreate(savedInstanceState)
        // Inflates the layout before any view lookup. The findViewById calls at the end of
        // onCreate find nothing until this has run, and their safe calls would then skip every
        // view without any error. Building the list does not touch views, so the position of this
        // line matters only for those later lookups.
        setContentView(R.layout.activity_model_viewer)
        // add to list
        val arrayList: ArrayList<Character> = ArrayList<Character>()
        // Every entry in this list has the same shape. Either mainImage is 0 and assetUrl is built
        // by getAssetUrl, or mainImage holds a string resource id and assetUrl is empty. No entry
        // here sets both. Android never hands out 0 as a resource id, so 0 cannot be mistaken for
        // a real R.string value. In this list thumbnail is always 0 and imageArray always null.
        // renderMin sits just below renderMax, usually by 0.01; for example, 0.70
        // is paired with 0.69.
        arrayList.add(
            Character(
                "Jack Krauser",
                jpn = "ジャック・クラウザー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "1976",
                bio = getString(R.string.krauser_re4_bio),
                assetUrl = getAssetUrl(R.string.re4remake_jack),
                renderSource = "krauser",
                renderMax = 0.70f,
                renderMin = 0.69f,
            ))
        // The pair 1.40 with 1.39 appears on no other entry. The bio comes from a string resource.
        // dob holds the "---" placeholder that many entries use for unknown values, so dob is free
        // text across the list and cannot be relied on to parse as a year.
        arrayList.add(
            Character(
                "Osmund Saddler",
                jpn = "オズムンド・サドラー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = getString(R.string.saddler_bio),
                assetUrl = getAssetUrl(R.string.re4remake_saddler),
                renderSource = "saddler",
                renderMax = 1.40f,
                renderMin = 1.39f,
            ))
        // This Wesker entry is one of several that share the 0.70 with 0.69 render pair.
        arrayList.add(
            Character(
                "Albert Wesker",
                jpn = "アルバート・ウェスカー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "190cm",
                dob = "1960",
                bio = getString(R.string.wesker_re4_bio),
                assetUrl = getAssetUrl(R.string.re4remake_wesker),
                renderSource = "wesker_re4",
                renderMax = 0.70f,
                renderMin = 0.69f,
            ))
        // The first of two entries with this display name. The second, with renderSource "leon",
        // is built from re2_leon_asset further down. Display name, jpn, height and dob are the
        // same in both, so only asset, renderSource, bio resource and render pair tell them apart.
        // This one uses 0.70 with 0.69.
        arrayList.add(
            Character(
                "Leon S. Kennedy",
                jpn = "レオン・スコット・ケネディ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "180cm",
                dob = "1977",
                bio = getString(R.string.leon_re4_bio),
                assetUrl = getAssetUrl(R.string.re4remake_leon_asset),
                renderSource = "leon_re4",
                renderMax = 0.70f,
                renderMin = 0.69f,
            ))
        // The pair 1.30 with 1.29 belongs to this entry alone. It is the first of two entries that
        // read ashley_bio. Display name, jpn, height and dob are identical in the two, so only the
        // asset resource, renderSource and pair separate them. Editing ashley_bio changes the text
        // of both at once.
        arrayList.add(
            Character(
                "Ashley Graham",
                jpn = "アシュリー・グラハム",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "167cm",
                dob = "1984",
                bio = getString(R.string.ashley_bio),
                assetUrl = getAssetUrl(R.string.re4remake_ashley_asset),
                renderSource = "ashley_re4",
                renderMax = 1.30f,
                renderMin = 1.29f,
            ))
        // The display string here is "Ingrid Hunnigan", while a later entry reads "Ingrid
        // Hannigan", and both carry exactly the same jpn string. Any code that groups entries by
        // display name keeps the two apart; grouping by jpn would merge them. This entry's pair,
        // 0.80 with 0.79, is used by no other entry. Nemesis shares the 0.80 renderMax but has a
        // different renderMin.
        arrayList.add(
            Character(
                "Ingrid Hunnigan",
                jpn = "イングリッド・ハニガン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = getString(R.string.hunnigan_bio),
                assetUrl = getAssetUrl(R.string.re4remake_hunnigan_url),
                renderSource = "hunnigan",
                renderMax = 0.80f,
                renderMin = 0.79f,
            ))
        // The same display name appears on four entries in a row. They are told apart here by
        // renderSource, asset and render bounds, not by the first argument.
        arrayList.add(
            Character(
                "Chris Redfield",
                jpn = "クリス・レッドフィールド",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.chris_resident_evil),
                assetUrl = getAssetUrl(R.string.re1_chris_asset),
                renderSource = "chris_hd",
                renderMax = 0.70f,
                renderMin = 0.69f,
            ))
        // The second of four entries with this display name. Unlike the first, its bio is an
        // inline literal rather than a string resource, so the text stays as written here whatever
        // the device language. It uses the common 0.90 with 0.89 pair, and its asset name comes
        // from chris_re6_url through getAssetUrl.
        arrayList.add(
            Character(
                "Chris Redfield",
                jpn = "クリス・レッドフィールド",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = "On December 24, 2012, Redfield, Nivans and a group consisting of " +
                        "Ben Airhart, Carl Alfonso, Finn Macauley and Andy Walker are dispatched " +
                        "into the Eastern European state of Edonia where the new B.O.W. species known " +
                        "as the J'avo are granted to the rebels in the midst of a civil war.",
                assetUrl = getAssetUrl(R.string.chris_re6_url),
                renderSource = "chris_re6",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // This is one of the few entries that passes fileName, its file in the library. Where it is
        // left out, Character's default value for that parameter applies. In most entries that set it,
        // the file has the display name given as the first argument.
        arrayList.add(
            Character(
                "Chris Redfield",
                jpn = "クリス・レッドフィールド",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.chris_re5_bio),
                assetUrl = getAssetUrl(R.string.re5_chris_asset),
                renderSource = "chris_re5",
                renderMax = 0.90f,
                renderMin = 0.89f,
                fileName = "Chris Redfield"
            ))
        // This is one of the largest render pairs in the list, 4.0 with 3.99. Only the two Ashford
        // entries share it; the Ganado entries come next at 3.50.
        arrayList.add(
            Character(
                "Chris Redfield",
                jpn = "クリス・レッドフィールド",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.chris_cv_bio),
                assetUrl = getAssetUrl(R.string.recv_chris_asset),
                renderSource = "chris_cv",
                renderMax = 4.0f,
                renderMin = 3.99f,
            ))
        // The first of four entries with this display name, all with the same jpn, height and dob.
        // It is the only one of the four at 0.60 with 0.59; the other three use 1.00 with 0.99.
        // The same 0.60 pair appears on the Zombie, Lisa Trevor and G-Type entries.
        arrayList.add(
            Character(
                "Jill Valentine",
                jpn = "ジル・バレンタイン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "166cm",
                dob = "1974",
                bio = getString(R.string.jill_resident_evil),
                assetUrl = getAssetUrl(R.string.re1_jill_asset),
                renderSource = "jill_re_hd",
                renderMax = 0.60f,
                renderMin = 0.59f,
            ))
        // Its bio comes from jill_resident_evil_three, the same resource read by the fourth Jill
        // entry below, so editing that resource changes both texts. The two are told apart by
        // asset, re3_jill_asset here, and by renderSource "jill" here against "rev_jill" there.
        // Their render pairs are equal.
        arrayList.add(
            Character(
                "Jill Valentine",
                jpn = "ジル・バレンタイン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "166cm",
                dob = "1974",
                bio = getString(R.string.jill_resident_evil_three),
                assetUrl = getAssetUrl(R.string.re3_jill_asset),
                renderSource = "jill",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // This entry sets fileName, the file of its display name.
        arrayList.add(
            Character(
            "Jill Valentine",
            jpn = "ジル・バレンタイン",
            mainImage = 0,
            thumbnail = 0,
            imageArray = null,
            height = "166cm",
            dob = "1974",
            bio = getString(R.string.jill_re5_bio),
            assetUrl = getAssetUrl(R.string.re5_jill_asset),
            renderSource = "",
            renderMax = 1.00f,
            renderMin = 0.99f,
            fileName = "Jill Valentine",
        ))
        // Its asset resource name ends in _url rather than _asset, but the resource goes through
        // getAssetUrl exactly like the others. getAssetUrl looks only at the text the resource
        // holds, never at its name, so either suffix yields a file name under the same base path.
        // Its bio resource is shared with the second Jill entry, and renderSource "rev_jill"
        // distinguishes it.
        arrayList.add(
            Character(
                "Jill Valentine",
                jpn = "ジル・バレンタイン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "166cm",
                dob = "1974",
                bio = getString(R.string.jill_resident_evil_three),
                assetUrl = getAssetUrl(R.string.jill_rev_url),
                renderSource = "rev_jill",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // This entry has one of the lower render pairs, 0.40 with 0.39, which it shares with the
        // RE1 Wesker entry.
        arrayList.add(
            Character(
                "Barry Burton",
                jpn = "バリー・バートン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "186cm",
                dob = "1960",
                bio = getString(R.string.barry_resident_evil),
                assetUrl = getAssetUrl(R.string.re1_barry_asset),
                renderSource = "barry",
                renderMax = 0.40f,
                renderMin = 0.39f,
            ))
        // The second of two entries with this display name. The first reads barry_resident_evil
        // and uses 0.40 with 0.39. This one uses 0.90 with 0.89 and a single-line inline literal,
        // so its bio exists only in this file and not among the string resources.
        arrayList.add(
            Character(
                "Barry Burton",
                jpn = "バリー・バートン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "186cm",
                dob = "1960",
                bio = "Sometime in 2011, Moira wanted to join TerraSave but Barry denied her, and told her not to get involved. Moira joined the organization anyway and got abducted. After the incident, Barry manages to rescue Claire after it is revealed that she and his daughter Moira were taken to an Island, afterwhich he rushed her to the hospital trying to wake her up. Claire later opened her eyes as she was asked by him what happened to Moira. Claire sadly apologizes about what happened to Moira only to be stopped by the doctors as she was immediately taken inside the intensive care unit. Barry becomes upset after hearing about what happened to his daughter. Refusing to accept that his daughter was dead, Barry tried his best to gather as much information as he could about the island, and prepared to look for his daughter.",
                assetUrl = getAssetUrl(R.string.barry_rev2_url),
                renderSource = "rev2_barry",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // The first of two entries with this display name. Its bio is one literal joined from
        // several pieces with plus signs, and each piece except the last ends in a space so the
        // joined words stay separated. Its asset name comes from claire_rev2_url through
        // getAssetUrl, and it uses 1.00 with 0.99.
        arrayList.add(
            Character(
                "Claire Redfield",
                jpn = "クレア・レッドフィールド",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "169cm",
                dob = "1979",
                bio = "In 2011, Redfield and a number of other TerraSave members were captured in a raid on their " +
                        "headquarters by a paramilitary organisation led by Alex Wesker. Having entered a deal " +
                        "with TerraSave member and Claire's superior Neil Fisher, the members were taken to Sejm " +
                        "Island in the Baltic, and infected with t-Phobos Virus for Wesker's personal research in " +
                        "copying her consciousness into a new host. In exchange, Fisher was to be provided with a " +
                        "sample of the Uroboros Virus, so that a vaccine may be produced, in an arrangement Fisher " +
                        "believed to be for the greater good.",
                assetUrl = getAssetUrl(R.string.claire_rev2_url),
                renderSource = "rev2_claire",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // The second of two entries with this display name. It reads claire_cv_bio from resources,
        // while the first uses an inline literal. Both use 1.00 with 0.99, so only the asset,
        // renderSource and the source of the bio differ between them.
        arrayList.add(
            Character(
                "Claire Redfield",
                jpn = "クレア・レッドフィールド",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "169cm",
                dob = "1979",
                bio = getString(R.string.claire_cv_bio),
                assetUrl = getAssetUrl(R.string.recv_claire_asset),
                renderSource = "claire_cv",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // One of four entries with this display name; the other three use renderSource wesker_re4,
        // wesker_cv and wesker_uroboros. All four share display name, jpn, height and dob, so
        // renderSource is the quickest field for telling them apart. This one takes its asset from
        // re1_wesker_new_asset and its bio from wesker_resident_evil.
        arrayList.add(
            Character(
                "Albert Wesker",
                jpn = "アルバート・ウェスカー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "190cm",
                dob = "1960",
                bio = getString(R.string.wesker_resident_evil),
                assetUrl = getAssetUrl(R.string.re1_wesker_new_asset),
                renderSource = "wesker",
                renderMax = 0.40f,
                renderMin = 0.39f,
            ))
        // This is the first entry whose image is named by a string resource id in mainImage instead
        // of a built asset path. assetUrl is left empty to match the rule that only one of the two
        // is set.
        arrayList.add(
            Character(
                "Albert Wesker",
                jpn = "アルバート・ウェスカー",
                mainImage = R.string.recv_wesker_url,
                thumbnail = 0,
                imageArray = null,
                height = "190cm",
                dob = "1960",
                bio = getString(R.string.wesker_cv_bio),
                assetUrl = "",
                renderSource = "wesker_cv",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // The second entry with this display name. Its jpn, height and dob match the first. It
        // uses 1.00 with 0.99 and reads leon_resident_evil_two, whereas the first uses 0.70 with
        // 0.69 and leon_re4_bio.
        arrayList.add(
            Character(
                "Leon S. Kennedy",
                jpn = "レオン・スコット・ケネディ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "180cm",
                dob = "1977",
                bio = getString(R.string.leon_resident_evil_two),
                assetUrl = getAssetUrl(R.string.re2_leon_asset),
                renderSource = "leon",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Marvin also takes the mainImage form with an empty assetUrl. His bio is an inline literal
        // rather than a string resource.
        arrayList.add(
            Character(
                "Marvin Branagh",
                jpn = "マービン・ブラナー",
                mainImage = R.string.marvin_url,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Lieutenant Marvin Branagh was a police officer who served with " +
                        "the Raccoon Police Department. He may have been a senior in the Operations Bureau, " +
                        "as he was in Leon S. Kennedy's chain of command.",
                assetUrl = "",
                renderSource = "marvin",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))

        // Adds the HUNK entry only when GeneralUtil reports it unlocked for this context. The
        // check runs once for each onCreate, so an unlock that happens while this screen is open
        // does not appear until the activity is created again. Because the entry sits mid-list,
        // its presence moves every later entry by one position: the Ashley entry after these
        // checks is at index 22 without it and at 23 with it alone.
        if (GeneralUtil.getIsHunkUnlocked(this)){
            // Built the same way as the unconditional entries: mainImage 0, an asset from
            // re2_hunk_asset through getAssetUrl, and the 1.00 with 0.99 pair. Its bio is an
            // inline literal whose nickname sits inside escaped double quotes, which Kotlin stores
            // as plain quote characters.
            arrayList.add(
                Character(
                    "HUNK",
                    jpn = "ハンク",
                    mainImage = 0,
                    thumbnail = 0,
                    imageArray = null,
                    height = "---",
                    dob = "---",
                    bio = "Almost nothing is known about HUNK's history, even his real name." +
                            " The earliest piece of information relating to him was that he received " +
                            "training at the Military Training Center on Rockfort Island in 1996. " +
                            "In only two years HUNK proceeded to carry out a large number of " +
                            "successful operations, many of which he was the only survivor. This " +
                            "earned him the nickname \"Grim Reaper\".",
                    assetUrl = getAssetUrl(R.string.re2_hunk_asset),
                    renderSource = "hunk_1",
                    renderMax = 1.00f,
                    renderMin = 0.99f,
                ))

        }
        // This check is independent of the HUNK check above, so either entry, both or neither can
        // be present. With both, every later entry moves by two: the Ashley entry that follows
        // lands at index 24 and the list holds 84 entries. With neither, it holds 82.
        if (GeneralUtil.getIsTofuUnlocked(this)){
            // The Tofu entry uses 1.00 with 0.99 and an asset from re2_tofu_asset. dob holds
            // "1958" while height is the "---" placeholder; as elsewhere, neither field is checked
            // here as a date or a measurement.
            arrayList.add(
                Character(
                    "Tofu",
                    jpn = "豆腐",
                    mainImage = 0,
                    thumbnail = 0,
                    imageArray = null,
                    height = "---",
                    dob = "1958",
                    bio = "Tofu is a secret character from Resident Evil 2. Tofu was initially " +
                            "conceived and created by Capcom to test the game's collision detection.",
                    assetUrl = getAssetUrl(R.string.re2_tofu_asset),
                    renderSource = "tofu",
                    renderMax = 1.00f,
                    renderMin = 0.99f,
                ))
        }

        // This second Ashley entry reads the same ashley_bio resource as the first one near the
        // top. Its asset differs and its render pair is 1.00 with 0.99, against 1.30 with 1.29 for
        // the first.
        arrayList.add(
            Character(
                "Ashley Graham",
                jpn = "アシュリー・グラハム",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "167cm",
                dob = "1984",
                bio = getString(R.string.ashley_bio),
                assetUrl = getAssetUrl(R.string.re4_ashley_asset),
                renderSource = "ashley",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // This is one of the smallest render pairs, 0.38 with 0.37. Excella uses 0.37 with 0.36,
        // and the Chainsaw Majini entry goes lowest at 0.36 with 0.35.
        arrayList.add(
            Character(
                "Sheva Alomar",
                jpn = "シェバ・アローマ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "165cm",
                dob = "1986",
                bio = getString(R.string.sheva_bio),
                assetUrl = getAssetUrl(R.string.re5_sheva_asset),
                renderSource = "Sheva",
                renderMax = 0.38f,
                renderMin = 0.37f,
                fileName = "Sheva Alomar"
            ))
        // This entry sets fileName, the file of its display name, and uses 0.37 with 0.36.
        arrayList.add(
            Character(
                "Excella Gionne",
                jpn = "エクセラ・ギオネ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "175cm",
                dob = "1983",
                bio = getString(R.string.excella_bio),
                assetUrl = getAssetUrl(R.string.re5_excella_asset),
                renderSource = "ExcellaGionne",
                renderMax = 0.37f,
                renderMin = 0.36f,
                fileName = "Excella Gionne"
            ))
        // Alfred's pair, 4.00 with 3.99, has the highest renderMax in the list. The literal 4.00f
        // here and 4.0f on the fourth Chris entry are the same Float value, so the extra zero
        // changes nothing. Alfred's bio comes from alfred_bio and his asset from
        // recv_alfred_asset.
        arrayList.add(
            Character(
                "Alfred Ashford",
                jpn = "アルフレッド・アシュフォード",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "176cm",
                dob = "1971",
                bio = getString(R.string.alfred_bio),
                assetUrl = getAssetUrl(R.string.recv_alfred_asset),
                renderSource = "alfred_cv",
                renderMax = 4.00f,
                renderMin = 3.99f,
            ))
        // The first of two entries with this display name. This one is built from
        // recv_alexia_asset through getAssetUrl, reads alexia_bio and uses 4.00 with 3.99. The
        // second reads alexia_monster_bio, uses the mainImage form and uses 1.00 with 0.99. This
        // entry's dob is the same as Alfred's above, and its height differs by one centimetre.
        arrayList.add(
            Character(
                "Alexia Ashford",
                jpn = "アレクシア・アシュフォード",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "175cm",
                dob = "1971",
                bio = getString(R.string.alexia_bio),
                assetUrl = getAssetUrl(R.string.recv_alexia_asset),
                renderSource = "alexia_cv",
                renderMax = 4.00f,
                renderMin = 3.99f,
            ))
        // Moira's inline bio is three literals joined with plus signs, each ending in a space
        // except the last, so the joined text reads as continuous sentences. Her asset name comes
        // from moira_rev2_url through getAssetUrl, and her pair is the common 0.90 with 0.89.
        arrayList.add(
            Character(
                "Moira Burton",
                jpn = "モイラ・バートン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "165cm",
                dob = "1991",
                bio = "Moira Burton is an American charity worker for TerraSave, " +
                        "an NGO which provides relief for victims of terrorism. She is the older " +
                        "daughter of Barry and Kathy Burton, and has a younger sister named Polly.",
                assetUrl = getAssetUrl(R.string.moira_rev2_url),
                renderSource = "rev2_moira",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // jpn is empty here. Nothing in this list requires jpn to be filled.
        arrayList.add(
            Character(
                "Alex Wesker",
                jpn ="",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "186cm",
                dob = "1960",
                bio = "Dr. Alex Wesker was a high-ranking Umbrella Pharmaceuticals employee who was part of the " +
                        "Project Wesker eugenics program. In the years following Umbrella's downfall, Wesker " +
                        "took control of a number of islands where she began viral research while ruling over " +
                        "a people that hailed her as the Messiah or even a goddess.",
                assetUrl = getAssetUrl(R.string.alex_rev2_url),
                renderSource = "alex_rev",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // The bio literal ends with a newline escape, so the stored text carries a line break at
        // its end, unlike the other inline bios in this list. Any view that shows it receives that
        // trailing break. The entry uses 0.90 with 0.89 and an asset from jake_re6_url.
        arrayList.add(
            Character(
                "Jake Muller",
                jpn = "ジェイク・ミューラー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "190cm",
                dob = "1992",
                bio = "Jake Muller was a mercenary raised in Eastern Europe. The son of bioweapons " +
                        "developer Dr. Albert Wesker, he was dragged into a conspiracy to launch major terrorist " +
                        "attacks with the C-Virus.\n",
                assetUrl = getAssetUrl(R.string.jake_re6_url),
                renderSource = "jake",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // This is a long literal bio joined from many pieces, with 0.90 with 0.89 render bounds.
        arrayList.add(
            Character(
                "Sherry Birkin",
                jpn = "シェリー・バーキン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "163cm",
                dob = "1986",
                bio = "In December 2012, Sherry served in the Division of Security Operations, " +
                        "a government organisation built to investigate and combat bioterrorism. By this point " +
                        "the near-completed C-Virus viral weapon was being tested across the world, and had made " +
                        "its mark in Edonia. Sherry received orders to locate Jake Muller, the son of Dr. Wesker, " +
                        "and bring him back to the United States so blood samples could be taken for vaccine research. " +
                        "Their escape from the city was arduous, in part due to Muller's affiliation with the Edonian " +
                        "Liberation Army making him a target for the BSAA. After arriving at the city hall, the two " +
                        "were picked up by a BSAA helicopter and flown out of the city. During the flight over " +
                        "the mountains, they were attacked by the paramilitary unit, Neo Umbrella, and crashed. " +
                        "As she and Muller trekked across the mountains, they were captured by the Ustanak and " +
                        "the C-Virus' creator, Dr. Carla Radames, and taken out to China.",
                assetUrl = getAssetUrl(R.string.sherry_re6_url),
                renderSource = "sherry_re6",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // Ada's bio is an inline literal with escaped quotes around one phrase. As with every
        // entry built through getAssetUrl, the file name comes from a resource, ada_re6_url here.
        // To change which file is shown, edit that resource rather than this line.
        arrayList.add(
            Character(
                "Ada Wong",
                jpn = "エイダ・ウォン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "170cm",
                dob = "1974",
                bio = "In June 2013, Wong was given a mission to rendezvous with a submarine to uncover important information. " +
                        "Unlike in Eastern Slav, the individual hiring her showed himself to clearly be Simmons. While " +
                        "not initially interested in involving herself with him, curiosity got the better, and on 27 " +
                        "June she infiltrated the submarine, learning her prints were on file. Further investigation of " +
                        "the submarine uncovered a film of her being ordered on an operation in Edonia in December " +
                        "2012 to capture a man named Jake Muller who was deemed likely to be a source of C-Virus " +
                        "antibodies, a mission she never took part in. When the submarine suffered a catastrophic " +
                        "accident and began sinking, Wong made her getaway inside a torpedo tube. Contacted once more " +
                        "by Simmons, she was told of upcoming attacks in the US, China, and then major cities across " +
                        "the globe, all to be blamed on her and \"Neo Umbrella\".",
                assetUrl = getAssetUrl(R.string.ada_re6_url),
                renderSource = "ada_re6",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // Carla's bio holds paragraph breaks as separate newline pieces. One place runs three
        // newlines in a row, so any view that shows this text keeps two blank lines there. The
        // entry otherwise follows the common form: getAssetUrl with carla_re6_url and 0.90 with
        // 0.89.
        arrayList.add(
            Character(
                "Carla Radames",
                jpn = "カルラ・ラダメス",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "After his interactions with Ada Wong in 1998, Simmons became infatuated with her. " +
                        "This infatuation turned into an obsession after she rejected him, provoking him to go " +
                        "out of his way to begin Project Ada, operating out of a laboratory in the Quad Tower " +
                        "in China. Project Ada was a series of experiments with the express purpose of essentially " +
                        "creating another Ada Wong, an Ada that would feel for Simmons the way he did for her. " +
                        "Carla Radames was the principal researcher behind the experiments, trying to utilize the " +
                        "Complete Mutation aspect of the virus to control its outcome. Radames had grown to love " +
                        "Simmons and for years, did everything in her power to use her newly created C-Virus to " +
                        "try and make Simmons' wishes come true and create the perfect new life form for him.\n" +
                        "\n" +
                        "However, time and time again, there was only failure. She attempted the experiment " +
                        "thousands of times, resulting in such monstrosities, such as the Lepotica and the " +
                        "Gnezdo, but there was no successful recreation until the 12,235th attempt - the " +
                        "attempt that used Carla Radames herself as the test subject against her will. " +
                        "It was due to her genetic structure that, as Simmons discovered, she would make " +
                        "the prime candidate for Project Ada. Carla was tricked into volunteering for the " +
                        "experiment, taking the experiment under the belief that Derek cared too much about " +
                        "her to risk her identity or life.\n" +
                        "\n" +
                        "\n" +
                        "Carla is \"reborn\" as Ada Wong.\n" +
                        "\n" +
                        "On April 30, 2009, Carla Radames' body was successfully reborn in the perfect image " +
                        "of Ada Wong, with her mind fresh to be molded by Simmons",
                assetUrl = getAssetUrl(R.string.carla_re6_url),
                renderSource = "carla",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // Bios are passed to Character as written, with no trimming here, so the space at the end
        // of this literal's last piece stays in the stored text. The entry uses piers_re6_url
        // through getAssetUrl and the 0.90 with 0.89 pair.
        arrayList.add(
            Character(
                "Piers Nivans",
                jpn = "ピアーズ・ニヴァンス",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "178cm",
                dob = "1987",
                bio = "Piers Nivans was a soldier in the Bioterrorism Security Assessment Alliance " +
                        "(BSAA), a UN-controlled military devoted to combating bioterrorism. A former soldier in " +
                        "the US Army, Nivans was placed in the BSAA's Special Operations Unit within the North " +
                        "American branch. Throughout his career, Nivans served under Cpt. Chris Redfield, whose " +
                        "high security rating allowed the two to participate in investigations outside of North " +
                        "America. ",
                assetUrl = getAssetUrl(R.string.piers_re6_url),
                renderSource = "piers",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // The display name here is spelled "Ingrid Hannigan", with renderSource hannigan_re6. The
        // earlier entry spelled "Ingrid Hunnigan" has the same jpn. Unlike that entry, this one
        // fills dob with "1980" and uses 0.90 with 0.89 instead of 0.80 with 0.79.
        arrayList.add(
            Character(
                "Ingrid Hannigan",
                jpn = "イングリッド・ハニガン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "1980",
                bio = "Hannigan helped Leon and agent Helena Harper by giving them information on " +
                        "the outbreak and guiding them through Tall Oaks as the two try to find their way out " +
                        "of the town. She also provided them with warning about Derek C. Simmons beginning to " +
                        "become involved with the investigation in the attack. Even after Simmons pronounced " +
                        "Leon and Helena as suspects in the attack and death of President Adam Benford, Hannigan " +
                        "continued to help the two of them in secret.",
                assetUrl = getAssetUrl(R.string.hannigan_re6_url),
                renderSource = "hannigan_re6",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // Follows the common getAssetUrl form with helena_re6_url and the 0.90 with 0.89 pair. Its
        // bio is three literal pieces, each ending in a space except the last.
        arrayList.add(
            Character(
                "Helena Harper",
                jpn = "ヘレナ・ハーパー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "170cm",
                dob = "1989",
                bio = "Helena Harper is an agent of the United States Secret Service (USSS), a federal law " +
                        "enforcement agency under the Department of Homeland Security, and a former CIA agent. " +
                        "She had a younger sister named Deborah.",
                assetUrl = getAssetUrl(R.string.helena_re6_url),
                renderSource = "helena",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // These three consecutive entries, Marguerite, Lucas and Zoe, do not share one pair.
        // Marguerite uses 1.00 with 0.99, Lucas after her uses 1.10 with 1.09, and Zoe returns to
        // 1.00 with 0.99. Each takes its asset from its own _re7_url resource through getAssetUrl.
        arrayList.add(
            Character(
                "Marguerite Baker",
                jpn = "マーガレット・ベイカー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "168cm",
                dob = "1964",
                bio = "Marguerite Baker was a resident of the Baker ranch household, a mansion " +
                        "in Dulvey, Louisiana. She was the wife of Jack Baker and mother of Zoe and Lucas Baker. " +
                        "Marguerite was the matriarch of the Baker family, which consisted of her husband, Jack, " +
                        "and children, Lucas and Zoe. They lived on a large plantation in the Louisiana swamps, " +
                        "comprising a mansion and an older house, with mines and a pier nearby. In 2014, the Baker " +
                        "family encountered Mia Winters and Eveline, who had been washed ashore after being " +
                        "shipwrecked, and decided to take them in. Unbeknownst to them, Eveline was a " +
                        "bio-organic weapon who possessed telepathic powers and was obsessed with having a " +
                        "family of her own.",
                assetUrl = getAssetUrl(R.string.marguerite_re7_url),
                renderSource = "marguerite",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Lucas's 1.10 with 1.09 pair is shared by the Dimitrescu, Heisenberg and Angie entries
        // further down. His bio is an inline literal of many pieces, each ending in a space but
        // the last.
        arrayList.add(
            Character(
                "Lucas Baker",
                jpn = "ルーカス・ベイカー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "182cm",
                dob = "1991",
                bio = "Lucas Baker was a resident of the Baker ranch, located in Dulvey, Louisiana. " +
                        "He was the son of Jack and Marguerite Baker, the older brother of Zoe Baker, and the " +
                        "nephew of Joe Baker. Eveline, who had the ability to produce a mold substance and control " +
                        "people she came into physical contact with, managed to take control of the Baker family, " +
                        "Lucas included, grooming them and Mia to become her ideal family. Along with his father " +
                        "and mother, Lucas gained regenerative abilities, even being able to grow back his hand " +
                        "after Jack cut it off. However, Lucas was met by agents working for The Connections, " +
                        "who provided him with a serum that stopped Eveline from controlling him. In exchange, " +
                        "Lucas spied on his family for them, whilst managing to fool Eveline into thinking " +
                        "he was still under her control.",
                assetUrl = getAssetUrl(R.string.lucas_re7_url),
                renderSource = "lucas",
                renderMax = 1.10f,
                renderMin = 1.09f,
            ))
        // Zoe's bio has escaped quotes around one word. Height "170cm" and dob "1994" are stored
        // as text, like every height and dob in this list, and nothing here converts them to
        // numbers.
        arrayList.add(
            Character(
                "Zoe Baker",
                jpn = "ゾイ・ベイカー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "170cm",
                dob = "1994",
                bio = "Zoe Baker is a woman from Dulvey, Louisiana who was involved in the " +
                        "Dulvey incident, a three-year series of abductions by her parents, Jack and " +
                        "Marguerite Baker, and her brother Lucas, all at the behest of Eveline, a young " +
                        "girl genetically-engineered to control minds. Unlike the rest of her family, Zoe " +
                        "was able to resist Eveline's mind control due to her knowledge about Eveline, " +
                        "despite being infected and refused to partake in the family's murderous " +
                        "activities, choosing instead to isolate herself from them in her trailer " +
                        "in the yard. Since she now possessed Eveline's \"gift\", the rest of her " +
                        "family appeared to be content with her isolation from them and made no " +
                        "attempts to force her into being part of their new family.",
                assetUrl = getAssetUrl(R.string.zoe_re7_url),
                renderSource = "zoe",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // renderSource here is "sceneD" and does not repeat any part of the display name or the
        // resource name, so renderSource, asset resource and display name are three independent
        // strings. The asset comes from the lady_dimitrescu resource, height holds "289cm", and
        // the pair is 1.10 with 1.09.
        arrayList.add(
            Character(
                "Lady Alcina Dimitrescu",
                jpn = "オルチーナ・ドミトレスク",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "289cm",
                dob = "---",
                bio ="Alcina Dimitrescu was the final inheritor of Castle Dimitrescu, a " +
                        "medieval fortress looming over an unnamed mountain village in Romania. At some point " +
                        "prior to or during the 1950s, Alcina came into contact with Mother Miranda, a " +
                        "mysterious woman worshiped by the locals as a dark deific figure, who infected " +
                        "her with a parasitic B.O.W called a Cadou. This parasite granted Dimitrescu " +
                        "superhuman healing, incredible strength, and eternal life. It also halted her " +
                        "aging process at the age 44, indicating that she was born sometime during the " +
                        "early 1900s.",
                assetUrl = getAssetUrl(R.string.lady_dimitrescu),
                renderSource = "sceneD",
                renderMax = 1.10f,
                renderMin = 1.09f,
            ))
        // Takes its asset from the heisenberg resource, whose name has neither an _asset nor a
        // _url suffix. getAssetUrl reads only the resource's text, so the suffix makes no
        // difference. The pair is 1.10 with 1.09 and the bio is inline.
        arrayList.add(
            Character(
                "Karl Heisenberg",
                jpn = "カール・ハイゼンベルク",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Lord Karl Heisenberg was a human mutant who lived in an Eastern " +
                        "European mountain range. A genius in engineering, he is assumedly the patriarch " +
                        "of the Heisenberg family. He runs the inherited Heisenberg Factory, located just " +
                        "outside the village, and serves Mother Miranda, along with the other three major " +
                        "houses in the mountain range.",
                assetUrl = getAssetUrl(R.string.heisenberg),
                renderSource = "karl",
                renderMax = 1.10f,
                renderMin = 1.09f,
            ))
        // Donna is the only one of these four consecutive entries at 1.00 with 0.99. Dimitrescu
        // and Heisenberg before her and Angie after her use 1.10 with 1.09. Her asset comes from
        // the donna resource.
        arrayList.add(
            Character(
                "Donna Beneviento",
                jpn = "ドナ・ベネヴィエント",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Donna Beneviento was a mutant human doll-maker and ventriloquist who " +
                        "resided in an Eastern European mountain range. After the death of her parents, " +
                        "she became the last member of the noble Beneviento family. Dressed in mourning " +
                        "garb, she is always seen with her doll, Angie, from which she often communicates " +
                        "through.",
                assetUrl = getAssetUrl(R.string.donna),
                renderSource = "donna",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Angie's asset comes from the angie resource and the pair is 1.10 with 1.09. The Zombie
        // entry that follows uses the mainImage form instead of getAssetUrl.
        arrayList.add(
            Character(
                "Angie",
                jpn = "アンジー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Angie was a doll remotely operated through the Cadou by Donna Beneviento, " +
                        "the lord of the noble Beneviento family. Both Angie and Donna live at House Beneviento, " +
                        "located in an Eastern European mountain range. Donna would use her childhood doll to " +
                        "interact with others, giving her a personality and life of her own.",
                assetUrl = getAssetUrl(R.string.angie),
                renderSource = "angie",
                renderMax = 1.10f,
                renderMin = 1.09f,
            ))
        // This entry uses the mainImage form: a string resource id in mainImage and an empty
        // assetUrl.
        arrayList.add(
            Character(
                "Zombie",
                jpn = "ゾンビ",
                mainImage = R.string.zombie_re_0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = getString(R.string.zombie_re_bio),
                assetUrl = "",
                renderSource = "zombie_hd",
                renderMax = 0.60f,
                renderMin = 0.59f,
            ))
        // This entry also uses the mainImage form, and its bio is an inline literal.
        arrayList.add(
            Character(
                "Stinger",
                jpn = "スティンガー",
                mainImage = R.string.scorpion,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "The Stinger was created by Umbrella as part of their research into " +
                        "arachnid-based bio-weaponry. It broke out of containment when the Ecliptic Express " +
                        "was attacked. It was killed two hours later by Rebecca Chambers and Billy Coen " +
                        "when it confronted them in the train's Saloon car.",
                assetUrl = "",
                renderSource = "scorpion",
                renderMax = 1.20f,
                renderMin = 1.19f,
            ))
        // Returns to the getAssetUrl form with re1_lisa_asset and uses the same 0.60 with 0.59
        // pair as the Zombie entry two places above. The bio is a long inline literal whose pieces
        // each end in a space but the last.
        arrayList.add(
            Character(
                "Lisa Trevor",
                jpn = "リサ・トレヴァー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Lisa Trevor was an American woman who was abducted by Umbrella " +
                        "Pharmaceuticals to serve as a test subject in a series of unethical and illegal " +
                        "viral weapons experiments using Progenitor virus at the Arklay Laboratory. " +
                        "She was important in the development of the Tyrant Virus once that Lisa was " +
                        "the first modern human to survive the infection as well as the patient zero " +
                        "infected with the Golgotha Virus. Twisted and deformed by three decades of " +
                        "abuse, Lisa became a danger to the staff of the Arklay Laboratory, and they " +
                        "arranged for her murder when no longer deemed useful, though she was able " +
                        "to cheat death for another three years until she was killed in the explosion " +
                        "that destroyed the laboratory.",
                assetUrl = getAssetUrl(R.string.re1_lisa_asset),
                renderSource = "lisa",
                renderMax = 0.60f,
                renderMin = 0.59f,
            ))
        // This entry has one of the lower render pairs, 0.50 with 0.49.
        arrayList.add(
            Character(
                "Tyrant (T-002)",
                jpn = "タイラント (Ｔ‐００２型)",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "This Tyrant, code named \"T-002\", was part of the Arklay Laboratory's " +
                        "quest to develop the \"ultimate life form\". The T-002 and its associated Tyrant " +
                        "Project was, at the time, top-secret. T-002 was found to have intelligence almost " +
                        "at the same level as its human, pre-infected form, which would have allowed it " +
                        "to follow a wide variety of commands beyond that of the Hunter models had its " +
                        "life not been drastically cut short.",
                assetUrl = getAssetUrl(R.string.re1_tyrant_asset),
                renderSource = "tyrant_hd",
                renderMax = 0.50f,
                renderMin = 0.49f,
            ))
        // The pair 1.50 with 1.49 is used by this entry alone. renderSource is "zombie_dog" while
        // the asset resource is re2_dogs_asset, so renderSource and asset names need not match
        // each other or the display name.
        arrayList.add(
            Character(
                "Cerberus",
                jpn = "ケルベロス",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Cerberus, essentially a doberman infected with the T-Virus, is a " +
                        "fairly common enemy in the game. Despite the rotting skin and muscle " +
                        "hanging off their bones, they're still surprisingly quick, the virus " +
                        "giving these creatures an insane lust for blood. They'll dive for your " +
                        "arm the first chance they get.",
                assetUrl = getAssetUrl(R.string.re2_dogs_asset),
                renderSource = "zombie_dog",
                renderMax = 1.50f,
                renderMin = 1.49f,
            ))
        // Licker begins a run with T-103 and Dr. William Birkin after it, and all three use 1.20
        // with 1.19. That is also the pair of the Stinger entry earlier. Licker's asset comes from
        // re2_licker_asset.
        arrayList.add(
            Character(
                "Licker",
                jpn = "リッカー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Lickers are mutant humans that result from the V-ACT process, " +
                        "a trait in certain t-Virus strains which forces a second set of mutations " +
                        "among severely injured Zombies. Lickers are noted for their large, exposed " +
                        "brains, lack of skin and eyes, extreme sensitivity to sound and their " +
                        "eponymous tongues. They should not be confused with Crimson Heads, " +
                        "mutants which are the result of a separate t-Virus strain undergoing " +
                        "this process.",
                assetUrl = getAssetUrl(R.string.re2_licker_asset),
                renderSource = "licker",
                renderMax = 1.20f,
                renderMin = 1.19f,
            ))
        // The display name and jpn both carry the hyphenated code, with the jpn written in
        // full-width characters. renderSource is mr_x and the asset comes from re2_mr_x_asset, so
        // none of the identifying fields share a spelling. The pair is 1.20 with 1.19.
        arrayList.add(
            Character(
                "T-103",
                jpn = "Ｔ‐１０３型",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "T-003 was a Tyrant sent into Raccoon City during the 1998 Raccoon " +
                        "City Destruction Incident. T-003 was one of six within the T-103 series " +
                        "that were airlifted into the city, and was given instructions to recover " +
                        "a G-Virus sample from the pendant of Sherry Birkin and kill any surviving " +
                        "officers and civilians found in the Raccoon Police Department where it " +
                        "began a hunt of Leon S. Kennedy and Claire Redfield who were trying to " +
                        "escort Sherry to safety.",
                assetUrl = getAssetUrl(R.string.re2_mr_x_asset),
                renderSource = "mr_x",
                renderMax = 1.20f,
                renderMin = 1.19f,
            ))
        // This entry takes the mainImage form with an empty assetUrl. Its bio is a short inline
        // literal.
        arrayList.add(
            Character(
                "Dr. William Birkin",
                jpn = "ウィリアム・バーキン",
                mainImage = R.string.g2_url,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Dr. William Birkin was a virologist who worked for Umbrella " +
                        "Pharmaceuticals in the 1970s-1990s.",
                assetUrl = "",
                renderSource = "william_1",
                renderMax = 1.20f,
                renderMin = 1.19f,
            ))
        // The display name contains a Greek letter, as does the next entry's. It is an ordinary
        // character in the Kotlin string, stored as written, just like the Japanese text in jpn.
        // The entry uses hunter_gamma as renderSource, re3_hunter_gamma_asset for the asset, and
        // 1.00 with 0.99.
        arrayList.add(
            Character(
                "Hunter γ",
                jpn = "ハンターγ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "The Hunter γ was developed based on information retrieved from the " +
                        "American branch's Hunter α model. Contrary to the American design method, " +
                        "the Hunter γ involved human DNA being bonded with a fertilized amphibian " +
                        "egg with the t-Virus. Though this method worked, the resulting creatures " +
                        "had several flaws that made them impractical for battlefield use, such as " +
                        "a sensitivity to heat and their vulnerable mandibles being exposed when " +
                        "they attacked a target.",
                assetUrl = getAssetUrl(R.string.re3_hunter_gamma_asset),
                renderSource = "hunter_gamma",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Matches the Hunter γ entry above in form and in pair, 1.00 with 0.99. Only asset,
        // renderSource and bio differ. Its renderSource ends in _re3, while the γ entry's has no
        // such suffix.
        arrayList.add(
            Character(
                "Hunter β",
                jpn = "ハンターβ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "The Hunter β was a prototype model for the Hunter line of " +
                        "Bio-Organic Weapons, designed as a derivative of the earlier α model. " +
                        "Unlike its predecessor, this prototype was developed by Umbrella Europe. " +
                        "The Hunter β was developed by Umbrella Europe to improve upon Birkin's " +
                        "Hunter α work. Due to Umbrella's ability to clone B.O.W.s at a low cost, " +
                        "they were free to continue making further genetic modifications to the " +
                        "Hunter α, focusing on improving the Hunter's performance abilities. While " +
                        "its attack power was reduced in the process, its nervous system was " +
                        "improved, decreasing reaction time when being shot at.",
                assetUrl = getAssetUrl(R.string.re3_hunter_b_asset),
                renderSource = "hunter_beta_re3",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Nemesis is the one entry whose renderMin steps down by 0.001 rather than 0.01: 0.80
        // is paired with 0.799.
        arrayList.add(
            Character(
                "Nemesis",
                jpn = "ネメシス-Ｔ型",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = getString(R.string.nemesis_resident_evil_three),
                assetUrl = getAssetUrl(R.string.re3_nemesis_asset),
                renderSource = "nemesis_1",
                renderMax = 0.80f,
                renderMin = 0.799f,
            ))
        // Both Ganado entries read the same ganado_bio resource and use 3.50 with 3.49. They
        // differ only in display name, asset and renderSource.
        arrayList.add(
            Character(
                "Ganado Villager",
                jpn = "ガナード",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "166cm",
                dob = "---",
                bio = getString(R.string.ganado_bio),
                assetUrl = getAssetUrl(R.string.re4_ganado_asset),
                renderSource = "ganado_jose",
                renderMax = 3.50f,
                renderMin = 3.49f,
            ))
        // This entry shares its bio and render bounds with the Ganado entry above. Only the asset and
        // renderSource tell them apart.
        arrayList.add(
            Character(
                "Ganado Cultist",
                jpn = "ガナード",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "166cm",
                dob = "---",
                bio = getString(R.string.ganado_bio),
                assetUrl = getAssetUrl(R.string.re4_zealot_asset),
                renderSource = "zealot",
                renderMax = 3.50f,
                renderMin = 3.49f,
            ))
        // height is free text and is not parsed here. This value uses feet and inches, while most
        // other entries use centimetres or the "---" placeholder for unknown values. This entry
        // also uses the mainImage form with an empty assetUrl.
        arrayList.add(
            Character(
                "Del Lago",
                jpn = "デルラゴ",
                mainImage = R.string.del_lago_url,
                thumbnail = 0,
                imageArray = null,
                height = "65ft 7in",
                dob = "---",
                bio = getString(R.string.del_lago_bio),
                assetUrl = "",
                renderSource = "del_lago",
                renderMax = 2.00f,
                renderMin = 1.99f,
            ))
        // This height is given as a range in feet, which is again free text rather than a number.
        // The image comes from mainImage, and assetUrl is empty.
        arrayList.add(
            Character(
                "El Gigante",
                jpn = "エルヒガンテ",
                mainImage = R.string.el_gigante_url,
                thumbnail = 0,
                imageArray = null,
                height = "22-23ft",
                dob = "---",
                bio = getString(R.string.el_gigante_bio),
                assetUrl = "",
                renderSource = "el_gigante_model",
                renderMax = 3.00f,
                renderMin = 2.99f,
            ))
        // This entry uses the mainImage form, with an empty assetUrl and a bio read from a string
        // resource.
        arrayList.add(
            Character(
                "Regenerador",
                jpn = "リヘナラドール",
                mainImage = R.string.regenerador_url,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = getString(R.string.regenerador_bio),
                assetUrl = "",
                renderSource = "re4_regenerador",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Reads big_cheese_bio, uses renderSource "big_cheese" and takes its asset from
        // re4_bitore_mendez_asset. As elsewhere, these three names are independent strings, and a
        // change to one does not require a change to the others. Height is 166cm and the pair is
        // 1.00 with 0.99.
        arrayList.add(
            Character(
                "Bitores Mendez",
                jpn = "ビトレス・メンデス",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "166cm",
                dob = "1974",
                bio = getString(R.string.big_cheese_bio),
                assetUrl = getAssetUrl(R.string.re4_bitore_mendez_asset),
                renderSource = "big_cheese",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // height and dob repeat the same values across this group of Majini entries. This
        // entry also sets fileName.
        arrayList.add(
            Character(
                "Majini",
                jpn = "マジニ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.majini_bio),
                assetUrl = getAssetUrl(R.string.re5_majini_asset),
                renderSource = "majini_normal",
                renderMax = 0.90f,
                renderMin = 0.89f,
                fileName = "Majini"
            ))
        // jpn is empty for this entry, unlike most, which carry Japanese text.
        arrayList.add(
            Character(
                "Big Man Majini",
                jpn = "",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.big_majini_bio),
                assetUrl = getAssetUrl(R.string.re5_big_man_majini_asset),
                renderSource = "majini_fat",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Here fileName names another file than the display name given first. In the other entries
        // that set fileName, the file has the display name.
        arrayList.add(
            Character(
                "Giant Majini",
                jpn = "巨人マジニ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.giant_majini_bio),
                assetUrl = getAssetUrl(R.string.re5_giant_majini_url),
                renderSource = "majini_giant",
                renderMax = 1.60f,
                renderMin = 1.59f,
                fileName = "Ndipaya Tribe"
            ))
        // This entry uses the mainImage form with an empty assetUrl.
        arrayList.add(
            Character(
                "Reaper",
                jpn = "リーパー",
                mainImage = R.string.re5_reaper_url,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.reaper_bio),
                assetUrl = "",
                renderSource = "reaper",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Its pair, 2.00 with 1.99, is shared only with the Del Lago entry. The asset comes from
        // re5_executioner_asset and the bio from executioner_bio. The Chainsaw Majini entry after
        // it switches to the mainImage form.
        arrayList.add(
            Character(
                "Executioner Majini",
                jpn = "処刑マジニ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.executioner_bio),
                assetUrl = getAssetUrl(R.string.re5_executioner_asset),
                renderSource = "executioner_majini",
                renderMax = 2.00f,
                renderMin = 1.99f,
            ))
        // Chainsaw Majini has the lowest renderMax in the list, 0.36 paired with 0.35. Its
        // image comes from a string resource id in mainImage, so assetUrl is empty.
        arrayList.add(
            Character(
                "Chainsaw Majini",
                jpn = "チェーンソーマジニ",
                mainImage = R.string.re5_chainsaw_majini_url,
                thumbnail = 0,
                imageArray = null,
                height = "185cm",
                dob = "1973",
                bio = getString(R.string.chainsaw_majini_bio),
                assetUrl = "",
                renderSource = "ChainsawMajini",
                renderMax = 0.36f,
                renderMin = 0.35f,
            ))
        // This entry takes the mainImage form and also sets fileName, which here is the file of the
        // display name.
        arrayList.add(
            Character(
                "Albert Wesker",
                jpn = "アルバート・ウェスカー",
                mainImage = R.string.re5_uroboros_wesker_url,
                thumbnail = 0,
                imageArray = null,
                height = "190cm",
                dob = "1960",
                bio = getString(R.string.wesker_re5_bio),
                assetUrl = "",
                renderSource = "wesker_uroboros",
                renderMax = 1.00f,
                renderMin = 0.99f,
                fileName = "Albert Wesker"
            ))
        // This entry uses the mainImage form, with a large render pair of 3.00 and 2.99.
        arrayList.add(
            Character(
                "Bandersnatch",
                jpn = "バンダースナッチ",
                mainImage = R.string.bandersnatcher_url,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = getString(R.string.bandersnatch_bio),
                assetUrl = "",
                renderSource = "Bandersnatch",
                renderMax = 3.00f,
                renderMin = 2.99f,
            ))
        // This entry uses the mainImage form with an empty assetUrl.
        arrayList.add(
            Character(
                "Steve Burnside",
                jpn = "スティーブ・バーンサイド",
                mainImage = R.string.monster_steve_url,
                thumbnail = 0,
                imageArray = null,
                height = "173cm",
                dob = "1981",
                bio = getString(R.string.steve_bio),
                assetUrl = "",
                renderSource = "steve_mutated",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // This is the second Alexia entry. It takes the mainImage form, while the earlier one at
        // the Ashford pair is built with getAssetUrl.
        arrayList.add(
            Character(
                "Alexia Ashford",
                jpn = "アレクシア・アシュフォード",
                mainImage = R.string.alexia_monster_cv_url,
                thumbnail = 0,
                imageArray = null,
                height = "175cm",
                dob = "1971",
                bio = getString(R.string.alexia_monster_bio),
                assetUrl = "",
                renderSource = "alexia_mutated_cv",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Afflicted opens a run of six consecutive entries, through Vulcan Blubber, that all use
        // the getAssetUrl form with resources ending in _rev2_url and the 1.00 with 0.99 pair.
        // Neil Fisher, right after the run, uses the same kind of resource but 2.50 with 2.49. Its
        // bio splits into paragraphs with newline pieces.
        arrayList.add(
            Character(
                "Afflicted",
                jpn = "アフリクテッド",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "The Afflicted are humans exposed to the t-Phobos virus; " +
                        "torture and abuse triggered fear within their bodies causing them to mutate " +
                        "and act violently towards non-infected people. The afflicted are initially found " +
                        "in an abandoned prison complex which belonged to the former Soviet Union. " +
                        "A few of them are also found in the town, suggesting that the remaining inhabitants " +
                        "of the island were also taken to be tortured and experimented on with the virus and " +
                        "then escaped confinement and started wandering around the town and the sewers.\n" +
                        "\n" +
                        "They are, apparently, part of the process used by Alex Wesker in their " +
                        "experiments with the concept of fear and human survival.\n" +
                        "\n" +
                        "The subjects had no eye contact with the daylight; being closed in those " +
                        "dark cells for years caused them to become mentally unstable and make their " +
                        "vision weak. This is the reason why they are vulnerable to light and can easily " +
                        "be stunned by a flashlight.",
                assetUrl = getAssetUrl(R.string.afflicted_rev2_url),
                renderSource = "rev_afflicted",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Rotten's renderSource starts with rev2_, as do those of Pedro, Orthrus, Sploder and
        // Vulcan Blubber after it. Afflicted just before it uses rev_ instead. renderSource
        // strings are passed through exactly as typed.
        arrayList.add(
            Character(
                "Rotten",
                jpn = "ロトン",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "The Rotten is the result of radical changes in the metabolism " +
                        "of Afflicted after complete zombification, which takes longer than the " +
                        "typical t-Virus-induced zombification. As with Zombies, the Afflicted can " +
                        "stay alive despite serious injuries. All energy is spent on keeping the body " +
                        "active in the search for more food and, as a consequence, the body begins to " +
                        "atrophy and expose the skeletal structure.",
                assetUrl = getAssetUrl(R.string.rotten_rev2_url),
                renderSource = "rev2_rotten",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        arrayList.add(
            Character(
                "Pedro Fernandez",
                jpn = "ペドロ\u00b7フェルナンデス",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Pedro Fernandez was a TerraSave member and co-worker of Claire Redfield. " +
                        "Athletic and is a trained mechanical engineer, Pedro was involved with TerraSave " +
                        "even in his student years. He has a bright personality but becomes upset easily " +
                        "in a crisis.",
                assetUrl = getAssetUrl(R.string.mutant_pedro_rev2_url),
                renderSource = "rev2_mutant_pedro",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Orthrus's bio uses a pair of newlines to split two paragraphs and escaped quotes inside
        // the text. Asset form and render pair follow the run that begins at the Afflicted entry.
        arrayList.add(
            Character(
                "Orthrus",
                jpn = "オルトロス",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "The Orthrus appears to have been a dog, and like the " +
                        "Afflicted shows signs of heavy physical trauma and abuse. A large tube was " +
                        "forced into the skull, causing near decapitation. What appears to be a bear " +
                        "trap has also been forced into the neck area which the creature uses to bite " +
                        "potential prey. It is unknown if the animal survived the torture or whether " +
                        "it's a similar situation to the Rotten.\n" +
                        "\n" +
                        "It is believed that these animals were the first test subjects used " +
                        "by Alex Wesker on her experiments with fear in order to create or further " +
                        "develop the t-Phobos Virus. In December 2008, the traveler had already " +
                        "claimed to hear \"animal-like growling\" outside, by this time the island's " +
                        "inhabitants weren't infected and the human test subjects were either at " +
                        "the prison complex or confined in the laboratory located in the mines, making " +
                        "it possible that a few Orthrus had actually escaped the laboratory and got " +
                        "loose on the Island.",
                assetUrl = getAssetUrl(R.string.orthrus_rev2_url),
                renderSource = "rev2_orthrus",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // renderSource is passed to Character exactly as typed here. Any edit to it must match
        // wherever that value is consumed, since nothing in this file maps it to anything else.
        // The bio holds two paragraphs split by a newline pair.
        arrayList.add(
            Character(
                "Sploder",
                jpn = "スプローダー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Sploders appear to be normal Afflicted that undergo " +
                        "a further mutation that triggers upon the death of the host. After " +
                        "a few seconds, the infected's body becomes covered in pustules that " +
                        "consume the host's upper torso, shaping it into a new form. " +
                        "The new creature lacks a visible head and its stomach has become " +
                        "bloated as a result of the acidic bile stored inside. Physical damage " +
                        "to the body causes this bile to expand until it violently explodes, " +
                        "destroying the host in the process. The bile can blind and injure " +
                        "anyone caught in the vicinity of the explosion.\n" +
                        "\n" +
                        "Like all Afflicted, the Sploder develops a weakness to light. Prolonged " +
                        "exposure will cause the bile to erupt whilst still inside the host and " +
                        "instantly kill it. If eliminated in this method, the Sploder's corpse " +
                        "will not disintegrate.",
                assetUrl = getAssetUrl(R.string.sploder_rev2_url),
                renderSource = "rev2_spolder",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // Vulcan Blubber closes the run of six entries at 1.00 with 0.99 that began with
        // Afflicted. The next entry, Neil Fisher, uses the larger 2.50 with 2.49. Its asset comes
        // from vulcanblubber_rev2_url through getAssetUrl.
        arrayList.add(
            Character(
                "Vulcan Blubber",
                jpn = "ォルケンブラバー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "The Vulcan Blubber is a hulking Afflicted, although it is " +
                        "significantly larger and much more durable. It was tortured and its " +
                        "head was wrapped in bandages and encased in an iron cage. It carries a " +
                        "large urn containing an explosive substance which it can ignite using its " +
                        "torch, turning them into makeshift mortars.\n" +
                        "\n" +
                        "While Vulcan Blubber has little intelligence due to the damage done " +
                        "to its brain, what remains is entirely focused on aggression.",
                assetUrl = getAssetUrl(R.string.vulcanblubber_rev2_url),
                renderSource = "rev2_vulcan_blubber",
                renderMax = 1.00f,
                renderMin = 0.99f,
            ))
        // This entry has one of the taller render pairs, 2.50 with 2.49, with an inline bio.
        arrayList.add(
            Character(
                "Neil Fisher",
                jpn = "ニール・フィッシャー",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Neil Fisher was a TerraSave executive responsible for observing " +
                        "bioterrorism trends around the world and leading relief efforts. He became " +
                        "the leader of TerraSave at some point in its history, and was known for " +
                        "his calm nature, likely having become long desensitised to the horrors of " +
                        "bioweapons, and was trusted for his sharp insight. Inspired by Morgan Lansdale, " +
                        "Fisher was willing to take extreme actions to fight bioterrorism, and in " +
                        "2011 betrayed ten members of TerraSave to recover an Uroboros Virus sample " +
                        "from Dr. Alex Wesker. Betrayed himself and infected with the virus he sought " +
                        "to obtain, Fisher's mutations drove him insane and he was killed by " +
                        "TerraSave member Moira Burton.",
                assetUrl = getAssetUrl(R.string.monster_neil_rev2_url),
                renderSource = "rev2_monster_neil",
                renderMax = 2.50f,
                renderMin = 2.49f,
            ))
        // jpn is empty for this entry, and dob is a plain year string.
        arrayList.add(
            Character(
                "J'avo",
                jpn = "",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "1967",
                bio = "J'avo are a class of mutant humans created from the injection " +
                        "of C-Virus into the bloodstream. Unlike the Zombies, created by inhaling " +
                        "fumes loaded with C-Virus, J'avo maintains their intelligence. The name, " +
                        "J'avo, and the names of their various mutations are derived from Serbian " +
                        "words as decided by the BSAA European branch's R&D department. In Serbian, " +
                        "the word đavo means \"devil\".",
                assetUrl = getAssetUrl(R.string.javo_re6_url),
                renderSource = "javo",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // jpn is empty for this entry.
        arrayList.add(
            Character(
                "Napad",
                jpn = "",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "The Napad is a Complete Mutation created by C-Virus-infected " +
                        "corpses being fused together. The Napad is named after the Serbian " +
                        "word for \"assault\".",
                assetUrl = getAssetUrl(R.string.napad_re6_url),
                renderSource = "napad",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // Lepotica sits between Napad and Ubistvo. All three use 0.90 with 0.89 and are built
        // through getAssetUrl, but unlike those two neighbours it has a filled jpn.
        arrayList.add(
            Character(
                "Lepotica",
                jpn = "レポティッツァ",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Lepotica is a Complete Mutation used as a B.O.W. intended " +
                        "to disperse an airborne form of the C-Virus around its immediate area, " +
                        "transforming interloped individuals into zombies. Its name comes from " +
                        "the Serbian word \"Lepotica\" (with the \"C\" being pronounced as \"ts\"), " +
                        "which is used to describe feminine beauty. These creatures were created " +
                        "by Derek C. Simmons and his researchers as a Complete Mutation birthed " +
                        "from a Chrysalid. They originate from a failed attempt to replicate Ada Wong.",
                assetUrl = getAssetUrl(R.string.lepotica_re6_url),
                renderSource = "lepotica",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // jpn is empty. The bio is several literals joined with plus signs, so a missing
        // space at a join runs two sentences together.
        arrayList.add(
            Character(
                "Ubistvo",
                jpn = "",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "Neo Umbrella's research into the \"Ubistvo\" concluded " +
                        "that, because of its destructive personality, its introduction into the " +
                        "battlefield should only be done in \"special situations\". " +
                        "Ubistvo is a powerful chainsaw creature created by the C-Virus, " +
                        "and hatched from a Chrysalid cocoon. It has a shape that somewhat resembles " +
                        "a humanoid, while its \"skin\" colour resembles a dark red organic material. " +
                        "On the right side of its face, what appears to be an eye and mouth are " +
                        "visible. Ubistvo seems to have had a unique mutation as its right hand " +
                        "appears to have mutated into an organic chainsaw-like weapon. Its heart, " +
                        "ribcage, and other important organs are also located in its right arm. " +
                        "Ubistvo is incredibly durable, considering how massive voltages of " +
                        "electricity, getting crushed under steel girders and constant gunfire " +
                        "failed to put the creature down, only incapacitating it for a few minutes.",
                assetUrl = getAssetUrl(R.string.ubistvo_re6_url),
                renderSource = "ubistvo",
                renderMax = 0.90f,
                renderMin = 0.89f,
            ))
        // The last entry. Its jpn is the single Latin letter G rather than Japanese text. Its
        // asset comes from gtype_reoutbreak, a resource name with neither suffix. With 82 entries,
        // 82 = 27 × 3 + 1, so this entry sits alone in the final row of the three-column grid. One
        // unlock gives it a neighbour, and both unlocks fill that row.
        arrayList.add(
            Character(
                "G-Type",
                jpn = "G",
                mainImage = 0,
                thumbnail = 0,
                imageArray = null,
                height = "---",
                dob = "---",
                bio = "G is the name given to any mutant created through the " +
                        "infection processes of the Golgotha Virus, whether as the Patient Zero " +
                        "or their descendants. For convenience, only these descendent will be " +
                        "referred to as \"G\" here. These \"G\"s come in two varieties. The first " +
                        "is the immediate offspring of the Patient Zero, which mature from embryos " +
                        "into tumour-scarred humanoid forms if rejected by a human parasitic host. " +
                        "The second is their own descendants, which remain in embryonic form and " +
                        "cannot develop further.",
                assetUrl = getAssetUrl(R.string.gtype_reoutbreak),
                renderSource = "g_type_outbreak",
                renderMax = 0.60f,
                renderMin = 0.59f,
            ))
        // Sets the title's typeface from GeneralUtil.getResidentEvilFileTypeFace. The safe call
        // means that, if the layout has no view with this id, the typeface is left unset instead
        // of throwing. The lookup finds the view only because setContentView ran first.
        findViewById<TextView>(R.id.tvGameTitle)?.typeface = GeneralUtil.getResidentEvilFileTypeFace(this)
        // A separate call to the same helper styles the subtitle. Nothing here relies on the two
        // calls returning the same object.
        findViewById<TextView>(R.id.tvSubtitle)?.typeface = GeneralUtil.getResidentEvilFileTypeFace(this)
        // A click on the back layout closes this screen. The listener is set on each onCreate, so
        // a recreated activity wires its new view again.
        findViewById<RelativeLayout>(R.id.rlBack)?.setOnClickListener {
            // Ends this activity and returns to whatever sits beneath it in the task. No result is
            // set before finishing, so nothing is passed back.
            finish()
            // Comes right after finish, so the reverse slide animations replace the default
            // transition for this close. Called at another time, it would not apply to this close.
            overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse)
        }
        // Inside apply, this refers to the RecyclerView, so the activity must be named as
        // this@ModelViewerActivity to get a Context. The safe call skips both the layout manager
        // and the adapter when the layout has no view with this id.
        findViewById<RecyclerView>(R.id.rvModelList)?.apply {
            // Three spans per row, with the default span size of one per item. With 82 entries
            // that gives 28 rows, 27 full rows and one with a single item. With 84 entries, every
            // row is full.
            layoutManager = GridLayoutManager(this@ModelViewerActivity, 3)
            // Hands the finished list and the activity to ModelAdapter. The list is complete at
            // this point, since every append, including the two unlock checks, happens above this
            // line.
            adapter = ModelAdapter(arrayList,this@ModelViewerActivity)
        }
    }

    /**
     * Turns a string resource id into a full address by appending the resource's text to a fixed
     * https base path. It is called while the list is built, once per entry that does not use
     * mainImage, so each call reads one resource.
     */
    private fun getAssetUrl(resource: Int): String {
        // getString throws Resources.NotFoundException for an id that has no string resource, so a
        // wrong id fails in onCreate rather than later.
        val fileName = getString(resource)
        // The file name is inserted exactly as the resource holds it, and nothing here escapes or
        // checks it. The resource must therefore already contain text that works as the last part
        // of the address: a resource holding model_a yields the base path followed by model_a.
        return "https://models.example/nc_assets/assets/$fileName"
    }
}
