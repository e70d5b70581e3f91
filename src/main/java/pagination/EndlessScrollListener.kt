package pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within [visibleThreshold] rows of its end; asks
 * again only once the list has grown (or was reset to fewer rows).
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var previousTotal = 0
    private var waitingForPage = true

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (total < previousTotal) {
            currentPage = 0
            previousTotal = total
            waitingForPage = total == 0
        }
        if (waitingForPage && total > previousTotal) {
            waitingForPage = false
            previousTotal = total
        }
        if (!waitingForPage && lastVisible + visibleThreshold >= total) {
            currentPage++
            onLoadMore(currentPage, total, recyclerView)
            waitingForPage = true
        }
    }
}
