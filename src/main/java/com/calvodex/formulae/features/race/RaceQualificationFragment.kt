/*
 * Shows a race's qualification stages from a RaceResultsViewModel: grid, groups A and B, four
 * quarter-final duels, two semi-final duels, the final and a qualification-final list. From any of
 * them the user can open a driver's page. onViewCreated prepares static text and lists, registers
 * every LiveData observer, and only then starts the loads, so each emission reaches a bind method
 * that writes straight into the view binding. The race-status observer picks the one visible stage
 * container and wires that stage's expand button. The toggles flip the shared flags topExpanded
 * and previousExpanded to reveal other containers or header cards. Every view access goes through
 * getBinding(), so all of this work is valid only between onCreateView and onDestroyView.
 */
package com.calvodex.formulae.features.race

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.domain.models.Race
import com.calvodex.domain.models.RaceSessionType
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.race.results.RaceStatus
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import results.DriverClickAdapter
import results.RaceResultItem
import results.RaceResultsViewModel
import com.calvodex.formulae.common.ui.utils.observeData
import databinding.FragmentRaceQualificationNewBinding

/**
 * Both lateinit view models are injected in onAttach, so touching either before that throws
 * UninitializedPropertyAccessException. Every observer and listener registered here runs against
 * the current view's binding.
 */
class RaceQualificationFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView sets it back to null. This lets the view
     * hierarchy be released while the fragment instance, and the adapters held in its fields, live
     * on.
     */
    private var binding: FragmentRaceQualificationNewBinding? = null

    /**
     * May be null, in which case openDriverPage sends no FROM_RACE extra.
     */
    val raceItem: Race? by ArgumentProperty(null, Race::class)

    /**
     * Throws NullPointerException when called while binding is null. Any callback that runs after
     * onDestroyView must be tied to viewLifecycleOwner, as every observer in this class is.
     */
    private fun getBinding(): FragmentRaceQualificationNewBinding = binding!!

    /**
     * Shared by toggleTopRaceSection, togglePreviousSectionFull and togglePreviousSectionCompact,
     * which all drive the same previous-sessions button, label, icon and container. No status
     * change resets it, so whichever toggle is wired next starts from the state the last tap left.
     */
    private var previousExpanded = false
    /**
     * One flag serves every stage expand button (grid, quarters, semis, final). Only the final's
     * handler resets it when the race status changes, so other newly wired buttons start from
     * whatever state the last one left, and their first tap can collapse instead of expand.
     */
    private var topExpanded = false

    /**
     * Supplies the race status, per-stage results, photos and titles, the driver list, the data
     * state and session errors that the observers below bind.
     */
    lateinit var viewModel: RaceResultsViewModel
    /**
     * Injected alongside viewModel; only its translations feed the error view.
     */
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * The three adapters are fragment fields, so they outlive any single view. onDestroyView
     * detaches them and setupRecyclerViews reattaches them to the new RecyclerViews. Each reports
     * a tapped driver's name, which openDriverPage turns into a driver object.
     */
    private val groupAAdapter = DriverClickAdapter { driverName ->
        openDriverPage(driverName)
    }

    private val groupBAdapter = DriverClickAdapter { driverName ->
        openDriverPage(driverName)
    }

    private val qualiFinalAdapter = DriverClickAdapter { driverName ->
        openDriverPage(driverName)
    }

    /**
     * Each status emission hides every stage container except one and wires that stage's expand
     * button. setOnClickListener replaces any earlier listener on the same view, so repeated
     * emissions never stack handlers. Containers hidden here can be shown again later by the
     * toggles or by group-result emissions.
     */
    private fun observeRaceStatus() {
        viewModel.getRaceStatus().observe(viewLifecycleOwner) {
            when (it) {

                // The grid stage shows only gridContainer and its expand button, whose toggle
                // reveals all four other stage containers. previousSessionsButton is not touched
                // here, so it keeps whatever visibility and listener an earlier status gave it.
                RaceStatus.STATE_GRID -> {
                    getBinding().semisContainer.visibility = View.GONE
                    getBinding().groupsContainer.visibility = View.GONE
                    getBinding().quartersContainer.visibility = View.GONE
                    getBinding().finalContainer.visibility = View.GONE
                    getBinding().gridContainer.visibility = View.VISIBLE
                    getBinding().gridExpandButton.visibility = View.VISIBLE
                    getBinding().gridExpandButton.setOnClickListener { toggleGridSection() }
                }

                // Leaves every stage container as it was and shows the stub plus the generic
                // error, the same pair the connection-error, fetch-error and session-error paths
                // show.
                RaceStatus.STATE_BEFORE -> {
                    getBinding().hideStub.isVisible = true
                    getBinding().qualificationsError.showUnexpectedError()
                }

                // In the group stage the previous-sessions button gets the widest toggle, which
                // reveals the final, semi and quarter header cards together.
                RaceStatus.STATE_GROUP -> {
                    getBinding().gridContainer.visibility = View.GONE
                    getBinding().finalContainer.visibility = View.GONE
                    getBinding().semisContainer.visibility = View.GONE
                    getBinding().quartersContainer.visibility = View.GONE
                    getBinding().groupsContainer.visibility = View.VISIBLE
                    getBinding().previousSessionsButton.visibility = View.VISIBLE
                    getBinding().previousSessionsButton.setOnClickListener { toggleTopRaceSection() }

                }

                RaceStatus.STATE_QUARTER -> {
                    // hide other sections
                    getBinding().gridContainer.visibility = View.GONE
                    getBinding().finalContainer.visibility = View.GONE
                    getBinding().semisContainer.visibility = View.GONE
                    getBinding().groupsContainer.visibility = View.GONE
                    getBinding().quartersContainer.visibility = View.VISIBLE
                    // The current quarter is read at the moment the status arrives, and only the
                    // matching card's button is shown and wired. A value outside 1 to 4 wires
                    // none. Nothing here hides a button shown for an earlier quarter, so it stays
                    // visible.
                    when (viewModel.getCurrentQuarter()) {
                        1 -> {
                            getBinding().quarter1View.expandButton.visibility = View.VISIBLE
                            getBinding().quarter1View.expandButton.setOnClickListener {
                                toggleQuarter1Section()
                            }
                        }

                        2 -> {
                            getBinding().quarter2View.expandButton.visibility = View.VISIBLE
                            getBinding().quarter2View.expandButton.setOnClickListener {
                                toggleQuarter2Section()
                            }
                        }

                        3 -> {
                            getBinding().quarter3View.expandButton.visibility = View.VISIBLE
                            getBinding().quarter3View.expandButton.setOnClickListener {
                                toggleQuarter3Section()
                            }
                        }

                        4 -> {
                            getBinding().quarter4View.expandButton.visibility = View.VISIBLE
                            getBinding().quarter4View.expandButton.setOnClickListener {
                                toggleQuarter4Section()
                            }
                        }
                    }
                    getBinding().previousSessionsButton.visibility = View.VISIBLE
                    // In the quarter stage the previous-sessions toggle reveals the final and semi
                    // header cards but not the quarter one.
                    getBinding().previousSessionsButton.setOnClickListener { togglePreviousSectionFull() }
                }

                RaceStatus.STATE_SEMI -> {
                    // hide other sections
                    getBinding().gridContainer.visibility = View.GONE
                    getBinding().finalContainer.visibility = View.GONE
                    getBinding().groupsContainer.visibility = View.GONE
                    getBinding().quartersContainer.visibility = View.GONE
                    getBinding().semisContainer.visibility = View.VISIBLE
                    getBinding().previousSessionsButton.visibility = View.VISIBLE

                    // Semi1 vs Semi2
                    if (viewModel.getCurrentSemi() == 2) {
                        getBinding().semi2View.expandButton.visibility = View.VISIBLE
                        getBinding().semi2View.expandButton.setOnClickListener { toggleSemi2Section() }
                    } else {
                        getBinding().semi1View.expandButton.visibility = View.VISIBLE
                        getBinding().semi1View.expandButton.setOnClickListener { toggleSemi1Section() }
                    }
                    // In the semi stage the previous-sessions toggle reveals only the final header
                    // card.
                    getBinding().previousSessionsButton.setOnClickListener { togglePreviousSectionCompact() }

                }

                // Like the grid branch, the final stage leaves previousSessionsButton as it was.
                RaceStatus.STATE_FINAL -> {
                    // hide other sections
                    getBinding().gridContainer.visibility = View.GONE
                    getBinding().semisContainer.visibility = View.GONE
                    getBinding().groupsContainer.visibility = View.GONE
                    getBinding().quartersContainer.visibility = View.GONE

                    // show FINAL block
                    getBinding().finalContainer.visibility = View.VISIBLE
                    getBinding().finalView.expandButton.visibility = View.VISIBLE
                    // Resetting the flag together with the label and plus icon makes the final
                    // button's first tap expand. This matches the collapsed look set just above,
                    // where the other stage containers were hidden.
                    topExpanded = false
                    getBinding().finalView.tvExpand.text = getString(R.string.race_qualifications_previous)
                    getBinding().finalView.ivExpand.setImageResource(R.drawable.ic_plus)
                    getBinding().finalView.expandButton.setOnClickListener { toggleFinalSection() }
                }
            }
        }
    }
    /**
     * Flips previousExpanded, then sets the container, all three header cards, the label and the
     * icon together so they always agree with the flag. Starting from false, one tap shows all
     * three headers with the hide label and minus icon, and a second tap hides them again.
     */
    private fun toggleTopRaceSection() {
        previousExpanded = !previousExpanded

        if (previousExpanded) {
            getBinding().previousSessionsContainer.visibility = View.VISIBLE
            getBinding().finalHeader.root.visibility = View.VISIBLE          // Final
            getBinding().semiHeader.root.visibility = View.VISIBLE         // Semi
            getBinding().quarterHeader.root.visibility = View.VISIBLE          // Quarter

            getBinding().tvPreviousSessions.text =
                getString(R.string.race_qualifications_top_hide)

            getBinding().ivPreviousSessions.setImageResource(R.drawable.ic_minus)
        } else {
            getBinding().previousSessionsContainer.visibility = View.GONE
            getBinding().finalHeader.root.visibility = View.GONE
            getBinding().semiHeader.root.visibility = View.GONE
            getBinding().quarterHeader.root.visibility = View.GONE

            getBinding().tvPreviousSessions.text =
                getString(R.string.race_qualifications_top)

            getBinding().ivPreviousSessions.setImageResource(R.drawable.ic_plus)
        }
    }
    /**
     * Toggles only groupsContainer plus this card's label and icon. The Quarter 2, 3 and 4 toggles
     * are identical apart from the card they write, and all four flip the shared topExpanded.
     */
    private fun toggleQuarter1Section() {
        topExpanded = !topExpanded

        if (topExpanded) {

            // show the groups section
            getBinding().groupsContainer.visibility = View.VISIBLE

            // update header text + icon
            getBinding().quarter1View.tvExpand.text =
                getString(R.string.race_qualifications_top_hide)

            getBinding().quarter1View.ivExpand.setImageResource(R.drawable.ic_minus)

        } else {
            // hide the groups section
            getBinding().groupsContainer.visibility = View.GONE

            // reset header text + icon
            getBinding().quarter1View.tvExpand.text =
                getString(R.string.race_qualifications_top)

            getBinding().quarter1View.ivExpand.setImageResource(R.drawable.ic_plus)
        }
    }

    /**
     * Same as toggleQuarter1Section, applied to the Quarter 2 card's label and icon.
     */
    private fun toggleQuarter2Section() {
        topExpanded = !topExpanded

        if (topExpanded) {

            // show the groups section
            getBinding().groupsContainer.visibility = View.VISIBLE

            // update header text + icon
            getBinding().quarter2View.tvExpand.text =
                getString(R.string.race_qualifications_top_hide)

            getBinding().quarter2View.ivExpand.setImageResource(R.drawable.ic_minus)

        } else {
            // hide the groups section
            getBinding().groupsContainer.visibility = View.GONE

            // reset header text + icon
            getBinding().quarter2View.tvExpand.text =
                getString(R.string.race_qualifications_top)

            getBinding().quarter2View.ivExpand.setImageResource(R.drawable.ic_plus)
        }
    }
    /**
     * Same as toggleQuarter1Section, applied to the Quarter 3 card's label and icon.
     */
    private fun toggleQuarter3Section() {
        topExpanded = !topExpanded

        if (topExpanded) {

            // show the groups section
            getBinding().groupsContainer.visibility = View.VISIBLE

            // update header text + icon
            getBinding().quarter3View.tvExpand.text =
                getString(R.string.race_qualifications_top_hide)

            getBinding().quarter3View.ivExpand.setImageResource(R.drawable.ic_minus)

        } else {
            // hide the groups section
            getBinding().groupsContainer.visibility = View.GONE

            // reset header text + icon
            getBinding().quarter3View.tvExpand.text =
                getString(R.string.race_qualifications_top)

            getBinding().quarter3View.ivExpand.setImageResource(R.drawable.ic_plus)
        }
    }

    /**
     * Same as toggleQuarter1Section, applied to the Quarter 4 card's label and icon.
     */
    private fun toggleQuarter4Section() {
        topExpanded = !topExpanded

        if (topExpanded) {

            // show the groups section
            getBinding().groupsContainer.visibility = View.VISIBLE

            // update header text + icon
            getBinding().quarter4View.tvExpand.text =
                getString(R.string.race_qualifications_top_hide)

            getBinding().quarter4View.ivExpand.setImageResource(R.drawable.ic_minus)

        } else {
            // hide the groups section
            getBinding().groupsContainer.visibility = View.GONE

            // reset header text + icon
            getBinding().quarter4View.tvExpand.text =
                getString(R.string.race_qualifications_top)

            getBinding().quarter4View.ivExpand.setImageResource(R.drawable.ic_plus)
        }
    }

    /**
     * Shows or hides the quarters, groups, semis and final containers all at once. It is only
     * wired in the grid stage, right after the status handler has hidden those four containers.
     */
    private fun toggleGridSection() {
        topExpanded = !topExpanded

        if (topExpanded) {
            getBinding().quartersContainer.visibility = View.VISIBLE
            getBinding().groupsContainer.visibility = View.VISIBLE
            getBinding().semisContainer.visibility = View.VISIBLE
            getBinding().finalContainer.visibility = View.VISIBLE
            getBinding().tvGridExpand.text =
                getString(R.string.race_qualifications_previous_hide)

            getBinding().ivGridExpand.setImageResource(R.drawable.ic_minus)
        } else {
            getBinding().quartersContainer.visibility = View.GONE
            getBinding().groupsContainer.visibility = View.GONE
            getBinding().semisContainer.visibility = View.GONE
            getBinding().finalContainer.visibility = View.GONE
            getBinding().tvGridExpand.text =
                getString(R.string.race_qualifications_previous)

            getBinding().ivGridExpand.setImageResource(R.drawable.ic_plus)
        }
    }

    /**
     * This is the final-stage toggle. It reveals or hides the quarters, groups and semis
     * containers; finalContainer itself is never touched, so the final stays visible either way.
     */
    private fun toggleFinalSection() {
        topExpanded = !topExpanded

        if (topExpanded) {
            getBinding().quartersContainer.visibility = View.VISIBLE
            getBinding().groupsContainer.visibility = View.VISIBLE
            getBinding().semisContainer.visibility = View.VISIBLE
            getBinding().finalView.tvExpand.text =
                getString(R.string.race_qualifications_previous_hide)

            getBinding().finalView.ivExpand.setImageResource(R.drawable.ic_minus)
        } else {
            getBinding().quartersContainer.visibility = View.GONE
            getBinding().groupsContainer.visibility = View.GONE
            getBinding().semisContainer.visibility = View.GONE
            getBinding().finalView.tvExpand.text =
                getString(R.string.race_qualifications_previous)

            getBinding().finalView.ivExpand.setImageResource(R.drawable.ic_plus)
        }
    }

    /**
     * This is the semi-stage toggle. It reveals or hides quarters and groups, while semisContainer
     * keeps the visibility the status handler gave it. toggleSemi2Section mirrors it for the Semi
     * 2 card.
     */
    private fun toggleSemi1Section() {
        topExpanded = !topExpanded

        if (topExpanded) {
            getBinding().quartersContainer.visibility = View.VISIBLE
            getBinding().groupsContainer.visibility = View.VISIBLE
            getBinding().semi1View.tvExpand.text =
                getString(R.string.race_qualifications_previous_hide)

            getBinding().semi1View.ivExpand.setImageResource(R.drawable.ic_minus)
        } else {
            getBinding().quartersContainer.visibility = View.GONE
            getBinding().groupsContainer.visibility = View.GONE
            getBinding().semi1View.tvExpand.text =
                getString(R.string.race_qualifications_previous)

            getBinding().semi1View.ivExpand.setImageResource(R.drawable.ic_plus)
        }
    }

    /**
     * Same as toggleSemi1Section, but writes the Semi 2 card's label and icon.
     */
    private fun toggleSemi2Section() {
        topExpanded = !topExpanded

        if (topExpanded) {
            getBinding().quartersContainer.visibility = View.VISIBLE
            getBinding().groupsContainer.visibility = View.VISIBLE
            getBinding().semi2View.tvExpand.text =
                getString(R.string.race_qualifications_previous_hide)

            getBinding().semi2View.ivExpand.setImageResource(R.drawable.ic_minus)
        } else {
            getBinding().quartersContainer.visibility = View.GONE
            getBinding().groupsContainer.visibility = View.GONE
            getBinding().semi2View.tvExpand.text =
                getString(R.string.race_qualifications_previous)

            getBinding().semi2View.ivExpand.setImageResource(R.drawable.ic_plus)
        }
    }

    /**
     * Compact variant wired in the semi stage: only the final header card appears with the
     * container, under the previous label pair rather than the top pair.
     */
    private fun togglePreviousSectionCompact() {
        previousExpanded = !previousExpanded

        if (previousExpanded) {
            getBinding().previousSessionsContainer.visibility = View.VISIBLE
            getBinding().finalHeader.root.visibility = View.VISIBLE
            getBinding().tvPreviousSessions.text = getString(R.string.race_qualifications_previous_hide)
            getBinding().ivPreviousSessions.setImageResource(R.drawable.ic_minus)

        } else {
            getBinding().previousSessionsContainer.visibility = View.GONE
            getBinding().finalHeader.root.visibility = View.GONE
            getBinding().tvPreviousSessions.text = getString(R.string.race_qualifications_previous)
            getBinding().ivPreviousSessions.setImageResource(R.drawable.ic_plus)
        }
    }

    /**
     * Full variant wired in the quarter stage: it shows the final and semi header cards. It never
     * touches quarterHeader, so a quarter header made visible earlier by toggleTopRaceSection
     * stays visible after collapsing here.
     */
    private fun togglePreviousSectionFull() {
        previousExpanded = !previousExpanded

        if (previousExpanded) {
            getBinding().previousSessionsContainer.visibility = View.VISIBLE
            getBinding().finalHeader.root.visibility = View.VISIBLE
            getBinding().semiHeader.root.visibility = View.VISIBLE
            getBinding().tvPreviousSessions.text = getString(R.string.race_qualifications_previous_hide)
            getBinding().ivPreviousSessions.setImageResource(R.drawable.ic_minus) // minus

        } else {
            getBinding().previousSessionsContainer.visibility = View.GONE
            getBinding().finalHeader.root.visibility = View.GONE
            getBinding().semiHeader.root.visibility = View.GONE
            getBinding().tvPreviousSessions.text = getString(R.string.race_qualifications_previous)
            getBinding().ivPreviousSessions.setImageResource(R.drawable.ic_plus) // plus
        }
    }

    /**
     * Resolves a name reported by a card or an adapter against whatever list getDrivers() returns
     * at tap time. Matching is exact, case-sensitive equality on driverName, the first match wins,
     * and no match returns without navigating. When raceItem is set, the FROM_RACE label is R, the
     * sequence, a space and the race code; sequence 7 with code "XYZ" gives "R7 XYZ".
     */
    private fun openDriverPage(driverName: String) {

        // Find full driver object
        val driver = viewModel.getDrivers().find {
            it.driverName == driverName
        } ?: return

        // Explicit intent to HomeActivity. The action string and the DRIVER and FROM_RACE keys are
        // what the receiving side has to read.
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.action = "OPEN_DRIVER"
        intent.putExtra("DRIVER", driver)

        // Pass the current race, if there is one
        raceItem?.let { race ->
            intent.putExtra(
                "FROM_RACE",
                "R${race.sequence} ${race.raceCode}"
            )
        }

        startActivity(intent)
    }

    // ========== SEMI 1 ==========
    private fun bindSemi1Photo(photoModel: Pair<String?, String?>?) {
        // The pair's first part is an image URL for loadImage, and the second is a color string.
        // Each part is applied only when non-blank, so a null pair or a blank part leaves the
        // previous image or color in place. Color.parseColor accepts forms such as "#1A2B3C" and
        // throws IllegalArgumentException for a string it cannot parse.
        photoModel?.first?.takeIf { it.isNotBlank() }?.let {
            getBinding().semi1View.ivDriverPhoto.loadImage(it)
        }

        photoModel?.second?.takeIf { it.isNotBlank() }?.let {
            getBinding().semi1View.driverPhotoBackground.setBackgroundColor(Color.parseColor(it))
        }
    }

    /**
     * Runs on every emission, even a null pair. Then the card is still shown, all four names are
     * set to null (empty text), and both time fields show the placeholder.
     */
    private fun bindSemi1Results(resultsModel: Pair<RaceResultItem, RaceResultItem>?) {

        // Show the Semi card
        getBinding().semi1View.root.visibility = View.VISIBLE

        val driver1 = resultsModel?.first?.result
        val driver2 = resultsModel?.second?.result

        getBinding().semi1View.tvFirstDriverFirstName.text = driver1?.firstName
        getBinding().semi1View.tvSecondDriverFirstName.text = driver2?.firstName
        getBinding().semi1View.tvFirstDriverLastName.text = driver1?.lastName
        getBinding().semi1View.tvSecondDriverLastName.text = driver2?.lastName

        // Both listeners capture this emission's pair, so a tap always opens a driver from the
        // most recently bound results. A null pair makes taps do nothing.
        getBinding().semi1View.firstDriverContainer.setOnClickListener {
            resultsModel?.let { openSemi1FirstDriver(it) }
        }

        getBinding().semi1View.secondDriverContainer.setOnClickListener {
            resultsModel?.let { openSemi1SecondDriver(it) }
        }

        val time1 = driver1?.time
        val delay2 = driver2?.delay

        // A missing value or the exact string "0.000" shows " - ". The check compares strings, so "0.00" or "0"
        // is shown as is.
        getBinding().semi1View.tvFirstDriverTime.text =
            if (time1 != null && time1 != "0.000") time1.toString() else " - "

        // The runner-up's delay gets a plus prefix, so "0.532" is shown as "+0.532", while "0.000"
        // or a missing delay shows " - ".
        getBinding().semi1View.tvSecondDriverDelay.text =
            if (delay2 != null && delay2 != "0.000") "+${delay2}" else " - "
    }


    /**
     * A null result or name is passed on as an empty string and goes through the same exact-name
     * lookup in openDriverPage.
     */
    private fun openSemi1FirstDriver(results: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(results.first.result?.driverName ?: "")

    private fun openSemi1SecondDriver(results: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(results.second.result?.driverName ?: "")


    // ========== SEMI 2 ==========
    private fun bindSemi2Photo(photoModel: Pair<String?, String?>?) {
        // Same skip-blank and parseColor rules as bindSemi1Photo, applied to the Semi 2 card.
        photoModel?.first?.takeIf { it.isNotBlank() }?.let {
            getBinding().semi2View.ivDriverPhoto.loadImage(it)
        }

        photoModel?.second?.takeIf { it.isNotBlank() }?.let {
            getBinding().semi2View.driverPhotoBackground.setBackgroundColor(Color.parseColor(it))
        }
    }

    /**
     * Mirrors bindSemi1Results for the Semi 2 card: the card is always shown, the placeholder
     * replaces a missing or "0.000" value, and the delay gets the plus prefix.
     */
    private fun bindSemi2Results(resultsModel: Pair<RaceResultItem, RaceResultItem>?) {

        // Show the Semi card
        getBinding().semi2View.root.visibility = View.VISIBLE

        val driver1 = resultsModel?.first?.result
        val driver2 = resultsModel?.second?.result

        getBinding().semi2View.tvFirstDriverFirstName.text = driver1?.firstName
        getBinding().semi2View.tvSecondDriverFirstName.text = driver2?.firstName
        getBinding().semi2View.tvFirstDriverLastName.text = driver1?.lastName
        getBinding().semi2View.tvSecondDriverLastName.text = driver2?.lastName

        getBinding().semi2View.firstDriverContainer.setOnClickListener {
            resultsModel?.let { openSemi2FirstDriver(it) }
        }

        getBinding().semi2View.secondDriverContainer.setOnClickListener {
            resultsModel?.let { openSemi2SecondDriver(it) }
        }

        val time1 = driver1?.time
        val delay2 = driver2?.delay

        getBinding().semi2View.tvFirstDriverTime.text =
            if (time1 != null && time1 != "0.000") time1.toString() else " - "

        getBinding().semi2View.tvSecondDriverDelay.text =
            if (delay2 != null && delay2 != "0.000") "+${delay2}" else " - "
    }


    /**
     * Same empty-name fallback as the Semi 1 openers.
     */
    private fun openSemi2FirstDriver(results: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(results.first.result?.driverName ?: "")

    private fun openSemi2SecondDriver(results: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(results.second.result?.driverName ?: "")

    // ===== QUARTERS =====
    private fun bindQuarter1Photo(r: Pair<String?, String?>?) {
        // All four quarter photo binders follow the semi rules: null or blank parts are skipped,
        // and the color string goes through Color.parseColor.
        r?.first?.takeIf { it.isNotBlank() }?.let { getBinding().quarter1View.ivDriverPhoto.loadImage(it) }
        r?.second?.takeIf { it.isNotBlank() }?.let {
            getBinding().quarter1View.driverPhotoBackground.setBackgroundColor(Color.parseColor(it))
        }
    }

    private fun bindQuarter2Photo(r: Pair<String?, String?>?) {
        // Same rules, applied to the Quarter 2 card.
        r?.first?.takeIf { it.isNotBlank() }?.let { getBinding().quarter2View.ivDriverPhoto.loadImage(it) }
        r?.second?.takeIf { it.isNotBlank() }?.let {
            getBinding().quarter2View.driverPhotoBackground.setBackgroundColor(Color.parseColor(it))
        }
    }

    private fun bindQuarter3Photo(r: Pair<String?, String?>?) {
        // Same rules, applied to the Quarter 3 card.
        r?.first?.takeIf { it.isNotBlank() }?.let { getBinding().quarter3View.ivDriverPhoto.loadImage(it) }
        r?.second?.takeIf { it.isNotBlank() }?.let {
            getBinding().quarter3View.driverPhotoBackground.setBackgroundColor(Color.parseColor(it))
        }
    }

    private fun bindQuarter4Photo(r: Pair<String?, String?>?) {
        // Same rules, applied to the Quarter 4 card.
        r?.first?.takeIf { it.isNotBlank() }?.let { getBinding().quarter4View.ivDriverPhoto.loadImage(it) }
        r?.second?.takeIf { it.isNotBlank() }?.let {
            getBinding().quarter4View.driverPhotoBackground.setBackgroundColor(Color.parseColor(it))
        }
    }

    /**
     * Drives the Quarter 1 card. bindQuarter2Results, bindQuarter3Results and bindQuarter4Results
     * repeat it field for field on their own cards, each wired to its own title, photo and results
     * streams.
     */
    private fun bindQuarter1Results(r: Pair<RaceResultItem, RaceResultItem>?) {
        // Same rules as the semi cards: the card is always shown, and a missing value or "0.000" is
        // replaced by " - ".
        getBinding().quarter1View.root.visibility = View.VISIBLE
        val driver1 = r?.first?.result
        val driver2 = r?.second?.result

        getBinding().quarter1View.tvFirstDriverFirstName.text = driver1?.firstName
        getBinding().quarter1View.tvSecondDriverFirstName.text = driver2?.firstName
        getBinding().quarter1View.tvFirstDriverLastName.text = driver1?.lastName
        getBinding().quarter1View.tvSecondDriverLastName.text = driver2?.lastName

        // Taps use the captured pair r and do not re-read the view model, so they follow the last
        // emission.
        getBinding().quarter1View.firstDriverContainer.setOnClickListener { r?.let { openQuarter1FirstDriver(it) } }
        getBinding().quarter1View.secondDriverContainer.setOnClickListener { r?.let { openQuarter1SecondDriver(it) } }

        val time1 = driver1?.time
        val delay2 = driver2?.delay
        getBinding().quarter1View.tvFirstDriverTime.text = if (time1 != null && time1 != "0.000") time1.toString() else " - "
        getBinding().quarter1View.tvSecondDriverDelay.text = if (delay2 != null && delay2 != "0.000") "+${delay2}" else " - "
    }

    /**
     * The quarter openers fall back to an empty name the same way the semi ones do.
     */
    private fun openQuarter1FirstDriver(r: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(r.first.result?.driverName ?: "")

    private fun openQuarter1SecondDriver(r: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(r.second.result?.driverName ?: "")

    /**
     * Quarter 2 card, following the same rules as bindQuarter1Results.
     */
    private fun bindQuarter2Results(r: Pair<RaceResultItem, RaceResultItem>?) {
        getBinding().quarter2View.root.visibility = View.VISIBLE
        val driver1 = r?.first?.result
        val driver2 = r?.second?.result

        getBinding().quarter2View.tvFirstDriverFirstName.text = driver1?.firstName
        getBinding().quarter2View.tvSecondDriverFirstName.text = driver2?.firstName
        getBinding().quarter2View.tvFirstDriverLastName.text = driver1?.lastName
        getBinding().quarter2View.tvSecondDriverLastName.text = driver2?.lastName

        getBinding().quarter2View.firstDriverContainer.setOnClickListener { r?.let { openQuarter2FirstDriver(it) } }
        getBinding().quarter2View.secondDriverContainer.setOnClickListener { r?.let { openQuarter2SecondDriver(it) } }

        val time1 = driver1?.time
        val delay2 = driver2?.delay
        getBinding().quarter2View.tvFirstDriverTime.text = if (time1 != null && time1 != "0.000") time1.toString() else " - "
        getBinding().quarter2View.tvSecondDriverDelay.text = if (delay2 != null && delay2 != "0.000") "+${delay2}" else " - "
    }

    private fun openQuarter2FirstDriver(r: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(r.first.result?.driverName ?: "")

    private fun openQuarter2SecondDriver(r: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(r.second.result?.driverName ?: "")
    /**
     * Quarter 3 card, following the same rules as bindQuarter1Results.
     */
    private fun bindQuarter3Results(r: Pair<RaceResultItem, RaceResultItem>?) {
        getBinding().quarter3View.root.visibility = View.VISIBLE
        val driver1 = r?.first?.result
        val driver2 = r?.second?.result

        getBinding().quarter3View.tvFirstDriverFirstName.text = driver1?.firstName
        getBinding().quarter3View.tvSecondDriverFirstName.text = driver2?.firstName
        getBinding().quarter3View.tvFirstDriverLastName.text = driver1?.lastName
        getBinding().quarter3View.tvSecondDriverLastName.text = driver2?.lastName

        getBinding().quarter3View.firstDriverContainer.setOnClickListener { r?.let { openQuarter3FirstDriver(it) } }
        getBinding().quarter3View.secondDriverContainer.setOnClickListener { r?.let { openQuarter3SecondDriver(it) } }

        val time1 = driver1?.time
        val delay2 = driver2?.delay
        getBinding().quarter3View.tvFirstDriverTime.text = if (time1 != null && time1 != "0.000") time1.toString() else " - "
        getBinding().quarter3View.tvSecondDriverDelay.text = if (delay2 != null && delay2 != "0.000") "+${delay2}" else " - "
    }

    private fun openQuarter3FirstDriver(r: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(r.first.result?.driverName ?: "")

    private fun openQuarter3SecondDriver(r: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(r.second.result?.driverName ?: "")

    /**
     * Quarter 4 card, following the same rules as bindQuarter1Results.
     */
    private fun bindQuarter4Results(r: Pair<RaceResultItem, RaceResultItem>?) {
        getBinding().quarter4View.root.visibility = View.VISIBLE
        val driver1 = r?.first?.result
        val driver2 = r?.second?.result

        getBinding().quarter4View.tvFirstDriverFirstName.text = driver1?.firstName
        getBinding().quarter4View.tvSecondDriverFirstName.text = driver2?.firstName
        getBinding().quarter4View.tvFirstDriverLastName.text = driver1?.lastName
        getBinding().quarter4View.tvSecondDriverLastName.text = driver2?.lastName

        getBinding().quarter4View.firstDriverContainer.setOnClickListener { r?.let { openQuarter4FirstDriver(it) } }
        getBinding().quarter4View.secondDriverContainer.setOnClickListener { r?.let { openQuarter4SecondDriver(it) } }

        val time1 = driver1?.time
        val delay2 = driver2?.delay
        getBinding().quarter4View.tvFirstDriverTime.text = if (time1 != null && time1 != "0.000") time1.toString() else " - "
        getBinding().quarter4View.tvSecondDriverDelay.text = if (delay2 != null && delay2 != "0.000") "+${delay2}" else " - "
    }

    private fun openQuarter4FirstDriver(r: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(r.first.result?.driverName ?: "")

    private fun openQuarter4SecondDriver(r: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(r.second.result?.driverName ?: "")

    /**
     * Returns null when the fragment has no context or the divider drawable cannot be loaded, and
     * callers then skip the decoration. Each call builds a new instance, so every list gets its
     * own decoration.
     */
    private fun createDividerDecoration(): DividerItemDecoration? {
        val context = context ?: return null
        val drawable = ContextCompat.getDrawable(
            context,
            R.drawable.list_divider
        ) ?: return null

        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(drawable)
        }
    }

    /**
     * Runs once per view creation. The RecyclerViews are new each time, so each gets one divider,
     * while the same fragment-level adapters are reattached and their mode is set again.
     */
    private fun setupRecyclerViews() {

        // GROUP A
        val groupARecycler = getBinding().rvGroupA
        groupARecycler.layoutManager = LinearLayoutManager(activity)
        groupARecycler.adapter = groupAAdapter
        // The group lists and the qualification-final list differ only in the mode set on their
        // adapter.
        groupAAdapter.setGroupMode()
        createDividerDecoration()?.let { groupARecycler.addItemDecoration(it) }

        // GROUP B
        val groupBRecycler = getBinding().rvGroupB
        groupBRecycler.layoutManager = LinearLayoutManager(activity)
        groupBRecycler.adapter = groupBAdapter
        groupBAdapter.setGroupMode()
        createDividerDecoration()?.let { groupBRecycler.addItemDecoration(it) }

        // QUALI FINAL
        val qualiFinalRecycler = getBinding().rvQualiFinal
        qualiFinalRecycler.layoutManager = LinearLayoutManager(activity)
        qualiFinalRecycler.adapter = qualiFinalAdapter
        qualiFinalAdapter.setFinalMode()
        createDividerDecoration()?.let { qualiFinalRecycler.addItemDecoration(it) }
    }

    // ===== FINAL =====
    private fun bindFinalPhoto(photoModel: Pair<String?, String?>?) {
        // Final card photo, with the same skip-blank and parseColor rules as the other cards.
        photoModel?.first?.takeIf { it.isNotBlank() }?.let { getBinding().finalView.ivDriverPhoto.loadImage(it) }
        photoModel?.second?.takeIf { it.isNotBlank() }?.let { getBinding().finalView.driverPhotoBackground.setBackgroundColor(Color.parseColor(it)) }
    }

    private fun bindFinalName(name: String?) {
        // A null title shows empty text.
        getBinding().finalView.tvSessionName.text = name
    }

    /**
     * Like the semi and quarter binders, it always shows the card, writes the placeholder for a
     * missing or "0.000" value, and prefixes the delay with a plus.
     */
    private fun bindFinalResults(resultsModel: Pair<RaceResultItem, RaceResultItem>?) {
        getBinding().finalView.root.visibility = View.VISIBLE
        val driver1 = resultsModel?.first?.result
        val driver2 = resultsModel?.second?.result

        getBinding().finalView.tvFirstDriverFirstName.text = driver1?.firstName
        getBinding().finalView.tvSecondDriverFirstName.text = driver2?.firstName
        getBinding().finalView.tvFirstDriverLastName.text = driver1?.lastName
        getBinding().finalView.tvSecondDriverLastName.text = driver2?.lastName

        getBinding().finalView.firstDriverContainer.setOnClickListener { resultsModel?.let { openFinalFirstDriver(it) } }
        getBinding().finalView.secondDriverContainer.setOnClickListener { resultsModel?.let { openFinalSecondDriver(it) } }

        val time1 = driver1?.time
        val delay2 = driver2?.delay
        getBinding().finalView.tvFirstDriverTime.text = if (time1 != null && time1 != "0.000") time1.toString() else " - "
        getBinding().finalView.tvSecondDriverDelay.text = if (delay2 != null && delay2 != "0.000") "+${delay2}" else " - "
    }

    /**
     * Same empty-name fallback as the other card openers.
     */
    private fun openFinalFirstDriver(resultsModel: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(resultsModel.first.result?.driverName ?: "")

    private fun openFinalSecondDriver(resultsModel: Pair<RaceResultItem, RaceResultItem>) =
        openDriverPage(resultsModel.second.result?.driverName ?: "")

    // ===== QUALI FINAL =====
    private fun bindQualiFinalPhoto(photoModel: Pair<String?, String?>?) {
        // Writes the qualification-final winner's image and background outside any card, with the
        // same skip-blank and parseColor rules.
        photoModel?.first?.takeIf { it.isNotBlank() }?.let { getBinding().ivQualiFinalWinner.loadImage(it) }
        photoModel?.second?.takeIf { it.isNotBlank() }?.let { getBinding().qualiFinalWinnerBackground.setBackgroundColor(Color.parseColor(it)) }
    }

    private fun submitQualiFinalList(list: List<RaceResultItem>) {
        // Each emission's whole list goes to the adapter.
        qualiFinalAdapter.setItems(list)
    }

    /**
     * Registers one observer per view-model stream, all owned by viewLifecycleOwner. The view
     * lifecycle is destroyed before onDestroyView runs, so no observer fires once binding is null.
     * Some streams use observe and others the observeData extension, both with the same owner.
     */
    private fun subscribeForData() {
        // Final section
        viewModel.getQualiFinalWinnerPhoto().observe(viewLifecycleOwner) { bindQualiFinalPhoto(it) }
        viewModel.getQualiFinalResults().observe(viewLifecycleOwner) { submitQualiFinalList(it) }

        viewModel.getFinalPhoto().observe(viewLifecycleOwner) { bindFinalPhoto(it) }
        viewModel.getFinalTitle().observe(viewLifecycleOwner) { bindFinalName(it) }
        viewModel.getFinalResults().observe(viewLifecycleOwner) { bindFinalResults(it) }

        // Semi 1
        viewModel.getSemi1Photo().observe(viewLifecycleOwner) { bindSemi1Photo(it) }
        // Session titles are written inline rather than through a bind method, here for the Semi 1
        // card.
        viewModel.getSemi1Title().observeData(viewLifecycleOwner) {
            getBinding().semi1View.tvSessionName.text = it
        }
        viewModel.getSemi1Results().observe(viewLifecycleOwner) { bindSemi1Results(it) }

        // Semi 2
        viewModel.getSemi2Photo().observe(viewLifecycleOwner) { bindSemi2Photo(it) }
        viewModel.getSemi2Title().observeData(viewLifecycleOwner) {
            getBinding().semi2View.tvSessionName.text = it

        }
        viewModel.getSemi2Results().observe(viewLifecycleOwner) { bindSemi2Results(it) }

        // Quarter 1
        viewModel.getQuarter1Photo().observe(viewLifecycleOwner) { bindQuarter1Photo(it) }
        viewModel.getQuarter1Title().observeData(viewLifecycleOwner) {
            getBinding().quarter1View.tvSessionName.text = it

        }
        viewModel.getQuarter1Results().observe(viewLifecycleOwner) { bindQuarter1Results(it) }

        // Quarter 2
        viewModel.getQuarter2Photo().observe(viewLifecycleOwner) { bindQuarter2Photo(it) }
        viewModel.getQuarter2Title().observeData(viewLifecycleOwner) {
            getBinding().quarter2View.tvSessionName.text = it

        }
        viewModel.getQuarter2Results().observe(viewLifecycleOwner) { bindQuarter2Results(it) }

        // Quarter 3
        viewModel.getQuarter3Photo().observe(viewLifecycleOwner) { bindQuarter3Photo(it) }
        viewModel.getQuarter3Title().observeData(viewLifecycleOwner) {
            getBinding().quarter3View.tvSessionName.text = it

        }
        viewModel.getQuarter3Results().observe(viewLifecycleOwner) { bindQuarter3Results(it) }

        // Quarter 4
        viewModel.getQuarter4Photo().observe(viewLifecycleOwner) { bindQuarter4Photo(it) }
        viewModel.getQuarter4Title().observeData(viewLifecycleOwner) {
            getBinding().quarter4View.tvSessionName.text = it

        }
        viewModel.getQuarter4Results().observe(viewLifecycleOwner) { bindQuarter4Results(it) }

        // A Group A emission shows groupsContainer only in the group stage. Otherwise its
        // visibility is left to the status handlers and stage toggles.
        viewModel.getGroupAResults().observeData(viewLifecycleOwner) { list ->
            // Show Group A
            if (viewModel.getRaceStatus().value == RaceStatus.STATE_GROUP) {
                getBinding().groupsContainer.visibility = View.VISIBLE
            }
            // groupAContainer is shown on every emission, whatever the race status.
            getBinding().groupAContainer.visibility = View.VISIBLE

            // The whole emitted list is handed to the adapter each time.
            groupAAdapter.setItems(list) }

        // Same as Group A: an emission shows groupsContainer only in the group stage.
        viewModel.getGroupBResults().observeData(viewLifecycleOwner) {
            // Show Group B
            if (viewModel.getRaceStatus().value == RaceStatus.STATE_GROUP) {
                getBinding().groupsContainer.visibility = View.VISIBLE
            }
            // groupBContainer likewise is shown on every emission.
            getBinding().groupBContainer.visibility = View.VISIBLE

            groupBAdapter.setItems(it) }

        // The race winner photo follows the card rules: null or blank parts are skipped, and the
        // color goes through Color.parseColor.
        viewModel.getRaceWinnerPhoto().observeData(viewLifecycleOwner) {
            it?.first?.takeIf { url -> url.isNotBlank() }?.let { url ->
                getBinding().ivRaceWinner.loadImage(url)
            }
            it?.second?.takeIf { color -> color.isNotBlank() }?.let { color ->
                getBinding().raceWinnerBackground.setBackgroundColor(Color.parseColor(color))
            }
        }

        // The second winner slot follows the same rules on its own image and background.
        viewModel.getRaceWinner2Photo().observeData(viewLifecycleOwner) {
            it?.first?.takeIf { url -> url.isNotBlank() }?.let { url ->
                getBinding().ivRaceWinner2.loadImage(url)
            }
            it?.second?.takeIf { color -> color.isNotBlank() }?.let { color ->
                getBinding().raceWinner2Background.setBackgroundColor(Color.parseColor(color))
            }
        }

        // Any emission, whatever its value, shows the stub, hides the loader and shows the generic
        // error, matching the fetch-failure states.
        viewModel.getSessionError().observeData(viewLifecycleOwner) {
            getBinding().hideStub.isVisible = true
            getBinding().loadingView.hide()
            getBinding().qualificationsError.showUnexpectedError()
        }
    }

    /**
     * Maps each DataState to the visibility of the loader, the error and the stub. hideStub is set
     * by the error states and cleared only by FETCHED, so it stays shown through a later
     * FETCHING_IN_PROGRESS.
     */
    private fun observeDataState() {
        viewModel.getDataState().observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                // Hides the error so a retry starts from a clean loader, but leaves hideStub as
                // the previous state set it.
                DataState.FETCHING_IN_PROGRESS -> {
                    getBinding().loadingView.show()
                    getBinding().qualificationsError.hide()
                }

                // Unlike the other error states, this one does not show hideStub. It is the only
                // place onTryAgain is assigned, so that handler stays on the error view through
                // later states. If the host is not a HomeActivity, the as? cast gives null and a
                // retry does nothing.
                DataState.SEASON_NOT_ACTIVE -> {
                    getBinding().loadingView.hide()
                    getBinding().qualificationsError.showUnexpectedError()
                    // Trying again opens the news page
                    getBinding().qualificationsError.onTryAgain = {
                        val act = activity as? HomeActivity
                        act?.showNews()
                    }
                }

                DataState.CONNECTION_ERROR -> {
                    getBinding().hideStub.isVisible = true
                    getBinding().loadingView.hide()
                    getBinding().qualificationsError.showUnexpectedError()
                }

                DataState.FETCHING_ERROR -> {
                    getBinding().hideStub.isVisible = true
                    getBinding().loadingView.hide()
                    getBinding().qualificationsError.showUnexpectedError()
                }

                // Only FETCHED clears hideStub. DataState values not listed fall into the empty
                // else branch and change nothing.
                DataState.FETCHED -> {
                    getBinding().loadingView.hide()
                    getBinding().qualificationsError.hide()
                    getBinding().hideStub.isVisible = false
                }

                else -> {}
            }
        }
    }

    /**
     * Forwards each translations emission to the error view. loadTranslations is started at the
     * end of onViewCreated, after this observer exists.
     */
    override fun observeTranslations() {
        translationsViewModel.getTranslations().observe(viewLifecycleOwner) {
            getBinding().qualificationsError.setTranslations(it)
        }
    }

    /**
     * The final, semi and quarter titles are written twice: into the stage sections, and into the
     * header cards that the previous-sessions toggles reveal.
     */
    private fun bindStaticText() {
        getBinding().tvFinalTitle.text = getString(R.string.race_final)
        getBinding().tvFinalSubtitle.text = getString(R.string.race_final_sub)
        getBinding().tvSemiTitle.text = getString(R.string.race_semi)
        getBinding().tvSemiSubtitle.text = getString(R.string.race_semi_sub)
        getBinding().tvQuarterTitle.text = getString(R.string.race_quarter)
        getBinding().tvQuarterSubtitle.text = getString(R.string.race_quarter_sub)
        getBinding().qualifyingRulesBanner.tvDate.text = "28 Jan 22"
        getBinding().qualifyingRulesBanner.ivBanner.setImageResource(R.drawable.qualifyinglinkbanner)
        getBinding().qualifyingRulesBanner.tvTitle.text = "Series 8 qualifying rules explained"

        // A banner tap opens the rules page in an external app.
        getBinding().qualifyingRulesBanner.root.setOnClickListener { openQualifyingRules(it) }

        getBinding().finalHeader.tvTitle.text = getString(R.string.race_final)
        getBinding().finalHeader.tvSubtitle.text = getString(R.string.race_final_sub)

        getBinding().semiHeader.tvTitle.text = getString(R.string.race_semi)
        getBinding().semiHeader.tvSubtitle.text = getString(R.string.race_semi_sub)

        getBinding().quarterHeader.tvTitle.text = getString(R.string.race_quarter)
        getBinding().quarterHeader.tvSubtitle.text = getString(R.string.race_quarter_sub)
    }
    /**
     * Builds an ACTION_VIEW intent for a fixed web address. startActivity throws
     * ActivityNotFoundException if no installed app can handle it.
     */
    private fun openQualifyingRules(it: View) {
        val browserIntent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.racing-series.example/en/news/2021/october/new-qualifying-format?app=true")
            )
        startActivity(browserIntent)
    }

    /**
     * Injection runs right after super.onAttach, before any view exists, so both view models are
     * set by the time onViewCreated uses them. The cast throws ClassCastException if the
     * application is another class.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    /**
     * Returns the same layout that onCreateView inflates through view binding.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_race_qualification_new
    }

    /**
     * Inflates without attaching to container, since the fragment manager adds the root itself,
     * and keeps the binding for getBinding().
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRaceQualificationNewBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * The adapters are detached while binding is still set, so each RecyclerView unregisters from
     * the fragment-level adapter before the view is dropped. binding is cleared last, and
     * getBinding() throws from then on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getBinding().rvGroupA.adapter = null
        getBinding().rvGroupB.adapter = null
        getBinding().rvQualiFinal.adapter = null
        binding = null
    }

    override fun initViews() {

    }

    /**
     * The order matters here. Static text and lists are prepared first, then every observer is
     * registered, and only then do the translation and data loads start. The session type is set
     * to QUALIFICATION before the driver and result loads.
     */
    override fun onViewCreated() {
        bindStaticText()
        setupRecyclerViews()
        observeRaceStatus()
        subscribeForData()
        observeTranslations()
        observeDataState()
        translationsViewModel.loadTranslations()
        viewModel.setSessionType(RaceSessionType.QUALIFICATION)
        viewModel.loadDrivers()
        viewModel.loadResults()
    }
}
