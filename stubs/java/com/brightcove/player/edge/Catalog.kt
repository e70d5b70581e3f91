// Stand-in for the video platform's player SDK (com.brightcove.player): the playback-API catalog. Fetches
// `{baseURL}/accounts/{account}/playlists/{id|ref:id}` with the policy key in the Accept header on a background
// thread and answers on the main thread (the members the older screens call).
package com.brightcove.player.edge

import android.os.Handler
import android.os.Looper
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Playlist
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/**
 * Turns each JSON answer into nested maps, where JSON null becomes null, arrays become lists and
 * objects become maps, to build a Video, or a Playlist whose videos array is split out into its
 * own videos. A status outside 200–299, an unreadable body or a network error reaches onError on
 * the main thread with the exception's message.
 */
class Catalog private constructor(
    private val accountId: String,
    private val baseUrl: String,
    private val policy: String?
) {

    class Builder(@Suppress("unused") private val emitter: EventEmitterImpl, private val accountId: String) {
        private var baseUrl = "https://edge.api.brightcove.com/playback/v1"
        private var policy: String? = null

        fun setBaseURL(url: String): Builder = apply { baseUrl = url }

        fun setPolicy(policy: String): Builder = apply { this.policy = policy }

        fun build(): Catalog = Catalog(accountId, baseUrl, policy)
    }

    fun findPlaylistByID(id: String, listener: PlaylistListener) = findPlaylistByID(id, null, listener)

    fun findPlaylistByID(id: String, config: HttpRequestConfig?, listener: PlaylistListener) =
        fetchPlaylist(id, config, listener)

    fun findPlaylistByReferenceID(referenceId: String, config: HttpRequestConfig?, listener: PlaylistListener) =
        fetchPlaylist("ref:$referenceId", config, listener)

    fun findVideoByID(id: String, listener: VideoListener) =
        fetch("videos/$id", null, { listener.onVideo(Video(toMap(it))) }, listener::onError)

    private fun fetchPlaylist(id: String, config: HttpRequestConfig?, listener: PlaylistListener) =
        fetch("playlists/$id", config, { listener.onPlaylist(parsePlaylist(it)) }, listener::onError)

    private fun fetch(path: String, config: HttpRequestConfig?, onResult: (JSONObject) -> Unit, onError: (String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        thread(name = "catalog") {
            try {
                val query = config?.queryParameters?.entries?.joinToString("&", prefix = "?") {
                    it.key + "=" + URLEncoder.encode(it.value, "UTF-8")
                } ?: ""
                val connection = URL("$baseUrl/accounts/$accountId/$path$query").openConnection() as HttpURLConnection
                connection.setRequestProperty("Accept", "application/json;pk=$policy")
                val code = connection.responseCode
                if (code !in 200..299) throw IllegalStateException("$path: HTTP $code")
                val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                main.post { onResult(json) }
            } catch (e: Exception) {
                main.post { onError(e.message ?: e.toString()) }
            }
        }
    }

    private fun parsePlaylist(json: JSONObject): Playlist {
        val videos = json.optJSONArray("videos") ?: JSONArray()
        return Playlist(toMap(json).minus("videos"), (0 until videos.length()).map { Video(toMap(videos.getJSONObject(it))) })
    }

    private fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { key ->
        when (val value = json.get(key)) {
            JSONObject.NULL -> null
            is JSONArray -> (0 until value.length()).map { value.get(it).let { v -> if (v is JSONObject) toMap(v) else v } }
            is JSONObject -> toMap(value)
            else -> value
        }
    }
}
