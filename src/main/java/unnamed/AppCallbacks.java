/*
 * One class carries many unrelated callbacks, and the byte type set at construction switches the
 * few that vary: create() picks what a pool makes, and accept(File) picks a size cut-off. Static
 * helpers start MainActivity or LoginActivity and load a URI into an ImageView. The GIF encoder
 * and transcoder pass the drawable's original byte buffer through unchanged. The Honor push
 * callbacks log and forward a new token to EMClient, and showImage loads an image viewer item at
 * screen size. The only field is the final type, so no method changes the object's state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.pool.FactoryPools;
import com.renvenia.tac.MainActivity;
import com.renvenia.tac.ui.login.LoginActivity;
import com.github.iielse.imageviewer.widgets.SubsamplingScaleImageView2;
import com.github.iielse.imageviewer.widgets.video.ExoVideoView2;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AppCallbacks implements FactoryPools.Factory<Object>, FileFilter2, LabelProvider,
        FileAcceptor, ResourceEncoder<GifDrawable>, ResourceTranscoder<GifDrawable, byte[]>, DialogData, HonorPushCallback {

    public final byte type;

    /**
     * Both arguments are ignored and type is fixed at 24, so create() yields a PooledEntry and
     * accept(File) uses the 1 MB cut-off.
     */
    public AppCallbacks(ImageViewerHost imageViewer, androidx.fragment.app.FragmentManager fragment) {
        this.type = 24;
    }

    public static void loadImage(
            Context context,
            int sizePx,
            Drawable fallback,
            ImageView target,
            Uri source
    ) {
        // Each getClass() call throws NullPointerException on a null argument before any loading
        // starts.
        context.getClass();
        target.getClass();
        source.getClass();
        // The request uses sizePx for both width and height, so the image is fetched as a square
        // of sizePx by sizePx, with fallback shown if loading fails.
        ImageLoaders.getImageLoader(ImageLoaderType.DEFAULT).load(target, source, new ImageLoadOptions(
                null, fallback, null, null,
                false, true, false, false, false,
                300, sizePx, sizePx,
                false, null, null
        ));
    }

    private void ignore(Object o) {
    }

    public static void startMainActivity(Context context, String targetRole) {
        context.getClass();
        targetRole.getClass();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("role", targetRole);
        if (!TextUtils.isEmpty("")) {
            intent.putExtra("pending_deep_link", "");
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it finished and receives this intent through onNewIntent instead of being created
        // again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startLoginActivity(int defaultValue, Context context) {
        context.getClass();
        Intent intent = new Intent(context, LoginActivity.class);
        // -1 keeps the intent's default flags; any other value replaces all flags through setFlags
        // rather than adding to them.
        if (defaultValue != -1) {
            intent.setFlags(defaultValue);
        }
        context.startActivity(intent);
    }

    @Override
    public Object create() {
        // Type 5 yields a new ArrayList, type 25 a new RecyclableResource (its pool's entries).
        // Every other type yields a new PooledEntry.
        switch (type) {
            case 5 -> {
                return new ArrayList<>();
            }
            case 25 -> {
                return new RecyclableResource();
            }
            default -> {
                return new PooledEntry();
            }
        }
    }

    @Override
    public boolean accept(File file) {
        switch (type) {
            case 11 -> {
                // 500 * 1024 * 1024 is 524,288,000 bytes, which still fits in an int.
                return file.length() > 500 * 1024 * 1024; // size > 500 MB
            }
            default -> {
                return file.length() > 1024 * 1024; // size > 1 MB
            }
        }
    }

    // Older than ten days.
    @Override
    public boolean accept2(File file) {
        // Ten days is 864,000,000 ms. File.lastModified returns 0 for a missing file, so such a
        // file always counts as older than ten days.
        return System.currentTimeMillis() - file.lastModified() > 10L * 24 * 60 * 60 * 1000;
    }

    public int getPriority() {
        return 0;
    }

    /**
     * As the file printer's backup strategy: no upper bound on backups, so a rotated log takes the
     * first unused label (old files go by the ten-day clean filter).
     */
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public String formatLabel(int index, String extension) {
        // For example, index 3 with "app.log" gives "app.log.bak.3".
        return extension + ".bak." + index;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE makes Glide cache the original data instead of a transformed result.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> resource, Options options) {
        // The GIF's encoded bytes are copied from its buffer as they are, so the output is the
        // original file and not re-encoded frames.
        ByteBuffer first = resource.get().getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(first));
    }

    @Override
    public boolean encode(Resource<GifDrawable> resource, File file, Options options) {
        GifDrawable drawable = resource.get();
        try {
            // The raw GIF bytes go to the cache file; an IOException makes this return false, so
            // the write counts as failed.
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            return true;
        } catch (IOException ex) {
            Log.isLoggable("GifEncoder", Log.WARN);
        }
        return false;
    }

    @Override
    public void onFailure(int code, String message) {
        ArrayList tags = LogTags.list;
        Logger3.error("HonorPushClient", "getPushToken onFailure: " + code + " error:" + message);
    }

    @Override
    public void onSuccess(Object newToken) {
        // The token is cast to String, so any other type throws ClassCastException before anything
        // is logged or sent.
        String newToken2 = (String) newToken;
        ArrayList tags = LogTags.list;
        Logger3.i("HonorPushClient", "getPushToken onSuccess: " + newToken2);
        // The token is sent to EMClient so that chat push messages can reach this device through
        // Honor push.
        EMClient.getInstance().sendHonorPushTokenToServer(newToken2);
    }

    @Override
    public void onVideoClick(ExoVideoView2 videoView, ImageViewerPhoto item, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onHandle(SubsamplingScaleImageView2 imageViewer, ImageViewerPhoto item, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void showImage(ImageView target, ImageViewerPhoto item, RecyclerView.ViewHolder holder) {
        holder.getClass();
        String placeholder = item.url;
        AppStorageInitializer ui = AppStorageInitializer.instance;
        Context context = target.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Uri local = item.uri;
        Object fetchSource;
        // A local uri wins over the url. With no uri and an empty url the method returns early and
        // the ImageView keeps whatever it showed before.
        if (local != null) {
            fetchSource = local;
        } else if (placeholder.length() > 0) {
            fetchSource = placeholder;
        } else {
            return;
        }
        // The request is sized to the display's width and height in pixels, so a full-screen image
        // is not decoded larger than the screen.
        ui.loadInto(target, fetchSource, new ImageLoadOptions(
                null, null, null, null,
                false, false, true, false,
                true, 200,
                metrics.widthPixels, metrics.heightPixels,
                false, null, null
        ), false);
    }

    /**
     * Of the values this constructor may get, 5 and 25 change create(), and 11 changes
     * accept(File).
     */
    public AppCallbacks(byte type) {
        this.type = type;
    }
}
