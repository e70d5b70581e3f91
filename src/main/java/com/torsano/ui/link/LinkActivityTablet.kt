package com.torsano.ui.link

/**
 * The in-player web view on tablets (LinkNavigator picks it when storyteller_isTablet is set).
 * Same screen; declared apart so the manifest can give it its own (dialog-like) theme.
 */
internal class LinkActivityTablet : LinkActivity()
