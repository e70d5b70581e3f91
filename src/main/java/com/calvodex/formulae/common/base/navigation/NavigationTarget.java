package com.calvodex.formulae.common.base.navigation;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a navigation destination in the application.
 */
public interface NavigationTarget {
    @NotNull
    NavigationTargetCompanion Companion = NavigationTargetCompanion.INSTANCE;

    @NotNull
    String getRoute();

    /**
     * Path used for URI generation
     */
    @NotNull
    String getPath();

    @NotNull
    String getName();

    /**
     * Extra parameters merged into the navigation parameters
     */
    @Nullable
    ToolbarConfig getDefaultParams();

    /**
     * Navigation parameters
     */
    @NotNull
    Map<String, Object> getParams();

    final class NavigationUris {

        @NotNull
        public static String toUri(@NotNull NavigationTarget self) {
            return appendQuery(self, "fe://" + self.getPath());
        }

        /**
         * Adds the target's params, plus any default-params arguments, as "key=value" pairs joined
         * by "&". Values are passed through Uri.encode, while keys are added as they are.
         */
        public static String appendQuery(NavigationTarget self, String baseUri) {
            Map<String, Object> allParams = self.getParams();

            ToolbarConfig defaultParams = self.getDefaultParams();
            if (defaultParams != null) {
                allParams.putAll(defaultParams.buildArguments());
            }

            List<String> queryParts = new ArrayList<>(allParams.size());

            // Convert the map to a list of encoded key=value pairs
            for (Map.Entry<String, Object> entry : allParams.entrySet()) {
                final String key = entry.getKey();
                // Every value is turned into text with toString, so no parameter value may be
                // null.
                final String value = entry.getValue().toString();
                String encodedValue = Uri.encode(value);
                // When encoding returns null, the pair is still written, as "key=".
                if (encodedValue == null) {
                    encodedValue = "";
                }
                // For example, key q with value "a b" gives the pair "q=a%20b".
                queryParts.add(key + "=" + encodedValue);
            }

            String queryString = CollectionsKt.joinToString(queryParts, "&", "", "", -1, "...", null);
            queryString = !StringsKt.isBlank(queryString) ? "?" + queryString : "";
            return baseUri + queryString;
        }
    }

    final class NavigationTargetCompanion {
        public static final NavigationTargetCompanion INSTANCE = new NavigationTargetCompanion();
    }
}
