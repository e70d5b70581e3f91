/*
 * A horizontal row of four fixed slots, each a clickable frame with a logo, with a divider between
 * each pair of neighbouring slots. setNetworkClickListener wires the slots to fixed
 * SocialNetworkType values and shows every slot and divider. setSocials instead binds the first
 * four entries of a list to the slots in order, each slot with its own Social, and shows a divider
 * only once a following slot is bound. Both methods set click listeners on the same frames, so the
 * one called last decides what a click does.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calvodex.domain.models.Social
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.models.SocialNetworkType

class SocialNetworksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_follow, this)

        orientation = LinearLayout.HORIZONTAL
    }

    /**
     * The slot order is fixed as Twitter, Instagram, Facebook, YouTube, and logos are left
     * unchanged; with a null callback, clicks do nothing.
     */
    fun setNetworkClickListener(onSocialTypeClick: ((SocialNetworkType) -> Unit)?) {
        findViewById<FrameLayout>(R.id.firstSocialNetworkView).apply {
            setOnClickListener {
                onSocialTypeClick?.invoke(SocialNetworkType.TWITTER)
            }
        }

        findViewById<FrameLayout>(R.id.secondSocialNetworkView).apply {
            setOnClickListener {
                onSocialTypeClick?.invoke(SocialNetworkType.INSTAGRAM)
            }
        }

        findViewById<FrameLayout>(R.id.thirdSocialNetworkView).apply {
            setOnClickListener {
                onSocialTypeClick?.invoke(SocialNetworkType.FACEBOOK)
            }
        }

        findViewById<FrameLayout>(R.id.fourthSocialNetworkView).apply {
            setOnClickListener {
                onSocialTypeClick?.invoke(SocialNetworkType.YOUTUBE)
            }
        }

        // Every slot and divider is shown here, whatever their visibility was before.
        findViewById<FrameLayout>(R.id.firstSocialNetworkView).visibility = VISIBLE
        findViewById<FrameLayout>(R.id.secondSocialNetworkView).visibility = VISIBLE
        findViewById<FrameLayout>(R.id.thirdSocialNetworkView).visibility = VISIBLE
        findViewById<FrameLayout>(R.id.fourthSocialNetworkView).visibility = VISIBLE
        findViewById<View>(R.id.firstSocialsDivider).visibility = VISIBLE
        findViewById<View>(R.id.secondSocialsDivider).visibility = VISIBLE
        findViewById<View>(R.id.thirdSocialsDivider).visibility = VISIBLE
    }

    fun setSocials(socials: List<Social>, onNetworkClick: (Social) -> Unit) {
        // Entries after the fourth are ignored. With fewer entries, the unused slots and dividers
        // keep whatever visibility they already had. For example, two socials fill the first two
        // slots and show only the first divider.
        socials.forEachIndexed { index, social ->
            when (index) {
                0 -> {
                    bindNetworkItem(
                        findViewById(R.id.firstSocialNetworkView),
                        findViewById(R.id.firstSocialNetworkLogo),
                        social,
                        onNetworkClick,
                    )
                }
                1 -> {
                    bindNetworkItem(
                        findViewById(R.id.secondSocialNetworkView),
                        findViewById(R.id.secondSocialNetworkLogo),
                        social,
                        onNetworkClick,
                    )
                    // The first divider is made visible only when a second item is bound.
                    findViewById<View>(R.id.firstSocialsDivider).visibility = VISIBLE
                }
                2 -> {
                    bindNetworkItem(
                        findViewById(R.id.thirdSocialNetworkView),
                        findViewById(R.id.thirdSocialNetworkLogo),
                        social,
                        onNetworkClick,
                    )
                    findViewById<View>(R.id.secondSocialsDivider).visibility = VISIBLE
                }
                3 -> {
                    bindNetworkItem(
                        findViewById(R.id.fourthSocialNetworkView),
                        findViewById(R.id.fourthSocialNetworkLogo),
                        social,
                        onNetworkClick,
                    )
                    findViewById<View>(R.id.thirdSocialsDivider).visibility = VISIBLE
                }
            }
        }
    }

    private fun bindNetworkItem(
        networkLinearLayout: FrameLayout,
        networkImageView: ImageView,
        network: Social,
        onNetworkClick: (Social) -> Unit,
    ) {
        // A known type uses its built-in drawable. Because let returns Unit rather than null, the
        // elvis branch runs only when fromKey finds no type, and then the icon URL is loaded, with
        // a null icon passed as empty text.
        SocialNetworkType.fromKey(network.typeName)?.let { socialNetworkType ->
            networkImageView.setImageDrawable(ContextCompat.getDrawable(context, socialNetworkType.logo))
        } ?: networkImageView.loadImage(network.icon ?: "")

        networkLinearLayout.apply {
            setOnClickListener {
                onNetworkClick(network)
            }

            // Each bound slot is made visible here.
            visibility = VISIBLE
        }
    }
}
