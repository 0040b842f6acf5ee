/*
 * Gives Gson the PayStudentProductGroup type through a TypeToken subclass.
 */
package com.renvenia.tac.ui.pay.dialog

import com.renvenia.tac.model.bean.pay.PayStudentProductGroup
import com.google.gson.reflect.TypeToken

class PayStudentProductGroupTypeToken : TypeToken<PayStudentProductGroup>()
