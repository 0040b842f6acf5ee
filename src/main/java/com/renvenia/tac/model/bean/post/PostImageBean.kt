package com.renvenia.tac.model.bean.post

import android.net.Uri

/**
 * One tile of the image picker strips (post and comment): a picked image's uri, or, with isAdd,
 * the "add image" tile showing the drawable resId (-1 when none).
 */
data class PostImageBean(
    val isAdd: Boolean,
    val uri: Uri,
    val resId: Int = -1
)
