// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. Pages through the selected files (zoomable); the mark on top
// drops or restores the shown file; back returns the kept selection, "apply" also asks the
// picker to finish. In: "extra_default_bundle"; out: "extra_result_bundle", "extra_result_apply".
package com.enzo.matisse.internal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.enzo.matisse.internal.entity.Item;
import com.enzo.matisse.internal.ui.widget.CheckView;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class PreviewSelectedActivity extends AppCompatActivity {
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";

    private final ArrayList<Item> all = new ArrayList<>();
    private final ArrayList<Item> kept = new ArrayList<>();
    private ViewPager2 pager;
    private CheckView check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE);
        ArrayList<Item> given = bundle == null ? null : bundle.getParcelableArrayList(MatisseActivity.STATE_SELECTION);
        if (given != null) {
            all.addAll(given);
            kept.addAll(given);
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(this);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PhotoView photo = new PhotoView(parent.getContext());
                photo.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(photo) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((PhotoView) holder.itemView).setImageURI(all.get(position).uri);
            }

            @Override
            public int getItemCount() {
                return all.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateCheck();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        check = new CheckView(this);
        check.setCountable(true);
        check.setPadding(pad, pad, pad, pad);
        check.setOnClickListener(v -> toggle());
        root.addView(check, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        TextView apply = new TextView(this);
        apply.setText(android.R.string.ok);
        apply.setTextColor(Color.WHITE);
        apply.setPadding(pad, pad, pad, pad);
        apply.setOnClickListener(v -> finishWith(true));
        root.addView(apply, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWith(false);
            }
        });
        updateCheck();
    }

    private void toggle() {
        if (all.isEmpty()) {
            return;
        }
        Item item = all.get(pager.getCurrentItem());
        // Restoring a dropped file checks no maximum selection count in this stub, unlike Matisse,
        // which refuses an item once the limit is reached.
        if (!kept.remove(item)) {
            kept.add(item);
        }
        updateCheck();
    }

    private void updateCheck() {
        if (all.isEmpty()) {
            return;
        }
        int index = kept.indexOf(all.get(pager.getCurrentItem()));
        check.setCheckedNum(index >= 0 ? index + 1 : CheckView.UNCHECKED);
    }

    private void finishWith(boolean apply) {
        prepareFinish(apply);
        finish();
    }

    /** Sets the result (the kept selection and whether to apply it); the caller then finishes. */
    public void prepareFinish(boolean apply) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MatisseActivity.STATE_SELECTION, kept);
        // The result carries only the kept selection and the apply flag in this stub, while
        // Matisse also returns whether the original-size option is on.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_BUNDLE, bundle).putExtra(EXTRA_RESULT_APPLY, apply));
    }
}
