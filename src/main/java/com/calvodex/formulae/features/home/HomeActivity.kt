/*
 * Hosts the main screen: a drawer menu, a bottom navigation bar, a home toolbar and a detail
 * toolbar, a map FAB and one fragment container whose content follows the companion-held
 * currentMenuItem. Drawer taps, bottom-bar taps and notification categories reach
 * onMenuItemSelected. It records the item, swaps the container through replaceCenterFragment (for
 * most items after emptying the back stack) and then sets the toolbar title through
 * refreshNavigation. Detail screens requested through onNewIntent are added on top of the back
 * stack and switch to the detail toolbar, which onBackPressed and resetToolbar later undo.
 * LiveData from HomeViewModel and TranslationsViewModel feeds the menu, titles, FAB and radio
 * flag, and every path that reads translations with !! needs the first translations emission to
 * have arrived. One-shot flags such as skipNextResume, hasPendingIntent and hasPendingBackTitle
 * carry decisions from one lifecycle callback to a later one.
 */
package com.calvodex.formulae.features.home

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat

import com.calvodex.formulae.features.webview.WebContentFragment
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.NewsArticle
import com.calvodex.domain.models.Race
import com.calvodex.domain.models.Team
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.firebase.messaging.PushMessagingService
import com.calvodex.formulae.common.ui.base.BaseActivity
import com.calvodex.formulae.common.ui.base.OlderScreenHost
import com.calvodex.formulae.common.ui.base.fragemtwithtabs.FragmentWithTabs
import com.calvodex.formulae.common.ui.views.FormulaEToolbar
import com.calvodex.formulae.features.championship.standings.StandingsFragment
import com.calvodex.formulae.features.championship.teams.driverdetails.DriverDetailsFragment
import com.calvodex.formulae.features.championship.teams.teamdetails.TeamDetailsFragment
import com.calvodex.formulae.features.championship.whatsformulae.partners.PartnersFragment
import com.calvodex.formulae.features.home.drawer.HomeMenuDrawer
import com.calvodex.formulae.features.home.drawer.HomeMenuSlider
import com.calvodex.formulae.features.map.MapActivity
import com.calvodex.formulae.features.more.settings.SettingsFragment
import com.calvodex.formulae.features.news.NewsFragment
import com.calvodex.formulae.features.news.content.PlaylistFragment
import com.calvodex.formulae.features.offseason.welcome.OffSeasonWelcomeFragment
import com.calvodex.formulae.features.race.RaceFragment
import com.calvodex.formulae.features.race.watch.WatchFragment
import com.calvodex.formulae.features.radio.RadioFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import d7.HomeViewModel
import com.calvodex.data.logging.Logger
import consent.ConsentDialogFragment
import io.rover.sdk.core.permissions.PermissionsNotifierInterface
import io.rover.sdk.ui.containers.RoverActivity
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.formulae.common.ui.utils.BundleBuilder
import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.common.ui.utils.AndroidUtils
import t5.BottomNavUtils
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import com.calvodex.formulae.common.ui.utils.observeData
import w5.ExternalLinks

/**
 * Serves as the drawer's HomeMenuListener (onMenuItemSelected) and as the OlderScreenHost that
 * child screens call to change the FAB, toolbar, bottom bar and titles.
 */
class HomeActivity : BaseActivity(), HomeMenuListener, OlderScreenHost {

  /**
   * These three are filled by the application component's inject call at the top of onCreate;
   * reading them before that throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: HomeViewModel
  lateinit var translationsViewModel: TranslationsViewModel
  lateinit var prefs: AppPreferences
  /**
   * Stays non-null once a dialog has been shown, so later translation emissions cannot stack a
   * second consent dialog in the same instance.
   */
  private var consentDialog: ConsentDialogFragment? = null

  /**
   * Set in onCreate when the launch intent carries a "category" extra; refreshNavigation consumes
   * it once, after navigation items exist.
   */
  private var hasPendingIntent = false
  /**
   * When true, the next onResume leaves the bottom bar alone instead of forcing it back to
   * bottomSelectedItemId; onResume clears it again.
   */
  private var skipNextResume = false
  /**
   * Copied from onMenuItemSelected's keepBottom argument; when true, resetToolbar does not
   * reselect the remembered bottom tab.
   */
  private var keepBottomSelection = false
  /**
   * Together with pendingBackTitle, gives the title that the next back press inside a stack of
   * detail screens shows; it is cleared after one use.
   */
  private var hasPendingBackTitle = false

  /**
   * Null until TranslationsViewModel first emits; the many translations!! reads below throw until
   * then.
   */
  private var translations: Map<String, String>? = null

  /**
   * Holds "R" plus the active race's round number and prefixes the MY_DAY toolbar title.
   */
  private var activeRaceName = ""
  /**
   * Stays empty until a navigation item supplies a non-blank experience ID; the ROVER menu item
   * passes it on.
   */
  private var roverExperienceId = ""
  private var pendingBackTitle = ""

  /**
   * Chosen by child screens through setFabState; updateFabForState turns it into a FAB style or
   * hides the FAB.
   */
  private var fabState = FabState.NONE
  /**
   * Last value seen from isMapShown; restoreAfterMap shows the FAB only while it is VISIBLE.
   */
  private var mapShowState = MapShowState.VISIBLE
  /**
   * Remembered bottom tab: resetToolbar, onResume and setupViews restore it, and showToolbarTitle
   * picks its layout from it.
   */
  private var bottomSelectedItemId = R.id.bottom_latest
  /**
   * Defaults to true so the radio tab opens before isRadioShown first emits.
   */
  private var radioAvailable = true

  companion object {

    /**
     * Kept in the companion, so it is shared by every instance and survives recreate within the
     * same process; only this class can write it.
     */
    var currentMenuItem = HomeMenuItem.NEWS
      private set
  }

  override fun getLayoutId() = R.layout.activity_home

