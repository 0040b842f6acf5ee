/*
 * Represents one node of a nested problem document: a type, optional attributes and text, optional
 * child nodes of the same type, and optional marks. Writing is recursive: each child calls its own
 * writeToParcel into the same Parcel. createFromParcel mirrors this by calling CREATOR for each
 * child, so a whole tree travels as one flat stream and is read back in depth-first order.
 */
package com.renvenia.tac.model.bean.study

import android.os.Parcel
import android.os.Parcelable

data class ProblemContent(

    val type: String? = null,
    val attrs: PurpleAttrs? = null,
    val text: String? = null,
    val content: List<ProblemContent>? = null,
    val marks: List<PurpleMark>? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            // attrs uses a presence flag, and the reader hands the parcel to PurpleAttrs.CREATOR
            // only when it reads 1.
            if (attrs == null) {

                writeInt(0)
            } else {

                writeInt(1)
                attrs?.writeToParcel(this, flags)
            }
            writeString(text)
            // Lists are written as a flag, a size, then each element; two children give 1, 2, then
            // child one's data and child two's data. An empty list writes 1, 0 and comes back as
            // an empty list rather than null.
            if (content == null) {

                writeInt(0)
            } else {

                writeInt(1)
                writeInt(content?.size!!)
                content?.forEach{
                    it.writeToParcel(this,flags)
                }
            }
            if (marks == null) {

                writeInt(0)
            } else {

                writeInt(1)
                writeInt(marks?.size!!)
                marks?.forEach{
                    it.writeToParcel(this,flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProblemContent> {
        override fun createFromParcel(parcel: Parcel): ProblemContent {
            return ProblemContent(
                parcel.readString(),
                with(parcel){
                    if (readInt() == 0) null else PurpleAttrs.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                with(parcel){
                    // The size read next decides how many child records to consume. Each recursive
                    // createFromParcel must consume exactly what its writeToParcel wrote, or later
                    // siblings and fields are misread.
                    if (readInt() == 0) null else {
                        // size-prefixed list of nested contents
                        val size = readInt()
                        val list = ArrayList<ProblemContent>(size)
                        repeat(size) { list.add(ProblemContent.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                },
                with(parcel){
                    // marks follows the same flag, size and elements layout as content, with each
                    // element delegated to PurpleMark.CREATOR.
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<PurpleMark>(size)
                        repeat(size) { list.add(PurpleMark.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                })
        }

        override fun newArray(size: Int): Array<ProblemContent?> {
            return arrayOfNulls(size)
        }
    }
}
