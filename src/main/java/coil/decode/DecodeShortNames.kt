package coil.decode

/** `p.a(defaults)`: coil's SVG decoder factory with its default settings. */
object p {
    fun a(defaults: Int): Decoder.Factory = SvgDecoder.Factory()
}
