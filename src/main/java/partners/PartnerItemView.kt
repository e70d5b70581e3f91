package partners

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.calvodex.domain.models.Partner
import com.calvodex.formulae.common.extensions.loadImage

/** Reports a tap on a partner's logo. */
interface PartnerClickListener {
    fun onPartnerClick(partner: Partner)
}

/**
 * A partner's logo in the partners list; its width is the screen's width shared by the partners of
 * its row (one, two or three by the partner's size).
 */
class PartnerItemView(
    context: Context,
    partner: Partner,
    fragmentWidth: Int,
    listener: PartnerClickListener
) : FrameLayout(context) {

    init {
        val logo = ImageView(context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = partner.name
        }
        addView(logo, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        logo.loadImage(partner.logoUrl)
        layoutParams = LayoutParams(
            if (fragmentWidth > 0) fragmentWidth / partner.partnerType.itemsInRow else LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        setOnClickListener { listener.onPartnerClick(partner) }
    }
}
