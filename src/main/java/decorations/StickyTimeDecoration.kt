/*
 * On each draw pass over the list, finds the first child whose bottom lies below topOffset. It
 * then maps that child's adapter position to the entry list set through setEvents and writes that
 * entry's time and date into the header views. The header container is hidden when no child
 * qualifies or the entry has no time.
 */
package decorations

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.format.DateTimeFormatter
import schedule.ScheduleEntry

/**
 * Keeps a schedule's time and date column in view: while the list scrolls, the sticky header shows the
 * time and date of the first visible row ([topOffset] px below the top count as hidden).
 */
class StickyTimeDecoration(
    context: Context?,
    private val scrollableHeaderContainer: View,
    private val timeTextView: TextView,
    private val dateTextView: TextView,
    private val topOffset: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Must follow the adapter's order, since entries are indexed by adapter position. A stale or
     * shorter list hides the header for rows past its end.
     */
    private var entries: List<ScheduleEntry> = emptyList()

    fun setEvents(items: List<ScheduleEntry>) {
        entries = items
    }

    /**
     * Both aliases only replace the list. The header changes on the next draw pass.
     */
    fun updateItems(items: List<ScheduleEntry>) = setEvents(items)

    fun updateEvents(items: List<ScheduleEntry>) = setEvents(items)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Children are taken in index order. With topOffset 100, a row spanning 40 to 90 is
        // skipped and one spanning 90 to 200 is chosen.
        val first = (0 until parent.childCount).map { parent.getChildAt(it) }
            .firstOrNull { it.bottom > topOffset } ?: run {
            scrollableHeaderContainer.visibility = View.GONE
            return
        }
        // A child that is being removed reports NO_POSITION (-1). getOrNull then gives null, which
        // hides the header.
        val position = parent.getChildAdapterPosition(first)
        val time = entries.getOrNull(position)?.displayTime
        if (time == null) {
            scrollableHeaderContainer.visibility = View.GONE
            return
        }
        scrollableHeaderContainer.visibility = View.VISIBLE
        timeTextView.text = time.format(TIME_FORMAT)
        dateTextView.text = time.format(DATE_FORMAT)
    }

    private companion object {
        /**
         * HH:mm is 24-hour, e.g. 14:05. d MMM gives e.g. 7 Mar, using the default locale.
         */
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM")
    }
}
