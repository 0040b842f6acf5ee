/*
 * Keeps List<PayProductBean> as a Gson type for JSON array parsing.
 */
package com.renvenia.tac.ui.pay.dialog

import com.renvenia.tac.model.bean.pay.PayProductBean
import com.google.gson.reflect.TypeToken

class PayProductProductsTypeToken : TypeToken<List<PayProductBean>>()