  /**
   * Injection runs before super.onCreate so the injected fields already hold values during the
   * base class setup.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    (application as FormulaEApplication).appComponent.inject(this)
    super.onCreate(savedInstanceState)

    // Observers are attached before the load calls so that each loaded result reaches the handlers
    // below.
    observeNavigationItems()
    observeIsRadioShown()
    observeIsMapShown()
    observeActiveRaceName()

    viewModel.loadNavigationItems()
    viewModel.loadRaces()
    viewModel.refresh()

    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is already held.
    val permState = ContextCompat.checkSelfPermission(
      this,
      Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Fine and coarse location are requested together with request code 0;
    // onRequestPermissionsResult handles the answer without checking the code.
    if (permState != 0) {

      ActivityCompat.requestPermissions(
        this,
        arrayOf(
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        0
      )

    } else {

      // With fine location already held, the notifier is told at once; the safe calls make this a
      // no-op when the container or the service is absent.
      yi.ServiceContainer.instance
        ?.resolve(PermissionsNotifierInterface::class.java)
        ?.permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

      // Background location is a separate permission only from API 29 (Q), so older devices skip
      // this block.
      if (
        Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.Q
      ) {

        val permBg = ContextCompat.checkSelfPermission(
          this,
          Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        if (permBg == 0) {

          yi.ServiceContainer.instance
            ?.resolve(PermissionsNotifierInterface::class.java)
            ?.permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        } else {

          // Background location is only requested once fine location is held, and it is requested
          // on its own.
          ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            0
          )
        }
      }
    }

    val startIntent = intent

    // A notification launch carries "category"; handling waits in hasPendingIntent until
    // refreshNavigation has navigation items, and no tab shows as selected meanwhile.
    if (
      startIntent != null &&
      startIntent.hasExtra("category")
    ) {

      hasPendingIntent = true

      val bottomNav =
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        )

      BottomNavUtils.clearSelection(bottomNav)
    }

    // Only a launch with data continues; the Boolean named scheme is true just for http or https,
    // with a null scheme mapped to "" so it fails.
    val uri = startIntent?.data ?: return

    val scheme =
      listOf("http", "https").contains(
        uri.scheme ?: ""
      )

    val host =
      uri.host

    // A URI with another scheme or another host is ignored here; a matching one is passed to
    // RoverActivity.c and the result is started.
    if (!scheme || host != "deeplinks.example")
      return

    startActivity(
      RoverActivity.c(this, uri, null)
    )
  }

  /**
   * Handle notification category intents
   */

  private fun handleCategoryIntent(intent: Intent?) {

    // Does nothing for a null intent or one without "category", so non-notification launches keep
    // their normal tab.
    if (
      intent == null ||
      !intent.hasExtra("category")
    )
      return

    // Stops the onResume that follows from overriding the tab chosen below.
    skipNextResume = true

    val categoryStr =
      intent.extras?.getString("category")

    // The when below has no else and no null branch, so fromKey yields a non-null category here.
    val category =
      PushMessagingService.NotificationCategory.fromKey(
        categoryStr
      )

    // Only LATEST and CHAMPIONSHIP also move the bottom bar. Setting selectedItemId runs the
    // listener installed in setupViews, so onBottomItemSelected records the tab and selects the
    // item before the call at the end of this method.
    val menuItem = when (category) {
      PushMessagingService.NotificationCategory.LATEST -> {
        val nav =
          findViewById<BottomNavigationView>(
            R.id.homeBottom
          )

        nav.selectedItemId =
          R.id.bottom_latest

        HomeMenuItem.NEWS
      }
      PushMessagingService.NotificationCategory.CHAMPIONSHIP -> {
        val nav =
          findViewById<BottomNavigationView>(
            R.id.homeBottom
          )

        nav.selectedItemId =
          R.id.bottom_races

        HomeMenuItem.RACE
      }
      PushMessagingService.NotificationCategory.PREDICTOR ->
        HomeMenuItem.PREDICTOR

      PushMessagingService.NotificationCategory.FANBOOST ->
        HomeMenuItem.FANBOOST

      PushMessagingService.NotificationCategory.STANDINGS ->
        HomeMenuItem.STANDINGS

      PushMessagingService.NotificationCategory.HOW_TO_WATCH ->
        HomeMenuItem.WHERE_TO_WATCH

      PushMessagingService.NotificationCategory.SYNC_CALENDAR ->
        HomeMenuItem.RACE_CALENDAR

      PushMessagingService.NotificationCategory.TICKETS ->
        HomeMenuItem.TICKETS

      PushMessagingService.NotificationCategory.STORE ->
        HomeMenuItem.STORE

      // The SETTINGS category maps to MORE, which replaceCenterFragment shows as SettingsFragment.
      PushMessagingService.NotificationCategory.SETTINGS ->
        HomeMenuItem.MORE

      PushMessagingService.NotificationCategory.RACE_RESULTS ->
        HomeMenuItem.RACE_RESULTS

      PushMessagingService.NotificationCategory.LIVE_HUB ->
        HomeMenuItem.LIVE_HUB
    }

    // keepBottom is false, so resetToolbar reapplies the remembered bottom tab during the switch.
    onMenuItemSelected(menuItem, false)
  }

  /**
   * Refresh navigation state
   */

  private fun refreshNavigation() {

    // Returns until navigation items have loaded; the navigation observer calls this again on
    // arrival, so titles and pending launch intents wait for the first load.
    val navItems =
      viewModel.navigationItems().value
        ?: return

    // ACCELERATED gets a fixed, centered title and returns early, so a pending launch intent stays
    // pending while this item is current.
    if (
      currentMenuItem ==
      HomeMenuItem.ACCELERATED
    ) {

      showToolbarTitle(
        "No Turning Back",
        true
      )

      return
    }

    // OFF_SEASON_WELCOME with a URL and RACE_CALENDAR only log here and leave the toolbar title as
    // it was.
    if (
      currentMenuItem ==
      HomeMenuItem.OFF_SEASON_WELCOME &&
      !currentMenuItem.url.isNullOrBlank()
    ) {

      Logger.debug(
        "Selected menu is OFF_SEASON_WELCOME"
      )

    } else if (
      currentMenuItem ==
      HomeMenuItem.RACE_CALENDAR
    ) {

      Logger.debug(
        "Selected menu is OFF_SEASON_WELCOME"
      )

    } else if (
      currentMenuItem ==
      HomeMenuItem.NEWS
    ) {

      // NEWS gets an empty, uncentered title; on the latest tab showToolbarTitle shows the logo
      // instead of text.
      showToolbarTitle("", false)

    } else if (
      currentMenuItem ==
      HomeMenuItem.MY_DAY
    ) {

      // In right-to-left layouts only the translated title is shown; otherwise the round comes
      // first, e.g. activeRaceName "R5" and a translation "My Day" give "R5 My Day".
      val myDayTitle =
        translationsManager.getTranslation(
          currentMenuItem.itemTitleKey
        )

      if (AndroidUtils.isRtl(this)) {

        showToolbarTitle(
          myDayTitle,
          false
        )

      } else {

        showToolbarTitle(
          "$activeRaceName $myDayTitle",
          false
        )
      }

    } else if (
      currentMenuItem !=
      HomeMenuItem.RACE &&
      currentMenuItem !=
      HomeMenuItem.E_VILLAGE
    ) {

      val title =
        navItems
          .firstOrNull {

            it.key ==
              currentMenuItem.navigationKey
          }

          ?.title
          ?: translationsManager.getTranslation(
            currentMenuItem.itemTitleKey
          )

      showToolbarTitle(title, true)
    }

    // RACE uses the translated "races" label, uncentered, so the races tab shows it next to the
    // calendar icon.
    if (
      currentMenuItem ==
      HomeMenuItem.RACE
    ) {

      showToolbarTitle(
        TranslationUtils.translate(
          "races",
          translations!!
        ),
        false
      )
    }

    // RACE_RESULTS also passed the branch above, and this later call sets the final title, e.g.
    // sequence 4 and city "Rome" give "R4 Rome". With no selected race both parts print as null.
    if (
      currentMenuItem ==
      HomeMenuItem.RACE_RESULTS
    ) {

      showToolbarTitle(
        "R${viewModel.selectedRace().value?.sequence} ${viewModel.selectedRace().value?.city}",
        true
      )
    }

    // The pending launch intent is handled once: OPEN_NEWS is queued on the main looper to run 300
    // ms later rather than in this call, and any other intent goes through the category mapping.
    if (hasPendingIntent) {

      hasPendingIntent = false

      val intent = getIntent()

      if (
        intent.action == "OPEN_NEWS"
      ) {

        Handler(
          Looper.getMainLooper()
        ).postDelayed({

          openNewsFromIntent()

        }, 300)

      } else {

        handleCategoryIntent(intent)
      }
    }
  }

