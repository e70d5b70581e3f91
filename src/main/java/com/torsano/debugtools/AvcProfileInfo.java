/*
 * Turns the three numbers that describe an AVC (H.264) stream, namely profile, level and
 * constraint byte, into readable text for debugging. The constructor does all the work once and
 * stores a profile name, a one-decimal level string and a list of constraint labels in final
 * fields. toString joins those three into a single line.
 */
package com.torsano.debugtools;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class AvcProfileInfo {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public final ArrayList constraintFlags;
    @NotNull
    public final String levelName;
    @NotNull
    public final String profileName;

    public AvcProfileInfo(int profileIdc, int levelIdc, int constraints) {
        // This starting value is also the result for 44, because no branch reassigns it for that
        // value; any value not listed becomes "Unknown".
        String name = "CAVLC4:4:4";
        if (profileIdc != 66) {
            if (profileIdc == 77) {
                name = "Main";
            } else if (profileIdc == 88) {
                name = "Extended";
            } else if (profileIdc == 100) {
                name = "High";
            } else if (profileIdc != 110) {
                if (profileIdc == 122) {
                    name = "High4:2:2";
                } else if (profileIdc == 244) {
                    name = "High4:4:4 predictive";
                } else if (profileIdc != 44) {
                    name = "Unknown";
                }
            } else {
                name = "High10";
            }
        } else {
            name = "Baseline";
        }
        this.profileName = name;
        // The level is the value divided by ten and shown with one decimal, so 31 gives "3.1" and
        // 9 gives "0.9".
        Object[] formatArgs = {Float.valueOf(((float) levelIdc) / 10.0f)};
        this.levelName = String.format("%.1f", formatArgs);
        // Bits of the constraint byte that select a profile variant
        ArrayList flags = new ArrayList();
        // Labels are always added in this order (Constrained, Progressive, Intra), whatever order
        // the bits sit in.
        if ((constraints & 64) != 0) {
              flags.add("Constrained");
        }
        if ((constraints & 8) != 0) {
              flags.add("Progressive");
        }
        if ((constraints & 16) != 0) {
              flags.add("Intra");
        }
        this.constraintFlags = flags;
    }

    public static final class Companion {
    }

    @Override
    @NotNull
    public final String toString() {
        return String.join(",", this.constraintFlags) + " " + this.profileName + "@" + this.levelName;
    }
}
