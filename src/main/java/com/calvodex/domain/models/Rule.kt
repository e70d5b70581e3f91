/*
 * Holds one rule's ID, title, logo URL and content, all non-null strings.
 */
package com.calvodex.domain.models

data class Rule (val id: String, val title: String, val logoUrl: String, val content: String)
