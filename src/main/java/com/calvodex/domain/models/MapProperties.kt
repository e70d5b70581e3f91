/*
 * Carries optional name and style values for a map feature and derives a display name from the
 * name.
 */
package com.calvodex.domain.models

data class MapProperties(
    val name: String?,
    val stroke: String?,
    val strokeOpacity: String?,
    val strokeWidth: Float?,
    val fill: String?,
    val fillOpacity: Double?,
    val polyFeatureType: PolyFeatureType
){
    /**
     * Skips leading non-letters, so "12 North" becomes "North"; a null or letterless name yields
     * an empty string.
     */
    val formattedName: String
        get() {
            var fName = ""
            if (name != null) {
                var i = 0
                while (i < name.length && !name[i].isLetter()) {
                    i++ // Skip non-alphabetic characters
                }
                fName = name.substring(i)
                return fName
            }
            return  fName
        }
}
