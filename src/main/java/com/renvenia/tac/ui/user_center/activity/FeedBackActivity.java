/*
 * Runs a form for sending feedback or reporting an item. start packs the type, item id and extra
 * text into the intent, and initView reads them back into fields and picks the header title and
 * report title from the type. initData obtains a PostViewModel, and initListener binds the header,
 * watches the text box and attaches the submit click. The type, id, extra and reportTitle fields
 * are the state these pieces share.
 */
package com.renvenia.tac.ui.user_center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;

import unnamed.AppCommonUtils;
import unnamed.BaseActivity;
import unnamed.CommentWatcherAdapter;
import unnamed.ActivityFeedBackBinding;
import unnamed.HeaderBinder;
import unnamed.InsetHeightListener;
import unnamed.PostViewModel;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindingUtils;
import unnamed.ViewClickDispatcher;

public final class FeedBackActivity extends BaseActivity {
    /**
     * These defaults match the intent defaults read in initView: type 1, and an empty extra and
     * reportTitle, which stay empty for any type that sets no report title.
     */
    public int type = 1;
    public int id;
    public String extra = "";
    public String reportTitle = "";
    public static final int DEFAULT_FLAG = 0;

    /**
     * Opens the form: type picks what is reported (5 feedback, others a post, comment or
     * question), id the reported item, ext the extra text sent with it.
     */
    public static void start(Context context, String ext, int type, int id) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("ext", ext);
        context.startActivity(intent);
    }
    public PostViewModel viewModel;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_feedback_error, null, false);
        // missingId always holds the id of the lookup in progress, so the failure message names
        // the first absent view.
        int missingId = R.id.btnSubmit;
        Button btnSubmit = (Button) ViewBindingUtils.findChildViewById(R.id.btnSubmit, view);
        if (btnSubmit != null) {
            missingId = R.id.editText;
            EditText editText = (EditText) ViewBindingUtils.findChildViewById(R.id.editText, view);
            if (editText != null) {
                missingId = R.id.tacHeader;
                TacHeader tacHeader = (TacHeader) ViewBindingUtils.findChildViewById(R.id.tacHeader, view);
                if (tacHeader != null) {
                    missingId = R.id.tvCount;
                    TextView tvCount = (TextView) ViewBindingUtils.findChildViewById(R.id.tvCount, view);
                    if (tvCount != null) {
                        return new ActivityFeedBackBinding((LinearLayout) view, btnSubmit, editText, tacHeader, tvCount);
                    }
                }
            }
        }
        // Reports the first required view that is absent from the layout
        InsetHeightListener.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // ViewModelProvider scoped to this activity returns the same PostViewModel across
        // configuration changes rather than a new one each time.
        this.viewModel = new ViewModelProvider(this).get(PostViewModel.class);
    }

    @Override public final void initListener() {
        HeaderBinder.bindHeader(((ActivityFeedBackBinding) getBinding()).tacHeader, this);
        ((ActivityFeedBackBinding) getBinding()).editText.addTextChangedListener(new CommentWatcherAdapter(this, (byte) 7));
        // The submit button uses a 0.98 press scale, a smaller shrink than the 0.6 and 0.8 used on
        // the back controls of the other screens.
        AppCommonUtils.setScaleClickListener(((ActivityFeedBackBinding) getBinding()).btnSubmit, 0.98F,
                new ViewClickDispatcher(this, (byte) 18));
    }

    @Override
    public final void initView() {
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getIntExtra("id", 0);
        String stringExtra = getIntent().getStringExtra("ext");

        String value;
        // A missing ext extra becomes an empty string, so extra is never null after this.
        if (stringExtra != null) {
            value = stringExtra;
        } else {
            value = "";
        }

        this.extra = value;
        // Type 1 reports an issue, types 2 and 3 share the post report titles, and type 5 sets
        // only the feedback header; any other type, such as 4, leaves the header and reportTitle
        // as they were.
        if (type == 1) {
            reportTitle = getString(R.string.report_test);
            ((ActivityFeedBackBinding) getBinding()).tacHeader.setTitle(getString(R.string.report_an_issue));
        } else {
            if (type != 2 && type != 3) {
                if (type == 5) {
                    ((ActivityFeedBackBinding) getBinding()).tacHeader.setTitle(getString(R.string.settings_feedback));
                    return;
                }

            } else {
                reportTitle = getString(R.string.report_post);
                ((ActivityFeedBackBinding) getBinding()).tacHeader.setTitle(getString(R.string.report_posts));
            }
        }
    }
}
