/*
 * Handler callback that keeps at most one toast on screen. Any message first cancels the toast
 * stored in ToastHelper. A message with what == 2 that carries non-empty text then builds a new
 * toast with a custom layout, stores it back in ToastHelper and shows it. Every message is
 * reported as handled.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.tac.R;

public final class ToastMessageHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        message.getClass();
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            // Cancelling comes first, so even messages other than 2 clear the current toast.
            toast.cancel();
        }
        if (message.what == 2) {
            Object obj = message.obj;
            TextFlagHolder message2 = obj instanceof TextFlagHolder ? (TextFlagHolder) obj : null;
            Context context = ToastHelper.appContext;
            // With no app context, holder or text nothing is shown, but the old toast has already
            // been cancelled.
            if (context == null) {
                return true;
            }
            if (message2 == null) {
                return true;
            }
            if (message2.text == null || message2.text.length() == 0) {
                return true;
            }
            String content = message2.text;
            // The enabled flag picks the long duration (1) over the short one (0).
            Toast toast2 = Toast.makeText(context, content, message2.enabled ? 1 : 0);
            Object systemService = context.getSystemService("layout_inflater");
            LayoutInflater layoutInflater = systemService instanceof LayoutInflater ? (LayoutInflater) systemService : null;
            // If no inflater is available, the default toast view is kept.
            if (layoutInflater != null) {
                View inflate = layoutInflater.inflate(R.layout.lib_layout_toast, (ViewGroup) null);
                ((ImageView) inflate.findViewById(R.id.iv_toast_icon)).setImageResource(R.mipmap.app_icon_round);
                ((TextView) inflate.findViewById(R.id.tv_content_default)).setText(content);
                toast2.setView(inflate);
            }
            toast2.getClass();
            // Stored before show so that the next message can cancel it.
            ToastHelper.toast = toast2;
            toast2.show();
        }
        return true;
    }
}
