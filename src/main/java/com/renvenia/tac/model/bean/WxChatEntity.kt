/*
 * Plain mutable holder with no behaviour. Every field is nullable and starts as null, so readers
 * must handle any unset field, and privilege is the only list field.
 */
package com.renvenia.tac.model.bean

class WxChatEntity {
    var access_token: String? = null
    var coutry: String? = null
    var expires_in: String? = null
    var headimgurl: String? = null
    var nickname: String? = null
    var openid: String? = null
    var province: String? = null
    var refresh_token: String? = null
    var scope: String? = null
    var sex: String? = null
    var unionid: String? = null
    var city: String? = null
    var privilege: List<String>? = null
}
