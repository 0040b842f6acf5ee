// Stand-in for the chat UI kit (com.hyphenate.easeui): a message thread page. The IM stand-in has no
// threads; results from the pages it opens are kept as they come. Own code.
package com.hyphenate.easeui.feature.thread;

import android.view.View;

import com.hyphenate.easeui.base.ChatUIKitBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ChatUIKitThreadActivity extends ChatUIKitBaseActivity {
    final Map<Object, Object> results = new HashMap<>();

    public Map<Object, Object> getResults() {
        return results;
    }

    /** Result of the member page. */
    public static void n(ChatUIKitThreadActivity activity, Map<?, ?> result) {
        activity.results.putAll(result);
    }

    /** Back click. */
    public static void o(ChatUIKitThreadActivity activity, View view) {
        activity.finish();
    }

    /** Result of the edit page. */
    public static void p(ChatUIKitThreadActivity activity, Map<?, ?> result) {
        activity.results.putAll(result);
    }

    /** Result of the contact picker. */
    public static void q(ChatUIKitThreadActivity activity, Map<?, ?> result) {
        activity.results.putAll(result);
    }
}
