package com.renvenia.tac.utils

import unnamed.ToastHelper

/**
 * The toast helper as imported from this package; shows the text through ToastHelper.
 */
object ToastUtils {

    @JvmStatic
    fun toast(text: String?) {
        ToastHelper.showToast(0, text)
    }
}
