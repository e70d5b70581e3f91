/*
 * Marker subtype of Android Parcelable that adds no methods of its own.
 */
package com.calvodex.formulae.common_domain.entity;

import android.os.Parcelable;

public interface TypedParcelable extends Parcelable {
}
