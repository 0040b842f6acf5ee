/*
 * Static helpers that build a language_country locale tag, prefix a country code with "+" before
 * joining it to a phone number, and find the registered AuthApi component whose provider id
 * matches.
 */
package com.huawei.agconnect.auth.internal.utils;

import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.api.AuthApi;

import java.util.Locale;

import unnamed.LogUtils;

public class Utils {
    public static String getLocaleTag(Locale locale) {
        // A locale with no country falls back to the first system default locale, so a bare "en"
        // locale yields the default's tag, such as "zh_CN".
        if (locale == null || TextUtils.isEmpty(locale.getCountry())) {
            locale = LocaleList.getDefault().get(0);
        }

        return locale.getLanguage() + '_' + locale.getCountry();
    }

    public static String formatPhone(String countryCode, String phone) {
        if (countryCode != null && !countryCode.startsWith("+")) {
            countryCode = '+' + countryCode;
        }
        return LogUtils.concat3(countryCode, "-", phone);
    }

    public static AuthApi findAuthApi(int providerId) {
        AuthApi authApi;
        for (String name : AGConnectApi.getInstance().getComponents(AuthApi.class)) {
            authApi = AGConnectApi.getInstance().getObject(AuthApi.class, name);
            // Returns the first match in component order, and null when none matches.
            if (authApi != null && authApi.providerId() == providerId) {
                return authApi;
            }
        }
        return null;
    }
}
