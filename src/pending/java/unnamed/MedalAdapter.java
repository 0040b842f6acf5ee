package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.squarelayout.SquareImageView;
import com.renvenia.tac.R;

/**
 * Adapter for the medal grid items in the user centre.
 */
public final class MedalAdapter extends BaseLoadMoreAdapter {
   public StudyDataRepository medalHolderFactory;

   @Override
   public final void bindLoadStateViewHolder(BaseViewHolder holder, int position) {
      holder.bind(items.get(position), this);
   }

   @Override
   public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int viewType) {
      // Before each lookup, missingId is set to the ID about to be looked up. If a lookup fails,
      // the error names the first view missing from the layout.
      View view = ViewInflater.inflate(parent, R.layout.item_user_center_medal, parent, false);
      int missingId = R.id.ivMedal;
      SquareImageView ivMedal = (SquareImageView) w33.i(R.id.ivMedal, view);
      if (ivMedal != null) {
         LinearLayout layout = (LinearLayout) view;
         missingId = R.id.tvGet;
         TextView tvGet = (TextView) w33.i(R.id.tvGet, view);
         if (tvGet != null) {
            missingId = R.id.tvMedalName;
            TextView tvMedalName = (TextView) w33.i(R.id.tvMedalName, view);
            if (tvMedalName != null) {
               missingId = R.id.tvMedalTime;
               TextView tvMedalTime = (TextView) w33.i(R.id.tvMedalTime, view);
               if (tvMedalTime != null) {
                  // The root LinearLayout fills both the root slot and the second slot. Kind 11
                  // makes getRoot cast it back to LinearLayout.
                  BindingHolder binding = new BindingHolder(layout, ivMedal, layout, tvGet, tvMedalName, tvMedalTime, (byte) 11);
                  return new BindingViewHolder(binding, '\0');
               }
            }
         }
      }

      InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      // Reached only if the call above returns instead of throwing.
      return null;
   }

   @Override
   public final void onBindViewHolder(androidx.recyclerview.widget.q holder, int position) {
      this.bindLoadStateViewHolder((BaseViewHolder) holder, position);
   }

   @Override
   public final androidx.recyclerview.widget.q onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createLoadStateViewHolder(parent, viewType);
   }
}
