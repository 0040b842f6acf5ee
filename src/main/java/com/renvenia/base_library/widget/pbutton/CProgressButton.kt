/*
 * Holds SavedState, which carries a progress value and the loading and pressed flags through a
 * Parcel, together with the base view state.
 */
package com.renvenia.base_library.widget.pbutton

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class CProgressButton {

    class SavedState : View.BaseSavedState {

        var progress = 0
        var loading: Boolean = false
        var pressed: Boolean = false

        /**
         * super reads the base state first; the three fields keep their defaults until CREATOR
         * fills them in.
         */
        constructor(source: Parcel) : super(source)

        /**
         * The base state is written before the three ints, which is the order in which the Parcel
         * constructor and then CREATOR read them back; booleans are stored as 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(progress)
            out.writeInt(if (loading) 1 else 0)
            out.writeInt(if (pressed) 1 else 0)
        }

        companion object {
            /** Reads the three ints in the order writeToParcel wrote them. */
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source).apply {
                    progress = source.readInt()
                    // Any int other than 1 reads back as false.
                    loading = source.readInt() == 1
                    pressed = source.readInt() == 1
                }

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

}
