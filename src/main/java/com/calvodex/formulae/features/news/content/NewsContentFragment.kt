/*
 * Shows one tab of a paginated news list in a RecyclerView and keeps the loading spinner and error
 * view in step with the fetch state. newInstance puts the tab in the fragment arguments, and it is
 * handed to ContentViewModel once the view exists. Two observers then drive the screen: one maps
 * DataState to what is visible, the other fills NewsAdapter. Scrolling near the end asks the view
 * model for the next page, and an emission with a nonzero marker is appended rather than replacing
 * the list. Tapping an article logs it and reopens HomeActivity with the article attached.
 */
package com.calvodex.formulae.features.news.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b6.BaseContentFragment
import com.calvodex.domain.models.NewsArticle
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.news.NewsViewModel
import pagination.EndlessScrollListener
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import n7.ContentViewModel
import n7.NewsAdapter
import com.calvodex.formulae.common.ui.utils.translate
import com.calvodex.formulae.common.ui.utils.observe

class NewsContentFragment : BaseContentFragment() {
    /**
     * Each of these accessors runs findViewById on every read and goes through requireView, which
     * throws when the view is not yet created or already destroyed, so they work only between
     * onViewCreated and onDestroyView.
     */
    private val error_view get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.ErrorView>(R.id.error_view)
    private val newsAndMediaRecycler get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.newsAndMediaRecycler)
    private val reload_spn get() = requireView().findViewById<com.calvodex.formulae.common.ui.views.LoadingIndicator>(R.id.reload_spn)


    /**
     * These lateinit view models are never assigned in this class; the injection in onAttach has
     * to fill them before onViewCreated touches contentViewModel.
     */
    lateinit var translationsViewModel: TranslationsViewModel
    lateinit var contentViewModel: ContentViewModel
    lateinit var parenNewsViewModel: NewsViewModel

    override fun getLayoutId(): Int = R.layout.fragment_news_content

    /**
     * Created once per fragment instance, so it outlives each view, which is why onDestroyView
     * detaches it; item taps go to openItemDetails.
     */
    private val newsAdapter = NewsAdapter(::openItemDetails)
    /**
     * Assigned in setupViews; setupLoadMoreListener reads it, so it has to run after that
     * assignment.
     */
    private lateinit var recyclerLayoutManager: LinearLayoutManager

    /**
     * Filled by the translations observer; each stays empty until the first translation emission.
     */
    private var newsTitle: String = ""
    private var mediaTitle: String = ""
    private var shareTitle: String = ""

    companion object {
        /**
         * Stores the tab as a Serializable under "tab_type", the key onViewCreated reads back.
         */
        fun newInstance(type: NewsViewModel.NewsTab): NewsContentFragment {
            val fragment = NewsContentFragment()
            val args = Bundle()
            args.putSerializable("tab_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getSerializable("tab_type") as? NewsViewModel.NewsTab)
            ?.let(contentViewModel::setTab)

        // Observers are registered only after the tab has been passed to setTab; a missing
        // argument, or one that is not a NewsTab, skips setTab.
        observeFetchingStateNews()
        observeNews()
    }

    private fun observeFetchingStateNews() {
        observe(contentViewModel.fetchingState(), viewLifecycleOwner)
        { state ->
            updateViewState(state)
        }
    }

    private fun observeNews() {
        // Each emission destructures into the page data and a marker. A nonzero marker appends the
        // articles to what the adapter already holds. Zero replaces the list and reattaches the
        // adapter, so the RecyclerView drops its recycled views and rebinds from the start.
        observe(contentViewModel.news(), viewLifecycleOwner) { (news, state) ->
            if (state != 0) newsAdapter.addItems(news.articles.toMutableList())
            else {
                newsAdapter.setItems(news.articles)
                newsAndMediaRecycler.adapter = newsAdapter
            }
        }
    }

    private fun openItemDetails(article: NewsArticle) {
        context?.let {
            // Nothing happens when the fragment is detached and context is null. The article
            // travels under "NEWS" with the action "OPEN_NEWS", and the receiving activity has to
            // match both.
            Analytics(it).trackArticleClick(article)
            val intent = Intent(requireContext(), HomeActivity::class.java)
            intent.action = "OPEN_NEWS"
            intent.putExtra("NEWS", article)
            startActivity(intent)
        }
    }

    private fun setupLoadMoreListener() {
        newsAndMediaRecycler.addOnScrollListener(object : EndlessScrollListener(recyclerLayoutManager) {
            // The page and total supplied by the listener are ignored. loadNextPage takes no
            // arguments, so which page comes next is left to the view model.
            override fun onLoadMore(page: Int, total: Int, recyclerView: RecyclerView) {
                contentViewModel.loadNextPage()
            }
        })
    }

    /**
     * Only caches the translated news, media and share labels; the observer follows the view
     * lifecycle and reassigns them on each emission.
     */
    override fun setupTranslations() {
        observe(translationsViewModel.translations(), viewLifecycleOwner) { translationWords ->
            newsTitle = translate("news", translationWords)
            mediaTitle = translate("media", translationWords)
            shareTitle = translate("share", translationWords)
        }
    }

    override fun setupViews() {
        setTitle(false)
        // Translations are requested here, while setupTranslations only observes the result.
        translationsViewModel.fetchTranslations()
        // The layout manager must exist before setupLoadMoreListener, which hands it to
        // EndlessScrollListener.
        recyclerLayoutManager = LinearLayoutManager(activity)
        newsAndMediaRecycler.run {
            adapter = newsAdapter
            layoutManager = recyclerLayoutManager
        }
        setupLoadMoreListener()
        enableUpdateOnConnectionStateChanged()

        // Retry is delegated to the view model, and the resulting state change comes back through
        // updateViewState.
        error_view.onTryAgain = { contentViewModel.retry() }
    }

    override fun onDestroyView() {
        // Clearing the adapter before super lets the RecyclerView release the long-lived
        // newsAdapter, so it holds no link to the destroyed view hierarchy.
        newsAndMediaRecycler.adapter = null
        super.onDestroyView()
    }

    /**
     * Each handled state sets list visibility, spinner and error view together. Only an
     * in-progress fetch spins the indicator, and only the two error states show the error view.
     */
    private fun updateViewState(state: DataState) {
        when (state) {
            DataState.FETCHED -> {
                newsAndMediaRecycler.visibility = View.VISIBLE
                reload_spn.stopSpinning()
                error_view.hide()
            }

            DataState.FETCHING_IN_PROGRESS -> {
                newsAndMediaRecycler.visibility = View.GONE
                reload_spn.startSpinning()
                error_view.hide()
            }

            DataState.FETCHING_ERROR -> {
                newsAndMediaRecycler.visibility = View.GONE
                reload_spn.stopSpinning()
                error_view.showUnexpectedError()
            }

            DataState.CONNECTION_ERROR -> {
                newsAndMediaRecycler.visibility = View.GONE
                reload_spn.stopSpinning()
                error_view.showNetworkError()
            }

            // An inactive season still shows the list and signals the parent NewsViewModel through
            // notifyFilterSignal.
            DataState.SEASON_NOT_ACTIVE -> {
                newsAndMediaRecycler.visibility = View.VISIBLE
                parenNewsViewModel.notifyFilterSignal()
                error_view.hide()
                reload_spn.stopSpinning()
            }


            else -> {
                // NO-OP
            }
        }
    }

}
