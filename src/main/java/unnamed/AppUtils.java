/*
 * Shared helpers plus an abstract drag-callback base. Subclasses supply the capture, position,
 * release and orientation-size callbacks, while the base reports zero drag and scroll ranges and
 * reads a view's top. The static helpers stand alone: they start a push registration service, trim
 * trace names, print object identities, build a question-detail intent, turn drawables into
 * bitmaps, derive keys by XOR plus PBKDF2, group constraint widgets through their anchors, map log
 * levels to letters, wrap contexts in theme overlays and give an app bar a lift animator.
 * drawableToBitmap relies on findBitmap, and deriveKey relies on pbkdf2.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Trace;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.HelperWidget;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import coil.drawable.CrossfadeDrawable;

import com.renvenia.tac.R;
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity;
import com.google.android.material.appbar.AppBarLayout;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import okio.ByteString;

public abstract class AppUtils {
    public static ServiceFactory sharedInstance;

    /**
     * Default ignores the pointer index and returns the view's current top.
     */
    public int getViewTop(int pointerIndex, View view) {
        return view.getTop();
    }

    /**
     * Default range is 0 for every child; subclasses may override to report a nonzero range.
     */
    public int getDragRange(View child) {
        return 0;
    }

    /**
     * Returns the shared AppStorageInitializer instance instead of building a scroller per call.
     */
    public AppStorageInitializer getDefaultScroller() {
        return AppStorageInitializer.instance;
    }

    public int getScrollRange() {
        return 0;
    }

    public void onEdgeStateChanged(int state) {}

    public void onViewCaptured(int pointerId, View capturedChild) {}

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract boolean tryCaptureView(int pointerId, View child);

    public abstract int getOrientationSize(int orientation, View child);

    /**
     * Returns at once when the calling app is itself the host package chosen for watch or phone.
     * Otherwise it builds one intent: an explicit start of the host's push service when the host
     * is the reported service package, a register action for host versions that compareVersion
     * matches against the threshold, an older register action for versions starting with "3", or
     * else a start of the push service class inside the calling app. A failure from startService
     * is logged, not thrown.
     */
    public static void startPushRegistration(Context context) {
        String targetPackage = MzSystemUtils.isWatch() ? "com.meizu.wearable.cloud" : "com.meizu.cloud";
        if (context.getPackageName().equalsIgnoreCase(targetPackage)) {
            return;
        }
        String cloudPackage = MzSystemUtils.isWatch() ? "com.meizu.wearable.cloud" : "com.meizu.cloud";
        // A null or empty version name skips both version branches and falls through to the in-app
        // service.
        String versionName = MzSystemUtils.getAppVersionName(context, cloudPackage);
        DebugLogger.i("PullUpPush", context.getPackageName() + " start register cloudVersion_name " + versionName);
        Intent intent = new Intent();
        String servicePackage = MzSystemUtils.getMzPushServicePackageName(context);
        if (cloudPackage.equals(servicePackage)) {
            DebugLogger.e("PullUpPush", "cloud pushService start");
            intent.setAction("com.meizu.pushservice.action.START");
            intent.setClassName(cloudPackage, "com.meizu.cloud.pushsdk.pushservice.MzPushService");
        } else if (!TextUtils.isEmpty(versionName) && MzSystemUtils.compareVersion(versionName, "4.5.7")) {
            DebugLogger.e("PullUpPush", "flyme 4.x start register cloud versionName " + versionName);
            intent.setPackage(cloudPackage);
            intent.setAction("com.meizu.flyme.push.intent.REGISTER");
        } else if (!TextUtils.isEmpty(versionName) && versionName.startsWith("3")) {
            DebugLogger.e("PullUpPush", "flyme 3.x start register cloud versionName " + versionName);
            intent.setAction("com.meizu.c2dm.intent.REGISTER");
            intent.setPackage(cloudPackage);
        } else {
            DebugLogger.e("PullUpPush", context.getPackageName() + " start register ");
            intent.setClassName(context.getPackageName(), "com.meizu.cloud.pushsdk.pushservice.MzPushService");
            intent.setAction("com.meizu.pushservice.action.START");
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
            LogUtils.logError(e, new StringBuilder("start service error "), "PullUpPush");
        }
    }

    /**
     * Trace.beginSection rejects names longer than 127 characters, so beginTraceSection cuts
     * longer names to this length first.
     */
    private static final int MAX_SECTION_NAME_LENGTH = 127;

    public static void beginTraceSection(String sectionName) {
        if (sectionName.length() > MAX_SECTION_NAME_LENGTH) {
            sectionName = sectionName.substring(0, MAX_SECTION_NAME_LENGTH);
        }
        Trace.beginSection(sectionName);
    }

    /**
     * Appends the simple class name, an opening brace and the identity hash in hex, for example
     * Foo{1b6d3586; a null object appends the word null.
     */
    public static void appendObjectIdentity(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append("null");
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot: a.b.Foo$1 becomes Foo$1.
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastDotIndex = simpleName.lastIndexOf('.');
                if (lastDotIndex > 0) {
                    simpleName = simpleName.substring(lastDotIndex + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    public static Intent createQuestionDetailIntent(
            Context context, int questionId, String moduleName, String sectionName, String topicName) {
        Intent intent = new Intent(context, QuestionDetailV2Activity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("module_name", moduleName);
        intent.putExtra("section_name", sectionName);
        intent.putExtra("topic_name", topicName);
        return intent;
    }

    /**
     * The loop follows only the visible path (a crossfade's end, else its start, or a stack's top
     * layer) for up to 8 levels. A BitmapDrawable found there returns its bitmap directly.
     * Otherwise findBitmap searches the original drawable more widely, and only when that finds
     * nothing is the unwrapped drawable drawn into a new ARGB_8888 bitmap. A 1x1 bitmap comes back
     * when no positive size is known or drawing throws.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Drawable current = drawable;
        // Unwrap crossfades and layers to reach the drawable that is actually shown
        for (int depth = 0; depth < 8 && current != null && !(current instanceof BitmapDrawable); depth++) {
            if (current instanceof CrossfadeDrawable) {
                CrossfadeDrawable transition = (CrossfadeDrawable) current;
                Drawable end = transition.getEnd();
                if (end != null) {
                    current = end;
                } else {
                    Drawable start = transition.getStart();
                    if (start == null) {
                        break;
                    }
                    current = start;
                }
            } else if (current instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) current;
                int topLayerIndex = layerDrawable.getNumberOfLayers() - 1;
                if (topLayerIndex < 0) {
                    break;
                }
                current = layerDrawable.getDrawable(topLayerIndex);
            } else {
                break;
            }
        }
        if (current instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) current).getBitmap();
            if (bitmap != null) {
                // Hardware bitmaps keep their pixels in graphics memory and cannot be read in
                // software, so a software copy is returned; if copying fails, the original is
                // kept.
                if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    if (copy != null) {
                        return copy;
                    }
                }
                return bitmap;
            }
        }
        // A positive intrinsic size overrides the requested one. Drawables without one report -1,
        // so a 200x100 request for a colour drawable stays 200x100.
        int width2 = current.getIntrinsicWidth();
        int height2 = current.getIntrinsicHeight();
        if (width2 > 0) {
            width = width2;
        }
        if (height2 > 0) {
            height = height2;
        }
        if (width > 0 && height > 0) {
            // Searches the original drawable rather than current, so bitmaps in lower layers or in
            // a crossfade's start are found as well.
            Bitmap bitmap = findBitmap(drawable, 0);
            if (bitmap != null) {
                if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    if (copy != null) {
                        return copy;
                    }
                }
                return bitmap;
            } else {
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                // mutate keeps setBounds from changing state that is shared with other users of
                // the same drawable.
                Drawable mutable = current.mutate();
                mutable.setBounds(0, 0, width, height);
                try {
                    mutable.draw(canvas);
                } catch (RuntimeException e) {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                return result;
            }
        }
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns an empty array when length is under 16 or any key part is null or shorter than
     * length characters. Returns null when the decoded parts or the salt are under 16 bytes. The
     * part length is checked in characters, but hex gives one byte per two characters. So with
     * length 16, a 16-character part passes the first check, decodes to 8 bytes and returns null,
     * while 32-character parts decode to 16 bytes and go on.
     */
    public static byte[] deriveKey(String key1, String key2, String key3, byte[] salt, int length, boolean has256) {
        if (length < 16) {
            return new byte[0];
        }
        if (key1 != null && key1.length() >= length) {
            if (key2 != null && key2.length() >= length) {
                if (key3 != null && key3.length() >= length) {
                    // The three key parts are hex strings, two characters per byte.
                    byte[] bytes1 = ByteString.decodeHex(key1).toByteArray();
                    byte[] bytes2 = ByteString.decodeHex(key2).toByteArray();
                    byte[] bytes3 = ByteString.decodeHex(key3).toByteArray();
                    // The XOR covers only the shortest decoded part; extra bytes in longer parts
                    // are ignored.
                    int minLength = Math.min(bytes2.length, bytes1.length);
                    minLength = Math.min(bytes3.length, minLength);
                    boolean isLengthValid = minLength >= 16 & salt.length >= 16;
                    if (isLengthValid) {
                        char[] combined = new char[minLength];
                        for (int i = 0; i < minLength; i++) {
                            // Bytes are signed, so a result byte of 0x80 becomes the char 0xFF80.
                            // Each char then forms part of the PBKDF2 password.
                            combined[i] = (char) (bytes1[i] ^ bytes2[i] ^ bytes3[i]);
                        }
                        // length is in bytes and PBKDF2 takes bits, so a length of 16 asks for 128
                        // bits and returns 16 bytes.
                        return pbkdf2(combined, salt, length * 8, has256 ? true : false);
                    } else {
                        LogUtils.logError("BaseKeyUtil", "key length must be more than 128bit.");
                        return null;
                    }
                }
                return new byte[0];
            }
            return new byte[0];
        }
        return new byte[0];
    }

    /**
     * Uses 10000 iterations with HMAC-SHA256 or HMAC-SHA1 and returns the encoded key. An
     * unavailable algorithm or an invalid spec returns an empty array.
     */
    public static byte[] pbkdf2(char[] secret, byte[] salt, int keyBits, boolean useSha256) {
        try {
            PBEKeySpec keySpec = new PBEKeySpec(secret, salt, 10000, keyBits);
            SecretKeyFactory factory = useSha256
                    ? SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    : SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            return factory.generateSecret(keySpec).getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.getMessage();
            return new byte[0];
        }
    }

    /**
     * Depth-first search for a bitmap. A BitmapDrawable answers directly, a crossfade tries its
     * end and then its start, and a layer stack tries its layers from top to bottom. Depths 0
     * through 8 are searched; null, deeper nesting or any other drawable type gives null.
     */
    public static Bitmap findBitmap(Drawable drawable, int depth) {
        if (drawable != null && depth <= 8) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            if (drawable instanceof CrossfadeDrawable) {
                CrossfadeDrawable transition = (CrossfadeDrawable) drawable;
                Bitmap endBitmap = findBitmap(transition.getEnd(), depth + 1);
                if (endBitmap != null) {
                    return endBitmap;
                }
                return findBitmap(transition.getStart(), depth + 1);
            }
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int topIndex = layerDrawable.getNumberOfLayers() - 1;
                for (int i = topIndex; i >= 0; i--) {
                    Bitmap bitmap = findBitmap(layerDrawable.getDrawable(i), depth + 1);
                    if (bitmap != null) {
                        return bitmap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Puts the widget in a WidgetGroup for the orientation (0 reads horizontalGroup, any other
     * value reads verticalGroup) and spreads that group through the widget's anchors. The widget's
     * stored group id takes precedence. If it names another listed group, existingGroup is merged
     * into that group and removed from the list. If it equals existingGroup's id, the method
     * returns at once. A widget with no group yet reuses a child's group when it is a helper, or
     * gets a fresh group.
     */
    public static WidgetGroup resolveGroup(
            ConstraintWidget widget, int orientation, ArrayList<WidgetGroup> groups, WidgetGroup existingGroup) {
        int searchId = orientation == 0 ? widget.horizontalGroup : widget.verticalGroup;
        WidgetGroup resultGroup = existingGroup;

        // A stored id with no match in the list leaves resultGroup as existingGroup, or as null,
        // which leads to a new group below.
        if (searchId != -1 && (resultGroup == null || searchId != resultGroup.getId())) {
            for (int j = 0; j < groups.size(); j++) {
                WidgetGroup group = groups.get(j);
                if (group.getId() == searchId) {
                    if (resultGroup != null) {
                        resultGroup.moveTo(orientation, group);
                        groups.remove(resultGroup);
                    }
                    resultGroup = group;
                    break;
                }
            }
        } else if (searchId != -1) {
            return resultGroup;
        }

        // resultGroup is null here only when no existingGroup was passed and the stored id was -1
        // or had no match.
        if (resultGroup == null) {
            if (widget instanceof HelperWidget) {
                HelperWidget container = (HelperWidget) widget;
                int ancestorId = -1;
                // Search children for a group id on the given orientation
                for (int j = 0; j < container.mWidgetsCount; j++) {
                    ConstraintWidget child = container.mWidgets[j];
                    // Each orientation check overwrites ancestorId, so a child with no id for the
                    // orientation leaves -1 and the scan moves on; the first child that has an id
                    // ends it.
                    if (orientation == 0) {
                        ancestorId = child.horizontalGroup;
                        if (ancestorId != -1) break;
                    }
                    if (orientation == 1) {
                        ancestorId = child.verticalGroup;
                        if (ancestorId != -1) break;
                    }
                }
                // A child id with no listed group leaves resultGroup null, so a new group is
                // created.
                if (ancestorId != -1) {
                    for (int j = 0; j < groups.size(); j++) {
                        WidgetGroup group = groups.get(j);
                        if (group.getId() == ancestorId) {
                            resultGroup = group;
                            break;
                        }
                    }
                }
            }

            if (resultGroup == null) {
                // The new group starts with no widgets and no results; a static post-increment
                // counter gives each new group a distinct id.
                resultGroup = new WidgetGroup(orientation);
            }
            groups.add(resultGroup);
        }

        // Returning for an existing member stops a widget reached again through the anchor walk
        // below from being added or walked twice. add() is false for a widget already there.
        if (!resultGroup.add(widget)) {
            return resultGroup;
        }

        // A guideline's anchor is walked on the other orientation: a call with orientation 0 walks
        // it with 1, and any other orientation walks it with 0.
        if (widget instanceof Guideline) {
            Guideline guideline = (Guideline) widget;
            int guideOrientation = guideline.getOrientation() == 0 ? 1 : 0;
            guideline.getAnchor().findDependents(guideOrientation, groups, resultGroup);
        }

        // The group id is stored before the anchors are walked. A widget reached again during the
        // walk then matches its group's id and returns early.
        int groupId = resultGroup.getId();
        if (orientation == 0) {
            widget.horizontalGroup = groupId;
            widget.mLeft.findDependents(orientation, groups, resultGroup);
            widget.mRight.findDependents(orientation, groups, resultGroup);
        } else {
            widget.verticalGroup = groupId;
            widget.mTop.findDependents(orientation, groups, resultGroup);
            widget.mBaseline.findDependents(orientation, groups, resultGroup);
            widget.mBottom.findDependents(orientation, groups, resultGroup);
        }
        widget.mCenter.findDependents(orientation, groups, resultGroup);
        return resultGroup;
    }

    /**
     * Levels 2 to 6 map to V, D, I, W and E. Below 2 gives V- plus the distance, and above 6 gives
     * E+ plus the excess, so 0 becomes V-2 and 9 becomes E+3.
     */
    public static String levelToCode(int level) {
        switch (level) {
            case 2:
                return "V";
            case 3:
                return "D";
            case 4:
                return "I";
            case 5:
                return "W";
            case 6:
                return "E";
            default:
                return level < 2 ? "V-" + (2 - level) : "E+" + (level - 6);
        }
    }

    /**
     * Index 0 is the platform theme attribute and index 1 is the app's; wrapWithThemeOverlay reads
     * them by these positions.
     */
    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme, R.attr.theme
    };

    public static final int[] STATE_LIFT_ATTRS = new int[] {android.R.attr.stateListAnimator};

    /**
     * Returns true when either dimension is fixed. A constraint of 1 or 2 always counts, and 4
     * counts unless the matching mode is 2 (parentMode for width, childMode for height). For
     * example, widthConstraint 4 with parentMode 2 and heightConstraint 3 gives false.
     */
    public static boolean hasFixedDimension(int parentMode, int childMode, int widthConstraint, int heightConstraint) {
        boolean fixedWidth = widthConstraint == 1
                || widthConstraint == 2
                || (widthConstraint == 4 && parentMode != 2);
        boolean fixedHeight = heightConstraint == 1
                || heightConstraint == 2
                || (heightConstraint == 4 && childMode != 2);
        return fixedWidth || fixedHeight;
    }

    /**
     * Wraps the context in the materialThemeOverlay style unless there is none (id 0) or the
     * context is already a ContextThemeWrapper with that theme. After wrapping, the theme set on
     * the view is reapplied with force so that it overrides the overlay. The platform attribute is
     * preferred, and the app's attribute is used only when the platform one is 0.
     */
    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayTypedArray = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayId = overlayTypedArray.getResourceId(0, /* defValue= */ 0);
        overlayTypedArray.recycle();

        boolean alreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        boolean needsWrapping = themeOverlayId != 0 && !alreadyWrapped;
        if (!needsWrapping) {
            return context;
        }
        ContextThemeWrapper wrapped = new ContextThemeWrapper(context, themeOverlayId);
        TypedArray themeTypedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeId = themeTypedArray.getResourceId(0, /* defValue= */ 0);
        int androidThemeId = themeTypedArray.getResourceId(1, /* defValue= */ 0);
        themeTypedArray.recycle();
        themeId = themeId == 0 ? androidThemeId : themeId;
        if (themeId != 0) {
            wrapped.getTheme().applyStyle(themeId, /* force= */ true);
        }
        return wrapped;
    }

    public static final int[] THEME_OVERLAY_ATTRS = new int[] {R.attr.materialThemeOverlay};

    /**
     * States are matched in the order they were added, and the first match wins. Enabled, liftable
     * and not lifted animates to 0 elevation. Any other enabled state animates to the given
     * elevation, and the empty catch-all jumps to 0 with no duration. The liftable state must stay
     * before the plain enabled state, or it could never match.
     */
    public static void applyElevationAnimator(final AppBarLayout appBarLayout, float elevation) {
        Resources resources = appBarLayout.getResources();
        int duration = resources.getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(
                new int[] {
                        android.R.attr.state_enabled,
                        R.attr.state_liftable,
                        -R.attr.state_lifted
                },
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0F).setDuration(duration));
        stateListAnimator.addState(
                new int[] {android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation).setDuration(duration));
        stateListAnimator.addState(
                new int[] {},
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0F).setDuration(0L));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }
}
