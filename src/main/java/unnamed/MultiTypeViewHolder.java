/*
 * Binds data rows for a RecyclerView, with one holder class serving 23 layouts identified by a
 * type code from 0 to 22. Each constructor wraps a binding object, passes its root view to
 * BaseViewHolder and fixes the type. The View constructor instead looks up the medal row's child
 * views itself and throws if any of them is missing. bind() switches on the type code, casts the
 * item and the stored binding to the classes that layout uses, and fills text, images and
 * visibility. It then attaches scaled click listeners that carry the adapter plus this holder or
 * the item, together with a byte kind. Some rows read adapter state such as selection flags, and
 * the medal and system rows read the signed-in account from TacAccountManager and the default
 * locale.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.base_library.widget.squarelayout.SquareImageView;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.ComboTestListItem;
import com.renvenia.tac.model.bean.exam.ComboTopicBean;
import com.renvenia.tac.model.bean.exam.ExamPaperBean;
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean;
import com.renvenia.tac.model.bean.exam.JingSaiPastProductModel;
import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItem;
import com.renvenia.tac.model.bean.exam.ModulePapersAnswersItemKt;
import com.renvenia.tac.model.bean.exam.MyChildPaperItem;
import com.renvenia.tac.model.bean.institution.InstitutionAdminBean;
import com.renvenia.tac.model.bean.medal.MedalItem;
import com.renvenia.tac.model.bean.pay.PayOrderListItem;
import com.renvenia.tac.model.bean.pay.PayProductBeanKt;
import com.renvenia.tac.model.bean.user.BlackoutData;
import com.renvenia.tac.model.bean.user.MyChildBean;
import com.renvenia.tac.model.bean.user.MyParentBean;
import com.renvenia.tac.model.bean.user.StudentInfoBean;
import com.renvenia.tac.model.bean.user.UserAccount;
import com.renvenia.tac.model.bean.user.UserBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.viewbinding.ViewBinding;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Several constructors differ only by a trailing byte, char, short or int argument whose value is
 * never read. The static type of that extra argument is what picks a different type code for the
 * same binding class, so callers select a layout by which overload they call.
 */
public final class MultiTypeViewHolder extends BaseViewHolder {
    /**
     * Declared as ViewBinding but always read through a cast in bind(). Its runtime class must
     * therefore be the one taken by the constructor that set the current type.
     */
    public final ViewBinding binding;
    // Selects which item layout bind() fills in.
    public final byte type;

