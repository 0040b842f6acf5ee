/*
 * Fills a push notification's custom RemoteViews in one of three layouts, chosen by the style byte
 * given at construction: an expanded big picture, an image banner with an optional expanded image,
 * or expanded big text. applyStyle is the single entry point. Each layout does nothing unless
 * MinSdkChecker reports that notification building is supported. Layout and view ids are looked up
 * by name at run time, and images come from the inherited loadBitmap, whose null result hides or
 * skips the image view.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

/**
 * 大图样式通知构建器<br>
 * <br>
 * 本类用于构建带有大图样式的通知
 */
public final class BigStyleNotificationBuilder extends MessageCallback {
    /**
     * Chosen layout: 0 is big picture, 1 is banner picture, and any other value is big text.
     */
    public final byte style;

    /**
     * 初始化构建器
     *
     * @param context 上下文对象
     * @param builder 通知构建器
     * @param styleType 样式类型，0为大图样式，1为单图片样式，其他为大文字样式
     */
    public BigStyleNotificationBuilder(Context context, PushNotificationBuilder builder, byte styleType) {
        // The superclass always receives 1 here, whatever styleType is; the chosen layout is kept
        // only in style.
        super(context, builder, (byte) 1);
        this.style = styleType;
    }

    /**
     * 应用指定样式
     *
     * @param notification 通知对象
     * @param message 消息对象
     * @param pendingIntent 挂起意图对象
     */
    @Override
    public final void applyStyle(Notification notification, MessageV3 message, PendingIntent pendingIntent) {
        //选择样式
        switch (this.style) {
            //设置为大图样式
            case 0:
                this.setBigPictureStyle(notification, message);
                break;
            //设置为单图片样式
            case 1:
                this.setPictureStyle(notification, message, pendingIntent);
                break;
            //设置为大文字样式
            default:
                // Any value other than 0 or 1 lands here, including negative values, since byte is
                // signed.
                this.setBigTextStyle(notification, message);
        }

    }

