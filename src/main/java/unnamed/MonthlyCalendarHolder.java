/*
 * Holds one day cell of a monthly calendar. The constructor looks up six image views under the
 * root, wraps them in a binding and attaches a click handler; if a view is missing, it fails with
 * a message naming the first missing one. The three show methods then switch which markers are
 * visible. The constructor leaves calendarItem null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kizitonwose.calendar.view.ViewContainer;
import com.renvenia.tac.R;
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity;

public final class MonthlyCalendarHolder extends ViewContainer {

   public CalendarDay calendarItem;
   public final MonthlyDataActivity activity;
   public final StudyWeekBinding views;

   public MonthlyCalendarHolder(MonthlyDataActivity activity, View rootView) {
      // Fails fast with NullPointerException on a null root view (ViewContainer checks it).
      super(rootView);
      this.activity = activity;
      RelativeLayout layout = (RelativeLayout) rootView;
      // currentId tracks the view being looked up, so a failed lookup reports that id; each
      // successful lookup advances it to the next id.
      int currentId = R.id.ivOval;
      ImageView ivOval = (ImageView) GeneralUtils.findDescendantView(R.id.ivOval, rootView);
      if (ivOval != null) {
         currentId = R.id.ivOvalLeft;
         ImageView ivOvalLeft = (ImageView) GeneralUtils.findDescendantView(R.id.ivOvalLeft, rootView);
         if (ivOvalLeft != null) {
            currentId = R.id.ivOvalMiddle;
            ImageView ivOvalMiddle = (ImageView) GeneralUtils.findDescendantView(R.id.ivOvalMiddle, rootView);
            if (ivOvalMiddle != null) {
               currentId = R.id.ivOvalRight;
               ImageView ivOvalRight = (ImageView) GeneralUtils.findDescendantView(R.id.ivOvalRight, rootView);
               if (ivOvalRight != null) {
                  currentId = R.id.ivTick;
                  ImageView ivTick = (ImageView) GeneralUtils.findDescendantView(R.id.ivTick, rootView);
                  if (ivTick != null) {
                     currentId = R.id.ivToday;
                     ImageView ivToday = (ImageView) GeneralUtils.findDescendantView(R.id.ivToday, rootView);
                     if (ivToday != null) {
                        // The root layout is passed twice, as the binding's root and as its
                        // layout.
                        this.views = new StudyWeekBinding(layout, layout, ivOval, ivOvalLeft, ivOvalMiddle, ivOvalRight, ivTick, ivToday, (byte)2);
                        rootView.setOnClickListener(new ClickHandler(this, (byte)0));
                        return;
                     }
                  }
               }
            }
         }
      }

      InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(currentId)));
      // The throw ends the failure path, which Java requires because the final views field is
      // unassigned there.
      throw null;
   }

   /**
    * Shows only the plain oval. None of the three states touches ivOvalMiddle, so it keeps
    * whatever visibility it last had.
    */
   public final void showFirstState() {
      StudyWeekBinding views = this.views;
      ((ImageView) views.ivTick).setVisibility(View.INVISIBLE);
      ((ImageView) views.ivOval).setVisibility(View.VISIBLE);
      ((ImageView) views.ivToday).setVisibility(View.INVISIBLE);
      ((ImageView) views.ivOvalLeft).setVisibility(View.INVISIBLE);
      ((ImageView) views.ivOvalRight).setVisibility(View.INVISIBLE);
   }

   /**
    * Adds the tick on top of the oval.
    */
   public final void showSecondState() {
      StudyWeekBinding views = this.views;
      ((ImageView) views.ivTick).setVisibility(View.VISIBLE);
      ((ImageView) views.ivOval).setVisibility(View.VISIBLE);
      ((ImageView) views.ivToday).setVisibility(View.INVISIBLE);
      ((ImageView) views.ivOvalLeft).setVisibility(View.INVISIBLE);
      ((ImageView) views.ivOvalRight).setVisibility(View.INVISIBLE);
   }

   /**
    * Swaps the oval for the today marker and keeps the tick.
    */
   public final void showThirdState() {
      StudyWeekBinding views = this.views;
      ((ImageView) views.ivTick).setVisibility(View.VISIBLE);
      ((ImageView) views.ivOval).setVisibility(View.INVISIBLE);
      ((ImageView) views.ivToday).setVisibility(View.VISIBLE);
      ((ImageView) views.ivOvalLeft).setVisibility(View.INVISIBLE);
      ((ImageView) views.ivOvalRight).setVisibility(View.INVISIBLE);
   }

}
