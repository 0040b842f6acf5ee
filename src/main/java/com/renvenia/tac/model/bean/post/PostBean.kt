/*
 * Flattens a post record to an Android Parcel and rebuilds it, so posts can travel between
 * components in Intents or Bundles. writeToParcel writes every property in a fixed order, and the
 * CREATOR reads them back in that same order, with no field names or tags. Nullable nested objects
 * and nullable numbers are preceded by an int flag of 0 for null or 1 for present, while strings
 * go in directly. Adding or reordering a property means changing both sides at the same position,
 * or every later read will take the wrong bytes.
 */
package com.renvenia.tac.model.bean.post

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.renvenia.tac.model.bean.pay.PayStatsData

/**
 * Properties from url onward have defaults, so constructor calls can leave them out, but they are
 * still always written and read by the parcel code.
 */
data class PostBean(

	val id: Int, val title: String?, val content: String?, val imgs: String?, var imgList: ArrayList<PostImg>?, val status: Int,
	var views: Int, var likes: Int, var stars: Int, val comments: Int, val created_by: Int, val forbid: Int, val uid_role: String?,
	val lng: String?, val lat: String?, val create_time: Long,
	val update_time: Long, var user: PostUser?,
	var user_post_status: UserPostStatus?, var user_res: PayStatsData?,
	val url: String? = null, val type: Int? = null, val start_time: Long? = null, val end_time: Long? = null,
	val show_count: Int? = null, val shown_count: Int? = null, val role: String? = null, val image: String? = null,
	val ctime: Long? = null, val mtime: Long? = null, val nickname: String? = null,
	val avatar: String? = null, var isAd: Boolean=false
) : Parcelable {
	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<PostBean> {
			override fun createFromParcel(parcel: Parcel): PostBean {
				// Kotlin evaluates arguments left to right, so each inline read takes the next
				// slot in writeToParcel's order. For example, a post with two images reads flag 1,
				// size 2, then two PostImg records, before reading status.
				return PostBean(
					parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else ArrayList<PostImg>().apply { repeat(parcel.readInt()) { add(PostImg.CREATOR.createFromParcel(parcel)) } }, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), if (parcel.readInt() == 0) null else PostUser.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else UserPostStatus.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else parcelableCreator<PayStatsData>().createFromParcel(parcel), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString(), parcel.readString(),if(parcel.readInt() == 0) false else true)
			}

			override fun newArray(size: Int): Array<PostBean?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		dest.writeString(content)
		dest.writeString(imgs)
		// A null list writes only the flag 0. Otherwise it writes 1, the count, and each element,
		// which the reader needs so that its repeat loop stops at the right place.
		if (imgList == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(imgList!!.size)
			imgList!!.forEach { it.writeToParcel(dest, flags) }
		}
		dest.writeInt(status)
		dest.writeInt(views)
		dest.writeInt(likes)
		dest.writeInt(stars)
		dest.writeInt(comments)
		dest.writeInt(created_by)
		dest.writeInt(forbid)
		dest.writeString(uid_role)
		dest.writeString(lng)
		dest.writeString(lat)
		dest.writeLong(create_time)
		dest.writeLong(update_time)
		// Nested objects write their own fields straight into the same parcel after the flag, so
		// their internal order must also stay stable.
		if (user == null) dest.writeInt(0) else {
			dest.writeInt(1)
			user!!.writeToParcel(dest, flags)
		}
		if (user_post_status == null) dest.writeInt(0) else {
			dest.writeInt(1)
			user_post_status!!.writeToParcel(dest, flags)
		}
		if (user_res == null) dest.writeInt(0) else {
			dest.writeInt(1)
			user_res!!.writeToParcel(dest, flags)
		}
		dest.writeString(url)
		// Parcel's int and long writes cannot carry null, so each boxed number gets a presence
		// flag. Strings need none because writeString accepts null.
		if (type == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(type)
		}
		if (start_time == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeLong(start_time)
		}
		if (end_time == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeLong(end_time)
		}
		if (show_count == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(show_count)
		}
		if (shown_count == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(shown_count)
		}
		dest.writeString(role)
		dest.writeString(image)
		if (ctime == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeLong(ctime)
		}
		if (mtime == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeLong(mtime)
		}
		dest.writeString(nickname)
		dest.writeString(avatar)
		// The boolean is stored as an int, and the reader treats any nonzero value as true.
		dest.writeInt(if (isAd) 1 else 0)
	}
}
