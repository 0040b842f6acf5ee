package unnamed;

import com.renvenia.tac.MainActivity;

/**
 * Holds the running main screen, so that push code (ScheduledTask kind 6) can open its message
 * tab. It is kept in PushState.activityHolder.
 */
public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
