/*
 * Holds a student relation's contact and profile data, and can be passed between Android
 * components.
 */
package com.renvenia.tac.model.bean.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StudentRelation(
        var select:Boolean,
        val relation_id: Int,
        val status: Int,
        val phone_code: String,
        val phone: String,
        var nickname: String?,
        var avatar: String?,
        val user_id: String,
        var gender: Int) : Parcelable
