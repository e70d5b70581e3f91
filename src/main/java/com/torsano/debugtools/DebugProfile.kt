/*
 * Turns a profile code, a tier flag and an integer level into readable text. Only code "1" gets a
 * known name.
 */
package com.torsano.debugtools

internal class DebugProfile(
        profileCode: String,
        highTier: Boolean,
        tier: Int,
        val constraints: List<Int>
) {
    val profileName = if (profileCode == "1") "Main" else "Unknow"
    /**
     * The level is divided by ten to give one decimal, so 41 prints as Lvl=4.1.
     */
    val description =
            "${if (highTier) "high" else "main"} tier Lvl=${String.format("%.1f", tier / 10f)}"

    // constraints are printed as hex values
    override fun toString(): String =
            "$profileName@$description constraints=" +
                    constraints.map { it.toString(16) }.joinToString(",")

    companion object {}
}
