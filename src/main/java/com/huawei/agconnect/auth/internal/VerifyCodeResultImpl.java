/*
 * Requests verification codes for an email or a phone number and reports the outcome either as a
 * task or through a callback. Both styles build a VerifyCodeRequest the same way and post it with
 * an AuthBackend created for the instance. A successful response becomes a VerifyCodeResult
 * holding the shortest resend interval and the validity period. The callback variants are built on
 * the task variant by listening to its task.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.VerifyCodeRequest;
import com.huawei.agconnect.auth.internal.server.response.VerifyCodeResponse;
import com.huawei.agconnect.auth.internal.utils.Utils;

import unnamed.FailListener;
import unnamed.Logger;
import unnamed.SuccessListener;
import unnamed.Task;
import unnamed.TaskCompleter;
import unnamed.TaskExecutors;
import unnamed.TaskResult;

public class VerifyCodeResultImpl {

    private AuthBackend authBackend;

    public VerifyCodeResultImpl(AGConnectInstance instance) {
        authBackend = new AuthBackend(instance);
    }


    /**
     * Every call in this class passes a null email or a null phone. When settings is null, the
     * method logs and returns null.
     */
    private VerifyCodeRequest buildVerifyCodeRequest(String email, String phone,
        VerifyCodeSettings settings) {
        if (settings == null) {
            Logger.error("VerifyCodeResult", "invalid verifyCodeSettings.");
            return null;
        }
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setEmail(email);
        request.setPhone(phone);
        request.setAction(settings.getAction());
        request.setLang(settings.getLang());

        // A send interval of 0 is treated as unset and is not copied onto the request.
        if (settings.getSendInterval() != 0) {
            request.setSendInterval(settings.getSendInterval());
        }
        return request;
    }

    public TaskResult requestByPhone(String countryCode, String phone,
        VerifyCodeSettings settings) {
        // The country code and number are combined before the request is built.
        String internationPhoneNumber = Utils.formatPhone(countryCode, phone);
        VerifyCodeRequest request = buildVerifyCodeRequest(null, internationPhoneNumber, settings);
        return postVerifyCode(request);
    }

    public TaskResult requestByEmail(String email, VerifyCodeSettings settings) {
        VerifyCodeRequest request = buildVerifyCodeRequest(email, null, settings);
        return postVerifyCode(request);
    }

    /**
     * Returns a separate task from the post task. It succeeds with a VerifyCodeResult only when
     * the response reports success, and otherwise fails with the response-derived exception or the
     * transport exception.
     */
    private TaskResult postVerifyCode(VerifyCodeRequest request) {
        final TaskCompleter completer = new TaskCompleter();
        final TaskResult task =
            authBackend.post(request, VerifyCodeResponse.class);
        SuccessListener successListener = new SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                VerifyCodeResponse response = (VerifyCodeResponse) object;
                if (response.isSuccess()) {
                    VerifyCodeResult result =
                        new VerifyCodeResult(response.getShortestInterval(), response.getValidityPeriod());
                    completer.setResult(result);
                } else {
                    AGCAuthException exception = new AGCAuthException(response);
                    completer.setException(exception);
                }
            }
        };
        Task postTask = (Task) task;
        // Success is handled on the background executor; the failure listener is added without an
        // executor argument.
        postTask.setSuccessListener(TaskExecutors.INSTANCE.background, successListener);
        postTask.addFailureListener(new FailListener() {
            @Override
            public void onFailure(Exception e) {
                completer.setException(e);
            }
        });

        return completer.task;
    }

    private void postVerifyCodeWithCallback(VerifyCodeRequest request,
        final VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        // With a null callBack, nothing is posted, so the request is sent only when someone will
        // receive the outcome.
        if (callBack == null) {
            Logger.error("VerifyCodeResult", "callback can not be null.");
            return;
        }
        final TaskResult task = postVerifyCode(request);
        // Both callbacks run on the background executor, so callers that update UI must switch
        // threads themselves.
        task.setSuccessListener(TaskExecutors.INSTANCE.background, new SuccessListener() {
            @Override
            public void onSuccess(Object object) {
                // This cast holds because postVerifyCode completes successfully only with a
                // VerifyCodeResult.
                VerifyCodeResult result = (VerifyCodeResult) object;
                callBack.onVerifySuccess(
                    result.getShortestInterval(), result.getValidityPeriod());
            }
        });
        task.setFailureListener(TaskExecutors.INSTANCE.background, new FailListener() {
            @Override
            public void onFailure(Exception e) {
                callBack.onVerifyFailure(e);
            }
        });
    }

    public void sendEmailVerifyCode(
        String email, VerifyCodeSettings settings, final VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        VerifyCodeRequest request = buildVerifyCodeRequest(email, null, settings);
        postVerifyCodeWithCallback(request, callBack);
    }

    public void sendPhoneVerifyCode(String countryCode,
        String phone, VerifyCodeSettings settings, final VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        // The phone is formatted the same way as in requestByPhone, and the outcome goes to the
        // callback instead of a returned task.
        final String internationPhoneNumber = Utils.formatPhone(countryCode, phone);
        VerifyCodeRequest request = buildVerifyCodeRequest(null, internationPhoneNumber, settings);
        postVerifyCodeWithCallback(request, callBack);
    }
}