    /**
     * Builds the type 13 medal row from a raw view by finding four children in a fixed order.
     * missingId is advanced before each lookup, so when a lookup returns null it names the view
     * that was absent. For example, if ivLine and ivMedal are found but llContainer is not, the
     * message carries llContainer's resource name.
     */
    public MultiTypeViewHolder(View view) {
        super(view, 0);
        this.type = (byte) 13;
        int missingId = R.id.ivLine;
        ImageView ivLine = (ImageView) ViewFinder.findChildView(R.id.ivLine, view);
        if (ivLine != null) {
            missingId = R.id.ivMedal;
            SquareImageView ivMedal = (SquareImageView) ViewFinder.findChildView(R.id.ivMedal, view);
            if (ivMedal != null) {
                missingId = R.id.llContainer;
                LinearLayout llContainer = (LinearLayout) ViewFinder.findChildView(R.id.llContainer, view);
                if (llContainer != null) {
                    missingId = R.id.tvLevel;
                    TextView tvLevel = (TextView) ViewFinder.findChildView(R.id.tvLevel, view);
                    if (tvLevel != null) {
                        this.binding = new ExamPaperLauncher((LinearLayout) view, ivLine, ivMedal, llContainer, tvLevel, (byte) 2);
                        return;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // throw null raises a NullPointerException itself, so the constructor cannot complete with
        // binding unassigned even if the helper returns.
        throw null;
    }

    /**
     * Type 0 is the avatar-and-nickname row; field c of the record must be its LinearLayout root.
     */
    public MultiTypeViewHolder(CacheRecord cacheRecord) {
        super((LinearLayout) cacheRecord.c, 0);
        this.type = (byte) 0;
        this.binding = cacheRecord;
    }

    /**
     * Same record class as type 0 but type 1, the combo topic row: bind reads field b as the check
     * icon and field d as the topic name.
     */
    public MultiTypeViewHolder(CacheRecord cacheRecord, byte b) {
        super((LinearLayout) cacheRecord.c, 0);
        this.type = (byte) 1;
        this.binding = cacheRecord;
    }

    /**
     * ExamComboTopicBinding backs type 3 here, and types 2 and 15 with the extra byte or char.
     * Field topicName is the text view each of those cases fills.
     */
    public MultiTypeViewHolder(ExamComboTopicBinding examComboTopicBinding) {
        super(examComboTopicBinding.rootLayout, 0);
        this.type = (byte) 3;
        this.binding = examComboTopicBinding;
    }

    public MultiTypeViewHolder(ExamComboTopicBinding examComboTopicBinding, byte b) {
        super(examComboTopicBinding.rootLayout, 0);
        this.type = (byte) 2;
        this.binding = examComboTopicBinding;
    }

    public MultiTypeViewHolder(ExamComboTopicBinding examComboTopicBinding, char c) {
        super(examComboTopicBinding.rootLayout, 0);
        this.type = (byte) 15;
        this.binding = examComboTopicBinding;
    }

    /**
     * ComboTestBinding backs types 5 and 6, which place fields differently. Case 5 puts the name
     * in tvTitle and the source label in tvSubtitle, while case 6 puts the name in tvSubtitle and
     * the duration in tvTitle. Type 4 (item_exam_all_my_tests) has the same rows under their own
     * names in ItemTextRowsBinding.
     */
    public MultiTypeViewHolder(ItemTextRowsBinding itemTextRowsBinding) {
        super(itemTextRowsBinding.getRoot(), 0);
        this.type = (byte) 4;
        this.binding = itemTextRowsBinding;
    }

    public MultiTypeViewHolder(ComboTestBinding comboTestBinding, byte b) {
        super(comboTestBinding.getRoot(), 0);
        this.type = (byte) 5;
        this.binding = comboTestBinding;
    }

    public MultiTypeViewHolder(ComboTestBinding comboTestBinding, char c) {
        super(comboTestBinding.getRoot(), 0);
        this.type = (byte) 6;
        this.binding = comboTestBinding;
    }

    /**
     * Type 7 is the past-paper row without PDF links; tertiary must be a FrameLayout, or the cast
     * here fails.
     */
    public MultiTypeViewHolder(MultiRoleHolder multiRoleHolder) {
        super((FrameLayout) multiRoleHolder.tertiary, 0);
        this.type = (byte) 7;
        this.binding = multiRoleHolder;
    }

    /**
     * Type 8 takes a FrameLayout root from first. Types 9, 14 and 18 reuse BindingHolder and cast
     * first to RelativeLayout, LinearLayout and LinearLayout respectively, so a holder must be
     * built by the overload that matches its layout's root class.
     */
    public MultiTypeViewHolder(BindingHolder bindingHolder) {
        super((FrameLayout) bindingHolder.first, 0);
        this.type = (byte) 8;
        this.binding = bindingHolder;
    }

    public MultiTypeViewHolder(BindingHolder bindingHolder, byte b) {
        super((RelativeLayout) bindingHolder.first, 0);
        this.type = (byte) 9;
        this.binding = bindingHolder;
    }

    /**
     * Types 11 and 12 take their LinearLayout root from title. bind then casts the remaining
     * fields to the view classes each of those rows expects.
     */
    public MultiTypeViewHolder(ViewBindingHolder viewBindingHolder) {
        super((LinearLayout) viewBindingHolder.title, 0);
        this.type = (byte) 11;
        this.binding = viewBindingHolder;
    }

    public MultiTypeViewHolder(ViewBindingHolder viewBindingHolder, byte b) {
        super((LinearLayout) viewBindingHolder.title, 0);
        this.type = (byte) 12;
        this.binding = viewBindingHolder;
    }

    /**
     * ExamPaperBinding backs types 20, 10, 16, 22 and 21, chosen by no extra argument or by byte,
     * char, short or int. The bind cases use its tvCount, tvName and tvTime fields differently.
     */
    public MultiTypeViewHolder(ExamPaperBinding examPaperBinding) {
        super(examPaperBinding.getRoot(), 0);
        this.type = (byte) 20;
        this.binding = examPaperBinding;
    }

    public MultiTypeViewHolder(ExamPaperBinding examPaperBinding, byte b) {
        super(examPaperBinding.getRoot(), 0);
        this.type = (byte) 10;
        this.binding = examPaperBinding;
    }

    public MultiTypeViewHolder(ExamPaperBinding examPaperBinding, char c) {
        super(examPaperBinding.getRoot(), 0);
        this.type = (byte) 16;
        this.binding = examPaperBinding;
    }

    public MultiTypeViewHolder(ExamPaperBinding examPaperBinding, short s) {
        super(examPaperBinding.getRoot(), 0);
        this.type = (byte) 22;
        this.binding = examPaperBinding;
    }

    public MultiTypeViewHolder(ExamPaperBinding examPaperBinding, int i) {
        super(examPaperBinding.getRoot(), 0);
        this.type = (byte) 21;
        this.binding = examPaperBinding;
    }

    /**
     * Types 17 (child) and 19 (parent) share the family-member layout; bind differs only in item
     * class and click listeners.
     */
    public MultiTypeViewHolder(MyFamilyMemberBinding myFamilyMemberBinding) {
        super(myFamilyMemberBinding.getRoot(), 0);
        this.type = (byte) 17;
        this.binding = myFamilyMemberBinding;
    }

    public MultiTypeViewHolder(MyFamilyMemberBinding myFamilyMemberBinding, byte b) {
        super(myFamilyMemberBinding.getRoot(), 0);
        this.type = (byte) 19;
        this.binding = myFamilyMemberBinding;
    }

    public MultiTypeViewHolder(BindingHolder bindingHolder, char c) {
        super((LinearLayout) bindingHolder.first, 0);
        this.type = (byte) 14;
        this.binding = bindingHolder;
    }

    public MultiTypeViewHolder(BindingHolder bindingHolder, int i) {
        super((LinearLayout) bindingHolder.first, 0);
        this.type = (byte) 18;
        this.binding = bindingHolder;
    }

    @Override
    public final void bind(Object obj, RecyclerView.Adapter adapter) {
        // type is final, so every bind of a given holder takes the same branch. obj must be of
        // that branch's item class, or the cast at the top of the case throws ClassCastException.
        switch (this.type) {
            case 0:
                BlackoutData data = (BlackoutData) obj;
                // The avatar goes into record field b through the shared image loader with the
                // small placeholder, and the nickname goes into field d.
                String avatarUrl = data.getAvatar();
                int i = R.mipmap.icon_placeholder_small;
                CacheRecord cacheRecord = (CacheRecord) this.binding;
                RoundImageView ivAvatar = (RoundImageView) cacheRecord.b;
                ImageLoaders.getImageLoader(null).load(ivAvatar, avatarUrl, new ImageLoadOptions(i, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null));
                ((TextView) cacheRecord.d).setText(data.getNickname());
                return;
            case 1:
                ComboTopicBean item = (ComboTopicBean) obj;
                CacheRecord binding = (CacheRecord) this.binding;
                ExamComboTopicAdapter examComboTopicAdapter = adapter instanceof ExamComboTopicAdapter ? (ExamComboTopicAdapter) adapter : null;
                // multiSelect is false unless the adapter is an ExamComboTopicAdapter with its
                // flag set, so the same item can show a different display name under another
                // adapter.
                boolean multiSelect = examComboTopicAdapter != null && examComboTopicAdapter.multiSelect;
                TextView tvTopicName = (TextView) binding.d;
                ImageView icon = (ImageView) binding.b;
                tvTopicName.setText(item.displayName(multiSelect));
                // The icon gets a 0.8 scale click listener built with the current item, the
                // adapter and this holder. The checked or unchecked image is then set from
                // getSelected on every bind, so a recycled row shows the state of its new item.
                AppCommonUtils.setScaleClickListener(icon, 0.8f, new ClickActionListener(item, adapter, this, (byte) 1));
                if (item.getSelected()) {
                    icon.setImageResource(R.mipmap.icon_exam_combo_checked);
                    return;
                } else {
                    icon.setImageResource(R.mipmap.icon_exam_combo_uncheck);
                    return;
                }
            case 2:
                String item2 = (String) obj;
                TextView gradeCodeTv = ((ExamComboTopicBinding) this.binding).topicName;
                // Highlighting and the click listener apply only under a ComboItemSelectHolder
                // adapter. With any other adapter only the text is set, and the colours stay as
                // the last bind left them.
                if (adapter instanceof ComboItemSelectHolder) {
                    ComboItemSelectHolder comboItemSelectHolder = (ComboItemSelectHolder) adapter;
                    // TextUtils.equals treats two nulls as equal, so a null code matches a null
                    // selectedCode.
                    if (TextUtils.equals(item2, comboItemSelectHolder.selectedCode)) {
                        int color = this.itemView.getContext().getColor(R.color.color_white);
                        int color2 = this.itemView.getContext().getColor(R.color.color_00376b);
                        this.itemView.setBackgroundColor(color);
                        gradeCodeTv.setTextColor(color2);
                    } else {
                        int color3 = this.itemView.getContext().getColor(R.color.color_f6f7f8);
                        int color4 = this.itemView.getContext().getColor(R.color.color_888888);
                        this.itemView.setBackgroundColor(color3);
                        gradeCodeTv.setTextColor(color4);
                    }
                    View view = this.itemView;
                    AppCommonUtils.setScaleClickListener(view, 0.94f, new ItemClickListener4(comboItemSelectHolder, this, (byte) 4));
                }
                gradeCodeTv.setText(item2);
                return;
            case 3:
                ComboTopicBean item3 = (ComboTopicBean) obj;
                SelectedTopicAdapter selectedTopicAdapter = adapter instanceof SelectedTopicAdapter ? (SelectedTopicAdapter) adapter : null;
                // selectable falls back to false when the adapter is not a SelectedTopicAdapter.
                boolean selectable = selectedTopicAdapter != null && selectedTopicAdapter.selectable;
                ((ExamComboTopicBinding) this.binding).topicName.setText(item3.displayName(selectable));
                return;
            case 4:
                ComboTestListItem item4 = (ComboTestListItem) obj;
                ItemTextRowsBinding binding4 = (ItemTextRowsBinding) this.binding;
                TextView textView = binding4.tvTitle;
                textView.setText(item4.getName());
                TextView textView2 = binding4.tvCount;
                textView2.setText(String.valueOf(item4.getQuestion_count()));
                TextView tvTitle = binding4.tvRole;
                String fromUserRole = item4.getFrom_user_role();
                UserRole role = UserRole.NOT_LOGIN;
                LinearLayout linearLayout = binding4.getRoot();
                // Only the exact string "institution" gives the school text; any other role, null
                // included, gives the "from me" text.
                tvTitle.setText(TextUtils.equals(fromUserRole, "institution") ? linearLayout.getContext().getString(R.string.exam_combo_from_school) : linearLayout.getContext().getString(R.string.exam_combo_from_me));
                TextView textView3 = binding4.tvProgress;
                Context context = linearLayout.getContext();
                // The progress text is built by AppCommonUtils.getAnsweredProgress from the item
                // id, the answer id and the question count.
                textView3.setText(AppCommonUtils.getAnsweredProgress(context, item4.getId(), item4.getAnswer_id(), item4.getQuestion_count()));
                // Listener kind 10 is also what case 11 attaches to its row root.
                AppCommonUtils.setScaleClickListener(linearLayout, 0.98f, new ItemClickListener4(adapter, this, (byte) 10));
                return;
            case 5:
                // Unlike case 4, the question count goes to tvSinglePrice and the progress text
                // goes to tvSingleUnit; the row gets listener kind 11.
                ComboTestListItem item5 = (ComboTestListItem) obj;
                ComboTestBinding binding5 = (ComboTestBinding) this.binding;
                TextView textView4 = binding5.tvTitle;
                textView4.setText(item5.getName());
                TextView textView5 = binding5.tvSinglePrice;
                textView5.setText(String.valueOf(item5.getQuestion_count()));
                TextView tvTitle2 = binding5.tvSubtitle;
                String fromUserRole2 = item5.getFrom_user_role();
                UserRole role2 = UserRole.NOT_LOGIN;
                LinearLayout linearLayout2 = binding5.getRoot();
                tvTitle2.setText(TextUtils.equals(fromUserRole2, "institution") ? linearLayout2.getContext().getString(R.string.exam_combo_from_school) : linearLayout2.getContext().getString(R.string.exam_combo_from_me));
                TextView textView6 = binding5.tvSingleUnit;
                Context context2 = linearLayout2.getContext();
                textView6.setText(AppCommonUtils.getAnsweredProgress(context2, item5.getId(), item5.getAnswer_id(), item5.getQuestion_count()));
                AppCommonUtils.setScaleClickListener(linearLayout2, 0.96f, new ItemClickListener4(adapter, this, (byte) 11));
                return;
            case 6:
                ExamPaperBean item6 = (ExamPaperBean) obj;
                ComboTestBinding binding6 = (ComboTestBinding) this.binding;
                // Case 6 puts the paper name in tvSubtitle, the description in tvSingleUnit and
                // the duration in tvTitle, unlike cases 4 and 5.
                TextView textView7 = binding6.tvSubtitle;
                textView7.setText(item6.getPaper_name());
                TextView textView8 = binding6.tvSingleUnit;
                textView8.setText(item6.getPaper_description());
                TextView textView9 = binding6.tvSinglePrice;
                textView9.setText(String.valueOf(item6.getQuestion_count()));
                // The duration text is the number followed directly by the exam_min string. For
                // example, a duration of 90 becomes "90" plus that string, with no separator added
                // here.
                String duration = item6.getDuration() + getContext().getString(R.string.exam_min);
                TextView textView10 = binding6.tvTitle;
                textView10.setText(duration);
                LinearLayout linearLayout3 = binding6.getRoot();
                AppCommonUtils.setScaleClickListener(linearLayout3, 0.98f, new ItemClickListener4(adapter, this, (byte) 12));
                return;
            case 7:
                ExamPastPaperBean item7 = (ExamPastPaperBean) obj;
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.binding;
                // By cast, quaternary is the title, secondary the paid tag and primary the unpaid
                // tag.
                TextView tvTitle3 = (TextView) multiRoleHolder.quaternary;
                TextView tvPaid = (TextView) multiRoleHolder.secondary;
                TextView tvUnpaid = (TextView) multiRoleHolder.primary;
                tvTitle3.setText(item7.getTitle());
                // The paid and unpaid tags are never shown together, and both stay hidden unless
                // the item has a product with a positive id; then pay_id > 0 picks the paid tag.
                // For example, product id 5 with pay_id 0 shows only the unpaid tag, and a null
                // product or product id 0 hides both. Visibility 0 is VISIBLE and 8 is GONE.
                if (item7.getProduct() != null) {
                    JingSaiPastProductModel product = item7.getProduct();
                    if (product.getId() > 0) {
                        if (item7.getPay_id() > 0) {
                            tvPaid.setVisibility(0);
                            tvUnpaid.setVisibility(8);
                        } else {
                            tvPaid.setVisibility(8);
                            tvUnpaid.setVisibility(0);
                        }
                    } else {
                        tvPaid.setVisibility(8);
                        tvUnpaid.setVisibility(8);
                    }
                } else {
                    tvPaid.setVisibility(8);
                    tvUnpaid.setVisibility(8);
                }
                View view2 = this.itemView;
                AppCommonUtils.setScaleClickListener(view2, 0.96f, new ItemClickListener4(adapter, this, (byte) 13));
                return;
            case 8:
                // Same fields as case 9: sixth is the title, fourth and second are the PDF links,
                // fifth is the paid tag and third the unpaid tag. The two cases differ only in
                // root class and listener kinds: PDF kinds 0 and 1 and row kind 14 here, PDF kinds
                // 2 and 3 and row kind 16 in case 9.
                ExamPastPaperBean item8 = (ExamPastPaperBean) obj;
                BindingHolder bindingHolder = (BindingHolder) this.binding;
                TextView tvTitle4 = (TextView) bindingHolder.sixth;
                TextView tvPdf1 = (TextView) bindingHolder.fourth;
                TextView tvPdf2 = (TextView) bindingHolder.second;
                TextView tvPaid2 = (TextView) bindingHolder.fifth;
                TextView tvUnpaid2 = (TextView) bindingHolder.third;
                tvTitle4.setText(item8.getTitle());
                if (item8.getProduct() != null) {
                    JingSaiPastProductModel product2 = item8.getProduct();
                    if (product2.getId() > 0) {
                        if (item8.getPay_id() > 0) {
                            tvPaid2.setVisibility(0);
                            tvUnpaid2.setVisibility(8);
                        } else {
                            tvPaid2.setVisibility(8);
                            tvUnpaid2.setVisibility(0);
                        }
                    } else {
                        tvPaid2.setVisibility(8);
                        tvUnpaid2.setVisibility(8);
                    }
                } else {
                    tvPaid2.setVisibility(8);
                    tvUnpaid2.setVisibility(8);
                }
                // Each PDF link is shown, and gets a listener, only when its string is non-empty;
                // null or "" hides it. pdf2 goes to field second and pdf1 to field fourth.
                if (!TextUtils.isEmpty(item8.getPdf2())) {
                    tvPdf2.setVisibility(0);
                    AppCommonUtils.setScaleClickListener(tvPdf2, 0.9f, new PdfClickListener(adapter, item8, (byte) 0));
                } else {
                    tvPdf2.setVisibility(8);
                }
                if (!TextUtils.isEmpty(item8.getPdf1())) {
                    tvPdf1.setVisibility(0);
                    AppCommonUtils.setScaleClickListener(tvPdf1, 0.9f, new PdfClickListener(adapter, item8, (byte) 1));
                } else {
                    tvPdf1.setVisibility(8);
                }
                View view3 = this.itemView;
                AppCommonUtils.setScaleClickListener(view3, 0.96f, new ItemClickListener4(adapter, this, (byte) 14));
                return;
            case 9:
                // Identical logic to case 8, for the RelativeLayout-rooted row.
                ExamPastPaperBean item9 = (ExamPastPaperBean) obj;
                BindingHolder bindingHolder2 = (BindingHolder) this.binding;
                TextView tvTitle5 = (TextView) bindingHolder2.sixth;
                TextView tvPdf12 = (TextView) bindingHolder2.fourth;
                TextView tvPdf22 = (TextView) bindingHolder2.second;
                TextView tvPaid3 = (TextView) bindingHolder2.fifth;
                TextView tvUnpaid3 = (TextView) bindingHolder2.third;
                tvTitle5.setText(item9.getTitle());
                if (item9.getProduct() != null) {
                    JingSaiPastProductModel product3 = item9.getProduct();
                    if (product3.getId() > 0) {
                        if (item9.getPay_id() > 0) {
                            tvPaid3.setVisibility(0);
                            tvUnpaid3.setVisibility(8);
                        } else {
                            tvPaid3.setVisibility(8);
                            tvUnpaid3.setVisibility(0);
                        }
                    } else {
                        tvPaid3.setVisibility(8);
                        tvUnpaid3.setVisibility(8);
                    }
                } else {
                    tvPaid3.setVisibility(8);
                    tvUnpaid3.setVisibility(8);
                }
                if (!TextUtils.isEmpty(item9.getPdf2())) {
                    tvPdf22.setVisibility(0);
                    AppCommonUtils.setScaleClickListener(tvPdf22, 0.9f, new PdfClickListener(adapter, item9, (byte) 2));
                } else {
                    tvPdf22.setVisibility(8);
                }
                if (!TextUtils.isEmpty(item9.getPdf1())) {
                    tvPdf12.setVisibility(0);
                    AppCommonUtils.setScaleClickListener(tvPdf12, 0.9f, new PdfClickListener(adapter, item9, (byte) 3));
                } else {
                    tvPdf12.setVisibility(8);
                }
                View view4 = this.itemView;
                AppCommonUtils.setScaleClickListener(view4, 0.96f, new ItemClickListener4(adapter, this, (byte) 16));
                return;
            case 10:
                ExamPaperBean item10 = (ExamPaperBean) obj;
                ExamPaperBinding binding7 = (ExamPaperBinding) this.binding;
                // The paper name goes into tvTime and the duration into tvName; the row gets
                // listener kind 17.
                TextView textView11 = binding7.tvTime;
                textView11.setText(item10.getPaper_name());
                TextView textView12 = binding7.tvName;
                textView12.setText(item10.getDuration() + this.itemView.getContext().getString(R.string.exam_min));
                binding7.tvCount.setText(String.valueOf(item10.getQuestion_count()));
                View view5 = this.itemView;
                AppCommonUtils.setScaleClickListener(view5, 0.97f, new ItemClickListener4(adapter, this, (byte) 17));
                return;
            case 11:
                ComboTestListItem paperItem = (ComboTestListItem) obj;
                ViewBindingHolder viewBindingHolder = (ViewBindingHolder) this.binding;
                // Going by the casts and the values set below, addListener shows the name and
                // message the count. homeListener shows the source, addButtonText the answered
                // ratio, context is the status button and homeButtonText the result button.
                TextView bgItem = (TextView) viewBindingHolder.addListener;
                TextView tvCount = (TextView) viewBindingHolder.message;
                TextView tvType = (TextView) viewBindingHolder.homeListener;
                TextView tvTopic = (TextView) viewBindingHolder.addButtonText;
                TextView tvPaperStatusBtn = (TextView) viewBindingHolder.context;
                TextView tvResult = (TextView) viewBindingHolder.homeButtonText;
                bgItem.setText(paperItem.getName());
                tvCount.setText(String.valueOf(paperItem.getQuestion_count()));
                String fromUserRole3 = paperItem.getFrom_user_role();
                UserRole role3 = UserRole.NOT_LOGIN;
                View paperRoot = (LinearLayout) viewBindingHolder.title;
                tvType.setText(TextUtils.equals(fromUserRole3, "institution") ? paperRoot.getContext().getString(R.string.exam_combo_from_school) : paperRoot.getContext().getString(R.string.exam_combo_from_me));
                // Shows answered over sent; for example, 3 answered of 10 sent shows "3/10".
                tvTopic.setText(paperItem.getCount_answerd() + "/" + paperItem.getCount_sent());
                // The status and result buttons get StudentClickListener kinds 0 and 1, and both
                // listeners carry the list item rather than the holder.
                AppCommonUtils.setScaleClickListener(tvPaperStatusBtn, 0.94f, new StudentClickListener(adapter, paperItem, (byte) 0));
                AppCommonUtils.setScaleClickListener(tvResult, 0.94f, new StudentClickListener(adapter, paperItem, (byte) 1));
                // The rest of the row opens the paper as the other rows do (ItemClickListener4 kind 10).
                AppCommonUtils.setScaleClickListener(paperRoot, 0.98f, new ItemClickListener4(adapter, this, (byte) 10));
                return;
            case 12:
                ModulePapersAnswersItem netItem = (ModulePapersAnswersItem) obj;
                ViewBindingHolder viewBindingHolder2 = (ViewBindingHolder) this.binding;
                // listener is null unless the adapter implements ModuleAnswerListener, and it is
                // passed to both click listeners either way.
                ModuleAnswerListener listener = adapter instanceof ModuleAnswerListener ? (ModuleAnswerListener) adapter : null;
                String avatar = netItem.getAvatar();
                int i2 = R.mipmap.icon_placeholder_small;
                ImageView studentIv = (ImageView) viewBindingHolder2.homeButtonText;
                TextView answerBtn = (TextView) viewBindingHolder2.addListener;
                LinearLayout root2 = (LinearLayout) viewBindingHolder2.message;
                // This avatar load differs from case 0 only in the fifth options argument, which
                // is true here.
                ImageLoaders.getImageLoader(null).load(studentIv, avatar, new ImageLoadOptions(i2, null, null, null, true, false, false, false, true, 200, 0, 0, false, null, null));
                ((TextView) viewBindingHolder2.homeListener).setText(netItem.getNickname());
                ((TextView) viewBindingHolder2.addButtonText).setText(ModulePapersAnswersItemKt.formatCorrectRate(netItem));
                LinearLayout llRightPercent = (LinearLayout) viewBindingHolder2.context;
                // A submitted answer shows the correct-rate block and makes the whole row the
                // click target (kind 0). Otherwise the answer button is shown and gets kind 1.
                // Each branch clears the click handler on the other target, since a recycled row
                // may have held the opposite state for its last item.
                if (ModulePapersAnswersItemKt.hasSubmitted(netItem)) {
                    llRightPercent.setVisibility(0);
                    answerBtn.setVisibility(8);
                    root2.setClickable(true);
                    root2.setFocusable(true);
                    AppCommonUtils.setScaleClickListener(root2, 0.98f, new ModuleAnswerClickListener(listener, netItem, (byte) 0));
                    answerBtn.setOnClickListener(null);
                    return;
                }
                llRightPercent.setVisibility(8);
                answerBtn.setVisibility(0);
                root2.setClickable(false);
                root2.setFocusable(false);
                root2.setOnClickListener(null);
                AppCommonUtils.setScaleClickListener(answerBtn, 0.92f, new ModuleAnswerClickListener(listener, netItem, (byte) 1));
                return;
            case 13:
                GeneralUtils generalUtils = GeneralUtils.INSTANCE;
                MedalItem curMedal = (MedalItem) obj;
                Integer placeholder = R.mipmap.icon_placeholder;
                ExamPaperLauncher binding8 = (ExamPaperLauncher) this.binding;
                String language = Locale.getDefault().getLanguage();
                String imagePath;
                // The asset file depends only on whether the default locale's language is "zh".
                // For example, medal id 7 under zh loads zh_7.png, and under any other language
                // en_7.png.
                if (TextUtils.equals("zh", language)) {
                    imagePath = "file:///android_asset/tac_medal/images/zh_" + curMedal.getMedal_id() + ".png";
                } else {
                    imagePath = "file:///android_asset/tac_medal/images/en_" + curMedal.getMedal_id() + ".png";
                }
                // Status 0 logs the path and loads with the eighth options argument true; any
                // other status uses the same options with it false.
                if (curMedal.getStatus() == 0) {
                    ArrayList arrayList = LogTags.tags;
                    LogTags.i("MedalViewHolder", " imagePath: ".concat(imagePath));
                    ImageLoaders.getImageLoader(null).load((SquareImageView) binding8.fragmentManager, imagePath, new ImageLoadOptions(placeholder, null, null, null, false, false, false, true, true, 200, 0, 0, false, null, null));
                } else {
                    ImageLoaders.getImageLoader(null).load((SquareImageView) binding8.fragmentManager, imagePath, new ImageLoadOptions(placeholder, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null));
                }
                // The level is the 1-based adapter position, so position 0 shows "Lv.1". When the
                // holder has no position, RecyclerView returns -1 and the text reads "Lv.0".
                String displayLevel = "Lv." + (getBindingAdapterPosition() + 1);
                TextView textView13 = (TextView) binding8.currentDialog;
                ImageView imageView = (ImageView) binding8.viewModel;
                textView13.setText(displayLevel);
                // The connecting line is hidden only on the last row of a non-null adapter; with a
                // null adapter it shows on every row.
                if (adapter != null && getBindingAdapterPosition() == adapter.getItemCount() - 1) {
                    imageView.setVisibility(8);
                } else {
                    imageView.setVisibility(0);
                }
                // downloadManager is cast to the row's LinearLayout and gets listener kind 20.
                AppCommonUtils.setScaleClickListener((LinearLayout) binding8.downloadManager, 0.9f, new ItemClickListener4(adapter, this, (byte) 20));
                return;
            case 14:
                GeneralUtils generalUtils2 = GeneralUtils.INSTANCE;
                // obj is the whole medal list rather than one medal. It needs at least one
                // element, because the fallback branch reads index 0.
                List<MedalItem> medalItemList = (List<MedalItem>) obj;
                Integer placeholder2 = R.mipmap.icon_placeholder;
                // Only medals with status 1 or 2 count as reached.
                ArrayList<MedalItem> filter = new ArrayList<>();
                for (MedalItem candidate : medalItemList) {
                    if (candidate.getStatus() != 1 && candidate.getStatus() != 2) {
                        continue;
                    }
                    filter.add(candidate);
                }
                BindingHolder binding9 = (BindingHolder) this.binding;
                if (!filter.isEmpty()) {
                    // The last reached medal in list order is shown. For example, statuses [2, 1,
                    // 0] filter down to the first two medals, and the status 1 medal is displayed.
                    MedalItem medalItem = filter.get(filter.size() - 1);
                    String str;
                    if (TextUtils.equals("zh", Locale.getDefault().getLanguage())) {
                        str = "file:///android_asset/tac_medal/images/zh_" + medalItem.getMedal_id() + ".png";
                    } else {
                        str = "file:///android_asset/tac_medal/images/en_" + medalItem.getMedal_id() + ".png";
                    }
                    ArrayList arrayList2 = LogTags.tags;
                    LogTags.i("MedalViewHolder", " imagePath: ".concat(str));
                    ImageLoaders.getImageLoader(null).load((SquareImageView) binding9.second, str, new ImageLoadOptions(placeholder2, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null));
                    ((TextView) binding9.fifth).setText(medalItem.getName());
                    // Status 1 shows label fourth only when the medal's user id equals the signed-in
                    // user's id. With no account or user, the current id is null and matches only
                    // a null medal user id.
                    switch (medalItem.getStatus()) {
                        case 1:
                            String userId = medalItem.getUser_id();
                            UserAccount currentAccount = TacAccountManager.currentAccount;
                            UserBean userBean2;
                            String currentUserId;
                            if (currentAccount != null && (userBean2 = currentAccount.getUser()) != null) {
                                currentUserId = userBean2.getUser_id();
                            } else {
                                currentUserId = null;
                            }
                            if (TextUtils.equals(currentUserId, userId)) {
                                ((TextView) binding9.sixth).setVisibility(8);
                                ((TextView) binding9.fourth).setVisibility(0);
                            } else {
                                ((TextView) binding9.sixth).setVisibility(8);
                                ((TextView) binding9.fourth).setVisibility(8);
                            }
                            break;
                        case 2:
                            ((TextView) binding9.fourth).setVisibility(8);
                            // get_time is in seconds; multiplying by 1000L in long arithmetic
                            // gives the milliseconds that SimpleDateFormat formats. The unlocked
                            // text is then appended to the yyyy.MM.dd date.
                            long getTimeMillis = medalItem.getGet_time() * 1000L;
                            String format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Long.valueOf(getTimeMillis));
                            String unlockedText = format.concat(getContext().getString(R.string.unlocked));
                            ((TextView) binding9.sixth).setVisibility(0);
                            ((TextView) binding9.sixth).setText(unlockedText);
                            break;
                        default:
                            ((TextView) binding9.sixth).setVisibility(8);
                            ((TextView) binding9.fourth).setVisibility(8);
                            break;
                    }
                    LinearLayout view6 = (LinearLayout) binding9.third;
                    // Click kind 2 carries the chosen medal together with the full list.
                    AppCommonUtils.setScaleClickListener(view6, 0.96f, new MultiTypeClickListener(adapter, this, medalItem, medalItemList, (byte) 2));
                    return;
                }
                String str2;
                // With no reached medal, the first medal is shown with the eighth options argument
                // true and both status labels hidden. Its click kind 4 carries only the list.
                if (TextUtils.equals("zh", Locale.getDefault().getLanguage())) {
                    str2 = "file:///android_asset/tac_medal/images/zh_" + medalItemList.get(0).getMedal_id() + ".png";
                } else {
                    str2 = "file:///android_asset/tac_medal/images/en_" + medalItemList.get(0).getMedal_id() + ".png";
                }
                ArrayList arrayList3 = LogTags.tags;
                LogTags.i("MedalViewHolder", " imagePath: ".concat(str2));
                ImageLoaders.getImageLoader(null).load((SquareImageView) binding9.second, str2, new ImageLoadOptions(placeholder2, null, null, null, false, false, false, true, true, 200, 0, 0, false, null, null));
                ((TextView) binding9.fifth).setText(medalItemList.get(0).getName());
                ((TextView) binding9.sixth).setVisibility(8);
                ((TextView) binding9.fourth).setVisibility(8);
                LinearLayout view7 = (LinearLayout) binding9.third;
                AppCommonUtils.setScaleClickListener(view7, 0.96f, new ClickActionListener(adapter, this, medalItemList, (byte) 4));
                return;
            case 15:
                String userSystem = (String) obj;
                UserAccount currentAccount2 = TacAccountManager.currentAccount;
                UserBean userBean3;
                StudentInfoBean studentInfo;
                String systemCode;
                // systemCode is null when there is no account, no user or no student info.
                if (currentAccount2 != null && (userBean3 = currentAccount2.getUser()) != null && (studentInfo = userBean3.getStudent_info()) != null) {
                    systemCode = studentInfo.getSystem_code();
                } else {
                    systemCode = null;
                }
                ArrayList arrayList4 = LogTags.tags;
                LogTags.i("SystemHolder", "userSystem: " + systemCode + ", model: " + userSystem);
                ((ExamComboTopicBinding) this.binding).topicName.setText(userSystem);
                // The comparison ignores case and, as Kotlin's nullable equals, treats two nulls
                // as equal. For example, code "ib" and row "IB" count as the same system.
                boolean sameSystem = StringsKt.equals(systemCode, userSystem, true);
                View systemRoot = ((ExamComboTopicBinding) this.binding).rootLayout;
                // The user's own system is disabled, greyed and gets no listener from this bind;
                // every other system is enabled and gets listener kind 26.
                if (sameSystem) {
                    systemRoot.setEnabled(false);
                    ((ExamComboTopicBinding) this.binding).topicName.setTextColor(getContext().getColor(R.color.color_97979B));
                    ((ExamComboTopicBinding) this.binding).rootLayout.setBackgroundResource(R.drawable.shape_rectangle_answer_default);
                    return;
                }
                systemRoot.setEnabled(true);
                ((ExamComboTopicBinding) this.binding).topicName.setTextColor(getContext().getColor(R.color.color_00376b));
                LinearLayout linearLayout5 = ((ExamComboTopicBinding) this.binding).rootLayout;
                AppCommonUtils.setScaleClickListener(linearLayout5, 0.98f, new ItemClickListener4(adapter, this, (byte) 26));
                // The selected background follows SystemListAdapter.selectedIndex by adapter
                // position; under any other adapter the background is left as it was.
                if (adapter instanceof SystemListAdapter) {
                    if (getBindingAdapterPosition() == ((SystemListAdapter) adapter).selectedIndex) {
                        ((ExamComboTopicBinding) this.binding).rootLayout.setBackgroundResource(R.drawable.shape_rectangle_answer_select);
                        return;
                    } else {
                        ((ExamComboTopicBinding) this.binding).rootLayout.setBackgroundResource(R.drawable.shape_rectangle_answer_default);
                        return;
                    }
                }
                return;
            case 16:
                InstitutionAdminBean item11 = (InstitutionAdminBean) obj;
                // The nickname goes to tvName and the masked phone to tvTime. tvCount serves as
                // the action button, with ClickActionListener kind 6 carrying the admin item.
                ExamPaperBinding binding10 = (ExamPaperBinding) this.binding;
                TextView textView14 = binding10.tvName;
                textView14.setText(item11.getNickname());
                TextView textView15 = binding10.tvTime;
                String phone = item11.getPhone();
                // Numbers of 4 or more characters have a 4-character window centred in the string
                // replaced by "****" through StringsKt.replaceRange. For 11 characters, (11 - 4) / 2 = 3, giving the window 3
                // to 7. For exactly 4 characters the window is 0 to 4. Shorter numbers are shown
                // unchanged.
                if (phone.length() >= 4) {
                    int length2 = (phone.length() - 4) / 2;
                    phone = StringsKt.replaceRange(phone, RangesKt.until(length2, length2 + 4), "****").toString();
                }
                textView15.setText(phone);
                TextView textView16 = binding10.tvCount;
                AppCommonUtils.setScaleClickListener(textView16, 0.9f, new ClickActionListener(adapter, this, item11, (byte) 6));
                return;
            case 17:
                MyChildBean item12 = (MyChildBean) obj;
                MyFamilyMemberBinding binding11 = (MyFamilyMemberBinding) this.binding;
                TextView textView17 = binding11.tvName;
                textView17.setText(item12.getNickname());
                ImageView ivFamilyRole = binding11.ivGender;
                // Only gender 1 gets the father icon; any other value, 0 included, gets the mother
                // icon.
                if (item12.getGender() == 1) {
                    ivFamilyRole.setImageResource(R.mipmap.icon_my_father);
                } else {
                    ivFamilyRole.setImageResource(R.mipmap.icon_my_mother);
                }
                String avatar2 = item12.getAvatar();
                RoundImageView ivFamilyIcon = binding11.ivAvatar;
                ImageLoaders.getImageLoader(null).load(ivFamilyIcon, avatar2, new ImageLoadOptions(Integer.valueOf(R.mipmap.icon_placeholder_small), null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null));
                LinearLayout root3 = binding11.getRoot();
                // The row gets kind 28 and the unlink button kind 7 with the child item; case 19
                // uses AdapterRowClickListener 0 and unlink kind 8 instead.
                AppCommonUtils.setScaleClickListener(root3, 0.96f, new ItemClickListener4(adapter, this, (byte) 28));
                AppCommonUtils.setScaleClickListener(binding11.tvUnlink, 0.9f, new ClickActionListener(adapter, this, item12, (byte) 7));
                return;
            case 18:
                PayOrderListItem item13 = (PayOrderListItem) obj;
                BindingHolder bindingHolder3 = (BindingHolder) this.binding;
                TextView tvPayId = (TextView) bindingHolder3.fourth;
                tvPayId.setText(item13.getOrder_no());
                TextView tvPayName = (TextView) bindingHolder3.third;
                // The title comes from the order's con_json; when that is blank (empty or
                // whitespace only), the product name is used instead.
                String displayTitle = PayProductBeanKt.displayTitle(item13.getCon_json());
                if (StringsKt.isBlank(displayTitle)) {
                    displayTitle = item13.getProduct_name();
                }
                tvPayName.setText(displayTitle);
                TextView tvPayTime = (TextView) bindingHolder3.second;
                tvPayTime.setText(item13.getPay_time());
                TextView textView18 = (TextView) bindingHolder3.sixth;
                String currency = item13.getCurrency();
                // Checks run in order: anything containing ¥, ￥ or RMB in any case becomes ¥, then
                // $, then €, otherwise the raw string is shown. So "RMB$" gives ¥, and "USD" is
                // shown as "USD".
                String valueOf = (StringsKt.contains(currency, "¥", false) || StringsKt.contains(currency, "￥", false) || StringsKt.contains(currency, "RMB", true)) ? "¥" : StringsKt.contains(currency, "$", false) ? "$" : StringsKt.contains(currency, "€", false) ? "€" : currency;
                textView18.setText(valueOf);
                TextView tvPayPrice = (TextView) bindingHolder3.fifth;
                String amount = item13.getAmount();
                Double priceDouble = null;
                try {
                    // Parsing is attempted only when toDoubleOrNull accepts the amount, and a
                    // NumberFormatException is still caught. On either failure priceDouble stays
                    // null and the raw amount string is shown.
                    if (StringsKt.toDoubleOrNull(amount) != null) {
                        priceDouble = Double.parseDouble(amount);
                    }
                } catch (NumberFormatException ignored) {
                    // Not a number: the raw amount is shown as it is.
                }
                // Whole values lose their fraction: "12.00" parses to 12.0, which equals 12L, and
                // shows "12". Other values trim trailing zeros and then a trailing dot from the
                // original string, so "12.50" becomes "12.5".
                if (priceDouble != null) {
                    double doubleValue = priceDouble.doubleValue();
                    long longValue = (long) doubleValue;
                    if (doubleValue == longValue) {
                        amount = String.valueOf(longValue);
                    } else {
                        amount = StringsKt.trimEnd(StringsKt.trimEnd(amount, '0'), '.');
                    }
                }
                tvPayPrice.setText(amount);
                return;
            case 19:
                MyParentBean item14 = (MyParentBean) obj;
                MyFamilyMemberBinding binding12 = (MyFamilyMemberBinding) this.binding;
                TextView textView19 = binding12.tvName;
                textView19.setText(item14.getNickname());
                ImageView ivFamilyRole2 = binding12.ivGender;
                if (item14.getGender() == 1) {
                    ivFamilyRole2.setImageResource(R.mipmap.icon_my_father);
                } else {
                    ivFamilyRole2.setImageResource(R.mipmap.icon_my_mother);
                }
                String avatar3 = item14.getAvatar();
                RoundImageView ivFamilyIcon2 = binding12.ivAvatar;
                ImageLoaders.getImageLoader(null).load(ivFamilyIcon2, avatar3, new ImageLoadOptions(Integer.valueOf(R.mipmap.icon_placeholder_small), null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null));
                LinearLayout root4 = binding12.getRoot();
                AppCommonUtils.setScaleClickListener(root4, 0.96f, new AdapterRowClickListener(adapter, this, (byte) 0));
                AppCommonUtils.setScaleClickListener(binding12.tvUnlink, 0.9f, new ClickActionListener(adapter, this, item14, (byte) 8));
                return;
            case 20:
                MyChildPaperItem item15 = (MyChildPaperItem) obj;
                ExamPaperBinding binding13 = (ExamPaperBinding) this.binding;
                LinearLayout root5 = binding13.getRoot();
                binding13.tvTime.setText(item15.getName());
                binding13.tvCount.setText(String.valueOf(item15.getQuestion_count()));
                String fromUserRole4 = item15.getFrom_user_role();
                UserRole role4 = UserRole.NOT_LOGIN;
                // The source has three cases: "institution" gives the school text, "teacher" gives
                // the teacher text, and anything else, null included, gives the "from me" text.
                binding13.tvName.setText(TextUtils.equals(fromUserRole4, "institution")
                        ? root5.getContext().getString(R.string.exam_combo_from_school)
                        : TextUtils.equals(item15.getFrom_user_role(), "teacher")
                        ? root5.getContext().getString(R.string.exam_combo_from_teacher)
                        : root5.getContext().getString(R.string.exam_combo_from_me));
                // The name is in tvTime and the source in tvName; the row click is
                // AdapterRowClickListener kind 3.
                AppCommonUtils.setScaleClickListener(root5, 0.96f, new AdapterRowClickListener(adapter, this, (byte) 3));
                return;
            case 21:
                ExamPaperBean item16 = (ExamPaperBean) obj;
                ExamPaperBinding binding14 = (ExamPaperBinding) this.binding;
                // ExamPaperBinding's tvName and tvTime swap roles here: tvName gets the name and
                // tvTime the duration, the reverse of type 10 and the default case.
                binding14.tvName.setText(item16.getPaper_name());
                binding14.tvCount.setText(String.valueOf(item16.getQuestion_count()));
                String duration2 = item16.getDuration() + getContext().getString(R.string.exam_min);
                binding14.tvTime.setText(duration2);
                LinearLayout root6 = binding14.getRoot();
                // The row click is AdapterRowClickListener kind 4.
                AppCommonUtils.setScaleClickListener(root6, 0.98f, new AdapterRowClickListener(adapter, this, (byte) 4));
                return;
            default:
                // The default case handles type 22, and any code without its own case. It fills
                // the same fields as case 10 but uses AdapterRowClickListener instead of
                // ItemClickListener4.
                ExamPaperBean item17 = (ExamPaperBean) obj;
                ExamPaperBinding binding15 = (ExamPaperBinding) this.binding;
                binding15.tvTime.setText(item17.getPaper_name());
                String duration3 = item17.getDuration() + this.itemView.getContext().getString(R.string.exam_min);
                binding15.tvName.setText(duration3);
                binding15.tvCount.setText(String.valueOf(item17.getQuestion_count()));
                View view8 = this.itemView;
                AppCommonUtils.setScaleClickListener(view8, 0.97f, new AdapterRowClickListener(adapter, this, (byte) 5));
                return;
        }
    }
}
