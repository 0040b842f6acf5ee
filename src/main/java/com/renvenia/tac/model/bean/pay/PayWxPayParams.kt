/*
 * WeChat pay parameters, blank by default; packageValue takes the alias "package", a Kotlin hard
 * keyword.
 */
package com.renvenia.tac.model.bean.pay

import unnamed.NameAliases

data class PayWxPayParams(
    val appId: String = "",
    val partnerId: String = "",
    val prepayId: String = "",
    @field:NameAliases("package")
    val packageValue: String = "",
    val nonceStr: String = "",
    val timeStamp: String = "",
    val sign: String = ""
)
