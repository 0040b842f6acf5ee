package com.renvenia.tac.model.repository

import org.json.JSONObject
import unnamed.HttpMethod

/**
 * The app API client. postWithContext sends one request and returns the body text; the other
 * names are the same call under the names the repositories use. get, post and delete also read
 * the envelope (BaseRepository.fromJson) and return its payload.
 *
 * isEnc is the repositories' fourth flag: true sends the stored account's bearer token (every
 * call but the login sends it).
 */
abstract class ApiClient {

    abstract suspend fun postWithContext(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: Map<String, Any?>,
        isEnc: Boolean,
        method: HttpMethod,
    ): String

    /**
     * The envelope's field codeField as a string ("" when missing), from a POST.
     */
    abstract suspend fun postForJsonField(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: Map<String, Any?>,
        isEnc: Boolean,
        codeField: String,
    ): String

    /** The envelope's "data" as a string, sent with the given verb. */
    suspend fun postForJsonField(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: Map<String, Any?>,
        isEnc: Boolean,
        method: HttpMethod,
    ): String = JSONObject(postWithContext(url, params, requestHeaders, isEnc, method)).optString("data")

    suspend fun request(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: Map<String, Any?>,
        isEnc: Boolean,
        method: HttpMethod,
    ): String = postWithContext(url, params, requestHeaders, isEnc, method)

    suspend fun request(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: Map<String, Any?>,
        isEnc: Boolean,
        codeField: String,
    ): String = postForJsonField(url, params, requestHeaders, isEnc, codeField)

    suspend fun getWithContext(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: Map<String, Any?>,
        isEnc: Boolean,
        method: HttpMethod,
    ): String = postWithContext(url, params, requestHeaders, isEnc, method)

    suspend fun executeRequest(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: Map<String, Any?>,
        isEnc: Boolean,
        method: HttpMethod,
    ): String = postWithContext(url, params, requestHeaders, isEnc, method)

    suspend inline fun <reified T> get(
        url: String,
        params: Map<String, Any?> = emptyMap(),
        requestHeaders: Map<String, Any?> = emptyMap(),
        isEnc: Boolean = true,
    ): T = BaseRepository.fromJson(postWithContext(url, params, requestHeaders, isEnc, HttpMethod.GET))

    suspend inline fun <reified T> post(
        url: String,
        params: Map<String, Any?> = emptyMap(),
        requestHeaders: Map<String, Any?> = emptyMap(),
        isEnc: Boolean = true,
    ): T = BaseRepository.fromJson(postWithContext(url, params, requestHeaders, isEnc, HttpMethod.POST))

    suspend inline fun <reified T> delete(
        url: String,
        params: Map<String, Any?> = emptyMap(),
        requestHeaders: Map<String, Any?> = emptyMap(),
        isEnc: Boolean = true,
    ): T = BaseRepository.fromJson(postWithContext(url, params, requestHeaders, isEnc, HttpMethod.DELETE))
}
