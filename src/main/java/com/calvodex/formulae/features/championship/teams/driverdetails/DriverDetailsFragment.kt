/*
 * Fills a driver profile screen. The driver's name, images, stats, biography, social links and
 * vote controls come from the view model's driver data, and the season label comes from its season
 * number. Translated labels and format patterns come from the translations view model. The format
 * patterns are kept in fields that the translations observer and the driver and season observers
 * all use. Whichever of them emits later binds the dependent texts again, so the final text does
 * not depend on which one arrives first. The vote and full-stats taps open WebViewActivity with a
 * title and URL bundle.
 */
package com.calvodex.formulae.features.championship.teams.driverdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Driver
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.SocialNetworksView
import com.calvodex.formulae.features.webview.WebViewActivity
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import com.calvodex.formulae.common.ui.utils.BundleBuilder
import com.calvodex.formulae.common.ui.utils.DateFormatter
import com.calvodex.formulae.common.ui.utils.ListExtensions
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import com.calvodex.formulae.common.ui.utils.observeWith
import com.calvodex.formulae.common.ui.utils.setHtml
import javax.inject.Inject

class DriverDetailsFragment : BaseFragment() {

  val driverItem by ArgumentProperty<Driver>(null, Driver::class)

  @Inject
  lateinit var viewModel: DriverDetailsViewModel

  @Inject
  lateinit var translationsViewModel: TranslationsViewModel

  /**
   * These texts start empty and are overwritten only when translations arrive. The driver and
   * season observers read them once per emission, and the translations observer rebuilds the
   * dependent texts when translations load.
   */
  private var fanboost = ""
  /**
   * Used by the vote button until translations arrive; after that it is replaced by the
   * "fanboostURL" translation.
   */
  private var fanboostUrl = "https://fanboost.racing.example"

  /**
   * Used as String.format patterns with one argument; when its key is missing, the translations
   * observer falls back to "%s", which shows just the name or number.
   */
  private var followFormat = ""
  private var voteForText = ""
  private var kilometers = ""
  private var seasonFormat = ""


