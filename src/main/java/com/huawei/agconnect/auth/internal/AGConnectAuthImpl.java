/*
 * Implements authentication for one instance. It checks input locally, posts requests through
 * AuthBackend, and turns each response into a task result. Most network paths share one shape: a
 * TaskCompleter is created, its task is returned at once, and success and failure listeners on the
 * UI-thread executor complete it later. StoredUser holds the signed-in user and is shared by all
 * methods. Successful registration or sign-in replaces it with SIGNED_IN state, while deletion and
 * sign-out clear it with SIGNED_OUT. Early input checks fail the task before it is returned,
 * except for a null user or credential, which yields null instead of a task.
 */
package com.huawei.agconnect.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.provider.AccountCredential;
import com.huawei.agconnect.auth.internal.provider.OAuth2Credential;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.server.request.RegisterUserRequest;
import com.huawei.agconnect.auth.internal.server.request.ResetPasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInAnonymousRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInBaseRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;
import com.huawei.agconnect.auth.internal.server.request.SignOutRequest;
import com.huawei.agconnect.auth.internal.server.response.DeleteUserResponse;
import com.huawei.agconnect.auth.internal.server.response.RegisterUserResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInAnonymousResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.SignOutResponse;
import com.huawei.agconnect.auth.internal.server.response.UpdateResponse;
import com.huawei.agconnect.auth.internal.storage.ListenerManager;
import com.huawei.agconnect.auth.internal.storage.StoredCollectAAID;
import com.huawei.agconnect.auth.internal.storage.StoredUser;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.auth.internal.utils.Utils;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.ArrayList;
import java.util.List;

import unnamed.FailListener;
import unnamed.Logger;
import unnamed.OnCompleteListener;
import unnamed.SuccessListener;
import unnamed.Task;
import unnamed.TaskCompleter;
import unnamed.TaskExecutors;
import unnamed.TaskResult;

@Singleton
public class AGConnectAuthImpl extends AGConnectAuth {

    /**
     * The instance that every request and helper here is built for; it is also the source of
     * getIdentifier.
     */
    private final AGConnectInstance instance;

    /**
     * Holds the current user and its tokens. getCurrentUser reads from here, so a sign-in result
     * wraps whatever updateUser last stored.
     */
    private final StoredUser storedUser;

    /**
     * Posts a request and yields a TaskResult whose success value is an object of the response
     * class passed in.
     */
    private final AuthBackend authBackend;

    /**
     * Handles verification-code requests; it builds its own AuthBackend for the same instance.
     */
    private final VerifyCodeResultImpl verifyCodeResult;

    public AGConnectAuthImpl(Context context, AGConnectInstance instance) {
        // All three helpers are bound to the same instance, so requests and stored state stay
        // scoped to it.
        this.instance = instance;
        storedUser = new StoredUser(instance);
        authBackend = new AuthBackend(instance);
        verifyCodeResult = new VerifyCodeResultImpl(instance);
    }

    /**
     * Static access to the stored user of a given auth object; it returns the same object as
     * getStoredUser.
     */
    public static StoredUser storedUserOf(AGConnectAuthImpl agConnectAuth) {
        return agConnectAuth.storedUser;
    }

    public StoredUser getStoredUser() {
        return storedUser;
    }

    @Override
    public void addTokenListener(OnTokenListener onTokenListener) {
        // Registration is held by ListenerManager.getInstance(), not by this object;
        // removeTokenListener undoes it in the same place.
        ListenerManager.getInstance().addListener(onTokenListener);
    }

