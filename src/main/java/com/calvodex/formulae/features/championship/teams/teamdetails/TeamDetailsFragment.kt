/*
 * Shows one team's details screen, built from a Team passed in the fragment arguments. After
 * onAttach injects both view models, onViewCreated asks the team view model to load that team and
 * subscribes to the team and season-number streams, which fill the views through the render
 * helpers. initTranslations sets the fixed labels and the follow and season format strings that
 * those render steps pass to String.format. Until translations arrive, both formats are empty, so
 * text formatted earlier comes out empty. Driver cards open the home screen, and social and stats
 * links open external or web-view activities.
 */
package com.calvodex.formulae.features.championship.teams.teamdetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvodex.formulae.common.ui.base.BaseFragment

import com.calvodex.domain.models.AppImageType
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Team
import com.calvodex.formulae.FormulaEApplication
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.ui.views.SocialNetworksView
import com.calvodex.formulae.features.home.HomeActivity
import com.calvodex.formulae.features.webview.WebViewActivity

import javax.inject.Inject

import com.calvodex.formulae.common.ui.base.TranslationsViewModel


import com.calvodex.formulae.common.ui.utils.ArgumentProperty
import com.calvodex.formulae.common.ui.utils.buildBundle

import com.calvodex.formulae.common.ui.utils.AndroidUtils
import com.calvodex.formulae.common.ui.utils.findImageOfType
import com.calvodex.formulae.common.ui.utils.observe
import com.calvodex.formulae.common.ui.utils.setHtml
import com.calvodex.formulae.common.ui.utils.translate

import t6.TeamViewModel

class TeamDetailsFragment : BaseFragment() {

    /**
     * Read from the fragment arguments with a null default, and passed to loadTeam unchanged, even
     * when it is null.
     */
    val teamItem: Team? by ArgumentProperty(null, Team::class)

    @Inject
    lateinit var viewModel: TeamViewModel

    @Inject
    lateinit var translationsViewModel: TranslationsViewModel

