/*
 * Binding for the playlist card, holding a LinearLayout root and its image, name, duration and
 * empty-state views, found by id at construction. VideoListBinding creates one by binding its
 * included card.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.formulae.R

/** View binding of layout/view_playlist_card.xml (the build makes no bindings, so it is written out). */
class ViewPlaylistCardBinding private constructor(val root: android.widget.LinearLayout) {
    val ivPlaylist: android.widget.ImageView = root.findViewById(R.id.ivPlaylist)
    val nameView: android.widget.TextView = root.findViewById(R.id.nameView)
    val durationView: android.widget.TextView = root.findViewById(R.id.durationView)
    val emptyView: android.widget.TextView = root.findViewById(R.id.emptyView)

    companion object {
        // Requires a LinearLayout root. The lookups search only below that root, so the card's ids
        // stay local to it.
        fun bind(view: View): ViewPlaylistCardBinding = ViewPlaylistCardBinding(view as android.widget.LinearLayout)
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewPlaylistCardBinding {
            val view = inflater.inflate(R.layout.view_playlist_card, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
        fun inflate(inflater: LayoutInflater): ViewPlaylistCardBinding = inflate(inflater, null, false)
    }
}
