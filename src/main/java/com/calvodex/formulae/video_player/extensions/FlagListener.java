/*
 * Callback that receives a single boolean whenever a flag changes.
 */
package com.calvodex.formulae.video_player.extensions;

public interface FlagListener {
    void onFlagChanged(boolean flag);
}
