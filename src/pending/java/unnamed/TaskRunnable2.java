/*
 * A single Runnable that performs one of many unrelated deferred jobs, picked by kind and applied
 * to target. Each kind casts target to one specific type, so the constructor pair must match or
 * run throws ClassCastException. Kinds 3, 6 and 17 post themselves again to form frame or timer
 * loops. Kind 2 blocks on a reference queue until its thread is interrupted. Any kind above 25 falls to
 * the default case, which treats target as a directory path to prune.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renvenia.base_library.widget.textview.TypeWriterTextView;
import com.renvenia.tac.model.bean.exam.ExamData;
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meizu.cloud.pushinternal.DebugLogger;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {
    public final byte kind;
    public final Object target;

    public TaskRunnable2(Object object, byte b) {
        this.kind = b;
        this.target = object;
    }

    @Override
    public final void run() {
        // i is used only as the loop index of the default case.
        int i = 0;
        switch (this.kind) {
            case 0:
                PagerFragmentAdapter pagerFragmentAdapter = (PagerFragmentAdapter) this.target;
                // Ends the grace period before gcFragments runs.
                pagerFragmentAdapter.mIsInGracePeriod = false;
                pagerFragmentAdapter.gcFragments();
                return;
            case 1:
                // Thread priority 10 is the platform background priority; it applies to whichever
                // thread runs this task, before the wrapped runnable runs on it.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 2:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
                // remove() blocks until a tracked reference is enqueued, then passes it to
                // release. An InterruptedException re-sets the thread's interrupt flag, and the
                // task returns.
                while (true) {
                    try {
                        multiRoleHolder.release((TrackedReference) ((ReferenceQueue) multiRoleHolder.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 3:
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                PopupListView targetView = autoScroller.targetView;
                ScrollAnimationState scrollState = autoScroller.scrollState;
                if (autoScroller.animating) {
                    // Starting a fresh ramp sets startTime and deltaTime to now. A stopTime of -1
                    // marks the scroll as not stopping, and stopValue is set to 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.startTime = currentAnimationTimeMillis;
                        scrollState.stopTime = -1L;
                        scrollState.deltaTime = currentAnimationTimeMillis;
                        scrollState.stopValue = 0.5f;
                    }
                    // Scrolling ends when a stop was requested (stopTime > 0) and the ramp-down
                    // time has passed since it, or when shouldAnimate says no; animating is then
                    // cleared and no further frame is posted.
                    if (!(scrollState.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollState.rampDownDuration + scrollState.stopTime) && autoScroller.shouldAnimate()) {
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL. Sending it once makes the
                            // view drop any touch gesture in progress before the list starts
                            // scrolling under it.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        long lastTime = scrollState.deltaTime;
                        // A deltaTime of 0 means the ramp was never started, so no time delta
                        // exists and the run fails with a RuntimeException.
                        if (lastTime != 0) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scrollState.getValueAt(now);
                            long elapsed = now - lastTime;
                            scrollState.deltaTime = now;
                            // The factor 4v - 4v² is 0 at v=0 and v=1 and peaks at 1 when v=0.5.
                            // For example, v=0.25 gives 0.75, so 16 ms at a targetVelocityY of 2
                            // scrolls int(16 × 0.75 × 2) = 24 px.
                            float factor = value * 4.0f + ((-4.0f) * value * value);
                            autoScroller.targetList.scrollListBy((int) (((float) elapsed) * factor * scrollState.targetVelocityY));
                            WeakHashMap propertyAnimators = ViewCompatTags.propertyAnimators;
                            // Reposting on the next animation frame keeps the loop going until the
                            // stop condition above clears animating.
                            targetView.postOnAnimation(this);
                            return;
                        }
                        InsetHeightListener.throwRuntime("Cannot compute scroll delta before calling start()");
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            case 4:
                SheetOffsetUpdater sheetOffsetUpdater = (SheetOffsetUpdater) this.target;
                // Clearing posted lets a later update post this runnable again.
                sheetOffsetUpdater.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetOffsetUpdater.behavior;
                DragHelper dragHelper = bottomSheetBehavior.viewDragHelper;
                // While the drag helper is still settling, continueSettlingToState drives the
                // sheet onward. Once settling is done and the behavior is still in state 2
                // (settling), it commits targetState.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    sheetOffsetUpdater.continueSettlingToState(sheetOffsetUpdater.targetState);
                    return;
                }
                if (bottomSheetBehavior.state == 2) {
                    bottomSheetBehavior.setStateInternal(sheetOffsetUpdater.targetState);
                    return;
                }
                return;
            case 5:
                androidx.fragment.app.DialogFragment dialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                // Forwards the dialog dismissal to the stored listener, passing the fragment's
                // dialog.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 6:
                DoExamImplComboActivity doExamImplComboActivity = (DoExamImplComboActivity) this.target;
                // The exam clock ticks only after startTime is set and while not paused. Each tick
                // stores the elapsed time, for example 10000 when started 10 s ago, refreshes the
                // view and reposts itself 1000 ms later. A paused tick does not repost, so the
                // loop must be posted again to resume.
                if (doExamImplComboActivity.startTime > 0 && !doExamImplComboActivity.paused) {
                    long currentTimeMillis = System.currentTimeMillis() - doExamImplComboActivity.startTime;
                    ExamData examData = doExamImplComboActivity.examData;
                    if (examData != null) {
                        examData.setTimeSpent(currentTimeMillis);
                    }
                    doExamImplComboActivity.updateTimeView();
                    doExamImplComboActivity.handler.postDelayed(this, 1000);
                    return;
                }
                return;
            case 7:
                PopupListView popupListView = (PopupListView) this.target;
                // Drops the pending hover runnable reference, then refreshes the drawable state.
                popupListView.resolveHoverRunnable = null;
                popupListView.drawableStateChanged();
                return;
            case 8:
                FastScrollerDecoration fastScrollerDecoration = (FastScrollerDecoration) this.target;
                ValueAnimator valueAnimator = fastScrollerDecoration.showHideAnimator;
                byte b = fastScrollerDecoration.animationState;
                // State 1 cancels the running animator first, state 2 goes straight to hiding, and
                // any other state leaves the scroller alone.
                if (b != 1) {
                    if (b != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                fastScrollerDecoration.animationState = (byte) 3;
                // Hiding restarts the animator from its current value down to 0 over 500 ms, for
                // example 1.0 to 0, so a partly shown scroller fades from where it is.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 9:
                ((androidx.fragment.app.f) this.target).d();
                return;
            case 10:
                ((androidx.fragment.app.u) this.target).x(true);
                return;
            case 11:
                Object lock = ((ObservableValue) this.target).dataLock;
                Object pendingValue;
                // The pending value is taken and reset to NOT_SET under dataLock, so a later post
                // starts a fresh pending slot. setValue is then called outside the lock.
                synchronized (lock) {
                    pendingValue = ((ObservableValue) this.target).pendingData;
                    ((ObservableValue) this.target).pendingData = ObservableValue.NOT_SET;
                }
                ((ObservableValue) this.target).setValue(pendingValue);
                return;
            case 12:
                QueuedTask queuedTask = (QueuedTask) this.target;
                // The task passes itself to its own handler's dispatch.
                queuedTask.handler.dispatch(queuedTask);
                return;
            case 13:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is shown only when a request is pending, and the flag is cleared
                // afterwards, so repeated runs do nothing.
                if (searchAutoComplete.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.mHasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            case 14:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 15:
                ((Toolbar) this.target).v();
                return;
            case 16:
                ToolbarDecorWrapper toolbarDecorWrapper = (ToolbarDecorWrapper) this.target;
                Window.Callback callback = toolbarDecorWrapper.windowCallback;
                // Item-change dispatch is paused while the menu is cleared and refilled, so
                // listeners see one change at the end. Dispatch resumes on both normal and
                // throwing exits.
                Menu m = toolbarDecorWrapper.ensureMenu();
                PanelMenu panelMenu = m instanceof PanelMenu ? (PanelMenu) m : null;
                if (panelMenu != null) {
                    panelMenu.stopDispatchingItemsChanged();
                }
                try {
                    m.clear();
                    // If the callback declines to create or prepare the panel, the menu is left
                    // empty rather than half built.
                    if (!callback.onCreatePanelMenu(0, m) || !callback.onPreparePanel(0, null, m)) {
                        m.clear();
                    }
                } catch (Throwable th) {
                    if (panelMenu != null) {
                        panelMenu.startDispatchingItemsChanged();
                    }
                    throw th;
                }
                if (panelMenu != null) {
                    panelMenu.startDispatchingItemsChanged();
                }
                return;
            case 17:
                TypeWriterTextView typeWriterTextView = (TypeWriterTextView) this.target;
                // Shows the first charIndex characters, then advances. For "abc" starting at 0,
                // successive runs show "", "a", "ab" and "abc"; after "abc", charIndex is 4, which
                // exceeds the length of 3, so no more posts follow.
                typeWriterTextView.setText(typeWriterTextView.text.subSequence(0, typeWriterTextView.charIndex++));
                if (typeWriterTextView.charIndex <= typeWriterTextView.text.length()) {
                    typeWriterTextView.handler.postDelayed(this, typeWriterTextView.delay);
                    return;
                }
                return;
            case 18:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 19:
                PagerView pagerView = (PagerView) this.target;
                // The pager is set to scroll state 0 before populate runs.
                pagerView.setScrollState(0);
                pagerView.populate();
                return;
            case 20:
                DebugLogger.d("AdNotification", "ad priority valid time out");
                ((ResponseWrapper) this.target).onPriorityExpired();
                return;
            case 21:
                TrackerConfig trackerConfig = (TrackerConfig) this.target;
                // compareAndSet lets only the first run call start(), even if the task is posted
                // several times or from several threads.
                if (trackerConfig.started.compareAndSet(false, true)) {
                    trackerConfig.start();
                    return;
                }
                return;
            case 22:
                Context context = (Context) this.target;
                // Each of the three info groups is added under its short key only when non-empty.
                // If only device info was collected, the body is {"di":{...}}.
                HashMap params = new HashMap();
                AppSessionManager appSessionManager = new AppSessionManager();
                appSessionManager.context = context;
                DeviceInfoCollector collector = new DeviceInfoCollector(appSessionManager);
                HashMap deviceInfo = collector.deviceInfo;
                HashMap appInfo = collector.appInfo;
                HashMap locationInfo = collector.locationInfo;
                if (deviceInfo.size() > 0) {
                    params.put("di", deviceInfo);
                }
                if (appInfo.size() > 0) {
                    params.put("ai", appInfo);
                }
                if (locationInfo.size() > 0) {
                    params.put("li", locationInfo);
                }
                Context appContext = (Context) this.target;
                // lazily create the shared instance (double-checked locking)
                if (TacAccountManager.instance == null) {
                    synchronized (TacAccountManager.lock) {
                        if (TacAccountManager.instance == null) {
                            TacAccountManager.instance = new TacAccountManager(appContext);
                        }
                    }
                }
                String body = new JSONObject(params).toString();
                HashMap headers = new HashMap(2);
                byte[] sKeyBytes = (byte[]) StudyWeekBinding.getInstance().sKey;
                // At most one key header is sent. X-S-Key wins when sKey has bytes; X-A-Key is
                // used only when sKey is null or empty and aKey has bytes. With neither, no key
                // header is sent. The bytes are turned into text with the platform default
                // charset.
                if (sKeyBytes == null || sKeyBytes.length <= 0) {
                    byte[] aKeyBytes = (byte[]) StudyWeekBinding.getInstance().aKey;
                    if (aKeyBytes != null && aKeyBytes.length > 0) {
                        String aKey = new String((byte[]) StudyWeekBinding.getInstance().aKey);
                        DebugLogger.d("b", "attach x_a_key");
                        headers.put("X-A-Key", aKey);
                    }
                } else {
                    String sKey = new String(sKeyBytes);
                    DebugLogger.d("b", "attach x_s_key");
                    headers.put("X-S-Key", sKey);
                }
                try {
                    // Any failure while posting is printed and swallowed, and the task still
                    // returns normally.
                    TacAccountManager.postEncrypted(body, headers);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 23:
                com.tencent.bugly.proguard.ag.c((List) this.target);
                return;
            case 24:
                com.tencent.bugly.proguard.au.a((com.tencent.bugly.proguard.au) this.target);
                return;
            case 25:
                ((DeferredTask) this.target).execute();
                return;
            default:
                String dirPath = (String) this.target;
                // The cutoff is now minus 86400000 ms (24 hours), passed to ExpiredFileFilter as
                // decimal text.
                long cutoffMillis = System.currentTimeMillis() - 86400000;
                String cutoff = String.valueOf(cutoffMillis);
                File file = new File(dirPath);
                File[] files = new File[0];
                // If the path is not a directory, files stays empty and nothing is deleted.
                if (file.isDirectory()) {
                    files = file.listFiles(new ExpiredFileFilter(cutoff));
                }
                int length = files.length;
                while (i < length) {
                    File expired = files[i];
                    // Each accepted entry is removed with AppUtils3.deleteDirectory and logged by
                    // name.
                    AppUtils3.deleteDirectory(expired.getPath());
                    DebugLogger.i("AbstractPushNotification", "Delete file directory " + expired.getName() + "\n");
                    i++;
                }
                return;
        }
    }
}
