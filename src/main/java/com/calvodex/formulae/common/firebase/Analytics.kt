/*
 * Records the older screens' screen views and user actions as named events, each carrying a Bundle
 * of parameters. Every track and set method builds its Bundle and ends in logEvent(name, params),
 * either directly or through another overload, and that method only hands a debug line to Logger.
 * The Screen and Keys enums hold the texts for screen and event names; Keys.withParams builds a
 * one-entry Bundle without logging it. The only state is the context, which may be null and
 * supplies nothing but the package name for the log line.
 */
package com.calvodex.formulae.common.firebase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calvodex.data.logging.Logger
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Social
import com.calvodex.domain.models.Team
import com.calvodex.domain.models.Event
import com.calvodex.domain.models.NewsArticle
import com.calvodex.domain.models.Partner
import com.calvodex.domain.models.Race
import com.calvodex.domain.models.Rule

/**
 * The older screens' analytics: screen views and events. Analytics is not rebuilt here, so the
 * events go to the log.
 */
class Analytics(private val context: Context?) {

    /**
     * Each constant's key is the lower-case form of its name, for example SCHEDULE_ALL gives
     * "schedule_all" and MENU_ gives "menu_".
     */
    enum class Screen(val key: String) {
        SPLASH("splash"),
        ONBOARDING("onboarding"),
        SETTINGS("settings"),
        SCHEDULE_ALL("schedule_all"),
        SCHEDULE_TRACK("schedule_track"),
        SCHEDULE_EVILLAGE("schedule_evillage"),
        SCHEDULE_FAVORITE("schedule_favorite"),
        RADIO_DRIVERS("radio_drivers"),
        RACE_WELCOME("race_welcome"),
        RACE_TRACKGUIDE("race_trackguide"),
        RACE_RESULTS("race_results"),
        RACE_CALENDAR_RESULTS("race_calendar_results"),
        OFF_SEASON_WELCOME("off_season_welcome"),
        NEWS_LIST("news_list"),
        MENU_("menu_"),
        MENU_1("menu_1"),
        MEDIA_LIST("media_list"),
        INTERACTIVE_MAP("interactive_map"),
        EVILLAGE_ZONE_DETAIL("evillage_zone_detail"),
        EVILLAGE_ZONES("evillage_zones"),
        EVILLAGE_FACILITIES("evillage_facilities"),
        EVILLAGE_ABOUT("evillage_about"),
        EVENT_DETAIL("event_detail"),
        CHAMPIONSHIP_WHAT_IS_FORMULAE_RULES("championship_what_is_formulae_rules"),
        CHAMPIONSHIP_WHAT_IS_FORMULAE_PARTNERS("championship_what_is_formulae_partners"),
        CHAMPIONSHIP_WHAT_IS_FORMULAE_ABOUT("championship_what_is_formulae_about"),
        CHAMPIONSHIP_TEAMS_DRIVERS("championship_teams_drivers"),
        CHAMPIONSHIP_STANDINGS_TEAMS("championship_standings_teams"),
        CHAMPIONSHIP_STANDINGS_DRIVERS("championship_standings_drivers"),
        CHAMPIONSHIP_RACES("championship_races")
    }

    /** Event names and parameters; [key] is the logged name, [withParams] adds a value. */
    enum class Keys(val key: String) {
        /**
         * As with Screen, each key is the constant's name in lower case, for example BUY_TICKETS
         * gives "buy_tickets".
         */
        INTERACTION("interaction"),
        CTA("cta"),
        NOTIFICATIONS("notifications"),
        NAVIGATE_TO("navigate_to"),
        LOCAL_RACE_TIME("local_race_time"),
        LINK("link"),
        BUY_TICKETS("buy_tickets"),
        VIEW_RACE_RESULTS("view_race_results"),
        VIEW_OWN_LOCATION("view_own_location"),
        VIEW_ON_MAP("view_on_map"),
        VIEW_ALL_SEASONS("view_all_seasons"),
        SELECTED_RACE("selected_race"),
        ONBOARDING_SLIDE("onboarding_slide"),
        ONBOARDING_GO_TO_APP("onboarding_go_to_app"),
        NAVIGATE_TO_MAP("navigate_to_map"),
        CLICK_ON_RACE("click_on_race"),
        CHANGE_TIMEZONE("change_timezone"),
        /**
         * The semicolon ends the constant list so that withParams can be declared in the enum
         * body.
         */
        CHANGE_LANGUAGE("change_language");

        /** The event's parameters: this key with [value]. */
        fun withParams(value: String?): Bundle = Bundle().apply { putString(key, value) }
    }

