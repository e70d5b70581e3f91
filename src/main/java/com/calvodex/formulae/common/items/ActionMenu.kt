/*
 * Lays out a titled list of tappable rows for a bottom sheet. Each row passes its item's action
 * unchanged to the callback and does nothing more, so closing the sheet or handling the event is
 * left to the caller. An empty list shows only the title.
 */
package com.calvodex.formulae.common.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common.model.ModalBottomSheetItem
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * The content of a bottom-sheet menu: [title], then one row (icon and text) per item of [actions];
 * tapping a row hands its action to [onMenuItemClicked].
 */
@Composable
fun ActionMenu(
    title: String,
    actions: List<ModalBottomSheetItem>,
    onMenuItemClicked: (ViewModelEvent) -> Unit,
) {
    // Only vertical padding sits on the column. The rows fill the full width, so their tap areas
    // reach both edges of the sheet.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        StringText(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppColors.DarkBlue,
            style = MaterialTheme.typography.subtitle1.withBoldWeight(),
        )
        // clickable comes before padding, so the touch target and ripple cover the padded row.
        // With a text no taller than the icon, a row is 12 + 24 + 12 = 48dp tall.
        actions.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onMenuItemClicked(item.action) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // There is no content description because the text beside the icon names the
                // action.
                Icon(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    tint = AppColors.DarkBlue,
                    modifier = Modifier.size(24.dp),
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The rows use the body style in the title's dark blue; only the title is bold.
                StringText(text = item.text, color = AppColors.DarkBlue, style = MaterialTheme.typography.body1)
            }
        }
    }
}
