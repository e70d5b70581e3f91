/*
 * Navigation targets for the environment switcher: each route builds its route string and name
 * from its path, takes no parameters, and has no toolbar config unless a subclass supplies one.
 * RootRoute and MainRoute are singletons reached through their instance fields, and only MainRoute
 * adds a titled toolbar.
 */
package com.calvodex.formulae.environment_switcher.navigation;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common.base.navigation.NavigationTarget;
import com.calvodex.formulae.common.base.navigation.ToolbarConfig;
import com.calvodex.formulae.common.utils.UiTextKt;

import java.util.Map;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class EnvironmentSwitcherRoute implements NavigationTarget {
	@NotNull
	@Override
	public final String getRoute() {
		return NavigationTarget.NavigationUris.toUri(this);
	}

	@NotNull
	@Override
	public final String getName() {
		// The name is derived from the subclass path through appendQuery for this target.
		String path = getPath();

		return NavigationTarget.NavigationUris.appendQuery(this, path);
	}

	@NotNull
	@Override
	public final Map<String, Object> getParams() {
		// An empty map, so these routes carry no arguments.
		return kotlin.collections.MapsKt.emptyMap();
	}

	@Nullable
	@Override
	public ToolbarConfig getDefaultParams() {
		return null;
	}

	public static final class RootRoute extends EnvironmentSwitcherRoute {
		@NotNull
		public static final RootRoute instance = new RootRoute();

		@NotNull
		@Override
		public final String getPath() {
			return "environmentSwitcher_root";
		}
	}

	public static final class MainRoute extends EnvironmentSwitcherRoute {
		@NotNull
		public static final MainRoute instance = new MainRoute();

		@NotNull
		public static final ToolbarConfig.NavigationTitle title = new ToolbarConfig.NavigationTitle(UiTextKt.ofResource(R.string.environment_switcher_title));

		@NotNull
		@Override
		public final String getPath() {
			return "environmentSwitcher_main";
		}

		@NotNull
		@Override
		public final ToolbarConfig getDefaultParams() {
			return title;
		}
	}
}
