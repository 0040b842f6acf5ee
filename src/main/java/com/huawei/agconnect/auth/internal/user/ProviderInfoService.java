/*
 * Keeps a lazily created list of provider maps, each identified by its "provider" entry. Lookups
 * scan the list in order and return the first map whose "provider" value matches. setEmail and
 * setPhone edit the maps for provider ids 12 and 11 only when those maps already exist.
 */
package com.huawei.agconnect.auth.internal.user;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ProviderInfoService {
    private List<Map<String, String>> providerInfos;

    public ProviderInfoService() {
    }

    public void addProviderInfo(Map<String, String> providerInfo) {
        String provider = providerInfo.get("provider");
        // A map without a "provider" entry is appended without removing any existing entry;
        // otherwise any map with the same provider is replaced.
        if (provider != null) {
            removeProviderInfo(provider);
        }
        if (providerInfos == null) {
            providerInfos = new ArrayList<>();
        }

        providerInfos.add(providerInfo);
    }

    public Map<String, String> getProviderInfo(String provider) {
        // given a provider, return the corresponding information from the provider info list.
        if (provider != null && providerInfos != null) {
            for (Map<String, String> providerInfo : providerInfos) {
                if (provider.equals(providerInfo.get("provider"))) {
                    return providerInfo;
                }
            }
        }
        return null;
    }

    public void setEmail(String email) {
        setProviderField(12, "email", email);
    }

    public void setPhone(String phone) {
        setProviderField(11, "phone", phone);
    }

    private void setProviderField(int provider, String key, String value) {
        Map<String, String> providerInfo = getProviderInfo(String.valueOf(provider));
        // No map is created when none exists for the provider, so an email set before its provider
        // info is added is dropped.
        if (providerInfo == null || TextUtils.isEmpty(key)) {
            return;
        }
        providerInfo.put(key, value);
    }

    public void removeProviderInfo(String provider) {
        // given a provider, delete the corresponding information in the provider info list.
        Map<String, String> remove = getProviderInfo(provider);
        if (providerInfos != null && remove != null) {
            providerInfos.remove(remove);
        }
    }

    public void setProviderInfos(List<Map<String, String>> providerInfos) {
        // Stores the given list itself, so later adds and removes change the caller's list.
        this.providerInfos = providerInfos;
    }

    public List<Map<String, String>> getProviderInfos() {
        return providerInfos;
    }
}
