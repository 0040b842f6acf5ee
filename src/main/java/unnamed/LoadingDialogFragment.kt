/*
 * Shows a loading dialog that the user cannot cancel or dismiss by touching outside it, with an
 * animated drawable loaded into ivLoading by Glide. The Glide request is signed with the current
 * night-mode bits and a per-package version key, so a night-mode switch or a new app version does
 * not reuse a stale cache entry. The version key is computed once per package and kept in the
 * shared companion map. The pending load is cleared when the fragment's view is destroyed.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.renvenia.tac.R
import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class LoadingDialogFragment : DialogFragment() {

    lateinit var ivLoading: ImageView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BaseDialogTheme).apply {
            setContentView(R.layout.dialog_loading)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        ivLoading = dialog.findViewById<ImageView>(R.id.ivLoading)
        val requests = com.bumptech.glide.Glide.with(ivLoading)
        val request = requests.asDrawable()
        val loaded = request.load(R.drawable.gif_dialog_loading)
        val context = ivLoading.context
        val themed = loaded.theme(context.theme)

        // the cache key follows the installed app version
        val packageName = context.packageName
        var versionKey: Key? = versionKeys[packageName]
        if (versionKey == null) {
            val packageInfo = try {
                context.packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            // Without package info the key is a random UUID. Because it is stored in the map, it
            // stays the same for the rest of the process.
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            versionKey = ObjectKey(version)
            // When two dialogs race, the first key stored wins, so every load sees one key per
            // package.
            val existing = versionKeys.putIfAbsent(packageName, versionKey)
            if (existing != null) {
                versionKey = existing
            }
        }
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK, so only the night-mode bits enter the
        // signature.
        val nightMode = context.resources.configuration.uiMode and 0x30
        val signed = themed.signature(ObjectKey(Pair(nightMode, versionKey)))
        signed.into(ivLoading)

        return dialog
    }

    override fun onDestroyView() {
        // the view only exists once the dialog has been created
        if (::ivLoading.isInitialized) {
            val applicationContext = ivLoading.context.applicationContext
            Checks.checkNotNull(
                applicationContext,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
            )
            // Clearing uses the application-context request manager and stops the load targeting
            // ivLoading, so it does not outlive the dialog.
            val requests = com.bumptech.glide.Glide.get(applicationContext).requestManagerRetriever.get(applicationContext)
            requests.clear(ivLoading)
        }

        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        /** The app version key of each package, shared by all loads (see onCreateDialog). */
        private val versionKeys = ConcurrentHashMap<String, Key>()
    }

}
