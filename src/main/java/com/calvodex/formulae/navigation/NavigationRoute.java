package com.calvodex.formulae.navigation;

import com.calvodex.formulae.common.base.navigation.NavigationTarget;
import com.calvodex.formulae.common.base.navigation.ToolbarConfig;

import java.util.Map;

import kotlin.collections.c0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class NavigationRoute implements NavigationTarget {
    @Override
    @Nullable
    public final ToolbarConfig getDefaultParams() {
        return null;
    }

    @Override
    @NotNull
    public final String getRoute() {
        return NavigationTarget.Defaults.route(this, getName());
    }

    @Override
    @NotNull
    public final String getPath() {
        return NavigationTarget.Defaults.path(this);
    }

    @Override
    @NotNull
    public final Map<String, Object> getParams() {
        return c0.a;
    }

    public static final class Main extends NavigationRoute {
        @NotNull
        public static final NavigationRoute.Main INSTANCE = new NavigationRoute.Main();

        @Override
        @NotNull
        public final String getName() {
            return "splash_main";
        }
    }

    public static final class ForceUpdate extends NavigationRoute {
        @NotNull
        public static final NavigationRoute.ForceUpdate INSTANCE = new NavigationRoute.ForceUpdate();

        @Override
        @NotNull
        public final String getName() {
            return "splash_force_update";
        }
    }
}
