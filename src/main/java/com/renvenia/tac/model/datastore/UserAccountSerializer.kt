/*
 * Converts the account string to and from the stored file as raw UTF-8 text.
 */
package com.renvenia.tac.model.datastore

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

object UserAccountSerializer : Serializer<String> {
    /**
     * DataStore returns this empty string when no file exists yet.
     */
    override val defaultValue: String = ""
    override suspend fun readFrom(input: InputStream): String =
        input.reader(Charsets.UTF_8).readText()

    override suspend fun writeTo(t: String, output: OutputStream) {
        output.writer(Charsets.UTF_8).use {
            it.write(t)
        }
    }
}
