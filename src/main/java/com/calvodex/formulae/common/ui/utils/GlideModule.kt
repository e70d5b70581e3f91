/*
 * Subclasses Glide's AppGlideModule and passes applyOptions straight to the base class, so the
 * GlideBuilder keeps its defaults.
 */
package com.calvodex.formulae.common.ui.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule as BaseGlideModule

class GlideModule : BaseGlideModule() {

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    super.applyOptions(context, builder)
  }
}
