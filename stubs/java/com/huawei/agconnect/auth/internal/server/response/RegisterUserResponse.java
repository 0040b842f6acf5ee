// Stand-in for the AGConnect auth SDK's account creation reply (SDK not served), written from its callers in the
// tree: the new user and its tokens.
package com.huawei.agconnect.auth.internal.server.response;

public class RegisterUserResponse extends SignInResponse {
}