    /**
     * Filled by initTranslations; while empty, String.format returns "" whatever the argument.
     */
    private var followFormat: String = ""
    private var seasonFormat: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadTeam(teamItem)
        observeTeam()
        observeSeasonNumber()
    }

    /**
     * Injection has to happen here, before onViewCreated reads the lateinit view models; otherwise
     * that access throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormulaEApplication).appComponent.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_team_details

    override fun onContentReady() {
        // no-op
    }

    private fun observeTeam() {
        observe(viewModel.team(), viewLifecycleOwner) { item ->
            requireView().findViewById<TextView>(R.id.teamName).text = item.teamName

            // Mirror the car image for right-to-left layouts
            if (AndroidUtils.isRtl(requireActivity())) {
                // A scaleX of -1 flips the image horizontally; nothing here sets it back to 1.
                requireView().findViewById<ImageView>(R.id.teamImage).scaleX = -1f
            }

            // findImageOfType can give null, so each loadImage call may receive a null URL.
            requireView().findViewById<ImageView>(R.id.teamImage).loadImage(item.images.findImageOfType(AppImageType.TEAM_CAR)?.url)
            requireView().findViewById<ImageView>(R.id.teamFlag).loadImage(item.images.findImageOfType(AppImageType.TEAM_FLAG)?.url, tintToWhite = true)
            requireView().findViewById<ImageView>(R.id.teamSecondaryImage).loadImage(item.images.findImageOfType(AppImageType.TEAM_HERO)?.url)

            requireView().findViewById<TextView>(R.id.teamRaces).text = item.raceStarts.toString()
            requireView().findViewById<TextView>(R.id.teamWins).text = item.wins.toString()
            requireView().findViewById<TextView>(R.id.teamPodiums).text = item.podiums.toString()
            requireView().findViewById<TextView>(R.id.teamStandings).text = item.position.toString()

            if (item.description.isNotEmpty()) {
                // Newlines are removed before rendering as HTML; an empty description hides the
                // view instead.
                requireView().findViewById<TextView>(R.id.teamDescription).setHtml(item.description.replace("\n", ""))
            } else {
                requireView().findViewById<TextView>(R.id.teamDescription).visibility = View.GONE
            }

            renderSocials(item)
            renderViewAllButton(item)

            // Only active drivers count, taken in list order: for [A inactive, B, C, D active], B
            // fills the first card and C the second, and D is not shown. With no active drivers,
            // both cards keep their layout visibility.
            val activeDrivers = item.drivers.filter { it.active }
            if (activeDrivers.isNotEmpty()) {
                renderFirstDriver(activeDrivers[0])
                if (activeDrivers.size >= 2) {
                    renderSecondDriver(activeDrivers[1])
                }
            }
        }
    }

    private fun renderSocials(item: Team) {
        // A null or empty socials list returns here, so the follow label keeps its layout
        // visibility.
        val socials = item.socials?.takeIf { it.isNotEmpty() } ?: return

        requireView().findViewById<SocialNetworksView>(R.id.teamSocialNetworks).setSocials(socials) {
            val analytics = Analytics(requireContext())
            analytics.trackSocialFollowTeam(it, item)

            // Opens the link with whatever app handles ACTION_VIEW; a null url is parsed as an
            // empty string.
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(it.url.orEmpty())
            })
        }

        requireView().findViewById<TextView>(R.id.followTeamLabel).apply {
            // With the fallback format "%s", this is just the team name, for example "Jaguar".
            text = String.format(followFormat, item.teamName)
            visibility = View.VISIBLE
        }
    }

    private fun renderViewAllButton(item: Team) {
        if (item.teamFullStatsUrl.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.viewAllTeamStatsLabel).setOnClickListener {
                val analytics = Analytics(requireContext())
                analytics.trackTeamStats(item)

                val context = requireActivity()
                // buildBundle may return null, so the extras are added only when a bundle exists.
                val args = buildBundle {
                    put(WebViewActivity::title, getString(R.string.app_name))
                    // teamFullStatsUrl is appended to a fixed site root, so it is expected to be a
                    // path.
                    put(WebViewActivity::url, "https://www.motorsport-site.example" + item.teamFullStatsUrl)
                }
                val intent = Intent(context, WebViewActivity::class.java).addFlags(0)
                if (args != null) {
                    intent.putExtras(args)
                }
                context.startActivity(intent)
            }
        } else {
            requireView().findViewById<TextView>(R.id.viewAllTeamStatsLabel).visibility = View.GONE
        }
    }

    private fun renderFirstDriver(driver: Driver) {
        // Inside run, visibility and setOnClickListener act on the card root, while child views
        // are still looked up through the fragment view.
        requireView().findViewById<ConstraintLayout>(R.id.firstDriverRoot).run {
            visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.firstDriverName).text = driver.firstName
            requireView().findViewById<TextView>(R.id.firstDriverLastName).text = driver.lastName
            requireView().findViewById<ImageView>(R.id.firstDriverImage).loadImage(driver.images.findImageOfType(AppImageType.DRIVER)?.url)
            requireView().findViewById<ImageView>(R.id.firstDriverFlag).loadImage(driver.images.findImageOfType(AppImageType.DRIVER_FLAG)?.url, tintToWhite = true)

            // Sends the Driver as an extra with the "OPEN_DRIVER" action, so HomeActivity must
            // read both to show that driver.
            setOnClickListener {
                val intent = Intent(requireContext(), HomeActivity::class.java).apply {
                    action = "OPEN_DRIVER"
                    putExtra("DRIVER", driver)
                }
                startActivity(intent)
            }
        }
    }

    private fun renderSecondDriver(driver: Driver) {
        requireView().findViewById<ConstraintLayout>(R.id.secondDriverRoot).run {
            visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.secondDriverName).text = driver.firstName
            requireView().findViewById<TextView>(R.id.secondDriverLastName).text = driver.lastName
            requireView().findViewById<ImageView>(R.id.secondDriverImage).loadImage(driver.images.findImageOfType(AppImageType.DRIVER)?.url)
            requireView().findViewById<ImageView>(R.id.secondDriverFlag).loadImage(driver.images.findImageOfType(AppImageType.DRIVER_FLAG)?.url, tintToWhite = true)

            setOnClickListener {
                val intent = Intent(requireContext(), HomeActivity::class.java).apply {
                    action = "OPEN_DRIVER"
                    putExtra("DRIVER", driver)
                }
                startActivity(intent)
            }
        }
    }

    override fun initTranslations() {
        translationsViewModel.loadTranslations()
        // The observer is registered with the fragment itself as lifecycle owner, not
        // viewLifecycleOwner.
        translationsViewModel.translations.observe(this) {
            // A null translations map leaves every label and format as it is.
            it?.run {
                requireView().findViewById<TextView>(R.id.racesLabel).text = "races".translate(it)
                requireView().findViewById<TextView>(R.id.winsLabel).text = "wins".translate(it)
                requireView().findViewById<TextView>(R.id.podiumsLabel).text = "podiums".translate(it)
                requireView().findViewById<TextView>(R.id.standingsLabel).text = "standings".translate(it)
                requireView().findViewById<TextView>(R.id.driversLabel).text = "drivers".translate(it)
                requireView().findViewById<TextView>(R.id.viewAllTeamStatsLabel).text = "view_all_stats".translate(it)
                // Missing keys fall back to defaults. Labels already formatted are not redrawn
                // when these formats change.
                followFormat = (it["follow_format"] as String?) ?: "%s"
                seasonFormat = (it["season_format"] as String?) ?: "Season %s"
            }
        }
    }

    private fun observeSeasonNumber() {
        observe(viewModel.seasonNumber(), viewLifecycleOwner) { season ->
            requireView().findViewById<TextView>(R.id.seasonLabel).text = String.format(seasonFormat, season)
        }
    }
}
