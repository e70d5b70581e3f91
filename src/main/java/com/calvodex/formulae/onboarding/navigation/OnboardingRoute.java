package com.calvodex.formulae.onboarding.navigation;

import com.calvodex.formulae.common.base.navigation.NavigationTarget;
import com.calvodex.formulae.common.base.navigation.ToolbarConfig;

import java.util.Map;

import kotlin.collections.c0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OnboardingRoute implements NavigationTarget {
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

    public static final class Main extends OnboardingRoute {
        @NotNull
        public static final OnboardingRoute.Main INSTANCE = new OnboardingRoute.Main();

        @Override
        @NotNull
        public final String getName() {
            return "onBoarding_main";
        }
    }

    public static final class Launch extends OnboardingRoute {
        @NotNull
        public static final OnboardingRoute.Launch INSTANCE = new OnboardingRoute.Launch();

        @Override
        @NotNull
        public final String getName() {
            return "onBoarding_launch";
        }
    }
}
