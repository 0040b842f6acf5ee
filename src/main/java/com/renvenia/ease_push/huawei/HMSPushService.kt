/*
 * Subclasses the HMS message service without overriding anything, so every callback keeps the base
 * behavior.
 */
package com.renvenia.ease_push.huawei

import com.huawei.hms.push.HmsMessageService

class HMSPushService : HmsMessageService() {

}
