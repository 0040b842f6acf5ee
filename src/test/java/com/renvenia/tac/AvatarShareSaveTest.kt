package com.renvenia.tac

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity
import com.renvenia.tac.ui.user_center.activity.PersonalActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.YearMonth
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.renvenia.tac.model.oss.UploadResult
import unnamed.HttpMethod
import unnamed.TacAccountManager

/** A11 job 2 (avatar change), A7 job 4 (WeChat share without WeChat) and job 5 (save a shared image). */
@RunWith(RobolectricTestRunner::class)
class AvatarShareSaveTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The avatar row opens the picker; the picked file is uploaded and becomes the user's avatar. */
    @Test
    fun pickedAvatarIsUploadedAndStored() {
        val me = signIn("13800000002")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(PersonalActivity::class.java, Intent(app, PersonalActivity::class.java)).setup().get()
        tap(activity.window.decorView.findViewById(R.id.llAvatarLayout))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(picker)
        val file = File(app.cacheDir, "avatar.png")
        file.outputStream().use { Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val data = Intent().putParcelableArrayListExtra("extra_result_selection", arrayListOf(Uri.fromFile(file)))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data)
        fun avatar() = JSONObject(callApi("/api/v1/user/contacts/detail", mapOf("user_id" to me), HttpMethod.POST))
            .getJSONObject("data").optString("avatar")
        assertTrue(waitUntil { avatar().contains("/uploads/") })
        // The screen takes the server's answer and keeps the new avatar in the signed-in account too.
        assertTrue(waitUntil { TacAccountManager.currentAccount?.user?.avatar == avatar() })
        assertArrayEquals(file.readBytes(), URL(avatar()).readBytes())
    }

    /** An avatar upload that moderation refuses shows why and ends the loading dialog. */
    @Test
    fun refusedAvatarEndsTheLoading() {
        signIn("13800000002")
        val activity = Robolectric.buildActivity(PersonalActivity::class.java, Intent(app, PersonalActivity::class.java)).setup().get()
        SocialTestSupport.idle()
        val callback = unnamed.PersonalUploadCallback(activity)
        callback.onStart()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        callback.onAllFinished(listOf(UploadResult(24, 24, null, false, Exception("illegal image"))))
        SocialTestSupport.idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("illegal image", ShadowToast.getTextOfLatestToast())
    }

    /** Without photo access the avatar row asks for it: refused keeps the picker shut, partial access (API 34+) opens it. */
    @Test
    fun photoAccessIsAskedBeforeTheAvatarPicker() {
        signIn("13800000002")
        val activity = Robolectric.buildActivity(PersonalActivity::class.java, Intent(app, PersonalActivity::class.java)).setup().get()
        val asked = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        fun answer(vararg grants: Int) {
            tap(activity.window.decorView.findViewById(R.id.llAvatarLayout))
            // The system's permission screen is asked for these; its answer reaches the activity as below.
            val request = shadowOf(activity).nextStartedActivityForResult
            assertArrayEquals(asked, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants))
            SocialTestSupport.idle()
        }
        answer(-1, -1)
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        answer(-1, 0)
        assertEquals(com.enzo.matisse.internal.ui.activity.MatisseActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
    }

    /** Sharing a post to WeChat with no WeChat installed tells the user to install it. */
    @Test
    fun weChatShareWithoutWeChatAsksToInstallIt() {
        signIn("13800000001")
        val intent = Intent(app, PostDetailActivity::class.java).putExtra("postId", 3)
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { viewWithText(activity.window.decorView, "Differentiation tips") != null })
        tap(activity.window.decorView.findViewById(R.id.ivShare))
        val share = activity.supportFragmentManager.findFragmentByTag("ShareDialog") as DialogFragment
        tap(share.requireView().findViewById(R.id.ll_wx))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.pls_install_wx) })
    }

    /** Saving the monthly page's image from the share panel writes a JPEG into the gallery. */
    @Test
    fun savedImageIsWrittenToTheGallery() {
        signIn("13800000002")
        val activity = Robolectric.buildActivity(MonthlyDataActivity::class.java, Intent(app, MonthlyDataActivity::class.java)
            .putExtra("year", YearMonth.now().year).putExtra("month", YearMonth.now().monthValue)).setup().get()
        SocialTestSupport.idle(500)
        // The save is this test's first gallery insert, so its entry gets id 1; its bytes land in written.
        val resolver = shadowOf(app.contentResolver)
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), written)
        tap(activity.window.decorView.findViewById<TacHeader>(R.id.tacHeader).titleView)
        val share = activity.supportFragmentManager.findFragmentByTag("ShareDialog") as DialogFragment
        tap(share.requireView().findViewById(R.id.ll_image))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_save_success) })
        assertEquals("image/jpeg", resolver.insertStatements.last().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        val bytes = written.toByteArray()
        assertTrue(bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
    }
}
