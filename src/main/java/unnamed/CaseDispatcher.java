/*
 * Packs many unrelated one-argument callbacks into a single Function1. The constructor captures a
 * receiver and an argument, and invoke picks a body by caseId, casting receiver, argument and its
 * own parameter to the types that body expects. Each case either forwards to a helper on the
 * owning class and returns that helper's result, or does its work itself and returns Unit. A
 * caseId whose casts don't fit the captured objects fails with ClassCastException when invoked,
 * not when built.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.appsflyer.internal.AFg1hSDK;
import com.appsflyer.internal.AFg1mSDK;
import com.renvenia.tac.model.bean.exam.ShareInfo;
import com.renvenia.tac.model.bean.pay.PayProductBean;
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity;
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity;
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity;
import com.hyphenate.easeui.feature.chat.activities.ChatUIKitShowBigImageActivity;
import com.hyphenate.easeui.feature.chat.activities.UIKitChatActivity;
import com.hyphenate.easeui.feature.conversation.viewholders.ChatUIKitConversationViewHolder;
import com.hyphenate.easeui.model.ChatUIKitConversation;
import com.hyphenate.easeui.model.CountData;
import com.hyphenate.easeui.model.ImReplyData;

import java.util.List;
import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import android.os.Handler;

import kotlinx.coroutines.android.HandlerContext;

import okhttp3.internal.cache.DiskLruCache;

public final class CaseDispatcher implements Function1 {
    /**
     * Values 0 to 12 have their own case; any other value, including a negative byte, takes the
     * default.
     */
    public final byte caseId;
    /**
     * Its static type differs per case, as the casts in invoke show.
     */
    public final Object argument;
    public final Object receiver;

    public CaseDispatcher(Object receiver, Object argument, byte caseId) {
        this.caseId = caseId;
        this.argument = argument;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            case 0:
                // The view holder's helper gets the bound conversation and the Boolean in obj, and
                // its return value becomes this call's result.
                return ChatUIKitConversationViewHolder.a((ChatUIKitConversationViewHolder) receiver, (ChatUIKitConversation) argument, (Boolean) obj);
            case 1:
                // The activity's helper gets the progress dialog and the Integer in obj, and its
                // return value is passed back unchanged.
                return ChatUIKitShowBigImageActivity.r((ChatUIKitShowBigImageActivity) receiver, (ProgressDialog) argument, (Integer) obj);
            case 2:
                // okhttp's editor sink failed (obj is the IOException): the editor is detached
                // from its entry under the cache's lock.
                synchronized ((DiskLruCache) receiver) {
                    ((DiskLruCache.Editor) argument).detach$okhttp();
                }
                return Unit.INSTANCE;
            case 3:
                {
                    ExamCreatePaperActivity activity = (ExamCreatePaperActivity) receiver;
                    String systemCode = (String) argument;
                    // Unboxing throws NullPointerException if obj is null.
                    int paperId = (Integer) obj;
                    // A null system code throws NullPointerException here, before any intent is
                    // built or started.
                    systemCode.getClass();
                    Intent intent = new Intent(activity, DoExamImplInstitutionActivity.class);
                    intent.putExtra("extra_paper_id", paperId);
                    intent.putExtra("systemCode", systemCode);
                    activity.startActivity(intent);
                    // The paper-creation screen closes after the exam screen starts, so going back
                    // does not land on it again.
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 4:
                // As kotlinx's Deferred.asCompletableFuture: once the Deferred completes, the future
                // completes with its value or with the failure.
                try {
                    ((CompletableFuture) receiver).complete(((Deferred) argument).getCompleted());
                } catch (Throwable t) {
                    ((CompletableFuture) receiver).completeExceptionally(t);
                }
                return Unit.INSTANCE;
            case 5:
                // A delayed resume was cancelled: its Runnable is taken off the dispatcher's
                // Handler, which HandlerContext keeps private.
                try {
                    Field handlerField = HandlerContext.class.getDeclaredField("handler");
                    handlerField.setAccessible(true);
                    ((Handler) handlerField.get((HandlerContext) receiver)).removeCallbacks((Runnable) argument);
                } catch (ReflectiveOperationException e) {
                    // A missing field or denied access is rethrown unchecked, with the reflective
                    // failure kept as its cause.
                    throw new IllegalStateException(e);
                }
                return Unit.INSTANCE;
            case 6:
                BooleanHolder booleanHolder = (BooleanHolder) receiver;
                InstitutionComboCommitDetailActivity institutionComboCommitDetailActivity = (InstitutionComboCommitDetailActivity) argument;
                String str = (String) obj;
                // The flag is set before the counter check, so it is set even when no toast
                // follows.
                booleanHolder.value = true;
                // Only the call that brings the shared counter to exactly zero shows obj as a
                // toast. For example, with 3 sends outstanding, the first two completions show
                // nothing and the third one toasts.
                if (institutionComboCommitDetailActivity.getSendCounter().decrementAndGet() == 0) {
                    ToastUtils.showToast(0, str);
                }
                return Unit.INSTANCE;
            case 7:
                // The selected product is the list's item at the index in obj, or null when the
                // index is out of range. Cases 8 and 9 do the same.
                List list = (List) argument;
                ((PayInstitutionInteractDialog) receiver).selectedProduct = (PayProductBean) CollectionsKt.getOrNull(list, ((Integer) obj).intValue());
                return Unit.INSTANCE;
            case 8:
                List list2 = (List) argument;
                ((PayProductDialog) receiver).selectedProduct = (PayProductBean) CollectionsKt.getOrNull(list2, ((Integer) obj).intValue());
                return Unit.INSTANCE;
            case 9:
                List list3 = (List) argument;
                ((IndicatorTabHelper) receiver).selectedProduct = (PayProductBean) CollectionsKt.getOrNull(list3, ((Integer) obj).intValue());
                return Unit.INSTANCE;
            case 10:
                // The helper takes obj before the captured string. Case 11 swaps the roles, with
                // the reply data captured as the receiver and the activity as the argument.
                return UIKitChatActivity.s((UIKitChatActivity) receiver, (ImReplyData) obj, (String) argument);
            case 11:
                return UIKitChatActivity.o((ImReplyData) receiver, (UIKitChatActivity) argument, (CountData) obj);
            case 12:
                // The share data comes from the receiver, the target from the argument, and the
                // bitmap from obj.
                ShareHelper.share(((ShareInfo) receiver).getShareInfo(), (ShareTarget) argument, (Bitmap) obj);
                return Unit.INSTANCE;
            default:
                // Every caseId above 12 ends up here: the AppsFlyer log client obj force-logs the
                // message under the tag.
                ((AFg1mSDK) obj).force((AFg1hSDK) receiver, (String) argument);
                return Unit.INSTANCE;
        }
    }
}
