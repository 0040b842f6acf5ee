/*
 * Wraps an editor's InputConnection so that content committed by a keyboard, given as an
 * InputContentInfo, goes first to the owning view's receive-content handling. commitContent builds
 * a ClipData from the content's description and URI, adds the link URI and extras, and hands it to
 * ViewCompatTags.performReceiveContent on the owner taken from editorCallback. Only when some of
 * the content comes back unconsumed does the call fall through to the wrapped connection.
 */
package unnamed;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final MultiDispatchCallback editorCallback;

    public ContentInputConnection(InputConnection inputConnection, MultiDispatchCallback multiDispatchCallback) {
        // Passing false makes the wrapper not mutable, so the wrapped target is fixed at
        // construction.
        super(inputConnection, false);
        this.editorCallback = multiDispatchCallback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentInfoCompat contentHolder;
        Bundle bundle2;
        ContentInfoCompat.Builder builder;
        if (inputContentInfo == null) {
            contentHolder = null;
        } else {
            // The compat wrapper; the InputContentInfo is later read back through unwrap.
            contentHolder = InputContentInfoCompat.wrap(inputContentInfo);
        }
        View inputReceiver = (View) this.editorCallback.owner;
        // Flag 1 asks for a read permission grant on the content URI.
        if ((i & 1) != 0) {
            try {
                contentHolder.requestPermission();
            } catch (Exception unused) {
                // If the permission request throws, the view is skipped and the wrapped connection
                // receives the original, unchanged arguments.
                return super.commitContent(inputContentInfo, i, bundle);
            }
            InputContentInfo inputContentInfo2 = (InputContentInfo) contentHolder.unwrap();
            if (bundle == null) {
                bundle2 = new Bundle();
            } else {
                // Copying keeps the added INPUT_CONTENT_INFO entry out of the caller's own Bundle.
                bundle2 = new Bundle(bundle);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
        } else {
            bundle2 = bundle;
        }
        InputContentInfo inputContentInfo3 = (InputContentInfo) contentHolder.unwrap();
        ClipData clipData = new ClipData(inputContentInfo3.getDescription(), new ClipData.Item(inputContentInfo3.getContentUri()));
        // The clip with source value 2 (input method); the compat builder uses the platform
        // builder on API 31 and later, while older releases fill its fields one by one.
        builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContentInfo3.getLinkUri());
        builder.setExtras(bundle2);
        // A null result means the view consumed everything, so the commit reports success without
        // reaching the wrapped connection.
        if (ViewCompatTags.performReceiveContent(inputReceiver, builder.build()) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
