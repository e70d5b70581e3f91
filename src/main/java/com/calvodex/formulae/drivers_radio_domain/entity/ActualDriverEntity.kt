/*
 * Converts the driver whose radio is selected between a DriverRadioEntity, this flat four-field
 * form and an Android Bundle. toBundle writes the same four keys that fromBundle reads, so a
 * bundle it produces can be read back into an equal entity.
 */
package com.calvodex.formulae.drivers_radio_domain.entity

import android.os.Bundle
import androidx.core.os.bundleOf

data class ActualDriverEntity(
    val id: String,
    val fullName: String,
    val profileImageUrl: String,
    val radioUrl: String
) {
    companion object {
        fun fromBundle(bundle: Bundle): ActualDriverEntity? {
            // Returns null unless all four keys are present; a key that is present but holds null
            // becomes an empty string.
            return if (bundle.containsKey("driver_id") &&
                bundle.containsKey("driver_name") &&
                bundle.containsKey("driver_image_url") &&
                bundle.containsKey("driver_radio_url")) {

                ActualDriverEntity(
                    id = bundle.getString("driver_id",""),
                    fullName = bundle.getString("driver_name",""),
                    profileImageUrl = bundle.getString("driver_image_url",""),
                    radioUrl = bundle.getString("driver_radio_url","")
                )
            } else {
                null
            }
        }

        fun fromDriverRadioEntity(driverRadioEntity: DriverRadioEntity?) : ActualDriverEntity? {
             return driverRadioEntity?.let {
                // The Long id becomes a string, and name and surname are joined with one space, so
                // "A" and "B" give "A B".
                ActualDriverEntity(
                    id = driverRadioEntity.id.toString(),
                    fullName = driverRadioEntity.name + " " + driverRadioEntity.surname,
                    profileImageUrl = driverRadioEntity.imageUrl,
                    radioUrl = driverRadioEntity.radioUrl
                )
            }
        }
    }

    fun toBundle(): Bundle {
        return bundleOf(
            "driver_id" to id,
            "driver_name" to fullName,
            "driver_image_url" to profileImageUrl,
            "driver_radio_url" to radioUrl
        )
    }
}
