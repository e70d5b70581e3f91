/*
 * Base type for the video player screen state, with one stateless default variant shared through a
 * single instance.
 */
package com.calvodex.formulae.video_player.screens;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class VideoPlayerUiState implements ViewModelState {

    public static final class DefaultState extends VideoPlayerUiState {
        @NotNull
        public static final DefaultState INSTANCE = new DefaultState();
    }
}
