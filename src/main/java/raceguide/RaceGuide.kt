package raceguide

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Race
import com.calvodex.domain.usecases.GetActiveRacesUseCase
import com.calvodex.domain.usecases.StoredLanguageUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent
import io.reactivex.functions.Consumer
import java.io.IOException

/** Told when a driver row is tapped. */
interface DriverRowListener {
    fun onDriverClick(driver: Driver)
}

/** One driver of a record or past-winners list: flag, name and photo; a tap tells [listener]. */
class DriverRowView(context: Context, driver: Driver, listener: DriverRowListener) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        addView(ImageView(context).also { it.loadImage(driver.images.firstOrNull()?.url) })
        addView(TextView(context).also { it.text = driver.driverName })
        setOnClickListener { listener.onDriverClick(driver) }
    }
}

/** Shows one image (the track map) full size. */
class ImageViewerDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(requireContext()).also { it.loadImage(requireArguments().getString(ARG_URL)) }
        return AlertDialog.Builder(requireContext()).setView(image).create()
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String) = ImageViewerDialog().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
    }
}

/**
 * The track guide of a race: the race handed in (its details fetched again on refresh), and the
 * ticket or watch page to open, with the language in its address.
 */
class TrackGuideViewModel(
    private val getActiveRacesUseCase: GetActiveRacesUseCase,
    private val storedLanguageUseCase: StoredLanguageUseCase
) : BaseViewModel() {

    private val fetchingState = MutableLiveData<DataState>()
    private val race = MutableLiveData<Race>()
    private val buyTicketsUrl = SingleLiveEvent<String>()

    fun fetchingState(): LiveData<DataState> = fetchingState
    fun race(): LiveData<Race> = race
    fun buyTicketsUrl(): LiveData<String> = buyTicketsUrl

    fun setRace(race: Race?) {
        if (race == null) return refresh()
        this.race.value = race
        fetchingState.value = DataState.FETCHED
    }

    /** Fetches the race's details again (the active race when none was handed in). */
    fun refresh() {
        val raceId = race.value?.raceId
        fetchingState.value = DataState.FETCHING_IN_PROGRESS
        disposables.add(getActiveRacesUseCase.subscribeRaces(false, Consumer { races ->
            val found = races.firstOrNull { it.raceId == raceId } ?: races.firstOrNull { raceId == null && it.activeRace == true }
            if (found != null) {
                race.value = found
                fetchingState.value = DataState.FETCHED
            } else {
                fetchingState.value = DataState.SEASON_NOT_ACTIVE
            }
        }, Consumer {
            fetchingState.value = if (it is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
        }))
    }

    /** The race's ticket page. */
    fun openUrl() = openUrl(race.value?.ticketUrl)

    /** [url] with the language put in for "{language}". */
    fun openUrl(url: String?) {
        url?.takeIf { it.isNotBlank() }?.let {
            buyTicketsUrl.value = it.replace("{language}", storedLanguageUseCase.getLanguageUrlPrefix())
        }
    }
}
