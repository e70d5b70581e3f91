/*
 * Compose helpers that load remote images with Coil and show a loading indicator, the loaded image
 * or a placeholder, depending on the painter state. SubcomposeImage keeps the requested decode
 * size in remembered state. Layout measurement updates that size through limitedSize, and when
 * resizeToScreen is set the measured width is also appended to the URL as a query parameter.
 * RoundedImage only clips the same composable to rounded corners. loadNotificationBitmap is a
 * separate suspend path outside Compose that runs a single request and returns a Bitmap only when
 * the result is a BitmapDrawable.
 */
package com.calvodex.formulae.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.decode.SvgDecoder
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Dimension
import coil.size.Size
import com.calvodex.formulae.common.utils.Placeholder
import kotlin.math.roundToInt

@Composable
fun SubcomposeImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    placeholder: Placeholder = Placeholder.ColorPlaceholder(Color.Transparent),
    errorPlaceholder: Placeholder.ColorPlaceholder = Placeholder.ColorPlaceholder(Color.Unspecified),
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    showLoading: Boolean = false,
    crossfade: Boolean = true,
    circular: Boolean = true,
    resizeToScreen: Boolean = true,
    alpha: Float = 1.0f,
    onLoading: () -> Unit = {},
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {},
    onEmpty: () -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    // Starts at 2000 by 2000 because nothing has been measured yet, so the first request asks for
    // width=2000. Each onGloballyPositioned callback replaces this state, which rebuilds both the
    // URL and the requested size from the real layout bounds.
    var imageSize by remember { mutableStateOf(limitedSize(2000, 2000)) }
    // When showLoading is true, no request is made at all and only an indicator is drawn.
    // errorPlaceholder supplies nothing but that indicator's color.
    if (showLoading) {
        if (circular) {
            CircularLoadingIndicator(color = errorPlaceholder.color, modifier = modifier)
        } else {
            LinearLoadingIndicator(color = errorPlaceholder.color, modifier = modifier)
        }
    } else {
        // Asks the server for an image scaled to the measured width, falling back to 1080 px
        val data = if (resizeToScreen) {
            val width = imageSize.width
            imageUrl + (if ('?' in imageUrl) "&" else "?") + "width=" + (if (width is Dimension.Pixels) width.px else 1080)
        } else {
            imageUrl
        }
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data)
                .crossfade(crossfade)
                .decoderFactory(SvgDecoder.Factory())
                .size(imageSize)
                .build(),
            contentDescription = contentDescription,
            modifier = modifier
                .clickable(onClick != null, onClick = { onClick?.invoke() })
                .onGloballyPositioned { imageSize = limitedSize(it.size.width, it.size.height) },
            alignment = Alignment.Center,
            contentScale = contentScale,
            alpha = alpha
        ) {
            // The callbacks run inside composition, so onLoading, onSuccess, onEmpty and onError
            // can run again on every recomposition while the state stays the same, not just once
            // per transition.
            when (painter.state) {
                is AsyncImagePainter.State.Loading -> {
                    onLoading()
                    if (circular) {
                        CircularLoadingIndicator(color = errorPlaceholder.color)
                    } else {
                        LinearLoadingIndicator(color = errorPlaceholder.color)
                    }
                }
                is AsyncImagePainter.State.Success -> {
                    onSuccess()
                    SubcomposeAsyncImageContent()
                }
                // Empty and Error both draw the same placeholder argument. errorPlaceholder is
                // never drawn here.
                AsyncImagePainter.State.Empty -> {
                    ContentImage(
                        placeholder = placeholder,
                        contentDescription = contentDescription,
                        alpha = alpha
                    )
                    onEmpty()
                }
                is AsyncImagePainter.State.Error -> {
                    ContentImage(
                        placeholder = placeholder,
                        contentDescription = contentDescription,
                        alpha = alpha
                    )
                    onError()
                }
            }
        }
    }
}

