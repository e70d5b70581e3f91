/*
 * Binding for the qualifying rules banner: an image, a title and a date text under a FrameLayout
 * root, looked up by id when bound.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.formulae.R

/** View binding of layout/view_qualifying_rules_banner.xml (the build makes no bindings, so it is written out). */
class ViewQualifyingRulesBannerBinding private constructor(val root: android.widget.FrameLayout) {
    val ivBanner: android.widget.ImageView = root.findViewById(R.id.ivBanner)
    /**
     * The header layout also uses the tvTitle id. The search starts at this banner's root, so it
     * finds only the banner's own view.
     */
    val tvTitle: android.widget.TextView = root.findViewById(R.id.tvTitle)
    val tvDate: android.widget.TextView = root.findViewById(R.id.tvDate)

    companion object {
        // Throws ClassCastException unless the view is a FrameLayout.
        fun bind(view: View): ViewQualifyingRulesBannerBinding = ViewQualifyingRulesBannerBinding(view as android.widget.FrameLayout)
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewQualifyingRulesBannerBinding {
            val view = inflater.inflate(R.layout.view_qualifying_rules_banner, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
        fun inflate(inflater: LayoutInflater): ViewQualifyingRulesBannerBinding = inflate(inflater, null, false)
    }
}
