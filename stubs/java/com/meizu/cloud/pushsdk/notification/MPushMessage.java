// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification): serialized push message
// carried in the "pushMessage" intent extra.
package com.meizu.cloud.pushsdk.notification;

import java.io.Serializable;

public class MPushMessage implements Serializable {
    private String taskId;
    private String title;
    private String content;

    public MPushMessage(String taskId, String title, String content) {
        this.taskId = taskId;
        this.title = title;
        this.content = content;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
