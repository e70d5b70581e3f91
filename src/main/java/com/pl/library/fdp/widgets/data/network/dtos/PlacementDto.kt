/*
 * Models a placement response as nested immutable data classes, from placement and variant IDs
 * down to per-key content, widget type and image files. Most content fields pair a data value with
 * an enabled flag and optional styles. Every property except Widget.type is nullable, so readers
 * must handle absent values at each level.
 */
package com.pl.library.fdp.widgets.data.network.dtos

data class PlacementDto(
    val placementId: String?,
    val variantId: String?,
    val config: Config?
) {
    data class Config(
        val translations: Map<String, ConfigData>?,
        val widget: Widget?,
    )

    data class ConfigData(
        val title: Text?,
        val description: Text?,
        val ctaText: Text?,
        val ctaUrl: Cta?,
        val image: ImageDto?,
        val foregroundImage: ImageDto?,
        val position: PositionDto?,
        val delay: DelayDto?,
    )

    data class DelayDto(
        val data: Long?,
        val enabled: Boolean?,
    )

    data class PositionDto(
        val data: String?,
        val enabled: Boolean?,
    )

    /**
     * type is the only property in these classes declared non-null.
     */
    data class Widget(val type: String, val template: String?)
    data class Style(val color: String?, val fontSize: String?, val backgroundColor: String?)
    data class Text(val data: String?, val enabled: Boolean?, val styles: Style?)
    data class ImageDto(val data: ImageData?, val enabled: Boolean?, val styles: Style?)
    data class ImageData(val file: File?)
    data class File(val id: String?, val filename: String?, val url: String?, val onDemandUrl: String?, val imageDetails: Image?)
    data class Image(val width: Int?, val height: Int?, val aspectRatio: Float?)
    data class Cta(val data: String?)
}
