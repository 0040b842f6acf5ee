/*
 * Gives each Context the same account DataStore, kept in the file user_account, encoded by
 * UserAccountSerializer, and run on an IO scope.
 */
@file:JvmName("UserAccountDataStoreKt")

package com.renvenia.tac.model.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Context.userAccountDataStore: DataStore<String> by dataStore(
    fileName = "user_account",
    serializer = UserAccountSerializer,
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)
