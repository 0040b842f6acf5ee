/*
 * Carries an institution's paper set (id, code, name and paper count) and flattens it into an
 * Android Parcel so it can be passed between components.
 */
package com.renvenia.tac.model.bean.exam

import android.os.Parcel
import android.os.Parcelable

data class InstitutionPaperSetsBean(
    val id : Int,
    val code : String,
    val name : String,
    val count_m_papers : Int
) : Parcelable {

    /**
     * Writes fields in the exact order createFromParcel reads them back, so reordering either side
     * scrambles the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(count_m_papers)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<InstitutionPaperSetsBean> {
        /**
         * The !! makes a null code or name fail here while unparcelling.
         */
        override fun createFromParcel(parcel: Parcel): InstitutionPaperSetsBean =
            InstitutionPaperSetsBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<InstitutionPaperSetsBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstitutionPaperSetsBean> = Creator()
    }
}