  /**
   * Injection happens here so both lateinit view models are set before onViewCreated and
   * initObservers read them; reading them before injection would throw.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (requireActivity().application as FormEApplication).appComponent.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Hands the argument driver to the view model before subscribing; the screen is filled only by
    // the observers below, not from driverItem directly.
    viewModel.setDriver(driverItem)
    observeDriver()
    observeSeasonNumber()
  }

  override fun getLayoutId(): Int = R.layout.activity_driver_details

  override fun initViews() {}

  override fun initObservers() {
    // Starts loading translations before subscribing; the observer ignores null values, so labels
    // keep their layout text until a map arrives.
    translationsViewModel.load()
    translationsViewModel.translations.observe(viewLifecycleOwner, { t ->
      t?.let {
        requireView().findViewById<TextView>(R.id.driverRacesLabel).text =
          TranslationUtils.translate("races", t)
        requireView().findViewById<TextView>(R.id.driverWinsLabel).text =
          TranslationUtils.translate("wins", t)
        requireView().findViewById<TextView>(R.id.driverPodiumsLabel).text =
          TranslationUtils.translate("podiums", t)
        requireView().findViewById<TextView>(R.id.driverStandingsLabel).text =
          TranslationUtils.translate("standings", t)
        requireView().findViewById<TextView>(R.id.driverViewAllStats).text =
          TranslationUtils.translate("view_all_stats", t)
        requireView().findViewById<TextView>(R.id.driverRacedKmLabel).text =
          TranslationUtils.translate("raced_km", t)
        requireView().findViewById<TextView>(R.id.driverPolesLabel).text =
          TranslationUtils.translate("poles", t)
        requireView().findViewById<TextView>(R.id.driverPointsLabel).text =
          TranslationUtils.translate("points", t)
        requireView().findViewById<TextView>(R.id.driverFrontRowsLabel).text =
          TranslationUtils.translate("front_rows", t)
        requireView().findViewById<TextView>(R.id.driverFastestLapsLabel).text =
          TranslationUtils.translate("fastest_laps", t)
        requireView().findViewById<TextView>(R.id.driverRacedLapsLabel).text =
          TranslationUtils.translate("raced_laps", t)
        requireView().findViewById<TextView>(R.id.driverRacedKmLabel).text =
          TranslationUtils.translate("raced_km", t)
        requireView().findViewById<TextView>(R.id.driverVoteButton).text =
          TranslationUtils.translate("vote_now", t)
        fanboost = TranslationUtils.translate("fanboost", t)
        // Format patterns are read straight from the map with fallbacks, e.g. a missing
        // "season_format" with season 7 gives "Season 7".
        followFormat = t["follow_format"] as String? ?: "%s"
        voteForText = t["vote_for_text"] as String? ?: "%s"
        kilometers = TranslationUtils.translate("kilometers", t)
        seasonFormat = t["season_format"] as String? ?: "Season %s"
        fanboostUrl = TranslationUtils.translate("fanboostURL", t)
        // The season and driver texts may already have been bound with earlier patterns, so they
        // are rebuilt here from the view model's current values.
        viewModel.seasonNumber.value?.let(::bindSeason)
        viewModel.driver.value?.let(::bindTranslatedTexts)
      }
    })
  }

  private fun observeDriver() {
    viewModel.driver.observeWith(viewLifecycleOwner) {
      it?.let {
        requireView().findViewById<TextView>(R.id.driverFirstName).text = it.firstName
        requireView().findViewById<TextView>(R.id.driverLastName).text = it.lastName

        // Each image is chosen by type; if none matches, that view is left as it is.
        ListExtensions.findImage(it.images, AppImageType.DRIVER)?.let { image ->
          requireView().findViewById<ImageView>(R.id.driverImage)
            .loadImage(image.url)
        }

        ListExtensions.findImage(it.images, AppImageType.DRIVER_FLAG)?.let { image ->
          requireView().findViewById<ImageView>(R.id.driverFlag).loadImage(
            image.url,
            loadFlag = true
          )
        }

        requireView().findViewById<TextView>(R.id.driverTeam).text = it.teamName
        requireView().findViewById<TextView>(R.id.driverRaces).text =
          it.raceStarts.toString()
        requireView().findViewById<TextView>(R.id.driverWins).text = it.wins.toString()
        requireView().findViewById<TextView>(R.id.driverStandings).text =
          it.position.toString()
        requireView().findViewById<TextView>(R.id.driverPodiums).text =
          it.podiums.toString()
        // A null biography becomes an empty string, and newlines are removed before the text is
        // rendered as HTML.
        requireView().findViewById<TextView>(R.id.driverDescription).setHtml(
          (it.biography ?: "").replace(
            "\n",
            ""
          )
        )
        requireView().findViewById<TextView>(R.id.driverPoles).text = it.poles.toString()
        requireView().findViewById<TextView>(R.id.driverPoints).text =
          it.points.toString()
        requireView().findViewById<TextView>(R.id.driverFrontRows).text =
          it.frontRows.toString()
        requireView().findViewById<TextView>(R.id.driverFastestLaps).text =
          it.fastestLaps.toString()
        requireView().findViewById<TextView>(R.id.driverRacedLaps).text =
          it.racedLaps.toString()
        // Uses the translated patterns as they stand now; if translations load later, their
        // observer rebuilds these texts.
        bindTranslatedTexts(it)

        // The listener is replaced on each emission, so it always refers to the latest driver.
        requireView().findViewById<TextView>(R.id.driverVoteButton).setOnClickListener { _ ->
          openFanBoost(it)
        }

        // Hide the secondary image when the driver has no hero image
        ListExtensions.findImage(it.images, AppImageType.DRIVER_HERO)?.let {
          requireView().findViewById<ImageView>(R.id.driverSecondaryImage).loadImage(
            it.url,
            loadFlag = true
          )
        } ?: run {
          requireView().findViewById<ImageView>(R.id.driverSecondaryImage).visibility = View.GONE
        }

        // When there is no stats URL, no listener is attached here, so this emission leaves the
        // "view all stats" link without a handler.
        it.driverFullStatsUrl?.let { url ->
          requireView().findViewById<TextView>(R.id.driverViewAllStats)
            .setOnClickListener { _ ->
              openFullStats(it, url)
            }
        }

        val socials = it.socials
        // The follow label and social views are only updated when the driver has at least one
        // social entry.
        if (!socials.isNullOrEmpty()) {
          requireView().findViewById<TextView>(R.id.followDriverLabel).visibility =
            View.VISIBLE
          requireView().findViewById<SocialNetworksView>(R.id.driverSocialNetworks)
            .setSocials(socials) { social ->
              Analytics(requireContext()).trackSocialFollowDriver(social, it)
              val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(social.url ?: "")
              }
              // The intent is built with an empty URI for a null URL, but it is only started when
              // the URL is non-empty.
              if (!social.url.isNullOrEmpty()) {
                startActivity(intent)
              }
            }
        }


        // A null flag leaves the vote button and its description as the layout sets them; true
        // shows both and false hides both.
        it.fanBoostVoting?.let { fanBoostVoting ->
          requireView().findViewById<TextView>(R.id.driverVoteButton).visibility =
            if (fanBoostVoting) {
              View.VISIBLE
            } else {
              View.GONE
            }

          requireView().findViewById<TextView>(R.id.driverPowerBoostDescription).visibility =
            if (fanBoostVoting) {
              View.VISIBLE
            } else {
              View.GONE
            }
        }
      }
    }
  }

  private fun observeSeasonNumber() {
    viewModel.seasonNumber.observeWith(viewLifecycleOwner) {
      // Formats with seasonFormat as it stands at this emission; the translations observer
      // reformats it when translations arrive later.
      it?.let(::bindSeason)
    }
  }

  private fun bindSeason(season: Int) {
    // Uses the default locale for formatting; seasonFormat is read at call time, so it reflects
    // the latest translations.
    requireView().findViewById<TextView>(R.id.driverSeason).text = String.format(seasonFormat, season)
  }

  /** The driver's texts built from translations, as they stand at this call. */
  private fun bindTranslatedTexts(driver: Driver) {
    requireView().findViewById<TextView>(R.id.driverRacedKm).text =
      DateFormatter.format(driver.racedKm, suffix = kilometers)
    requireView().findViewById<TextView>(R.id.followDriverLabel).text =
      String.format(followFormat, driver.firstName)
    requireView().findViewById<TextView>(R.id.driverPowerBoostDescription).text =
      String.format(voteForText, driver.lastName)
  }

