/*
 * Measures itself normally first. When aspectRatio is positive and there are children, it then
 * measures every child exactly at a size derived from one of its own measured dimensions. Before
 * that, it can rescale tagged nested text views to the derived height while requestLayout is
 * muted. The overflow found in onMeasure is kept in verticalOffset and used by onLayout, so
 * measure must run before layout for the shift to be current.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.calvodex.formulae.R
import com.torsano.player.TextSizeScaler

/* Lays out its children in the given aspect ratio and can scale
   nested text views to the resulting height.
   Children can be shifted up by half of the excess height.
 */
class StorytellerAspectLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	var aspectRatio = -1f
		set(value) {
			field = value
			requestLayout()
		}

	var scaleNestedTextViews = true

	var fixedDimension: Int = 0
		set(value) {
			field = value
			requestLayout()
		}

	/**
	 * This is read as bit flags, and only the FLAG_CUT_LAYOUT bit is tested. Without attributes it
	 * defaults to cutting, while XML defaults to FLAG_FIX_LAYOUT.
	 */
	var whenOverfitting = FLAG_CUT_LAYOUT

	var matchAspectWithOwnSize = false

	private var lastWidth = -1
	private var lastHeight = -1

	/**
	 * This is true only while TextSizeScaler runs, so the requestLayout calls that reach this view
	 * from text size changes are dropped.
	 */
	private var layoutSuppressed = false

	init {
		attrs?.let { attributeSet ->
			context.obtainStyledAttributes(attributeSet, R.styleable.StorytellerAspectLayout)
				.apply {
					aspectRatio = getFloat(2, -1f)
					fixedDimension = getInt(0, RATIO_FIT_HEIGHT)
					whenOverfitting = getInt(3, FLAG_FIX_LAYOUT)
					matchAspectWithOwnSize = getBoolean(1, false)
					recycle()
				}
		}
	}

	private var verticalOffset = 0

	override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
		return LayoutParams(context, attrs)
	}

	override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
		return LayoutParams()
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)

		for (child in children) {
			val lp = child.layoutParams as? LayoutParams
			// Children whose applyOffset is not true, including children with other params, move
			// up by verticalOffset, and children with the flag keep their place.
			if (lp?.applyOffset != true) {
				child.layout(
					child.left,
					child.top - verticalOffset,
					child.right,
					child.bottom - verticalOffset
				)
			}
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		lastWidth = measuredWidth
		lastHeight = measuredHeight

		if (aspectRatio > 0 && childCount > 0) {
			val calculatedHeight: Int
			val calculatedWidth: Int
			when (fixedDimension) {
				RATIO_FIT_HEIGHT -> {
					calculatedWidth = lastWidth
					// For example, a measured width of 1080 and aspectRatio 0.5625 give a height
					// of 1920, with the conversion truncating.
					calculatedHeight = (lastWidth / aspectRatio).toInt()
				}
				RATIO_FIT_WIDTH -> {
					calculatedHeight = lastHeight
					calculatedWidth = (calculatedHeight * aspectRatio).toInt()
				}
				else -> throw IllegalStateException("Illegal value of fixedDimension")
			}

			if (scaleNestedTextViews) {
				val fontSizes = mutableMapOf<TextView, Float>()
				scaleTextViews(this, fontSizes)
				val textSizeScaler = TextSizeScaler(fontSizes, calculatedHeight)

				layoutSuppressed = true
				textSizeScaler()
				layoutSuppressed = false
			}

			measureChildren(
				MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY)
			)
			// For example, a derived height of 1920 against a measured 1700 gives an excess of 220
			// and an offset of 110, which splits the overflow evenly for a child placed at the
			// top. Without the cut flag or any overflow, the offset is 0.
			val excess = calculatedHeight - lastHeight
			verticalOffset = when {
				excess > 0 && whenOverfitting and FLAG_CUT_LAYOUT != 0 -> {
					excess / 2
				}
				else -> {
					0
				}
			}

			if (matchAspectWithOwnSize) {
				setMeasuredDimension(calculatedWidth, calculatedHeight)
			}
		}
	}

	override fun requestLayout() {
		if (!layoutSuppressed) {
			super.requestLayout()
		}
	}


	class LayoutParams : FrameLayout.LayoutParams {
		var applyOffset = false

		/**
		 * Default params fill the parent both ways and leave applyOffset false.
		 */
		constructor() : super(MATCH_PARENT, MATCH_PARENT)

		constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
			attrs?.let { attributeSet ->
				context.obtainStyledAttributes(attributeSet, R.styleable.StorytellerAspectLayout_Layout)
					.apply {
						applyOffset =
							getBoolean(0, false)
						recycle()
					}
			}
		}
	}

	companion object {
		const val RATIO_FIT_HEIGHT = 0
		const val RATIO_FIT_WIDTH = 1
		const val FLAG_FIX_LAYOUT = 0
		const val FLAG_CUT_LAYOUT = 1

		/**
		 * Collects each text view in the subtree that has a font percent tag, along with that
		 * percentage, and changes no sizes itself. A String tag is parsed once and replaced by its
		 * Float, and a non-numeric string throws NumberFormatException. Other tag types are
		 * ignored.
		 */
		private fun scaleTextViews(
			view: ViewGroup,
			storage: MutableMap<TextView, Float>
		) {
			view.children.forEach { child ->
				when (child) {
					is TextView -> {
						// We need to ensure the correct font size cached
						child.getTag(R.id.storyteller_tag_font_percent_size)?.let { sizePercent ->
							when (sizePercent) {
								is String -> {
									val sizePercentFloat = sizePercent.toFloat()
									// Replace the tag with its parsed value
									child.setTag(
										R.id.storyteller_tag_font_percent_size,
										sizePercentFloat
									)
									storage[child] = sizePercentFloat
								}
								is Float -> {
									storage[child] = sizePercent
								}
								else -> {
									// This is no valid tag
								}
							}
						}
					}
					is ViewGroup -> {
						// Search nested groups
						scaleTextViews(child, storage)
					}
				}
			}
		}
	}

}
