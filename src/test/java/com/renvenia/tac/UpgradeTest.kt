/*
 * Checks the upgrade path against the test backend. The main screen's version check either shows
 * nothing or offers an update dialog, and the download service saves the APK and stops itself once
 * the installer reports success. The first test reads the installed versionCode and raises the
 * server's versionCode to one above it to get the dialog. At the end it restores the version it
 * read at the start. The second test starts the service directly, waits for a PackageInstaller
 * session and compares the saved file with the served bytes, then sends a success status through
 * the PendingIntent the session was committed with.
 */
package com.renvenia.tac

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.upgrade.receiver.ApkInstallResultReceiver
import com.renvenia.tac.upgrade.service.AppUpgradeDownloadService
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.TacAccountManager

/** A14 jobs 1-2: the main screen offers a newer version from the server; the download service fetches it and installs it. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    /**
     * A getter, so every use reads the application of the test that is running at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Opens the main screen as a guest with no current account, which is the state in which the
     * test expects the version check to run.
     */
    private fun openMain(): MainActivity {
        TacAccountManager.currentAccount = null
        val intent = Intent(app, MainActivity::class.java).putExtra("role", "not_login")
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun newerServerVersionOffersTheDownloadAndTheDefaultOneDoesNot() {
        // The installed versionCode is the baseline: the server's value is set relative to it
        // below.
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        // The stand-in's default version is the installed one: no update dialog unasked.
        val default = runBlocking { UserRepository().versionCheck().Android!! }
        val same = openMain()
        // The check runs once the screen opens; give its request time to come back.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        // No dialog at all after the wait means the check found nothing to offer.
        assertNull(ShadowDialog.getLatestDialog())
        same.finish()

        // installed + 1 is the smallest versionCode that counts as newer, e.g. 42 installed gives
        // 43 on the server.
        TestBackend.get().setAndroidVersion("9.9.9", installed + 1)
        openMain()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button is the one expected to start the download, with the version and URL
        // passed as extras.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedService hands back the oldest service start Robolectric recorded, which here
        // is the one the dialog's button made.
        val started = shadowOf(app).nextStartedService
        assertEquals(AppUpgradeDownloadService::class.java.name, started.component?.className)
        assertEquals("9.9.9", started.getStringExtra("extra_app_version"))
        // The URL starts with the backend's base URL, so it was taken from the server's answer.
        assertTrue(started.getStringExtra("extra_download_url")!!.startsWith(TestBackend.get().baseUrl()))
        // Restores the version read at the start, so later version checks see the server's earlier
        // answer again.
        TestBackend.get().setAndroidVersion(default.version!!, default.version_code.toLong())
    }

    @Test
    fun serviceDownloadsTheServersApkAndStopsWhenItIsInstalled() {
        // The URL and version come from the server's current answer, the same one the main screen
        // would act on.
        val latest = runBlocking { UserRepository().versionCheck().Android!! }
        // Makes canRequestPackageInstalls report true for the app.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val intent = Intent(app, AppUpgradeDownloadService::class.java)
            .setAction("com.renvenia.tac.action.APP_UPGRADE_DOWNLOAD_START")
            .putExtra("extra_download_url", latest.download_url)
            .putExtra("extra_app_version", latest.version)
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1.
        val service = Robolectric.buildService(AppUpgradeDownloadService::class.java, intent).create().startCommand(0, 1).get()

        val installer = app.packageManager.packageInstaller
        // The file check below is only made once the installer has a session.
        waitUntil { installer.allSessions.isNotEmpty() }
        // The service saves under the app's external "apk" directory, using the URL's last path
        // segment as the file name.
        val apk = File(app.getExternalFilesDir("apk"), latest.download_url!!.substringAfterLast('/'))
        assertTrue(apk.readBytes().contentEquals(java.net.URL(latest.download_url).readBytes()))
        // The service must still be running while the install result is pending.
        assertFalse(shadowOf(service).isStoppedBySelf)

        // The platform installer reports success to the PendingIntent the session was committed with.
        val sessionId = installer.allSessions.single().sessionId
        val result = Intent(app, ApkInstallResultReceiver::class.java).setAction("com.renvenia.tac.action.APK_INSTALL_RESULT")
        // The session is made before it is committed with that PendingIntent: wait for the commit.
        val committed = { PendingIntent.getBroadcast(app, sessionId, result, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE) }
        assertTrue(waitUntil { committed() != null })
        // The fill-in intent carries STATUS_SUCCESS the way the installer would report it. Its
        // extras are merged into the receiver's intent.
        committed()!!.send(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS))
        waitUntil { shadowOf(service).isStoppedBySelf }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
