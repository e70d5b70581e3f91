/*
 * Shows the championship partners as a list of views built in code rather than through an adapter.
 * The view model publishes a fetch state and a partner list, and both are observed against the
 * view's lifecycle. The state toggles the content, spinner and error view, while each new list
 * rebuilds the rows: large partners first, then medium and small partners grouped into horizontal
 * rows. Translations arrive separately and fill the error texts and the `sponsor` title sent along
 * when a partner is tapped.
 */
package com.calvodex.formulae.features.championship.whatsformulae.partners

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.domain.models.Partner
import com.calvodex.domain.models.PartnerType
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.common.ui.utils.dimen
import extensions.orderByType
import javax.inject.Inject
import com.calvodex.data.logging.Logger
import partners.PartnerClickListener
import partners.PartnerItemView
import partners.PartnersViewModel
import com.calvodex.formulae.common.ui.base.TranslationsViewModel

/**
 * The partners view.
 */
class PartnersFragment : BaseFragment() {
    /**
     * Each of these getters calls findViewById on requireView at every access, so they work only
     * while the fragment's view exists and throw otherwise.
     */
    private val partnersContent get() = requireView().findViewById<android.view.View>(R.id.partnersContent)
    private val partnersErrorView get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.ErrorView>(R.id.partnersErrorView)
    private val partnersList get() = requireView().findViewById<android.widget.LinearLayout>(R.id.partnersList)
    private val partnersLoadingIndicator get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.partnersLoadingIndicator)


    /**
     * OPEN_SPONSOR is the intent action given to HomeActivity when a partner is tapped.
     */
    companion object {
        /**
         * Home action used for opening a sponsor.
         */
        const val OPEN_SPONSOR = "OPEN_SPONSOR"
    }

    /** View model for partners retrieval */
    @Inject
    lateinit var viewModel: PartnersViewModel
    /** Translations view model */
    @Inject
    lateinit var translationsViewModel: TranslationsViewModel
    /** Sponsor title */
    var sponsor: String = ""

    override fun getScreenName(): String {
        return Analytics.Screen.CHAMPIONSHIP_WHAT_IS_FORMULAE_PARTNERS.key
    }

    /**
     * The translations observer is tied to the fragment itself, not to the view lifecycle, and
     * hands each map to showErrors.
     */
    override fun loadTranslations() {
        translationsViewModel.fetchTranslations()
        translationsViewModel.translations.observe(this) { translations ->
            showErrors(translations)
        }
    }

    override fun setupViews() {
        // Starts a fetch as soon as the views are set up, and the error view's try-again button
        // repeats the same call.
        viewModel.retry()
        partnersErrorView.setOnTryAgain { viewModel.retry() }
    }

    /**
     * Injection must happen here, before any lateinit view model is read; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication)
                .appComponent
                .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_partners

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are registered before loadData runs.
        observeViewState()
        observePartners()

        loadData()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            applyViewState(state)
        }
    }

    /**
     * Each known state shows exactly one of content, spinner or error view, and a null state is
     * ignored.
     */
    private fun applyViewState(state: DataState?) {
        state?.let {
            when (state) {
                DataState.FETCHED -> {
                    partnersContent.visibility = View.VISIBLE
                    partnersLoadingIndicator.stopSpinning()
                    partnersErrorView.hide()
                }
                DataState.FETCHING_IN_PROGRESS -> {
                    partnersContent.visibility = View.GONE
                    partnersLoadingIndicator.startSpinning()
                    partnersErrorView.hide()
                }
                DataState.FETCHING_ERROR -> {
                    partnersContent.visibility = View.GONE
                    partnersLoadingIndicator.stopSpinning()
                    partnersErrorView.showUnexpectedError()
                }
                DataState.CONNECTION_ERROR -> {
                    partnersContent.visibility = View.GONE
                    partnersLoadingIndicator.stopSpinning()
                    partnersErrorView.showNetworkError()
                }
                else -> {
                    // Any other state is only logged, and the views keep their previous
                    // visibility.
                    Logger.log("Unexpected state received")
                }
            }
        }
    }

    private fun observePartners() {
        viewModel.partners.observe(viewLifecycleOwner) { partners ->
            renderPartners(partners)
        }
    }

    /**
     * A null or empty list, or a detached fragment, returns before removeAllViews, so the last
     * rendered partners stay on screen; otherwise the list is cleared first so repeated emissions
     * don't stack duplicates.
     */
    private fun renderPartners(partners: List<Partner>?) {
        val ctx = context
        if (partners.isNullOrEmpty() || ctx == null) return

        partnersList.removeAllViews()

        // Add large partners
        val largePartners = partners.orderByType(PartnerType.LARGE)
        // Large partners get no row wrapper, and each one is added straight to the list as its own
        // entry.
        if (largePartners.isNotEmpty()) {
            largePartners.forEach { partner ->
                partnersList.addView(createPartnerItem(ctx, partner))
            }
        }

        // Add medium partner rows
        val mediumPartners = partners.orderByType(PartnerType.MEDIUM)
        addPartnerRows(ctx, mediumPartners, PartnerType.MEDIUM.itemsInRow)

        // Add small partner rows
        val smallPartners = partners.orderByType(PartnerType.SMALL)
        addPartnerRows(ctx, smallPartners, PartnerType.SMALL.itemsInRow)
    }

    /**
     * Fills a row and adds it to the list once it holds itemsInRow items. For example, with 3 per
     * row and 7 partners, rows close after indices 2 and 5, and index 6 is left in a partial row
     * that is handled below. itemsInRow must be positive, because zero makes the modulo throw
     * ArithmeticException.
     */
    private fun addPartnerRows(ctx: Context, partners: List<Partner>, itemsInRow: Int) {
        if (partners.isNotEmpty()) {
            var partnerRow = createPartnerRow(ctx)
            partners.forEachIndexed { i, partner ->
                partnerRow.addView(createPartnerItem(ctx, partner))

                // Row is full
                if ((i + 1) % itemsInRow == 0) {
                    partnersList.addView(partnerRow)
                    partnerRow = createPartnerRow(ctx)
                }
            }

            // Only a partial last row reaches this point non-empty, and only that row gets 1px
            // dividers at both ends; full rows show only the row's middle dividers. After the
            // insert at 0, childCount is the index just past the last item.
            if (partnerRow.childCount != 0) {
                // Divider at the start of the row
                partnerRow.addView(createDivider(ctx), 0)
                // Divider at the end of the row
                partnerRow.addView(createDivider(ctx), partnerRow.childCount)
                partnersList.addView(partnerRow)
            }
        }
    }

    /**
     * Builds a divider 1 pixel wide and as tall as its row, with a color resource as its
     * background.
     */
    private fun createDivider(ctx: Context): View {
        val v = View(ctx)
        v.layoutParams = ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
        v.background = ContextCompat.getDrawable(ctx, R.color.grey_background)
        return v
    }

    /**
     * SHOW_DIVIDER_MIDDLE draws the drawable only between children, and every row has the fixed
     * height item_height_medium.
     */
    private fun createPartnerRow(ctx: Context): LinearLayout {
        val partnerRow = LinearLayout(ctx)
        partnerRow.orientation = LinearLayout.HORIZONTAL
        partnerRow.dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.list_divider_horizontal)
        partnerRow.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        partnerRow.gravity = Gravity.CENTER
        partnerRow.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ctx.dimen(R.dimen.item_height_medium))
        return partnerRow
    }

    private fun createPartnerItem(ctx: Context, partner: Partner): View {
        // The root view's width is passed as fragmentWidth, or 0 when there is no view.
        val partnerView = PartnerItemView(ctx, partner = partner, fragmentWidth = view?.width ?: 0,
                listener = object : PartnerClickListener {
                    override fun onPartnerClick(partner: Partner) {
                        // Tracks the tap, then opens HomeActivity with the partner's site URL and
                        // the current `sponsor` value, which stays an empty string if translations
                        // haven't arrived yet.
                        Analytics(requireActivity()).trackPartnerView(partner)

                        startActivity(Intent(requireContext(), HomeActivity::class.java).apply {
                            action = OPEN_SPONSOR
                            putExtra("URL", partner.siteUrl)
                            putExtra("SPONSOR", sponsor)
                        })
                    }
                })
        return partnerView
    }

    private fun showErrors(errors: Map<String, String>?) {
        if (errors == null) return

        partnersErrorView.setTranslations(errors)
        // The "partners" translation becomes the sponsor title, and the app name is used when that
        // key is missing.
        sponsor = errors.getOrElse("partners") { getString(R.string.app_name) }
    }
}