    @Override
    public TaskResult createUser(EmailUser emailUser) {
        // A null user yields null rather than a failed task, so callers must check the result
        // before attaching listeners.
        if (emailUser == null) {
            Logger.error("AGConnectAuth", "emailUser null");
            return null;
        }
        final TaskCompleter completer = new TaskCompleter();

        // A return of 0 means the fields passed. Any other value is an error code that serves as
        // both the message lookup key and the exception code, and the task fails without a network
        // call.
        int verifyUserResult = emailUser.verifyEmailUser(false);
        // The task is taken before setException, so the returned task is already completed when
        // the check fails.
        final Task task = completer.task;
        if (verifyUserResult != 0) {
            String msg = AGCAuthException.getMsgByCode(verifyUserResult);
            completer.setException(new AGCAuthException(msg, verifyUserResult));
            return task;
        }

        // Email registration sends the email with a null phone; the phone overload mirrors this
        // with the roles swapped.
        RegisterUserRequest request = new RegisterUserRequest(instance, emailUser.getEmail(), null,
                emailUser.getPassword(), emailUser.getVerifyCode());
        final TaskResult task1 =
                authBackend.post(
                        request, RegisterUserResponse.class);
        // A post can succeed as a transport call while the server still rejects the request, so
        // the response's own isSuccess flag decides between result and exception.
        task1.setSuccessListener(TaskExecutors.INSTANCE.uiThread, new SuccessListener() {
            @Override
            public void onSuccess(Object o) {
                RegisterUserResponse response = (RegisterUserResponse) o;
                if (response.isSuccess()) {
                    // Provider id 12 here matches the value the email password reset passes. The
                    // stored email comes from the input, not from the response.
                    AGConnectDefaultUser defaultUser = new AGConnectDefaultUser.Builder()
                            .setUserInfo(response.getUserInfo())
                            .setEmail(emailUser.getEmail())
                            .setAccessToken(response.getAccessToken())
                            .setRefreshToken(response.getRefreshToken())
                            .setProviderId(12)
                            .setProviders(response.getProviders())
                            .build();
                    // Storing must come before building the result, because SignInResultImpl reads
                    // the user back through getCurrentUser. Swapping these lines would wrap the
                    // previous user or null.
                    storedUser.updateUser(defaultUser, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                    completer.setResult(result);
                } else {
                    AGCAuthException exception = new AGCAuthException(response);
                    completer.setException(exception);
                }
            }
        });
        // Transport failures pass the exception through unchanged.
        task1.setFailureListener(TaskExecutors.INSTANCE.uiThread, new FailListener() {
            @Override
            public void onFailure(Exception e) {
                completer.setException(e);
            }
        });

        return task;
    }

    @Override
    public TaskResult createUser(PhoneUser phoneUser) {
        if (phoneUser == null) {
            Logger.error("AGConnectAuth", "phoneUser null");
            return null;
        }
        final TaskCompleter completer = new TaskCompleter();

        int verifyResult = phoneUser.verifyPhoneUser(false);
        final Task task = completer.task;
        if (verifyResult != 0) {
            String msg = AGCAuthException.getMsgByCode(verifyResult);
            completer.setException(new AGCAuthException(msg, verifyResult));
            return task;
        }

        // The phone is sent exactly as given, unlike resetPassword and requestVerifyCode, which
        // first format it with a country code.
        final String phone = phoneUser.getPhone();
        RegisterUserRequest request = new RegisterUserRequest(instance,
                null, phone, phoneUser.getPassword(), phoneUser.getVerifyCode());
        final TaskResult task1 =
                authBackend.post(
                        request, RegisterUserResponse.class);
        task1.setSuccessListener(TaskExecutors.INSTANCE.uiThread, new SuccessListener() {
            @Override
            public void onSuccess(Object o) {
                RegisterUserResponse response = (RegisterUserResponse) o;
                if (response.isSuccess()) {
                    // Provider id 11 matches the value the phone password reset passes.
                    AGConnectDefaultUser defaultUser = new AGConnectDefaultUser.Builder()
                            .setUserInfo(response.getUserInfo())
                            .setPhone(phone)
                            .setAccessToken(response.getAccessToken())
                            .setRefreshToken(response.getRefreshToken())
                            .setProviderId(11)
                            .setProviders(response.getProviders())
                            .build();
                    // As in the email overload, the user is stored before getCurrentUser is read
                    // for the result.
                    storedUser.updateUser(defaultUser, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                    completer.setResult(result);
                } else {
                    AGCAuthException exception = new AGCAuthException(response);
                    completer.setException(exception);
                }
            }
        });
        task1.setFailureListener(TaskExecutors.INSTANCE.uiThread, new FailListener() {
            @Override
            public void onFailure(Exception e) {
                completer.setException(e);
            }
        });

        return task;
    }

    /**
     * Deletes the signed-in account on the server using its access token. With no current user, it
     * fails at once with code 2 and sends nothing.
     */
    private TaskResult deleteCurrentUserRemotely() {
        final TaskCompleter completer = new TaskCompleter();
        if (storedUser.getCurrentUser() != null) {
            DeleteUserRequest deleteUserRequest = new DeleteUserRequest();
            deleteUserRequest.setAccessToken(storedUser.getCurrentUser().getAccessToken());
            final TaskResult task =
                    authBackend.post(deleteUserRequest, DeleteUserResponse.class);
            task.setSuccessListener(TaskExecutors.INSTANCE.uiThread, new SuccessListener() {
                @Override
                public void onSuccess(Object o) {
                    DeleteUserResponse response = (DeleteUserResponse) o;
                    // Only a successful response clears the stored user; a rejected delete leaves
                    // the user signed in.
                    if (response.isSuccess()) {
                        completer.setResult(null);
                        storedUser.updateUser(null,
                                TokenSnapshot.State.SIGNED_OUT);
                    } else {
                        AGCAuthException exception = new AGCAuthException(response);
                        completer.setException(exception);
                    }
                }
            });
            task.setFailureListener(TaskExecutors.INSTANCE.uiThread, new FailListener() {
                @Override
                public void onFailure(Exception e) {
                    completer.setException(e);
                }
            });
        } else {
            String msg = AGCAuthException.getMsgByCode(2);
            completer.setException(
                    new AGCAuthException(msg, 2));
        }
        return completer.task;
    }

    @Override
    public TaskResult deleteUser() {
        return deleteCurrentUserRemotely();

    }

    @Override
    public AGConnectUser getCurrentUser() {
        return storedUser.getCurrentUser();
    }

    @Override
    public String getIdentifier() {
        return instance.getIdentifier();
    }

    @Override
    public List<Integer> getSupportedAuthList() {
        // Each registered AuthApi component contributes its providerId. Components whose object
        // comes back null are skipped, and the list is empty when none are registered.
        List<String> clazzNames = AGConnectApi.getInstance().getComponents(AuthApi.class);
        List<Integer> result = new ArrayList<Integer>();
        for (String name : clazzNames) {
            AuthApi authApi =  AGConnectApi.getInstance().getObject(AuthApi.class, name);
            if (authApi != null) {
                result.add(authApi.providerId());
            }
        }
        return result;
    }

    @Override
    public boolean isAutoCollectionAAID() {
        return StoredCollectAAID.getInstance().getEnabled();
    }

    @Override
    public void removeTokenListener(OnTokenListener onTokenListener) {
        ListenerManager.getInstance().removeListener(onTokenListener);
    }

    @Override
    public TaskResult requestVerifyCode(
            String countryCode, String phone, VerifyCodeSettings settings) {
        // VerifyCodeResultImpl formats the phone with the country code before building the
        // request.
        return verifyCodeResult.requestByPhone(countryCode, phone, settings);
    }

    @Override
    public TaskResult requestVerifyCode(String email, VerifyCodeSettings settings) {
        return verifyCodeResult.requestByEmail(email, settings);
    }

    @Override
    public TaskResult resetPassword(String countryCode, String phone,
        String newPassword, String verifyCode) {
        final TaskCompleter completer = new TaskCompleter();
        // The number is formatted before any check, and sendResetPassword receives this formatted
        // form as the account identifier.
        final String internationPhoneNumber = Utils.formatPhone(countryCode, phone);
        final TaskResult task;
        // TextUtils.isEmpty treats null and "" alike. The checks run in order: an empty new
        // password fails with 203818068, then an empty verify code fails with 7. For example,
        // newPassword "abc" with verifyCode "" reaches the last branch without a request.
        if (TextUtils.isEmpty(newPassword)) {
            task = completer.task;
            completer.setException(new AGCAuthException("newPassword can not be null or empty",
                203818068));
            return task;
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            // Provider id 11 is the same value that phone registration stores.
            task = sendResetPassword(internationPhoneNumber, newPassword,
                verifyCode, 11);
            return task;
        }

        task = completer.task;
        completer.setException(new AGCAuthException("verify code can not be null or empty",
            7));

        return task;
    }

    @Override
    public TaskResult resetPassword(String email, String newPassword, String verifyCode) {
        final TaskCompleter completer = new TaskCompleter();
        final TaskResult task;
        // The email is checked first (203817223), then the password, then the code, which fails
        // with 6 here rather than 7.
        if (TextUtils.isEmpty(email)) {
            task = completer.task;
            completer.setException(new AGCAuthException("email can not be null or empty",
                203817223));
            return task;
        }
        if (TextUtils.isEmpty(newPassword)) {
            task = completer.task;
            completer.setException(new AGCAuthException("newPassword can not be null or empty",
                203818068));
            return task;
        }

        if (!TextUtils.isEmpty(verifyCode)) {
            // Provider id 12 is the same value that email registration stores.
            task = sendResetPassword(email, newPassword, verifyCode, 12);
            return task;
        }

        task = completer.task;
        completer.setException(new AGCAuthException("verify code can not be null or empty",
            6));
        return task;
    }

    @Override
    public void setAutoCollectionAAID(boolean enable) {
        StoredCollectAAID.getInstance().setEnabled(enable);
    }

    @Override
    public TaskResult signIn(AGConnectAuthCredential credential) {
        if (credential == null) {
            Logger.error("AGConnectAuth", "credential null");
            return null;
        }
        final TaskCompleter completer = new TaskCompleter();
        // Only a non-anonymous current user blocks, failing with code 5. An anonymous user does
        // not block, and a successful sign-in replaces it in storage.
        if (getCurrentUser() != null && !getCurrentUser().isAnonymous()) {
            completer.setException(
                    new AGCAuthException("already sign in a user", 5));
        } else {
            signInWithCredentialRemote(credential, completer);
        }
        return completer.task;
    }

    @Override
    public TaskResult signInAnonymously() {
        final TaskCompleter completer = new TaskCompleter();
        // An existing anonymous user is returned as a completed result without contacting the
        // server. A non-anonymous user gives code 5, and a request is sent only when no user is
        // stored.
        if (getCurrentUser() != null) {
            if (getCurrentUser().isAnonymous()) {
                SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                completer.setResult(result);
            } else {
                completer.setException(
                        new AGCAuthException("already sign in a user", 5));
            }
        } else {
            signInAnonymouslyRemote(completer);
        }
        return completer.task;
    }

    @Override
    public void signOut() {
        if (getCurrentUser() != null) {
            // The server is notified before the local user is cleared, because
            // notifySignOutToServer reads the tokens from storedUser; after updateUser(null) there
            // would be nothing to send.
            notifySignOutToServer();
            storedUser.updateUser(null, TokenSnapshot.State.SIGNED_OUT);
        }
        // The logout of each registered AuthApi runs whether or not a user was stored.
        List<String> clazzNames = AGConnectApi.getInstance().getComponents(AuthApi.class);
        for (String name : clazzNames) {
            AuthApi authApi =  AGConnectApi.getInstance().getObject(AuthApi.class, name);
            if (authApi != null) {
                authApi.logout();
            }
        }
    }

    @Override
    public TaskResult signIn(Activity activity, int loginMode) {
        final TaskCompleter completer = new TaskCompleter();
        // Without an AuthApi for loginMode, the task fails with 101 and no login starts. Otherwise
        // the listener maps the three login outcomes onto the returned task.
        AuthApi loginApi = Utils.findAuthApi(loginMode);
        final Task task = completer.task;
        if (loginApi == null) {
            completer.setException(new AGCAuthException("this login mode not supported",
                101));
            return task;
        }
        AuthLoginListener listener = new AuthLoginListener() {
            @Override
            public void loginFailure(Exception e) {
                completer.setException(e);
            }

            @Override
            public void loginSuccess(AGConnectAuthCredential credential) {
                // Any stored user is signed out first, whether anonymous or not. Without this, a
                // non-anonymous current user would make signIn(credential) fail with code 5.
                if (getCurrentUser() != null) {
                    signOut();
                }
                // The inner sign-in task's result or exception is forwarded unchanged to the outer
                // task.
                signIn(credential).addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(TaskResult completeTask) {
                        if (completeTask.isSuccessful()) {
                            completer.setResult(completeTask.getResult());
                        } else {
                            Exception e = completeTask.getException();
                            completer.setException(e);
                        }
                    }
                });
            }

            @Override
            public void loginCancel() {
                AGCAuthException exception = new AGCAuthException(
                    "login cancel by user", 100);
                completer.setException(exception);
            }
        };
        loginApi.login(activity, instance, listener);
        return task;
    }

