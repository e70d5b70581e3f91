/*
 * Pages a news tab's articles or media and lists the news rows. Setting a tab loads page 0, and
 * later pages load on request. Each page is published with its number, so the screen can replace
 * the list on 0 and append otherwise; NewsAdapter's setItems and addItems match those two cases.
 * page is the last page received and pendingPage the last one asked for, which retry repeats.
 */
package n7

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.News
import com.calvodex.domain.models.NewsArticle
import com.calvodex.domain.usecases.GetNewsUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.features.news.NewsViewModel
import io.reactivex.functions.Consumer
import java.io.IOException

/**
 * One news tab's pages (articles or media): the first page, then the next ones as the list is
 * scrolled; each page comes with its number (0 replaces the list, later ones are appended).
 */
class ContentViewModel(private val getNewsUseCase: GetNewsUseCase) : BaseViewModel() {

    private val fetchingState = MutableLiveData<DataState>()
    val newsPage = MutableLiveData<Pair<News, Int>>()
    private var tab = NewsViewModel.NewsTab.NEWS
    private var page = 0
    /**
     * This is the page most recently requested, so that retry repeats a failed request and not the
     * last page that succeeded.
     */
    private var pendingPage = 0
    private var lastPage = false

    fun fetchingState(): LiveData<DataState> = fetchingState
    fun news(): LiveData<Pair<News, Int>> = newsPage

    fun setTab(tab: NewsViewModel.NewsTab) {
        this.tab = tab
        load(0)
    }

    fun retry() = load(pendingPage)

    fun loadNextPage() {
        // No request is made once the last page has arrived, or while a request is running.
        if (!lastPage && fetchingState.value != DataState.FETCHING_IN_PROGRESS) load(page + 1)
    }

    private fun load(page: Int) {
        pendingPage = page
        fetchingState.value = DataState.FETCHING_IN_PROGRESS
        val onFetched = Consumer<News> { news ->
            this.page = page
            // For example, skip 20 plus 10 articles against a total of 30 marks the last page.
            lastPage = news.skip + news.articles.size >= news.totalCount
            newsPage.value = news to page
            fetchingState.value = DataState.FETCHED
        }
        val onNoContent = Consumer<Unit> {
            lastPage = true
            // No content on page 0 means the season is not active; on a later page it just ends
            // the list.
            fetchingState.value = if (page == 0) DataState.SEASON_NOT_ACTIVE else DataState.FETCHED
        }
        val onError = Consumer<Throwable> {
            fetchingState.value = if (it is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
        }
        disposables.add(
            if (tab == NewsViewModel.NewsTab.NEWS) getNewsUseCase.subscribeArticles(onFetched, onNoContent, onError, page)
            else getNewsUseCase.subscribeMedia(onFetched, onNoContent, onError, page)
        )
    }
}

/** The news rows (title and date); a tap opens the article. */
class NewsAdapter(private val onClick: (NewsArticle) -> Unit) : RecyclerView.Adapter<NewsAdapter.Holder>() {

    private val items = ArrayList<NewsArticle>()

    fun setItems(articles: List<NewsArticle>) {
        items.clear()
        items.addAll(articles)
        notifyDataSetChanged()
    }

    fun addItems(articles: MutableList<NewsArticle>) {
        // Inserting from the old size keeps the rows already shown bound as they are.
        val start = items.size
        items.addAll(articles)
        notifyItemRangeInserted(start, articles.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = items[position]
        holder.title.text = article.title
        holder.title.setOnClickListener { onClick(article) }
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)
}
