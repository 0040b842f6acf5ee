package com.renvenia.tac.model.repository

import com.renvenia.tac.model.bean.user.AppVersionData
import com.renvenia.tac.model.bean.user.Country
import com.renvenia.tac.model.bean.user.ResponseData
import com.renvenia.tac.model.bean.user.UserAccount
import unnamed.ApiException
import unnamed.HttpMethod

/**
 * User calls that read the envelope through ApiClient.
 */
open class UserRepository : BaseRepository() {

    /** The latest app versions, by platform ("Android", "IOS"). */
    suspend fun versionCheck(): AppVersionData = client().get("/api/v1/common/lastversion")

    /**
     * Asks the server to send an SMS code to phone (the country code may lead the number, as the
     * login screen sends it) and returns the server's message. A refused number throws
     * ApiException with the server's message.
     */
    suspend fun sendVerificationCode(phone: String, phoneCode: String = ""): String {
        val params = mutableMapOf<String, Any?>("phone" to phone)
        if (phoneCode.isNotEmpty()) {
            params["phone_code"] = phoneCode
        }
        val headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
        val body = client().request("/api/v1/auth/send_code", params, headers, false, HttpMethod.POST)
        return org.json.JSONObject(ApiException.check(body)).optString("message")
    }

    /**
     * Logs in with the SMS code; a non-empty openid also binds that WeChat account. A wrong code
     * throws ApiException with the server's message.
     */
    suspend fun login(verificationCode: String, credential: String, phoneCode: String, openid: String): UserAccount {
        val params = mutableMapOf<String, Any?>(
            "verification_code" to verificationCode,
            "credential" to credential,
            "phone_code" to phoneCode
        )
        if (openid.isNotEmpty()) {
            params["openid"] = openid
        }
        val headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
        val body = client().request("/api/v1/auth/login", params, headers, false, HttpMethod.POST)
        return fromJson(ApiException.check(body))
    }

    /** The countries to pick a phone code from. */
    suspend fun getCountries(): ResponseData<Country> =
        fromJson(ApiException.check(client().request("/api/v1/common/countries", emptyMap(), emptyMap(), true, HttpMethod.GET)))
}
