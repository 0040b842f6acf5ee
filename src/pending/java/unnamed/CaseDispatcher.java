package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.appsflyer.AFLogger;
import com.appsflyer.sdk_base.logger.AFLoggerBase;
import com.appsflyer.sdk_base.logger.LogTag;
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

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1;
import kotlinx.coroutines.future.FutureKt;

import okhttp3.internal.cache.DiskLruCache;

/**
 * One Function1 that serves many call sites. caseId picks the branch and fixes the types of
 * receiver and argument.
 */
public final class CaseDispatcher implements Function1 {
    public final byte caseId;
    public final Object argument;
    public final Object receiver;

    public CaseDispatcher(Object receiver, Object argument, byte caseId) {
        this.caseId = caseId;
        this.argument = argument;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts receiver, argument and obj to its own types. A mismatched caseId fails
        // with ClassCastException.
        switch (caseId) {
            case 0:
                return ChatUIKitConversationViewHolder.a((ChatUIKitConversationViewHolder) receiver, (ChatUIKitConversation) argument, (Boolean) obj);
            case 1:
                return ChatUIKitShowBigImageActivity.r((ChatUIKitShowBigImageActivity) receiver, (ProgressDialog) argument, (Integer) obj);
            case 2:
                return DiskLruCache.Editor.a((DiskLruCache) receiver, (DiskLruCache.Editor) argument, (IOException) obj);
            case 3:
                {
                    ExamCreatePaperActivity activity = (ExamCreatePaperActivity) receiver;
                    String systemCode = (String) argument;
                    // Unboxing throws NullPointerException if obj is null.
                    int paperId = (Integer) obj;
                    int defaultIndex = DoExamImplInstitutionActivity.DEFAULT_INDEX;
                    // A null systemCode fails with NullPointerException before any screen is
                    // started.
                    systemCode.getClass();
                    Intent intent = new Intent(activity, DoExamImplInstitutionActivity.class);
                    intent.putExtra("extra_paper_id", paperId);
                    intent.putExtra("systemCode", systemCode);
                    activity.startActivity(intent);
                    // The creation screen closes only after the exam screen has been launched.
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 4:
                return FutureKt.b((CompletableFuture) receiver, (Deferred) argument, (Throwable) obj);
            case 5:
                return HandlerContext.g((HandlerContext) receiver, (HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1) argument, (Throwable) obj);
            case 6:
                BooleanHolder booleanHolder = (BooleanHolder) receiver;
                InstitutionComboCommitDetailActivity institutionComboCommitDetailActivity = (InstitutionComboCommitDetailActivity) argument;
                String str = (String) obj;
                int defaultIndex = InstitutionComboCommitDetailActivity.DEFAULT_INDEX;
                // The flag is set on every call, even when no toast follows.
                booleanHolder.value = true;
                // Only the call that brings the counter to zero shows the toast, so several
                // failures produce a single message.
                if (institutionComboCommitDetailActivity.counter.decrementAndGet() == 0) {
                    ToastUtils.showToast(0, str);
                }
                return Unit.INSTANCE;
            case 7:
                // The selected product is whatever CollectionsKt.B returns for the index in obj
                // and this list. Cases 8 and 9 do the same.
                List list = (List) argument;
                ((PayInstitutionInteractDialog) receiver).selectedProduct = (PayProductBean) CollectionsKt.B(((Integer) obj).intValue(), list);
                return Unit.INSTANCE;
            case 8:
                List list2 = (List) argument;
                ((PayProductDialog) receiver).selectedProduct = (PayProductBean) CollectionsKt.B(((Integer) obj).intValue(), list2);
                return Unit.INSTANCE;
            case 9:
                List list3 = (List) argument;
                ((IndicatorTabHelper) receiver).selectedProduct = (PayProductBean) CollectionsKt.B(((Integer) obj).intValue(), list3);
                return Unit.INSTANCE;
            case 10:
                // Unlike case 11, obj carries the reply data and argument carries the string.
                return UIKitChatActivity.s((UIKitChatActivity) receiver, (ImReplyData) obj, (String) argument);
            case 11:
                // Here the reply data is the receiver and the activity is the argument.
                return UIKitChatActivity.o((ImReplyData) receiver, (UIKitChatActivity) argument, (CountData) obj);
            case 12:
                ShareHelper.share(((ShareInfo) receiver).getShareInfo(), (ShareTarget) argument, (Bitmap) obj);
                return Unit.INSTANCE;
            default:
                // Every caseId above 12 ends up here.
                return AFLogger.f((LogTag) receiver, (String) argument, (AFLoggerBase) obj);
        }
    }
}
