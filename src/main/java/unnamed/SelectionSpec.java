/*
 * Holds the media picker's options as public fields, plus a shared DEFAULT instance. The is...Only
 * checks report whether the filtered MIME types fall in a single category, and they return false
 * whenever filtering is off.
 */
package unnamed;

import com.renvenia.tac.R;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class SelectionSpec {

    /**
     * An image-only, single-column preset with preview and a toolbar that hides itself; fields not
     * set here keep their Java defaults.
     */
    public static final SelectionSpec DEFAULT;

    static {
        SelectionSpec selectionSpec = new SelectionSpec();
        selectionSpec.onlyShowImages = true;
        selectionSpec.themeId = R.style.Matisse_Dracula;
        selectionSpec.showPreview = true;
        selectionSpec.autoHideToolbar = true;
        selectionSpec.spanCount = 1;
        selectionSpec.orientation = 3;
        selectionSpec.thumbnailScale = 0.5f;
        // AppCallbacks kind 29 is the image engine that loads thumbnails.
        selectionSpec.imageEngine = new AppCallbacks((byte) 29);
        selectionSpec.enableGapping = true;
        DEFAULT = selectionSpec;
    }

    public boolean allowRotate;
    public boolean filterEnabled;
    public boolean autoHideToolbar;
    public int spanCount;
    public float thumbnailScale;
    public AppCallbacks imageEngine;
    public boolean enableGapping;
    public int maxSelectable;
    public Set<MediaMimeType> mimeTypes;
    public byte orientation;
    public boolean onlyShowImages;
    public int themeId;
    public boolean countable;
    public CaptureStrategy filters;
    public boolean showCamera;
    public boolean showPreview;
    public boolean restoreState;
    public boolean hideCameraInGrid;
    public boolean showSingleMediaType;
    /** Picker options PersonalActivity sets; the picker screen does not read them yet. */
    public boolean mediaTypeExclusive;
    public boolean capture;
    public boolean originalEnabled;
    public boolean editEnabled;

    public boolean isGifOnly() {
        if (!filterEnabled) {
            return false;
        }

        // Needs the set to be exactly {GIF}. A null set, or GIF together with any other type,
        // gives false.
        return EnumSet.of(MediaMimeType.GIF).equals(mimeTypes);
    }

    public boolean isVideoOnly() {
        if (!filterEnabled) {
            return false;
        }

        // A subset test: a null or empty set counts as video-only when filtering is on. Any
        // non-video type makes it false.
        return EnumSet.of(MediaMimeType.MPEG, MediaMimeType.MP4, MediaMimeType.QUICKTIME, MediaMimeType.THREEGPP, MediaMimeType.THREEGPP2, MediaMimeType.MKV, MediaMimeType.WEBM, MediaMimeType.TS, MediaMimeType.AVI).containsAll(mimeTypes != null ? mimeTypes : Collections.emptySet());
    }

    public boolean isImageOnly() {
        if (!filterEnabled) {
            return false;
        }

        // Uses the same subset rule against the image types, so an empty or null set also gives
        // true.
        return MimeTypes.ofImages().containsAll(mimeTypes != null ? mimeTypes : Collections.emptySet());
    }
}
