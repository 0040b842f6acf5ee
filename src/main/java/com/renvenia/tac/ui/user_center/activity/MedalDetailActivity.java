/*
 * Shows one medal in detail together with a horizontal strip of medals from the same group.
 * initData reads the chosen MedalItem and the group list from the intent, hands the group to the
 * shared MedalAdapter and fills the detail views through bindMedal. initView attaches that adapter
 * to the list, and initListener wires the back area and the adapter's listener. bindMedal loads
 * the medal image from app assets by device language and shows the obtained date only for status
 * 2. initStatusBar makes the status bar transparent with light icons and pads the layout for
 * system insets.
 */
package com.renvenia.tac.ui.user_center.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.medal.MedalItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.WeakHashMap;

import unnamed.AppCommonUtils;
import unnamed.AppStorageInitializer;
import unnamed.BaseActivity;
import unnamed.ImageLoadOptions;
import unnamed.InsetHeightListener;
import unnamed.LanguageUtils;
import unnamed.MedalAdapter;
import unnamed.MedalDetailBinding;
import unnamed.MultiDispatchCallback;
import unnamed.ParcelableExtras;
import unnamed.SystemBarUtils;
import unnamed.TacAccountManager;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindingUtils;
import unnamed.ViewClickDispatcher;
import unnamed.ViewCompatTags;

