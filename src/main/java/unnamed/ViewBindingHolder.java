/*
 * Reuses seven untyped fields for unrelated roles chosen by the stored type byte. Each method
 * casts the fields to what its role put there, so it only works on holders of that type. Type 5
 * builds a success dialog from a context and texts; getInstance keeps one process-wide type 0
 * holder of push request objects; types 1 and 10 are view bindings rooted at title; type 9 chains
 * three matrices to map points and paths both ways; type 4 hands viewer arguments to static fields
 * on Checks and shows a dialog fragment.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.util.Pools;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;
import com.renvenia.tac.R;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function0;

public final class ViewBindingHolder implements ViewBinding {
    /**
     * Written only by getInstance under the class lock; volatile so the unlocked first read sees a
     * fully built holder.
     */
    public static volatile ViewBindingHolder instance;
    /**
     * Constructors that take a byte store it as given, and the others fix it at 3, 4, 9 or 10.
     */
    public final byte type;
    /**
     * The fields below mean different things per type: title, for example, is the dialog title in
     * type 5, the executor in type 0, the root view in bindings and a matrix in type 9.
     */
    public final Object context;
    public final Object title;
    public final Object message;
    public Object homeButtonText;
    public Object addButtonText;
    public Object homeListener;
    public Object addListener;

    /**
     * Byte 5 loads the four dialog strings; every other byte takes the push-request branch, which
     * getInstance uses with 0.
     */
    public ViewBindingHolder(Context context, byte b) {
        this.type = b;
        switch (b) {
            case 5:
                this.context = context;
                String string = context.getString(R.string.institution_create_success_title);
                this.title = string;
                String string2 = context.getString(R.string.institution_create_success_message);
                this.message = string2;
                String string3 = context.getString(R.string.go_home);
                this.homeButtonText = string3;
                String string4 = context.getString(R.string.go_add_admin);
                this.addButtonText = string4;
                // homeListener and addListener stay null on this path until bindGoHome or
                // bindAddAdmin sets them.
                return;
            default:
                // Only the application context is kept, so a singleton first built from an
                // Activity does not keep that Activity referenced.
                Context applicationContext = context.getApplicationContext();
                this.context = applicationContext;
                // The builder is filled with the default set of eleven service addresses, and the
                // overseas check below replaces all eleven with the overseas host's set.
                CornerPathBuilder cornerPathBuilder = new CornerPathBuilder(0);
                cornerPathBuilder.edgePaths = "https://api-push.meizu.com/garcia/api/client/message/registerPush";
                cornerPathBuilder.edgeTransforms = "https://api-push.meizu.com/garcia/api/client/message/unRegisterPush";
                cornerPathBuilder.cornerTransforms = "https://api-push.meizu.com/garcia/api/client/message/getRegisterSwitch";
                cornerPathBuilder.pointBuffer = "https://api-push.meizu.com/garcia/api/client/message/changeRegisterSwitch";
                cornerPathBuilder.edgePath = "https://api-push.meizu.com/garcia/api/client/message/changeAllSwitch";
                cornerPathBuilder.rectPath = "https://api-push.meizu.com/garcia/api/client/message/subscribeTags";
                cornerPathBuilder.overlapPath = "https://api-push.meizu.com/garcia/api/client/message/unSubscribeTags";
                cornerPathBuilder.scratchPath = "https://api-push.meizu.com/garcia/api/client/message/unSubAllTags";
                cornerPathBuilder.cornerPath = "https://api-push.meizu.com/garcia/api/client/message/getSubTags";
                cornerPathBuilder.edgePoints = "https://api-push.meizu.com/garcia/api/client/message/subscribeAlias";
                cornerPathBuilder.nextEdgePoints = "https://api-push.meizu.com/garcia/api/client/message/unSubscribeAlias";
                ViewUtils.initialized = true;
                if (MzSystemUtils.isOverseas()) {
                    cornerPathBuilder.edgePaths = "https://api-push.in.meizu.com/garcia/api/client/message/registerPush";
                    cornerPathBuilder.edgeTransforms = "https://api-push.in.meizu.com/garcia/api/client/message/unRegisterPush";
                    cornerPathBuilder.cornerTransforms = "https://api-push.in.meizu.com/garcia/api/client/message/getRegisterSwitch";
                    cornerPathBuilder.pointBuffer = "https://api-push.in.meizu.com/garcia/api/client/message/changeRegisterSwitch";
                    cornerPathBuilder.edgePath = "https://api-push.in.meizu.com/garcia/api/client/message/changeAllSwitch";
                    cornerPathBuilder.rectPath = "https://api-push.in.meizu.com/garcia/api/client/message/subscribeTags";
                    cornerPathBuilder.overlapPath = "https://api-push.in.meizu.com/garcia/api/client/message/unSubscribeTags";
                    cornerPathBuilder.scratchPath = "https://api-push.in.meizu.com/garcia/api/client/message/unSubAllTags";
                    cornerPathBuilder.cornerPath = "https://api-push.in.meizu.com/garcia/api/client/message/getSubTags";
                    cornerPathBuilder.edgePoints = "https://api-push.in.meizu.com/garcia/api/client/message/subscribeAlias";
                    cornerPathBuilder.nextEdgePoints = "https://api-push.in.meizu.com/garcia/api/client/message/unSubscribeAlias";
                }
                // One executor is stored in title and passed, with the same address builder, to
                // every request object below.
                ScheduledExecutorService executor = (ScheduledExecutorService) NetworkUtils.getExecutor();
                this.title = executor;
                // message and homeButtonText hold the same request class with flags 0 and 1;
                // addButtonText, homeListener and addListener hold the alias, tag and all-tags
                // requests.
                this.message = new PushRequest(applicationContext, cornerPathBuilder, executor, (byte) 0);
                this.homeButtonText = new PushRequest(applicationContext, cornerPathBuilder, executor, (byte) 1);
                this.addButtonText = new PushAliasRequest(applicationContext, cornerPathBuilder, executor);
                PushTagRequest pushTagRequest = new PushTagRequest(applicationContext, cornerPathBuilder, executor, (byte) 1);
                // The tag request is preset to action 3 with no tags.
                pushTagRequest.action = 3;
                pushTagRequest.tags = null;
                this.homeListener = pushTagRequest;
                this.addListener = new PushAllTagsRequest(applicationContext, cornerPathBuilder, executor);
                return;
        }
    }

    /**
     * Stores a root in title and six views or objects in the other fields, in argument order, with
     * the type taken from the caller; inflate uses this with type 1.
     */
    public ViewBindingHolder(ViewGroup viewGroup, View view, Object obj, Object obj2, View view2, View view3, View view4, byte b) {
        this.type = b;
        this.title = viewGroup;
        this.context = view;
        this.message = obj;
        this.homeButtonText = obj2;
        this.addButtonText = view2;
        this.homeListener = view3;
        this.addListener = view4;
    }

    /**
     * Type 3: the image engine's job factory (Glide's Engine.EngineJobFactory): the disk cache,
     * source, unlimited source and animation executors, the job listener and the resource
     * listener, and a pool of 150 jobs. Glide's jobs can only be built inside Glide, so the pool
     * starts empty and has no factory.
     */
    public ViewBindingHolder(GlideExecutor fixedViewerPool, GlideExecutor fixedViewerPool2, GlideExecutor fixedViewerPool3, GlideExecutor fixedViewerPool4, Engine stage, Engine stage2) {
        this.type = 3;
        this.addListener = new Pools.SynchronizedPool(150);
        this.title = fixedViewerPool;
        this.context = fixedViewerPool2;
        this.message = fixedViewerPool3;
        this.homeButtonText = fixedViewerPool4;
        this.addButtonText = stage;
        this.homeListener = stage2;
    }

    /**
     * Type 10 binding whose CardView in title is what getRoot returns; the recycler view is kept
     * in homeButtonText.
     */
    public ViewBindingHolder(CardView cardView, FrameLayout frameLayout, ImageView imageView, NoScrollRecyclerView noScrollRecyclerView, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.type = 10;
        this.title = cardView;
        this.context = frameLayout;
        this.message = imageView;
        this.homeButtonText = noScrollRecyclerView;
        this.addButtonText = textView;
        this.homeListener = textView2;
        this.addListener = textView3;
    }

    /**
     * Type 9 point mapper: title and context are the first and last matrices of the chain, with
     * the helper's image matrix between them. addButtonText is the scratch matrix for inverting,
     * and homeListener is the two-float buffer that mapPoint reuses.
     */
    public ViewBindingHolder(MatrixZoomHelper matrixZoomHelper) {
        this.type = 9;
        this.title = new Matrix();
        this.context = new Matrix();
        this.homeButtonText = new float[1];
        this.addButtonText = new Matrix();
        this.homeListener = new float[2];
        this.addListener = new Matrix();
        new Matrix();
        this.message = matrixZoomHelper;
    }

    /**
     * Stores the viewer arguments; addButtonText, homeListener and addListener start null, and
     * only the first and last have setters.
     */
    public ViewBindingHolder(Context context, DialogData dialogData, ItemQueue itemQueue, DialogAction dialogAction) {
        this.type = (byte) 4;
        this.context = context;
        this.title = dialogData;
        this.message = itemQueue;
        this.homeButtonText = dialogAction;
    }

    /**
     * Type 4: the holder customizer that showFragmentDialog publishes (kept in addButtonText).
     */
    public final ItemActionListener getStateBinder() {
        return (ItemActionListener) this.addButtonText;
    }

    /**
     * Takes effect only if called before show, because showFragmentDialog copies the field into
     * Checks at that moment.
     */
    public final void setStateBinder(ItemActionListener itemActionListener) {
        this.addButtonText = itemActionListener;
    }

    /**
     * Type 4: the overlay factory that showFragmentDialog publishes (kept in addListener).
     */
    public final ViewProvider getListener() {
        return (ViewProvider) this.addListener;
    }

    /**
     * Like setStateBinder, this must run before show to reach the dialog.
     */
    public final void setListener(ViewProvider viewProvider) {
        this.addListener = viewProvider;
    }

    /**
     * Type 4: shows the image viewer, see showFragmentDialog.
     */
    public final void show() {
        showFragmentDialog();
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second read under
     * the lock stops two threads from both building a holder. The first caller's context is the
     * one used; contexts passed later are ignored.
     */
    public static ViewBindingHolder getInstance(Context context) {
        ViewBindingHolder viewBindingHolder = instance;
        if (viewBindingHolder == null) {
            synchronized (ViewBindingHolder.class) {
                viewBindingHolder = instance;
                if (viewBindingHolder == null) {
                    viewBindingHolder = new ViewBindingHolder(context, (byte) 0);
                    instance = viewBindingHolder;
                }
            }
        }
        return viewBindingHolder;
    }

    /**
     * Returns a type 1 binding made of the inflated LinearLayout root, three frames and three
     * labels, each found by id inside that tree. The view is not attached to viewGroup, which only
     * supplies layout params.
     */
    public static ViewBindingHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.dialog_alert_dialog_bottom_others, viewGroup, false);
        int i = R.id.flDialogComment;
        FrameLayout frameLayout = (FrameLayout) GeneralUtils.findDescendantView(R.id.flDialogComment, inflate);
        if (frameLayout != null) {
            i = R.id.flDialogCopy;
            FrameLayout frameLayout2 = (FrameLayout) GeneralUtils.findDescendantView(R.id.flDialogCopy, inflate);
            if (frameLayout2 != null) {
                i = R.id.flReport;
                FrameLayout frameLayout3 = (FrameLayout) GeneralUtils.findDescendantView(R.id.flReport, inflate);
                if (frameLayout3 != null) {
                    i = R.id.tvDialogComment;
                    TextView textView = (TextView) GeneralUtils.findDescendantView(R.id.tvDialogComment, inflate);
                    if (textView != null) {
                        i = R.id.tvDialogCopy;
                        TextView textView2 = (TextView) GeneralUtils.findDescendantView(R.id.tvDialogCopy, inflate);
                        if (textView2 != null) {
                            i = R.id.tvReport;
                            TextView textView3 = (TextView) GeneralUtils.findDescendantView(R.id.tvReport, inflate);
                            if (textView3 != null) {
                                return new ViewBindingHolder((LinearLayout) inflate, frameLayout, frameLayout2, frameLayout3, textView, textView2, textView3, (byte) 1);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i then holds that view's id. The helper
        // throws, so the return below is never reached.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Resets the add button label to its default string and stores the click action.
     * createSuccessDialog reads the label when it builds the dialog, so this must run first for
     * the label to show.
     */
    public static void bindAddAdmin(ViewBindingHolder viewBindingHolder, Function0 lambda0) {
        String string = ((Context) viewBindingHolder.context).getString(R.string.go_add_admin);
        viewBindingHolder.addButtonText = string;
        viewBindingHolder.addListener = lambda0;
    }

    /**
     * Same as bindAddAdmin, but for the home button's label and action.
     */
    public static void bindGoHome(ViewBindingHolder viewBindingHolder, Function0 lambda0) {
        String string = ((Context) viewBindingHolder.context).getString(R.string.go_home);
        viewBindingHolder.homeButtonText = string;
        viewBindingHolder.homeListener = lambda0;
    }

    /**
     * Builds a centered dialog as wide as the system display, with title, message and two buttons.
     * Because setCancelable(false) is called, back presses and outside touches do not dismiss it.
     */
    public final BottomDialog createSuccessDialog() {
        WindowManager.LayoutParams layoutParams;
        BottomDialog bottomDialog = new BottomDialog((Context) this.context, R.style.BaseDialogTheme);
        bottomDialog.setContentView(R.layout.dialog_institution_create_success);
        Window window = bottomDialog.getWindow();
        // The attributes are read, given the new width and written back; each step is skipped when
        // the dialog has no window.
        if (window != null) {
            layoutParams = window.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        Window window2 = bottomDialog.getWindow();
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
        Window window3 = bottomDialog.getWindow();
        if (window3 != null) {
            window3.setGravity(17);
        }
        TextView textView = (TextView) bottomDialog.findViewById(R.id.tvTitle);
        if (textView != null) {
            textView.setText((String) this.title);
        }
        TextView textView2 = (TextView) bottomDialog.findViewById(R.id.tvContent);
        if (textView2 != null) {
            textView2.setText((String) this.message);
        }
        TextView textView3 = (TextView) bottomDialog.findViewById(R.id.btnGoHome);
        if (textView3 != null) {
            // A null or empty stored label keeps the layout's own button text. The byte passed to
            // the shared click listener class is 0 for the home button and 1 for the add button.
            if (!TextUtils.isEmpty((String) this.homeButtonText)) {
                textView3.setText((String) this.homeButtonText);
            }
            textView3.setOnClickListener(new DialogButtonClickListener2(textView3, this, bottomDialog, (byte) 0));
        }
        TextView textView4 = (TextView) bottomDialog.findViewById(R.id.btnGoAdd);
        if (textView4 != null) {
            if (!TextUtils.isEmpty((String) this.addButtonText)) {
                textView4.setText((String) this.addButtonText);
            }
            textView4.setOnClickListener(new DialogButtonClickListener2(textView4, this, bottomDialog, (byte) 1));
        }
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.setCancelable(false);
        return bottomDialog;
    }

    /**
     * Sends one point through invertPoints in the shared two-float buffer and copies the result
     * into mutablePoint.
     */
    public final void mapPoint(float f, float f2, MutablePoint mutablePoint) {
        float[] fArr = (float[]) this.homeListener;
        fArr[0] = f;
        fArr[1] = f2;
        invertPoints(fArr);
        float f3 = fArr[0];
        float f4 = fArr[1];
        mutablePoint.x = f3;
        mutablePoint.y = f4;
    }

    /**
     * Applies title, then the helper's image matrix, then context. With title scaling by 2, an
     * identity image matrix and context translating by 10, x = 3 becomes 3·2 + 10 = 16.
     */
    public final void transformPath(Path path) {
        path.transform((Matrix) this.title);
        path.transform(((MatrixZoomHelper) this.message).imageMatrix);
        path.transform((Matrix) this.context);
    }

    /**
     * Undoes transformPath in reverse order, using addButtonText as scratch: first the inverse of
     * context, then of the image matrix, then of title. The reset makes the first step an identity
     * when context cannot be inverted, because invert then leaves the scratch matrix untouched.
     */
    public final void invertPoints(float[] fArr) {
        Matrix matrix = (Matrix) this.addButtonText;
        matrix.reset();
        ((Matrix) this.context).invert(matrix);
        matrix.mapPoints(fArr);
        ((MatrixZoomHelper) this.message).imageMatrix.invert(matrix);
        matrix.mapPoints(fArr);
        ((Matrix) this.title).invert(matrix);
        matrix.mapPoints(fArr);
    }

    /**
     * Same forward order as transformPath, but it maps a flat x, y array in place.
     */
    public final void mapPoints2(float[] fArr) {
        ((Matrix) this.title).mapPoints(fArr);
        ((MatrixZoomHelper) this.message).imageMatrix.mapPoints(fArr);
        ((Matrix) this.context).mapPoints(fArr);
    }

    /**
     * Types 1, 2, 6, 7 and 8 return title as a LinearLayout and type 10 as a CardView; every other
     * type casts title to TacHeader.
     */
    @Override
    public final View getRoot() {
        byte b = this.type;
        Object root = this.title;
        switch (b) {
            case 1:
                return (LinearLayout) root;
            case 2:
                return (LinearLayout) root;
            case 6:
                return (LinearLayout) root;
            case 7:
                return (LinearLayout) root;
            case 8:
                return (LinearLayout) root;
            case 10:
                return (CardView) root;
            default:
                return (TacHeader) root;
        }
    }

    /**
     * The y offset f2 - (f2 - bottom) reduces to contentRect.bottom, so context becomes a plain
     * translation to the content's left and bottom. For example, left 40 and bottom 500 give a
     * translation of (40, 500) whatever translateY is.
     */
    public final void updateTranslation() {
        MatrixZoomHelper matrixZoomHelper = (MatrixZoomHelper) this.message;
        Matrix matrix = (Matrix) this.context;
        matrix.reset();
        RectF rectF = matrixZoomHelper.contentRect;
        float f = rectF.left;
        float f2 = matrixZoomHelper.translateY;
        matrix.postTranslate(f, f2 - (f2 - rectF.bottom));
    }

    /**
     * Shifts by (-f, -f4), then scales x by content width / f2 and y by -(content height / f3),
     * which flips y. Only an infinite ratio, from a non-zero size over a zero range, is replaced
     * with 0. Example: f4 0, f3 10, height 100 and bottom 500 take the y value 5 to -50 here, and
     * updateTranslation's matrix then moves it to 450.
     */
    public final void updateScaleMatrix(float f, float f2, float f3, float f4) {
        float f5;
        Matrix matrix = (Matrix) this.title;
        MatrixZoomHelper matrixZoomHelper = (MatrixZoomHelper) this.message;
        float width = matrixZoomHelper.contentRect.width() / f2;
        float height = matrixZoomHelper.contentRect.height() / f3;
        float f6 = 0.0f;
        if (Float.isInfinite(width)) {
            f5 = 0.0f;
        } else {
            f5 = width;
        }
        if (!Float.isInfinite(height)) {
            f6 = height;
        }
        matrix.reset();
        matrix.postTranslate(-f, -f4);
        matrix.postScale(f5, -f6);
    }

    /**
     * Only one viewer may be pending at a time: Checks.showing blocks entry and is set before the
     * fragment is shown. Both early exits clear every static field written here, so a later call
     * can try again. Nothing happens when context is not a FragmentActivity.
     */
    public final void showFragmentDialog() {
        boolean z = Checks.showing;
        if (!z) {
            Context context = (Context) this.context;
            FragmentActivity fragmentActivity = null;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) context;
            }
            if (fragmentActivity != null) {
                DialogData dialogData = (DialogData) this.title;
                ItemQueue itemQueue = (ItemQueue) this.message;
                DialogAction dialogAction = (DialogAction) this.homeButtonText;
                if (z) {
                    throw new IllegalStateException();
                }
                // The fragment is created with no arguments, so these static fields are the only
                // state this method hands it.
                Checks.dialogData = dialogData;
                Checks.itemQueue = itemQueue;
                Checks.dialogAction = dialogAction;
                Checks.showing = true;
                Checks.itemActionListener = (ItemActionListener) this.addButtonText;
                Checks.dialogListener = (DialogListenerB) this.homeListener;
                Checks.viewProvider = (ViewProvider) this.addListener;
                DialogFragment imViewerDialogFragment = new ImViewerDialogFragment();
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager == null) {
                    Checks.showing = false;
                    Checks.dialogData = null;
                    Checks.itemQueue = null;
                    Checks.dialogAction = null;
                    Checks.itemActionListener = null;
                    Checks.dialogListener = null;
                    Checks.viewProvider = null;
                    return;
                }
                // When the manager's state is saved, the show is abandoned the same way as with a
                // null manager.
                if (supportFragmentManager.isStateSaved()) {
                    Checks.showing = false;
                    Checks.dialogData = null;
                    Checks.itemQueue = null;
                    Checks.dialogAction = null;
                    Checks.itemActionListener = null;
                    Checks.dialogListener = null;
                    Checks.viewProvider = null;
                    return;
                }
                // The fragment is tagged with its simple class name; after a successful show,
                // Checks.showing is not cleared here.
                imViewerDialogFragment.show(supportFragmentManager, ImViewerDialogFragment.class.getSimpleName());
            }
        }
    }
}
