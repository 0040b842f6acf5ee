/*
 * Switches a FrameLayout between empty, error, loading and content children. The constructor adds
 * the three state pages, each wrapped in a NestedScrollView, ahead of any children declared in
 * XML. The static show methods first make sure the state machine has entered its state, then
 * dispatch a page event to the machine, which holds this layout. setState shows exactly one child
 * by index and stops the page view that was running before starting the new one. onFinishInflate
 * hides every child but the last, makes a tap on the error page show loading and call the retry
 * listener, and enters the machine's current state.
 */
package com.renvenia.base_library.widget.loadinglayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.renvenia.tac.R;

import java.util.ArrayList;

import unnamed.ContentPageEvent;
import unnamed.EmptyPageEvent;
import unnamed.ErrorPageEvent;
import unnamed.LayoutState;
import unnamed.LayoutStates;
import unnamed.LoadingLayoutPage;
import unnamed.LoadingPageEvent;
import unnamed.LogTags;
import unnamed.Logger2;
import unnamed.Logger3;
import unnamed.PageState;
import unnamed.StyleableIds;
import unnamed.LoadingStateMachine;

public final class LoadingLayout extends FrameLayout {
    /**
     * Built with this layout as its argument; its currentState is entered by initState and
     * onFinishInflate.
     */
    public final LoadingStateMachine stateMachine;
    /**
     * Set once the state machine's state has been entered, so initState does not enter it again.
     */
    public boolean inflated;
    /**
     * The page that was last started; null while content is shown or after detaching.
     */
    public LoadingLayoutPage currentPage;
    public ObjectAnimator animator;
    public OnClickListener retryClickListener;

