/*
 * Suspend lambda of three arguments that handles a failed fetch of a combo paper's detail. invoke
 * ignores its first argument, takes the Throwable from the second and the continuation from the
 * third, and runs a fresh copy at once. The handler asks ComboExamDownloadManager whether the
 * paper's local data is complete. If it is, onComplete receives the paper id. If not, the handler
 * logs a breakdown of the local status and shows the error message as a toast.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class ComboPaperErrorHandler extends SuspendLambdaBase implements Function3 {

    public final int paperId;
    public final ComboExamDownloadManager holder;
    public Throwable error;
    public final Function1 onComplete;

    public ComboPaperErrorHandler(ComboExamDownloadManager holder, int paperId, Function1 onComplete, Continuation continuation) {
        super(3, continuation);
        this.holder = holder;
        this.paperId = paperId;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2, Object paramObject3) {
        // A new instance per call keeps each error in its own object instead of writing it into
        // this shared one.
        final ComboPaperErrorHandler paperErrorHandler = new ComboPaperErrorHandler(this.holder, this.paperId, this.onComplete, (Continuation) paramObject3);
        paperErrorHandler.error = (Throwable) paramObject2;
        return paperErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Throwable error = this.error;
        CoroutineSingletons coroutineFlag = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwIfError(result);

        LogUtils.logMessage("Failed to fetch combo paper detail: ", error.getMessage(), "ComboExamPaperLauncher");
        ComboPaperStatus status = holder.checkLocalExamDataComplete(paperId);
        Logger3.info("ComboExamPaperLauncher", "Combo paper " + paperId + " local data status: " + status);

        if (status.isComplete()) {
            Logger3.info("ComboExamPaperLauncher", "Combo paper " + paperId + " local data complete");
            onComplete.invoke(Integer.valueOf(paperId));
        } else {
            // This marker is appended for each failed check below; a passed check gets the other
            // marker instead.
            String statusEmoji = "\u274c";
            StringBuilder details = new StringBuilder(LogUtils.formatWithNumber(status.getPaperId(), "Combo paper ", " local data status:\n"));

            String jsonFileStatus = status.getHasJsonFile() ? "\u2705" : statusEmoji;
            details.append("JSON file: ").append(jsonFileStatus).append("\n");

            String jsonValidStatus = status.isJsonValid() ? "\u2705" : statusEmoji;
            details.append("JSON valid: ").append(jsonValidStatus).append("\n");

            details.append("Images checked: ").append(status.getCheckedImages()).append("/").append(status.getTotalImages());

            List<String> missingImages = status.getMissingImages();
            if (missingImages != null && !missingImages.isEmpty()) {
                // Only the first three missing image names are listed; with five missing, three
                // names are shown, followed by the total below.
                String missingImageNames = String.join(", ", missingImages.subList(0, Math.min(3, missingImages.size())));
                details.append("\nMissing images: ").append(missingImageNames);

                // The count suffix appears only when names were left out, giving "... (5 total)"
                // for five missing images.
                if (missingImages.size() > 3) {
                    details.append("... (").append(missingImages.size()).append(" total)");
                }
            }

            details.append("\nStatus: ".concat(status.getStatusText()));
            Logger3.info("ComboExamPaperLauncher", details.toString());
            Logger3.info("ComboExamPaperLauncher", "Combo paper " + paperId + " local data incomplete, fetching paper detail");

            ToastHelper.showToast(0, error.getMessage());
        }

        return Unit.INSTANCE;
    }
}