    /**
     * Both screen methods log the same event name "screen_view"; this one also records the
     * activity's simple class name, for example "MainActivity" for an activity of that class.
     */
    fun trackActivityScreen(activity: Activity, screenName: String) {
        logEvent("screen_view", Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", activity.javaClass.simpleName)
        })
    }

    /**
     * Without an activity, only screen_name is set, so screen_class is absent from the Bundle.
     */
    fun trackFragmentScreen(screenName: String) {
        logEvent("screen_view", Bundle().apply { putString("screen_name", screenName) })
    }

    /**
     * The name is the first and last name joined by one space, for example "Ana" and "Lee" give
     * "Ana Lee".
     */
    fun trackDriverClick(driver: Driver) {
        logEvent("driver_click", Bundle().apply {
            putString("driver_id", driver.driverId)
            putString("driver_name", "${driver.firstName} ${driver.lastName}")
        })
    }

    fun trackTeamClick(team: Team) {
        logEvent("team_click", Bundle().apply {
            putString("team_id", team.teamId)
            putString("team_name", team.teamName)
        })
    }

    /**
     * The category becomes the event name and the action its only parameter.
     */
    fun trackEvent(category: String, action: String) {
        logEvent(category, Bundle().apply { putString("action", action) })
    }

    fun trackSocialFollow(network: String) {
        logEvent("social_follow", Bundle().apply { putString("network", network) })
    }

    /**
     * The network text comes from the social entry's typeName, next to the driver's id.
     */
    fun trackSocialFollowDriver(social: Social, driver: Driver) {
        logEvent("social_follow_driver", Bundle().apply {
            putString("network", social.typeName)
            putString("driver_id", driver.driverId)
        })
    }

    fun trackVideoPlay(name: String) {
        logEvent("video_play", Bundle().apply { putString("video_name", name) })
    }

    fun trackVoteClick(driver: Driver) {
        logEvent("vote_click", Bundle().apply { putString("driver_id", driver.driverId) })
    }

    fun trackViewAllStats(driver: Driver) {
        logEvent("view_all_stats", Bundle().apply { putString("driver_id", driver.driverId) })
    }

    /**
     * Every event ends here; with a null context the package part of the line reads "null", and a
     * null params prints as "null" too.
     */
    fun logEvent(name: String, params: Bundle? = null) {
        Logger.debug("analytics ${context?.packageName}: $name $params")
    }

    /**
     * Uses the keys' texts, so trackEvent(CTA, BUY_TICKETS) logs event "cta" with action
     * "buy_tickets".
     */
    fun trackEvent(category: Keys, action: Keys) = trackEvent(category.key, action.key)

    /** An event with one plain value. */
    fun logEvent(name: String, value: String) = logEvent(name, Bundle().apply { putString("value", value) })

    /**
     * Same result as trackActivityScreen, under another name.
     */
    fun trackScreen(activity: Activity, screenName: String) = trackActivityScreen(activity, screenName)

    /**
     * The caller's Bundle is logged as given, with nothing added.
     */
    fun trackCta(name: String, params: Bundle) = logEvent(name, params)

    fun trackSettingChange(setting: String, value: String) =
        logEvent("setting_change", Bundle().apply { putString("setting", setting); putString("value", value) })

    /**
     * The shown flag is stored as a boolean, not as text.
     */
    fun trackFilterChange(filter: String, shown: Boolean) =
        logEvent("map_filter", Bundle().apply { putString("filter", filter); putBoolean("shown", shown) })

    /**
     * The event's title stands in as its name, so the String overload does the logging.
     */
    fun trackFavorite(event: Event, favourite: Boolean) = trackFavorite(event.title, favourite)

    fun trackFavorite(eventName: String, favourite: Boolean) =
        logEvent("favorite", Bundle().apply { putString("event", eventName); putBoolean("favourite", favourite) })

    /**
     * Both the event's id and its title are recorded.
     */
    fun trackEventClick(event: Event) = logEvent("event_click", Bundle().apply { putString("event_id", event.id); putString("event", event.title) })

    fun trackArticleClick(article: NewsArticle) = logEvent("article_click", Bundle().apply { putString("article", article.title) })

    fun trackRuleView(rule: Rule) = logEvent("rule_view", Bundle().apply { putString("rule", rule.title) })

    fun trackPartnerView(partner: Partner) = logEvent("partner_view", Bundle().apply { putString("partner", partner.name) })

    fun trackTeamStats(team: Team) = logEvent("team_stats", Bundle().apply { putString("team_id", team.teamId) })

    fun trackSocialFollowTeam(social: Social, team: Team) = logEvent("social_follow_team", Bundle().apply {
        putString("network", social.typeName)
        putString("team_id", team.teamId)
    })

    /**
     * Latitude and longitude are stored as doubles, alongside the first-fix flag.
     */
    fun trackLocation(location: android.location.Location, first: Boolean) = logEvent("location", Bundle().apply {
        putDouble("latitude", location.latitude)
        putDouble("longitude", location.longitude)
        putBoolean("first", first)
    })

    /** [location] as "latitude_longitude". */
    fun trackLocation(location: String, first: Boolean) = logEvent("location", Bundle().apply {
        // The string overload also logs under "location", but the text goes in a single "location"
        // parameter instead of two numbers.
        putString("location", location)
        putBoolean("first", first)
    })

    /**
     * Logged as "app_open" with the current wall-clock time in milliseconds since the epoch.
     */
    fun trackCurrentTime() = logEvent("app_open", Bundle().apply { putLong("time", System.currentTimeMillis()) })

    /**
     * The event name matches Keys.SELECTED_RACE's key text; the race's id is its only parameter.
     */
    fun setSelectedRace(race: Race) = logEvent("selected_race", Bundle().apply { putString("race_id", race.raceId) })
}
