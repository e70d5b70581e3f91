package results

import com.calvodex.domain.models.SessionResult

/**
 * A row of a session's results: the column header (with the translations of its titles) or one
 * driver's result.
 */
data class RaceResultItem(
    val type: Int,
    val result: SessionResult? = null,
    val translations: Map<String, String>? = null
) {
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_RESULT = 1

        fun header(translations: Map<String, String>?) = RaceResultItem(TYPE_HEADER, translations = translations)

        fun result(result: SessionResult) = RaceResultItem(TYPE_RESULT, result = result)
    }
}
