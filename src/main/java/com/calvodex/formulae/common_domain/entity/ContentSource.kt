/*
 * Describes where a list of T comes from: a playlist id, items already in hand, or tag reference
 * strings.
 */
package com.calvodex.formulae.common_domain.entity

sealed class ContentSource<T>{
  data class Playlist<T>(val playlistId: Long): ContentSource<T>()
  data class Data<T>(val items: List<T>): ContentSource<T>()
  data class TagReferences<T>(val tagReferences: List<String>): ContentSource<T>()

  companion object
}
