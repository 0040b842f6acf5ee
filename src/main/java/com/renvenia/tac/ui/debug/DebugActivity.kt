/*
 * Debug screen that lists app, account, device and network details as label and value rows, shows
 * a stored crash flag on a toggle, and provides static helpers that zip a directory tree.
 * getViewBinding wires four required views. initView builds infoRows, inflates one row view per
 * entry and reads the saved flag. initListener routes the back icon, the copy button and the
 * toggle to DebugClickListener with codes 0, 1 and 2. zipDirectory walks the tree through the
 * recursive addToZip.
 */
package com.renvenia.tac.ui.debug

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.togglebutton.ios.ToggleButton
import com.renvenia.tac.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import unnamed.AppCommonUtils
import unnamed.BaseActivity
import unnamed.CollectionUtils
import unnamed.CommonUtils
import unnamed.CommonUtils2
import unnamed.DataStoreHelper
import unnamed.DebugBinding
import unnamed.DebugClickListener
import unnamed.DebugInfoItem
import unnamed.HeaderBinder
import unnamed.StreamUtils
import unnamed.StringJoinUtils
import unnamed.TacAccountManager
import unnamed.ViewFinder

class DebugActivity : BaseActivity<DebugBinding>() {
    /**
     * infoRows is filled by initView; before that call it holds no rows.
     */
    var infoRows: List<DebugInfoItem> = emptyList()
    override fun getViewBinding(inflater: LayoutInflater): DebugBinding {
        val v = inflater.inflate(R.layout.activity_debug, null, false)
        // As in the row lookups below, id tracks the view being searched, so the exception names
        // the first missing view.
        var id = R.id.btnCopyAll
        val btnCopyAll = ViewFinder.findChildViewById(R.id.btnCopyAll, v) as Button?
        if (btnCopyAll != null) {
            id = R.id.infoContainer
            val infoContainer = ViewFinder.findChildViewById(R.id.infoContainer, v) as LinearLayout?
            if (infoContainer != null) {
                id = R.id.tacHeader
                val tacHeader = ViewFinder.findChildViewById(R.id.tacHeader, v) as TacHeader?
                if (tacHeader != null) {
                    id = R.id.toggleShowCrash
                    val toggleShowCrash = ViewFinder.findChildViewById(R.id.toggleShowCrash, v) as ToggleButton?
                    if (toggleShowCrash != null) {
                        return DebugBinding(
                            v as LinearLayout,
                            btnCopyAll,
                            infoContainer,
                            tacHeader,
                            toggleShowCrash
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun initListener() {
        HeaderBinder.bind(binding.tacHeader, this)
        // The header's back icon is cast to ImageView and gets a scale-click listener with 0.8f,
        // routed to DebugClickListener code 0.
        AppCommonUtils.setScaleClickListener(
            binding.tacHeader.views.backIcon as ImageView,
            0.8f,
            DebugClickListener(this, 0)
        )
        binding.btnCopyAll.setOnClickListener(DebugClickListener(this, 1))
        binding.toggleShowCrash.onToggleChangedListener = DebugClickListener(this, 2)
    }

    override fun initView() {
        val dm = resources.displayMetrics
        val account = TacAccountManager.currentAccount
        val userId = account?.user?.user_id
        val timeZone = TimeZone.getDefault()
        // The time reads as MM-dd HH:mm:ss, then a space, then the default zone ID, for example a
        // time followed by " UTC".
        val time = StringJoinUtils.joinWith(
            SimpleDateFormat(
                "MM-dd HH:mm:ss",
                Locale.getDefault()
            ).format(Date()), " ", timeZone.getID()
        )

        var versionName: String?
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            versionName = null
        }

        // Channel comes from the manifest meta-data, then the installer, then falls back to "release"
        var channel: String? = runCatching {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString("APP_CHANNEL")
        }.getOrNull()
        // runCatching turns any throwable from either lookup into null, so a failed lookup and an
        // empty value both fall through to the next source.
        if (channel.isNullOrEmpty()) {
            channel = runCatching {
                packageManager.getInstallSourceInfo(packageName).installingPackageName
            }.getOrNull()
            if (channel.isNullOrEmpty()) {
                channel = "release"
            }
        }

        val brand = Build.BRAND

        // networkStr stays NONE when there is no ConnectivityManager, no active network, or no
        // capabilities for the active network.
        var networkStr: String? = "NONE"
        val networkCapabilities: NetworkCapabilities?
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val network: Network? = connectivityManager?.getActiveNetwork()
        if (network != null) {
            networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null) {
                // Transports are checked in this order and the first match wins, so a network that
                // has both Wi-Fi and VPN transports is reported as WIFI.
                networkStr = if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    "WIFI"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    "MOBILE"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    "ETHERNET"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    "VPN"
                } else {
                    "OTHER"
                }
            }
        }
        // The eleven rows are listed in display order. The user row shows the not-logged-in text
        // when there is no account, no user, or an empty user_id. The resolution row reads like
        // 1080*2400px, and the device-id row is just the brand and model joined by a space.
        infoRows = CollectionUtils.asList<DebugInfoItem>(
            DebugInfoItem(
                getString(R.string.debug_current_user),
                if (userId == null || userId.isEmpty()) getString(R.string.debug_not_logged_in) else userId
            ),
            DebugInfoItem(
                getString(R.string.debug_app_version),
                versionName ?: ""
            ),
            DebugInfoItem(
                getString(R.string.debug_app_channel),
                channel
            ),
            DebugInfoItem(
                getString(R.string.debug_os_version),
                "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
            ),
            DebugInfoItem(
                getString(R.string.debug_phone_brand),
                brand ?: ""
            ),
            DebugInfoItem(
                getString(R.string.debug_phone_model),
                Build.MODEL + "(" + brand + "-" + Build.DEVICE + ")"
            ),
            DebugInfoItem(
                getString(R.string.debug_device_id),
                brand + " " + Build.MODEL
            ),
            DebugInfoItem(getString(R.string.debug_network_type), networkStr ?: "NONE"),
            DebugInfoItem(
                getString(R.string.debug_density),
                dm.densityDpi.toString()
            ),
            DebugInfoItem(
                getString(R.string.debug_screen_resolution),
                dm.widthPixels.toString() + "*" + dm.heightPixels + "px"
            ),
            DebugInfoItem(getString(R.string.debug_current_time), time)
        )
        // The container is cleared first, so calling initView again rebuilds the rows instead of
        // appending duplicates.
        binding.infoContainer.removeAllViews()

        for (infoRow in infoRows) {
            val itemView =
                getLayoutInflater().inflate(R.layout.item_debug_info_row, binding.infoContainer, false)
            // The row is attached before its children are checked, so a row layout that lacks
            // tvLabel or tvValue throws after a half-built row is already in the container.
            binding.infoContainer.addView(itemView)
            var id = R.id.tvLabel
            val tvLabel = ViewFinder.findChildViewById(R.id.tvLabel, itemView) as TextView?
            if (tvLabel != null) {
                id = R.id.tvValue
                val tvValue = ViewFinder.findChildViewById(R.id.tvValue, itemView) as TextView?
                if (tvValue != null) {
                    tvLabel.setText(infoRow.label)
                    tvValue.setText(infoRow.value)
                    // continue skips the throw below; reaching the throw means one of the two
                    // child views was not found.
                    continue
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        }
        binding.toggleShowCrash.setChecked(
            runBlocking {
                DataStoreHelper.getBoolean(
                    "pref_show_crash_exception",
                    false
                )
            }
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    companion object {
        /**
         * Writes file, or the whole subtree under it, into zos, naming each entry relative to
         * parent; an empty parent puts the entry at the archive root.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addToZip(file: File, zos: ZipOutputStream, parent: String) {
            // Directory entries end in "/" and are written even when the directory is empty, so
            // empty folders appear in the archive. For example, with parent "" a folder logs
            // becomes "logs/", and its file a.txt becomes "logs/a.txt".
            if (file.isDirectory()) {
                val entryName = if (parent.isEmpty()) file.getName() else CommonUtils2.concat3(
                    parent,
                    "/",
                    file.getName()
                )
                zos.putNextEntry(ZipEntry(CommonUtils.concat(entryName, "/")))
                zos.closeEntry()
                // listFiles returns null when the directory cannot be listed; the directory then
                // keeps its own entry but gets no child entries.
                val children = file.listFiles()
                if (children != null) {
                    for (child in children) {
                        addToZip(child, zos, entryName)
                    }
                }
            } else {
                val entryName = (if (parent.isEmpty()) file.getName() else CommonUtils2.concat3(
                    parent,
                    "/",
                    file.getName()
                ))
                // The file is opened before putNextEntry, so an unreadable file throws before any
                // entry is started, and use closes the input stream on every exit.
                FileInputStream(file).use { fis ->
                    zos.putNextEntry(ZipEntry(entryName))
                    StreamUtils.copyStreamSilently(fis, zos)
                    zos.closeEntry()
                }
            }
        }

        /**
         * Archives the contents of sourceDir into zipFile; sourceDir itself gets no entry, so its
         * children sit at the archive root.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun zipDirectory(sourceDir: File, zipFile: File) {
            // FileOutputStream creates or truncates zipFile, and use closes the zip stream, which
            // finishes the archive. An empty or unlistable sourceDir yields an archive with no
            // entries.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
                val files = sourceDir.listFiles()
                if (files != null) {
                    for (file in files) {
                        addToZip(file, zos, "")
                    }
                }
            }
        }
    }
}
