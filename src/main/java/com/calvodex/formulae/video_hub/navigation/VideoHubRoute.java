package com.calvodex.formulae.video_hub.navigation;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common.base.navigation.NavigationTarget;
import com.calvodex.formulae.common.base.navigation.ToolbarConfig;
import com.calvodex.formulae.common.utils.UiTextKt;

import java.util.Map;

import kotlin.collections.c0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for video hub destinations. Route and pattern are final and derived from getPath(), so
 * changing a path changes both.
 */
public abstract class VideoHubRoute implements NavigationTarget {
   @Override
   @Nullable
   public ToolbarConfig getDefaultParams() {
      // No toolbar configuration unless a subclass overrides this.
      return null;
   }

   @Override
   @NotNull
   public final String getRoute() {
      return NavigationTarget.RouteBuilder.buildRoute(this, getPath());
   }

   @Override
   @NotNull
   public final String getRoutePattern() {
      return NavigationTarget.RouteBuilder.buildRoutePattern(this);
   }

   @Override
   @NotNull
   public final Map<String, Object> getParams() {
      return c0.a;
   }

   /**
    * Singleton tab route with path "video_hub".
    */
   public static final class VideoHubTabRoute extends VideoHubRoute {
      @NotNull
      public static final VideoHubTabRoute INSTANCE;

      @Override
      @NotNull
      public final String getPath() {
         return "video_hub";
      }

      static {
         VideoHubTabRoute var0 = new VideoHubTabRoute();
         INSTANCE = var0;
      }
   }

   /**
    * Singleton main route with path "videoHub_main". It is the only route here with a default
    * toolbar.
    */
   public static final class VideoHubMainRoute extends VideoHubRoute {
      @NotNull
      public static final VideoHubMainRoute INSTANCE;
      @NotNull
      public static final ToolbarConfig.TitledToolbar.SecondaryToolbar destination;

      @Override
      @NotNull
      public final String getPath() {
         return "videoHub_main";
      }

      @Override
      @NotNull
      public final ToolbarConfig getDefaultParams() {
         return destination;
      }

      static {
         VideoHubMainRoute var0 = new VideoHubMainRoute();
         INSTANCE = var0;
         // Runs after INSTANCE is assigned. The toolbar title is taken from
         // R.string.video_hub_tab_title.
         destination = new ToolbarConfig.TitledToolbar.SecondaryToolbar(UiTextKt.stringResource(R.string.video_hub_tab_title));
      }
   }
}
