/*
 * Builds the weapon list for one game, chosen by a game tag string, as Item values. getResiWeapons
 * returns a hard-coded list for six tags. Their descriptions come from string resources or are
 * written inline. For tags whose branch is empty, it falls through, parses the raw config resource
 * with Gson and copies that game's weapon entries. Tags with no branch at all return an empty list
 * at once. findItem sits on top: it rebuilds the whole list for the tag on every call and scans it
 * for a display name, so each lookup repeats the resource reads and any JSON parsing.
 */
package com.ixnovio.paulconroy.recodex.util

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.Config
import com.ixnovio.paulconroy.recodex.model.Item

/**
 * Holds no state; each call creates a new list and new Item objects, so results from separate
 * calls never share list objects.
 */
class WeaponUtils {

    /**
     * Returns the weapons for the tag in game, in the order they are added. The when block has
     * three outcomes. Six tags build a list and return it from inside their branch. The empty
     * branches (Code Veronica, Outbreak, Six, Village and the rest) finish without returning and
     * drop to the config reader below. The else branch returns the still-empty list at once.
     * Adding a built-in list to a tag whose branch is now empty needs a return at the end of that
     * branch, or the config entries would be appended after it.
     */
    fun getResiWeapons(context: Context, game: String): List<Item> {

        // Shared by every path: filled and returned by the built-in branches, returned empty by
        // else, and appended to by the config loop.
        val itemList = arrayListOf<Item>()

        // Matching is exact and case-sensitive on the tag string. For example, residentEvilTwo
        // selects the 25-entry list, while residentEvilTwoOG falls through to the config lookup.
        when(game) {
            "residentEvil" -> {

                // Id: re1_knife_chris

                val item1 = Item("Survival Knife (Chris)", 0, context.getString(R.string.survival_knife_chris_bio),
                        R.string.survival_knife_chris, "re1_knife_chris")

                // Id: re1_knife_jill

                val item2 = Item("Survival Knife (Jill)", 0, context.getString(R.string.survival_knife_jill_bio),
                        R.string.survival_knife_jill, "re1_knife_jill")

                // Unlike its neighbours, this entry passes no fifth argument, so Item's default
                // for that parameter applies; most entries in the later branches use the same
                // four-argument form.
                val item3 = Item("Survival Knife", 0, context.getString(R.string.survival_knife_bio),
                        R.string.survival_knife)

                // Id: re1_handgun1

                val item4 = Item("Handgun", 0, context.getString(R.string.handgun_res1_bio),
                        R.string.handgun_res1, "re1_handgun1")

                // Id: re1_samurai_edge

                val item5 = Item("Samurai Edge", 0, context.getString(R.string.samurai_edge_bio),
                        R.string.samurai_edge, "re1_samurai_edge")

                val item6 = Item("Dagger", 0, context.getString(R.string.dagger_bio),
                        R.string.dagger)

                val item7 = Item("Flash Grenade", 0, context.getString(R.string.flash_grenade_bio),
                        R.string.flash_grenade)

                val item8 = Item("Stun Gun", 0, context.getString(R.string.stun_gun_bio),
                        R.string.stun_gun)

                // Id: re1_shotgun

                val item9 = Item("Shotgun", 0, context.getString(R.string.shotgun_res1_bio),
                        R.string.shotgun_res1, "re1_shotgun")

                // Id: re1_shotgun2

                val item10 = Item("Assault Shotgun", 0, context.getString(R.string.assault_shotgun_res1_bio),
                        R.string.assault_shotgun_res1, "re1_shotgun2")

                // Id: re1_grenade_launcher

                val item11 = Item("Grenade Launcher", 0, context.getString(R.string.grenade_launcher_res1_bio),
                        R.string.grenade_launcher_res1, "re1_grenade_launcher")

                // Id: re1_self_defense_gun

                val item12 = Item("Self Defense Gun", 0, context.getString(R.string.self_defense_gun_bio),
                        R.string.self_defense_gun, "re1_self_defense_gun")

                // Id: re1_magnum1

                val item13 = Item("Magnum Revolver", 0, context.getString(R.string.magnum_revolver_res1_bio),
                        R.string.magnum_revolver_res1, "re1_magnum1")

                // Id: re1_flamethrower

                val item14 = Item("Flamethrower", 0, context.getString(R.string.flamethrower_bio),
                        R.string.flamethrower, "re1_flamethrower")

                // Id: re1_magnum_barry

                val item15 = Item("Barry's 44 Magnum", 0, context.getString(R.string.barry_magnum_bio),
                        R.string.barry_magnum, "re1_magnum_barry")

                // Id: re1_rocket_launcher

                val item16 = Item("Rocket Launcher", 0, context.getString(R.string.rocket_launcher_res1_bio),
                        R.string.rocket_launcher_res1, "re1_rocket_launcher")

                // Id: re1_gl

                val item17 = Item("Rocket Launcher (Single Barrel)", 0, context.getString(R.string.rocket_launcher_sb_res1_bio),
                        R.string.rocket_launcher_sb_res1, "re1_gl")

                // The add order is the order callers receive; item1 through item17 give 17
                // entries, and an item declared above but not added here is left out of the
                // result.
                itemList.add(item1)
                itemList.add(item2)
                itemList.add(item3)
                itemList.add(item4)
                itemList.add(item5)
                itemList.add(item6)
                itemList.add(item7)
                itemList.add(item8)
                itemList.add(item9)
                itemList.add(item10)
                itemList.add(item11)
                itemList.add(item12)
                itemList.add(item13)
                itemList.add(item14)
                itemList.add(item15)
                itemList.add(item16)
                itemList.add(item17)
                // Returning here means the config below is never read for this tag, even if it
                // lists weapons under the same tag.
                return itemList
            }

            "residentEvilOG" -> {


            }

            "residentEvilCodeVeronica" -> {


            }

            "residentEvilZero" -> {
                // Item names are literal strings, while descriptions are resolved through the
                // Context, so findItem matches on these fixed names whatever the device locale.
                val item = Item("Knife", 0, context.getString(R.string.knife_rezero_bio),
                        R.string.knife_rezero, "Knife")

                val item1 = Item("Handgun (Rebecca)", 0, context.getString(R.string.handgun_rebecca_bio),
                        R.string.handgun_rebecca)

                val item2 = Item("Handgun (Billy)", 0, context.getString(R.string.handgun_billy_bio),
                        R.string.handgun_billy, "Handgun_zero")

                val item3 = Item("Custom Handgun (Rebecca)", 0, context.getString(R.string.custom_handgun_rebecca_bio),
                        R.string.custom_handgun_rebecca)

                val item4 = Item("Custom Handgun (Billy)", 0, context.getString(R.string.custom_handgun_billy_bio),
                        R.string.custom_handgun_billy)

                val item5 = Item("Molotov Cocktail", 0, context.getString(R.string.molotov_cocktail_bio),
                        R.string.molotov_cocktail, "molotov")

                val item6 = Item("Hunting Gun", 0, context.getString(R.string.hunting_gun_bio),
                        R.string.hunting_gun, "Hunting_Gun")

                val item7 = Item("Shotgun", 0, context.getString(R.string.shotgun_rezero_bio),
                        R.string.shotgun_rezero, "Shotgun")

                val item8 = Item("Grenade Launcher", 0, context.getString(R.string.grenade_launcher_bio),
                        R.string.grenade_launcher, "Grenade_Launcher")

                val item9 = Item("Magnum", 0, context.getString(R.string.magnum_bio),
                        R.string.magnum, "magnum_zero")

                val item10 = Item("Magnum Revolver", 0, context.getString(R.string.magnum_revolver_bio),
                        R.string.magnum_revolver)

                val item11 = Item("Sub-Machinegun", 0, context.getString(R.string.sub_machine_gun_bio),
                        R.string.sub_machine_gun, "smg_zero")

                val item12 = Item("Rocket Launcher", 0, context.getString(R.string.rocket_launcher_bio),
                        R.string.rocket_launcher, "Rocket_Launcher_zero")

                // 13 entries, item through item12, in declaration order.
                itemList.add(item)
                itemList.add(item1)
                itemList.add(item2)
                itemList.add(item3)
                itemList.add(item4)
                itemList.add(item5)
                itemList.add(item6)
                itemList.add(item7)
                itemList.add(item8)
                itemList.add(item9)
                itemList.add(item10)
                itemList.add(item11)
                itemList.add(item12)
                // This return keeps the config reader from also running for this tag.
                return itemList
            }

            "residentEvilOutbreak" -> {
            }

            "residentEvilOutbreakFileTwo" -> {
            }

            "residentEvilTwo" -> {
                // Each entry pairs a literal display name with two resources: the _bio string,
                // resolved now as the description, and the plain resource id, passed unresolved as
                // the fourth argument.
                val item0 = Item("Combat Knife", 0, context.getString(R.string.combat_knife_bio),
                R.string.combat_knife)

                val item1 = Item("Combat Knife (Infinite)", 0, context.getString(R.string.combat_knife_infinite_bio),
                R.string.combat_knife_infinite)

                val item2 = Item("Hand Grenade", 0, context.getString(R.string.hand_grenade_re2_bio),
                        R.string.hand_grenade_re2)

                val item3 = Item("Flash Grenade", 0, context.getString(R.string.flash_grenade_re2_bio),
                        R.string.flash_grenade_re2)

                val item4 = Item("Matilda", 0, context.getString(R.string.matilda_bio),
                        R.string.matilda)

                val item5 = Item("MUP", 0, context.getString(R.string.mup_bio),
                        R.string.mup)

                val item6 = Item("M19", 0, context.getString(R.string.m19_bio),
                        R.string.m19)

                val item7 = Item("SLS 60", 0, context.getString(R.string.sls60_bio),
                        R.string.sls60)

                val item8 = Item("JMB Hp3", 0, context.getString(R.string.jmbhp3_bio),
                        R.string.jmbhp3)

                val item9 = Item("Quickdraw Army", 0, context.getString(R.string.quickdraw_amy_bio),
                        R.string.quickdraw_amy)

                val item10 = Item("Broom Hc", 0, context.getString(R.string.broom_hc_bio),
                        R.string.broom_hc)

                val item11 = Item("Samurai Edge (Original)", 0, context.getString(R.string.samurai_edge_original_re2_bio),
                        R.string.samurai_edge_original_re2)

                val item12 = Item("Samurai Edge (Wesker)", 0, context.getString(R.string.samurai_edge_wesker_re2_bio),
                        R.string.samurai_edge_wesker_re2)

                val item13 = Item("Samurai Edge (Chris)", 0, context.getString(R.string.samurai_edge_chris_re2_bio),
                        R.string.samurai_edge_chris_re2)

                val item14 = Item("Samurai Edge (Jill)", 0, context.getString(R.string.samurai_edge_jill_re2_bio),
                        R.string.samurai_edge_jill_re2)

                val item15 = Item("W-870", 0, context.getString(R.string.w870_bio),
                        R.string.w870)

                val item16 = Item("GM 79", 0, context.getString(R.string.gm79_bio),
                        R.string.gm79)

                val item17 = Item("Lightning Hawk", 0, context.getString(R.string.lightning_hawk_bio),
                        R.string.lightning_hawk)

                val item18 = Item("MQ 11", 0, context.getString(R.string.mq11_bio),
                        R.string.mq11)

                val item19 = Item("LE 5", 0, context.getString(R.string.le5_bio),
                        R.string.le5)

                val item20 = Item("Chemical Flamethrower", 0, context.getString(R.string.chemical_flamethrower_bio),
                        R.string.chemical_flamethrower)

                val item21 = Item("Spark Shot", 0, context.getString(R.string.spark_shot_bio),
                        R.string.spark_shot)

                val item22 = Item("Anti-tank Rocket", 0, context.getString(R.string.anti_tank_rocket_launcher_bio),
                        R.string.anti_tank_rocket_launcher)

                val item23 = Item("Minigun", 0, context.getString(R.string.minigun_bio),
                        R.string.minigun)

                val item24 = Item("ATM-4", 0, context.getString(R.string.atm4_bio),
                        R.string.atm4)


                // 25 entries, item0 through item24.
                itemList.add(item0)
                itemList.add(item1)
                itemList.add(item2)
                itemList.add(item3)
                itemList.add(item4)
                itemList.add(item5)
                itemList.add(item6)
                itemList.add(item7)
                itemList.add(item8)
                itemList.add(item9)
                itemList.add(item10)
                itemList.add(item11)
                itemList.add(item12)
                itemList.add(item13)
                itemList.add(item14)
                itemList.add(item15)
                itemList.add(item16)
                itemList.add(item17)
                itemList.add(item18)
                itemList.add(item19)
                itemList.add(item20)
                itemList.add(item21)
                itemList.add(item22)
                itemList.add(item23)
                itemList.add(item24)
                return itemList
            }

            "residentEvilTwoOG" -> {
            }

            "residentEvilThree" -> {
                // The variable names go from item straight to item2, so this branch builds 15
                // entries: item plus item2 to item15.
                val item = Item("Survival Knife", 0, context.getString(R.string.survival_knife_re3_bio),
                        R.string.survival_knife_re3)

                val item2 = Item("Combat Knife", 0, context.getString(R.string.combat_knife_re3_bio),
                        R.string.combat_knife_re3)

                val item3 = Item("HOT DOGGER", 0, context.getString(R.string.hot_dogger_re3_bio),
                        R.string.hot_dogger_re3)

                val item4 = Item("Hand Grenade", 0, context.getString(R.string.hand_grenade_re3_bio),
                        R.string.hand_grenade_re3)

                val item5 = Item("Flash Grenade", 0, context.getString(R.string.flash_grenade_re3_bio),
                        R.string.flash_grenade_re3)

                val item6 = Item("G19 Handgun", 0, context.getString(R.string.g19_handgun_bio),
                        R.string.g19_handgun)

                val item7 = Item("G18 Handgun", 0, context.getString(R.string.g18_handgun_bio),
                        R.string.g18_handgun)

                val item8 = Item("Samurai Edge", 0, context.getString(R.string.samurai_edge_re3_bio),
                        R.string.samurai_edge_re3)

                val item9 = Item("G18 Handgun (Burst)", 0, context.getString(R.string.g18_handgun_burst_bio),
                        R.string.g18_handgun_burst)

                val item10 = Item("M3 Shotgun", 0, context.getString(R.string.m3_bio),
                        R.string.m3)

                val item11 = Item("CQBR Assault Rifle", 0, context.getString(R.string.cqbr_assault_rifle_bio),
                        R.string.cqbr_assault_rifle)

                val item12 = Item("MGL Grenade Launcher", 0, context.getString(R.string.mgl_grenade_launcher_bio),
                        R.string.mgl_grenade_launcher)

                val item13 = Item(".44 AE Lightning Hawk", 0, context.getString(R.string.re3_44_lightning_hawk_bio),
                        R.string.re3_44_lightning_hawk)

                val item14 = Item("RAI-DEN", 0, context.getString(R.string.re3_rai_den_bio),
                        R.string.re3_rai_den)

                val item15 = Item("Infinite Rocket Launcher", 0, context.getString(R.string.re3_infinite_rocket_launcher_bio),
                        R.string.re3_infinite_rocket_launcher)

                // The add order here is the order callers see, and the return below keeps the
                // config reader from running for this tag.
                itemList.add(item)
                itemList.add(item2)
                itemList.add(item3)
                itemList.add(item4)
                itemList.add(item5)
                itemList.add(item6)
                itemList.add(item7)
                itemList.add(item8)
                itemList.add(item9)
                itemList.add(item10)
                itemList.add(item11)
                itemList.add(item12)
                itemList.add(item13)
                itemList.add(item14)
                itemList.add(item15)
                return itemList

            }

            "residentEvilThreeOG" -> {

            }

            "residentEvilDeadAim" -> {
            }

            "residentEvilFour" -> {
                // Same pattern as the other built-in branches: literal name, resolved _bio
                // description and unresolved resource id.
                val item = Item("Handgun", 0, context.getString(R.string.handgun_re4_bio),
                        R.string.handgun_re4)

                val item2 = Item("Red9", 0, context.getString(R.string.red_9_bio),
                        R.string.red_9)

                val item3 = Item("Punisher", 0, context.getString(R.string.punisher_bio),
                        R.string.punisher)

                val item4 = Item("Blacktail", 0, context.getString(R.string.blacktail_bio),
                        R.string.blacktail)

                val item5 = Item("Matilda", 0, context.getString(R.string.matilda_re4_bio),
                        R.string.matilda_re4)

                val item6 = Item("Broken Butterfly", 0, context.getString(R.string.broken_butterly_bio),
                        R.string.broken_butterfly)

                val item7 = Item("Killer7", 0, context.getString(R.string.killer_7_bio),
                        R.string.killer_7)

                val item8 = Item("Handcannon", 0, context.getString(R.string.handcannon_bio),
                        R.string.handcannon)

                val item9 = Item("Shotgun", 0, context.getString(R.string.shotgun_re4_bio),
                        R.string.shotgun_re4)

                val item10 = Item("Riot Gun", 0, context.getString(R.string.riot_gun_re4_bio),
                        R.string.riot_gun_re4)

                val item11 = Item("Striker", 0, context.getString(R.string.striker_bio),
                        R.string.striker)

                val item12 = Item("Rifle", 0, context.getString(R.string.rifle_re4_bio),
                        R.string.rifle_re4)

                val item13 = Item("Rifle (semi-auto)", 0, context.getString(R.string.rifle_semi_auto_bio),
                        R.string.rifle_semi_auto)

                val item14 = Item("TMP", 0, context.getString(R.string.tmp_re4_bio),
                        R.string.tmp_re4)

                val item15 = Item("Mine Thrower", 0, context.getString(R.string.mine_thrower_bio),
                        R.string.mine_thrower)

                val item16 = Item("Chicago Typewriter", 0, context.getString(R.string.chicago_typewriter_bio),
                        R.string.chicago_typewriter)

                val item17 = Item("Rocket Launcher", 0, context.getString(R.string.rocket_launcher_re4_bio),
                        R.string.rocket_launcher_re4)

                val item18 = Item("Flash Grenade", 0, context.getString(R.string.flash_grenade_re4_bio),
                        R.string.flash_grenade_re4)

                val item19 = Item("Incendiary Grenade", 0, context.getString(R.string.incendiary_grenade_re4_bio),
                        R.string.incendiary_grenade_re4)

                val item20 = Item("Hand Grenade", 0, context.getString(R.string.hand_grenade_re4_bio),
                        R.string.hand_grenade_re4)

                val item21 = Item("Rocket Launcher (Special)", 0, context.getString(R.string.rocket_launcher_special_bio),
                        R.string.rocket_launcher_special)

                val item22 = Item("P.R.L. 412", 0, context.getString(R.string.prl412_bio),
                        R.string.prl412)

                val item23 = Item("Custom TMP", 0, context.getString(R.string.custom_tmp_bio),
                        R.string.custom_tmp)

                val item24 = Item("Handgun w/ Silencer", 0, context.getString(R.string.handgun_silencer_bio),
                        R.string.handgun_silencer)

                val item25 = Item("Krauser's Bow", 0, context.getString(R.string.krausers_bow_bio),
                        R.string.krausers_bow)

                // 25 entries: item, then item2 to item25.
                itemList.add(item)
                itemList.add(item2)
                itemList.add(item3)
                itemList.add(item4)
                itemList.add(item5)
                itemList.add(item6)
                itemList.add(item7)
                itemList.add(item8)
                itemList.add(item9)
                itemList.add(item10)
                itemList.add(item11)
                itemList.add(item12)
                itemList.add(item13)
                itemList.add(item14)
                itemList.add(item15)
                itemList.add(item16)
                itemList.add(item17)
                itemList.add(item18)
                itemList.add(item19)
                itemList.add(item20)
                itemList.add(item21)
                itemList.add(item22)
                itemList.add(item23)
                itemList.add(item24)
                itemList.add(item25)
                return itemList
            }

            "residentEvilFourRemake" -> {
            }

            "residentEvilFive" -> {
                // Descriptions in this branch are inline strings rather than resources. Each is a
                // buy line and a sell line separated by a blank line, with the same currency-sign
                // escape before each amount. In every pair given, the sell price is a tenth of the
                // buy price, for example 30,000 buy against 3,000 sell.
                val item2 = Item("M92F", 0, "Buy price: \u20A62,000\n\nSell price: \u20A6200",
                        R.string.m92f)

                val item3 = Item("H&K P8", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.hk98)

                val item4 = Item("SIG P226", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.sigp226)

                val item5 = Item("M93R", 0, "Buy price: \u20A630,000\n\nSell price: \u20A63,000",
                        R.string.m93r)

                val item6 = Item("Ithaca M37", 0, "Buy price: \u20A62,000\n\nSell price: \u20A6200",
                        R.string.ithaca_m37)

                val item7 = Item("M3", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.m3_re5)

                val item8 = Item("Jail Breaker", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.jail_breaker)

                val item9 = Item("Hyrdra", 0, "Buy price: \u20A630,000\n\nSell price: \u20A63,000",
                        R.string.hydra)

                val item10 = Item("VZ61", 0, "Buy price: \u20A62,000\n\nSell price: \u20A6200",
                        R.string.vz61)

                // A few entries here add a fifth string argument; the rest rely on Item's default
                // for it.
                val item11 = Item("AK-74", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.ak74, "AK-74")

                val item12 = Item("H&K MP5", 0, "Buy price: \u20A62,000\n\nSell price: \u20A6200",
                        R.string.hkmp5)

                val item13 = Item("SIG 556", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.sig556)

                val item14 = Item("S75", 0, "Buy price: \u20A62,000\n\nSell price: \u20A6200",
                        R.string.s75, "S75")

                val item15 = Item("Dragonov SVD", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.dragunov_svd)

                val item16 = Item("H&K PSG-1", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.hkpsg1, "H&K_PSG-1")

                val item17 = Item("S&W M29", 0, "Buy price: \u20A64,000\n\nSell price: \u20A6400",
                        R.string.swm29, "S&W_M29")

                val item18 = Item("L.HAWK", 0, "Buy price: \u20A65,000\n\nSell price: \u20A6500",
                        R.string.lhawk, "LHawk")


                val item19 = Item("S&W M500", 0, "Buy price: \u20A630,000\n\nSell price: \u20A63,000",
                        R.string.swm500, "S&W_M500")

                val item20 = Item("Grenade Launcher", 0, "Buy price: \u20A65,000\n\nSell price: \u20A6500",
                        R.string.grenade_launcher_re5, "Granade_Launcher_re5")

                val item21 = Item("Rocket Launcher", 0, "Buy price: \u20A610,000\n\nSell price: \u20A61,000",
                        R.string.rocket_launcher_re5, "Rocket_Launcher_re5")

                val item22 = Item("Stun Rod", 0, "Buy price: \u20A63,000\n\nSell price: \u20A6300",
                        R.string.stun_rod)

                val item23 = Item("Gatling Gun", 0, "Buy price: \u20A650,000\n\nSell price: \u20A65,000",
                        R.string.gattling_gun_re5)

                val item24 = Item("Longbow", 0, "Buy price: \u20A650,000\n\nSell price: \u20A65,000",
                        R.string.long_bow_re5, "Longbow")

                // These three grenades carry only a sell line, so their description is a single
                // line with no blank-line separator.
                val item25 = Item("Hand Grenade", 0, "Sell price: \u20A6250",
                        R.string.hand_grenade_re5)

                val item26 = Item("Incendiary Grenade", 0, "Sell price: \u20A6200",
                        R.string.incen_grenade_re5)

                val item27 = Item("Flash Grenade", 0, "Sell price: \u20A6100",
                        R.string.flash_grenade_re5)

                val item28 = Item("Proximity Grenade", 0, "Buy price: \u20A6300\n\nSell price: \u20A630",
                        R.string.prox_bomb_re5)

                // 27 entries, item2 through item28; the returned list starts with the M92F.
                itemList.add(item2)
                itemList.add(item3)
                itemList.add(item4)
                itemList.add(item5)
                itemList.add(item6)
                itemList.add(item7)
                itemList.add(item8)
                itemList.add(item9)
                itemList.add(item10)
                itemList.add(item11)
                itemList.add(item12)
                itemList.add(item13)
                itemList.add(item14)
                itemList.add(item15)
                itemList.add(item16)
                itemList.add(item17)
                itemList.add(item18)
                itemList.add(item19)
                itemList.add(item20)
                itemList.add(item21)
                itemList.add(item22)
                itemList.add(item23)
                itemList.add(item24)
                itemList.add(item25)
                itemList.add(item26)
                itemList.add(item27)
                itemList.add(item28)
                return itemList
            }

            "residentEvilSix" -> {
            }

            "residentEvilRevelations" -> {
            }

            "residentEvilRevelationsTwo" -> {
            }

            "residentEvilSurvivor" -> {
            }

            "residentEvilSeven" -> {
            }

            "residentEvilVillage" -> {
            }

            else -> {
                // Tags with no branch return the empty list here without opening the config
                // resource, so a game that appears only in the config still needs an empty branch
                // above to be read.
                return itemList
            }
        }

        // Games without a built-in list read their weapons from the bundled config; entries marked {TODO} are skipped
        val inputStream = context.resources.openRawResource(R.raw.config)
        // Reads the whole raw resource into a string before any parsing is done.
        val jsonData = JsonUtils.inputStreamToString(inputStream)

        // When the read yields null, parsing is skipped and the list is returned empty.
        if(jsonData != null) {

            // A new Gson instance maps the JSON onto Config. Gson throws on malformed JSON, and
            // nothing here catches it, so the exception reaches the caller of getResiWeapons or
            // findItem.
            val config = Gson().fromJson(jsonData, Config::class.java)
            // Gson leaves a field unset when the JSON lacks it, so this may be null.
            val gameConfigList =  config.gameConfig

            // A config without a gameConfig list gives an empty result rather than an error.
            if (gameConfigList != null) {
                // Every entry whose tag equals game is read, not only the first, so duplicate tags
                // in the config append their weapons one after another in file order.
                for (gameConfig in gameConfigList) {
                    if (gameConfig.tag == game) {
                        val weapons = gameConfig.weapons
                        // A matching entry with no weapons list adds nothing.
                        if (weapons != null) {
                            for (weapon in weapons) {
                                // The null check runs first, so nameless entries are dropped
                                // before the marker test reads the name; the marker test is a
                                // case-sensitive substring match anywhere in the name.
                                if (weapon.itemName != null && !weapon.itemName!!.contains("{TODO}") ) {
                                    // Config items get 0 in the fourth position and an empty fifth
                                    // string instead of resource ids. They are the only items here
                                    // given a sixth argument, the entry's assetUrl. A missing
                                    // description becomes an empty string.
                                    val item = Item(
                                            weapon.itemName ?: "",
                                            0,
                                            weapon.itemDescription ?: "",
                                            0,
                                            "",
                                            weapon.assetUrl
                                    )

                                    itemList.add(item)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only by tags with an empty branch. The list holds the config weapons in file
        // order, or nothing if the text, the gameConfig list or a matching tag is absent.
        return itemList
    }

    /**
     * Looks up one weapon by its exact display name within one game's list. Because getResiWeapons
     * runs afresh, every lookup rebuilds every Item and, for config-backed tags, reopens and
     * reparses the raw resource; callers looping over many names pay that cost each time. The
     * Activity serves only as the Context.
     */
    fun findItem(itemName: String, game: String, activity: Activity) : Item {

        val selectedDatabase = getResiWeapons(activity, game)


        // A linear scan returns the first match, so equal names within one list resolve to the
        // earlier entry. For example, findItem("Matilda", "residentEvilTwo", a) yields the entry
        // built with R.string.matilda, never the one from the residentEvilFour branch, since only
        // the chosen tag's list is searched.
        selectedDatabase.forEach {
            if(it.itemName == itemName) {
                // forEach is inline, so this return leaves findItem itself, not just the lambda,
                // and ends the scan at the first hit.
                return it
            }
        }

        // On a miss, including unknown tags, a placeholder with an empty name and a null fourth
        // argument comes back instead of null, so callers must check the name to tell a miss from
        // a hit.
        return Item("", 0, "", null)
    }
}
