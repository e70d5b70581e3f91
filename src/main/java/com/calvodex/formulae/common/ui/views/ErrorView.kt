/*
 * A full-screen error and empty-state panel. It inflates a layout with a title, description, image
 * and try-again button, starts hidden, and each show method fills those four views for one
 * screen's case before making the panel visible. Text comes from the translations map given to
 * setTranslations, looked up by key through TranslationUtils. Until a map is set, the show methods
 * change only the image, the button's visibility and the panel's visibility, so the text from init
 * or from the last state stays on screen. The try-again button calls whatever onTryAgain holds
 * when it is clicked, and each show call overwrites the one before it.
 */
package com.calvodex.formulae.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calvodex.formulae.R
import com.calvodex.formulae.common.ui.utils.TranslationUtils

class ErrorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
  /**
   * Null until setTranslations is called; every show method checks it with let, so a null map
   * leaves the title, description and button text exactly as they were.
   */
  private var translations: Map<String, String>? = null

  init {
    inflate(context, R.layout.view_error, this)
    // The lambda reads onTryAgain only when the button is clicked, so a callback assigned after
    // construction still runs; while it is null a click does nothing.
    findViewById<TextView>(R.id.errorActionButton).setOnClickListener { onTryAgain?.invoke() }

    // Fallback English text, which stays in place for any state shown before translations arrive.
    findViewById<TextView>(R.id.errorTitle).text = "Unexpected error"
    findViewById<TextView>(R.id.errorActionButton).text = "Try again"
    // Starts GONE, so the panel stays out of the layout until one of the show methods is called.
    hide()
  }

  /**
   * Declared after the init block, but the click lambda there reads it only on click, so it has
   * been initialised by then.
   */
  var onTryAgain: (() -> Unit)? = null

  fun hide() {
    // GONE rather than INVISIBLE, so the panel takes no layout space while hidden.
    visibility = View.GONE
  }

  /** Shows the view with whatever message it was last given. */
  fun show() {
    visibility = View.VISIBLE
  }

  /**
   * Only stores the map; text already on screen changes on the next show call, not now.
   */
  fun setTranslations(translations: Map<String, String>) {
    this.translations = translations
  }

  fun showAllEventsNoContent() {
    // The description key here is the schedule one, shared with showScheduleNoContent and
    // showTrackEventsNoContent, so all three show the same description.
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("all_events_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("schedule_no_content_description", translations)
    }

    // The image is set on every call, so switching states always replaces it even when no
    // translations are loaded.
    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_calendar_search
      )
    )
    // Empty states hide the try-again button; only showNetworkError, showUnexpectedError and
    // setRaceResultsNoContent with a null result show it.
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }

    visibility = View.VISIBLE
  }

  fun showNetworkError() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("network_connection_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("network_connection_description", translations)
      // The button label is set only in the states that show the button, so states that hide it
      // leave its text unchanged.
      findViewById<TextView>(R.id.errorActionButton).text = TranslationUtils.translate("try_again", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.error_network
      )
    )
    // Made visible again here because an earlier empty state may have left it GONE; making the
    // panel visible alone would not bring it back.
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.VISIBLE
    }
    visibility = View.VISIBLE
  }

  fun showNoContent() {
    // Same content as showScheduleNoContent: calendar image, schedule title and description, and
    // no button.
    showScheduleNoContent()
  }

  fun showFacilitiesNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("facilities_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("facilities_no_content_description", translations)
    }
    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_construction
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showMapNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("map_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("map_no_content_description", translations)
    }
    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_parking
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showMyScheduleNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("my_schedule_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("my_schedule_no_content_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_calendar_search
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  /**
   * The past, all and upcoming race states share the horizon image and differ only in their title
   * and description keys.
   */
  fun showPastRacesNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("races_no_content_past_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("races_no_content_past_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_horizon_search
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showRacesNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("races_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("races_no_content_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_horizon_search
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showScheduleNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("schedule_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("schedule_no_content_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_calendar_search
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showTeamsAndDriversNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("teams_and_drivers_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("teams_and_drivers_no_content_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_open_cockpit
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showTrackEventsNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("track_events_no_content_title", translations)
      // Track events reuse the schedule description key and calendar image, so they differ from
      // showScheduleNoContent only in the title key.
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("schedule_no_content_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_calendar_search
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showTrackGuideNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("track_guide_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("track_guide_no_content_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_faq_round_orange
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showUnexpectedError() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("unexpected_error_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("unexpected_error_description", translations)
      findViewById<TextView>(R.id.errorActionButton).text = TranslationUtils.translate("try_again", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.error_generic
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.VISIBLE
    }
    visibility = View.VISIBLE
  }

  /**
   * A null raceResult means there is no result: the empty-state title and description with a
   * visible try-again button. A non-null one is placed into the title, and the button is hidden.
   */
  fun setRaceResultsNoContent(raceResult: String? = null) {
    // Computed outside the translations block because the button visibility below must follow it
    // even when no translations are set.
    val isEmpty = raceResult == null

    // Both branches use the same title key. With a result, a translation "No results for %s" and
    // raceResult "Round 3" give the title "No results for Round 3". A missing key falls back to
    // "%s", giving just "Round 3".
    translations?.let { translations ->

      if (isEmpty) {
        findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("race_result_empty_state_title", translations)
        findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("race_result_empty_state_description", translations)
        // Only this branch sets the button label, since the other branch hides the button.
        findViewById<TextView>(R.id.errorActionButton).text = TranslationUtils.translate("try_again", translations)
      } else {
        // The title translation is used as a format for the race result
        findViewById<TextView>(R.id.errorTitle).text =
          (translations["race_result_empty_state_title"] ?: "%s").format(raceResult)
        findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("race_result_empty_state_description", translations)
      }

    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_round_finished_flag
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      // Follows isEmpty, not whether translations exist, so a null result shows the button even if
      // its label was never translated.
      visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showUpcomingRacesNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("races_no_content_upcoming_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("races_no_content_upcoming_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_horizon_search
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  fun showZonesNoContent() {
    translations?.let { translations ->
      findViewById<TextView>(R.id.errorTitle).text = TranslationUtils.translate("zones_no_content_title", translations)
      findViewById<TextView>(R.id.errorDescription).text = TranslationUtils.translate("zones_no_content_description", translations)
    }

    findViewById<ImageView>(R.id.errorImage).setImageDrawable(
      ContextCompat.getDrawable(
        context,
        R.drawable.ic_route
      )
    )
    findViewById<TextView>(R.id.errorActionButton).apply {
      visibility = View.GONE
    }
    visibility = View.VISIBLE
  }

  /** What the try-again button does (the older screens set it through a function). */
  @JvmName("applyOnTryAgain")
  fun setOnTryAgain(action: (() -> Unit)?) { onTryAgain = action }

  /** The generic error state (the unexpected-error message with its try-again button). */
  fun showError() = showUnexpectedError()

  /** Translations that may not have arrived yet (nothing changes until they have). */
  @JvmName("setTranslationsIfLoaded")
  fun setTranslations(translations: Map<String, String>?) { translations?.let { setTranslations(it) } }
}
