/*
 * Handles a Throwable with a handler chosen by the variant byte. invoke copies the variant into a
 * fresh instance, stores the Throwable on it and calls invokeSuspend directly with Unit.INSTANCE,
 * so the handler runs before invoke returns and nothing suspends. invokeSuspend takes one of two
 * shapes: sixteen variants pass result and throwable to CommonUtils.logFailure with 0, and the
 * other fourteen call ResultUtils.throwIfError on result and then write one tagged line through
 * Logger3 or LogUtils, one of them also showing a toast. Every branch that returns gives
 * Unit.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

/**
 * An instance made directly by the constructor has no throwable; only the copies that invoke
 * builds get it set before invokeSuspend runs, so call invoke rather than invokeSuspend on a fresh
 * instance.
 */
public final class ErrorLoggingSuspendLambda extends SuspendLambdaBase implements Function3 {
    /**
     * Read once at the top of invokeSuspend. The branches for variants 3, 21, 22 and the default
     * call getMessage on it and need it non-null; the others hand it to a logger or concatenate
     * it.
     */
    public Throwable throwable;
    /**
     * Chooses the branch in both invoke and invokeSuspend. Values 0 to 28 have their own case; any
     * other byte, negatives included, goes to default.
     */
    public final byte variant;

    /**
     * i goes to SuspendLambdaBase unchanged; invoke always passes 3, matching the three-argument
     * Function3 shape.
     */
    public ErrorLoggingSuspendLambda(int i, Continuation coroutineContinuation, byte variant) {
        // The base class receives the arity and the Continuation unchanged; besides throwable and
        // variant, this class keeps no state of its own.
        super(i, coroutineContinuation);
        // Final and set only here, so an instance never changes which handler it runs.
        this.variant = variant;
    }

