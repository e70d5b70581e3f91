/*
 * Callback interface that reports a boolean flag change to one listener method.
 */
package com.calvodex.formulae.video_player.extensions

interface FlagListener {
    fun onFlagChanged(flag: Boolean)
}
