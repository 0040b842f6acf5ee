// Stand-in for the AGConnect auth SDK's anonymous sign-in reply (SDK not served), written from its callers in the
// tree: the new or known anonymous user and its tokens.
package com.huawei.agconnect.auth.internal.server.response;

public class SignInAnonymousResponse extends SignInResponse {
}
