/*
 * Activity for the push entry: getViewBinding inflates activity_honor_push with a LinearLayout
 * root, initView does nothing, and initData walks the extras of the launch intent.
 */
package com.renvenia.ease_push.honor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvenia.tac.R;

import unnamed.BaseActivity;
import unnamed.HonorPushBinding;
import unnamed.ThrowHelper;
import androidx.viewbinding.ViewBinding;

/**
 * 荣耀推送
 */
public final class HonorPushActivity extends BaseActivity {

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        // A null parent with attach set to false returns the layout root without attaching it; a
        // null result goes to ThrowHelper with "rootView", and null is returned.
        View view = inflater.inflate(R.layout.activity_honor_push, null, false);
        if (view != null) {
            return new HonorPushBinding((LinearLayout) view, (byte) 0);
        }
        ThrowHelper.throwNullPointer("rootView");
        return null;
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Either the intent or its extras may be null, and in either case the loop is skipped.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Each extra is read but its value is not used
                for (String key : extras.keySet()) {
                    extras.getString(key);
                }
            }
        }
    }
}