@Composable
fun RoundedImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    placeholder: Placeholder = Placeholder.ColorPlaceholder(Color.Transparent),
    errorPlaceholder: Placeholder.ColorPlaceholder = Placeholder.ColorPlaceholder(Color.Unspecified),
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
    showLoading: Boolean = false,
    crossfade: Boolean = true,
    circular: Boolean = true,
    resizeToScreen: Boolean = true,
    alpha: Float = 1.0f,
    onLoading: () -> Unit = {},
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {},
    onEmpty: () -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    // Every argument is passed through unchanged except the modifier. The clip is applied before
    // SubcomposeImage adds clickable, so the click ripple and any loading indicator are clipped to
    // the 4 percent rounded corners too.
    SubcomposeImage(
        imageUrl = imageUrl,
        modifier = modifier.clip(RoundedCornerShape(4)),
        placeholder = placeholder,
        errorPlaceholder = errorPlaceholder,
        contentScale = contentScale,
        contentDescription = contentDescription,
        showLoading = showLoading,
        crossfade = crossfade,
        circular = circular,
        resizeToScreen = resizeToScreen,
        alpha = alpha,
        onLoading = onLoading,
        onSuccess = onSuccess,
        onError = onError,
        onEmpty = onEmpty,
        onClick = onClick
    )
}

@Composable
fun CircularLoadingIndicator(
    color: Color,
    modifier: Modifier = Modifier
) {
    // The given modifier is extended with shimmerPlaceholder(true, color), with the progress ring
    // drawn on top.
    Surface(
        modifier = modifier.shimmerPlaceholder(true, color)
    ) {
        CircularProgressIndicator(strokeWidth = 2.dp)
    }
}

@Composable
fun LinearLoadingIndicator(
    color: Color,
    modifier: Modifier = Modifier
) {
    // The color becomes the Surface background behind the linear bar, and no shimmer is added.
    Surface(
        modifier = modifier,
        color = color
    ) {
        LinearProgressIndicator()
    }
}

@Composable
fun ContentImage(
    placeholder: Placeholder,
    contentDescription: String? = null,
    alpha: Float = 1.0f
) {
    // EmptyPlaceholder is drawn as a transparent color, so it still takes the layout space without
    // showing anything.
    val painter = when (placeholder) {
        is Placeholder.ColorPlaceholder -> ColorPainter(placeholder.color)
        is Placeholder.DrawableResPlaceholder -> painterResource(id = placeholder.drawableResId)
        Placeholder.EmptyPlaceholder -> ColorPainter(Color.Transparent)
    }
    return Image(
        painter = painter,
        contentDescription = contentDescription,
        contentScale = if (painter is ColorPainter) ContentScale.Fit else ContentScale.Crop,
        alpha = alpha
    )
}

/**
 * Uses the context's shared Coil imageLoader without any size or decoder settings. A failed
 * request gives null because the result is not a SuccessResult, and so does a drawable that is not
 * a BitmapDrawable.
 */
suspend fun Context.loadNotificationBitmap(imageUrl: Uri?): Bitmap? {
    val client = imageLoader
    val request = ImageRequest.Builder(this).data(imageUrl).build()
    val result = (client.execute(request) as? SuccessResult)?.drawable
    return (result as? BitmapDrawable)?.bitmap
}

// Clamps both sides to at most 2000 px while keeping the aspect ratio
fun limitedSize(
    width: Int,
    height: Int
): Size {
    // Zero or negative sizes, for example from a not yet laid out node, become 1, so the later
    // division never has a zero divisor.
    val originalWidth = if (width < 1) 1 else width
    val originalHeight = if (height < 1) 1 else height
    return if (originalWidth <= 2000 && originalHeight <= 2000) {
        Size(
            originalWidth,
            originalHeight
        )
    } else {
        // For 4000 by 1000 the ratio is 4, so the height becomes 2000 / 4 = 500 and the result is
        // Size(2000, 500).
        val ratio = originalWidth.toFloat() / originalHeight
        if (ratio > 1) {
            val newHeight = 2000 / ratio
            Size(2000, if (newHeight.isNaN()) 2000 else newHeight.roundToInt())
        } else if (ratio < 1) {
            // For 1000 by 3000 the ratio is about 0.333, so the width becomes 666.67, rounded to
            // 667, giving Size(667, 2000).
            val newWidth = 2000 * ratio
            Size(if (newWidth.isNaN()) 2000 else newWidth.roundToInt(), 2000)
        } else {
            // Square inputs over the limit, such as 2500 by 2500, map straight to 2000 by 2000.
            Size(2000, 2000)
        }
    }
}