    /**
     * 设置大图样式
     *
     * @param notification 通知对象
     * @param message 消息对象
     */
    private void setBigPictureStyle(Notification notification, MessageV3 message) {
        // When this check fails, the notification is left unchanged and gets no expanded view.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            //获取上下文对象
            Context context = this.context;
            //设置远程视图
            RemoteViews views = new RemoteViews(context.getPackageName(), LogUtils.resolveResource(context, context, "push_expandable_big_image_notification", "layout"));
            //设置通知标题
            views.setTextViewText(LogUtils.resolveResource(context, context, "push_big_notification_title", "id"), message.getTitle());
            //设置通知内容
            ApiClient.getInstance(context).getClass();
            views.setTextViewText(ApiClient.getResourceId(context, "push_big_notification_content", "id"), message.getContent());
            ApiClient.getInstance(context).getClass();
            //设置时间
            views.setLong(ApiClient.getResourceId(context, "push_big_notification_date", "id"), "setTime", System.currentTimeMillis());
            //添加常见视图
            this.addCommonViews(views, message);
            //获取通知样式
            boolean hasStyle = message.getNotificationStyle() == null ? false : !this.isDisabled();
            if (hasStyle) {
                // A null or empty URL hides the image view, as does a failed load below.
                if (!TextUtils.isEmpty(message.getNotificationStyle().getExpandableImageUrl())) {
                    //加载bitmap
                    Bitmap bitmap = loadBitmap(message.getNotificationStyle().getExpandableImageUrl());
                    // A null bitmap means loading failed, so the view is hidden rather than left
                    // showing an empty image.
                    if (bitmap != null) {
                        //设置可以展开图片
                        views.setViewVisibility(LogUtils.resolveResource(context, context, "push_big_bigview_defaultView", "id"), View.VISIBLE);
                        //设置大图
                        ApiClient.getInstance(context).getClass();
                        views.setImageViewBitmap(ApiClient.getResourceId(context, "push_big_bigview_defaultView", "id"), bitmap);
                    } else {
                        //隐藏可以展开图片
                        views.setViewVisibility(LogUtils.resolveResource(context, context, "push_big_bigview_defaultView", "id"), View.GONE);
                    }
                } else {
                    //隐藏可以展开图片
                    views.setViewVisibility(LogUtils.resolveResource(context, context, "push_big_bigview_defaultView", "id"), View.GONE);
                }
            }
            //设置大内容视图
            notification.bigContentView = views;
        }

    }

    /**
     * 设置单图片样式
     *
     * @param notification 通知对象
     * @param message 消息对象
     * @param pendingIntent 挂起意图对象
     */
    private void setPictureStyle(Notification notification, MessageV3 message, PendingIntent pendingIntent) {
        // As in the other layouts, nothing is set when this check fails.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            //获取上下文对象
            Context context = this.context;
            //加载横幅图片
            Bitmap bannerBitmap = loadBitmap(message.getNotificationStyle().getBannerImageUrl());
            // isDisabled is read after the banner loads and read again after the expanded image
            // loads, so each check sees the state at that moment.
            boolean enabled = !this.isDisabled();
            if (enabled) {
                // Without a banner bitmap nothing is set, so contentView and bigContentView keep
                // whatever they held before.
                if (bannerBitmap != null) {
                    //设置远程视图
                    RemoteViews views = new RemoteViews(context.getPackageName(), AppCommonUtils.getPushPicLayoutId(context));
                    //设置图片
                    views.setImageViewBitmap(LogUtils.resolveResource(context, context, "push_pure_bigview_banner", "id"), bannerBitmap);
                    //隐藏展开控件
                    ApiClient.getInstance(context).getClass();
                    // The same layout holds both the banner and the expanded image views; the
                    // collapsed view shows only the banner.
                    views.setViewVisibility(ApiClient.getResourceId(context, "push_pure_bigview_expanded", "id"), View.GONE);
                    //设置图片控件显示
                    ApiClient.getInstance(context).getClass();
                    views.setViewVisibility(ApiClient.getResourceId(context, "push_pure_bigview_banner", "id"), View.VISIBLE);
                    //设置内容视图
                    notification.contentView = views;
                    //如果样式是可展开样式
                    if (message.getNotificationStyle().getInnerStyle() == InnerStyleLayout.EXPANDABLE_PIC.getCode()) {
                        //加载大图
                        Bitmap expandedBitmap = loadBitmap(message.getNotificationStyle().getExpandableImageUrl());
                        enabled = !this.isDisabled();
                        // The expanded view needs both a current enabled state and a loaded
                        // bitmap. Otherwise the notification keeps only the collapsed banner.
                        if (enabled && expandedBitmap != null) {
                            //设置远程视图
                            views = new RemoteViews(context.getPackageName(), AppCommonUtils.getPushPicLayoutId(context));
                            //设置图片
                            views.setImageViewBitmap(LogUtils.resolveResource(context, context, "push_pure_bigview_expanded", "id"), expandedBitmap);
                            //设置可展开图片展示
                            ApiClient.getInstance(context).getClass();
                            // A second RemoteViews of the same layout shows the opposite image
                            // view, so the expanded state shows only the large image.
                            views.setViewVisibility(ApiClient.getResourceId(context, "push_pure_bigview_expanded", "id"), View.VISIBLE);
                            //隐藏图片控件
                            ApiClient.getInstance(context).getClass();
                            views.setViewVisibility(ApiClient.getResourceId(context, "push_pure_bigview_banner", "id"), View.GONE);
                            //设置大内容视图
                            notification.bigContentView = views;
                            //是否有广告操作项
                            if (message.getAdvertisementOption() != null && !TextUtils.isEmpty(message.getAdvertisementOption().getAdInstallPackage())) {
                                //显示关闭按钮
                                views.setViewVisibility(LogUtils.resolveResource(context, context, "push_pure_close", "id"), View.VISIBLE);
                                //为关闭按钮设置挂起事件意图
                                ApiClient.getInstance(context).getClass();
                                // These changes still reach the notification because
                                // bigContentView holds this same RemoteViews object. The close
                                // button appears only when the message carries an ad option with a
                                // non-empty install package, and it fires the pendingIntent passed
                                // to applyStyle.
                                views.setOnClickPendingIntent(ApiClient.getResourceId(context, "push_pure_close", "id"), pendingIntent);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 设置大文字样式
     *
     * @param notification 通知对象
     * @param message 消息对象
     */
    private void setBigTextStyle(Notification notification, MessageV3 message) {
        // Like the other layouts, this one returns without changes when the check fails.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            //获取上下文对象
            Context context = this.context;
            //设置远程视图
            RemoteViews views = new RemoteViews(context.getPackageName(), LogUtils.resolveResource(context, context, "push_expandable_big_text_notification", "layout"));
            //设置通知标题
            views.setTextViewText(LogUtils.resolveResource(context, context, "push_big_notification_title", "id"), message.getTitle());
            //设置通知时间
            ApiClient.getInstance(context).getClass();
            views.setLong(ApiClient.getResourceId(context, "push_big_notification_date", "id"), "setTime", System.currentTimeMillis());
            //添加常见视图
            this.addCommonViews(views, message);
            //获取通知样式
            boolean hasStyle = message.getNotificationStyle() != null;
            // isDisabled is not consulted here. Only a non-null style with non-empty expandable
            // text shows the big-text view; otherwise that view keeps the visibility set in the
            // layout.
            if (hasStyle) {
                if (!TextUtils.isEmpty(message.getNotificationStyle().getExpandableText())) {
                    //显示大文字展示视图
                    views.setViewVisibility(LogUtils.resolveResource(context, context, "push_big_bigtext_defaultView", "id"), View.VISIBLE);
                    //设置大文字展示视图内容
                    ApiClient.getInstance(context).getClass();
                    // The view is made visible first and then filled with the expandable text
                    // taken from the same style object.
                    views.setTextViewText(ApiClient.getResourceId(context, "push_big_bigtext_defaultView", "id"), message.getNotificationStyle().getExpandableText());
                }
            }
            //设置大内容视图
            notification.bigContentView = views;
        }

    }
}
