/*
 * Shows the driver radio list. Drivers handed in through submitDrivers fill a RecyclerView, and a
 * tap on a driver with an audio feed starts playback and the radio service. A translated caption
 * is set once translations load. Dependencies are injected in onAttach, which the fragment
 * lifecycle runs before any view is created.
 */
package com.calvodex.formulae.features.radio.list

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.Driver
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.ui.di.appComponent
import com.calvodex.formulae.common.ui.base.BaseFragment
import com.calvodex.formulae.common.radio.RadioPlayer
import com.calvodex.formulae.common.ui.base.TranslationsViewModel
import com.calvodex.formulae.common.ui.utils.TranslationUtils
import com.calvodex.formulae.R
import com.calvodex.formulae.common.firebase.Analytics
import com.calvodex.formulae.common.radio.RadioService
import com.calvodex.formulae.common.ui.base.BaseActivity
import javax.inject.Inject

class RadioListFragment : BaseFragment() {
    override fun getScreenKey(): String {
        return Analytics.Screen.RADIO_DRIVERS.key
    }

    @Inject
    lateinit var translationViewModel : TranslationsViewModel

    private lateinit var radioListAdapter: RadioListAdapter
    private var drivers: List<Driver> = emptyList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_radio_list
    }

    override fun observeViewModel() {

        // load() is called before observing; a null translations value is skipped, and requireView
        // throws if an emission arrives while the fragment has no view.
        translationViewModel.load()
        translationViewModel.translations().observe(this) {
            it?.let {
                requireView().findViewById<TextView>(R.id.radioUncensoredText).text = TranslationUtils.translate("radio_uncensored",it)
            }
        }
    }

    override fun setupViews() {
        setupBaseViews()
        // The tap handler shows the driver on the host, asks the player to play, then starts the
        // feed service. The host must be a BaseActivity or the cast throws. A null RadioPlayer
        // instance skips playback, but the service is still started. A driver without an audioFeed
        // gets a short toast instead.
        radioListAdapter = RadioListAdapter { driver ->
            driver.audioFeed?.let {
                (activity as BaseActivity).showDriverOnRadio(driver)
                RadioPlayer.getInstance()?.play(driver)
                activity?.startService(RadioService.newFeedIntent(requireContext()))
            }?: Toast.makeText(requireContext(),"No audiofeed for driver",Toast.LENGTH_SHORT).show()
        }

        val listView = requireView().findViewById<RecyclerView>(R.id.radioList)
        with(listView) {
            layoutManager = LinearLayoutManager(context)
            // Hands over whatever drivers arrived before the view existed, or an empty list if
            // none did.
            adapter = radioListAdapter.apply { submitList(drivers) }
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as FormEApplication).appComponent.inject(this)
    }

    /**
     * May come before setupViews (the host commits this fragment and hands the drivers over at
     * once): the drivers are kept, and setupViews gives them to the adapter it creates.
     */
    fun submitDrivers(driversList: List<Driver>) {
        drivers = driversList
        // Calls after setup both update the stored list and go straight to the adapter, so a
        // recreated view starts from the newest list.
        if (::radioListAdapter.isInitialized) radioListAdapter.submitList(driversList)
    }
}
