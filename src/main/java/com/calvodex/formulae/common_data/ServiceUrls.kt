/*
 * Builds the app's web, API and static-file URLs for whichever Environment the EnvironmentStore
 * reports at call time, so a changed environment affects later calls without rebuilding this
 * object. Web links go through webHost, which uses a fixed dev or test host, or in Prod the host
 * held by the TokenStore. Asset methods append paths directly to staticFilesUrl, which relies on
 * its trailing slash.
 */
package com.calvodex.formulae.common_data

import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.calvodex.formulae.common_domain.repository.TokenStore
import io.ktor.util.toLowerCasePreservingASCIIRules

class ServiceUrls(
  val environmentRepo: EnvironmentStore,
  val temporaryWebProdUrlRepository: TokenStore,
) {

  fun partnerUrl(id: String): String {
    return "https://${webHost()}/en/partners/${id}?webview=true"
  }

  fun raceResultsUrl(seasonId: String, raceId: String, tab: String = "race", language: String = "en"): String {
    return "${webBaseUrl()}/${language}/results?season=${seasonId}&race=${raceId}&tab=${tab}&webview=true"
  }

  fun newsUrl(slug: String?, id: Long): String {
    // A null slug adds nothing, so id 42 with slug "recap" gives ".../en/news/42/recap", and with
    // a null slug gives ".../en/news/42".
    val slugPart = slug?.let{ "/$it" } ?: ""
    return "${webBaseUrl()}/en/news/$id" + slugPart
  }

  /**
   * The code is lowercased, so "GB" yields ".../flags/gb.svg" under the static-files root.
   */
  fun flagUrl(code: String) = "${staticFilesUrl()}flags/${code.toLowerCasePreservingASCIIRules()}.svg"
  fun ticketsUrl(): String{
    return "${webBaseUrl()}/en/tickets"
  }

  fun waysToWatchUrl(): String{
      return "${webBaseUrl()}/en/ways-to-watch"
  }

  fun teamBadgeUrl(teamId: String) = "${staticFilesUrl()}badges/${teamId}.svg"
  /**
   * Dev and Test share one project. The token lands after the # fragment, so it reaches the
   * page, not the server.
   */
  fun leaderboardUrl(token: String?) = when (environmentRepo.get()) {
    // The token suffix is added to whichever URL the when picks, and a null token adds nothing.
    // For example, the token "abc" ends the URL with "#/leaderboards?token=abc".
    Environment.Dev, Environment.Test -> "https://monterosa.series.example/dev/index.html?h=cdn.monterosa.cloud&p=YOUR_MONTEROSA_DEV_PROJECT_ID#/leaderboards"
    Environment.Prod -> "https://monterosa.series.example/production/index.html?h=cdn.monterosa.cloud&p=YOUR_MONTEROSA_PROD_PROJECT_ID#/leaderboards"
  } + (token?.let { "?token=$it" } ?: "")

  fun staticFilesUrl(): String {
    return when (environmentRepo.get()) {
      Environment.Dev -> "https://static-files.racing.dev.platform.example/"
      Environment.Test -> "https://static-files.racing.test.platform.example/"
      Environment.Prod -> "https://static-files.racing.platform.example/"
    }
  }

  fun videosUrl() = "${webBaseUrl()}/en/video/"

  fun driverImageUrl(id: String, large: Boolean = false, badge: String, right: Boolean = true): String {
      val size = if (large) "large" else "small"
      val location = if (right) "right" else "left"
      // With id "7", large false, badge "b" and right true, this gives
      // ".../drivers/7/right/small/b.png".
      return "${staticFilesUrl()}drivers/${id}/${location}/$size/${badge}.png"
  }

  fun squareBadgeUrl(id: String) = "${staticFilesUrl()}badges/square/${id}.svg"

  fun formulaApiUrl(): String {
    return when (environmentRepo.get()) {
      Environment.Dev -> "https://api.racing.dev.platform.example/racing/v1"
      Environment.Test -> "https://api.racing.test.platform.example/racing/v1"
      Environment.Prod -> "https://api.racing.platform.example/racing/v1"
    }
  }

  fun contentApiUrl(): String {
    return when (environmentRepo.get()) {
      Environment.Dev -> "https://api.racing.dev.platform.example/content/racing"
      Environment.Test -> "https://api.racing.test.platform.example/content/racing"
      Environment.Prod -> "https://api.racing.platform.example/content/racing"
    }
  }

  fun webBaseUrl(): String {
    return "https://${webHost()}"
  }

  // The production host is read from the stored override
  fun webHost(): String {
    val url = when (environmentRepo.get()) {
      Environment.Dev -> "web.racing.dev.platform"
      Environment.Test -> "web.racing.test.platform"
      Environment.Prod -> temporaryWebProdUrlRepository.get()
    }
    // ".example" is appended on every branch, including the stored prod host, so the default
    // "web.racing.platform" becomes "web.racing.platform.example".
    return "$url.example"
  }

  companion object
}
