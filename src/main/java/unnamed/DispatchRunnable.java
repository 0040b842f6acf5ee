/*
 * Packs one of several deferred actions into a Runnable. The constructor stores a kind byte and
 * three untyped slots, and run() casts those slots to the types that kind expects before
 * performing the action. Kinds 0 to 13 each have their own case, and any other value falls to the
 * default branch. The four-argument constructor lets the caller pick any kind, while the
 * three-argument one fixes kind 10 for a chat reply. A slot holding the wrong type fails with
 * ClassCastException only when run() executes, not when the object is built.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiConfigAccess;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.renvenia.base_library.utils.crashlib.ui.ShowExceptionActivity;
import com.renvenia.tac.MainActivity;
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView;
import com.renvenia.tac.ui.login.RegisterActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMChatThreadManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.feature.chat.activities.UIKitChatActivity;
import com.hyphenate.easeui.model.ImReplyData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function0;

// kind selects which action run() performs on target, argument and extra
public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Always builds kind 10. The reply data goes into extra and the text into argument, which is
     * the order case 10 reads them back in.
     */
    public DispatchRunnable(UIKitChatActivity target2, ImReplyData extra2, String argument2) {
        this.kind = 10;
        this.target = target2;
        this.extra = extra2;
        this.argument = argument2;
    }

    /**
     * The caller must put objects in target, argument and extra that match the casts made by the
     * chosen kind's case in run().
     */
    public DispatchRunnable(Object target2, Object argument2, Object extra2, byte kind2) {
        this.kind = kind2;
        this.target = target2;
        this.argument = argument2;
        this.extra = extra2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ChooseSchoolFragment chooseSchoolFragment2 = (ChooseSchoolFragment) this.target;
                String str = (String) this.argument;
                String str2 = (String) this.extra;
                // The school step is applied only while the fragment is added and has an activity;
                // a detached fragment just logs a warning. If the activity is not a
                // RegisterActivity, nothing happens and nothing is logged.
                if (chooseSchoolFragment2.isAdded() && chooseSchoolFragment2.getActivity() != null) {
                    FragmentActivity activity = chooseSchoolFragment2.getActivity();
                    if (activity instanceof RegisterActivity) {
                        RegisterActivity registerActivity = (RegisterActivity) activity;
                        // These getClass calls throw NullPointerException for a null school or
                        // child name before any setter runs, so the activity is never left
                        // half-updated.
                        str.getClass();
                        str2.getClass();
                        registerActivity.setChildName(str2);
                        // The parent name is reset to an empty string, and the flow moves on to
                        // the SEX step only after the child and school names are stored.
                        registerActivity.setParentName("");
                        registerActivity.setSchoolName(str);
                        registerActivity.showStep(RegisterStep.SEX);
                        return;
                    }
                    return;
                }
                ArrayList arrayList = LogTags.TAGS;
                LogUtils.warn("ChooseSchoolFragment", "Fragment not attached to activity, skipping school selection");
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                Uri uri = (Uri) this.argument;
                Function0 function0 = (Function0) this.extra;
                // A null uri throws here, before handleUri is reached.
                uri.getClass();
                UriActions.handleUri(mainActivity, uri, function0);
                return;
            case 2:
                ((androidx.fragment.app.f) this.target).a_4.endViewTransition((View) this.argument);
                ((androidx.fragment.app.d) this.extra).a();
                return;
            case 3:
                // Kinds 3 to 6 forward to static helpers on the chat managers and client, with the
                // callback always taken from extra.
                EMChatManager.o((EMChatManager) this.target, (String) this.argument, (EMValueCallBack) this.extra);
                return;
            case 4:
                EMChatManager.d((EMChatManager) this.target, (EMMessage) this.argument, (EMValueCallBack) this.extra);
                return;
            case 5:
                EMChatThreadManager.a((EMChatThreadManager) this.target, (List) this.argument, (EMValueCallBack) this.extra);
                return;
            case 6:
                EMClient.a((EMClient) this.target, (String) this.argument, (EMCallBack) this.extra);
                return;
            case 7:
                AppSessionManager appSessionManager = (AppSessionManager) this.target;
                EmojiCompat.MetadataRepoLoaderCallback viewUtils = (EmojiCompat.MetadataRepoLoaderCallback) this.argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    // The config is null when no font provider is available; that case is turned
                    // into an exception so it reaches the same failure path as any other error.
                    FontRequestEmojiCompatConfig g = DefaultEmojiCompatConfig.create(appSessionManager.getContext());
                    if (g != null) {
                        // The executor is assigned under the loader's lock (setLoadingExecutor)
                        // before the init callback is registered.
                        g.setLoadingExecutor(threadPoolExecutor);
                        EmojiConfigAccess.loaderOf(g).load(new InitCallback(viewUtils, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    viewUtils.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 8:
                ExamFilterOverlayView examFilterOverlayView = (ExamFilterOverlayView) this.target;
                LinearLayout linearLayout = (LinearLayout) this.argument;
                LinearLayout linearLayout2 = (LinearLayout) this.extra;
                int i2 = ExamFilterOverlayView.DEFAULT_INDEX;
                // The reset happens only while the overlay is visible (0 is View.VISIBLE): the
                // content moves back to translation 0, the background returns to full alpha, and
                // the overlay becomes GONE (8).
                if (examFilterOverlayView.getVisibility() == 0) {
                    linearLayout.setTranslationY(0.0f);
                    linearLayout2.setAlpha(1.0f);
                    examFilterOverlayView.setVisibility(8);
                    return;
                }
                return;
            case 9:
                Application application = (Application) this.target;
                String str3 = (String) this.argument;
                CountDownLatch countDownLatch = (CountDownLatch) this.extra;
                // The latch is counted down on every path. Even when logging the failure throws,
                // the countdown runs before the rethrow, so a thread waiting on the latch is
                // always released.
                try {
                    int i3 = ShowExceptionActivity.DEFAULT_FLAG;
                    NetworkUtils.showCrashScreen(application, str3);
                } catch (Throwable th2) {
                    try {
                        ArrayList arrayList2 = LogTags.TAGS;
                        LogUtils.log(LogLevel.ERROR, "ExceptionCaughtHandler", "start ShowExceptionActivity failed", th2);
                    } catch (Throwable th3) {
                        countDownLatch.countDown();
                        throw th3;
                    }
                }
                countDownLatch.countDown();
                return;
            case 10:
                // Reads the reply data from extra and the text from argument, matching the
                // three-argument constructor.
                UIKitChatActivity.v((UIKitChatActivity) this.target, (ImReplyData) this.extra, (String) this.argument);
                return;
            case 11:
                // Kinds 11 to 13 and the default pass the slots unchanged, in the order target,
                // argument, extra, to static helpers. The default branch expects an
                // ExecutorService in target.
                AFe1uSDK.n((AFe1sSDK) this.target, (AFe1zSDK) this.argument, (AFe1uSDK) this.extra);
                return;
            case 12:
                AFg1pSDK.a((AFg1pSDK) this.target, (AFh1eSDK) this.argument, (Context) this.extra);
                return;
            case 13:
                AFj1qSDK.d((AFj1qSDK) this.target, (AFi1aSDK) this.argument, (Runnable) this.extra);
                return;
            default:
                AFj1qSDK.c((ExecutorService) this.target, (AFj1qSDK) this.argument, (Runnable) this.extra);
                return;
        }
    }
}
