/*
 * Supplies an object chosen by the id byte fixed at construction, so one Function0 class stands
 * for many no-argument factories. Ids 0 to 2 create a new object on each invoke, and id 3 yields
 * Unit. Ids 4 to 28, and every other id through the default case, forward to static factory
 * methods of the chat UI kit classes. invoke keeps no cache, so a caller that needs one shared
 * instance must store the first result.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.os.Handler;
import android.os.Looper;

import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity;
import com.github.iielse.imageviewer.widgets.BackgroundView;
import com.hyphenate.easeui.ChatUIKitClient;
import com.hyphenate.easeui.common.extensions.ChatMessageKt;
import com.hyphenate.easeui.common.helper.ChatUIKitAtMessageHelper;
import com.hyphenate.easeui.common.helper.ChatUIKitDingMessageHelper;
import com.hyphenate.easeui.common.helper.ChatUIKitEmojiHelper;
import com.hyphenate.easeui.common.impl.ChatCallbackWrapper;
import com.hyphenate.easeui.common.impl.ChatUIKitClientImpl;
import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitDialogController;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitEmojiconIndicatorView;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitEmojiconPagerView;
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitExtendMenu;
import com.hyphenate.easeui.feature.contact.ChatUIKitContactDetailsActivity;
import com.hyphenate.easeui.feature.contact.widgets.ChatUIKitContactListLayout;
import com.hyphenate.easeui.feature.conversation.widgets.ChatUIKitConversationListLayout;
import com.hyphenate.easeui.feature.group.ChatUIKitGroupDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {
    /**
     * Selects the case in invoke. A byte ranges from -128 to 127, and every value outside 0 to 28
     * falls to the default case.
     */
    public final byte id;

    public LazyFactory(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Bound to the main looper, so messages posted to this Handler run on the UI
                // thread whichever thread calls invoke.
                return new Handler(Looper.getMainLooper());
            case 1:
                {
                    int backgroundViewFlags = BackgroundView.d;
                    // An ArgbEvaluator blends two ARGB colors by a fraction, e.g. halfway between
                    // opaque black and opaque white gives a mid gray.
                    return new ArgbEvaluator();
                }
            case 2:
                return new DefaultValueHolder();
            case 3:
                {
                    int blackoutListFlags = BlackoutListActivity.INITIAL_INDEX;
                    // Returns the Unit singleton, so every invoke with id 3 yields the same
                    // instance.
                    return Unit.INSTANCE;
                }
            case 4:
                // Ids 4 to 28 each call a static method with no arguments. What these return is
                // decided inside those classes.
                return ChatCallbackWrapper.a();
            case 5:
                return ChatMessageKt.c();
            case 6:
                return ChatUIKitAtMessageHelper.a();
            case 7:
                return ChatUIKitClient.i();
            case 8:
                return ChatUIKitClient.b();
            case 9:
                return ChatUIKitClient.f();
            case 10:
                return ChatUIKitClient.g();
            case 11:
                return ChatUIKitClient.h();
            case 12:
                return ChatUIKitClient.d();
            case 13:
                return ChatUIKitClientImpl.d();
            case 14:
                return ChatUIKitContactDetailsActivity.u();
            case 15:
                return ChatUIKitContactDetailsActivity.v();
            case 16:
                return ChatUIKitContactListLayout.b();
            case 17:
                return ChatUIKitConversationListLayout.b();
            case 18:
                return ChatUIKitConversationListLayout.d();
            case 19:
                return ChatUIKitDialogController.e();
            case 20:
                return ChatUIKitDialogController.a();
            case 21:
                return ChatUIKitDialogController.c();
            case 22:
                return ChatUIKitDingMessageHelper.a();
            case 23:
                return ChatUIKitEmojiHelper.a();
            case 24:
                return ChatUIKitEmojiconIndicatorView.a();
            case 25:
                return ChatUIKitEmojiconPagerView.o();
            case 26:
                return ChatUIKitExtendMenu.d();
            case 27:
                return ChatUIKitExtendMenu.f();
            case 28:
                return ChatUIKitExtendMenu.c();
            default:
                // Reached by id 29 and by any other id outside 0 to 28, including negative ones.
                return ChatUIKitGroupDetailActivity.w();
        }
    }
}
