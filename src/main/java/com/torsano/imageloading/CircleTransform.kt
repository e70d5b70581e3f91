/*
 * Picasso transformation that crops a bitmap to its centered square. It paints that square as an
 * anti-aliased circle on a new ARGB_8888 bitmap, whose corners stay transparent.
 */
package com.torsano.imageloading

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

class CircleTransform: Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = min(source.width, source.height)
        // Offsets of the centered square: for a 300x200 source, size is 200, x is 50 and y is 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Shift the shader so the centered square of the source is drawn
        if (x != 0 || y != 0) {
            val matrix = Matrix()
            matrix.setTranslate(-x.toFloat(), -y.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.setShader(shader)
        paint.isAntiAlias = true

        val r: Float = size / 2f
        canvas.drawCircle(r, r, r, paint)

        // Picasso requires a transformation that returns a new bitmap to recycle the source.
        source.recycle()
        return bitmap
    }

    /**
     * Picasso adds this key to the cache key, so it must change whenever the output would.
     */
    override fun key(): String = "circle"
}
