/*
 * Holds one of several unrelated payloads, told apart by the kind byte. For view-binding kinds,
 * the constructors and the bind and inflate factories put the root view in first and child views
 * in second to sixth, and getRoot returns first cast to match the kind. The no-argument
 * constructor fills the slots with groups of AppCompat drawable IDs, which getTintList matches
 * against to pick a tint list. createTintList, setTint and createStarLayerDrawable are standalone
 * drawable helpers. The String constructors make kinds 15 and 16, whose HashMap in third is filled
 * by putEntries.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.graphics.ColorUtils;

import com.renvenia.base_library.widget.squarelayout.SquareLayout;
import com.renvenia.tac.R;
import com.renvenia.tac.ui.exam.view.ExamScratchpadDrawingView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class BindingHolder implements ViewBinding {
   /**
    * Decides how the other slots are read: getRoot switches on it, and any kind it doesn't list
    * falls through to the FrameLayout cast.
    */
   public final byte kind;
   /**
    * Log setup kinds only: kind 12 (log configuration) holds the tag here, kind 6 (file printer)
    * the log directory.
    */
   public Object root;
   /**
    * Holds the root view for view-binding kinds, the String argument for kinds 15 and 16, and a
    * drawable ID group for kind 0.
    */
   public Object first;
   /**
    * Second to sixth hold child views for binding kinds and drawable ID groups for kind 0. They
    * hold empty HashMaps for kind 16; kind 15 has maps in second to fourth and Strings in fifth
    * and sixth.
    */
   public Object second;
   public Object third;
   public Object fourth;
   public Object fifth;
   public Object sixth;

   // Groups of AppCompat drawables that share a tint
   public BindingHolder() {
      kind = 0;
      first = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
            R.drawable.abc_ab_share_pack_mtrl_alpha};
      // getTintList gives any drawable in this group the theme's colorControlNormal list.
      second = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
            R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
            R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
            R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
      third = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
            R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
            R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl,
            R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
      fourth = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
            R.drawable.abc_menu_hardkey_panel_mtrl_mult};
      // In getTintList this group maps to abc_tint_default, and the next group maps to
      // abc_tint_btn_checkable.
      fifth = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
      sixth = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
            R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
   }

   /**
    * Scans linearly and returns at the first match; an empty array gives false, and duplicate IDs
    * change nothing.
    */
   public static boolean containsResId(int[] resIds, int resId) {
      for (int id : resIds) {
         if (id == resId) {
            return true;
         }
      }

      return false;
   }

   public static BindingHolder bind(View rootView) {
      // missingId always holds the ID being looked up, so a failed lookup names the first absent
      // view. If dot1 and dot2 exist but dot3 doesn't, the message names dot3.
      int missingId = R.id.dot1;
      View dot1 = GeneralUtils.findDescendantView(R.id.dot1, rootView);
      if (dot1 != null) {
         missingId = R.id.dot2;
         View dot2 = GeneralUtils.findDescendantView(R.id.dot2, rootView);
         if (dot2 != null) {
            missingId = R.id.dot3;
            View dot3 = GeneralUtils.findDescendantView(R.id.dot3, rootView);
            if (dot3 != null) {
               missingId = R.id.exOneDayText;
               TextView exOneDayText = (TextView) GeneralUtils.findDescendantView(R.id.exOneDayText, rootView);
               if (exOneDayText != null) {
                  // The root is cast only after the four children are found; a root that is not a
                  // SquareLayout throws ClassCastException here.
                  SquareLayout layout = (SquareLayout) rootView;
                  missingId = R.id.llDots;
                  // llDots must exist but is not kept in the holder.
                  if ((LinearLayout) GeneralUtils.findDescendantView(R.id.llDots, rootView) != null) {
                     // Kind 5 stores the root in first and again in sixth, the three dots in
                     // second to fourth, and the text in fifth.
                     return new BindingHolder(layout, dot1, dot2, dot3, exOneDayText, layout, (byte) 5);
                  }
               }
            }
         }
      }

      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
      // Reached only if throwNullPointer returns normally.
      return null;
   }

   /**
    * Builds a button tint with four states. Disabled takes the disabled colorButtonNormal, pressed
    * and focused take colorControlHighlight composited over color, and any other state takes color
    * itself.
    */
   public static ColorStateList createTintList(int color, Context context) {
      int[] colors = new int[4];
      int highlightColor = ThemeColorUtils.getThemeColor(R.attr.colorControlHighlight, context);
      colors[0] = ThemeColorUtils.getDisabledColor(R.attr.colorButtonNormal, context);
      // State sets are matched in array order and the first match wins, so disabled beats pressed.
      // emptyStateSet matches every state and so must stay last.
      int[][] states = new int[4][];
      states[0] = ThemeColorUtils.disabledStateSet;
      states[1] = ThemeColorUtils.pressedStateSet;
      // The highlight is drawn over color. With color 0, as the borderless button passes, the base
      // has no alpha, so the result is the highlight color unchanged.
      int pressedColor = ColorUtils.compositeColors(highlightColor, color);
      states[2] = ThemeColorUtils.focusedStateSet;
      int focusedColor = ColorUtils.compositeColors(highlightColor, color);
      states[3] = ThemeColorUtils.emptyStateSet;
      colors[1] = pressedColor;
      colors[2] = focusedColor;
      colors[3] = color;
      return new ColorStateList(states, colors);
   }

   // Builds the background, secondary progress and progress layers from star drawables
   public static LayerDrawable createStarLayerDrawable(ResourceManagerInternal resourceManager, Context context, int dimenId) {
      // Target edge length in pixels; both star images end up size by size.
      int size = context.getResources().getDimensionPixelSize(dimenId);
      Drawable star = resourceManager.getDrawable(context, R.drawable.abc_star_black_48dp);
      Drawable halfStar = resourceManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);
      BitmapDrawable background;
      BitmapDrawable progress;
      // A star that is already a bitmap of exactly that size is used as is. Any other drawable
      // type, or a bitmap of another size, is drawn onto a new ARGB_8888 bitmap.
      if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == size
            && star.getIntrinsicHeight() == size) {
         background = (BitmapDrawable) star;
         // progress gets its own BitmapDrawable around the same bitmap, so the repeat tile mode
         // set below applies to it and not to background.
         progress = new BitmapDrawable(background.getBitmap());
      } else {
         Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         star.setBounds(0, 0, size, size);
         star.draw(canvas);
         background = new BitmapDrawable(bitmap);
         progress = new BitmapDrawable(bitmap);
      }

      // Repeating on X lets the progress layer fill its width with copies of one star.
      progress.setTileModeX(Shader.TileMode.REPEAT);
      BitmapDrawable secondaryProgress;
      // The half star gets the same size check but is not tiled.
      if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == size
            && halfStar.getIntrinsicHeight() == size) {
         secondaryProgress = (BitmapDrawable) halfStar;
      } else {
         Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         halfStar.setBounds(0, 0, size, size);
         halfStar.draw(canvas);
         secondaryProgress = new BitmapDrawable(bitmap);
      }

      // Layers are drawn bottom to top in this order, and the IDs let a ProgressBar find each
      // layer by its android.R.id.
      LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress});
      layers.setId(0, android.R.id.background);
      layers.setId(1, android.R.id.secondaryProgress);
      layers.setId(2, android.R.id.progress);
      return layers;
   }

   public static BindingHolder inflateMistakeBookItem(LayoutInflater inflater, ViewGroup parent) {
      // Inflated without attaching, so the parent only supplies layout params.
      View view = inflater.inflate(R.layout.item_study_mistake_book_v2, parent, false);
      // Uses the same first-missing-ID pattern as bind.
      int missingId = R.id.headerLine;
      View headerLine = GeneralUtils.findDescendantView(R.id.headerLine, view);
      if (headerLine != null) {
         missingId = R.id.ivModuleIcon;
         // ivModuleIcon is required but not kept.
         if ((ImageView) GeneralUtils.findDescendantView(R.id.ivModuleIcon, view) != null) {
            missingId = R.id.tvAnswerTime;
            TextView tvAnswerTime = (TextView) GeneralUtils.findDescendantView(R.id.tvAnswerTime, view);
            if (tvAnswerTime != null) {
               missingId = R.id.tvProblem;
               TextView tvProblem = (TextView) GeneralUtils.findDescendantView(R.id.tvProblem, view);
               if (tvProblem != null) {
                  missingId = R.id.tvSectionName;
                  TextView tvSectionName = (TextView) GeneralUtils.findDescendantView(R.id.tvSectionName, view);
                  if (tvSectionName != null) {
                     missingId = R.id.tvTopicName;
                     TextView tvTopicName = (TextView) GeneralUtils.findDescendantView(R.id.tvTopicName, view);
                     if (tvTopicName != null) {
                        // Kind 10 stores headerLine, tvAnswerTime, tvProblem, tvSectionName and
                        // tvTopicName in second to sixth, in that order.
                        return new BindingHolder((LinearLayout) view, headerLine, tvAnswerTime, tvProblem, tvSectionName, tvTopicName, (byte) 10);
                     }
                  }
               }
            }
         }
      }

      ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   /**
    * Inflates a selectable student row of the paper distribution lists (kind 7); second holds the
    * name view.
    */
   public static BindingHolder inflatePaperItem(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.item_paper_student, parent, false);
      TextView tvName = (TextView) GeneralUtils.findDescendantView(R.id.tvName, view);
      if (tvName == null) {
         ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvName)));
      }
      // third to sixth stay null for this kind.
      return new BindingHolder((FrameLayout) view, tvName, null, null, null, null, (byte) 7);
   }

   public static void setTint(Drawable drawable, int color, PorterDuff.Mode mode) {
      // mutate gives this drawable its own state, so the filter doesn't spread to other drawables
      // loaded from the same resource.
      Drawable mutated = drawable.mutate();
      if (mode == null) {
         mode = PorterDuff.Mode.SRC_IN;
      }

      PorterDuff.Mode defaultMode = PorterDuff.Mode.SRC_IN;
      PorterDuffColorFilter filter;
      // The filter lookup runs under the class lock of AppCompatDrawableManager.
      synchronized (AppCompatDrawableManager.class) {
         // Looks up a filter for this color and mode pair; a null mode has already become SRC_IN.
         filter = ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
      }

      mutated.setColorFilter(filter);
   }

   /**
    * Copies every entry of map into the HashMap in third, so only kinds that put one there (15 and
    * 16) can use it. Keys and values are cast to String, and existing keys are overwritten.
    */
   public void putEntries(LinkedHashMap map) {
      // A key or value that isn't a String throws ClassCastException partway through, leaving the
      // earlier entries copied.
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         ((HashMap) third).put((String) entry.getKey(), (String) entry.getValue());
      }
   }

   /**
    * Checks single drawables before the ID groups in the slots, and returns null for any resId
    * matched by neither.
    */
   public ColorStateList getTintList(int resId, Context context) {
      if (resId == R.drawable.abc_edit_text_material) {
         return AppUtils2.getCachedColorStateList(R.color.abc_tint_edittext, context);
      }
      if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
         return AppUtils2.getCachedColorStateList(R.color.abc_tint_switch_track, context);
      }
      if (resId == R.drawable.abc_switch_thumb_material) {
         // The switch thumb gets three states: disabled, checked and default. Checked always takes
         // colorControlActivated.
         int[][] states = new int[3][];
         int[] colors = new int[3];
         ColorStateList thumbColors = ThemeColorUtils.getThemeColorStateList(R.attr.colorSwitchThumbNormal, context);
         // A stateful theme thumb list supplies both the disabled and default colors. Otherwise
         // the disabled color is derived from the attribute and the default is its plain theme
         // color.
         if (thumbColors != null && thumbColors.isStateful()) {
            states[0] = ThemeColorUtils.disabledStateSet;
            colors[0] = thumbColors.getColorForState(states[0], 0);
            states[1] = ThemeColorUtils.checkedStateSet;
            colors[1] = ThemeColorUtils.getThemeColor(R.attr.colorControlActivated, context);
            states[2] = ThemeColorUtils.emptyStateSet;
            colors[2] = thumbColors.getDefaultColor();
         } else {
            states[0] = ThemeColorUtils.disabledStateSet;
            colors[0] = ThemeColorUtils.getDisabledColor(R.attr.colorSwitchThumbNormal, context);
            states[1] = ThemeColorUtils.checkedStateSet;
            colors[1] = ThemeColorUtils.getThemeColor(R.attr.colorControlActivated, context);
            states[2] = ThemeColorUtils.emptyStateSet;
            colors[2] = ThemeColorUtils.getThemeColor(R.attr.colorSwitchThumbNormal, context);
         }

         return new ColorStateList(states, colors);
      }
      if (resId == R.drawable.abc_btn_default_mtrl_shape) {
         return createTintList(ThemeColorUtils.getThemeColor(R.attr.colorButtonNormal, context), context);
      }
      if (resId == R.drawable.abc_btn_borderless_material) {
         // Base 0 makes pressed and focused the plain highlight color and leaves the default state
         // transparent.
         return createTintList(0, context);
      }
      if (resId == R.drawable.abc_btn_colored_material) {
         return createTintList(ThemeColorUtils.getThemeColor(R.attr.colorAccent, context), context);
      }
      // The two spinner drawables skip this block and get abc_tint_spinner at the end; every other
      // ID goes through the group checks.
      if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
         if (containsResId((int[]) second, resId)) {
            return ThemeColorUtils.getThemeColorStateList(R.attr.colorControlNormal, context);
         }
         if (containsResId((int[]) fifth, resId)) {
            return AppUtils2.getCachedColorStateList(R.color.abc_tint_default, context);
         }
         if (containsResId((int[]) sixth, resId)) {
            return AppUtils2.getCachedColorStateList(R.color.abc_tint_btn_checkable, context);
         }
         if (resId == R.drawable.abc_seekbar_thumb_material) {
            return AppUtils2.getCachedColorStateList(R.color.abc_tint_seek_thumb, context);
         }
         return null;
      }
      return AppUtils2.getCachedColorStateList(R.color.abc_tint_spinner, context);
   }

   /**
    * Returns first, cast to the root type the kind was built with.
    */
   @Override
   public View getRoot() {
      switch (kind) {
         case 1:
            return (LinearLayout) first;
         case 2:
            return (LinearLayout) first;
         case 3:
            return (LinearLayout) first;
         case 4:
            return (LinearLayout) first;
         case 5:
            return (SquareLayout) first;
         case 7:
            return (FrameLayout) first;
         case 8:
            return (RelativeLayout) first;
         case 9:
            return (LinearLayout) first;
         case 10:
            return (LinearLayout) first;
         case 11:
            return (LinearLayout) first;
         case 13:
            return (LinearLayout) first;
         default:
            return (FrameLayout) first;
      }
   }

   /**
    * second and third take any Object, so a caller may pass the root again there, as MedalAdapter
    * does for third.
    */
   public BindingHolder(ViewGroup root, Object second, Object third, View fourth, View fifth, View sixth, byte kind) {
      this.kind = kind;
      this.first = root;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   public BindingHolder(String first) {
      kind = 16;
      // In kind 16, second to sixth each start as an empty HashMap.
      second = new HashMap<>();
      third = new HashMap<>();
      fourth = new HashMap<>();
      fifth = new HashMap<>();
      sixth = new HashMap<>();
      this.first = first;
   }

   public BindingHolder(String first, String fifth, String sixth) {
      kind = 15;
      // In kind 15 only second to fourth are maps; fifth and sixth keep the two extra Strings.
      second = new HashMap<>();
      third = new HashMap<>();
      fourth = new HashMap<>();
      this.first = first;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   /**
    * Scratchpad overlay (kind 14), in the slots its users read: root the inflated root, first the
    * drag handle area, second the close icon, third the panel, fourth the toolbar, fifth the clear
    * text, sixth the drawing view.
    */
   public BindingHolder(FrameLayout first, FrameLayout layout, ExamScratchpadDrawingView second, ImageView third, LinearLayout fourth,
         RelativeLayout fifth, TextView sixth) {
      kind = 14;
      this.root = first;
      this.first = layout;
      // Stored out of parameter order: each view after layout moves one slot earlier, and the
      // drawing view goes last.
      this.second = third;
      this.third = fourth;
      this.fourth = fifth;
      this.fifth = sixth;
      this.sixth = second;
   }

   /**
    * Sets only kind, so every slot starts null.
    */
   public BindingHolder(byte kind) {
      this.kind = kind;
   }
}
