package com.google.android.exoplayer2.upstream

import android.content.Context

/** ExoPlayer's default data-source factory (local, asset and http data) as the onboarding screen names it. */
class d_2(context: Context, userAgent: String) :
    DataSource.Factory by DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setUserAgent(userAgent))