    /**
     * Posts the reset for an account id, which is either an email or a formatted phone, with its
     * provider id. On success the task completes with null.
     */
    private TaskResult sendResetPassword(String countertId, String password,
        String verifyCode, final int providerId) {
        final TaskCompleter completer = new TaskCompleter();
        ResetPasswordRequest resetRequest = new ResetPasswordRequest(
            countertId, verifyCode, password, providerId);
        final TaskResult task =
            authBackend.post(resetRequest, UpdateResponse.class);
        task.setSuccessListener(TaskExecutors.INSTANCE.uiThread, new SuccessListener() {
            @Override
            public void onSuccess(Object o) {
                UpdateResponse response = (UpdateResponse) o;
                if (response.isSuccess()) {
                    // If the current user's getPasswordSetted() returns 0, it is flagged as set
                    // and written back, so later reads of the stored user reflect the reset.
                    if (getCurrentUser() != null && getCurrentUser().getPasswordSetted() == 0) {
                        AGConnectDefaultUser user = (AGConnectDefaultUser) getCurrentUser();
                        user.setPasswordSetted(true);
                        storedUser.setCurrentUser(user);
                    }
                    completer.setResult(null);
                } else {
                    AGCAuthException exception = new AGCAuthException(response);
                    completer.setException(exception);
                }
            }
        });
        task.setFailureListener(TaskExecutors.INSTANCE.uiThread, new FailListener() {
            @Override
            public void onFailure(Exception e) {
                completer.setException(e);
            }
        });

        return completer.task;
    }

