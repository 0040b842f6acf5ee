package com.renvenia.tac.model.repository

import com.renvenia.tac.model.bean.user.AppVersionData
import com.renvenia.tac.model.bean.user.Country
import com.renvenia.tac.model.bean.user.CountryResponse
import com.renvenia.tac.model.bean.user.InstitutionVerifyInfo
import com.renvenia.tac.model.bean.user.StudentInfoBean
import com.renvenia.tac.model.bean.user.StudySystem
import com.renvenia.tac.model.bean.user.UserBean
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

    /**
     * Sends one call and returns its payload; a refused call throws ApiException. headers may
     * carry the Authorization of the account between login and registration.
     */
    suspend inline fun <reified T> call(
        url: String,
        params: Map<String, Any?>,
        method: HttpMethod,
        headers: Map<String, Any?> = emptyMap(),
    ): T = fromJson(ApiException.check(client().request(url, params, headers, true, method)))

    /** The study systems to pick from at registration. */
    suspend fun getStudySystems(): List<StudySystem> =
        call("/api/v1/base-data/study-systems-v2", emptyMap(), HttpMethod.GET)

    /** Countries with their provinces and schools. */
    suspend fun getSchools(): List<CountryResponse> =
        call("/api/v1/base-data/schools", emptyMap(), HttpMethod.GET)

    /** Asks for a school that is not in the list to be added. */
    suspend fun applySchool(schoolName: String, headers: Map<String, Any?> = emptyMap()): Any? =
        call("/api/v1/base-data/schools/apply", mapOf("school_name" to schoolName), HttpMethod.POST, headers)

    /** Stores the student's study system, school, exam year and country. Empty values are left out. */
    suspend fun storeOrUpdateStudentInfo(
        systemCode: String,
        schoolCode: String,
        entryYear: String,
        countryCode: String,
        headers: Map<String, Any?> = emptyMap(),
    ): StudentInfoBean {
        val params = LinkedHashMap<String, Any?>()
        if (systemCode.isNotEmpty()) params["system_code"] = systemCode
        if (schoolCode.isNotEmpty()) params["school_code"] = schoolCode
        if (entryYear.isNotEmpty()) params["entry_year"] = entryYear
        if (countryCode.isNotEmpty()) params["country_code"] = countryCode
        return call("/api/v1/student-info/storeOrUpdate_v2", params, HttpMethod.POST, headers)
    }

    /** Sets the account's role (and gender when not 0) at registration. */
    suspend fun register(role: String, gender: Int, headers: Map<String, Any?> = emptyMap()): UserBean {
        val params = LinkedHashMap<String, Any?>()
        params["role"] = role
        if (gender != 0) params["gender"] = gender
        return call("/api/v1/auth/register", params, HttpMethod.POST, headers)
    }

    /** Updates the profile fields given (nickname, signature, avatar, background_image, gender). */
    suspend fun updateUserV2(params: Map<String, Any?>, headers: Map<String, Any?> = emptyMap()): Any? =
        call("/api/v1/user/update_v2", params, HttpMethod.POST, headers)

    /** A teacher's gender and the verification of the teacher's institution. */
    suspend fun verifyTeacher(gender: Int, headers: Map<String, Any?> = emptyMap()): InstitutionVerifyInfo =
        call("/api/v1/institution/verify_teacher", mapOf("gender" to gender), HttpMethod.POST, headers)

    /** Ends the signed-in session on the server. */
    suspend fun logout(): Any? = call("/api/v1/auth/logout", emptyMap(), HttpMethod.POST)

    /** Deletes the signed-in account. */
    suspend fun destroy(): Any? = call("/api/v1/auth/destroy", emptyMap(), HttpMethod.DELETE)

    /**
     * Updates the signed-in user's profile; empty strings and gender 0 leave a field as it is.
     */
    suspend fun updateUserProfile(avatar: String, backgroundImage: String, nickname: String, signature: String, gender: Int): Any? {
        val params = LinkedHashMap<String, Any?>()
        if (avatar.isNotEmpty()) params["avatar"] = avatar
        if (backgroundImage.isNotEmpty()) params["background_image"] = backgroundImage
        if (nickname.isNotEmpty()) params["nickname"] = nickname
        if (signature.isNotEmpty()) params["signature"] = signature
        if (gender != 0) params["gender"] = gender
        return call("/api/v1/user/update", params, HttpMethod.POST)
    }

    /**
     * Sends a feedback or report; returns the answer's text (its message is the server's thanks).
     */
    suspend fun report(type: Int, extId: Int, content: String, ext: String): String {
        val params = LinkedHashMap<String, Any?>()
        params["type"] = type
        params["ext_id"] = extId
        if (content.isNotEmpty()) params["content"] = content
        if (ext.isNotEmpty()) params["ext"] = ext
        return ApiException.check(client().request("/api/v1/post/report", params, emptyMap(), true, HttpMethod.POST))
    }
}
