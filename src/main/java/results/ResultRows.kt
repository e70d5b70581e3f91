/*
 * Binds result rows from one shared row layout for two RecyclerView adapters. DriverClickAdapter
 * passes its points flag and a callback that receives the driver's name; ResultsAdapter binds with
 * the defaults and no callback. Each adapter keeps its own copy of the rows and redraws the whole
 * list on every change. A row without a result is drawn as the translated column titles.
 */
package results

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import com.calvodex.formulae.common.ui.utils.inflate

/** One results row: position, driver, time and points (or the column titles for a header). */
class ResultRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once per holder, so the layout inflated in create must contain all four ids.
     */
    private val position: TextView = view.findViewById(R.id.resultRowPosition)
    private val name: TextView = view.findViewById(R.id.resultRowName)
    private val time: TextView = view.findViewById(R.id.resultRowTime)
    private val points: TextView = view.findViewById(R.id.resultRowPoints)

    /**
     * A null result marks a header row; showPoints false blanks the points cell.
     */
    fun bind(item: RaceResultItem, showPoints: Boolean = true, onClick: ((String) -> Unit)? = null) {
        val result = item.result
        if (result == null) {
            // The header texts come from the item's translation map, looked up by fixed keys.
            position.text = TranslationUtils.translate("pos", item.translations)
            name.text = TranslationUtils.translate("driver", item.translations)
            time.text = TranslationUtils.translate("time", item.translations)
            points.text = TranslationUtils.translate("pts", item.translations)
            // Holders are reused, so a header has to drop a listener left over from an earlier
            // result row.
            itemView.setOnClickListener(null)
            return
        }
        position.text = result.position.toString()
        name.text = result.driverName
        time.text = result.timeForUI
        // When points are shown, a result with no points shows "-".
        points.text = if (showPoints) result.points?.toString() ?: "-" else ""
        // The wrapper hands the callback the driver's name rather than the view; a null onClick
        // sets a null listener, which removes any earlier one.
        itemView.setOnClickListener(onClick?.let { { _: View -> it(result.driverName) } })
    }

    companion object {
        fun create(parent: ViewGroup) = ResultRowHolder(parent.inflate(R.layout.item_result_row))
    }
}

/**
 * The results rows of a race or qualifying group; a tap on a row reports the driver's name. In group
 * or final mode the points column stays empty.
 */
class DriverClickAdapter(private val onDriverClick: (String) -> Unit) : RecyclerView.Adapter<ResultRowHolder>() {

    /**
     * Filled from the caller's list on setItems, so later changes to that list do not reach the
     * adapter.
     */
    private val items = ArrayList<RaceResultItem>()
    private var showPoints = true

    fun setItems(newItems: List<RaceResultItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() = setItems(emptyList())

    /**
     * Group mode and final mode both hide the points column, and nothing turns it back on for this
     * adapter.
     */
    fun setGroupMode() {
        showPoints = false
        notifyDataSetChanged()
    }

    fun setFinalMode() {
        showPoints = false
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultRowHolder.create(parent)

    /**
     * Every row gets the same points flag and callback.
     */
    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) = holder.bind(items[position], showPoints, onDriverClick)
}

/** The results rows of a practice session (no taps). */
class ResultsAdapter : RecyclerView.Adapter<ResultRowHolder>() {

    private val items = ArrayList<RaceResultItem>()

    fun replaceAll(newItems: List<RaceResultItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun clear() = replaceAll(emptyList())

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultRowHolder.create(parent)

    /**
     * Binds with the defaults: points shown and no tap listener.
     */
    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) = holder.bind(items[position])
}