  private fun openFanBoost(driver: Driver) {
    // The title and URL are read from the fields at tap time, so a tap after translations load
    // uses the translated values.
    Analytics(requireContext()).trackVoteClick(driver)
    val context = requireActivity()
    val bundle = BundleBuilder.build {
      put("title", fanboost)
      put(WebViewActivity::url, fanboostUrl)
    }
    val intent = Intent(context, WebViewActivity::class.java)
    // BundleBuilder.build may return null. In that case the activity starts with no title or URL
    // extras.
    if (bundle != null) {
      intent.putExtras(bundle)
    }
    context.startActivity(intent)
  }

  private fun openFullStats(driver: Driver, url: String) {
    Analytics(requireContext()).trackViewAllStats(driver)
    val context = requireActivity()
    val bundle = BundleBuilder.build {
      put("title", getString(R.string.app_name))
      // The driver's relative path is appended to a fixed site prefix with no separator, e.g.
      // "/stats" becomes the prefix followed by "/stats".
      put(WebViewActivity::url, "https://www.racing.example" + url)
    }
    val intent = Intent(context, WebViewActivity::class.java)
    // Same null-bundle handling as openFanBoost: the activity opens without extras.
    if (bundle != null) {
      intent.putExtras(bundle)
    }
    context.startActivity(intent)
  }
}
