// Stand-in for the chat UI kit (com.hyphenate.easeui): helpers on IM messages (preview text and time
// shown in lists). Own code.
package com.hyphenate.easeui.common.extensions;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ChatMessageKt {
    private static SimpleDateFormat timeFormat;

    private ChatMessageKt() {
    }

    /** The text a list shows for the message. */
    public static String getMessageSummary(EMMessage message) {
        if (message == null) return "";
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        if (message.getBody() instanceof EMImageMessageBody) {
            return "[Image]";
        }
        return "";
    }

    /** The message time as lists show it. */
    public static synchronized String getTimestamp(long time) {
        if (time <= 0) return "";
        if (timeFormat == null) {
            timeFormat = c();
        }
        return timeFormat.format(new Date(time));
    }

    /** Initialiser of the time format. */
    public static SimpleDateFormat c() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    }
}
