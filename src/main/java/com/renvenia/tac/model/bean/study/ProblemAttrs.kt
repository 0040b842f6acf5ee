/*
 * Holds optional display attributes for a problem node and carries them across an Android Parcel.
 * A Parcel keeps no field names, so writeToParcel and CREATOR.createFromParcel must walk the ten
 * fields in the same order. Each nullable Int and the TextAlign is preceded by an int flag, 0 for
 * null and 1 for present. Strings go through writeString, and the untyped align and variant go
 * through writeValue. Adding, removing or reordering a field means changing both methods together.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class ProblemAttrs(

    val textAlign: TextAlign? = null,
    val alt: String? = null,
    val src: String? = null,
    val align: Any? = null,
    val width: Int? = null,
    val height: Int? = null,
    val caption: String? = null,
    val variant: Any? = null,
    val start: Int? = null,
    val level: Int? = null

) : Parcelable {

    /**
     * Reports no special objects in the parcel contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A null textAlign costs one int, 0. A present one writes 1 and then lets TextAlign
            // append its own fields, which createFromParcel reads back through TextAlign.CREATOR.
            if (textAlign == null) {

                writeInt(0)
            } else {

                writeInt(1)
                textAlign.writeToParcel(this, flags)
            }
            writeString(alt)
            writeString(src)
            // align has no fixed type, so writeValue records a type tag with the value, and the
            // reader needs a class loader to rebuild it.
            writeValue(align)
            // For example, width = 320 writes the ints 1 and 320, while width = null writes just
            // 0; the reader checks the first int before reading a second.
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
            writeString(caption)
            writeValue(variant)
            if (start == null) {

                writeInt(0)
            } else {

                writeInt(1)
                writeInt(start)
            }
            if (level == null) {

                writeInt(0)
            } else {

                writeInt(1)
                writeInt(level)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProblemAttrs> {
        override fun createFromParcel(parcel: Parcel): ProblemAttrs {
            return ProblemAttrs(
                with(parcel){
                    // Arguments are read in constructor order, which matches the write order;
                    // reading one field out of place would shift every later read.
                    if (readInt() == 0) null else TextAlign.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(ProblemAttrs::class.java.classLoader),
                with(parcel){
                    if (readInt() == 0) null else readInt()
                },
                with(parcel){
                    if (readInt() == 0) null else readInt()
                },
                parcel.readString(),
                parcel.readValue(ProblemAttrs::class.java.classLoader),
                with(parcel){
                    if (readInt() == 0) null else readInt()
                },
                with(parcel){
                    if (readInt() == 0) null else readInt()
                })
        }

        override fun newArray(size: Int): Array<ProblemAttrs?> {
            return arrayOfNulls(size)
        }
    }
}
