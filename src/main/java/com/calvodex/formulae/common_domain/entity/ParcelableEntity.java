/*
 * Marker joining TypedParcelable and Parcelable, with no members of its own.
 */
package com.calvodex.formulae.common_domain.entity;

import android.os.Parcelable;

public interface ParcelableEntity extends TypedParcelable, Parcelable {
}
