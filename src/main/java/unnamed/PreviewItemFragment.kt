/*
 * Shows one media item full screen in a PhotoView, with a play button for video. The host must
 * implement OnFragmentInteractionListener; onAttach checks this and onDetach releases the host.
 * onViewCreated reads the item from the args_item argument and wires the play button and photo
 * taps. It then works out a target size: it decodes only the image bounds from the content
 * resolver and swaps them for a 90 or 270 degree EXIF rotation. It scales the result to the screen
 * and passes it to the default image loader.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.ExifInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.renvenia.tac.R
import com.enzo.matisse.internal.entity.Item
import com.github.chrisbanes.photoview.PhotoView

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class PreviewItemFragment : Fragment() {
    @JvmField
    var listener: OnFragmentInteractionListener? = null

    /**
     * Throwing here stops a host that lacks the listener interface from attaching at all.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is OnFragmentInteractionListener) context else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.matisse_fragment_preview_item, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to a host it has left.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // With no arguments or no item under args_item, the view stays as inflated, with no
            // loading and no listeners.
            val item = it.getParcelable<Item>("args_item")
            if (item != null) {
                // c_3 is used for decoding and loading, while the video intent below uses
                // item.uri.
                val uri = item.c_3
                val playButton = view.findViewById<View>(R.id.video_play_button)
                // b() decides whether the play button is visible; only then does the button get a
                // click handler.
                if (item.b()) {
                    playButton.visibility = View.VISIBLE
                    // The video opens in whatever player the system offers.
                    playButton.setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(item.uri, "video/*")
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(context, "No app found that can play the video", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    playButton.visibility = View.GONE
                }

                val image = view.findViewById<PhotoView>(R.id.photo_view)
                // A tap on the picture is reported to the host (it shows or hides its toolbars).
                image.setOnPhotoTapListener { _, _, _ -> MultiDispatchCallback(this, 20).toggleToolbars() }
                // If the fragment has no activity at this point, the tap listener is already set
                // but no image is loaded.
                val activity = activity ?: return
                val resolver = activity.contentResolver

                // Decode only the bounds to get the bitmap size.
                val size: Point = run {
                    val stream: InputStream? = try {
                        resolver.openInputStream(uri)
                    } catch (e: FileNotFoundException) {
                        // A missing file gives a 0x0 size, which the h == 0 branch below turns
                        // into 1600x1600.
                        return@run Point(0, 0)
                    }
                    try {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeStream(stream, null, options)
                        // With inJustDecodeBounds set, decodeStream allocates no pixels and only
                        // fills outWidth and outHeight.
                        Point(options.outWidth, options.outHeight)
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close()
                            } catch (e: IOException) {
                                // Ignore close failures.
                            }
                        }
                    }
                }
                var w = size.x
                var h = size.y

                // Swap width and height when the EXIF orientation is rotated by 90 or 270 degrees.
                val exif: ExifInterface? = try {
                    // A null path throws IllegalArgumentException; it and IOException both leave
                    // exif null.
                    val path = PhotoMetadataUtils.getPath(resolver, uri)
                        ?: throw IllegalArgumentException("filename should not be null")
                    ExifInterface(path)
                } catch (e: IOException) {
                    null
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (exif != null) {
                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                        orientation == ExifInterface.ORIENTATION_ROTATE_270
                    ) {
                        // For example, bounds of 4000x3000 with ROTATE_90 become w = 3000, h =
                        // 4000.
                        w = size.y
                        h = size.x
                    }
                }

                // For any nonzero h, the result is w times screenWidth/w and h times
                // screenHeight/h, so it comes out at about the screen size: a 3000x4000 image on a
                // 1080x2340 screen yields about 1080x2340.
                val modifier = if (h == 0) {
                    Point(1600, 1600)
                } else {
                    // Calculate the modifier to fit the PhotoView.
                    val displayMetrics = activity.resources.displayMetrics
                    val screenWidth = displayMetrics.widthPixels.toFloat()
                    val screenHeight = displayMetrics.heightPixels.toFloat()
                    val widthScale = screenWidth / w
                    val heightScale = screenHeight / h

                    Point((w * widthScale).toInt(), (h * heightScale).toInt())
                }
                // Both branches build the same options, with modifier.x and modifier.y among them,
                // and load c_3 into the PhotoView.
                if (item.a()) {
                    val options = ImageLoadOptions(
                        null, null, null, null, false, false, true, false, false,
                        300, modifier.x, modifier.y, false, null, null
                    )
                    val imageLoader = ImageLoaders.getImageLoader(ImageLoaderType.DEFAULT)
                    imageLoader.load(image, uri, options)
                } else {
                    val options = ImageLoadOptions(
                        null, null, null, null, false, false, true, false, false,
                        300, modifier.x, modifier.y, false, null, null
                    )
                    val imageLoader = ImageLoaders.getImageLoader(ImageLoaderType.DEFAULT)
                    imageLoader.load(image, uri, options)
                }
            }
        }


    }

}
