/*
 * Drives the post-writing screen under Robolectric and checks the result against the backend.
 * `open` grants the image permissions and starts `PostActivity`. `pickPicture` lays out the
 * picture strip, taps its first tile and answers the picker with a generated PNG. Each test signs
 * in, opens the screen, picks a picture, fills title and content and taps post. It then checks one
 * outcome: the post shows in the latest feed, a toast names the banned words, or the buy dialog
 * opens and nothing is stored.
 */
package com.renvenia.tac

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SocialTestSupport.idle
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.ui.post.activity.PostActivity
import java.io.File
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import unnamed.PayNeedBuyDialog
import unnamed.PostViewModel

/** A7 job 2: a student writes a post with a picked picture and it is stored; an institution with no thread credits must buy first. */
@RunWith(RobolectricTestRunner::class)
class PostWriteTest {
    private fun open(): PostActivity {
        val app = RuntimeEnvironment.getApplication()
        // Both the newer and the older image-reading permission are granted up front, so a
        // permission check on either one finds it granted; `setup()` runs the activity through
        // create, start and resume before it is returned.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(PostActivity::class.java, Intent(app, PostActivity::class.java)).setup().get()
    }

    /** Taps the add tile and answers the picker with one picture file. */
    private fun pickPicture(activity: PostActivity) {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick.png")
        // A real 40x30 PNG is written to the cache directory, so the file Uri handed back by the
        // picker points to a readable image.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val strip = activity.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        // Without a measure and a 1000x300 layout the RecyclerView has no children yet, and
        // `getChildAt(0)` would return null.
        strip.measure(0, 0); strip.layout(0, 0, 1000, 300)
        tap(strip.getChildAt(0))
        // Reading `nextStartedActivityForResult` takes the picker start off Robolectric's record;
        // null here means the tap opened nothing.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(picker)
        val data = Intent().putParcelableArrayListExtra("extra_result_selection", arrayListOf(Uri.fromFile(file)))
        // `receiveResult` finds the request code of the recorded start and delivers `RESULT_OK`
        // with one Uri under "extra_result_selection" to the activity's result handling.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data)
        // Runs the queued main-looper work, so the picked picture is handled before the caller
        // goes on.
        idle()
    }

    @Test
    fun studentPostIsStored() {
        signIn("13800000001")
        val activity = open()
        pickPicture(activity)
        activity.window.decorView.findViewById<EditText>(R.id.edtTitle).setText("Vectors summary")
        activity.window.decorView.findViewById<EditText>(R.id.edtContent).setText("Add them tip to tail.")
        tap(activity.window.decorView.findViewById(R.id.btnPost))
        // A finishing activity is the sign that posting succeeded.
        assertTrue(waitUntil { activity.isFinishing })
        // `first` throws if no post on feed page 1 carries the title, so a post that was not
        // stored fails here.
        val mine = runBlocking { PostViewModel().fetchFeed("latest", 1) }.list!!.first { it.title == "Vectors summary" }
        assertTrue(mine.imgList!!.isNotEmpty())
    }

    /** Job 6: moderation refuses a post with banned words; the writer sees why and keeps the screen. */
    @Test
    fun postWithBannedWordsIsRefused() {
        signIn("13800000001")
        val activity = open()
        pickPicture(activity)
        activity.window.decorView.findViewById<EditText>(R.id.edtTitle).setText("Cheap cheat sheet")
        activity.window.decorView.findViewById<EditText>(R.id.edtContent).setText("Ask me.")
        tap(activity.window.decorView.findViewById(R.id.btnPost))
        // The toast must quote the refused phrase, and the screen stays open.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast()?.contains("cheat sheet") == true })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun institutionWithoutCreditsIsAskedToBuy() {
        signIn("13700000001")
        val activity = open()
        pickPicture(activity)
        activity.window.decorView.findViewById<EditText>(R.id.edtTitle).setText("Open day")
        activity.window.decorView.findViewById<EditText>(R.id.edtContent).setText("Visit us on Sunday.")
        tap(activity.window.decorView.findViewById(R.id.btnPost))
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag("PayNeedBuyDialogFragment") is PayNeedBuyDialog })
        assertFalse(activity.isFinishing)
        // Reading the latest feed again shows that the refused post was not stored.
        val titles = runBlocking { PostViewModel().fetchFeed("latest", 1) }.list!!.map { it.title }
        assertFalse(titles.contains("Open day"))
        // The dialog's buy button opens PayActivity for the institution's interaction products.
        val dialog = activity.supportFragmentManager.findFragmentByTag("PayNeedBuyDialogFragment") as PayNeedBuyDialog
        tap(dialog.requireDialog().findViewById(R.id.btnBuyNow))
        val pay = shadowOf(activity).nextStartedActivity
        assertEquals(com.renvenia.tac.ui.pay.PayActivity::class.java.name, pay?.component?.className)
        // The default 0 makes a missing "type" extra fail the check, just as a wrong value would.
        assertEquals(2, pay.getIntExtra("type", 0))
    }
}
