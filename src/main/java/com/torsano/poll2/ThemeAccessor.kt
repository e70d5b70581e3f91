/*
 * Wraps a ListViewBuilder; PollUi creates one from its theme builder.
 */
package com.torsano.poll2

import com.torsano.factory2.ListViewBuilder

internal class ThemeAccessor(internal val themeHolder: ListViewBuilder)
