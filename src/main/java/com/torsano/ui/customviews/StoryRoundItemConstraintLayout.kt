/*
 * Sizes round story tiles from their height unless they sit in a grid, where the base class sizing
 * applies. The width is the height minus two title line heights minus 3dp.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import androidx.recyclerview.widget.GridLayoutManager
import com.torsano.core.dpToPxFloat
import kotlin.math.roundToInt

internal class StoryRoundItemConstraintLayout : StoryItemConstraintLayout {
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	private val lineHeight: Float
		get() {
			return context.dpToPxFloat(
				uiTheme
					.themeFor(context, uiStyle)
					.storyTiles
					.title.lineHeight
			)
		}

	override fun measureContent(w: Int, h: Int): Size {
		if (gridItem) {
			return super.measureContent(w, h)
		}
		// Fixed height version, the width is derived from it
		val unsized =
			MeasureSpec.getMode(h) == MeasureSpec.UNSPECIFIED
		// Only the height mode is checked here, while the base class needs both dimensions to be
		// unspecified.
		val wh = if (unsized) {
			MeasureSpec.makeMeasureSpec(preferredHeight.toInt(), MeasureSpec.EXACTLY)
		} else {
			h
		}
		val modH = coerceSpec(wh, minHeight, maxHeight)

		val heightSize = MeasureSpec.getSize(modH) - lineHeight * 2

		// For example, a height of 300px, a line height of 20px and 3dp as 6px give a width of 300
		// - 40 - 6 = 254px.
		val widthSize = heightSize - context.dpToPxFloat(3)
		val modW = MeasureSpec.makeMeasureSpec(widthSize.roundToInt(), MeasureSpec.EXACTLY)
		return Size(modW, modH)
	}

	private var gridItem = false

	/**
	 * gridItem is only set on attach and never cleared, so any measure pass before attaching takes
	 * the fixed-height path.
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		val lp = layoutParams
		if (lp is GridLayoutManager.LayoutParams) { // This is a grid item, grid layout can manage its size
			gridItem = true
		}
	}
}
