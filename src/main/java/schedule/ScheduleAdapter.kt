package schedule

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.TimezoneLogic
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.inflate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * The rows of a schedule list (headers and events). A tap on an event reports it with its row's
 * progress view; the favourite box reports the new favourite state (when favourites are enabled).
 */
class ScheduleAdapter(
    private val onFavouriteChange: (Event, Boolean) -> Unit,
    private val onEventClick: (Event, View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val entries = ArrayList<ScheduleEntry>()
    private var favouritesEnabled = true

    fun setItems(items: List<ScheduleEntry>) {
        entries.clear()
        entries.addAll(items)
        notifyDataSetChanged()
    }

    /** Events without headers (each in race time). */
    fun setEvents(events: List<Event>) =
        setItems(events.map { ScheduleEntry.eventEntry(it, TimezoneLogic(0, true, false)) })

    fun setFavouritesEnabled(enabled: Boolean) {
        favouritesEnabled = enabled
        notifyDataSetChanged()
    }

    /** Marks the event as a favourite and redraws its row. */
    fun setFavourite(eventId: String) {
        entries.forEachIndexed { i, entry ->
            if (entry.event?.id == eventId) {
                entry.event.isFavourite = true
                notifyItemChanged(i)
            }
        }
    }

    /** Redraws the rows of the event (its data changed elsewhere). */
    fun updateEvent(eventId: String) {
        entries.forEachIndexed { i, entry -> if (entry.event?.id == eventId) notifyItemChanged(i) }
    }

    fun onEventChanged(eventId: String) = updateEvent(eventId)

    /** Lets rows be laid out again from scratch (after the screen comes back). */
    fun releaseLayouter() = notifyDataSetChanged()

    /** The position of the first event that has not ended yet (null when all have). */
    fun scrollPosition(): Int? {
        val now = LocalDateTime.now(ZoneOffset.UTC)
        return entries.indexOfFirst { it.event?.dateEnd?.isAfter(now) == true }.takeIf { it >= 0 }
    }

    fun getScrollPosition(): Int? = scrollPosition()

    override fun getItemCount() = entries.size

    override fun getItemViewType(position: Int) = entries[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ScheduleEntry.TYPE_EVENT) EventHolder(parent.inflate(R.layout.item_schedule_event))
        else HeaderHolder(parent.inflate(R.layout.item_schedule_header))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = entries[position]
        when (holder) {
            is EventHolder -> holder.bind(entry)
            is HeaderHolder -> holder.bind(entry)
        }
    }

    private class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.scheduleHeaderTitle)

        fun bind(entry: ScheduleEntry) {
            title.text = entry.zoneType?.itemName ?: entry.displayTime?.format(HEADER_FORMAT).orEmpty()
        }
    }

    private inner class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val time: TextView = view.findViewById(R.id.scheduleEventTime)
        private val title: TextView = view.findViewById(R.id.scheduleEventTitle)
        private val subtitle: TextView = view.findViewById(R.id.scheduleEventSubtitle)
        private val progress: View = view.findViewById(R.id.scheduleEventProgress)
        private val favourite: CheckBox = view.findViewById(R.id.scheduleEventFavourite)

        fun bind(entry: ScheduleEntry) {
            val event = entry.event ?: return
            time.text = entry.displayTime?.format(TIME_FORMAT).orEmpty()
            title.text = event.title
            subtitle.text = event.subTitle.orEmpty()
            favourite.setOnCheckedChangeListener(null)
            favourite.isChecked = event.isFavourite
            favourite.visibility = if (favouritesEnabled) View.VISIBLE else View.GONE
            favourite.setOnCheckedChangeListener { _, checked ->
                event.isFavourite = checked
                onFavouriteChange(event, checked)
            }
            itemView.setOnClickListener { onEventClick(event, progress) }
        }
    }

    private companion object {
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val HEADER_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM, HH:00")
    }
}
