package com.calvodex.formulae.article_common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * The article list's loading rows, the composable that ArticleComponent.java holds in compiled
 * form (ArticleComponent.ArticleRows): below a 16dp top padding, rows 0..[itemCount] (inclusive)
 * of a Surface-coloured line, a 16dp gap, and a row of a shimmering text column beside a 120x90
 * shimmering image.
 */
@Composable
fun ArticleRows(itemCount: Int = 6) {
    Column(Modifier.padding(top = 16.dp)) {
        for (index in 0..itemCount) {
            Column(Modifier.fillMaxWidth().height(120.dp).padding(horizontal = 16.dp)) {
                Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Surface))
                Spacer(Modifier.height(16.dp))
                Row(Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Column(Modifier.weight(1f)) {
                        Box(Modifier.fillMaxWidth().height(48.dp).shimmerPlaceholder(true))
                        Spacer(Modifier.height(16.dp).weight(1f))
                        Box(Modifier.fillMaxWidth().height(24.dp).shimmerPlaceholder(true))
                    }
                    Box(Modifier.width(120.dp).height(90.dp).shimmerPlaceholder(true))
                }
            }
        }
    }
}