  /**
   * Reads the launch intent's "NEWS" extra; the non-null cast throws if the extra is absent or of
   * another type. The bottom selection is cleared after opening so no tab shows as active over the
   * article.
   */
  private fun openNewsFromIntent() {

    val article =
      intent.getSerializableExtra(
        "NEWS"
      ) as NewsArticle

    openNewsID(article)

    val bottomNav =
      findViewById<BottomNavigationView>(
        R.id.homeBottom
      )

    BottomNavUtils.clearSelection(bottomNav)
  }

  // ================= OBSERVERS =================

  private fun observeActiveRaceName() {

    // The second element of the emitted pair is the round number, e.g. 7 gives "R7"; the same pair
    // also fills the drawer's race info.
    viewModel.activeRaceName().observeData(this) { race ->

      val menu =
        findViewById<HomeMenuSlider>(
          R.id.homeMenuSlider
        )

      menu.setRaceInfo(race)

      activeRaceName =
        "R${race.second}"
    }
  }

  private fun observeIsMapShown() {

    // GONE hides the FAB directly, while VISIBLE and HIDDEN_IN_MENU go through updateFabForState,
    // whose styles show the FAB only when the map state allows it outside the menu.
    viewModel.isMapShown().observeData(this) { shown ->

      mapShowState = shown

      when (shown) {

        MapShowState.VISIBLE ->
          updateFabForState()

        MapShowState.GONE ->
          findViewById<FloatingActionButton>(
            R.id.homeMapFab
          ).hide()

        MapShowState.HIDDEN_IN_MENU ->
          updateFabForState()

        else ->
          Logger.debug(
            "Unexpected state received"
          )
      }
    }
  }

  private fun observeIsRadioShown() {

    viewModel.isRadioShown().observeData(this) {

      radioAvailable = it
    }
  }

  private fun observeNavigationItems() {

    // The drawer is filled only once translations exist; an emission that arrives earlier skips
    // the fill until the next one.
    viewModel.navigationItems().observeData(this) {

      translations?.let { data ->

        findViewById<HomeMenuSlider>(
          R.id.homeMenuSlider
        ).populate(it, data)
      }

      // Takes the first item with a non-empty experience ID and keeps it only if it is also not
      // blank, e.g. an ID of spaces passes the first test, fails the second and leaves the
      // previous roverExperienceId.
      it.find { item ->

        item.rover?.experienceID
          ?.isNotEmpty() == true

      }?.let { item ->

        item.rover?.experienceID
          ?.takeIf { id ->

            id.isNotBlank()

          }
          ?.let { id ->

            roverExperienceId = id
          }
      }

      // Titles are recomputed on every emission, which also releases a launch intent held in
      // hasPendingIntent.
      refreshNavigation()
    }
  }

  // ================= UI ACTIONS =================

  private fun openDriverID(
    driver: Driver?,
    fromRace: String?
  ) {

    // A null driver is ignored. Every open* helper below follows the same steps: build arguments,
    // create the fragment through the fragment factory, add it on top with a back stack entry
    // named after its class, then switch to the detail toolbar.
    driver ?: return

    val args =
      BundleBuilder.build {
        put(DriverDetailsFragment::driverItem, driver)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          DriverDetailsFragment::class
            .java
            .name
        )

    fragment.arguments = args

    // add keeps the screen underneath, so back returns to it with its state.
    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        DriverDetailsFragment::class
          .java
          .simpleName
      )
      .commit()

    // translations!! throws if this runs before the first translations emission.
    replaceToolbar(
      TranslationUtils.translate(
        "driver",
        translations!!
      ),
      null,
      null
    )

