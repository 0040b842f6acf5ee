// Stand-in for the AGConnect auth SDK's account deletion reply (SDK not served), written from its callers in the
// tree: success or an error code.
package com.huawei.agconnect.auth.internal.server.response;

public class DeleteUserResponse extends BaseResponse {
}
