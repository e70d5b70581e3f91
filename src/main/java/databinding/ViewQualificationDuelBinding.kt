/*
 * Binding for one qualifying duel card: a LinearLayout root holding the session name, one driver
 * photo, the first driver's names and time, the second driver's names and gap, and an expand
 * control. The qualification screen binds seven of these (final, two semis, four quarters), each
 * from its own include. Every lookup runs under this card's root, so the same ids in the other
 * cards do not clash.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.formulae.R

/** View binding of layout/view_qualification_duel.xml (the build makes no bindings, so it is written out). */
class ViewQualificationDuelBinding private constructor(val root: android.widget.LinearLayout) {
    val tvSessionName: android.widget.TextView = root.findViewById(R.id.tvSessionName)
    val driverPhotoBackground: android.view.View = root.findViewById(R.id.driverPhotoBackground)
    val ivDriverPhoto: android.widget.ImageView = root.findViewById(R.id.ivDriverPhoto)
    val firstDriverContainer: android.widget.LinearLayout = root.findViewById(R.id.firstDriverContainer)
    val tvFirstDriverFirstName: android.widget.TextView = root.findViewById(R.id.tvFirstDriverFirstName)
    val tvFirstDriverLastName: android.widget.TextView = root.findViewById(R.id.tvFirstDriverLastName)
    /**
     * Only the first driver has a time view and only the second has a delay view. One photo view
     * serves the whole card.
     */
    val tvFirstDriverTime: android.widget.TextView = root.findViewById(R.id.tvFirstDriverTime)
    val secondDriverContainer: android.widget.LinearLayout = root.findViewById(R.id.secondDriverContainer)
    val tvSecondDriverFirstName: android.widget.TextView = root.findViewById(R.id.tvSecondDriverFirstName)
    val tvSecondDriverLastName: android.widget.TextView = root.findViewById(R.id.tvSecondDriverLastName)
    val tvSecondDriverDelay: android.widget.TextView = root.findViewById(R.id.tvSecondDriverDelay)
    val expandButton: android.widget.LinearLayout = root.findViewById(R.id.expandButton)
    val tvExpand: android.widget.TextView = root.findViewById(R.id.tvExpand)
    val ivExpand: android.widget.ImageView = root.findViewById(R.id.ivExpand)

    companion object {
        // Throws ClassCastException unless the view is a LinearLayout.
        fun bind(view: View): ViewQualificationDuelBinding = ViewQualificationDuelBinding(view as android.widget.LinearLayout)
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewQualificationDuelBinding {
            val view = inflater.inflate(R.layout.view_qualification_duel, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
        fun inflate(inflater: LayoutInflater): ViewQualificationDuelBinding = inflate(inflater, null, false)
    }
}
