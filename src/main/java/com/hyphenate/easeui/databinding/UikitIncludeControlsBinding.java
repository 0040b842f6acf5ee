/*
 * Holds typed references to a playback control bar: two text views, duration and position, and a
 * SeekBar under a RelativeLayout root. Both inflate overloads end in bind, which looks up
 * duration, position and seeker in that order. The holder is built only when all three are found;
 * otherwise the resource name of the first missing ID goes into
 * a NullPointerException.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UikitIncludeControlsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView position;

    @NonNull
    public final SeekBar seeker;

    private UikitIncludeControlsBinding(@NonNull RelativeLayout rootView,
                                        @NonNull TextView duration,
                                        @NonNull TextView position,
                                        @NonNull SeekBar seeker) {
        this.rootView = rootView;
        this.duration = duration;
        this.position = position;
        this.seeker = seeker;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitIncludeControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached and without layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitIncludeControlsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only provides layout params; attaching is done by addView so that bind
        // receives this layout's root.
        View root = inflater.inflate(R.layout.uikit_include_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitIncludeControlsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. For example, if position is missing, the message
        // names position and seeker is never looked up.
        missingId: {
            id = R.id.duration;
            TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.seeker;
            // The view with the seeker ID must be a SeekBar, or this cast throws
            // ClassCastException.
            SeekBar seeker = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seeker == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new UikitIncludeControlsBinding((RelativeLayout) rootView, duration, position,
                    seeker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
