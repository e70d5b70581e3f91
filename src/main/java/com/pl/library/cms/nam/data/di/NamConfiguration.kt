/*
 * Settings read by NamModule: server URL, HTTP cache lifetime and switch, and an optional client.
 */
package com.pl.library.cms.nam.data.di

import okhttp3.OkHttpClient

data class NamConfiguration(
    val baseUrl: String,
    val cacheExpireTimeInMilliSeconds: Long = 10000,
    val cacheEnabled: Boolean = true,
    val okHttpClient: OkHttpClient? = null,
)
