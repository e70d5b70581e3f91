package com.pl.library.fdp.events.data.database.converters

import androidx.room.TypeConverter
import com.pl.library.fdp.events.data.entities.ConsentType

internal class ConsentConverter {
    // Anything other than a grant is read as a revoke
    @TypeConverter fun toConsentType(value: String): ConsentType = when (value) {
        ConsentType.TYPE_GRANT -> ConsentType.Grant
        else -> ConsentType.Revoke
    }

    /**
     * Writes "GRANT" or "REVOKE", the same strings toConsentType compares against, so values
     * round-trip.
     */
    @TypeConverter fun toConsentString(type: ConsentType) = type.serializedValue
}
