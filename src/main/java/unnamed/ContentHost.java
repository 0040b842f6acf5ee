package unnamed;

/**
 * Exposes all four content bounds, but only left and top can be set.
 */
public interface ContentHost {
   void setContentAlpha(float value);

   void setContentClickable(boolean value);

   int getContentBottom();

   int getContentLeft();

   int getContentRight();

   int getContentTop();

   void setContentLeft(int value);

   void setContentTop(int value);

   void setRadius(float value);
}
