/*
 * Empty subclass of Gson's TypeToken with its type argument fixed to Any.
 */
package com.renvenia.base_library.utils

import com.google.gson.reflect.TypeToken

class GsonHelperTypeToken : TypeToken<Any>()
