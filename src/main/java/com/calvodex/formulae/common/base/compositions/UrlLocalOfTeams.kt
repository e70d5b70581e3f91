package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.ProvidableCompositionLocal
import com.calvodex.formulae.common_data.ServiceUrls

/** The URL provider under the name the teams/drivers cards read it by. */
val LocalUrl: ProvidableCompositionLocal<ServiceUrls> get() = LocalUrlProvider
