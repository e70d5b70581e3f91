/*
 * Implements NavigationTarget for each screen in the More section as a singleton subclass with a
 * fixed path string. Every item except the root also has a static toolbar configuration, built
 * once from a string resource wrapped by UiTextKt.ofResource when its class is initialised. The
 * base class derives the name by passing the item and its path to NavigationUris.appendQuery, and
 * the route by passing the item to NavigationUris.toUri. It reports no parameters.
 */
package com.calvodex.formulae.main.navigation.more;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common.base.navigation.NavigationTarget;
import com.calvodex.formulae.common.base.navigation.ToolbarConfig;
import com.calvodex.formulae.common.utils.UiTextKt;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Navigation destinations of the More section.
 *
 * <p>Provides the navigation path, name, route and toolbar of each destination.
 */
public abstract class MoreNavigationItem implements NavigationTarget {

    public static final class MoreRootItem extends MoreNavigationItem {
        /**
         * Each nested class exposes a static instance; other objects made through the public
         * constructors behave the same, since nothing else in an item varies.
         */
        @NotNull
        public static final MoreRootItem instance = new MoreRootItem();

        public MoreRootItem() {
        }

        @NotNull
        @Override
        public final String getPath() {
            // Same string as the MoreRootTab route; this item keeps the base getDefaultParams, so
            // it has no toolbar and returns null.
            return "more_root";
        }

    }

    public static final class MoreMainItem extends MoreNavigationItem {
        @NotNull
        public static final MoreMainItem instance = new MoreMainItem();
        /**
         * The only item that uses a PrimaryToolbar; every other item with a toolbar uses
         * NavigationTitle.
         */
        @NotNull
        public static final ToolbarConfig.TitledToolbar.PrimaryToolbar toolbar = new ToolbarConfig.TitledToolbar.PrimaryToolbar(
                UiTextKt.ofResource(R.string.more_tab_title));

        public MoreMainItem() {
        }

        @NotNull
        @Override
        public final String getPath() {
            return "more_main";
        }

        @NotNull
        @Override
        public final ToolbarConfig getDefaultParams() {
            // Returns the same static object on every call, so all uses of this item share one
            // toolbar configuration.
            return toolbar;
        }

    }

    public static final class PreferencesNotificationsItem extends MoreNavigationItem {
        @NotNull
        public static final PreferencesNotificationsItem instance = new PreferencesNotificationsItem();
        @NotNull
        public static final ToolbarConfig.NavigationTitle toolbar = new ToolbarConfig.NavigationTitle(
                UiTextKt.ofResource(R.string.preferences_and_notifications_title));

        public PreferencesNotificationsItem() {
        }

        @NotNull
        @Override
        public final String getPath() {
            // The only path here without the "more_" prefix that the other items use.
            return "preferences_notifications";
        }

        @NotNull
        @Override
        public final ToolbarConfig getDefaultParams() {
            return toolbar;
        }
    }

    public static final class PartnersItem extends MoreNavigationItem {

        @NotNull
        public static final PartnersItem instance = new PartnersItem();
        @NotNull
        public static final ToolbarConfig.NavigationTitle toolbar = new ToolbarConfig.NavigationTitle(
                UiTextKt.ofResource(R.string.partners_title_text));

        public PartnersItem() {
        }

        @NotNull
        @Override
        public final String getPath() {
            return "more_partners";
        }

        @NotNull
        @Override
        public final ToolbarConfig getDefaultParams() {
            return toolbar;
        }
    }

    public static final class MyAccountItem extends MoreNavigationItem {
        @NotNull
        public static final MyAccountItem instance = new MyAccountItem();
        @NotNull
        public static final ToolbarConfig.NavigationTitle toolbar = new ToolbarConfig.NavigationTitle(
                UiTextKt.ofResource(R.string.more_btn_my_account));

        public MyAccountItem() {
        }

        @NotNull
        @Override
        public final String getPath() {
            return "more_my_account";
        }

        @NotNull
        @Override
        public final ToolbarConfig getDefaultParams() {
            return toolbar;
        }
    }

    public static final class PredictorItem extends MoreNavigationItem {
        @NotNull
        public static final PredictorItem instance = new PredictorItem();

        @NotNull
        public static final ToolbarConfig.NavigationTitle toolbar = new ToolbarConfig.NavigationTitle(
                UiTextKt.ofResource(R.string.more_btn_predictors));

        public PredictorItem() {
        }

        @NotNull
        @Override
        public final String getPath() {
            return "more_predictor";
        }

        @NotNull
        @Override
        public final ToolbarConfig getDefaultParams() {
            return toolbar;
        }

    }

    public static final class DeleteAccountItem extends MoreNavigationItem {
        @NotNull
        public static final DeleteAccountItem instance = new DeleteAccountItem();

        /**
         * Uses the same title resource as DeleteAccountConfirmationItem, so both screens show the
         * same toolbar title while their paths differ.
         */
        @NotNull
        public static final ToolbarConfig.NavigationTitle toolbar = new ToolbarConfig.NavigationTitle(
                UiTextKt.ofResource(R.string.more_toolbar_delete_account));

        public DeleteAccountItem() {
        }

        @NotNull
        @Override
        public final String getPath() {
            return "more_delete_account";
        }

        @NotNull
        @Override
        public final ToolbarConfig getDefaultParams() {
            return toolbar;
        }

    }

    public static final class DeleteAccountConfirmationItem extends MoreNavigationItem {
        @NotNull
        public static final DeleteAccountConfirmationItem instance = new DeleteAccountConfirmationItem();
        @NotNull
        public static final ToolbarConfig.NavigationTitle toolbar = new ToolbarConfig.NavigationTitle(
                UiTextKt.ofResource(R.string.more_toolbar_delete_account));

        public DeleteAccountConfirmationItem() {
        }

        @NotNull
        @Override
        public final String getPath() {
            return "more_delete_account_confirmation";
        }

        @NotNull
        @Override
        public final ToolbarConfig getDefaultParams() {
            return toolbar;
        }

    }

    /**
     * The default for subclasses that don't override it; only MoreRootItem relies on it, so
     * callers must handle a null toolbar.
     */
    @Nullable
    @Override
    public ToolbarConfig getDefaultParams() {
        return null;
    }

    /**
     * Built from the item and its own path, so changing a getPath value changes the name as well.
     */
    @NotNull
    @Override
    public final String getName() {
        return NavigationTarget.NavigationUris.appendQuery(this, getPath());
    }

    /**
     * Passes only the item to toUri, unlike getName, which also passes the path.
     */
    @NotNull
    @Override
    public final String getRoute() {
        return NavigationTarget.NavigationUris.toUri(this);
    }

    /**
     * No item takes arguments, so each one reports an empty map; the method is final, so
     * subclasses cannot add parameters.
     */
    @NotNull
    @Override
    public final Map<String, Object> getParams() {
        return MapsKt.emptyMap();
    }
}
