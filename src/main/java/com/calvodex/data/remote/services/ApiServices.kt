package com.calvodex.data.remote.services

import com.calvodex.data.remote.converters.CoordinatesDeserializer
import com.calvodex.data.remote.converters.CoordinatesSerializer
import com.calvodex.domain.models.Coordinates
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDateTime
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Where the older version's services live, and the JSON setup their models need: dates as ISO
 * local date-times ("2025-05-17T15:04:00"), map coordinates as GeoJSON arrays.
 * Build the services with a Gson converter over [gson] and an RxJava 2 call adapter.
 */
object ApiServices {
    const val BASE_URL = "https://api.racing.platform.example/app/v1/"

    @JvmStatic
    fun gson(): Gson = GsonBuilder()
        .registerTypeAdapter(
            LocalDateTime::class.java,
            JsonDeserializer { json, _, _ -> LocalDateTime.parse(json.asString) }
        )
        .registerTypeAdapter(
            LocalDateTime::class.java,
            JsonSerializer<LocalDateTime> { src, _, _ -> JsonPrimitive(src.toString()) }
        )
        .registerTypeAdapter(Coordinates::class.java, CoordinatesDeserializer())
        .registerTypeAdapter(Coordinates::class.java, CoordinatesSerializer())
        .create()

    @JvmStatic
    fun retrofit(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        callAdapterFactory: CallAdapter.Factory
    ): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(callAdapterFactory)
        .build()
}
