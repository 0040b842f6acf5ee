/*
 * Holds three untyped slots and one flag, whose meaning depends on the constructor used: a Glide
 * registry supplier, an edit handle on a LottieFileCache entry, a network-state holder, an object
 * paired with a list, or an image-viewer overlay provider. Each method casts the slots to the
 * types one constructor stored, so it must be called only on an instance from that constructor.
 * release is a re-entry guard in get and the edit-button switch in createView.
 */
package unnamed;

import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.GlideSuppliers;
import com.renvenia.tac.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class OverlayHolder implements GlideSuppliers.GlideSupplier, ViewProvider {

    public final Object payload, state, holder;
    public boolean release;

    public OverlayHolder(Glide glide, ArrayList registry, Checks2 alternatives) {
        payload = glide;
        state = registry;
        holder = alternatives;
    }

    public OverlayHolder(LottieFileCache cache, LottieFileCache.Entry entry) {
        holder = cache;
        payload = entry;
        // Published entries get no flags array; otherwise the array has one slot when
        // cache.hasValue is true and none when it is false.
        state = entry.published ? null : new boolean[cache.hasValue ? 1 : 0];
    }

    /**
     * The NetworkStateCallback is given this instance, so it can reach the two slots set below.
     */
    public OverlayHolder(GlideSuppliers.GlideSupplier requestCoordinator, ListenerDispatcher selfFirstLoader) {
        holder = new NetworkStateCallback(this);
        state = requestCoordinator;
        payload = selfFirstLoader;
    }

    public OverlayHolder(SvgValueScaler logger) {
        payload = logger;
        state = new Object();
        holder = new ArrayList<>();
    }

    public OverlayHolder(AnimatorHolder holder, boolean update, FragmentActivity activity, Function0 callback) {
        payload = holder;
        release = update;
        state = activity;
        this.holder = callback;
    }

    /**
     * Ends this edit through the cache's finishEdit, with false as its flag.
     */
    public void release() throws IOException {
        ((LottieFileCache) holder).finishEdit(this, false);
    }

    /**
     * Under the cache's lock, checks that this holder is still the entry's editor. It then marks
     * slot 0 written for an unpublished entry and creates the cache directory before returning
     * file 0. Once another editor owns the entry, it throws IllegalStateException instead.
     */
    public File getFile() {
        File file;
        synchronized ((LottieFileCache) holder) {
            final LottieFileCache.Entry edit = (LottieFileCache.Entry) payload;
            if (edit.editor != this) {
                throw new IllegalStateException();
            }
            if (!edit.published) {
                ((boolean[]) state)[0] = true;
            }
            file = edit.getFile(0);
            ((LottieFileCache) holder).directory.mkdirs();
        }
        return file;
    }

    /**
     * Returns Glide's registry inside a "Glide registry" trace section; a call made while one is
     * already running goes to throwIllegalState.
     */
    @Override
    public Object get() {
        // Guards against re-entrant registry creation
        if (!release) {
            AppUtils.beginTraceSection("Glide registry");
            release = true;
            try {
                // Glide's registry factory is internal to it; the registry it builds is read through the
                // public getter.
                return ((Glide) payload).getRegistry();
            } finally {
                // Reset in finally, so an exception from getRegistry does not leave the guard set
                // and block later calls.
                release = false;
                Trace.endSection();
            }
        }
        InsetHeightListener.throwIllegalState("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        return null;
    }

    /**
     * Inflates the overlay without attaching it, stores it in the AnimatorHolder's value, and
     * shows tvEdit (0, VISIBLE) only when release is true, otherwise 8, GONE. A scale-on-press
     * click of 0.94 then runs ClickActionListener kind 20 with the activity, holder and callback.
     */
    @Override
    public View createView(ViewGroup container) {
        final View inflateView = CommonUtils2.inflateView(container, R.layout.layout_image_viewer_user_center_bg_overlay, container, false);
        final AnimatorHolder editView = (AnimatorHolder) payload;
        editView.value = inflateView;
        final TextView textView = (TextView) inflateView.findViewById(R.id.tvEdit);
        int visibility;
        if (release) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        textView.setVisibility(visibility);
        final FragmentActivity activity = (FragmentActivity) state;
        final Function0 updateUserBg = (Function0) holder;
        final ClickActionListener clickActionListener = new ClickActionListener(activity, editView, updateUserBg, (byte) 20);
        AppCommonUtils.setScaleClickListener(textView, 0.94f, clickActionListener);
        return inflateView;
    }
}