    /**
     * Sends an anonymous sign-in with provider 0 and the AAID as its token. The caller's completer
     * is completed from the listeners, so the caller returns its task independently.
     */
    private void signInAnonymouslyRemote(final TaskCompleter completer) {
        SignInBaseRequest anonymousRequest = new SignInAnonymousRequest(instance);
        anonymousRequest.setProvider(0);
        anonymousRequest.setToken(AAID.INSTANCE.getId());
        final TaskResult task =
                authBackend.post(anonymousRequest,
                        SignInAnonymousResponse.class);
        task.setSuccessListener(TaskExecutors.INSTANCE.uiThread, new SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                SignInAnonymousResponse response = (SignInAnonymousResponse) object;
                if (response.isSuccess()) {
                    // The anonymous user is built only from the uid and tokens, with no email,
                    // phone or providers.
                    AGConnectDefaultUser defaultUser = new AGConnectDefaultUser.Builder()
                            .setAnonymous(true)
                            .setUid(response.getUid())
                            .setAccessToken(response.getAccessToken())
                            .setRefreshToken(response.getRefreshToken())
                            .setProviderId(0)
                            .build();
                    storedUser.updateUser(defaultUser, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                    completer.setResult(result);
                } else {
                    AGCAuthException exception = new AGCAuthException(response);
                    completer.setException(exception);
                }
            }
        });
        task.setFailureListener(TaskExecutors.INSTANCE.uiThread, new FailListener() {
            @Override
            public void onFailure(Exception e) {
                completer.setException(e);
            }
        });
    }

    private void signInWithCredentialRemote(AGConnectAuthCredential credential,
        final TaskCompleter completer) {
        final AGConnectAuthCredential connectAuthCredential = credential;
        SignInBaseRequest signInRequest = new SignInRequest(instance);
        // Each credential type fills the request itself. OAuth2 credentials also send 1 or 0 for
        // auto-creating the user, and any other type is logged and no request is sent.
        if (connectAuthCredential instanceof OAuth2Credential) {
            OAuth2Credential c = (OAuth2Credential) connectAuthCredential;
            c.fillRequest(signInRequest);
            signInRequest.setAutoCreateUser(c.isAutoCreateUser() ? 1 : 0);
        } else if (connectAuthCredential instanceof AccountCredential) {
            AccountCredential c = (AccountCredential) connectAuthCredential;
            c.fillRequest(signInRequest);
        } else {
            Logger.error("AGConnectAuth", "credential type error");
            return;
        }

        final TaskResult task =
            authBackend.post(signInRequest, SignInResponse.class);
        task.setSuccessListener(TaskExecutors.INSTANCE.uiThread, new SuccessListener() {
            @Override
            public void onSuccess(Object o) {
                SignInResponse response = (SignInResponse) o;
                if (response.isSuccess()) {
                    // fromSignInResponse receives both the response and the original credential to
                    // build the stored user.
                    AGConnectDefaultUser connectDefaultUser = AGConnectDefaultUser
                            .fromSignInResponse(response, connectAuthCredential);
                    storedUser.updateUser(connectDefaultUser, TokenSnapshot.State.SIGNED_IN);
                    SignInResultImpl result = new SignInResultImpl(getCurrentUser());
                    completer.setResult(result);
                } else {
                    AGCAuthException exception = new AGCAuthException(response);
                    completer.setException(exception);
                }
            }
        });
        task.setFailureListener(TaskExecutors.INSTANCE.uiThread, new FailListener() {
            @Override
            public void onFailure(Exception e) {
                completer.setException(e);
            }
        });
    }

    /**
     * The response task is not observed, so a failed sign-out call does not stop signOut from
     * clearing the local user.
     */
    private void notifySignOutToServer() {
        if (storedUser.getCurrentUser() != null) {
            SignOutRequest signOutRequest = new SignOutRequest();
            signOutRequest.setBodyAccessToken(
                    storedUser.getCurrentUser().getAccessToken());
            signOutRequest.setRefreshToken(
                    storedUser.getCurrentUser().getRefreshToken());
            authBackend.post(signOutRequest, SignOutResponse.class);
        }
    }
}
