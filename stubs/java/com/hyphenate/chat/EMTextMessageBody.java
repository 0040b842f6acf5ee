// Stand-in for the Easemob IM SDK (com.hyphenate.chat): text message body.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** The text itself (the app sends body.toString() to its content review). */
    @Override
    public String toString() {
        return message;
    }
}