    public LoadingLayout(Context context) {
        this(context,null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateMachine = new LoadingStateMachine(this);
        // Attribute indexes 0, 1 and 2 name the empty, error and loading layouts, and the library
        // defaults are used when an attribute is missing.
        TypedArray array = context.obtainStyledAttributes(attrs,StyleableIds.attrsTriple);
        try {
            int empty = array.getResourceId(0,R.layout.lib_loading_view_empty);
            int error = array.getResourceId(1,R.layout.lib_loading_view_error);
            int loading = array.getResourceId(2,R.layout.lib_loading_view_loading);
            LayoutInflater from = LayoutInflater.from(context);
            // Inflating with the parent but without attaching gives the page FrameLayout params
            // without adding it here; wrapInScrollView then adds it to the scroll view.
            View inflate = from.inflate(empty,this,false);
            inflate.getClass();
            // The add order fixes indexes 0, 1 and 2, which setState, getPageAt and
            // onFinishInflate depend on.
            addView(wrapInScrollView(inflate));
            View inflate2 = from.inflate(error,this,false);
            inflate2.getClass();
            addView(wrapInScrollView(inflate2));
            View inflate3 = from.inflate(loading,this,false);
            inflate3.getClass();
            addView(wrapInScrollView(inflate3));
        }finally {
            // Recycled in finally so the TypedArray is released even if an inflation throws.
            array.recycle();
        }

    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * LoadingLayoutPage found, or null when there is none.
     */
    public static final LoadingLayoutPage findStatePage(View view) {
        if (view instanceof LoadingLayoutPage) {
            return (LoadingLayoutPage) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                childAt.getClass();
                LoadingLayoutPage findStatePage = findStatePage(childAt);
                if (findStatePage != null) {
                    return findStatePage;
                }
            }
            return null;
        }
        return null;
    }

    public static final void showContent(LoadingLayout loadingLayout) {
        loadingLayout.initState();
        // Unlike the other show methods, this one dispatches no tip text.
        loadingLayout.stateMachine.dispatch(new ContentPageEvent());
    }

    public static final void showEmpty(LoadingLayout loadingLayout) {
        loadingLayout.getClass();
        loadingLayout.initState();
        loadingLayout.stateMachine.dispatch(new EmptyPageEvent(""));
    }

    public static final void showError(LoadingLayout loadingLayout) {
        loadingLayout.getClass();
        loadingLayout.initState();
        loadingLayout.stateMachine.dispatch(new ErrorPageEvent(""));
    }

    public static final void showLoading(LoadingLayout loadingLayout) {
        loadingLayout.getClass();
        loadingLayout.initState();
        loadingLayout.stateMachine.dispatch(new LoadingPageEvent(""));
    }

    public final void setState(PageState state) {
        state.getClass();
        // Any running animator is cancelled before the switch so it cannot keep changing a view
        // after another child is shown.
        ObjectAnimator objectAnimator = animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        animator = null;
        // Children: 0 empty, 1 error, 2 loading, 3 content.
        int viewIndex;
        // Ordinal 0 shows child 2, 1 shows child 3, 2 shows child 0, and 3 shows child 1. For
        // example, ordinal 3 gives viewIndex 1, so child 1 becomes VISIBLE (0) and children 0, 2
        // and 3 become GONE (8).
        switch (state.ordinal()) {
            case 0:
                viewIndex = 2;
                break;
            case 1:
                viewIndex = 3;
                break;
            case 2:
                viewIndex = 0;
                break;
            case 3:
                viewIndex = 1;
                break;
            default:
                Logger2.noWhenBranchMatched();
                return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i = i + 1) {
            getChildAt(i).setVisibility(i == viewIndex ? 0 : 8);
        }
        // For every state other than content, the content child's alpha is reset to 1, so it is
        // opaque the next time it is shown.
        if (state != PageState.CONTENT) {
            View childAt = getChildAt(3);
            if (childAt != null) {
                childAt.setAlpha(1.0f);
            }
        }
        LoadingLayoutPage page = null;
        // The content state (ordinal 1) leaves page null, so the running page is stopped and
        // currentPage becomes null.
        switch (state.ordinal()) {
            case 0:
                page = getPageAt(2);
                break;
            case 1:
                break;
            case 2:
                page = getPageAt(0);
                break;
            case 3:
                page = getPageAt(1);
                break;
            default:
                Logger2.noWhenBranchMatched();
                return;
        }
        LoadingLayoutPage previous = currentPage;
        // A new page stops the old one before starting; the same page is started again without a
        // stop, and two nulls do nothing.
        if (previous != page) {
            if (previous != null) {
                previous.stop();
            }
            currentPage = page;
            if (page != null) {
                page.start();
                return;
            }
        } else if (page != null) {
            page.start();
        }
    }

    /**
     * Null or empty text is ignored, and nothing happens while no page is running, as when content
     * is shown.
     */
    public final void setTip(String str) {
        if (!TextUtils.isEmpty(str)) {
            LoadingLayoutPage page = currentPage;
            if (page != null) {
                page.setTip(str);
            }
        }
    }

    /**
     * Layouts built in code never get onFinishInflate, so the first show call enters the initial
     * state here before dispatching. The state is entered only if the machine is still INITIAL.
     */
    public final void initState() {
        if (!inflated) {
            inflated = true;
            LoadingStateMachine userViewModelOwner = stateMachine;
            LayoutState state = (LayoutState) userViewModelOwner.currentState;
            if (state == LayoutStates.INITIAL) {
                state.enter(userViewModelOwner);
            }
        }
    }

    public final LoadingLayoutPage getPageAt(int i) {
        View childAt = getChildAt(i);
        // A NestedScrollView with a child is unwrapped to its first child; any other child, such
        // as an unwrapped content view, is searched as it is. An index with no child yields null.
        View content = childAt == null ? null : childAt instanceof NestedScrollView && ((ViewGroup) childAt).getChildCount() != 0 ? ((NestedScrollView) childAt).getChildAt(0) : childAt;
        if (content == null) {
            return null;
        }
        LoadingLayoutPage findStatePage = findStatePage(content);
        if (findStatePage == null) {
            ArrayList arrayList = LogTags.tags;
            // Logs a warning and returns null when no page is found, so callers then skip start
            // and stop.
            Logger3.warn("LoadingLayout", "state page at index=" + i + " does not implement LoadingLayoutPage");
        }
        return findStatePage;
    }

    public final NestedScrollView wrapInScrollView(View view) {
        NestedScrollView nestedScrollView = new NestedScrollView(getContext());
        nestedScrollView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        // fillViewport stretches a short page to the full height, while the page keeps full width
        // and wraps its own height.
        nestedScrollView.setFillViewport(true);
        nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        nestedScrollView.addView(view, new FrameLayout.LayoutParams(-1,-2));
        return nestedScrollView;
    }

    @Override
    public final void onDetachedFromWindow() {
        ObjectAnimator objectAnimator = animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        animator = null;
        LoadingLayoutPage page = currentPage;
        if (page != null) {
            page.stop();
        }
        // Clearing currentPage means the next setState after reattaching sees a change and starts
        // the page again.
        currentPage = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // All but the last child are hidden. With three state pages and one XML content child, 4 -
        // 1 = 3 hides children 0 to 2, and content stays visible.
        int i = getChildCount() - 1;
        for (int i2 = 0; i2 < i; i2++) {
            getChildAt(i2).setVisibility(8);
            // Index 1 is the wrapped error page; its unwrapped view gets the tap listener.
            if (i2 == 1) {
                View childAt = getChildAt(i2);
                View content = childAt == null ? null : childAt instanceof NestedScrollView && ((ViewGroup) childAt).getChildCount() != 0 ? ((NestedScrollView) childAt).getChildAt(0) : childAt;
                if (content != null) {
                    // A tap on the error page shows the loading page and runs the retry listener.
                    content.setOnClickListener(v -> {
                        // The loading state is dispatched before the listener runs, so the loading
                        // page is already up when the retry work starts.
                        showLoading(this);
                        if (retryClickListener != null) {
                            retryClickListener.onClick(v);
                        }
                    });
                }
            }
        }
        // Marking inflated first stops a later initState from entering again. Here the current
        // state is entered whatever it is, without the INITIAL check.
        inflated = true;
        LoadingStateMachine userViewModelOwner = stateMachine;
        ((LayoutState) userViewModelOwner.currentState).enter(userViewModelOwner);
    }

    public final void setOnRetryClickListener(OnClickListener onClickListener) {
        retryClickListener = onClickListener;
    }
}
