package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calvodex.formulae.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.torsano.core.outerHeight
import kotlin.math.min
import kotlin.math.roundToInt

/* This class places the overlay view relative to the canvas view:
  If there is enough height, the free space is split evenly above and below the overlay
  Otherwise the overlay is moved to the bottom of the canvas (or of this layout),
  and the other views, unless excluded, are moved along with it
 */
internal class FitOrOverlayConstraint : ConstraintLayout {
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	/**
	 * Children inflated from XML get this class's params, which carry the canvas, overlay and
	 * excluded markers.
	 */
	override fun generateLayoutParams(attrs: AttributeSet): ConstraintLayout.LayoutParams {
		return LayoutParams(context, attrs)
	}

	private var canvasView: View? = null
	private var overlayView: View? = null

	private val otherViews = mutableListOf<View>()

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val heightMode = MeasureSpec.getMode(heightMeasureSpec)
		// With UNSPECIFIED there is no height bound to compute free space from; this throws
		// IllegalArgumentException.
		require(heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) { "Works only for constrained measurements" }

		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		// Child bounds must be final before they are shifted, so the normal layout runs first.
		super.onLayout(changed, left, top, right, bottom)

		overlayView = null
		canvasView = null
		otherViews.clear()
		// A child carries at most one marker. If several children share a marker, the last one
		// wins.
		for (child in children) {
			if ((child.layoutParams as? LayoutParams)?.canvasMarked == true) {
				canvasView = child
			} else if ((child.layoutParams as? LayoutParams)?.overlayMarked == true) {
				overlayView = child
			} else {
				otherViews += child
			}
		}

		val currentCanvasView = canvasView
		val currentOverlayView = overlayView
		if (currentCanvasView == null) {
			// error throws IllegalStateException; after these checks both views are known to be
			// non-null.
			error("canvas must be marked ")
		}
		if (currentOverlayView == null) {
			error("overlay must be marked ")
		}

		// Centers the overlay in the free vertical space, if there is any
		fun tryKeepPadding(): Boolean {
			val canvasHeight = currentCanvasView.outerHeight
			// The spacing added here is read from the overlay's params.
			val overlayHeight =
				currentOverlayView.outerHeight + ((currentOverlayView.layoutParams as? LayoutParams)?.spacing
					?: 0f).roundToInt()

			// Example: height 1000, canvas 600, overlay 300 gives 100 spare, so the overlay moves
			// down by 50.
			val extraVerticalSpace = height - canvasHeight - overlayHeight
			if (extraVerticalSpace < 0) { // Send it below
				return false
			}
			val preferredPadding = extraVerticalSpace / 2 // Each side
			currentOverlayView.top += preferredPadding
			currentOverlayView.bottom += preferredPadding
			return true
		}

		fun placeOverlayAtBottom() {
			// Example: canvas bottom 800, height 900, overlay bottom 1000, overlay spacing 20
			// gives offset -220, so the overlay's bottom ends at 780.
			val overlayViewBottomPlacement = min(currentCanvasView.bottom, height)
			val offset =
				overlayViewBottomPlacement - currentOverlayView.bottom -
					// Keep the overlay's spacing below it
					((currentOverlayView.layoutParams as? LayoutParams)?.spacing ?: 0f).roundToInt()

			// Move this view and all other views accordingly.
			currentOverlayView.bottom += offset
			currentOverlayView.top += offset

			for (otherView in otherViews) {
				// A child with other params is never excluded.
				if ((otherView.layoutParams as? LayoutParams)?.excluded == true) {
					// excluded from this behavior
					continue
				}
				otherView.bottom += offset
				otherView.top += offset
			}
		}

		if (!tryKeepPadding()) {
			placeOverlayAtBottom()
		}
	}


	/**
	 * A single int attribute picks the marker, so 0 or any unknown value leaves the child
	 * unmarked.
	 */
	class LayoutParams(ctx: Context, attrs: AttributeSet) : ConstraintLayout.LayoutParams(ctx, attrs) {
		var spacing = 0f

		var excluded = false
		var overlayMarked = false
		var canvasMarked = false

		init {
			ctx.obtainStyledAttributes(attrs, R.styleable.StorytellerFitOrOverlayConstraint).apply {
				spacing = getDimension(0, 0f)
				when (getInt(1, 0)) {
					1 -> canvasMarked = true
					2 -> overlayMarked = true
					3 -> excluded = true
				}
				recycle()
			}
		}
	}

	companion object
}
