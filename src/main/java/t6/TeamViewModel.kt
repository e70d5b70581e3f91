package t6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Team
import com.calvodex.domain.usecases.StoredActiveChampionshipUseCase
import com.calvodex.formulae.common.ui.base.BaseViewModel

/** A team's page: the team handed in by the screen and the active championship's season number. */
class TeamViewModel(private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase) : BaseViewModel() {

    private val team = MutableLiveData<Team>()
    private val seasonNumber = MutableLiveData<Int>()

    fun team(): LiveData<Team> = team

    fun seasonNumber(): LiveData<Int> = seasonNumber

    /** Shows [item] (nothing when null) with the season it belongs to. */
    fun loadTeam(item: Team?) {
        item ?: return
        team.value = item
        seasonNumber.value = storedActiveChampionshipUseCase.getChampionshipNumber()
    }
}
