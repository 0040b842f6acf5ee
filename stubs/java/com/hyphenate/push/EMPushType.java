// Stand-in for the Easemob IM SDK (com.hyphenate.push): the push services the SDK can route through.
package com.hyphenate.push;

public enum EMPushType { NORMAL, FCM, HMSPUSH, HONORPUSH, MIPUSH, OPPOPUSH, MEIZUPUSH }
