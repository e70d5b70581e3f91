/*
 * Binding for a stage header: a title and a subtitle TextView under a LinearLayout root. The
 * qualification screen binds three of them, for the final, the semis and the quarters.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.formulae.R

/** View binding of layout/view_qualification_header.xml (the build makes no bindings, so it is written out). */
class ViewQualificationHeaderBinding private constructor(val root: android.widget.LinearLayout) {
    /**
     * Searched only under this header's root, so each bound header returns its own title.
     */
    val tvTitle: android.widget.TextView = root.findViewById(R.id.tvTitle)
    val tvSubtitle: android.widget.TextView = root.findViewById(R.id.tvSubtitle)

    companion object {
        fun bind(view: View): ViewQualificationHeaderBinding = ViewQualificationHeaderBinding(view as android.widget.LinearLayout)
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewQualificationHeaderBinding {
            val view = inflater.inflate(R.layout.view_qualification_header, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
        fun inflate(inflater: LayoutInflater): ViewQualificationHeaderBinding = inflate(inflater, null, false)
    }
}
