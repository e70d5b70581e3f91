/*
 * A Parcelable handle identified by a UUID, which is random unless one is given. Equality and
 * hashCode use only the id, so two handles with the same id but different names are equal.
 */
package com.torsano.datasource

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class ScopeHandle(
    val name: String? = null,
    val id: UUID = UUID.randomUUID()
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // A non-ScopeHandle gives null, which never equals the non-null id.
        return (other as? ScopeHandle)?.id == this.id ?: false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeSerializable(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ScopeHandle(name=$name, id=$id)"
    }

    companion object CREATOR : Parcelable.Creator<ScopeHandle> {
        override fun createFromParcel(parcel: Parcel): ScopeHandle {
            // Reads name then id, the same order writeToParcel writes them.
            return ScopeHandle(parcel.readString(), parcel.readSerializable() as UUID)
        }

        override fun newArray(size: Int): Array<ScopeHandle?> {
            return arrayOfNulls(size)
        }
    }
}
