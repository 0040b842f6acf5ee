package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.renvenia.base_library.widget.squarelayout.SquareImageView;
import com.renvenia.tac.R;

/**
 * Adapter for the medals, in two modes picked by the items: a List of MedalItem is one medal group
 * in the user centre grid (holder type 14), a single MedalItem is one level in the detail strip of
 * MedalDetailActivity (holder type 13).
 */
public final class MedalAdapter extends BaseLoadMoreAdapter {
   public StudyDataRepository medalHolderFactory;
   /** Item clicks in the detail strip. */
   public AdapterListener listener;

   @Override
   public final int getExtraItemViewType(int position) {
      return items.get(position) instanceof List ? 14 : 13;
   }

   @Override
   public final void bindLoadStateViewHolder(BaseViewHolder holder, int position) {
      holder.bind(items.get(position), this);
   }

   @Override
   public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int viewType) {
      // One level of the detail strip: the holder looks up its own views.
      if (viewType == 13) {
         return new MultiTypeViewHolder(CommonUtils2.inflateView(parent, R.layout.item_medal_detail_level, parent, false));
      }
      // Before each lookup, missingId is set to the ID about to be looked up. If a lookup fails,
      // the error names the first view missing from the layout.
      View view = CommonUtils2.inflateView(parent, R.layout.item_user_center_medal, parent, false);
      int missingId = R.id.ivMedal;
      SquareImageView ivMedal = (SquareImageView) GeneralUtils.findDescendantView(R.id.ivMedal, view);
      if (ivMedal != null) {
         LinearLayout layout = (LinearLayout) view;
         missingId = R.id.tvGet;
         TextView tvGet = (TextView) GeneralUtils.findDescendantView(R.id.tvGet, view);
         if (tvGet != null) {
            missingId = R.id.tvMedalName;
            TextView tvMedalName = (TextView) GeneralUtils.findDescendantView(R.id.tvMedalName, view);
            if (tvMedalName != null) {
               missingId = R.id.tvMedalTime;
               TextView tvMedalTime = (TextView) GeneralUtils.findDescendantView(R.id.tvMedalTime, view);
               if (tvMedalTime != null) {
                  // The root LinearLayout fills both the root slot and the second slot. Kind 11
                  // makes getRoot cast it back to LinearLayout.
                  BindingHolder binding = new BindingHolder(layout, ivMedal, layout, tvGet, tvMedalName, tvMedalTime, (byte) 11);
                  return new MultiTypeViewHolder(binding, '\0');
               }
            }
         }
      }

      InsetHeightListener.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      // Reached only if the call above returns instead of throwing.
      return null;
   }

   @Override
   public final void onBindViewHolder(BaseViewHolder holder, int position) {
      this.bindLoadStateViewHolder(holder, position);
   }

   @Override
   public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createLoadStateViewHolder(parent, viewType);
   }
}
