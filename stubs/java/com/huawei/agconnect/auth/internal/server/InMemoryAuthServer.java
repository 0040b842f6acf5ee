// Stand-in for the AGConnect auth server (a remote service that can't be reached here), written from
// the requests and replies the tree's auth classes use: accounts by email, phone or anonymous device
// id, verification codes and tokens, all kept in memory for the life of the process.
package com.huawei.agconnect.auth.internal.server;

import android.text.TextUtils;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.internal.server.request.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.server.request.RegisterUserRequest;
import com.huawei.agconnect.auth.internal.server.request.ResetPasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInAnonymousRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;
import com.huawei.agconnect.auth.internal.server.request.SignOutRequest;
import com.huawei.agconnect.auth.internal.server.request.VerifyCodeRequest;
import com.huawei.agconnect.auth.internal.server.response.BaseResponse;
import com.huawei.agconnect.auth.internal.server.response.DeleteUserResponse;
import com.huawei.agconnect.auth.internal.server.response.RegisterUserResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInAnonymousResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.SignOutResponse;
import com.huawei.agconnect.auth.internal.server.response.UpdateResponse;
import com.huawei.agconnect.auth.internal.server.response.UserInfo;
import com.huawei.agconnect.auth.internal.server.response.VerifyCodeResponse;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMemoryAuthServer {
    /** Tokens are valid this many seconds as reported; this stand-in never expires them. */
    public static final long TOKEN_VALIDITY_SECONDS = 3600;

    private static final int PROVIDER_ANONYMOUS = 0;
    private static final int PROVIDER_PHONE = 11;
    private static final int PROVIDER_EMAIL = 12;
    private static final int DEFAULT_SEND_INTERVAL_SECONDS = 30;
    private static final int CODE_VALIDITY_SECONDS = 300;

    private static final InMemoryAuthServer INSTANCE = new InMemoryAuthServer();

    /** Keyed by provider and account, e.g. "12:a@b.c", "11:+86-138..." or "0:" plus the AAID. */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Keyed by email or formatted phone. */
    private final Map<String, SentCode> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private InMemoryAuthServer() {
    }

    public static InMemoryAuthServer getInstance() {
        return INSTANCE;
    }

    /**
     * The code last sent to this email or formatted phone and not yet used, as its owner would read
     * it from the message; null when there is none.
     */
    public synchronized String getSentCode(String account) {
        SentCode sent = codes.get(account);
        return sent == null ? null : sent.code;
    }

    public synchronized BaseResponse handle(Object request) {
        if (request instanceof VerifyCodeRequest) {
            return sendCode((VerifyCodeRequest) request);
        } else if (request instanceof RegisterUserRequest) {
            return register((RegisterUserRequest) request);
        } else if (request instanceof SignInAnonymousRequest) {
            return signInAnonymously((SignInAnonymousRequest) request);
        } else if (request instanceof SignInRequest) {
            return signIn((SignInRequest) request);
        } else if (request instanceof ResetPasswordRequest) {
            return resetPassword((ResetPasswordRequest) request);
        } else if (request instanceof DeleteUserRequest) {
            return deleteUser((DeleteUserRequest) request);
        } else if (request instanceof SignOutRequest) {
            return signOut((SignOutRequest) request);
        }
        throw new IllegalArgumentException("unknown request: " + request);
    }

    private VerifyCodeResponse sendCode(VerifyCodeRequest request) {
        VerifyCodeResponse response = new VerifyCodeResponse();
        String account = request.getEmail() != null ? request.getEmail() : request.getPhone();
        if (TextUtils.isEmpty(account)) {
            return fail(response, AGCAuthException.INVALID_REQUEST);
        }
        int interval = request.getSendInterval() > 0
                ? request.getSendInterval() : DEFAULT_SEND_INTERVAL_SECONDS;
        long now = System.currentTimeMillis();
        SentCode last = codes.get(account);
        if (last != null && now < last.sentAt + last.interval * 1000L) {
            return fail(response, AGCAuthException.SEND_TOO_OFTEN);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        // The code is only kept in this map, where getSentCode can read it; the real AGConnect
        // service sends it to the email address or phone number in a message.
        codes.put(account, new SentCode(code, now, interval));
        response.setPeriods(String.valueOf(interval), String.valueOf(CODE_VALIDITY_SECONDS));
        return response;
    }

    private RegisterUserResponse register(RegisterUserRequest request) {
        RegisterUserResponse response = new RegisterUserResponse();
        boolean byEmail = request.getEmail() != null;
        String account = byEmail ? request.getEmail() : request.getPhone();
        if (TextUtils.isEmpty(account)) {
            return fail(response, AGCAuthException.INVALID_REQUEST);
        }
        if (!useCode(account, request.getVerifyCode())) {
            return fail(response, AGCAuthException.VERIFY_CODE_ERROR);
        }
        int provider = byEmail ? PROVIDER_EMAIL : PROVIDER_PHONE;
        if (accounts.containsKey(key(provider, account))) {
            return fail(response, AGCAuthException.USER_EXISTS);
        }
        Account created = createAccount(provider, account);
        created.password = request.getPassword();
        return answer(response, created);
    }

    /**
     * Email and phone accounts sign in with a password, or with a verification code, which also
     * creates an unknown account when the request allows it. Other providers' tokens can't be
     * checked here and are refused.
     */
    private SignInResponse signIn(SignInRequest request) {
        SignInResponse response = new SignInResponse();
        int provider = request.getProvider();
        String account = request.getToken();
        if (provider != PROVIDER_EMAIL && provider != PROVIDER_PHONE) {
            return fail(response, AGCAuthException.PROVIDER_NOT_SUPPORTED);
        }
        if (TextUtils.isEmpty(account)) {
            return fail(response, AGCAuthException.INVALID_REQUEST);
        }
        String password = "";
        String verifyCode = "";
        if (request.getExtraData() != null) {
            try {
                JSONObject extra = new JSONObject(request.getExtraData());
                password = extra.optString("password");
                verifyCode = extra.optString("verifyCode");
            } catch (JSONException e) {
                return fail(response, AGCAuthException.INVALID_REQUEST);
            }
        }
        Account found = accounts.get(key(provider, account));
        if (!verifyCode.isEmpty()) {
            if (!useCode(account, verifyCode)) {
                return fail(response, AGCAuthException.VERIFY_CODE_ERROR);
            }
            if (found == null) {
                if (request.getAutoCreateUser() != 1) {
                    return fail(response, AGCAuthException.USER_NOT_FOUND);
                }
                found = createAccount(provider, account);
            }
        } else if (!password.isEmpty()) {
            if (found == null) {
                return fail(response, AGCAuthException.USER_NOT_FOUND);
            }
            if (!password.equals(found.password)) {
                return fail(response, AGCAuthException.PASSWORD_ERROR);
            }
        } else {
            return fail(response, AGCAuthException.INVALID_REQUEST);
        }
        return answer(response, found);
    }

    /** One anonymous account per device id. */
    private SignInAnonymousResponse signInAnonymously(SignInAnonymousRequest request) {
        SignInAnonymousResponse response = new SignInAnonymousResponse();
        if (TextUtils.isEmpty(request.getToken())) {
            return fail(response, AGCAuthException.INVALID_REQUEST);
        }
        Account found = accounts.get(key(PROVIDER_ANONYMOUS, request.getToken()));
        if (found == null) {
            found = createAccount(PROVIDER_ANONYMOUS, request.getToken());
        }
        return answer(response, found);
    }

    private UpdateResponse resetPassword(ResetPasswordRequest request) {
        UpdateResponse response = new UpdateResponse();
        Account found = accounts.get(key(request.getProvider(), request.getAccount()));
        if (!useCode(request.getAccount(), request.getVerifyCode())) {
            return fail(response, AGCAuthException.VERIFY_CODE_ERROR);
        }
        if (found == null) {
            return fail(response, AGCAuthException.USER_NOT_FOUND);
        }
        found.password = request.getNewPassword();
        return response;
    }

    private DeleteUserResponse deleteUser(DeleteUserRequest request) {
        DeleteUserResponse response = new DeleteUserResponse();
        String uid = accessTokens.get(request.getAccessToken());
        if (uid == null) {
            return fail(response, AGCAuthException.INVALID_TOKEN);
        }
        accounts.values().removeIf(account -> account.uid.equals(uid));
        accessTokens.values().removeIf(uid::equals);
        refreshTokens.values().removeIf(uid::equals);
        return response;
    }

    /** Revokes the given tokens; unknown tokens are no error. */
    private SignOutResponse signOut(SignOutRequest request) {
        accessTokens.remove(request.getAccessToken());
        refreshTokens.remove(request.getRefreshToken());
        return new SignOutResponse();
    }

    private boolean useCode(String account, String code) {
        SentCode sent = codes.get(account);
        if (sent == null || code == null || !sent.code.equals(code)
                || System.currentTimeMillis() > sent.sentAt + CODE_VALIDITY_SECONDS * 1000L) {
            return false;
        }
        codes.remove(account);
        return true;
    }

    private Account createAccount(int provider, String account) {
        Account created = new Account();
        created.uid = UUID.randomUUID().toString().replace("-", "");
        created.provider = provider;
        created.account = account;
        accounts.put(key(provider, account), created);
        return created;
    }

    private <T extends SignInResponse> T answer(T response, Account account) {
        String accessToken = newToken();
        String refreshToken = newToken();
        accessTokens.put(accessToken, account.uid);
        refreshTokens.put(refreshToken, account.uid);
        String email = account.provider == PROVIDER_EMAIL ? account.account : null;
        String phone = account.provider == PROVIDER_PHONE ? account.account : null;
        List<Map<String, String>> providers = new ArrayList<>();
        if (account.provider != PROVIDER_ANONYMOUS) {
            Map<String, String> info = new HashMap<>();
            info.put("provider", String.valueOf(account.provider));
            info.put(account.provider == PROVIDER_EMAIL ? "email" : "phone", account.account);
            providers.add(info);
        }
        UserInfo userInfo = new UserInfo(account.uid, email, phone,
                account.provider == PROVIDER_ANONYMOUS, !TextUtils.isEmpty(account.password));
        response.setUser(userInfo, accessToken, refreshToken, providers);
        return response;
    }

    private static <T extends BaseResponse> T fail(T response, int code) {
        response.setError(code, AGCAuthException.getMsgByCode(code));
        return response;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.ROOT, "%02x", b));
        }
        return token.toString();
    }

    private static String key(int provider, String account) {
        return provider + ":" + account;
    }

    private static final class Account {
        String uid;
        int provider;
        String account;
        String password;
    }

    private static final class SentCode {
        final String code;
        final long sentAt;
        final int interval;

        SentCode(String code, long sentAt, int interval) {
            this.code = code;
            this.sentAt = sentAt;
            this.interval = interval;
        }
    }
}
