/*
 * Declares operations an implementer supplies for handling received messages, reviewing content,
 * updating reply and send counts, checking blackout, showing a pay dialog, reading and writing IM
 * state, and opening the user center activity. Four methods return nothing and report their
 * results through a lambda parameter.
 */
package com.hyphenate.easeui.interfaces

import android.content.Context
import android.os.Bundle
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.CountData
import com.hyphenate.easeui.model.ImReplyData
import com.hyphenate.easeui.model.InstitutionConsultBean

interface IActivityNavigator {

    fun onMessageReceived(messages: MutableList<EMMessage>)
    fun onContentReview(message: EMMessage, onReviewResult: (Boolean) -> Unit)
    fun updateImReplySendCount(firstReplyCount: Int, firstSendCount: Int)
    fun checkBlackout(userId: String?, onCheckResult: (String) -> Unit)
    fun showInteractPayNeedBuyDialog(isReply: Boolean)
    /**
     * Takes two user ids, and the outcome comes back as CountData.
     */
    fun setImState(
        uid1: String,
        uid2: String,
        onSetImResult: (CountData) -> Unit
    )
    fun getImState(
        uid1: String,
        uid2: String,
        onGetImResult: (ImReplyData) -> Unit
    )

    fun isInstitution(): Boolean
    fun openUserCenterActivity(context: Context?, data: Bundle?)
    fun onInstitutionConsult(event: InstitutionConsultBean)
}
