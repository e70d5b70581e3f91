/*
 * Finds the story category whose external id matches the list's first entry, ignoring case, and
 * returns its name, id and placement title, or null.
 */
package com.torsano.category

import com.torsano.domain.entities.CurrentCategory
import com.torsano.domain.entities.stories.Story

fun Story.findCategory(categories: List<String>?): CurrentCategory? {
    val categoryId = categories?.let { it.firstOrNull() }
    val category = this.categories.find { category -> category.externalId.equals(categoryId, ignoreCase = true) }

    return if (category != null)
        CurrentCategory(category.name, category.externalId, category.placement?.title)
    else null
}
