/*
 * A ViewPager that scrolls any number of registered HorizontalScrollView layers in step with its
 * own pages, giving a parallax effect. Layers are kept in a list created in the init block, and
 * every pager scroll moves each layer by the same fraction of that layer's own width.
 */
package com.calvodex.formulae.features.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ParallaxViewPager : androidx.viewpager.widget.ViewPager {

	private lateinit var layers: MutableList<HorizontalScrollView>

	init {
		initLayers()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	private fun initLayers() {
		this.layers = ArrayList()
	}

	private fun scrollLayer(layer: HorizontalScrollView, d: Double) {
		val offsetX = (layer.width * d).toInt()
		layer.scrollTo(offsetX, 0)
	}

	fun addLayer(layer: HorizontalScrollView) {
		this.layers.add(layer)
	}

	/**
	 * For example, with a page width of 1000 and 3 pages, position 1 with 500 offset pixels gives
	 * 1500 / (2 * 1000) = 0.75. Each layer then scrolls to 0.75 of its width, going from 0 on the
	 * first page to 1 on the last.
	 */
	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels)
		val pageWidth = width
		val fakeCount = adapter!!.count - 1
		val scrollXPosition = position * pageWidth + positionOffsetPixels
		val offset = scrollXPosition / (fakeCount * pageWidth).toDouble()

		for (layer in layers) {
			scrollLayer(layer, offset)
		}
	}
}
