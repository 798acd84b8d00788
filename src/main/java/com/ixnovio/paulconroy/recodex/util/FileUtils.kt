/*
 * Builds, for a tag string naming a game or a screen, the ordered list of File entries that the
 * app shows, and finds one entry in such a list by name. getResiFiles does all the building. Most
 * tags select a branch that constructs each File by hand from string-array, drawable and string
 * resource ids. A group of tags instead parses a bundled JSON config with Gson, and four campaign
 * tags call getResiFiles again with another tag and return a slice of that result. findFile
 * rebuilds the whole list for its tag and scans it, and since no state is kept between calls the
 * two methods can be called in any order.
 */
package com.ixnovio.paulconroy.recodex.util

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.model.Config
import com.ixnovio.paulconroy.recodex.model.File
import java.io.InputStream

/**
 * Declares no fields and no constructor parameters, so every instance gives the same results and
 * an instance can be created per use without losing anything between calls.
 */
class FileUtils {
    /**
     * Builds a new list for game in two steps: the first when fills files for the tags it knows,
     * then the second when replaces the result with a slice for the four campaign tags. Entries
     * appear in the order of the add calls, which is not always the order of the declarations. A
     * tag known to neither when gives an empty list, not an exception. Nothing is cached, so each
     * call repeats every resource read its branch needs, including reading and parsing the JSON
     * config for config-backed tags.
     */
    fun getResiFiles(
            context: Context,
            game: String
    ): MutableList<File> {
        // Allocated on every call and returned unchanged for all tags except the campaign tags, so
        // a caller that adds to or removes from it affects no later call.
        val files: MutableList<File> = mutableListOf()
        // Holds 0 in spite of its nullable type and goes into the fourth File argument only in the
        // two config branches. Those entries therefore carry 0 in that slot, while hand-built
        // entries pass either null or a string resource id there.
        val noUrl: Int? = 0
        // Tags are compared by exact, case-sensitive string equality, and there is no else branch,
        // so an unknown or misspelled tag leaves files empty. The campaign tags also pass through
        // here first and match no branch, which is why their result comes only from the second
        // when.
        when (game) {
            "residentEvil" -> {
                // Entries in this branch pass a drawable id second and null fourth. Only the
                // drawable id is stored and nothing is drawn here, but getStringArray reads each
                // page array at once for the Context's current configuration. So the locale
                // variant of the text is fixed at build time, and building the branch reads all
                // seventeen arrays even when a caller needs just one entry, as findFile does.
                val trevorsDiary = File(
                        "Trevor's Diary",
                        R.drawable.ic_trevors_diary,
                        context.resources.getStringArray(R.array.trevor_diary),
                        null)
                val barrysPhotograph = File("Barry's Photograph",
                        R.drawable.ic_barrys_photograph,
                        context.resources.getStringArray(R.array.barrys_photograph), null)
                // Single-line and wrapped calls are the same four-argument constructor call. When
                // adding an entry, copy the argument shape from a neighbour in the same branch,
                // since branches differ in what goes second and fourth.
                val bookOfCurses = File("Book of Curses", R.drawable.ic_book_of_curses, context.resources.getStringArray(R.array.book_of_curses), null)
                val crumpledMemo = File("A crumpled memo", R.drawable.ic_crumbled_memo, context.resources.getStringArray(R.array.crumbled_memo), null)
                val botanyBook = File("Botany Book", R.drawable.ic_botany_book, context.resources.getStringArray(R.array.botany_book), null)
                val bodyDisposal = File("Body Disposal", R.drawable.ic_body_disposal, context.resources.getStringArray(R.array.body_disposal), null)
                val keepersDiary = File("Keeper's Diary", R.drawable.ic_keepers_diary, context.resources.getStringArray(R.array.keepers_diary), null)
                val mailToChiefOfSecurity = File("Mail to the Chief of Security",
                        R.drawable.ic_mail_to_chief,
                        context.resources.getStringArray(R.array.mail_to_chief), null)
                val suicideNote = File("Suicide Note", R.drawable.ic_suicide_note, context.resources.getStringArray(R.array.suicide_note), null)
                val plant42Report = File("PLANT 42 REPORT", R.drawable.ic_plant_42, context.resources.getStringArray(R.array.planet_42_report), null)
                val organicChemistryLabExperiment = File("Organic Chemistry Lab Experiment",
                        R.drawable.ic_chemistry_lab_experiment,
                        context.resources.getStringArray(R.array.chemistry_lab_experiment),
                        null)
                val familyPicture = File("Family Picture", R.drawable.ic_family_picture, context.resources.getStringArray(R.array.family_picture), null)
                val researchersLetter = File("Researcher's letter", R.drawable.ic_researchers_letter, context.resources.getStringArray(R.array.researchers_letter), null)
                val vAct = File("V-ACT", R.drawable.ic_v_act, context.resources.getStringArray(R.array.v_act), null)
                val fax = File("FAX", R.drawable.ic_fax, context.resources.getStringArray(R.array.fax), null)
                val securityProtocols = File("SECURITY PROTOCOLS", R.drawable.ic_security_protocols, context.resources.getStringArray(R.array.security_protocols), null)
                val observationNote = File("Observation Note", R.drawable.ic_observation_note, context.resources.getStringArray(R.array.observation_notes), null)

                // Seventeen entries are added, in the same order as the declarations above, so
                // index 0 holds the first value declared and index 16 the last. A value that is
                // declared but never added does not appear in the result.
                files.add(trevorsDiary)
                files.add(barrysPhotograph)
                files.add(bookOfCurses)
                files.add(crumpledMemo)
                files.add(botanyBook)
                files.add(bodyDisposal)
                files.add(keepersDiary)
                files.add(mailToChiefOfSecurity)
                files.add(suicideNote)
                files.add(plant42Report)
                files.add(organicChemistryLabExperiment)
                files.add(familyPicture)
                files.add(researchersLetter)
                files.add(vAct)
                files.add(fax)
                files.add(securityProtocols)
                // With the last add the branch is done. Control reaches the second when, which
                // matches none of the first when's tags, and the filled list is returned.
                files.add(observationNote)
            }
            "residentEvilZero" -> {
                // From this branch on, the hand-built game entries pass 0 as the second argument
                // and a string resource id as the fourth, rather than a drawable id and null. The
                // array and string ids come from R as plain ints, so none of them is null.
                val courtOrderForTransportation =
                        File("Court Order for Transportation", 0, context.resources.getStringArray(R.array.court_order_transportation), R.string.court_order_transporation)
                val hookshotOperatorsManual =
                        File("Hookshot Operator's Manual", 0, context.resources.getStringArray(R.array.hookshot_manual), R.string.hookshot_manual)
                val investigationOrders =
                        File("Investigation Orders", 0, context.resources.getStringArray(R.array.investigation_orders), R.string.investigation_orders)
                val noticeToSupervisor =
                        File("Notice to Supervisor", 0, context.resources.getStringArray(R.array.notice_to_supervisors), R.string.notice_to_supervisors)
                val passengersDiary =
                        File("Passenger's Diary", 0, context.resources.getStringArray(R.array.passengers_diary), R.string.passengers_diary)
                val brakeOperationManual =
                        File("Brake Operation Manual", 0, context.resources.getStringArray(R.array.brake_operation_manual), R.string.brake_operation_manual)
                val noteFromConductor =
                        File("Note from Conductor", 0, context.resources.getStringArray(R.array.note_conductor), R.string.note_conductor)
                val regulationsForTrainees =
                        File("Regulations for Trainees", 0, context.resources.getStringArray(R.array.regulations_trainees), R.string.regulations_trainees)
                val noticeToAllStaff =
                        File("Notice to All Staff", 0, context.resources.getStringArray(R.array.notice_to_all_staff), R.string.notice_to_all_staff)
                val marcusDiary1 =
                        File("Marcus' Diary 1", 0, context.resources.getStringArray(R.array.marcus_diary), R.string.marcus_diary)
                val assistantDirectorsDiary =
                        File("Assistant Director's Diary", 0, context.resources.getStringArray(R.array.assistant_director_diary), R.string.assistant_director_diary)
                val aboutPowerRegulator =
                        File("About the Power Regulator", 0, context.resources.getStringArray(R.array.about_power_regulator), R.string.about_power_regulator)
                val verseOfPoetry =
                        File("A Verse of Poetry", 0, context.resources.getStringArray(R.array.verse_of_poetry), R.string.verse_of_poetry)
                val managementTraineesDiary =
                        File("Management Trainee's Diary", 0, context.resources.getStringArray(R.array.management_trainee_diary), R.string.management_trainee_diary)
                val microfilmImage =
                        File("Micofilm Image", 0, context.resources.getStringArray(R.array.micro_film_image), R.string.micro_film_image)
                val inmatesList =
                        File("Inmates List", 0, context.resources.getStringArray(R.array.inmates_list), R.string.inmates_list)
                val firstInvestigationUnitNotes =
                        File("1st Investigation Unit Notes", 0, context.resources.getStringArray(R.array.first_investigation_unit_notes), R.string.first_investigation_unit_notes)
                val marcusDiary2 =
                        File("Marcus' Diary 2", 0, context.resources.getStringArray(R.array.marcus_diary_2), R.string.marcus_diary_2)
                val oldPhotograph =
                        File("Old Photograph", 0, context.resources.getStringArray(R.array.old_photograph), R.string.old_photograph)
                val investigatorsReport =
                        File("Investigator's Report", 0, context.resources.getStringArray(R.array.investigators_reports), R.string.investigators_reports)
                val leechGrowthRecords =
                        File("Leech Growth Records", 0, context.resources.getStringArray(R.array.leech_growth_records), R.string.leech_growth_records)
                val laboratoryManagersDiary =
                        File("Laboratory Manager's Diary", 0, context.resources.getStringArray(R.array.lab_manager_diary), R.string.lab_manager_diary)
                val bowReport =
                        File("B.O.W Report", 0, context.resources.getStringArray(R.array.bow_report), R.string.bow_report)
                val aboutBatteryFluid =
                        File("About Battery Fluid", 0, context.resources.getStringArray(R.array.about_battery_fluid), R.string.about_battery_fluid)
                val investigatorsReport2 =
                        File("Investigator's Report 2", 0, context.resources.getStringArray(R.array.investigators_report_2), R.string.investigators_report_2)
                val treatmentPlantManagersDiary =
                        File("Treatment Plant Manager's Diary", 0, context.resources.getStringArray(R.array.treatment_plant_manager_diary), R.string.treatment_plant_manager_diary)
                val gateOperationManual =
                        File("Gate Operation Manual", 0, context.resources.getStringArray(R.array.gate_operations_manual), R.string.gate_operations_manual)

                // Twenty-seven entries, added in declaration order. Inserting a new value here
                // shifts the index of every entry after it, which matters to any caller that keeps
                // positions rather than names.
                files.add(courtOrderForTransportation)
                files.add(hookshotOperatorsManual)
                files.add(investigationOrders)
                files.add(noticeToSupervisor)
                files.add(passengersDiary)
                files.add(brakeOperationManual)
                files.add(noteFromConductor)
                files.add(regulationsForTrainees)
                files.add(noticeToAllStaff)
                files.add(marcusDiary1)
                files.add(assistantDirectorsDiary)
                files.add(aboutPowerRegulator)
                files.add(verseOfPoetry)
                files.add(managementTraineesDiary)
                files.add(microfilmImage)
                files.add(inmatesList)
                files.add(firstInvestigationUnitNotes)
                files.add(marcusDiary2)
                files.add(oldPhotograph)
                files.add(investigatorsReport)
                files.add(leechGrowthRecords)
                files.add(laboratoryManagersDiary)
                files.add(bowReport)
                files.add(aboutBatteryFluid)
                files.add(investigatorsReport2)
                files.add(treatmentPlantManagersDiary)
                // Last entry, at index 26; the second when leaves this list as it is.
                files.add(gateOperationManual)
            }
            "residentEvilTwo" -> {
                // The first six entries of this branch use the drawable-and-null shape of the
                // first branch; from the seventh entry on, the branch switches to 0 and a string
                // resource id.
                val guidePamphlet = File("Guide Pamphlet", R.drawable.ic_guide_pamphlet, context.resources.getStringArray(R.array.guide_pamphlet), null)
                val recordOfEvents = File("Record of Events", R.drawable.ic_record_of_events, context.resources.getStringArray(R.array.record_of_events), null)
                val operationOfReports =
                        File("Operation of Reports", R.drawable.ic_operation_report, context.resources.getStringArray(R.array.operation_report), null)
                val usesOfGunpowder =
                        File("Uses of Gunpowder", R.drawable.ic_uses_of_gunpowder, context.resources.getStringArray(R.array.uses_of_gun_powder), null)
                val rookiesFirstAssignment =
                        File("Rookie's First Assignment", R.drawable.ic_rookies_first_assignment, context.resources.getStringArray(R.array.rookies_first_assignment), null)
                val storageLockerTerminalMemo =
                        File("Storage Locker Terminal Memo",
                                R.drawable.ic_storage_locker_terminal_memo,
                                context.resources.getStringArray(R.array.storage_locker_terminal_memo), null)
                // First entry in this branch with 0 as its second argument; every value declared
                // after it follows the same shape.
                val medicinalBenefitsOfHerbs =
                        File("Medicinal Benefits of Herbs", 0, context.resources.getStringArray(R.array.medicinal_benefits_of_herbs), R.string.medicinal_benefits_url)
                // Passes null instead of a page array. This branch has six such entries, and code
                // reading pages from its list must cope with null for them, as it must for the
                // fallback File that findFile returns.
                val hidingPlace =
                        File("Hiding Place", 0, null, R.string.hiding_place_url)
                val risingRookie =
                        File("Rising Rookie", 0, null, R.string.rising_rookie)
                val commemorativePhoto =
                        File("Commemorative Photo", 0, null, R.string.commemorative_photo)
                val threeFLocker =
                        File("3F Locker", 0, null, R.string.three_f_locker)
                val portableSafeInstructions =
                        File("Portable Safe Instructions", 0, context.resources.getStringArray(R.array.portable_safe_instructions), R.string.portable_safe_url)
                val toAnySurvivors =
                        File("To Any Survivors", 0, context.resources.getStringArray(R.array.to_any_survivors), R.string.to_any_survivor_url)
                val someGuysScribbling =
                        File("Some Guy's Scribbling", 0, context.resources.getStringArray(R.array.some_guy_scribblings), R.string.some_guy_url)
                val artArticleRedStone =
                        File("Art Article: The Red Stone", 0, context.resources.getStringArray(R.array.art_article_red_stone), R.string.art_article_url)
                val internalMemo =
                        File("Internal Memo", 0, context.resources.getStringArray(R.array.internal_memo), R.string.internal_memo_url)
                val equipmentDisposalNotice =
                        File("Equipment Disposal Notice", 0, context.resources.getStringArray(R.array.equipment_disposal_notice), R.string.equipment_dispoal_url)
                val autopsyRecord =
                        File("Autopsy Record No. 53477", 0, context.resources.getStringArray(R.array.autopsy_record), R.string.autopsy_record_url)
                val copyEmailsToChiefIrons =
                        File("Copy of Emails to Chief Irons", 0, context.resources.getStringArray(R.array.copy_emails_chief_irons), R.string.copy_email_chief_irons_url)
                val taxidermyLog =
                        File("Taxidermy Log", 0, context.resources.getStringArray(R.array.taxidermy_log), R.string.taxidermy_log_url)
                val repairShopMemo =
                        File("Repair Shop Memo", 0, context.resources.getStringArray(R.array.repair_shop_memo), R.string.repair_shop_memo_url)
                val confiscationReport =
                        File("Confiscation Report", 0, context.resources.getStringArray(R.array.confiscation_report), R.string.confiscation_report_url)
                val letterToStars =
                        File("Letter to S.T.A.R.S. Members", 0, context.resources.getStringArray(R.array.letter_to_stars), R.string.letter_stars_url)
                val repairPlan =
                        File("Repair Plan", 0, context.resources.getStringArray(R.array.repair_plan), R.string.repair_plan_url)
                val messageFromMrRaccoon =
                        File("A Message From Mr.Raccoon", 0, context.resources.getStringArray(R.array.message_mr_raccoon), R.string.message_mr_raccoon_url)
                val raccoonMonthly =
                        File("Raccoon Monthly, June Issue", 0, context.resources.getStringArray(R.array.raccoon_monthly), R.string.raccoon_monthly_url)
                // Another entry whose page argument is null; it still gets its own string resource
                // id in the fourth slot.
                val lionStatue =
                        File("Lion Statue", 0, null, R.string.lion_statue)
                val clairesMemo =
                        File("Claire's Memo", 0, context.resources.getStringArray(R.array.claires_memo), R.string.claires_memo_url)
                val bensMemo =
                        File("Ben's Memo", 0, context.resources.getStringArray(R.array.bens_memo), R.string.ben_memo_url)
                val interviewTranscript =
                        File("Interview Transcript", 0, context.resources.getStringArray(R.array.interview_transcript), R.string.interview_transcript_url)
                // The backslashes are Kotlin string escapes only, so the stored title contains
                // plain double-quote characters around the quoted words.
                val jailPowerPanel =
                        File("Memo: \"Jail Power Panel\"", 0, context.resources.getStringArray(R.array.jail_power_panel), R.string.jair_power_panel_url)
                val sallysDiary =
                        File("Sally's Diary", 0, context.resources.getStringArray(R.array.sally_diary), R.string.sally_diary_url)
                val tomsDiary =
                        File("Tom's Diary", 0, context.resources.getStringArray(R.array.toms_diary), R.string.tom_diary_url)
                val unknownDiary =
                        File("___'s Diary", 0, context.resources.getStringArray(R.array.unknown_diary), R.string.unknown_diary_url)
                val letterFromDirector =
                        File("Letter from the Director", 0, context.resources.getStringArray(R.array.letter_from_director), R.string.letter_from_director_url)
                val septInspectionWeek1 =
                        File("Sept. Inspection (Week 1)", 0, context.resources.getStringArray(R.array.sept_inspection_week_1), R.string.sept_inspection_url)
                val septInspectionWeek2 =
                        File("Sept. Inspection (Week 2)", 0, context.resources.getStringArray(R.array.sept_inspection_week_2), R.string.sept_inspection_2_url)
                val reportAboutG =
                        File("Report: About \"G\"", 0, context.resources.getStringArray(R.array.report_g), R.string.report_g_url)
                val copyEmailsToUmbrellaHq =
                        File("Copy of Emails to Umbrella HQ", 0, context.resources.getStringArray(R.array.copy_emails_umbrella_hq), R.string.copy_emails_umbrella_url)
                val sewersCompanyPamphlet =
                        File("Sewers Company Pamphlet", 0, context.resources.getStringArray(R.array.sewer_company_pamphlet), R.string.sewer_company_pamphlet_url)
                val unlockingUAreaDoor =
                        File("Unlocking the U-Area Door", 0, context.resources.getStringArray(R.array.unlocking_u_door), R.string.unlocking_u_url)
                val deliveryReceipt =
                        File("Delivery Receipt", 0, context.resources.getStringArray(R.array.delivery_receipt), R.string.deliver_receipt_url)
                // The last null-page entry of the branch; it is added 43rd and so sits at index 42
                // of the list.
                val jazzFlyer =
                        File("Jazz Flyer", 0, null, R.string.jazz_flyer)
                val clairesNote =
                        File("Claire's Note", 0, context.resources.getStringArray(R.array.claires_notes), R.string.claires_note_url)
                val leonsNote =
                        File("Leon's Note", 0, context.resources.getStringArray(R.array.leons_note), R.string.leon_note_url)
                val napRoomLog =
                        File("Nap Room Log", 0, context.resources.getStringArray(R.array.nap_room_log), R.string.nap_room_url)
                val nestWideAlert =
                        File("NEST-wide Alert", 0, context.resources.getStringArray(R.array.nest_alert), R.string.nest_alert_url)
                val idWristbands =
                        File("ID Wristbands", 0, context.resources.getStringArray(R.array.id_wristbands), R.string.id_wristband_url)
                val specialForcesRecording =
                        File("Special Forces Recording", 0, context.resources.getStringArray(R.array.special_forces_recording), R.string.special_forces_url)
                val herbicideSynthesis =
                        File("Herbicide Synthesis", 0, context.resources.getStringArray(R.array.herbicide_synthesis), R.string.herbicide_synthesis_url)
                val wayneLisInbox =
                        File("Wayne Li's Inbox", 0, context.resources.getStringArray(R.array.wayne_li_inbox), R.string.wayne_li_url)
                val bryonCartwrightInbox =
                        File("Bryon Cartwright's Inbox", 0, context.resources.getStringArray(R.array.bryon_cartwright_inbox), R.string.bryon_csrtwright_url)
                val wayneLisNote =
                        File("Wayne Li's Note", 0, context.resources.getStringArray(R.array.wayne_li_note), R.string.wayne_li_note)
                val williamBirkinInbox =
                        File("William Birkin's Inbox", 0, context.resources.getStringArray(R.array.william_birkin_inbox), R.string.william_birkin_inbox_url)
                val researchDiary =
                        File("Research Diary", 0, context.resources.getStringArray(R.array.research_diary), R.string.research_diary_url)
                val orientationLetter =
                        File("Orientation Letter", 0, context.resources.getStringArray(R.array.orientation_letter), R.string.orientation_letter_url)
                val letterFromBestFriend =
                        File("Letter from Best Friend", 0, context.resources.getStringArray(R.array.letter_from_best_friend), R.string.letter_to_best_friend_url)
                val letterToShopkeeper =
                        File("Letter to the Shopkeeper", 0, context.resources.getStringArray(R.array.letter_to_the_shopkeeper), R.string.letter_to_shopkeeper_url)

                // Fifty-eight entries are added, in declaration order. The gap in the add calls
                // below splits them only visually and has no effect on order or count.
                files.add(guidePamphlet)
                files.add(recordOfEvents)
                files.add(operationOfReports)
                files.add(usesOfGunpowder)
                files.add(rookiesFirstAssignment)
                files.add(storageLockerTerminalMemo)
                files.add(medicinalBenefitsOfHerbs)
                files.add(hidingPlace)
                files.add(risingRookie)
                files.add(commemorativePhoto)
                files.add(threeFLocker)
                files.add(portableSafeInstructions)
                files.add(toAnySurvivors)
                files.add(someGuysScribbling)
                files.add(artArticleRedStone)
                files.add(internalMemo)

                // Continues the same list at index 16. From here to the end, every entry passes a
                // page array except lionStatue and jazzFlyer.
                files.add(equipmentDisposalNotice)
                files.add(autopsyRecord)
                files.add(copyEmailsToChiefIrons)
                files.add(taxidermyLog)
                files.add(repairShopMemo)
                files.add(confiscationReport)
                files.add(letterToStars)
                files.add(repairPlan)
                files.add(messageFromMrRaccoon)
                files.add(raccoonMonthly)
                files.add(lionStatue)
                files.add(clairesMemo)
                files.add(bensMemo)
                files.add(interviewTranscript)
                files.add(jailPowerPanel)
                files.add(sallysDiary)
                files.add(tomsDiary)
                files.add(unknownDiary)
                files.add(letterFromDirector)
                files.add(septInspectionWeek1)
                files.add(septInspectionWeek2)
                files.add(reportAboutG)
                files.add(copyEmailsToUmbrellaHq)
                files.add(sewersCompanyPamphlet)
                files.add(unlockingUAreaDoor)
                files.add(deliveryReceipt)
                files.add(jazzFlyer)
                files.add(clairesNote)
                files.add(leonsNote)
                files.add(napRoomLog)
                files.add(nestWideAlert)
                files.add(idWristbands)
                files.add(specialForcesRecording)
                files.add(herbicideSynthesis)
                files.add(wayneLisInbox)
                files.add(bryonCartwrightInbox)
                files.add(wayneLisNote)
                files.add(williamBirkinInbox)
                files.add(researchDiary)
                files.add(orientationLetter)
                files.add(letterFromBestFriend)
                // Final add of the branch, at index 57; control then passes through the second
                // when unchanged and the list is returned.
                files.add(letterToShopkeeper)
            }
            "residentEvilTwoExFiles" -> {
                // The first title here is also the first title of the branch that follows, but the
                // two read different array and string resource ids. Each tag builds its own list,
                // so a findFile search only ever sees one of them.
                val jillsReport =
                        File("Jill's Report", 0, context.resources.getStringArray(R.array.jills_report_ex), R.string.jills_report_ex)
                val progressReport =
                        File("Progress Report", 0, context.resources.getStringArray(R.array.progress_report), R.string.progress_report)
                val opInstructions =
                        File("Op Instructions", 0, context.resources.getStringArray(R.array.op_instructions), R.string.op_instructions)
                val robertsNote =
                        File("Robert's Note", 0, context.resources.getStringArray(R.array.roberts_note), R.string.roberts_note)
                val dariosNote =
                        File("Dario's Note", 0, context.resources.getStringArray(R.array.darios_note), R.string.darios_note)
                val mercenarysLog =
                        File("Mercenary's Log", 0, context.resources.getStringArray(R.array.merc_log), R.string.merc_log)
                val davidsLetter =
                        File("David's Letter", 0, context.resources.getStringArray(R.array.david_letter), R.string.david_letter)
                val jillsNote =
                        File("Jill's Note", 0, context.resources.getStringArray(R.array.jills_note), R.string.jills_note)
                val rebeccasReport =
                        File("Rebecca's Report", 0, context.resources.getStringArray(R.array.rebecca_report), R.string.rebecca_report)
                val bradsNote =
                        File("Brad's Note", 0, context.resources.getStringArray(R.array.brads_note), R.string.brads_note)
                val umbrellaMemo =
                        File("Umbrella Memo", 0, context.resources.getStringArray(R.array.umbrella_memo), R.string.umbrella_memo)
                val journalistsNote =
                        File("Journalist's Note", 0, context.resources.getStringArray(R.array.journalist_note), R.string.journalist_note)
                val motherVirusReport =
                        File("Mother Virus Report", 0, context.resources.getStringArray(R.array.mother_virus_report), R.string.mother_virus_report)
                val chrisReport =
                        File("Chris' Report", 0, context.resources.getStringArray(R.array.chris_report), R.string.chris_report)
                val wantAd =
                        File("Want Ad", 0, context.resources.getStringArray(R.array.want_ad), R.string.want_ad)
                val cityPamphlet =
                        File("City Pamphlet", 0, context.resources.getStringArray(R.array.city_pamphlet), R.string.city_pamphlet)

                // Sixteen entries, in declaration order; all use the 0-and-string-id shape.
                files.add(jillsReport)
                files.add(progressReport)
                files.add(opInstructions)
                files.add(robertsNote)
                files.add(dariosNote)
                files.add(mercenarysLog)
                files.add(davidsLetter)
                files.add(jillsNote)
                files.add(rebeccasReport)
                files.add(bradsNote)
                files.add(umbrellaMemo)
                files.add(journalistsNote)
                files.add(motherVirusReport)
                files.add(chrisReport)
                files.add(wantAd)
                files.add(cityPamphlet)
            }
            "residentEvilThree" -> {
                // Shares its title with the first entry of the previous branch. Within this
                // branch, every entry is built in the 0-and-string-id shape.
                val jillsReport = File("Jill's Report", 0, context.resources.getStringArray(R.array.jills_report), R.string.jills_report)
                val investigationNotes = File("Investigation Notes", 0, context.resources.getStringArray(R.array.investigation_notes), R.string.investigation_notes)
                val messageFromColleague =
                        File("Message From A Colleague", 0, context.resources.getStringArray(R.array.message_from_colleague), R.string.message_from_colleague)
                val unsealedEnvelope =
                        File("Unsealed Envelope", 0, context.resources.getStringArray(R.array.unsealed_envelope), R.string.unsealed_envelope)
                val drugstoreOwnerJournal =
                        File("Drugstore Owner's Journal", 0, context.resources.getStringArray(R.array.drugstore_owner_journal), R.string.drugstore_owner_journal)
                val aLoveLetter =
                        File("A Love Letter?", 0, context.resources.getStringArray(R.array.a_love_letter), R.string.a_love_letter)
                val tabloidFrontPage =
                        File("Tabloid Front Page", 0, context.resources.getStringArray(R.array.tabloid), R.string.tabloid)
                val ubcsSuicideNote =
                        File("U.B.C.S Suicide Note", 0, context.resources.getStringArray(R.array.ubcs_suicide_note), R.string.ubcs_suicide_note)
                val increasedSewerSecurity =
                        File("Increased Sewer Security", 0, context.resources.getStringArray(R.array.increased_sewer_security), R.string.increased_sewer_security)
                val chadsNotes =
                        File("Chad's Notes", 0, context.resources.getStringArray(R.array.chads_notes), R.string.chads_notes)
                val faxFromSubstationChief =
                        File("Fax From Substation Chief", 0, context.resources.getStringArray(R.array.fax_substation_chief), R.string.fax_substation_chief)
                val sewerWorkersNotes =
                        File("Sewer Worker's Notes", 0, context.resources.getStringArray(R.array.sewer_worker_notes), R.string.sewer_worker_notes)
                val subwayEmployeeMemo =
                        File("Subway Employee Memo", 0, context.resources.getStringArray(R.array.subway_employee_memo), R.string.subway_employee_memo)
                val kiteBrosRailwayManual =
                        File("Kite Bro's Railway Manuel", 0, context.resources.getStringArray(R.array.kite_bros_railway_manual), R.string.kite_bros_railway_manual)

                // The gaps between declaration groups carry no meaning; only the add calls below
                // decide the order.
                val ubcsAmmoCraftingGuide =
                        File("U.B.C.S Ammo Crafting Guide", 0, context.resources.getStringArray(R.array.ubcs_ammo_crafting_guide), R.string.ubcs_ammo_crafting_guide)
                val substationInternalMemo =
                        File("Substation Internal Memo", 0, context.resources.getStringArray(R.array.substation_internal_memo), R.string.substation_internal_memo)
                val electriciansNotice =
                        File("Electrician's Notice", 0, context.resources.getStringArray(R.array.electrician_notice), R.string.electrician_notice)
                val ubcsHerbFieldManual =
                        File("U.B.C.S Herb Field Manuel", 0, context.resources.getStringArray(R.array.ubcs_herb_field_manual), R.string.ubcs_herb_field_manual)
                val noticeOfDemolitionDay =
                        File("Notice of Demolition Day", 0, context.resources.getStringArray(R.array.notice_of_demolition), R.string.notice_of_demolition)
                val trainingLog =
                        File("Training Log", 0, context.resources.getStringArray(R.array.training_log), R.string.training_log)
                val researchAssistantsLogs =
                        File("Research Assistant's Logs", 0, context.resources.getStringArray(R.array.research_assistance_logs), R.string.research_assistant_logs)
                val raccoonTimesReadersColumn =
                        File("Raccoon Times Reader's Column", 0, context.resources.getStringArray(R.array.raccoon_times_readers_column), R.string.raccoon_times_readers_column)
                val yourCharlieDoll =
                        File("Your Charlie Doll", 0, context.resources.getStringArray(R.array.your_charlie_doll), R.string.your_charlie_doll)
                val invoiceFromGunShopKendo =
                        File("Invoice From Gun Shop Kendo", 0, context.resources.getStringArray(R.array.invoice_kendo), R.string.invoice_kendo)
                val greenHerbsTheyWork =
                        File("Green Herbs: They Work!", 0, context.resources.getStringArray(R.array.green_herbs_they_work), R.string.green_herbs_they_work)
                val reportOnMansionIncident =
                        File("Report on the Mansion Incident", 0, context.resources.getStringArray(R.array.report_on_mansion_incident), R.string.report_on_mansion_incident)
                val noteToAFriend =
                        File("Note to a Friend", 0, context.resources.getStringArray(R.array.note_to_friend), R.string.note_to_friend)
                val idCardSecurityProtocols =
                        File("ID Card Security Protocols", 0, context.resources.getStringArray(R.array.id_card_security_protocol), R.string.id_card_security_protocol)
                val emailOutbox =
                        File("Email Outbox", 0, context.resources.getStringArray(R.array.email_outbox), R.string.email_outbox)
                val sept20ArrestReport =
                        File("Sept. 20 Arrest Report", 0, context.resources.getStringArray(R.array.sept_20_arrest_report), R.string.sept_20_arrest_report)
                // Its title also appears in an earlier game branch. Since each tag builds a
                // separate list, the two entries never meet in one search.
                val internalMemo =
                        File("Internal Memo", 0, context.resources.getStringArray(R.array.internal_memo), R.string.internal_memo)
                val noteAboutATapeRecording =
                        File("Note About a Tape Recording", 0, context.resources.getStringArray(R.array.note_about_tape), R.string.note_about_tape)
                val spencerMemorialPamphlet =
                        File("Spencer Memorial Pamphlet", 0, context.resources.getStringArray(R.array.spencer_memorial_pamphlet), R.string.spencer_memorial_pamphlet)
                val nursesJournalSept25 =
                        File("Nurse's Journal Sept. 25", 0, context.resources.getStringArray(R.array.nurses_journal_sept_25), R.string.nurses_journal_sept_25)
                val nursesJournalSept27 =
                        File("Nurse's Journal Sept. 27", 0, context.resources.getStringArray(R.array.nurses_journal_sept_27), R.string.nurses_journal_sept_27)
                val nursesJournalSept29 =
                        File("Nurse's Journal Sept. 29", 0, context.resources.getStringArray(R.array.nurses_journal_sept_28), R.string.nurses_journal_sept_28)
                val banquetInvitation =
                        File("Banquet Invitation", 0, context.resources.getStringArray(R.array.banquet_invitation), R.string.banquet_invitation)
                val reLostItems =
                        File("RE: Lost Items", 0, context.resources.getStringArray(R.array.re_lost_items), R.string.re_lost_items)
                val memosFromAdministration =
                        File("Memos From Administration", 0, context.resources.getStringArray(R.array.memos_from_administration), R.string.memos_from_administration)

                val emailFromNathanielBard =
                        File("Email From Nathaniel Bard", 0, context.resources.getStringArray(R.array.email_from_nathaniel_bard), R.string.email_from_nathaniel_bard)
                val unfinishedActivityLog =
                        File("Unfinished Activity Log", 0, context.resources.getStringArray(R.array.unfinished_activity_log), R.string.unfinished_activity_log)
                val employeeMemo =
                        File("Employee Memo", 0, context.resources.getStringArray(R.array.employee_memo), R.string.employee_memo)
                val elevatorNotice =
                        File("Elevator Notice", 0, context.resources.getStringArray(R.array.elevator_notice), R.string.elevator_notice)
                val nest2EmployeeRegulations =
                        File("NEST 2 Employee Regulations", 0, context.resources.getStringArray(R.array.nest_2_employee_regulations), R.string.nest_2_employee_regulations)
                val essayOnVaccineSynthesis =
                        File("Essay on Vaccine Synthesis", 0, context.resources.getStringArray(R.array.essay_vaccine_synthesis), R.string.essay_vaccine_synthesis)
                val disposalCenter =
                        File("Disposal Center", 0, context.resources.getStringArray(R.array.disposal_center), R.string.disposal_center)
                val isaacGravesDiary =
                        File("Isaac Grave's Diary", 0, context.resources.getStringArray(R.array.isaac_graves_diary), R.string.isaac_graves_diary)
                val expressionOfConcern =
                        File("Expression Of Concern", 0, context.resources.getStringArray(R.array.expression_of_concern), R.string.expression_of_concern)
                val weaponSpecSheet =
                        File("Weapon Spec Sheet", 0, context.resources.getStringArray(R.array.weapons_spec_sheet), R.string.weapons_spec_sheet)
                val weaponryAuthorizationRequest =
                        File("Weaponry Authorization Request", 0, context.resources.getStringArray(R.array.weapon_authorization_request), R.string.ubcs_new_weaponry_notice)
                val shippingNotice =
                        File("Shipping Notice", 0, context.resources.getStringArray(R.array.shipping_notice), R.string.shipping_notice)
                val scientistsDyingMessage =
                        File("Scientist's Dying Message", 0, context.resources.getStringArray(R.array.scientist_dying_message), R.string.scientist_dying_message)
                val suspiciousContractMemo =
                        File("Suspicious Contract Memo", 0, context.resources.getStringArray(R.array.suspicious_contract_memo), R.string.suspicious_contract_memo)
                // Fifty-three entries go into the list. The add calls follow straight after the
                // last declaration, and the order they give is the order callers see.
                files.add(jillsReport)
                files.add(investigationNotes)
                files.add(messageFromColleague)
                files.add(unsealedEnvelope)
                files.add(drugstoreOwnerJournal)
                files.add(aLoveLetter)
                files.add(tabloidFrontPage)
                files.add(ubcsSuicideNote)
                files.add(increasedSewerSecurity)
                files.add(chadsNotes)
                files.add(faxFromSubstationChief)
                files.add(sewerWorkersNotes)
                files.add(subwayEmployeeMemo)
                files.add(kiteBrosRailwayManual)
                files.add(ubcsAmmoCraftingGuide)
                files.add(substationInternalMemo)
                files.add(electriciansNotice)
                files.add(ubcsHerbFieldManual)
                files.add(noticeOfDemolitionDay)
                files.add(trainingLog)
                files.add(researchAssistantsLogs)
                files.add(raccoonTimesReadersColumn)
                files.add(yourCharlieDoll)
                files.add(invoiceFromGunShopKendo)
                files.add(greenHerbsTheyWork)
                files.add(reportOnMansionIncident)
                files.add(noteToAFriend)
                files.add(idCardSecurityProtocols)
                files.add(emailOutbox)
                files.add(sept20ArrestReport)
                files.add(internalMemo)
                files.add(noteAboutATapeRecording)
                files.add(spencerMemorialPamphlet)
                files.add(nursesJournalSept25)
                files.add(nursesJournalSept27)
                files.add(nursesJournalSept29)
                files.add(banquetInvitation)
                files.add(reLostItems)
                files.add(memosFromAdministration)
                files.add(emailFromNathanielBard)
                files.add(unfinishedActivityLog)
                files.add(employeeMemo)
                files.add(elevatorNotice)
                files.add(nest2EmployeeRegulations)
                files.add(essayOnVaccineSynthesis)
                files.add(disposalCenter)
                files.add(isaacGravesDiary)
                files.add(expressionOfConcern)
                files.add(weaponSpecSheet)
                files.add(weaponryAuthorizationRequest)
                files.add(shippingNotice)
                files.add(scientistsDyingMessage)
                // Last add of the branch, at index 52; the list is returned unchanged by the
                // second when.
                files.add(suspiciousContractMemo)
            }
            "residentEvilFive" -> {
                // Every entry in this branch is built in the 0-and-string-id shape. Titles keep
                // their punctuation, such as trailing ellipses, exactly as written.
                val writingErratic =
                        File("The writing is erratic...", 0, context.resources.getStringArray(R.array.writing_erratic), R.string.writing_erratic)
                val looksLikeMessage =
                        File("Looks like a message...", 0, context.resources.getStringArray(R.array.looks_like_message), R.string.looks_like_message)
                val type2LasPlagas =
                        File("Type 2 Las Plagas", 0, context.resources.getStringArray(R.array.type_2_las_plagas), R.string.type_2_las_plagas)
                val scheduleReport =
                        File("Schedule Report", 0, context.resources.getStringArray(R.array.scheldule_report), R.string.schedule_report)
                val villageYouthDiary =
                        File("Village Youth's Diary", 0, context.resources.getStringArray(R.array.village_youth_diary), R.string.village_youth_diary)
                val type3LasPlagasFieldTest =
                        File("Type 3 Plagas Field Test", 0, context.resources.getStringArray(R.array.type_3_las_plagas_field_test), R.string.type_3_las_plagas_field_test)
                val administratorLog =
                        File("Administrator's Log", 0, context.resources.getStringArray(R.array.administrator_log), R.string.administrator_log)
                val constructionSupervisorLog =
                        File("Construction Supervisor's Log", 0, context.resources.getStringArray(R.array.construction_supervisor_log), R.string.construction_supervisor_log)
                val invoiceCopy =
                        File("Invoice Copy", 0, context.resources.getStringArray(R.array.invoice_copy), R.string.invoice_copy)
                val chiefResearcherBrandonJournal1 =
                        File("From Chief Researcher Brandon's Journal - No. 1", 0, context.resources.getStringArray(R.array.chief_researcher_brandon_journal_1), R.string.chief_researcher_brandon_journal_1)
                val tricellMiguelJournal1 =
                        File("Tricell Researcher Miguel's Journal - No. 1", 0, context.resources.getStringArray(R.array.tricell_miguel_journal_1), R.string.tricell_miguel_journal_1)
                val emailToAcquaintance =
                        File("An E-mail to an acquaintance", 0, context.resources.getStringArray(R.array.email_to_buddy), R.string.email_to_buddy)
                val researchCenterDirectorBrandonJournal =
                        File("Research Center Director Brandon's Journal", 0, context.resources.getStringArray(R.array.research_center_director_brandon_journal), R.string.research_center_director_brandon_journal)
                val chiefResearcherBrandonJournal2 =
                        File("From Chief Researcher Brandon's Journal - No. 2", 0, context.resources.getStringArray(R.array.chief_researcher_brandon_journal_2), R.string.chief_researcher_brandon_journal_2)
                val telegramFromJamesMarcus =
                        File("Telegram from James Marcus", 0, context.resources.getStringArray(R.array.telegram_james_marcus), R.string.telegram_james_marcus)
                val testSubjectData =
                        File("Test Subject Data", 0, context.resources.getStringArray(R.array.test_subject_data), R.string.test_subject_data)
                val regardingMutantOrganism =
                        File("Regarding the Mutant Organism Found in the Facilities", 0, context.resources.getStringArray(R.array.regarding_mutant_organism_found_facilities), R.string.regarding_mutant_organism_found_facilities)
                val directionsForUseOfUroborosVirus =
                        File("Directions for Use of Uroboros Virus", 0, context.resources.getStringArray(R.array.directions_for_use_of_uroboros_virus), R.string.directions_for_use_of_uroboros_virus)
                val reportOnPreventingInformationLeaks =
                        File("Report on Implementation of Preventing Information Leaks", 0, context.resources.getStringArray(R.array.report_on_implementation_of_preventing_information_leaks), R.string.report_on_implementation_of_preventing_information_leaks)
                val tricellMiguelJournal2 =
                        File("Tricell Researcher Miguel's Journal - No. 2", 0, context.resources.getStringArray(R.array.tricell_miguel_journal_2), R.string.tricell_miguel_journal_2)
                val reportOnProjectW =
                        File("Report on Project W - Aug. 28, 1998", 0, context.resources.getStringArray(R.array.report_on_project_w), R.string.report_on_project_w)
                val spencersNotebook =
                        File("Spencer's Notebook", 0, context.resources.getStringArray(R.array.spencers_notebook), R.string.spencers_notebook)
                val satelliteLaserShangoOperatingManual =
                        File("Satellite Laser Shango Operating Manual", 0, context.resources.getStringArray(R.array.satellite_laser_shango_operating_manual), R.string.satellite_laser_shango_operating_manual)
                val uroborosPlan =
                        File("Uroboros Plan", 0, context.resources.getStringArray(R.array.uroboros_plan), R.string.uroboros_plan)

                // Twenty-four entries, in declaration order.
                files.add(writingErratic)
                files.add(looksLikeMessage)
                files.add(type2LasPlagas)
                files.add(scheduleReport)
                files.add(villageYouthDiary)
                files.add(type3LasPlagasFieldTest)
                files.add(administratorLog)
                files.add(constructionSupervisorLog)
                files.add(invoiceCopy)
                files.add(chiefResearcherBrandonJournal1)
                files.add(tricellMiguelJournal1)
                files.add(emailToAcquaintance)
                files.add(researchCenterDirectorBrandonJournal)
                files.add(chiefResearcherBrandonJournal2)
                files.add(telegramFromJamesMarcus)
                files.add(testSubjectData)
                files.add(regardingMutantOrganism)
                files.add(directionsForUseOfUroborosVirus)
                files.add(reportOnPreventingInformationLeaks)
                files.add(tricellMiguelJournal2)
                files.add(reportOnProjectW)
                files.add(spencersNotebook)
                files.add(satelliteLaserShangoOperatingManual)
                files.add(uroborosPlan)
            }
            "residentEvilFour" -> {
                // Same entry shape as the neighbouring game branches. The branches are
                // independent, and their order inside the when has no effect because tags match
                // exactly.
                val infoOnAshley =
                        File("Info On Ashley", 0, context.resources.getStringArray(R.array.info_on_ashley), R.string.info_on_ashley)
                val alertOrder =
                        File("Alert Order", 0, context.resources.getStringArray(R.array.alert_order), R.string.alert_order)
                val aboutBlueMedallions =
                        File("About Blue Medallions", 0, context.resources.getStringArray(R.array.blue_medallions), R.string.blue_medallions)
                val chiefsNote =
                        File("Chief's Note", 0, context.resources.getStringArray(R.array.chiefs_note), R.string.chiefs_note)
                val closureOfTheChurch =
                        File("Closure of the Church", 0, context.resources.getStringArray(R.array.closure_of_church), R.string.closure_of_church)
                val anonymousLetter =
                        File("Anonymous Letter", 0, context.resources.getStringArray(R.array.anonymous_letter), R.string.anonymous_letter)
                val seraAndThirdParty =
                        File("Sera and the 3rd Party", 0, context.resources.getStringArray(R.array.sera_thid_party), R.string.sera_third_party)
                val twoRoutes =
                        File("Two Routes", 0, context.resources.getStringArray(R.array.two_routes), R.string.two_routes)
                val villageLastDefense =
                        File("Village's Last Defense", 0, context.resources.getStringArray(R.array.village_last_defense), R.string.village_last_defense)
                val captureLuisSera =
                        File("Capture Luis Sera", 0, context.resources.getStringArray(R.array.capture_luis_sera), R.string.capture_luis_sera)
                val targetPractice =
                        File("Target Practice", 0, context.resources.getStringArray(R.array.target_practice), R.string.target_practice)
                val luisMemo =
                        File("Luis' Memo", 0, context.resources.getStringArray(R.array.luis_memo), R.string.luis_memo)
                val castellanMemo =
                        File("Castellan Memo", 0, context.resources.getStringArray(R.array.castellan_memo), R.string.castellan_memo)
                val butlersMemo =
                        File("Butler's Memo", 0, context.resources.getStringArray(R.array.butlers_memo), R.string.butlers_memo)
                val sampleRetrieved =
                        File("Sample Retrieved", 0, context.resources.getStringArray(R.array.sample_retrieved), R.string.sample_retrieved)
                val ritualPreparation =
                        File("Ritual Preparation", 0, context.resources.getStringArray(R.array.ritual_prep), R.string.ritual_prep)
                val luisMemo2 =
                        File("Luis' Memo 2", 0, context.resources.getStringArray(R.array.luis_memo_2), R.string.luis_memo_2)
                val letterFromAda =
                        File("Letter from Ada", 0, context.resources.getStringArray(R.array.letter_from_ada), R.string.letter_from_ada)
                val femaleIntruder =
                        File("Female Intruder", 0, context.resources.getStringArray(R.array.female_intruder), R.string.female_intruder)
                val luisMemo3 =
                        File("Luis' Memo 3", 0, context.resources.getStringArray(R.array.luis_memo_3), R.string.luis_memo_3)
                val paperAirplane =
                        File("Paper Airplane", 0, context.resources.getStringArray(R.array.paper_airplane), R.string.paper_airplane)
                val ourPlan =
                        File("Our Plan", 0, context.resources.getStringArray(R.array.our_plane), R.string.our_plan)
                val luisMemo4 =
                        File("Luis' Memo 4", 0, context.resources.getStringArray(R.array.luis_memo_4), R.string.luis_memo_4)
                val krausersNote =
                        File("Krauser's Note", 0, context.resources.getStringArray(R.array.krausers_note), R.string.krausers_note)
                val luisMemo5 =
                        File("Luis' Memo 5", 0, context.resources.getStringArray(R.array.luis_memo_5), R.string.luis_memo_5)
                val ourMission =
                        File("Our Mission", 0, context.resources.getStringArray(R.array.our_mission), R.string.our_mission)

                // Twenty-six entries, in declaration order.
                files.add(infoOnAshley)
                files.add(alertOrder)
                files.add(aboutBlueMedallions)
                files.add(chiefsNote)
                files.add(closureOfTheChurch)
                files.add(anonymousLetter)
                files.add(seraAndThirdParty)
                files.add(twoRoutes)
                files.add(villageLastDefense)
                files.add(captureLuisSera)
                files.add(targetPractice)
                files.add(luisMemo)
                files.add(castellanMemo)
                files.add(butlersMemo)
                files.add(sampleRetrieved)
                files.add(ritualPreparation)
                files.add(luisMemo2)
                files.add(letterFromAda)
                files.add(femaleIntruder)
                files.add(luisMemo3)
                files.add(paperAirplane)
                files.add(ourPlan)
                files.add(luisMemo4)
                files.add(krausersNote)
                files.add(luisMemo5)
                files.add(ourMission)
            }
            "residentEvilFiveLibrary" -> {
                // The list order here is set by the add calls below, not by these declarations,
                // which run in a different order.
                val history =
                        File("History of Resident Evil", 0, context.resources.getStringArray(R.array.history_of_resident_evil), R.string.history_of_resident_evil)
                val bsaa = File("BSAA", 0, context.resources.getStringArray(R.array.bsaa), R.string.bsaa)
                val majini = File("Majini", 0, context.resources.getStringArray(R.array.majini), R.string.majini)
                val wesker = File("Albert Wesker", 0, context.resources.getStringArray(R.array.wesker), R.string.wesker)
                val chrisRedfield = File("Chris Redfield", 0, context.resources.getStringArray(R.array.chris), R.string.chris)
                val shevaAlomar = File("Sheva Alomar", 0, context.resources.getStringArray(R.array.sheva), R.string.sheva)
                val ricardoIrving = File("Ricardo Irving", 0, context.resources.getStringArray(R.array.ricardo_irving), R.string.ricardo_irving)
                val ndipayaTribe = File("Ndipaya Tribe", 0, context.resources.getStringArray(R.array.ndipaya_tribe), R.string.ndipaya_tribe)
                val u8 = File("U-8", 0, context.resources.getStringArray(R.array.u8), R.string.u8)
                val jill = File("Jill Valentine", 0, context.resources.getStringArray(R.array.jill), R.string.jill)
                val tricell = File("Tricell", 0, context.resources.getStringArray(R.array.tricell), R.string.tricell)
                val excella = File("Excella Gionne", 0, context.resources.getStringArray(R.array.excella), R.string.excella)

                // Twelve entries. This is the one hand-built branch whose add order differs from
                // its declaration order: the fourth value declared is added seventh and sits at
                // index 6, while the fifth declared is added fourth, at index 3.
                files.add(history)
                files.add(bsaa)
                files.add(majini)
                files.add(chrisRedfield)
                files.add(shevaAlomar)
                files.add(jill)
                files.add(wesker)
                files.add(excella)
                files.add(ricardoIrving)
                files.add(ndipayaTribe)
                files.add(u8)
                // Last entry, at index 11. Rearranging these calls changes the positions callers
                // see but no resource lookup.
                files.add(tricell)
            }
            // These games take their files from the bundled config, matched by game tag
            "residentEvilOG",
            "residentEvilTwoOG",
            "residentEvilThreeOG",
            "residentEvilCodeVeronica",
            "residentEvilSurvivor",
            "residentEvilOutbreak",
            "residentEvilOutbreakFileTwo",
            "residentEvilDeadAim",
            "residentEvilFourRemake",
            "residentEvilSix",
            "residentEvilSeven",
            "residentEvilVillage",
            "residentEvilRevelations",
            "residentEvilRevelationsTwo" -> {
                // Opens the raw JSON config. The bonus branch below opens the same resource, and
                // both do so again on every call, as do the campaign tags through their recursive
                // call.
                val inputStream: InputStream = context.resources.openRawResource(R.raw.config)
                // inputStreamToString returns a nullable String. When it is null this branch adds
                // nothing, and the tag yields an empty list with no exception from here.
                val configString = JsonUtils.inputStreamToString(inputStream)
                if (configString != null) {
                    // Gson fills a Config from the JSON by field name. A malformed document makes
                    // fromJson throw, and nothing in this method catches that, so the exception
                    // reaches the caller.
                    val config = Gson().fromJson(configString, Config::class.java)

                    // Every gameConfig entry whose tag equals game adds its files in JSON order,
                    // so two entries with the same tag are both appended, the earlier one first. A
                    // null gameConfig or a null files list adds nothing, and a tag in this branch
                    // with no config entry gives an empty list.
                    config.gameConfig?.forEach {
                        // String == compares content, so the tag in the JSON must match game
                        // exactly; a null tag never matches, because game is non-null.
                        if (it.tag == game) {
                            it.files?.forEach { file ->
                                // Entries still marked as placeholders are skipped
                                if (file.name?.contains("{TODO}") == false) {
                                    // Config entries use the five-argument File form: 0 second,
                                    // the parsed pages passed through unchanged, noUrl fourth and
                                    // the asset URL fifth. A null URL is replaced by an empty
                                    // string before the call.
                                    val newFile = File(
                                            file.name ?: "",
                                            0,
                                            file.pages,
                                            noUrl,
                                            file.assetUrl ?: ""
                                    )
                                    // Appended in the order the JSON lists them, after any entries
                                    // already added from an earlier matching gameConfig entry.
                                    files.add(newFile)
                                }
                            }
                        }
                    }

                }
            }
            "weskers_report" -> {
                // Reads the same raw config as the branch above, but walks bonusConfig instead of
                // gameConfig.
                val inputStream: InputStream = context.resources.openRawResource(R.raw.config)
                val configString = JsonUtils.inputStreamToString(inputStream)
                if (configString != null) {
                    // Parsed exactly as in the game branch, so a malformed document throws out of
                    // this method in the same way.
                    val config = Gson().fromJson(configString, Config::class.java)

                    // A null bonusConfig adds nothing, and the tag then yields an empty list.
                    config.bonusConfig?.forEach {
                        // The tag is compared with a fixed string rather than with game, and that
                        // string is spelled differently from the tag that selects this branch.
                        // Both must stay as written, since changing either one alone leaves the
                        // list empty.
                        if (it.tag == "weskersreport") {
                            // No marker filter runs here, so every entry of the matching bonus
                            // config is kept, and a null name is passed as an empty string instead
                            // of being skipped.
                            it.files?.forEach { file ->
                                val newFile = File(
                                        file.name ?: "",
                                        0,
                                        file.pages,
                                        noUrl,
                                        file.assetUrl ?: ""
                                )
                                // Added in JSON order; when several bonus entries have the
                                // matching tag, they all contribute, earlier ones first.
                                files.add(newFile)
                            }
                        }
                    }

                }
            }
            "shooting_gallery_info" -> {
                // A one-entry list whose title is the same string as the tag that selects the
                // branch. It uses the drawable-and-null shape of the first game branch.
                val sgrFile = File(
                        "shooting_gallery_info",
                        R.drawable.ic_pirate_target,
                        context.resources.getStringArray(R.array.shooting_gallery_info), null
                )
                // The list has size one, with this entry at index 0.
                files.add(sgrFile)
            }
            "competition" -> {
                // A one-entry list built in the 0-and-string-id shape used by most hand-built game
                // entries.
                val vgcFile = File(
                        "Village Competition Info",
                        0,
                        context.resources.getStringArray(R.array.village_competition_info),
                        R.string.village_info_url
                )
                files.add(vgcFile)
            }
            "settings" -> {
                // Another one-entry list in the 0-and-string-id shape, selected by the same
                // exact-match rule as every other tag.
                val safeFile = File(
                        "Portable Safe Info",
                        0,
                        context.resources.getStringArray(R.array.portable_safe_info),
                        R.string.portable_safe_info_url
                )
                files.add(safeFile)
            }

        }
        // Campaign-specific slices of the file list
        when (game) {
            "residentEvilSixLeon" -> {
                // Each campaign is a slice of the sixth game's list. subList's end index is
                // exclusive, so this slice holds 19 entries, indices 0 to 18. It is a view backed
                // by that list rather than a copy, and it throws IndexOutOfBoundsException if the
                // list has fewer than 19 entries.
                return getResiFiles(context, "residentEvilSix").subList(0, 19)
            }
            "residentEvilSixChris" -> {
                // Holds indices 20 to 38 of a freshly built list, 19 entries like the slice above.
                // The list must have at least 39 entries, or subList throws
                // IndexOutOfBoundsException.
                return getResiFiles(context, "residentEvilSix").subList(20, 39)
            }
            "residentEvilSixJake" -> {
                // Holds indices 40 to 58, again 19 entries, and needs at least 59 entries in the
                // list built for the recursive tag.
                return getResiFiles(context, "residentEvilSix").subList(40, 59)
            }
            "residentEvilSixAda" -> {
                // Holds indices 60 to 78 and needs at least 79 entries. The recursive call cannot
                // recurse again, because the tag it passes matches the config branch and none of
                // these campaign tags.
                return getResiFiles(context, "residentEvilSix").subList(60, 79)
            }
        }
        // Reached for every tag except the four campaign tags. For a tag no branch knows, this is
        // the empty list created at the start of the call.
        return files
    }

    /**
     * Looks up one entry by exact name within the list for game, building that list through
     * getResiFiles with the Activity as its Context. The first entry whose fileName equals the
     * argument is returned. When none does, a new File with an empty name, 0 and two nulls comes
     * back instead of null, so the result is never null and callers must check the name to tell a
     * miss from a hit.
     */
    fun findFile(
            fileName: String,
            game: String,
            activity: Activity
    ): File {
        // The whole list for the tag is rebuilt on each lookup, including every getStringArray
        // read and, for config-backed tags, reading and parsing the JSON, so repeated lookups
        // repeat all of that work. For a campaign tag the search covers only that tag's slice.
        val list = getResiFiles(activity, game)
        // A linear scan in list order. The return inside forEach is a non-local return from
        // findFile, so the scan stops at the first match and a later entry with the same name is
        // never returned. String == compares content, so case, spaces and punctuation must match
        // exactly.
        list.forEach {
            if(it.fileName == fileName) {
                return it
            }
        }
        // Reached when no entry matches, which includes an unknown tag and a config branch whose
        // JSON could not be read; a new object is built on each miss.
        return File("", 0, null, null)
    }

}
