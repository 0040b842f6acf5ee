/*
 * Holds nine optional attributes of a content node and flattens them into a Parcel on behalf of
 * ProblemContent. Strings are written directly, since writeString and readString carry null
 * themselves. Each nullable Int and the TextAlign are preceded by a 0/1 presence flag.
 * createFromParcel must read the fields in exactly the order writeToParcel wrote them, because
 * nothing in the stream marks where a field starts.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class PurpleAttrs(

    val alt: String? = null,
    val src: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val mathml: String? = null,
    val verticalAlign: String? = null,
    val textAlign: TextAlign? = null,
    val colspan: Int? = null,
    val rowspan: Int? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(alt)
            writeString(src)
            // width = 40 writes 1 and then 40, while null writes only 0, so the record length
            // varies with which fields are present.
            if (width == null) {

                writeInt(0)
            } else {

                writeInt(1)
                writeInt(width)
            }
            if (height == null) {

                writeInt(0)
            } else {

                writeInt(1)
                writeInt(height)
            }
            writeString(mathml)
            writeString(verticalAlign)
            // A present textAlign writes 1 and then its own fields via TextAlign.writeToParcel;
            // the reader calls TextAlign.CREATOR only after seeing that 1.
            if (textAlign == null) {

                writeInt(0)
            } else {

                writeInt(1)
                textAlign.writeToParcel(this, flags)
            }
            // colspan and rowspan use the same flag-then-value layout. They are the last fields,
            // so whatever ProblemContent writes after its attrs begins right after rowspan.
            if (colspan == null) {

                writeInt(0)
            } else {

                writeInt(1)
                writeInt(colspan)
            }
            if (rowspan == null) {

                writeInt(0)
            } else {

                writeInt(1)
                writeInt(rowspan)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PurpleAttrs> {
        override fun createFromParcel(parcel: Parcel): PurpleAttrs {
            // Kotlin evaluates constructor arguments left to right, so each read below lines up
            // with the matching write above.
            return PurpleAttrs(
                parcel.readString(),
                parcel.readString(),
                with(parcel){
                    if (readInt() == 0) null else readInt()
                },
                with(parcel){
                    if (readInt() == 0) null else readInt()
                },
                parcel.readString(),
                parcel.readString(),
                with(parcel){
                    if (readInt() == 0) null else TextAlign.CREATOR.createFromParcel(parcel)
                },
                with(parcel){
                    if (readInt() == 0) null else readInt()
                },
                with(parcel){
                    if (readInt() == 0) null else readInt()
                })
        }

        /**
         * Slots in the returned array start as null for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PurpleAttrs?> {
            return arrayOfNulls(size)
        }
    }
}
