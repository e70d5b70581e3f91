package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.calvodex.formulae.R

/** Shared composable contents of this package's lambda classes. */
object ComponentComposables {
    /** Content of the follow-more button: the add icon. */
    val followMoreButtonContent: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_add), contentDescription = null)
    }
}
