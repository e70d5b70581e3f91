package com.calvodex.formulae.video_player.navigation;

import com.calvodex.formulae.common.base.navigation.NavigationTarget;
import com.calvodex.formulae.common.base.navigation.NavigationTarget.NavigationUris;
import com.calvodex.formulae.common.base.navigation.ToolbarConfig;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Video player routes. Each subclass is a singleton whose path is its own route constant, so
 * changing a constant changes the route built from it.
 */
public abstract class VideoPlayerRoute2 implements NavigationTarget {

    /**
     * Null means these routes supply no toolbar configuration.
     */
    @Override
    @Nullable
    public final ToolbarConfig getDefaultParams() {
        return null;
    }

    /**
     * Built from this target plus getPath(), so each subclass only has to supply its path.
     */
    @Override
    @NotNull
    public final String getRoute() {
        return NavigationUris.buildRoute(this, getPath());
    }

    @Override
    @NotNull
    public final String getDestination() {
        return NavigationUris.buildDestination(this);
    }

    public static final class RootRoute extends VideoPlayerRoute2 {

        @NotNull
        public static final RootRoute INSTANCE = new RootRoute();

        @NotNull
        public static final String route = "videoPlayer_root";

        @NotNull
        @Override
        public final String getPath() {
            return route;
        }
    }

    public static final class MainRoute extends VideoPlayerRoute2 {

        @NotNull
        public static final MainRoute INSTANCE = new MainRoute();

        @NotNull
        public static final String route = "videoPlayer_main";

        @NotNull
        @Override
        public final String getPath() {
            return route;
        }
    }

    public static final class BoxsetRoute extends VideoPlayerRoute2 {

        @NotNull
        public static final BoxsetRoute INSTANCE = new BoxsetRoute();

        @NotNull
        public static final String route = "videoPlayer_boxset";

        @NotNull
        @Override
        public final String getPath() {
            return route;
        }
    }

    /**
     * Always empty, so none of these routes carries arguments.
     */
    @NotNull
    @Override
    public final Map<String, Object> getParams() {
        return MapsKt.emptyMap();
    }
}
