/*
 * Three FabState values; ZonesFragment passes DARK to setFabState.
 */
package com.calvodex.formulae.features.home

enum class FabState {
    LIGHT, DARK, NONE
}
