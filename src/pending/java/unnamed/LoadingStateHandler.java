/*
 * The loading state of a layout state machine. render switches the LoadingLayout to LOADING, shows
 * the owner's tip and fires a pending retry once. transition maps each show event to the matching
 * singleton handler and LoadingEvents.NONE to null. An unrecognized event goes to
 * failUnexpectedCase, and null is returned if that call returns. reset does nothing for this
 * state.
 */
package unnamed;

import android.view.View;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;

public final class LoadingStateHandler implements LayoutState {
    public static final LoadingStateHandler INSTANCE = new LoadingStateHandler();
    public static final LoadingStatus LOADING_STATE = LoadingStatus.LOADING;

    @Override
    public final void reset(UserViewModelOwner owner) {
    }

    @Override
    public final void render(UserViewModelOwner owner) {
        LoadingLayout layout = (LoadingLayout) owner.layout;
        layout.setState(LoadingStateHandler.LOADING_STATE);
        layout.setTip((String) owner.tip);
        boolean aBoolean = owner.pendingRetry;
        // The flag is cleared before the retry listener runs, so each pending retry fires at most
        // once even if the listener renders again.
        owner.pendingRetry = false;
        if (aBoolean) {
            View.OnClickListener retryListener = layout.retryListener;
            if (retryListener != null) {
                retryListener.onClick(layout);
            }
        }
    }

    @Override
    public final LayoutState transition(LoadingEvent event, UserViewModelOwner owner) {
        LayoutState next;

        next = null;
        if (event instanceof ShowLoadingEvent) {
            next = LoadingStateHandler.INSTANCE;
        } else if (event instanceof ShowContentEvent) {
            next = ContentStateHandler.INSTANCE;
        } else if (event instanceof ShowEmptyEvent) {
            next = EmptyStateHandler.INSTANCE;
        } else if (event instanceof ShowErrorEvent) {
            next = ErrorStateHandler.INSTANCE;
        } else if (event.equals(LoadingEvents.NONE)) {
            next = null;
        } else {
            Logger2.failUnexpectedCase();
        }
        return next;
    }
}
