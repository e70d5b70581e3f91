/*
 * Forwards each call to onPromoClick; PromoCardContent remembers one instance per onPromoClick as
 * the button's click action.
 */
package com.calvodex.formulae.nam.items.predictorpromo

class PromoClickHandler(
    val onPromoClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onPromoClick()
    }
}
