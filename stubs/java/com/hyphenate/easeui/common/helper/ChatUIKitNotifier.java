// Stand-in for the chat UI kit (com.hyphenate.easeui): posts a notification for a new chat message.
// Own code.
package com.hyphenate.easeui.common.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class ChatUIKitNotifier {
    public static final String CHANNEL_ID = "chat_uikit_message";
    private final Context context;
    private NotificationManager manager;

    public ChatUIKitNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public void notify(int id, String title, String text) {
        if (manager == null) manager = a(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }

    /** Initialiser of the notification manager. */
    public static NotificationManager a(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
