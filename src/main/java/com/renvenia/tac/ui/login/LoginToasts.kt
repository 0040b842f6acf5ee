package com.renvenia.tac.ui.login

import android.app.Activity
import unnamed.ToastUtils

/**
 * Shows the string resource as an error toast (the login form's input checks).
 */
fun Activity.errorToast(resId: Int) {
    ToastUtils.show(0, getString(resId))
}
