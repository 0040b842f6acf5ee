package unnamed;

/**
 * A tab view of TacNavigator's bar (NormalTabView, TacTabView): its four content bounds, and the
 * calls the bar makes on it. setContentLeft(index) selects the tab and setContentTop(index)
 * deselects it; setRadius and onLeave take the fraction (0 to 1) of a tab being entered or left;
 * setBadgeVisible shows or hides its dot.
 */
public interface ContentHost {
   void onLeave(float value);

   void setBadgeVisible(boolean value);

   int getContentBottom();

   int getContentLeft();

   int getContentRight();

   int getContentTop();

   void setContentLeft(int value);

   void setContentTop(int value);

   void setRadius(float value);
}
