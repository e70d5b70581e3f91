/*
 * Sizes a story tile from the incoming measure specs, an optional width-to-height ratio and a
 * preferred height read from XML, and keeps its children styled. onMeasure is final and always
 * routes through measureContent, so subclasses change sizing only by overriding that method.
 * Changing the cell type, theme or style, and adding any child, reapplies the current uiStyle
 * through themeApplier.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.component1
import androidx.core.util.component2
import com.calvodex.formulae.R
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.player.StoryItemStyler
import kotlin.math.roundToInt

internal open class StoryItemConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

	/**
	 * The default -1 leaves ratio sizing off, and any value above -1 turns it on in
	 * measureContent.
	 */
	private var aspectRatio = -1f
	var preferredHeight = -1f

	internal var storyItemCellType = StorytellerListViewCellType.ROUND
		set(value) {
			field = value
			themeApplier.applyStyle(uiStyle)
		}

	var themeApplier = StoryItemStyler(this)

	init {
		val typedArray: TypedArray =
			context.theme.obtainStyledAttributes(attrs, R.styleable.StoryItemConstraintLayout, 0, 0)
		try {
			aspectRatio = typedArray.getFloat(0, -1f)
			preferredHeight = typedArray.getDimension(
				1,
				typedArray.resources.getDimension(R.dimen.storyteller_storiesList_preferred_height)
			)
		} finally {
			typedArray.recycle()
		}
	}

	/**
	 * This value is set after the init block, in declaration order. The setter does not run for
	 * this first value, so no style is applied until a setter or onViewAdded fires.
	 */
	internal var uiTheme = if (isInEditMode) UiThemeBuilder().createTheme(
		context,
		3
	) else Storyteller.globalUiThemeOrDefault(context)
		set(value) {
			field = value
			themeApplier.applyStyle(uiStyle)
		}

	internal var uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO
		set(value) {
			field = value
			themeApplier.applyStyle(value)
		}

	open fun measureContent(w: Int, h: Int): Size {
		val unsized =
			MeasureSpec.getMode(w) == MeasureSpec.UNSPECIFIED && MeasureSpec.getMode(h) == MeasureSpec.UNSPECIFIED
		val ww = w
		// The height becomes exactly preferredHeight only when both dimensions are unconstrained.
		// A single unspecified dimension is left to the ratio step below.
		val wh = if (unsized) {
			MeasureSpec.makeMeasureSpec(preferredHeight.toInt(), MeasureSpec.EXACTLY)
		} else {
			h
		}
		// Fit both width and height in the min/max box
		var correctedWw = coerceSpec(ww, minWidth, maxWidth)
		var correctedWh = coerceSpec(wh, minHeight, maxHeight)
		if (aspectRatio > -1) {
			// For example, an exact height of 300 with aspectRatio 0.75 gives an exact width of
			// 225. The size comes from the uncorrected wh and is limited by coerceSize.
			if (MeasureSpec.getMode(correctedWw) == MeasureSpec.UNSPECIFIED
				&& MeasureSpec.getMode(correctedWh) == MeasureSpec.EXACTLY
			) {
				val heightSize =
					coerceSize(MeasureSpec.getSize(wh), minHeight, maxHeight).toFloat()
				correctedWw = MeasureSpec.makeMeasureSpec(
					(heightSize * aspectRatio).roundToInt(),
					MeasureSpec.EXACTLY
				)
			}
			// At most one of the two branches can run, because the first needs an exact height and
			// this one an unspecified height. For example, a width of 240 with ratio 0.75 gives a
			// height of 320.
			if (MeasureSpec.getMode(correctedWh) == MeasureSpec.UNSPECIFIED
				&& MeasureSpec.getMode(correctedWw) == MeasureSpec.EXACTLY
			) {
				val widthSize = coerceSize(
					MeasureSpec.getSize(ww),
					minWidth,
					maxWidth
				).toFloat()
				correctedWh = MeasureSpec.makeMeasureSpec(
					(widthSize / aspectRatio).roundToInt(),
					MeasureSpec.EXACTLY
				)
			}
		}
		return Size(correctedWw, correctedWh)
	}

	final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val (w, h) = measureContent(widthMeasureSpec, heightMeasureSpec)
		super.onMeasure(w, h)
	}

	final override fun onViewAdded(child: View?) {
		super.onViewAdded(child)
		themeApplier.applyStyle(uiStyle)
	}
}
