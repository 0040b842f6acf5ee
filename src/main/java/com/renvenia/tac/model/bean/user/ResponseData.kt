/*
 * Wraps a list of items of any type T in one object.
 */
package com.renvenia.tac.model.bean.user

data class ResponseData<T>(
    val list: List<T>
)
