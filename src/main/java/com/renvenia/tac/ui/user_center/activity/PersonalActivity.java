/*
 * Shows a user profile and wires its rows to follow-up screens and activity results.
 * getViewBinding inflates the layout into a PersonalBinding. initView fills avatar, nickname,
 * signature, system, school and entry year from a UserInfoBean sent in the intent under
 * "userInfoBean", and hides the student-only rows for teachers. initData creates the OSS manager
 * and registers five result launchers, each with a PersonalActivityResultHandler tagged 0 to 4,
 * while initListener and updateIgcseVisibility attach PersonalClickListener tags 0 to 3 to the
 * rows. openImagePicker delivers through imagePickLauncher, so initData must have run first, and
 * onBackAction returns the current userInfo with RESULT_OK under the same extra key.
 */
package com.renvenia.tac.ui.user_center.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.post.School;
import com.renvenia.tac.model.bean.post.UserInfoBean;
import com.renvenia.tac.model.bean.user.UserAccount;
import com.renvenia.tac.model.bean.user.UserBean;
import com.renvenia.tac.model.oss.OSSClientManager;
import com.hyphenate.easeui.ChatUIKitClient;
import com.hyphenate.easeui.model.ChatUIKitProfile;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import unnamed.AppCallbacks;
import unnamed.AppCommonUtils;
import unnamed.ThrowHelper;
import unnamed.BaseActivity;
import unnamed.CaptureStrategy;
import unnamed.KClassImpl;
import unnamed.ClassKeyProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.ImageLoadOptions;
import unnamed.ListUtils;
import unnamed.MimeTypes;
import unnamed.ThrowHelper;
import unnamed.ParcelableExtras;
import unnamed.PersonalActivityResultHandler;
import unnamed.PersonalActionCallback;
import unnamed.PersonalBinding;
import unnamed.PersonalClickListener;
import unnamed.ResultContracts;
import unnamed.SelectionCreator;
import unnamed.SelectionSpec;
import unnamed.ImageLoaders;
import unnamed.TacAccountManager;
import unnamed.UserViewModel;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.ViewModelDefaults;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Its public fields start out null and are only filled by initView (viewModel, userInfo) and
 * initData (ossManager and the launchers).
 */
