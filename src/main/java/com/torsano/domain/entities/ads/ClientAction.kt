/*
 * Describes a serializable ad action: its type, an optional label and one target string, which
 * holds a URL or a store ID depending on the type; the companion factories pair each type with the
 * right target.
 */
package com.torsano.domain.entities.ads

import androidx.annotation.Keep
import com.torsano.ads.actions.ShareMethod as ActionType
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ClientAction(
    val type: ActionType,
    val text: String? = null,
    val urlOrStoreId: String? = null,
) {
    @Keep
    companion object {
        private const val defaultActionText = "ad action"
        /**
         * Passing null for actionText keeps the label null; only leaving the argument out applies
         * the default text.
         */
        fun createWebAction(url: String, actionText: String? = defaultActionText): ClientAction =
            ClientAction(type = ActionType.WEB, actionText, url)

        fun createStoreAction(playStoreId: String, actionText: String? = defaultActionText): ClientAction =
            ClientAction(type = ActionType.STORE, actionText, playStoreId)

        fun createInAppAction(url: String, actionText: String? = defaultActionText): ClientAction =
            ClientAction(type = ActionType.IN_APP, actionText, url)
    }
}
