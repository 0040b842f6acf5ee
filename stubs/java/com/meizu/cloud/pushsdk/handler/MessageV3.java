// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.handler): a push message as carried in
// the push intents (Parcelable) and read by the app's notification handlers and builders.
package com.meizu.cloud.pushsdk.handler;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.cloud.pushsdk.notification.MPushMessage;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSetting;
import com.meizu.cloud.pushsdk.notification.model.AdvanceSettingEx;
import com.meizu.cloud.pushsdk.notification.model.AdvertisementOption;
import com.meizu.cloud.pushsdk.notification.model.NotificationStyle;

public class MessageV3 implements Parcelable {
    public String title;
    public String content;
    public String taskId;
    public String deviceId;
    public String seqId;
    public String uploadDataPackageName;
    public String pushTimestamp;
    public long delayedReportMillis;
    public NotificationStyle notificationStyle;
    public AdvertisementOption advertisementOption;
    public AdvanceSetting advanceSetting;
    public AdvanceSettingEx advanceSettingEx;

    public MessageV3() {
    }

    /** Builds the message for packageName/deviceId from a serialized push message. */
    public static MessageV3 parse(String packageName, String deviceId, String taskId, MPushMessage pushMessage) {
        MessageV3 message = new MessageV3();
        message.uploadDataPackageName = packageName;
        message.deviceId = deviceId;
        message.taskId = taskId;
        message.title = pushMessage.getTitle();
        message.content = pushMessage.getContent();
        message.pushTimestamp = String.valueOf(System.currentTimeMillis());
        message.advanceSetting = new AdvanceSetting();
        message.advanceSettingEx = new AdvanceSettingEx();
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getUploadDataPackageName() {
        return uploadDataPackageName;
    }

    public String getPushTimestamp() {
        return pushTimestamp;
    }

    public long getDelayedReportMillis() {
        return delayedReportMillis;
    }

    public NotificationStyle getNotificationStyle() {
        return notificationStyle;
    }

    public AdvertisementOption getAdvertisementOption() {
        return advertisementOption;
    }

    public AdvanceSetting getAdvanceSetting() {
        return advanceSetting;
    }

    public AdvanceSettingEx getAdvanceSettingEx() {
        return advanceSettingEx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(taskId);
        dest.writeString(deviceId);
        dest.writeString(seqId);
        dest.writeString(uploadDataPackageName);
        dest.writeString(pushTimestamp);
        dest.writeLong(delayedReportMillis);
        dest.writeSerializable(notificationStyle);
        dest.writeSerializable(advertisementOption);
        dest.writeSerializable(advanceSetting);
        dest.writeSerializable(advanceSettingEx);
    }

    public static final Creator<MessageV3> CREATOR = new Creator<MessageV3>() {
        @Override
        public MessageV3 createFromParcel(Parcel in) {
            MessageV3 message = new MessageV3();
            message.title = in.readString();
            message.content = in.readString();
            message.taskId = in.readString();
            message.deviceId = in.readString();
            message.seqId = in.readString();
            message.uploadDataPackageName = in.readString();
            message.pushTimestamp = in.readString();
            message.delayedReportMillis = in.readLong();
            message.notificationStyle = (NotificationStyle) in.readSerializable();
            message.advertisementOption = (AdvertisementOption) in.readSerializable();
            message.advanceSetting = (AdvanceSetting) in.readSerializable();
            message.advanceSettingEx = (AdvanceSettingEx) in.readSerializable();
            return message;
        }

        @Override
        public MessageV3[] newArray(int size) {
            return new MessageV3[size];
        }
    };
}
