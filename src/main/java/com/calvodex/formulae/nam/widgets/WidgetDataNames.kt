package com.calvodex.formulae.nam.widgets

// Top-level names under which the video hub (video_hub/screen) matches the widget states.
typealias VideoCarrouselWithHeroData = VideoCarrouselWithHeroWidget.VideoCarrouselWithHeroData
typealias PlaylistData = PlaylistWidget.PlaylistData
typealias VideoBoxsetRailData = VideoBoxsetRailWidget.BoxSetRailData
typealias FavouriteTeamStatsNewsWidgetState = FavouriteTeamStatsNewsWidgetProvider.FavouriteTeamStatsNewsWidgetState
