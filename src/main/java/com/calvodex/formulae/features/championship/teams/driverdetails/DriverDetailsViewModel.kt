package com.calvodex.formulae.features.championship.teams.driverdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.domain.models.Driver
import com.calvodex.domain.usecases.StoredActiveChampionshipUseCase

/** A driver's page: the driver handed in by the screen and the active championship's season number. */
class DriverDetailsViewModel(private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase) : ViewModel() {

    val driver = MutableLiveData<Driver?>()
    val seasonNumber = MutableLiveData<Int?>()

    fun setDriver(driver: Driver?) {
        this.driver.value = driver
        seasonNumber.value = storedActiveChampionshipUseCase.getChampionshipNumber()
    }
}
