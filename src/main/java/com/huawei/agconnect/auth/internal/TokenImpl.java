/*
 * Holds one token string with its expire period, issue time, not-before time and state, and
 * answers all three token interfaces from these fields. The four-argument constructor leaves state
 * null, while the state constructor sets all three times to 0.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

/**
 * Token and state info.
 *
 */
public class TokenImpl implements Token, TokenSnapshot, TokenResult {

    private State state;

    private String token;

    private long expirePeriod;

    private long issuedAt;

    private long notBefore;

    public TokenImpl(long expirePeriod, long issuedAt, long notBefore, String token) {
        this.expirePeriod = expirePeriod;
        this.issuedAt = issuedAt;
        this.notBefore = notBefore;
        this.token = token;
    }

    public TokenImpl(State state, String token) {
        this(0, 0, 0, token);
        this.state = state;
    }

    @Override
    public long getExpiration() {
        return expirePeriod;
    }

    @Override
    public long getExpirePeriod() {
        return expirePeriod;
    }

    @Override
    public long getIssuedAt() {
        return issuedAt;
    }

    @Override
    public long getNotBefore() {
        return notBefore;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getTokenString() {
        return token;
    }
}
