// Opens a link the main screen was handed (DispatchRunnable kind 1): the app's own screens that
// take such links (/app/post, /app/user) receive it as a VIEW intent, then the follow-up runs.
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.renvenia.tac.MainActivity;

import kotlin.jvm.functions.Function0;

public final class UriActions {
    private UriActions() {
    }

    public static void handleUri(MainActivity activity, Uri uri, Function0 onHandled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        if (onHandled != null) {
            onHandled.invoke();
        }
    }
}
