/*
 * Abstract RecyclerView base for the story and clip lists; subclasses supply the data properties
 * and reloadData. Each instance holds a scope handle named after its concrete class and the
 * preferences component taken from the global DI provider. finalize removes that handle from the
 * component.
 */
package com.torsano.ui.list

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.torsano.datasource.ScopeHandle
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.di2.AppComponent
import com.torsano.di2.GlobalComponentProvider

@Keep
abstract class StorytellerListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    internal val scopeHandle = ScopeHandle(this::class.java.simpleName)

    /**
     * The cast throws ClassCastException at construction if the global component is not an
     * AppComponent.
     */
    internal val datasourceManager = (GlobalComponentProvider.getGlobalComponent() as AppComponent).preferences

    abstract var categories: List<String>?

    abstract var cellType: StorytellerListViewCellType

    abstract var delegate: StorytellerListViewDelegate?

    abstract var collection: String

    abstract var displayLimit: Int

    abstract var theme: UiTheme

    abstract var uiStyle: StorytellerListViewStyle

    abstract fun reloadData()

    // Grid tiles use a 16:9 (height:width) ratio of the column width
    internal fun calculateTileHeight(listViewWidth: Int, listViewHeight: Int): Int {
        // Example with a width of 1080 px, 3 columns, 4 dp spacing and density 2: (1080 − 2·4·2)/3
        // ≈ 354.67, times 1.7777778 ≈ 630.5, truncated to 630.
        return if (this is StorytellerStoriesGridView) {
            ((listViewWidth - (activeTheme.lists.grid.columns - 1) * activeTheme.lists.grid.tileSpacing * resources.displayMetrics.density)/activeTheme.lists.grid.columns.toFloat() * 1.7777778f).toInt()
        } else {
            // Non-grid lists use the list's own height unchanged.
            listViewHeight
        }
    }

    fun finalize() {
        datasourceManager.remove(scopeHandle)
    }
}
