/*
 * Navigation targets for the latest section, each a singleton whose route and name come from its
 * path and which takes no parameters. LatestPlainRoute has no toolbar config, LatestMainRoute
 * returns the dialog toolbar variant, and PredictorsRoute returns a toolbar titled from the
 * predictor tab string resource.
 */
package com.calvodex.formulae.latest.navigation;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common.base.navigation.NavigationTarget;
import com.calvodex.formulae.common.base.navigation.ToolbarConfig;
import com.calvodex.formulae.common.utils.UiTextKt;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LatestRoute implements NavigationTarget {

	/**
	 * Final and empty, so no subclass can pass arguments through these routes.
	 */
	@NotNull
	@Override
	public final Map<String, Object> getParams() {
		return MapsKt.emptyMap();
	}

	@NotNull
	@Override
	public final String getRoute() {
		return NavigationTarget.NavigationUris.toUri(this);
	}

	@NotNull
	@Override
	public final String getName() {
		// getPath is the subclass hook; appendQuery derives the name from it for this target.
		String path = getPath();
		return NavigationTarget.NavigationUris.appendQuery(this, path);
	}

	@Nullable
	@Override
	public ToolbarConfig getDefaultParams() {
		return null;
	}

	public static final class LatestPlainRoute extends LatestRoute {
		@NotNull
		public static final LatestPlainRoute instance = new LatestPlainRoute();

		@NotNull
		@Override
		public final String getPath() {
			return "latest";
		}
	}

	public static final class LatestMainRoute extends LatestRoute {
		@NotNull
		public static final LatestMainRoute instance = new LatestMainRoute();

		@NotNull
		public static final ToolbarConfig.ToolbarVariant.DialogVariant mainRoute = ToolbarConfig.ToolbarVariant.DialogVariant.INSTANCE;

		@NotNull
		@Override
		public final String getPath() {
			return "latest_main";
		}

		@NotNull
		@Override
		public final ToolbarConfig getDefaultParams() {
			return mainRoute;
		}
	}

	public static final class PredictorsRoute extends LatestRoute {
		@NotNull
		public static final PredictorsRoute instance = new PredictorsRoute();

		@NotNull
		public static final ToolbarConfig.NavigationTitle title = new ToolbarConfig.NavigationTitle(UiTextKt.ofResource(R.string.live_hub_predictor_tab));

		@NotNull
		@Override
		public final String getPath() {
			return "predictors";
		}

		@NotNull
		@Override
		public final ToolbarConfig getDefaultParams() {
			return title;
		}
	}
}