public final class MedalDetailActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Created once with the activity and shared by initData, which fills it, initView, which
     * attaches it, and initListener, which sets its listener.
     */
    public final MedalAdapter medalAdapter = new MedalAdapter();


    @Override public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_medal_detail, null, false);
        int missingId = R.id.ivBack;
        // ivBack is checked for presence but not kept in the binding, and missingId names the view
        // of each lookup so the failure message reports the first one absent.
        if ((ImageView) ViewBindingUtils.findChildViewById(R.id.ivBack, view) != null) {
            missingId = R.id.ivMedal;
            ImageView ivMedal = (ImageView) ViewBindingUtils.findChildViewById(R.id.ivMedal, view);
            if (ivMedal != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(R.id.recyclerView, view);
                if (recyclerView != null) {
                    missingId = R.id.rlBack;
                    RelativeLayout rlBack = (RelativeLayout) ViewBindingUtils.findChildViewById(R.id.rlBack, view);
                    if (rlBack != null) {
                        missingId = R.id.top_view_medal;
                        View topViewMedal = ViewBindingUtils.findChildViewById(R.id.top_view_medal, view);
                        if (topViewMedal != null) {
                            missingId = R.id.tvMedalDesc;
                            TextView tvMedalDesc = (TextView) ViewBindingUtils.findChildViewById(R.id.tvMedalDesc, view);
                            if (tvMedalDesc != null) {
                                missingId = R.id.tvMedalName;
                                TextView tvMedalName = (TextView) ViewBindingUtils.findChildViewById(R.id.tvMedalName, view);
                                if (tvMedalName != null) {
                                    missingId = R.id.tvMedalNotes;
                                    TextView tvMedalNotes = (TextView) ViewBindingUtils.findChildViewById(R.id.tvMedalNotes, view);
                                    if (tvMedalNotes != null) {
                                        missingId = R.id.tvMedalTime;
                                        TextView tvMedalTime = (TextView) ViewBindingUtils.findChildViewById(R.id.tvMedalTime, view);
                                        if (tvMedalTime != null) {
                                            return new MedalDetailBinding((LinearLayout) view, ivMedal, recyclerView,
                                                    rlBack, topViewMedal, tvMedalDesc, tvMedalName, tvMedalNotes,
                                                    tvMedalTime);
                                        }
                                    }
                                }
                            }
                        }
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
        Intent intent = getIntent();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 33 added class-typed parcelable getters, so from that level the extras go through
        // ParcelableExtras; below it the untyped getters read the keys item and group.
        MedalItem medal = (MedalItem) (sdkInt >= 33 ? (Parcelable) ParcelableExtras.getMedalItem(intent)
                : intent.getParcelableExtra("item"));
        Intent groupIntent = getIntent();
        ArrayList medalItemGroup = sdkInt >= 33 ? ParcelableExtras.getMedalItemGroup(groupIntent)
                : groupIntent.getParcelableArrayListExtra("group");
        medalAdapter.setItems(medalItemGroup);
        // Without an item extra, bindMedal is skipped and the detail views keep their layout
        // content, while the adapter still gets the group.
        if (medal != null) {
            bindMedal(medal);
        }
    }

    @Override public final void initListener() {
        AppCommonUtils.setScaleClickListener(((MedalDetailBinding) getBinding()).rlBack, 0.8F, new ViewClickDispatcher(this, (byte) 23));
        MultiDispatchCallback callback = new MultiDispatchCallback(this, (byte) 10);
        this.medalAdapter.listener = callback;
    }

    /**
     * LinearLayoutManager orientation 0 is horizontal, not reversed.
     */
    @Override public final void initView() {
        ((MedalDetailBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ((MedalDetailBinding) getBinding()).recyclerView.setAdapter(this.medalAdapter);
    }

    public final void bindMedal(MedalItem item) {
        String start = "";
        // The asset file name is built from the medal id, a language prefix and .png, using zh_
        // when the language is zh and en_ for every other language.
        if (LanguageUtils.isLanguage("zh")) {
            start = LanguageUtils.concat(item.getMedal_id(), "file:///android_asset/tac_medal/images/zh_", ".png");
        } else {
            start = LanguageUtils.concat(item.getMedal_id(), "file:///android_asset/tac_medal/images/en_", ".png");
        }
        // Both branches load the same path with the same options except the eighth flag, which is
        // true only for status 0.
        if (item.getStatus() == 0) {
            AppStorageInitializer.INSTANCE.loadImage(((MedalDetailBinding) getBinding()).ivMedal, start,
                    new ImageLoadOptions(null, null, null, null, false, false, false, true
                            , true, 200, 0, 0, false, null, null), false);
        } else {
            AppStorageInitializer.INSTANCE.loadImage(((MedalDetailBinding) getBinding()).ivMedal, start,
                    new ImageLoadOptions(null, null, null, null, false, false, false, false
                            , true, 200, 0, 0, false, null, null), false);
        }

        ((MedalDetailBinding) getBinding()).tvMedalName.setText(item.getName());
        ((MedalDetailBinding) getBinding()).tvMedalDesc.setText(item.getDescription());

        ((MedalDetailBinding) getBinding()).tvMedalNotes.setText(item.getNotes());
        // Status 2 shows the obtained date. Visibility 0 is VISIBLE, and the other branch uses 4,
        // INVISIBLE, which hides the text but keeps its space.
        if (item.getStatus() == 2) {
            ((MedalDetailBinding) getBinding()).tvMedalTime.setVisibility(0);
            String str = getString(R.string.medal_date_format);

            // The pattern comes from a string resource and the default locale, so both the format
            // and the month names follow the device settings.
            SimpleDateFormat format = new SimpleDateFormat(str, Locale.getDefault());
            // get_time is scaled by 1000 as a long because SimpleDateFormat takes milliseconds:
            // 1,700,000,000 becomes 1,700,000,000,000.
            long time = item.getGet_time() * 1000L;

            String date = format.format(Long.valueOf(time));
            ((MedalDetailBinding) getBinding()).tvMedalTime.setText(getString(R.string.medal_date_obtained, new Object[]{date}));
        } else {
            ((MedalDetailBinding) getBinding()).tvMedalTime.setVisibility(4);
        }
    }

    @Override public final void initStatusBar() {
        View topView = ((MedalDetailBinding) getBinding()).topViewMedal;
        SystemBarUtils.setTransparentStatusBar(this);
        Window window = this.getWindow();
        View decorView = getWindow().getDecorView();
        // androidx picks the controller for the release: API 35 and up, 30 to 34, or the legacy one
        // below 30.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // Light icons on the system bars
        controller.setAppearanceLightStatusBars(false);
        Window window1 = this.getWindow();
        View decorView1 = getWindow().getDecorView();
        WindowInsetsControllerCompat controller1 = new WindowInsetsControllerCompat(window1, decorView1);
        // The navigation bar gets the same light-icon setting through a second controller on the
        // same window.
        controller1.setAppearanceLightNavigationBars(false);
        // InsetHeightListener is attached to topView so it runs whenever window insets reach that
        // view.
        SystemBarUtils.hideStatusBarBackground(topView);

        InsetHeightListener insetListener = new InsetHeightListener((byte) 10);
        WeakHashMap weakHashMap = ViewCompatTags.tagMap;
        ViewCompat.setOnApplyWindowInsetsListener(topView, insetListener);

        // requestApplyInsets asks for a new inset pass, so the listener runs even when insets were
        // already dispatched before it was attached.
        ViewCompat.requestApplyInsets(topView);
        LinearLayout rootView = ((MedalDetailBinding) this.getBinding()).rootView;

        SystemBarUtils.applyInsetsPadding(rootView);
    }
}
