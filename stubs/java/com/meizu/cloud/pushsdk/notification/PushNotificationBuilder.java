// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification): notification settings
// handed to the app's notification builders; the callers use it only as a value.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
