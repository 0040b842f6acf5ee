/*
 * Runs one of several deferred actions, picked by a type byte, on four untyped argument slots.
 * Cases 0, 1, 2 and 4 and the default case pass the slots, cast, to library static methods. Case 3
 * fades out an exam filter panel. Case 5 sizes an ImageView from optional attributes and its
 * surroundings, then loads a URL into it. Callers must put objects of the types each case casts to
 * in the right slots.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appsflyer.internal.AFd1xSDK;
import com.appsflyer.internal.AFj1qSDK;
import com.appsflyer.sdk_base.referrer.ReferrerProp;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.PurpleAttrs;
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMConversationFilter;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.easeui.common.extensions.ImageViewKt;

import java.util.ArrayList;

public final class TaskRunner2 implements Runnable {

    /**
     * Cases 0 to 5 each have their own branch, and any other value falls into the default branch.
     */
    public final byte taskType;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * The slots are stored as given, so the caller is responsible for matching their order to the
     * branch that taskType selects.
     */
    public TaskRunner2(Object first, Object second, Object third, Object fourth, byte taskType) {
        super();
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {

        byte type = this.taskType;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0: {
                // Note the slot order differs per case. In case 1 the callback comes from the
                // fourth slot but is passed second.
                EMChatManager.i(((EMChatManager) first), ((String) second), ((EMConversationFilter) third), ((EMValueCallBack) fourth));
                return;
            }
            case 1: {
                EMGroupManager.b(((EMGroupManager) first), ((EMValueCallBack) fourth), ((String) second), ((String) third));
                return;
            }
            case 2: {
                EMPushManager.a(((EMPushManager) first), ((String) second), ((String) third), ((EMCallBack) fourth));
                return;
            }
            case 3: {
                ExamFilterOverlayView overlayView = (ExamFilterOverlayView) first;
                LinearLayout panel = (LinearLayout) second;
                DecelerateInterpolator interpolator = (DecelerateInterpolator) third;
                LinearLayout container = (LinearLayout) fourth;
                int defaultIndex = ExamFilterOverlayView.DEFAULT_INDEX;
                // Zero is View.VISIBLE, so the fade runs only for a shown overlay. Otherwise the
                // task does nothing. The panel's alpha goes to 0 over 240 ms, and the end action
                // receives the overlay, container and panel.
                if (overlayView.getVisibility() == 0) {
                    panel.animate().alpha(0.0f).setDuration(240L).setInterpolator(interpolator).withEndAction(new DispatchRunnable(overlayView, container,
                            panel, (byte) 8)).start();
                }
                return;
            }
            case 4: {
                ImageViewKt.a(((ImageView) first), ((EMMessage) second), ((Drawable) third), ((Drawable) fourth));
                return;
            }
            case 5: {
                PurpleAttrs attrs = (PurpleAttrs) first;
                RichBulletListView listView = (RichBulletListView) third;
                ImageView imageView = (ImageView) fourth;
                String url = (String) second;
                // A null attrs or a null width or height counts as 0 before conversion.
                int heightValue = 0;
                Integer width;
                int widthValue;
                if (attrs != null && (width = attrs.getWidth()) != null) {
                    widthValue = width;
                } else {
                    widthValue = 0;
                }
                int imageWidth = (int) CommonUtils.applyDimensionOffset(widthValue, 0.5F, 1);
                if (attrs != null) {
                    Integer height = attrs.getHeight();
                    if (height != null) {
                        heightValue = height;
                    }
                }
                int imageHeight = (int) CommonUtils.applyDimensionOffset(heightValue, 0.5F, 1);
                ArrayList tags = LogTags.tags;
                Logger3.i("RichBulletListView", "Image dimensions: " + imageWidth + "x" + imageHeight);
                ViewParent parent = listView.getParent();
                View view = null;
                if (parent instanceof View) {
                    view = (View) parent;
                }

                // Sizing is relative to the parent's width when the parent is a View, and to the
                // full screen width in pixels otherwise.
                int availableWidth = view != null ? view.getWidth() : Resources.getSystem().getDisplayMetrics().widthPixels;
                // With an available width of 1080, an image 300 wide is under 360 and so is shown
                // at 540. One 1200 wide is shown at 1080 less the converted 40. One 500 wide keeps
                // 500.
                int targetWidth = imageWidth < availableWidth / 3 ? availableWidth / 2 :
                        (imageWidth > availableWidth ? availableWidth - ((int) CommonUtils.applyDimensionOffset(40.0f, 0.5F, 1)) : imageWidth);
                // Height keeps the aspect ratio: a 300x200 image shown 540 wide gets height 540 /
                // 300 * 200 = 360, and FIT_XY fills exactly those bounds. With no width, the
                // converted height is used as it is.
                int targetHeight = imageWidth == 0 ? imageHeight : (int) (targetWidth * 1.0f / imageWidth * imageHeight);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(targetWidth, targetHeight));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Integer placeholder = R.mipmap.icon_placeholder;

                // The placeholder shows while the URL loads. The remaining flags and the value 200
                // are passed positionally to ImageLoadOptions.
                ImageLoadOptions options = new ImageLoadOptions(placeholder,
                        null,
                        null,
                        null,
                        false, false, false, false, true,
                        200, 0, 0, false, null, null);
                // Loading uses the loader returned for a null argument.
                ImageLoaders.getImageLoader(null).loadImage(imageView, url, options);
                return;
            }
            default: {
                // The default branch also handles taskType values outside 0 to 5.
                AFj1qSDK.b(((AFj1qSDK) first), ((Context) second), ((ReferrerProp) third), ((AFd1xSDK) fourth));
                return;
            }
        }
    }

    /**
     * Sets type 1 and puts the callback in the fourth slot and the texts in the second and third,
     * which is the order case 1 reads them in.
     */
    public TaskRunner2(EMGroupManager manager, EMValueCallBack callback, String primaryText, String secondaryText) {
        this.taskType = 1;
        this.first = manager;
        this.second = primaryText;
        this.fourth = callback;
        this.third = secondaryText;
    }

    /**
     * Sets type 5 with attrs, URL, list view and image view in the slots where case 5 casts them.
     */
    public TaskRunner2(PurpleAttrs attrs, RichBulletListView listView, ImageView imageView, String url) {
        this.taskType = 5;
        this.first = attrs;
        this.second = url;
        this.third = listView;
        this.fourth = imageView;
    }
}
