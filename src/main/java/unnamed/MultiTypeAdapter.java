/*
 * One adapter class serves several lists, with viewType, fixed at construction, choosing layouts,
 * view holders and click handling. Types 0, 2, 3 and 6 override the data-row pair
 * createDataViewHolder/bindDataViewHolder. Types 1, 4 and 5 override
 * onCreateViewHolder/onBindViewHolder and route them to the load-state pair. Any other value falls
 * back to BaseLoadMoreAdapter at every step. Rows read their item from the inherited items list at
 * the bound position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.SubjectBean;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiTypeAdapter extends BaseLoadMoreAdapter {

    /**
     * Selects which list this adapter instance serves.
     */
    public final byte viewType;

    /** Receives item clicks of the lists that report them (type 4, the study centre's courses). */
    public AdapterListener itemClickListener;

    /**
     * The value is not checked; an unknown type simply gets base-class behaviour everywhere.
     */
    public MultiTypeAdapter(byte viewType) {
        this.viewType = viewType;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder baseViewHolder, int index) {
        final byte type = viewType;
        final ArrayList<Object> items = this.items;
        // Types 0, 2 and 3 bind the item and then install a press-scale click at 0.98. Each uses a
        // ClickDispatcher kind of its own (0, 15 or 20) that captures the position and this
        // adapter, so a row must be rebound when positions shift.
        switch (type) {
            case 0: {
                baseViewHolder.getClass();

                baseViewHolder.bind(items.get(index), this);
                View itemView = baseViewHolder.itemView;
                itemView.getClass();
                AppCommonUtils.setScaleClickListener(itemView, 0.98f, new ClickDispatcher((byte) 0, index, this));
                return;
            }
            case 2: {
                baseViewHolder.getClass();

                baseViewHolder.bind(items.get(index), this);
                View itemView = baseViewHolder.itemView;
                itemView.getClass();
                AppCommonUtils.setScaleClickListener(itemView, 0.98f, new ClickDispatcher((byte) 15, index, this));
                return;
            }
            case 3: {
                baseViewHolder.getClass();

                baseViewHolder.bind(items.get(index), this);
                View itemView = baseViewHolder.itemView;
                itemView.getClass();
                AppCommonUtils.setScaleClickListener(itemView, 0.98f, new ClickDispatcher((byte) 20, index, this));
                return;
            }
            // Type 6 binds its row but adds no click handling here.
            case 6: {
                baseViewHolder.getClass();

                baseViewHolder.bind(items.get(index), this);
                return;
            }
            default: {
                super.bindDataViewHolder(baseViewHolder, index);
                return;
            }
        }
    }

    /**
     * Reached for types 1, 4 and 5 through onBindViewHolder below, so every row of those lists is
     * bound here rather than by the base class.
     */
    @Override
    public void bindLoadStateViewHolder(BaseViewHolder baseViewHolder, int index) {
        final byte type = viewType;
        final ArrayList<Object> items = this.items;
        switch (type) {
            case 1: {
                baseViewHolder.getClass();

                baseViewHolder.bind(items.get(index), this);
                return;
            }
            case 4: {
                baseViewHolder.getClass();

                // The instanceof guard matches the SubjectViewHolder2 that
                // createLoadStateViewHolder builds for type 4; the item at this position must be a
                // SubjectBean, or the cast throws ClassCastException.
                if (baseViewHolder instanceof SubjectViewHolder2) {
                    @SuppressWarnings({"rawtypes", "unchecked", "DataFlowIssue"})
                    SubjectBean subject = (SubjectBean) items.get(index);
                    ((SubjectViewHolder2) baseViewHolder).bindSubject(subject, this);
                }
                // itemClickListener is read at click time, so it may be set or cleared after
                // binding; while it is null, clicks only animate.
                AppCommonUtils.setScaleClickListener(baseViewHolder.itemView, 0.98f, v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index);
                    }
                });
                return;
            }
            case 5: {
                baseViewHolder.getClass();

                baseViewHolder.bind(items.get(index), this);
                return;
            }
            default: {
                super.bindLoadStateViewHolder(baseViewHolder, index);
                return;
            }
        }
    }

    /**
     * Types 0 and 3 look up each required child view in turn. viewId always holds the id last
     * tried, so the error names the first one missing: if tvOrderName is absent in type 3, the
     * message carries that id's resource name.
     */
    @Override
    public BaseViewHolder createDataViewHolder(ViewGroup parentView, int index) {
        final byte type = viewType;
        switch (type) {
            case 0: {
                View inflate = CommonUtils2.inflateViewChecked(parentView, R.layout.item_blackout, parentView, false);
                int viewId = R.id.ivAvatar;
                RoundImageView avatar = (RoundImageView) GeneralUtils.findDescendantView(viewId, inflate);
                if (avatar != null) {
                    viewId = R.id.tvNickName;
                    TextView nickName = (TextView) GeneralUtils.findDescendantView(viewId, inflate);
                    if (nickName != null) {
                        // The inflated root of item_blackout is cast to LinearLayout, so the
                        // layout's root must be one.
                        var cacheRecord = new CacheRecord(((LinearLayout) inflate), avatar, nickName, (byte) 19);
                        return new MultiTypeViewHolder(cacheRecord);
                    }
                }
                ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
                return null;
            }
            case 2: {
                View inflate = CommonUtils2.inflateViewChecked(parentView, R.layout.item_system_message, parentView, false);
                inflate.getClass();
                BaseViewHolder viewHolder = new MistakeViewHolder(inflate, (byte) 0);
                return viewHolder;
            }
            case 3: {
                View inflate = CommonUtils2.inflateViewChecked(parentView, R.layout.item_pay_my_order, parentView, false);
                // All five order fields must be found before the BindingHolder is built; a missing
                // one stops the chain at that id.
                int viewId = R.id.tvOrderDate;
                TextView orderDate = (TextView) GeneralUtils.findDescendantView( viewId, inflate);
                if (orderDate != null) {
                    viewId = R.id.tvOrderName;
                    TextView orderName = (TextView) GeneralUtils.findDescendantView(viewId, inflate);
                    if (orderName != null) {
                        viewId = R.id.tv_order_number;
                        TextView orderNumber = (TextView) GeneralUtils.findDescendantView(viewId, inflate);
                        if (orderNumber != null) {
                            viewId = R.id.tvPriceAmount;
                            TextView priceAmount = (TextView) GeneralUtils.findDescendantView(viewId, inflate);
                            if (priceAmount != null) {
                                viewId = R.id.tvPriceUnit;
                                TextView priceUnit = (TextView) GeneralUtils.findDescendantView(viewId, inflate);
                                if (priceUnit != null) {
                                    BindingHolder bindingHolder = new BindingHolder((LinearLayout) inflate, orderDate, orderName, orderNumber, priceAmount, priceUnit, (byte) 9);
                                    return new MultiTypeViewHolder(bindingHolder, 0);
                                }
                            }
                        }
                    }
                }
                ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
                return null;
            }
            case 6: {
                View inflate = CommonUtils2.inflateViewChecked(parentView, R.layout.item_student_choose_subject, parentView, false);
                inflate.getClass();
                BaseViewHolder multiType2ViewHolder = new MultiTypeViewHolder2(inflate, (byte) 2);
                return multiType2ViewHolder;
            }
            default: {
                return super.createDataViewHolder(parentView, index);
            }
        }
    }

    /**
     * Types 1, 4 and 5 bind every position through bindLoadStateViewHolder; other types defer to
     * the base class.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int index) {
        switch (viewType) {
            case 1: {
                bindLoadStateViewHolder(((BaseViewHolder) holder), index);
                return;
            }
            case 4: {
                bindLoadStateViewHolder(((BaseViewHolder) holder), index);
                return;
            }
            case 5: {
                bindLoadStateViewHolder(((BaseViewHolder) holder), index);
                return;
            }
            default: {
                super.onBindViewHolder(holder, index);
                return;
            }
        }
    }

    /**
     * Types 1 and 5 inflate the same holders that createLoadStateViewHolder builds, and type 4
     * calls it directly, so both paths yield the same holder for a type; the view-type argument is
     * not used for these.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        switch (viewType) {
            case 1: {
                View inflaterView = CommonUtils2.inflateViewChecked(parent, R.layout.item_institution_point, parent, false);
                inflaterView.getClass();
                RecyclerView.ViewHolder viewHolder = new InstitutionPointViewHolder(inflaterView);
                return (BaseViewHolder) viewHolder;
            }
            case 4: {
                RecyclerView.ViewHolder subjectViewHolder2 = createLoadStateViewHolder(parent, p);
                return (BaseViewHolder) subjectViewHolder2;
            }
            case 5: {
                View inflate = CommonUtils2.inflateViewChecked(parent, R.layout.item_parent_child_subject_progress, parent, false);
                inflate.getClass();
                RecyclerView.ViewHolder viewHolder = new ProfileItemViewHolder(inflate, (byte) 1);
                return (BaseViewHolder) viewHolder;
            }
            default: {
                RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, p);
                return (BaseViewHolder) viewHolder;
            }
        }
    }

    /**
     * The holder chosen here depends only on this adapter's viewType, never on the view-type
     * argument, so every row of these lists shares one layout.
     */
    @Override
    public BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int index) {
        switch (viewType) {
            case 1: {
                View inflate = CommonUtils2.inflateViewChecked(parent, R.layout.item_institution_point, parent, false);
                inflate.getClass();
                var viewHolder = (BaseViewHolder) new InstitutionPointViewHolder(inflate);
                return viewHolder;
            }
            case 4: {
                View inflate = CommonUtils2.inflateViewChecked(parent, R.layout.item_study_center_subject, parent, false);
                inflate.getClass();
                var viewHolder = (BaseViewHolder) new SubjectViewHolder2(inflate);
                return viewHolder;
            }
            case 5: {
                View inflate = CommonUtils2.inflateViewChecked(parent, R.layout.item_parent_child_subject_progress, parent, false);
                inflate.getClass();
                var viewHolder = (BaseViewHolder) new ProfileItemViewHolder(inflate, (byte) 1);
                return viewHolder;
            }
            default: return super.createLoadStateViewHolder(parent, index);
        }
    }
}
