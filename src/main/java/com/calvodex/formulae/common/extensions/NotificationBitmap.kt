package com.calvodex.formulae.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Loads the image of a push notification as a software bitmap (a notification's big picture can't
 * take a hardware one). A null url or a failed load gives null.
 */
suspend fun Context.loadNotificationBitmap(imageUrl: Uri?): Bitmap? {
    if (imageUrl == null) return null
    val request = ImageRequest.Builder(this).data(imageUrl).allowHardware(false).build()
    val result = imageLoader.execute(request) as? SuccessResult ?: return null
    return (result.drawable as? BitmapDrawable)?.bitmap
}
