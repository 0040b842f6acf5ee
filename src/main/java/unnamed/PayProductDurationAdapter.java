/*
 * RecyclerView adapter that shows payment plan cards, each with a duration, a unit and a price,
 * and tracks one selected position. updateItems replaces the list, clamps the selection and
 * refreshes everything. onBindViewHolder then sizes each card so that up to three share itemWidth,
 * styles the selected card differently, and attaches a click handler built from this adapter and
 * the holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.pay.PayProductBean;
import com.renvenia.tac.model.bean.pay.PayProductBeanKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class PayProductDurationAdapter extends RecyclerView.Adapter {
   
   public final int itemWidth;
   public final int itemSpacing;
   public final Function1 onItemSelected;
   public final ArrayList items;
   /**
    * Index of the highlighted card. updateItems keeps it within 0..size-1, or at 0 when the list
    * is empty.
    */
   public int selectedPosition;

   
   public PayProductDurationAdapter(int itemWidth, int itemSpacing, Function1 onItemSelected) {
      this.itemWidth = itemWidth;
      this.itemSpacing = itemSpacing;
      this.onItemSelected = onItemSelected;
      items = new ArrayList();
   }

   
   public final void updateItems(int position, List newItems) {
      ArrayList arrayList = items;
      arrayList.clear();
      arrayList.addAll(newItems);
      // This is the upper bound of the clamp. For an empty list, size-1 is -1, which is raised to
      // 0 so that coerceIn gets a valid range and selectedPosition becomes 0. With three items,
      // position 5 becomes 2.
      int index = newItems.size() - 1;
      if (index < 0) {
         index = 0;
      }

      selectedPosition = RangesKt.coerceIn(position, 0, index);
      // Full refresh, so every visible card rebinds and picks up the new selection styling.
      notifyDataSetChanged();
   }

   
   @Override
   public int getItemCount() {
      return items.size();
   }

   
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      PayProductViewHolder holder = (PayProductViewHolder) viewHolder;
      View itemView = holder.itemView;
      ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();

      // The cast requires the item view's params to be RecyclerView.LayoutParams, as they are for
      // a view attached by RecyclerView.
      ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemParams;
      int itemCount = items.size();
      int width;
      // -2 is WRAP_CONTENT. It is kept when the list is empty or itemWidth is not positive.
      int itemParamWidth = -2;
      if (itemCount > 0 && (width = itemWidth) > 0) {
        // At most three cards share the width, with one spacing before, between and after the
        // cards. Example: itemWidth 1000, spacing 20, three items gives marginTotal 20*4=80 and
        // cards of (1000-80)/3=306. A single item reserves 1.5 spacings, giving 1000-30=970.
        int spanCount = Math.min(itemCount, 3);
        int spacing = itemSpacing;
        int halfSpacing = spacing / 2;
        int marginTotal = spanCount <= 1 ? spacing + halfSpacing : spacing * (spanCount + 1);
        int availableWidth = width - marginTotal;
        itemParamWidth = availableWidth / spanCount;
      }

      layoutParams.width = itemParamWidth;
      itemView.setLayoutParams(layoutParams);
      PayProductBean bean = (PayProductBean) items.get(position);
      boolean isSelected = position == selectedPosition;

      holder.durationText.setText(PayProductBeanKt.displayPlanDuration(bean.getCon_json(), holder.itemView.getContext()));
      holder.unitText.setText(bean.getCost().getUnit());
      holder.priceText.setText(bean.getCost().getPrice());
      holder.cardView.setBackgroundResource(isSelected ? R.drawable.shape_pay_product_card_selected
              : R.drawable.shape_pay_product_card_normal);
      holder.crownIcon.setImageResource(isSelected ? R.mipmap.icon_user_center_crown_enable
              : R.mipmap.icon_user_center_crown_disable);
      holder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
      // Each bind sets a new listener, replacing the one left on this recycled view, so the
      // listener matches the holder's current binding.
      holder.itemView.setOnClickListener(new ItemClickHandler(this, holder, (byte) 7));
   }

   
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view is inflated with attachToRoot false because RecyclerView attaches it itself.
      // requireNonNull throws at once if inflation returned null.
      View view = CommonUtils2.inflateViewChecked(parent, R.layout.item_pay_product_duration_card, parent, false);
      return new PayProductViewHolder(Objects.requireNonNull(view));
   }
}
