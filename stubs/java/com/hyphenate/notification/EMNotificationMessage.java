// Stand-in for the Easemob IM SDK (com.hyphenate.notification): a push notification as handed to
// EMNotificationIntentReceiver. extras is what the sender attached: a Map or a JSON String.
package com.hyphenate.notification;

public class EMNotificationMessage {
    private final String title;
    private final String content;
    private final Object extras;

    public EMNotificationMessage(String title, String content, Object extras) {
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Object getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "EMNotificationMessage{title=" + title + ", content=" + content + ", extras=" + extras + "}";
    }
}
