// Stand-in for the Easemob IM SDK (com.hyphenate.chat): base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