    /**
     * Never runs a handler on this instance. Each call builds a fresh one with the same variant,
     * so concurrent calls do not share the throwable field. p1 is ignored. p2 must be a Throwable
     * and p3 a Continuation, or the casts throw ClassCastException. Returns Unit.INSTANCE
     * unless invokeSuspend throws.
     */
    @Override // unnamed.SuspendFunction3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Every numbered case builds the copy with the same byte it matched, so invokeSuspend on
        // the copy takes the same numbered case this instance would.
        switch (this.variant) {
            case 0:
                // The third argument goes to the copy's constructor; invokeSuspend is then called
                // directly, not through resumption, so the handler runs on the calling thread.
                ErrorLoggingSuspendLambda error = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 0);
                // The field must be set before invokeSuspend runs, since each branch reads it
                // first.
                error.throwable = (Throwable) p2;
                return error.invokeSuspend(Unit.INSTANCE);
            case 1:
                // Cases 1 to 28 repeat case 0 with their own byte; a new variant needs a matching
                // case here and in invokeSuspend, or it falls to default and its copy gets 29.
                ErrorLoggingSuspendLambda error2 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 1);
                error2.throwable = (Throwable) p2;
                return error2.invokeSuspend(Unit.INSTANCE);
            case 2:
                ErrorLoggingSuspendLambda error3 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 2);
                error3.throwable = (Throwable) p2;
                return error3.invokeSuspend(Unit.INSTANCE);
            case 3:
                ErrorLoggingSuspendLambda error4 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 3);
                error4.throwable = (Throwable) p2;
                return error4.invokeSuspend(Unit.INSTANCE);
            case 4:
                ErrorLoggingSuspendLambda error5 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 4);
                error5.throwable = (Throwable) p2;
                return error5.invokeSuspend(Unit.INSTANCE);
            case 5:
                ErrorLoggingSuspendLambda error6 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 5);
                error6.throwable = (Throwable) p2;
                return error6.invokeSuspend(Unit.INSTANCE);
            case 6:
                ErrorLoggingSuspendLambda error7 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 6);
                error7.throwable = (Throwable) p2;
                return error7.invokeSuspend(Unit.INSTANCE);
            case 7:
                ErrorLoggingSuspendLambda error8 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 7);
                error8.throwable = (Throwable) p2;
                return error8.invokeSuspend(Unit.INSTANCE);
            case 8:
                ErrorLoggingSuspendLambda error9 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 8);
                error9.throwable = (Throwable) p2;
                return error9.invokeSuspend(Unit.INSTANCE);
            case 9:
                ErrorLoggingSuspendLambda error10 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 9);
                error10.throwable = (Throwable) p2;
                return error10.invokeSuspend(Unit.INSTANCE);
            case 10:
                ErrorLoggingSuspendLambda error11 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 10);
                error11.throwable = (Throwable) p2;
                return error11.invokeSuspend(Unit.INSTANCE);
            case 11:
                ErrorLoggingSuspendLambda error12 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 11);
                error12.throwable = (Throwable) p2;
                return error12.invokeSuspend(Unit.INSTANCE);
            case 12:
                ErrorLoggingSuspendLambda error13 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 12);
                error13.throwable = (Throwable) p2;
                return error13.invokeSuspend(Unit.INSTANCE);
            case 13:
                ErrorLoggingSuspendLambda error14 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 13);
                error14.throwable = (Throwable) p2;
                return error14.invokeSuspend(Unit.INSTANCE);
            case 14:
                ErrorLoggingSuspendLambda error15 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 14);
                error15.throwable = (Throwable) p2;
                return error15.invokeSuspend(Unit.INSTANCE);
            case 15:
                ErrorLoggingSuspendLambda error16 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 15);
                error16.throwable = (Throwable) p2;
                return error16.invokeSuspend(Unit.INSTANCE);
            case 16:
                ErrorLoggingSuspendLambda error17 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 16);
                error17.throwable = (Throwable) p2;
                return error17.invokeSuspend(Unit.INSTANCE);
            case 17:
                ErrorLoggingSuspendLambda error18 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 17);
                error18.throwable = (Throwable) p2;
                return error18.invokeSuspend(Unit.INSTANCE);
            case 18:
                ErrorLoggingSuspendLambda error19 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 18);
                error19.throwable = (Throwable) p2;
                return error19.invokeSuspend(Unit.INSTANCE);
            case 19:
                ErrorLoggingSuspendLambda error20 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 19);
                error20.throwable = (Throwable) p2;
                return error20.invokeSuspend(Unit.INSTANCE);
            case 20:
                ErrorLoggingSuspendLambda error21 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 20);
                error21.throwable = (Throwable) p2;
                return error21.invokeSuspend(Unit.INSTANCE);
            case 21:
                ErrorLoggingSuspendLambda error22 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 21);
                error22.throwable = (Throwable) p2;
                return error22.invokeSuspend(Unit.INSTANCE);
            case 22:
                ErrorLoggingSuspendLambda error23 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 22);
                error23.throwable = (Throwable) p2;
                return error23.invokeSuspend(Unit.INSTANCE);
            case 23:
                ErrorLoggingSuspendLambda error24 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 23);
                error24.throwable = (Throwable) p2;
                return error24.invokeSuspend(Unit.INSTANCE);
            case 24:
                ErrorLoggingSuspendLambda error25 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 24);
                error25.throwable = (Throwable) p2;
                return error25.invokeSuspend(Unit.INSTANCE);
            case 25:
                ErrorLoggingSuspendLambda error26 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 25);
                error26.throwable = (Throwable) p2;
                return error26.invokeSuspend(Unit.INSTANCE);
            case 26:
                ErrorLoggingSuspendLambda error27 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 26);
                error27.throwable = (Throwable) p2;
                return error27.invokeSuspend(Unit.INSTANCE);
            case 27:
                ErrorLoggingSuspendLambda error28 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 27);
                error28.throwable = (Throwable) p2;
                return error28.invokeSuspend(Unit.INSTANCE);
            case 28:
                ErrorLoggingSuspendLambda error29 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 28);
                error29.throwable = (Throwable) p2;
                return error29.invokeSuspend(Unit.INSTANCE);
            default:
                // The default copy always gets 29, so any unlisted variant ends in the default
                // branch of invokeSuspend too. Example: variant 40 builds a copy with 29, which
                // misses cases 0 to 28 there and runs the versionCheck handler.
                ErrorLoggingSuspendLambda error30 = new ErrorLoggingSuspendLambda(3, (Continuation) p3, (byte) 29);
                error30.throwable = (Throwable) p2;
                return error30.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // unnamed.SuspendLambdaBase
    public final Object invokeSuspend(Object result) {
        // result is whatever invoke hands over, which is Unit.INSTANCE on that path. Switching on
        // the same byte as invoke keeps the two methods aligned: case n here handles what case n
        // there set up.
        switch (this.variant) {
            case 0:
                Throwable th = this.throwable;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Generic handler shared by variants 0, 1, 2, 4, 5, 12, 15 to 18, 20 and 24 to 28:
                // result, the throwable and 0 go straight to CommonUtils.logFailure, with no
                // throwIfError call in front.
                CommonUtils.logFailure(result, th, 0);
                return Unit.INSTANCE;
            case 1:
                Throwable th2 = this.throwable;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th2, 0);
                return Unit.INSTANCE;
            case 2:
                Throwable th3 = this.throwable;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th3, 0);
                return Unit.INSTANCE;
            case 3:
                Throwable th4 = this.throwable;
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // In the fourteen custom branches throwIfError runs before any logging, so if it
                // throws, the exception leaves invokeSuspend and nothing below it runs.
                ResultUtils.throwIfError(result);
                ArrayList targets4 = LogTags.targets;
                // The message is read twice, once for the log and once for the toast; if it is
                // null, the log text ends in the word null.
                Logger3.logMessage("ExamPaperLauncher", "Failed to fetch paper detail: " + th4.getMessage());
                // The only branch that shows UI; ToastHelper gets 0 and the raw message, so the
                // user sees the exception's own text.
                ToastHelper.showToast(0, th4.getMessage());
                return Unit.INSTANCE;
            case 4:
                Throwable th5 = this.throwable;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th5, 0);
                return Unit.INSTANCE;
            case 5:
                Throwable th6 = this.throwable;
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th6, 0);
                return Unit.INSTANCE;
            case 6:
                Throwable th7 = this.throwable;
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // As in variant 3, throwIfError comes first; if it throws, this Throwable is never
                // logged.
                ResultUtils.throwIfError(result);
                ArrayList targets7 = LogTags.targets;
                // logThrowable gets the Throwable object itself, while the logMessage branches get
                // text built from it; variants 6, 10, 11, 13, 19 and 23 use this form.
                Logger3.logThrowable("StudentFragment5Message", th7);
                return Unit.INSTANCE;
            case 7:
                Throwable th8 = this.throwable;
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets8 = LogTags.targets;
                // Concatenation uses the Throwable's toString, class name then message, e.g. an
                // IOException with message timeout logs "getUserInfo: java.io.IOException:
                // timeout"; a null throwable logs "getUserInfo: null".
                Logger3.logMessage("ParentFragment1", "getUserInfo: " + th8);
                return Unit.INSTANCE;
            case 8:
                Throwable th9 = this.throwable;
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets9 = LogTags.targets;
                // Variants 7, 8 and 9 share the ParentFragment1 name and differ only in their
                // prefix text, so only the prefix tells their lines apart.
                Logger3.logMessage("ParentFragment1", "getDailyAccuracy: " + th9);
                return Unit.INSTANCE;
            case 9:
                Throwable th10 = this.throwable;
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets10 = LogTags.targets;
                // Same toString format as variant 7, with the getPracticeSummary prefix.
                Logger3.logMessage("ParentFragment1", "getPracticeSummary: " + th10);
                return Unit.INSTANCE;
            case 10:
                Throwable th11 = this.throwable;
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets11 = LogTags.targets;
                // Variants 10 and 11 run the same call with the same name, so their log lines
                // cannot be told apart.
                Logger3.logThrowable("StudentFragment1StudyCenter", th11);
                return Unit.INSTANCE;
            case 11:
                Throwable th12 = this.throwable;
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets12 = LogTags.targets;
                Logger3.logThrowable("StudentFragment1StudyCenter", th12);
                return Unit.INSTANCE;
            case 12:
                Throwable th13 = this.throwable;
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Variant 12 goes back to the generic logFailure call between the custom branches
                // 11 and 13.
                CommonUtils.logFailure(result, th13, 0);
                return Unit.INSTANCE;
            case 13:
                Throwable th14 = this.throwable;
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets14 = LogTags.targets;
                // Variants 13 and 14 both use the MainActivity name: 13 logs the Throwable, 14 a
                // prefixed toString line.
                Logger3.logThrowable("MainActivity", th14);
                return Unit.INSTANCE;
            case 14:
                Throwable th15 = this.throwable;
                CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets15 = LogTags.targets;
                // Prefix plus toString, the same format as the ParentFragment1 branches.
                Logger3.logMessage("MainActivity", "syncCurrentUserProfile: " + th15);
                return Unit.INSTANCE;
            case 15:
                Throwable th16 = this.throwable;
                CoroutineSingletons coroutineSingletons16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Variants 15 to 18 form one run of identical logFailure branches.
                CommonUtils.logFailure(result, th16, 0);
                return Unit.INSTANCE;
            case 16:
                Throwable th17 = this.throwable;
                CoroutineSingletons coroutineSingletons17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th17, 0);
                return Unit.INSTANCE;
            case 17:
                Throwable th18 = this.throwable;
                CoroutineSingletons coroutineSingletons18 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th18, 0);
                return Unit.INSTANCE;
            case 18:
                Throwable th19 = this.throwable;
                CoroutineSingletons coroutineSingletons19 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th19, 0);
                return Unit.INSTANCE;
            case 19:
                Throwable th20 = this.throwable;
                CoroutineSingletons coroutineSingletons20 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets20 = LogTags.targets;
                // Same shape as variant 6, under its own name.
                Logger3.logThrowable("NotLogin5MessageFragment", th20);
                return Unit.INSTANCE;
            case 20:
                Throwable th21 = this.throwable;
                CoroutineSingletons coroutineSingletons21 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Variant 20 is generic, between the custom branches 19 and 21.
                CommonUtils.logFailure(result, th21, 0);
                return Unit.INSTANCE;
            case 21:
                Throwable th22 = this.throwable;
                CoroutineSingletons coroutineSingletons22 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets22 = LogTags.targets;
                // LogUtils.w takes the prefix first, the message second and the class-like name
                // last, unlike Logger3, whose name comes first; variants 21, 22 and the default
                // use this form.
                LogUtils.w("getMyChildren failed: ", th22.getMessage(), "ParentChildrenHelper");
                return Unit.INSTANCE;
            case 22:
                Throwable th23 = this.throwable;
                CoroutineSingletons coroutineSingletons23 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets23 = LogTags.targets;
                // Same form as variant 21; only prefix and name differ.
                LogUtils.w("getMyRes failed: ", th23.getMessage(), "PostActivity");
                return Unit.INSTANCE;
            case 23:
                Throwable th24 = this.throwable;
                CoroutineSingletons coroutineSingletons24 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets24 = LogTags.targets;
                // Full Throwable under its own name, like variant 19.
                Logger3.logThrowable("CheckInRankFragment", th24);
                return Unit.INSTANCE;
            case 24:
                Throwable th25 = this.throwable;
                CoroutineSingletons coroutineSingletons25 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Variants 24 to 28 are the last run of identical logFailure branches before
                // default.
                CommonUtils.logFailure(result, th25, 0);
                return Unit.INSTANCE;
            case 25:
                Throwable th26 = this.throwable;
                CoroutineSingletons coroutineSingletons26 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th26, 0);
                return Unit.INSTANCE;
            case 26:
                Throwable th27 = this.throwable;
                CoroutineSingletons coroutineSingletons27 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th27, 0);
                return Unit.INSTANCE;
            case 27:
                Throwable th28 = this.throwable;
                CoroutineSingletons coroutineSingletons28 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th28, 0);
                return Unit.INSTANCE;
            case 28:
                Throwable th29 = this.throwable;
                CoroutineSingletons coroutineSingletons29 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(result, th29, 0);
                return Unit.INSTANCE;
            default:
                Throwable th30 = this.throwable;
                CoroutineSingletons coroutineSingletons30 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                ArrayList targets30 = LogTags.targets;
                // Runs for variant 29, which every default copy from invoke carries, and for any
                // other unlisted byte on an instance built directly.
                LogUtils.w("versionCheck failed: ", th30.getMessage(), "UpgradeManager");
                return Unit.INSTANCE;
        }
    }
}