public final class PersonalActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Resolved in initView under the AndroidX default key for UserViewModel in this activity's
     * ViewModelStore.
     */
    public UserViewModel viewModel;

    /**
     * Created in initData with this activity as its argument.
     */
    public OSSClientManager ossManager;
    /**
     * Read from the intent in initView and handed back by onBackAction; when the caller sent no
     * bean it stays null and the text rows are left unfilled.
     */
    public UserInfoBean userInfo;

    /**
     * The five launchers pair, in field order, with PersonalActivityResultHandler tags 0 to 4; the
     * crop launcher uses ResultContracts variant 0 and the other four variant 2.
     */
    public ActivityResultLauncher avatarCropLauncher;
    public ActivityResultLauncher imagePickLauncher;  // 图片Picker
    public ActivityResultLauncher nicknameLauncher;
    public ActivityResultLauncher signatureLauncher;
    public ActivityResultLauncher systemLauncher;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        // Inflated without a parent; the root must be a LinearLayout for the cast when the binding
        // is built.
        View view = inflater.inflate(R.layout.activity_personal, null, false);
        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // already holds that view's id; for example, if ivAvatar and ivSystemArrow are found but
        // llAvatarLayout is not, the error names llAvatarLayout.
        int missingId = R.id.ivAvatar;
        RoundImageView ivAvatar = (RoundImageView) ViewFinder.find(R.id.ivAvatar, view);
        if (ivAvatar != null) {
            missingId = R.id.ivSystemArrow;
            ImageView ivSystemArrow = (ImageView) ViewFinder.find(R.id.ivSystemArrow, view);
            if (ivSystemArrow != null) {
                missingId = R.id.llAvatarLayout;
                LinearLayout llAvatarLayout = (LinearLayout) ViewFinder.find(R.id.llAvatarLayout, view);
                if (llAvatarLayout != null) {
                    missingId = R.id.llNickName;
                    LinearLayout llNickName = (LinearLayout) ViewFinder.find(R.id.llNickName, view);
                    if (llNickName != null) {
                        missingId = R.id.ll_school;
                        LinearLayout llSchool = (LinearLayout) ViewFinder.find(R.id.ll_school, view);
                        if (llSchool != null) {
                            missingId = R.id.llSignature;
                            LinearLayout llSignature = (LinearLayout) ViewFinder.find(R.id.llSignature, view);
                            if (llSignature != null) {
                                missingId = R.id.ll_system;
                                LinearLayout llSystem = (LinearLayout) ViewFinder.find(R.id.ll_system, view);
                                if (llSystem != null) {
                                    missingId = R.id.ll_year;
                                    LinearLayout llYear = (LinearLayout) ViewFinder.find(R.id.ll_year, view);
                                    if (llYear != null) {
                                        missingId = R.id.tacHeader;
                                        TacHeader tacHeader = (TacHeader) ViewFinder.find(R.id.tacHeader, view);
                                        if (tacHeader != null) {
                                            missingId = R.id.tvNickName;
                                            TextView tvNickName = (TextView) ViewFinder.find(R.id.tvNickName, view);
                                            if (tvNickName != null) {
                                                missingId = R.id.tvSchool;
                                                TextView tvSchool = (TextView) ViewFinder.find(R.id.tvSchool, view);
                                                if (tvSchool != null) {
                                                    missingId = R.id.tvSignature;
                                                    TextView tvSignature = (TextView) ViewFinder.find(R.id.tvSignature, view);
                                                    if (tvSignature != null) {
                                                        missingId = R.id.tvSystem;
                                                        TextView tvSystem = (TextView) ViewFinder.find(R.id.tvSystem, view);
                                                        if (tvSystem != null) {
                                                            missingId = R.id.tvYear;
                                                            TextView tvYear = (TextView) ViewFinder.find(R.id.tvYear, view);
                                                            if (tvYear != null) {
                                                                missingId = R.id.view_school;
                                                                View viewSchool = ViewFinder.find(R.id.view_school, view);
                                                                if (viewSchool != null) {
                                                                    missingId = R.id.view_system;
                                                                    View viewSystem = ViewFinder.find(R.id.view_system, view);
                                                                    if (viewSystem != null) {
                                                                        missingId = R.id.view_year;
                                                                        View viewYear = ViewFinder.find(R.id.view_year, view);
                                                                        if (viewYear != null) {
                                                                            // Reached only when all seventeen child views were
                                                                            // found.
                                                                            return new PersonalBinding((LinearLayout) view, ivAvatar,
                                                                                    ivSystemArrow, llAvatarLayout, llNickName, llSchool,
                                                                                    llSignature, llSystem, llYear, tacHeader, tvNickName,
                                                                                    tvSchool, tvSignature, tvSystem, tvYear, viewSchool,
                                                                                    viewSystem, viewYear);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup drops out of the nested ifs to here, with missingId naming the first
        // view that was absent.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initView() {
        //初始化ViewModel
        ViewModelStore viewModelStore = getViewModelStore();
        // Takes the activity's default factory and creation extras, the same inputs
        // ViewModelProvider(this) would use.
        ViewModelProvider.Factory factory = ViewModelDefaults.getViewModelFactory(this);
        CreationExtras extras = ViewModelDefaults.getCreationExtras(this);
        ModelProvider resolver = new ModelProvider(viewModelStore, factory, extras);
        KClassImpl token = ClassKeyProvider.of(UserViewModel.class);
        // Local and anonymous classes have no qualified name, and that null is the one case sent
        // to the error at the end.
        String qualifiedName = token.getQualifiedName();
        if (qualifiedName != null) {
            // The key prefix matches the one AndroidX builds for ViewModelProvider.get(Class), so
            // a plain default-key lookup of UserViewModel in this store returns this same
            // instance.
            viewModel = (UserViewModel) resolver.get(token, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

            Intent intent = getIntent();
            // API 33 added a typed getParcelableExtra and deprecated the untyped one, so newer
            // releases read through ParcelableExtras and older ones call the untyped getter with
            // the same key.
            UserInfoBean bean = (UserInfoBean) (Build.VERSION.SDK_INT >= 33 ? (Parcelable) ParcelableExtras.getUserInfoBean(intent)
                    : intent.getParcelableExtra("userInfoBean"));
            userInfo = bean;

            if (userInfo != null) {
                String imgUrl = userInfo.getAvatar();
                // Placeholder resource passed as the first image-load option for the avatar.
                Integer placeholderRes = R.mipmap.icon_placeholder_small;
                RoundImageView ivAvatar = ((PersonalBinding) getBinding()).ivAvatar;
                ImageLoadOptions options = new ImageLoadOptions(placeholderRes, null, null, null, false, false, false, false,
                        true, 200, 0, 0, false, null, null);
                ImageLoaders.imageLoader.load(ivAvatar, imgUrl, options);
                ((PersonalBinding) getBinding()).tvNickName.setText(userInfo.getNickname());
                ((PersonalBinding) getBinding()).tvSignature.setText(userInfo.getSignature());
                ((PersonalBinding) getBinding()).tvSystem.setText(userInfo.getSystem() != null ? userInfo.getSystem().getName() : null);
                // Both name and code may be null; a null system passes two nulls, which hides the
                // arrow and leaves the system row unclickable.
                updateIgcseVisibility(
                        userInfo.getSystem() != null ? userInfo.getSystem().getName() : null,
                        userInfo.getSystem() != null ? userInfo.getSystem().getCode() : null
                );
                // Chooses the school name by the device language when the screen opens: "zh", as
                // in zh-CN or zh-TW, shows cn_name, and any other language such as en shows
                // en_name; a null school gives setText(null), which shows empty text.
                if (TextUtils.equals("zh", Locale.getDefault().getLanguage())) {
                    School school = userInfo.getSchool();
                    ((PersonalBinding) getBinding()).tvSchool.setText(school != null ? school.getCn_name() : null);
                } else {
                    School school = userInfo.getSchool();
                    ((PersonalBinding) getBinding()).tvSchool.setText(school != null ? school.getEn_name() : null);
                }
                ((PersonalBinding) getBinding()).tvYear.setText(String.valueOf(userInfo.getEntry_year()));
            }
            // Runs whether or not userInfo arrived: teachers lose the year, school and system rows
            // together with their matching view_year, view_school and view_system views, so the
            // hidden system row cannot be tapped even if updateIgcseVisibility gave it a listener.
            if (TacAccountManager.isTeacher()) {
                ((PersonalBinding) getBinding()).llYear.setVisibility(View.GONE);
                ((PersonalBinding) getBinding()).llSchool.setVisibility(View.GONE);
                ((PersonalBinding) getBinding()).llSystem.setVisibility(View.GONE);

                ((PersonalBinding) getBinding()).viewYear.setVisibility(View.GONE);
                ((PersonalBinding) getBinding()).viewSchool.setVisibility(View.GONE);
                ((PersonalBinding) getBinding()).viewSystem.setVisibility(View.GONE);
            }
            return;
        }
        // Reached only when UserViewModel has no qualified name.
        ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }


    @Override
    public final void initListener() {
        TacHeader tacHeader = ((PersonalBinding) getBinding()).tacHeader;
        // The back arrow hands userInfo back and closes (PersonalActionCallback type 1).
        PersonalActionCallback actionHandler = new PersonalActionCallback(this, (byte) 1);
        // Wraps the callback in an OnClickListener so the back icon can use the same
        // setScaleClickListener helper as the rows.
        View.OnClickListener clickWrapper = v -> actionHandler.invoke();
        AppCommonUtils.setScaleClickListener((ImageView) tacHeader.views.backIcon, 0.7f, clickWrapper);

        //头像
        AppCommonUtils.setScaleClickListener(((PersonalBinding) getBinding()).llAvatarLayout, 0.9f, new PersonalClickListener(this, (byte) 1));
        // Tag 2 marks the nickname row and tag 3 the signature row, after tag 1 for the avatar row
        // above; tag 0 is attached only to the system row, through updateIgcseVisibility.
        AppCommonUtils.setScaleClickListener(((PersonalBinding) getBinding()).llNickName, 0.98f, new PersonalClickListener(this, (byte) 2));
        AppCommonUtils.setScaleClickListener(((PersonalBinding) getBinding()).llSignature, 0.98f, new PersonalClickListener(this, (byte) 3));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // A new manager is built each time initData runs, tied to this activity instance.
        ossManager = new OSSClientManager(this);
        //跳转的各个方法
        avatarCropLauncher = registerForActivityResult(new ResultContracts((byte) 0), new PersonalActivityResultHandler(this, (byte) 0));
        // Picker Launcher
        imagePickLauncher = registerForActivityResult(new ResultContracts((byte) 2), new PersonalActivityResultHandler(this, (byte) 1));
        // AndroidX requires registerForActivityResult before the activity reaches STARTED and
        // throws IllegalStateException later; the nickname, signature and system launchers share
        // contract variant 2 with the picker and differ only in handler tag.
        nicknameLauncher = registerForActivityResult(new ResultContracts((byte) 2), new PersonalActivityResultHandler(this, (byte) 2));
        signatureLauncher = registerForActivityResult(new ResultContracts((byte) 2), new PersonalActivityResultHandler(this, (byte) 3));
        systemLauncher = registerForActivityResult(new ResultContracts((byte) 2), new PersonalActivityResultHandler(this, (byte) 4));
    }


    /**
     * Static, so it reads the global current account rather than this screen's userInfo. Every
     * missing piece, from a null account down to a single null field, becomes an empty string;
     * with no account at all the chat kit gets id "", nickname "", avatar "" and role "". The
     * values go out twice, once as a one-element profile list and once as the current user's
     * avatar, nickname and role.
     */
    public static void updateChatUserInfo() {
        UserAccount account = TacAccountManager.currentAccount;
        UserBean user;
        if (account != null) {
            user = account.getUser();
        } else {
            user = null;
        }
        String userId;
        if (user == null || (userId = user.getUser_id()) == null) {
            userId = "";
        }
        String avatar;
        if (user == null || (avatar = user.getAvatar()) == null) {
            avatar = "";
        }
        String nickname;
        if (user == null || (nickname = user.getNickname()) == null) {
            nickname = "";
        }
        String role;
        if (user == null || (role = user.getRole()) == null) {
            role = "";
        }
        // Argument order is id, nickname, avatar, a null fourth value, then role; the
        // updateUserInfo call below takes avatar before nickname instead.
        ChatUIKitProfile chatUIKitProfile = new ChatUIKitProfile(userId, nickname, avatar, null, role);
        List<ChatUIKitProfile> profileList = CollectionsKt.listOf(chatUIKitProfile);
        ChatUIKitClient.INSTANCE.updateUsersInfo(profileList);
        ChatUIKitClient.INSTANCE.updateUserInfo(avatar, nickname, role);
    }


    /**
     * 打开图库选择器
     */
    public final void openImagePicker() {
        new WeakReference<>(this);
        new WeakReference<>(null);

        // Limits the picker to image MIME types.
        EnumSet mimeTypes = MimeTypes.ofImages();
        SelectionCreator request = new SelectionCreator(mimeTypes);
        SelectionSpec spec = (SelectionSpec) request.spec;
        spec.themeId = R.style.Matisse_TAC;
        spec.mediaTypeExclusive = true;
        spec.countable = true;
        spec.capture = true;
        spec.originalEnabled = true;
        spec.showPreview = true;
        // Capture output is configured with the public Pictures directory name; requireNonNull
        // only asserts that constant.
        spec.filters = new CaptureStrategy(Objects.requireNonNull(Environment.DIRECTORY_PICTURES));
        // At most nine images can be picked at once.
        request.setMaxSelectable(9);
        request.setSpanCount();
        spec.orientation = 1;
        request.setScaleFactor();
        spec.imageEngine = new AppCallbacks((byte) 29);
        spec.showSingleMediaType = true;
        spec.editEnabled = false;
        spec.autoHideToolbar = true;
        // The result comes back through imagePickLauncher, which is null until initData has
        // registered it.
        request.openMatisse(this, imagePickLauncher);
    }

    // Only IGCSE systems show the arrow and can be changed
    public final void updateIgcseVisibility(String systemName, String systemCode) {
        // Case-insensitive match on either field; for example, name "Cambridge igcse" or code
        // "IGCSE_1" gives true, while name "A-Level" with code "AL" gives false.
        boolean containsIgcse = (systemName != null && StringsKt.contains(systemName, "IGCSE", true)) ||
                (systemCode != null && StringsKt.contains(systemCode, "IGCSE", true));
        ((PersonalBinding) getBinding()).ivSystemArrow.setVisibility(containsIgcse ? View.VISIBLE : View.GONE);
        // On false the row is cleared instead: Android's setOnClickListener marks a view clickable
        // even when given null, so setClickable(false) has to come after it for the row to stop
        // reacting.
        if (containsIgcse) {
            AppCommonUtils.setScaleClickListener(((PersonalBinding) getBinding()).llSystem, 0.98f, new PersonalClickListener(this, (byte) 0));
            return;
        }
        ((PersonalBinding) getBinding()).llSystem.setOnClickListener(null);
        ((PersonalBinding) getBinding()).llSystem.setClickable(false);
    }

    @Override
    public final void onBackAction() {
        // Puts userInfo back under the same "userInfoBean" key it was read from; if none arrived
        // the extra is null.
        Intent intent = new Intent();
        intent.putExtra("userInfoBean", userInfo);
        // RESULT_OK is set even when nothing changed, so a caller cannot use the result code alone
        // to tell whether anything was edited.
        setResult(RESULT_OK, intent);
        finish();
    }
}
