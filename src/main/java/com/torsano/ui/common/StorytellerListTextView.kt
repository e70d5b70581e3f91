/*
 * Reports true for any tag lookup under calligraphy_tag_id without storing anything there, and
 * passes every other key to the normal view tag storage.
 */
package com.torsano.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calvodex.formulae.R

internal class StorytellerListTextView : AppCompatTextView {

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
		context,
		attrs,
		defStyleAttr
	)

	override fun getTag(key: Int): Any? {
		return if (key == R.id.calligraphy_tag_id) {
			true
		} else {
			super.getTag(key)
		}
	}
}
