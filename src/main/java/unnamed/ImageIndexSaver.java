/*
 * Suspend lambda with three behaviours chosen by kind. Kind 0 and kind 1 write the list as JSON to
 * image_index.json in the exam data directory of a ComboExamDownloadManager or an
 * ExamDownloadManager. Kind 2 stores examId in MutablePreferences under a key named by a string.
 * invoke always calls create to make a fresh instance and then runs its invokeSuspend with Unit.
 * Write failures in kinds 0 and 1 are caught and logged, so the coroutine still completes with
 * Unit.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ImageIndexSaver extends SuspendLambdaBase implements Function2 {

    public final byte kind;

    /**
     * For kinds 0 and 1, holds the download manager from construction. For kind 2, create assigns
     * the preferences object after construction, which is why this field is not final.
     */
    public Object receiver;

    public final int examId;

    /**
     * Holds a List of index entries for kinds 0 and 1, but the String key name for kind 2.
     */
    public final Object list;

    /**
     * Used for kinds 0 and 1. Kind 2 goes through the String constructor instead.
     */
    public ImageIndexSaver(Object receiver, int examId, List list, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.examId = examId;
        this.list = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Kinds 0 and 1 copy the receiver from this instance and ignore value. Kind 2 takes the
        // receiver from value.
        switch (kind) {
            case 0:
                ComboExamDownloadManager comboExamDownloadManager = (ComboExamDownloadManager) this.receiver;
                List list = (List) this.list;
                ImageIndexSaver imageIndexSaver = new ImageIndexSaver(comboExamDownloadManager, examId, list, continuation, kind);
                return imageIndexSaver;
            case 1:
                ExamDownloadManager examDownloadManager = (ExamDownloadManager) this.receiver;
                List list2 = (List) this.list;
                ImageIndexSaver imageIndexSaver2 = new ImageIndexSaver(examDownloadManager, examId, list2, continuation, kind);
                return imageIndexSaver2;
            default:
                // The key name sits in list, so it is cast back to String for the kind-2
                // constructor.
                ImageIndexSaver imageIndexSaver3 = new ImageIndexSaver((String) this.list, examId, continuation);
                imageIndexSaver3.receiver = value;
                return imageIndexSaver3;
        }
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        switch (kind) {
            case 0:
                return ((ImageIndexSaver) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ImageIndexSaver) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                // For kind 2, the first argument must be MutablePreferences, not a CoroutineScope,
                // or the cast throws.
                return ((ImageIndexSaver) create((MutablePreferences) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                try {
                    // The directory comes from the manager for this examId, so each exam keeps its
                    // own image_index.json.
                    File file = new File(((ComboExamDownloadManager) this.receiver).getExamDataDir(examId), "image_index.json");
                    Gson parser = JsonListParser.gson;
                    List list = (List) this.list;
                    // JsonListParser's shared Gson serializes the whole list, and the write
                    // replaces the file's contents.
                    FileUtils.writeText(file, parser.toJson(list));
                } catch (Exception e) {
                    ArrayList tags = LogTags.tags;
                    LogUtils.warn("Failed to save combo image index: ", e.getMessage(), "ComboExamDownloadManager");
                }
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                try {
                    File examDataDir = ((ExamDownloadManager) this.receiver).getExamDataDir(examId);
                    File file2 = new File(examDataDir, "image_index.json");
                    Gson parser2 = JsonListParser.gson;
                    List list2 = (List) this.list;
                    FileUtils.writeText(file2, parser2.toJson(list2));
                    ArrayList tags2 = LogTags.tags;
                    // Kind 1 also logs the absolute path on success, which kind 0 does not.
                    Logger3.info("ExamDownloadManager", "Image index saved: " + file2.getAbsolutePath());
                } catch (Exception e2) {
                    ArrayList tags3 = LogTags.tags;
                    LogUtils.warn("Failed to save image index: ", e2.getMessage(), "ExamDownloadManager");
                }
                return Unit.INSTANCE;
            default:
                MutablePreferences mutablePreferences = (MutablePreferences) this.receiver;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                String str = (String) this.list;
                // The preference key is built from the name held in list on every run.
                TagValue preferencesKey = new TagValue(str);
                Integer boxedExamId = new Integer(examId);
                // Stores examId, boxed as an Integer, under that key.
                mutablePreferences.set(preferencesKey, boxedExamId);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind-2 constructor. It leaves receiver null until create assigns the preferences.
     */
    public ImageIndexSaver(String name, int examId, Continuation<? super ImageIndexSaver> continuation) {
        super(2, continuation);
        this.kind = 2;
        this.list = name;
        this.examId = examId;
    }
}