    // Only a non-null fromRace sets the back title, so the next back press shows the race name
    // instead of the default "team" label.
    fromRace?.let {

      pendingBackTitle = it
      hasPendingBackTitle = true
    }
  }

  private fun openNewsID(article: NewsArticle?) {

    article ?: return

    // A URL starting with "http" (this covers https) is used as is; anything else is treated as a
    // path and appended to the fixed site prefix.
    val url =
      if (article.url.startsWith("http"))
        article.url
      else
        "https://www.racing-site.example${article.url}"

    val args =
      BundleBuilder.build {
        put(WebContentFragment::url, url)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          WebContentFragment::class
            .java
            .name
        )

    fragment.arguments = args

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        WebContentFragment::class
          .java
          .simpleName
      )
      .commit()

    // "Share" becomes the end text, and tapping it opens a share chooser carrying the article URL.
    replaceToolbar(
      TranslationUtils.translate(
        "news",
        translations!!
      ),
      "Share",
      url
    )
  }

  private fun openOffSeasonWelcome() {

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          OffSeasonWelcomeFragment::class
            .java
            .name
        )

    fragment.arguments = null

    // Pops exactly the entries present when counting began, e.g. a count of 3 pops three times, so
    // the loop ends even if a pop fails.
    var count =
      supportFragmentManager
        .backStackEntryCount

    while (count-- > 0) {

      supportFragmentManager
        .popBackStackImmediate()
    }

    // replace with commitNow attaches the fragment before refreshNavigation reads the state below.
    supportFragmentManager
      .beginTransaction()
      .replace(
        R.id.fragmentContainer,
        fragment
      )
      .commitNow()

    refreshNavigation()
  }

  private fun openRaceID(
    race: Race?,
    scroll: Boolean
  ) {

    race ?: return

    // isPastRace takes the scroll flag, and RaceArgs gets the inverse flag, the race and this
    // activity and is then invoked with the builder.
    val args =
      BundleBuilder.build {
        put(FragmentWithTabs::raceItem, race)
        put(FragmentWithTabs::isPastRace, scroll)
        RaceArgs(!scroll, race, this@HomeActivity)(this)
        put(FragmentWithTabs::navigationItems, viewModel.navigationItems().value)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          FragmentWithTabs::class
            .java
            .name
        )

    fragment.arguments = args

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        FragmentWithTabs::class
          .java
          .simpleName
      )
      .commit()

    // The detail title joins round and code, e.g. sequence 3 and raceCode "ABC" give "R3 ABC".
    replaceToolbar(
      "R${race.sequence} ${race.raceCode}",
      null,
      null
    )
  }

  private fun openRules(url: String?) {

    url ?: return

    val args =
      BundleBuilder.build {
        // The string is placed under WebContentFragment's html argument, not its url argument.
        put(WebContentFragment::html, url)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          WebContentFragment::class
            .java
            .name
        )

    fragment.arguments = args

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        WebContentFragment::class
          .java
          .simpleName
      )
      .commit()

    replaceToolbar(
      TranslationUtils.translate(
        "rules",
        translations!!
      ),
      null,
      null
    )
  }

  private fun openSponsor(
    url: String?,
    partner: String?
  ) {

    url ?: return

    val args =
      BundleBuilder.build {
        put(WebContentFragment::url, url)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          WebContentFragment::class
            .java
            .name
        )

    fragment.arguments = args

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        WebContentFragment::class
          .java
          .simpleName
      )
      .commit()

    // A partner name is shown as given; only when it is null does the translated "partners" label
    // appear.
    replaceToolbar(
      partner ?: TranslationUtils.translate(
        "partners",
        translations!!
      ),
      null,
      null
    )
  }

  private fun openTeamID(team: Team?) {

    team ?: return

    val args =
      BundleBuilder.build {
        put(TeamDetailsFragment::teamItem, team)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          TeamDetailsFragment::class
            .java
            .name
        )

    fragment.arguments = args

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        TeamDetailsFragment::class
          .java
          .simpleName
      )
      .commit()

    replaceToolbar(
      TranslationUtils.translate(
        "team",
        translations!!
      ),
      null,
      null
    )
  }

  private fun openTickets(
    title: String?,
    url: String?,
    fromRace: String?
  ) {

    url ?: return

    val args =
      BundleBuilder.build {
        put(WebContentFragment::url, url)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          WebContentFragment::class
            .java
            .name
        )

    fragment.arguments = args

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        WebContentFragment::class
          .java
          .simpleName
      )
      .commit()

    // The title is used as a translation key, not shown raw.
    replaceToolbar(
      TranslationUtils.translate(
        title,
        translations!!
      ),
      null,
      null
    )

    // Unlike openDriverID, the back title is always armed here, with an empty title when fromRace
    // is null.
    hasPendingBackTitle = true
    pendingBackTitle = fromRace ?: ""
  }

  private fun openVideo(
    title: String?,
    videoId: String?
  ) {

    // Both title and ID must be present; the title is shown untranslated.
    title ?: return
    videoId ?: return

    val args =
      BundleBuilder.build {
        put(PlaylistFragment::id, videoId)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          PlaylistFragment::class
            .java
            .name
        )

    fragment.arguments = args

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        PlaylistFragment::class
          .java
          .simpleName
      )
      .commit()

    replaceToolbar(title, null, null)
  }

  private fun openWatch(
    url: String?,
    fromRace: String?
  ) {

    // onNewIntent fills this url from the "PREFIX" extra.
    url ?: return

    val args =
      BundleBuilder.build {
        put(WebContentFragment::url, url)
      }

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          WebContentFragment::class
            .java
            .name
        )

    fragment.arguments = args

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        fragment
      )
      .addToBackStack(
        WebContentFragment::class
          .java
          .simpleName
      )
      .commit()

    replaceToolbar(
      TranslationUtils.translate(
        "watch",
        translations!!
      ),
      null,
      null
    )

    hasPendingBackTitle = true
    pendingBackTitle = fromRace ?: ""
  }

  // ================= CENTER FRAGMENT =================

  private fun replaceCenterFragment() {

    // Resetting first hides the detail toolbar and restores the bottom tab before the new content
    // arrives.
    resetToolbar()

    // The end icon is the calendar button, so it stays visible only on the races tab.
    if (
      bottomSelectedItemId !=
      R.id.bottom_races
    ) {

      findViewById<ImageView>(
        R.id.toolbarEndIcon
      ).visibility =
        android.view.View.GONE
    }

    // RACE_CALENDAR opens its URL outside the container, and url!! throws if the item has no URL;
    // the current fragment and back stack stay as they are.
    if (
      currentMenuItem ==
      HomeMenuItem.RACE_CALENDAR
    ) {

      ExternalLinks.open(
        this,
        currentMenuItem.url!!
      )

      return
    }

    // Each in-container branch empties the back stack, then replaces the content with commitNow,
    // so the new screen is the root and is attached before refreshNavigation runs.
    if (
      currentMenuItem ==
      HomeMenuItem.NEWS
    ) {

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            NewsFragment::class
              .java
              .name
          )

      fragment.arguments = null

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      return
    }

    if (
      currentMenuItem ==
      HomeMenuItem.RACE
    ) {

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            RaceFragment::class
              .java
              .name
          )

      fragment.arguments = null

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      return
    }

    // MORE, WHERE_TO_WATCH, PARTNERS, RACE_RESULTS and the URL fallback clear the bottom
    // selection, since none of them matches a tab; NEWS, RACE, STANDINGS and RADIO leave it alone.
    if (
      currentMenuItem ==
      HomeMenuItem.MORE
    ) {

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            SettingsFragment::class
              .java
              .name
          )

      fragment.arguments = null

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      val nav =
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        )

      BottomNavUtils.clearSelection(nav)

      return
    }

    if (
      currentMenuItem ==
      HomeMenuItem.OFF_SEASON_WELCOME
    ) {

      openOffSeasonWelcome()

      return
    }

    if (
      currentMenuItem ==
      HomeMenuItem.WHERE_TO_WATCH
    ) {

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            WatchFragment::class
              .java
              .name
          )

      fragment.arguments = null

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      val nav =
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        )

      BottomNavUtils.clearSelection(nav)

      return
    }

    if (
      currentMenuItem ==
      HomeMenuItem.STANDINGS
    ) {

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            StandingsFragment::class
              .java
              .name
          )

      fragment.arguments = null

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      return
    }

    // ROVER passes roverExperienceId to RoverActivity.d and starts the result; the ID is still
    // empty if no navigation item supplied one.
    if (
      currentMenuItem ==
      HomeMenuItem.ROVER
    ) {

      startActivity(
        RoverActivity.d(
          this,
          roverExperienceId,
          null
        )
      )

      return
    }

    if (
      currentMenuItem ==
      HomeMenuItem.RADIO
    ) {

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            RadioFragment::class
              .java
              .name
          )

      fragment.arguments = null

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      return
    }

    if (
      currentMenuItem ==
      HomeMenuItem.PARTNERS
    ) {

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            PartnersFragment::class
              .java
              .name
          )

      fragment.arguments = null

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      val nav =
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        )

      BottomNavUtils.clearSelection(nav)

      return
    }

    if (
      currentMenuItem ==
      HomeMenuItem.RACE_RESULTS
    ) {

      // The results screen gets the item name and the currently selected race, which can be null
      // if none has been chosen.
      val args =
        BundleBuilder.build {
          put(FragmentWithTabs::menuItemName, currentMenuItem.name)
          put(FragmentWithTabs::raceItem, viewModel.selectedRace().value)
        }

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            FragmentWithTabs::class
              .java
              .name
          )

      fragment.arguments = args

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      val nav =
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        )

      BottomNavUtils.clearSelection(nav)

      return
    }

    // Any other item that carries a URL is shown as web content.
    if (
      !currentMenuItem.url.isNullOrBlank()
    ) {

      val args =
        BundleBuilder.build {
          put(WebContentFragment::url, currentMenuItem.url)
        }

      val fragment =
        supportFragmentManager
          .fragmentFactory
          .instantiate(
            classLoader,
            WebContentFragment::class
              .java
              .name
          )

      fragment.arguments = args

      var count =
        supportFragmentManager
          .backStackEntryCount

      while (count-- > 0) {

        supportFragmentManager
          .popBackStackImmediate()
      }

      supportFragmentManager
        .beginTransaction()
        .replace(
          R.id.fragmentContainer,
          fragment
        )
        .commitNow()

      val nav =
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        )

      BottomNavUtils.clearSelection(nav)

      return
    }

    // The final fallback shows a tabbed screen for the item, opened on its first tab and tagged
    // with the enum name.
    val title =
      currentMenuItem.name

    val fragment =
      supportFragmentManager
        .fragmentFactory
        .instantiate(
          classLoader,
          FragmentWithTabs::class
            .java
            .name
        ) as FragmentWithTabs

    val builder =
      IntentExtrasBuilder()

    builder.put(
      FragmentWithTabs::menuItemName,
      currentMenuItem.name
    )

    builder.put(
      FragmentWithTabs::initialViewPagerPosition,
      0
    )

    builder.put(
      FragmentWithTabs::navigationItems,
      viewModel.navigationItems().value
    )

    fragment.arguments =
      builder.build()

    var count =
      supportFragmentManager
        .backStackEntryCount

    while (count-- > 0) {

      supportFragmentManager
        .popBackStackImmediate()
    }

    supportFragmentManager
      .beginTransaction()
      .replace(
        R.id.fragmentContainer,
        fragment,
        title
      )
      .commitNow()
  }

  // ================= TOOLBAR =================

  private fun replaceToolbar(
    title: String?,
    endText: String?,
    endUrl: String?
  ) {

    // The detail toolbar replaces the home toolbar, and its back arrow runs onBackPressed so it
    // follows the same title and back-stack rules.
    findViewById<FormulaEToolbar>(
      R.id.detailToolbar
    ).visibility =
      android.view.View.VISIBLE

    findViewById<FormulaEToolbar>(
      R.id.detailToolbar
    ).setStartImage(
      R.drawable.arrow_back
    )

    findViewById<FormulaEToolbar>(
      R.id.detailToolbar
    ).setTitle(title)

    findViewById<FormulaEToolbar>(
      R.id.detailToolbar
    ).setOnStartImageClickListener {

      onBackPressed()
    }

    // Without endText no end action is set; with it, the end text opens a plain-text share chooser
    // whose title is that text and whose body is endUrl.
    endText?.let {

      findViewById<FormulaEToolbar>(
        R.id.detailToolbar
      ).setEndText(it) {

        ShareCompat
          .IntentBuilder(this)
          .setType("text/plain")
          .setChooserTitle(it)
          .setText(endUrl)
          .startChooser()
      }
    }

    // The current tab is saved before the home toolbar is hidden, so resetToolbar can restore it
    // when the detail stack closes.
    bottomSelectedItemId =
      findViewById<BottomNavigationView>(
        R.id.homeBottom
      ).selectedItemId

    findViewById<FormulaEToolbar>(
      R.id.homeToolbar
    ).visibility =
      android.view.View.GONE
  }

  /**
   * Undoes replaceToolbar: clears and hides the detail toolbar and shows the home toolbar again.
   */
  private fun resetToolbar() {

    findViewById<FormulaEToolbar>(
      R.id.detailToolbar
    ).reset()

    findViewById<FormulaEToolbar>(
      R.id.detailToolbar
    ).visibility =
      android.view.View.GONE

    findViewById<FormulaEToolbar>(
      R.id.homeToolbar
    ).visibility =
      android.view.View.VISIBLE

    // Skipped when the last menu selection asked to keep the bottom bar as it is.
    if (!keepBottomSelection) {

      BottomNavUtils.selectItem(
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        ),
        bottomSelectedItemId
      )
    }
  }

  // ================= FAB =================

  private fun setFabDarkStyle() {

    // The visibility rule runs first, so the dark style may still leave the FAB hidden.
    updateFabVisibility(true)

    // Dark style pairs a blue fill with a white icon; setFabLightStyle uses the inverse pairing.
    findViewById<FloatingActionButton>(
      R.id.homeMapFab
    ).backgroundTintList =
      ColorStateList.valueOf(
        AndroidUtils.getColorCompat(
          this,
          R.color.azureblue
        )
      )

    findViewById<FloatingActionButton>(
      R.id.homeMapFab
    ).setImageTintList(
      ColorStateList.valueOf(
        AndroidUtils.getColorCompat(
          this,
          R.color.white
        )
      )
    )
  }

  private fun setFabLightStyle() {

    updateFabVisibility(true)

    findViewById<FloatingActionButton>(
      R.id.homeMapFab
    ).backgroundTintList =
      ColorStateList.valueOf(
        AndroidUtils.getColorCompat(
          this,
          R.color.white
        )
      )

    findViewById<FloatingActionButton>(
      R.id.homeMapFab
    ).setImageTintList(
      ColorStateList.valueOf(
        AndroidUtils.getColorCompat(
          this,
          R.color.azureblue
        )
      )
    )
  }

  private fun updateFabVisibility(
    visible: Boolean
  ) {

    // Shows the FAB only when asked to and when the map state allows it outside the menu; value!!
    // throws if isMapShown has not emitted yet.
    if (
      visible &&
      viewModel.isMapShown()
        .value!!
        .shouldShowOutsideOfMenu()
    ) {

      findViewById<FloatingActionButton>(
        R.id.homeMapFab
      ).show()

      return
    }

    findViewById<FloatingActionButton>(
      R.id.homeMapFab
    ).hide()
  }

  // ================= MAP =================

  private fun openMapFromFab(view: View) {

    // Records the map call-to-action and closes the drawer before leaving for the map.
    Analytics(this)
      .trackEvent(
        Analytics.Keys.CTA,
        Analytics.Keys.NAVIGATE_TO_MAP
      )

    findViewById<HomeMenuDrawer>(
      R.id.homeDrawer
    ).closeDrawers()

    // addFlags(0) ORs in nothing, so MapActivity starts with default flags.
    val intent =
      Intent(
        this,
        MapActivity::class.java
      ).addFlags(0)

    startActivity(intent)
  }

  // ================= BOTTOM NAV =================

  private fun onBottomItemSelected(
    item: MenuItem
  ) = when (item.itemId) {

    // Each real tab stores its ID before selecting, so resetToolbar and onResume can restore it
    // later; every branch returns true so the tab is shown as selected.
    R.id.bottom_latest -> {

      bottomSelectedItemId =
        item.itemId

      onMenuItemSelected(
        HomeMenuItem.NEWS,
        false
      )

      true
    }

    R.id.bottom_races -> {

      bottomSelectedItemId =
        item.itemId

      onMenuItemSelected(
        HomeMenuItem.RACE,
        false
      )

      true
    }

    R.id.bottom_standings -> {

      bottomSelectedItemId =
        item.itemId

      onMenuItemSelected(
        HomeMenuItem.STANDINGS,
        false
      )

      true
    }

    // The radio tab does not update bottomSelectedItemId, and when radio is unavailable it only
    // shows a toast while the tab still becomes selected.
    R.id.bottom_radio -> {

      if (radioAvailable) {

        onMenuItemSelected(
          HomeMenuItem.RADIO,
          false
        )

      } else {

        Toast.makeText(
          this,
          "Radio is not active atm.",
          Toast.LENGTH_SHORT
        ).show()
      }

      true
    }

    else -> true
  }

  // ================= MENU =================

  override fun onMenuItemSelected(
    menuItem: HomeMenuItem,
    keepBottom: Boolean
  ) {

    // Also reached from handleCategoryIntent, the bottom bar and the toolbar end icon, not only
    // the drawer.
    findViewById<HomeMenuDrawer>(
      R.id.homeDrawer
    ).closeDrawers()

    keepBottomSelection =
      keepBottom

    // Logged before the assignment, so the event carries the title key of the item being left.
    Analytics(this).logEvent(
      Analytics.Keys.INTERACTION.key,
      currentMenuItem.itemTitleKey
    )

    // Assigned before the two calls because both read currentMenuItem to choose the content and
    // the title.
    currentMenuItem = menuItem

    replaceCenterFragment()
    refreshNavigation()
  }

  // ================= OTHER =================

  override fun setupTranslations() {

    // Every emission stores the map, retitles the four bottom tabs and offers the consent dialog,
    // which guards itself against being shown twice.
    translationsViewModel.loadTranslations()

    translationsViewModel.translations()
      .observeData(this) { translations ->

        this.translations = translations

        findViewById<BottomNavigationView>(
          R.id.homeBottom
        ).menu
          .findItem(
            R.id.bottom_latest
          ).title =
          TranslationUtils.translate(
            "Latest",
            translations
          )

        findViewById<BottomNavigationView>(
          R.id.homeBottom
        ).menu
          .findItem(
            R.id.bottom_races
          ).title =
          TranslationUtils.translate(
            "races",
            translations
          )

        findViewById<BottomNavigationView>(
          R.id.homeBottom
        ).menu
          .findItem(
            R.id.bottom_standings
          ).title =
          TranslationUtils.translate(
            "standings",
            translations
          )

        findViewById<BottomNavigationView>(
          R.id.homeBottom
        ).menu
          .findItem(
            R.id.bottom_radio
          ).title =
          TranslationUtils.translate(
            "radio",
            translations
          )

        showConsentDialog(translations)
      }
  }

  fun showToolbarTitle(
    title: String,
    center: Boolean = false
  ) {

    // A centered title shows the text and hides the logo and calendar icon whatever the tab is.
    if (center) {

      findViewById<FormulaEToolbar>(
        R.id.homeToolbar
      ).setTitle(title)

      findViewById<TextView>(
        R.id.toolbarTitle
      ).visibility =
        android.view.View.VISIBLE

      findViewById<ImageView>(
        R.id.toolbarLogo
      ).visibility =
        android.view.View.GONE

      findViewById<ImageView>(
        R.id.toolbarEndIcon
      ).visibility =
        android.view.View.GONE

      return
    }

    // Uncentered layout depends on the tab: latest shows only the logo and ignores the title,
    // races shows the title plus the calendar icon, and every other tab shows just the title.
    when (bottomSelectedItemId) {

      R.id.bottom_latest -> {

        findViewById<TextView>(
          R.id.toolbarTitle
        ).visibility =
          android.view.View.GONE

        findViewById<ImageView>(
          R.id.toolbarLogo
        ).visibility =
          android.view.View.VISIBLE

        findViewById<ImageView>(
          R.id.toolbarEndIcon
        ).visibility =
          android.view.View.GONE
      }

      R.id.bottom_races -> {

        findViewById<FormulaEToolbar>(
          R.id.homeToolbar
        ).setTitle(title)

        findViewById<TextView>(
          R.id.toolbarTitle
        ).visibility =
          android.view.View.VISIBLE

        findViewById<ImageView>(
          R.id.toolbarLogo
        ).visibility =
          android.view.View.GONE

        findViewById<ImageView>(
          R.id.toolbarEndIcon
        ).visibility =
          android.view.View.VISIBLE
      }

      R.id.bottom_standings -> {

        findViewById<FormulaEToolbar>(
          R.id.homeToolbar
        ).setTitle(title)

        findViewById<TextView>(
          R.id.toolbarTitle
        ).visibility =
          android.view.View.VISIBLE

        findViewById<ImageView>(
          R.id.toolbarLogo
        ).visibility =
          android.view.View.GONE

        findViewById<ImageView>(
          R.id.toolbarEndIcon
        ).visibility =
          android.view.View.GONE
      }

      else -> {

        findViewById<FormulaEToolbar>(
          R.id.homeToolbar
        ).setTitle(title)

        findViewById<TextView>(
          R.id.toolbarTitle
        ).visibility =
          android.view.View.VISIBLE

        findViewById<ImageView>(
          R.id.toolbarLogo
        ).visibility =
          android.view.View.GONE

        findViewById<ImageView>(
          R.id.toolbarEndIcon
        ).visibility =
          android.view.View.GONE
      }
    }
  }

  override fun setupViews() {

    // The drawer and the layout direction are set before listeners so the toolbar and menu open in
    // the right direction.
    findViewById<HomeMenuDrawer>(
      R.id.homeDrawer
    ).setupDrawer()

    findViewById<CoordinatorLayout>(
      R.id.homeCoordinator
    ).layoutDirection =
      AndroidUtils.getLayoutDirection(this)

    findViewById<FormulaEToolbar>(
      R.id.homeToolbar
    ).apply {

      setStartImage(
        R.drawable.ic_hamburger
      )

      setOnStartImageClickListener {

        this@HomeActivity.findViewById<HomeMenuDrawer>(
          R.id.homeDrawer
        ).openDrawer(Gravity.START)

        Analytics(this@HomeActivity)
          .trackScreen(
            this@HomeActivity,
            Analytics.Screen.MENU_1.key
          )
      }

      // The home toolbar's end icon is the calendar shortcut, visible only on the races tab.
      setOnEndImageClickListener {

        onMenuItemSelected(
          HomeMenuItem.RACE_CALENDAR,
          false
        )
      }
    }

    findViewById<HomeMenuSlider>(
      R.id.homeMenuSlider
    ).setHomeMenuListener(this)

    findViewById<FloatingActionButton>(
      R.id.homeMapFab
    ).setOnClickListener(
      ::openMapFromFab
    )

    findViewById<BottomNavigationView>(
      R.id.homeBottom
    ).apply {

      setOnItemSelectedListener(
        ::onBottomItemSelected
      )

      // Set after the listener is attached, so the initial tab goes through onBottomItemSelected
      // and loads its content.
      selectedItemId =
        bottomSelectedItemId
    }
  }

  override fun restoreAfterMap() {

    // The light style shows the FAB where the map state allows, and the next call hides it again
    // unless the last map state was VISIBLE.
    setFabLightStyle()

    updateFabVisibility(
      mapShowState ==
        MapShowState.VISIBLE
    )

    // A tabbed screen in the container reloads its tabs; any other fragment is left as it is.
    val fragment =
      supportFragmentManager.findFragmentById(
        R.id.fragmentContainer
      )

    (fragment as? FragmentWithTabs)
      ?.refreshTabs()
  }

  override fun onBackPressed() {

    // With more than one entry, another detail screen will remain after the pop, so the detail
    // toolbar is retitled with the pending title once, otherwise with "team"; with one or none,
    // the home toolbar returns.
    if (
      supportFragmentManager
        .backStackEntryCount >
      1
    ) {

      if (hasPendingBackTitle) {

        replaceToolbar(
          pendingBackTitle,
          null,
          null
        )

        hasPendingBackTitle = false

      } else {

        replaceToolbar(
          TranslationUtils.translate(
            "team",
            translations!!
          ),
          null,
          null
        )
      }

    } else {

      resetToolbar()
    }

    // The toolbar has already been updated at this point, even when this press only closes an open
    // drawer.
    val drawer =
      findViewById<HomeMenuDrawer>(
        R.id.homeDrawer
      )

    if (
      drawer.isDrawerOpen(
        Gravity.START
      )
    ) {

      findViewById<HomeMenuDrawer>(
        R.id.homeDrawer
      ).closeDrawers()

    } else {

      super.onBackPressed()
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // Stops the following onResume from undoing the tab change made here.
    skipNextResume = true

    val nav =
      findViewById<BottomNavigationView>(
        R.id.homeBottom
      )

    // The tab is saved before clearing, so resetToolbar can return to it when the detail screen
    // closes.
    bottomSelectedItemId =
      nav.selectedItemId

    BottomNavUtils.clearSelection(
      findViewById<BottomNavigationView>(
        R.id.homeBottom
      )
    )

    // Each action reads its own extras, and the non-null casts throw if a required extra is
    // missing or has another type. An unknown or missing action selects the latest tab, which
    // loads NEWS through the listener.
    when (intent?.action) {

      "OPEN_NEWS" -> {

        val article =
          intent.getSerializableExtra(
            "NEWS"
          ) as NewsArticle

        openNewsID(article)
      }

      "OPEN_TEAM" -> {

        val team =
          intent.getSerializableExtra(
            "TEAM"
          ) as Team

        openTeamID(team)
      }

      "OPEN_DRIVER" -> {

        val driver =
          intent.getSerializableExtra(
            "DRIVER"
          ) as Driver

        openDriverID(
          driver,
          intent.getStringExtra(
            "FROM_RACE"
          )
        )
      }

      "OPEN_RACE" -> {

        val race =
          intent.getSerializableExtra(
            "RACE"
          ) as Race

        openRaceID(
          race,
          intent.getBooleanExtra(
            "PAST",
            false
          )
        )
      }

      "OPEN_RULES" -> {

        openRules(
          intent.getStringExtra(
            "RULES"
          )
        )
      }

      "OPEN_SPONSOR" -> {

        openSponsor(
          intent.getStringExtra("URL"),
          intent.getStringExtra("SPONSOR")
        )
      }

      "OPEN_TICKETS" -> {

        openTickets(
          intent.getStringExtra("TITLE"),
          intent.getStringExtra("URL"),
          intent.getStringExtra("RACE")
        )
      }

      "OPEN_VIDEO" -> {

        openVideo(
          intent.getStringExtra("TITLE"),
          intent.getStringExtra("PLAY_ID")
        )
      }

      "OPEN_WATCH" -> {

        openWatch(
          intent.getStringExtra("PREFIX"),
          intent.getStringExtra("RACE")
        )
      }

      else ->
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        ).selectedItemId =
          R.id.bottom_latest
    }
  }

  override fun onResume() {
    super.onResume()

    // Unless skipped, the bar is forced back to the remembered tab, and the change goes through
    // onBottomItemSelected; setting the same ID again is avoided.
    if (!skipNextResume) {

      val nav =
        findViewById<BottomNavigationView>(
          R.id.homeBottom
        )

      if (
        nav.selectedItemId !=
        bottomSelectedItemId
      ) {

        nav.selectedItemId =
          bottomSelectedItemId
      }

    } else {

      skipNextResume = false
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {

    // Pairs each permission with its result, e.g. [fine, coarse] with [0, -1] gives {fine=0,
    // coarse=-1}, so only fine location is reported as granted.
    val results =
      permissions.zip(
        grantResults.toList()
      ).toMap()

    results[Manifest.permission.ACCESS_FINE_LOCATION]
      ?.let { result ->

        if (result == 0) {

          yi.ServiceContainer.instance
            ?.resolve(PermissionsNotifierInterface::class.java)
            ?.permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        }
      }

    // Background location is only looked up on API 29 and above, matching the request made in
    // onCreate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

      results[Manifest.permission.ACCESS_BACKGROUND_LOCATION]
        ?.let { result ->

          if (result == 0) {

            yi.ServiceContainer.instance
              ?.resolve(PermissionsNotifierInterface::class.java)
              ?.permissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
          }
        }
    }

    super.onRequestPermissionsResult(
      requestCode,
      permissions,
      grantResults
    )
  }

  private fun showConsentDialog(
    translations: Map<String, String>?
  ) {

    // Shown once per instance, and never again once the "dialog_consent_shown" preference is true.
    if (
      consentDialog != null ||
      prefs.getBoolean(
        "dialog_consent_shown",
        false
      )
    ) {

      return
    }

    val dialog =
      ConsentDialogFragment.newInstance(
        translations
      )

    consentDialog = dialog

    // Style 0 is DialogFragment.STYLE_NORMAL; the transparent theme is applied on top of it.
    dialog.setStyle(
      0,
      R.style.TransparentDialog
    )

    dialog.show(
      supportFragmentManager,
      "notifications_dialog"
    )
  }

  fun updateFabForState() {

    // LIGHT and DARK apply a style that also shows the FAB where allowed, and NONE hides it.
    when (fabState) {

      FabState.LIGHT ->
        setFabLightStyle()

      FabState.DARK ->
        setFabDarkStyle()

      FabState.NONE ->
        updateFabVisibility(false)

      else -> Unit
    }
  }

  fun refreshViewModel() =
    viewModel.refresh()

  /**
   * Translations are reloaded before recreate; currentMenuItem lives in the companion, so the
   * recreated instance starts on the same item.
   */
  fun recreateActivity() {

    setupTranslations()
    recreate()
  }

  fun openUrl(url: String?) {

    url ?: return

    val intent =
      Intent(Intent.ACTION_VIEW)

    intent.data =
      Uri.parse(url)

    // startActivity throws ActivityNotFoundException when no app handles the VIEW intent.
    startActivity(intent)
  }

  /**
   * Unlike replaceCenterFragment, this adds the news list on top of the current back stack without
   * clearing it.
   */
  fun showNews() {

    currentMenuItem =
      HomeMenuItem.NEWS

    supportFragmentManager
      .beginTransaction()
      .add(
        R.id.fragmentContainer,
        NewsFragment()
      )
      .addToBackStack(null)
      .commit()

    refreshNavigation()
  }

  fun showSettings(skipResume: Boolean) {

    // When skipResume is true, currentMenuItem keeps its old value, so refreshNavigation titles
    // the toolbar for the previous item.
    if (!skipResume) {

      currentMenuItem =
        HomeMenuItem.MORE
    }

    supportFragmentManager
      .beginTransaction()
      .replace(
        R.id.fragmentContainer,
        SettingsFragment()
      )
      .addToBackStack(null)
      .commit()

    refreshNavigation()
  }

  fun setSkipNextResume(value: Boolean) {

    skipNextResume = value
  }

  /**
   * Only stores the state; nothing changes on screen until updateFabForState runs.
   */
  fun setFabState(state: FabState) {

    fabState = state
  }

  // ================= SCREEN HOST =================
  // What the shell's screens ask of it (OlderScreenHost).

  override fun setFabState(visible: Boolean, state: FabState) {

    // Hiding forces NONE, e.g. setFabState(false, DARK) hides the FAB instead of styling it, and
    // the change is applied at once.
    fabState = if (visible) state else FabState.NONE
    updateFabForState()
  }

  override fun showBackButton(show: Boolean) {

    // Only false has an effect, returning to the home toolbar; true leaves the toolbars as they
    // are.
    if (!show) resetToolbar()
  }

  override fun updateToolbar(show: Boolean) = setToolbarVisible(show)

  override fun setToolbarVisible(visible: Boolean) {

    // Only the home toolbar is toggled; the detail toolbar is unaffected.
    findViewById<FormulaEToolbar>(R.id.homeToolbar).visibility =
      if (visible) android.view.View.VISIBLE else android.view.View.GONE
  }

  override fun shouldHideNavBar(hide: Boolean) {

    // true hides the bottom bar and false shows it again.
    findViewById<BottomNavigationView>(R.id.homeBottom).visibility =
      if (hide) android.view.View.GONE else android.view.View.VISIBLE
  }

  override fun revealNavBar() = shouldHideNavBar(false)

  /**
   * Uses the uncentered layout, so on the latest tab the logo appears instead of this title.
   */
  override fun setHomeTitle(title: String) = showToolbarTitle(title)

  /**
   * A null title becomes an empty string.
   */
  fun setToolbarTitle(title: String?) = showToolbarTitle(title.orEmpty())

  override fun openSettings() = showSettings(false)

  /** The race tabs' active race: its round prefixes the MY_DAY title and the menu shows it. */
  fun showActiveRace(race: Pair<String, Int>) {

    // Uses the same format as the observer in observeActiveRaceName, e.g. round 12 gives "R12",
    // and whichever runs last sets the prefix.
    activeRaceName =
      "R${race.second}"

    findViewById<HomeMenuSlider>(
      R.id.homeMenuSlider
    ).setRaceInfo(race)
  }
}
