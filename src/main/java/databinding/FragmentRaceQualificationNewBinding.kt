/*
 * Hand-written view binding for the qualification screen. bind casts the root to ScrollView, and
 * the constructor then looks up every property's view by id once, in declaration order. Nested
 * layouts (the rules banner, the stage headers and the duel cards) are found by their include ids
 * and handed to their own binding classes. inflate creates the layout without attaching it, then
 * adds it to the parent itself when asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.formulae.R

/** View binding of layout/fragment_race_qualification_new.xml (the build makes no bindings, so it is written out). */
class FragmentRaceQualificationNewBinding private constructor(val root: android.widget.ScrollView) {
    /**
     * findViewById returns null for an id missing from the layout. Because every property has a
     * non-null type, such a gap fails here, at construction, rather than on first use.
     */
    val loadingView: androidx.core.widget.ContentLoadingProgressBar = root.findViewById(R.id.loadingView)
    val qualificationsError: com.calvodex.formulae.common.ui.views.ErrorView = root.findViewById(R.id.qualificationsError)
    /**
     * The banner binding casts this view to FrameLayout, so the include id must resolve to a view
     * of that type.
     */
    val qualifyingRulesBanner: ViewQualifyingRulesBannerBinding = ViewQualifyingRulesBannerBinding.bind(root.findViewById(R.id.qualifyingRulesBanner))
    val finalContainer: android.widget.LinearLayout = root.findViewById(R.id.finalContainer)
    /**
     * Each header binding searches only under its own root. So the three headers can share the
     * tvTitle and tvSubtitle ids and still each return their own views.
     */
    val finalHeader: ViewQualificationHeaderBinding = ViewQualificationHeaderBinding.bind(root.findViewById(R.id.finalHeader))
    val tvFinalTitle: android.widget.TextView = root.findViewById(R.id.tvFinalTitle)
    val tvFinalSubtitle: android.widget.TextView = root.findViewById(R.id.tvFinalSubtitle)
    val qualiFinalWinnerBackground: android.view.View = root.findViewById(R.id.qualiFinalWinnerBackground)
    val ivQualiFinalWinner: android.widget.ImageView = root.findViewById(R.id.ivQualiFinalWinner)
    /**
     * The final, both semis and all four quarters bind the same duel layout, each under its own
     * include id. Each duel binding casts its root to LinearLayout.
     */
    val finalView: ViewQualificationDuelBinding = ViewQualificationDuelBinding.bind(root.findViewById(R.id.finalView))
    val rvQualiFinal: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.rvQualiFinal)
    val semisContainer: android.widget.LinearLayout = root.findViewById(R.id.semisContainer)
    val semiHeader: ViewQualificationHeaderBinding = ViewQualificationHeaderBinding.bind(root.findViewById(R.id.semiHeader))
    val tvSemiTitle: android.widget.TextView = root.findViewById(R.id.tvSemiTitle)
    val tvSemiSubtitle: android.widget.TextView = root.findViewById(R.id.tvSemiSubtitle)
    val semi1View: ViewQualificationDuelBinding = ViewQualificationDuelBinding.bind(root.findViewById(R.id.semi1View))
    val semi2View: ViewQualificationDuelBinding = ViewQualificationDuelBinding.bind(root.findViewById(R.id.semi2View))
    val quartersContainer: android.widget.LinearLayout = root.findViewById(R.id.quartersContainer)
    val quarterHeader: ViewQualificationHeaderBinding = ViewQualificationHeaderBinding.bind(root.findViewById(R.id.quarterHeader))
    val tvQuarterTitle: android.widget.TextView = root.findViewById(R.id.tvQuarterTitle)
    val tvQuarterSubtitle: android.widget.TextView = root.findViewById(R.id.tvQuarterSubtitle)
    val quarter1View: ViewQualificationDuelBinding = ViewQualificationDuelBinding.bind(root.findViewById(R.id.quarter1View))
    val quarter2View: ViewQualificationDuelBinding = ViewQualificationDuelBinding.bind(root.findViewById(R.id.quarter2View))
    val quarter3View: ViewQualificationDuelBinding = ViewQualificationDuelBinding.bind(root.findViewById(R.id.quarter3View))
    val quarter4View: ViewQualificationDuelBinding = ViewQualificationDuelBinding.bind(root.findViewById(R.id.quarter4View))
    val groupsContainer: android.widget.LinearLayout = root.findViewById(R.id.groupsContainer)
    val raceWinnerBackground: android.view.View = root.findViewById(R.id.raceWinnerBackground)
    val ivRaceWinner: android.widget.ImageView = root.findViewById(R.id.ivRaceWinner)
    val raceWinner2Background: android.view.View = root.findViewById(R.id.raceWinner2Background)
    val ivRaceWinner2: android.widget.ImageView = root.findViewById(R.id.ivRaceWinner2)
    val groupAContainer: android.widget.LinearLayout = root.findViewById(R.id.groupAContainer)
    val rvGroupA: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.rvGroupA)
    val groupBContainer: android.widget.LinearLayout = root.findViewById(R.id.groupBContainer)
    val rvGroupB: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.rvGroupB)
    val gridContainer: android.widget.LinearLayout = root.findViewById(R.id.gridContainer)
    val gridExpandButton: android.widget.LinearLayout = root.findViewById(R.id.gridExpandButton)
    val tvGridExpand: android.widget.TextView = root.findViewById(R.id.tvGridExpand)
    val ivGridExpand: android.widget.ImageView = root.findViewById(R.id.ivGridExpand)
    val hideStub: android.view.View = root.findViewById(R.id.hideStub)
    val previousSessionsButton: android.widget.LinearLayout = root.findViewById(R.id.previousSessionsButton)
    val tvPreviousSessions: android.widget.TextView = root.findViewById(R.id.tvPreviousSessions)
    val ivPreviousSessions: android.widget.ImageView = root.findViewById(R.id.ivPreviousSessions)
    val previousSessionsContainer: android.widget.LinearLayout = root.findViewById(R.id.previousSessionsContainer)

    companion object {
        // Throws ClassCastException unless the view is a ScrollView. Both inflate overloads end
        // here.
        fun bind(view: View): FragmentRaceQualificationNewBinding = FragmentRaceQualificationNewBinding(view as android.widget.ScrollView)
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentRaceQualificationNewBinding {
            // Inflating with attachToParent false returns the layout's own root, not the parent,
            // while the parent still supplies layout params. bind therefore always receives the
            // ScrollView.
            val view = inflater.inflate(R.layout.fragment_race_qualification_new, parent, false)
            // With a null parent, a request to attach is ignored without an error.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
        // With no parent, the root gets no parent layout params until it is added to a view.
        fun inflate(inflater: LayoutInflater): FragmentRaceQualificationNewBinding = inflate(inflater, null, false)
    }
}
