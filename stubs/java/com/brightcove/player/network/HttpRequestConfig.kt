// Stand-in for the video platform's player SDK (com.brightcove.player): extra query parameters of a catalog request.
package com.brightcove.player.network

class HttpRequestConfig private constructor(val queryParameters: Map<String, String>) {

    class Builder {
        private val parameters = LinkedHashMap<String, String>()

        fun addQueryParameter(name: String, value: String): Builder = apply { parameters[name] = value }

        fun build(): HttpRequestConfig = HttpRequestConfig(LinkedHashMap(parameters))
    }
}
