package com.torsano.ui.pager

/**
 * The story pager on a tablet held in landscape: the data source starts this one there (with a
 * user-landscape orientation) and the tablet pager in any other orientation.
 */
internal class StoryPagerActivityTabletLandscape : StoryPagerActivityTablet()
