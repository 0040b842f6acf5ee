/*
 * Receives the results that MatisseActivity's launchers and media scanner deliver, with the action
 * byte choosing the handler. Action 0 takes a camera capture result and, on success, scans the
 * captured file with a new instance of action 4. That instance's onScanFinished returns the
 * captured Uri and closes the activity. Action 1 takes the camera-permission answer, showing a
 * toast or dispatching the capture intent through captureLauncher. Action 2 and every other value
 * handle a preview result the same way: either return the confirmed selection or copy it back into
 * the grid.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.renvenia.tac.R
import com.enzo.matisse.internal.entity.Item
import com.enzo.matisse.internal.ui.activity.MatisseActivity

/**
 * One class acts as both ResultCallback and ScanCallback, and only the action 4 instance is given
 * to MediaScanClient.
 */
class MatisseResultListener(val activity: MatisseActivity, val action: Byte) : ResultCallback, ScanCallback {
    override fun onResult(data: Any) {
        val location = MatisseActivity.n
        when(action.toInt()) {
            0 -> {
                data as ActivityResult

                Logger3.i("Matisse", "onActivityResult")
                val resultCode = data.resultCode
                // -1 is Activity.RESULT_OK, so a cancelled capture leaves the activity open with
                // no scan.
                if (resultCode == -1) {
                    // c must be non-null here or !! throws. Its quaternary is read as the file
                    // path, and onScanFinished later reads its secondary as the Uri.
                    MediaScanClient(activity.applicationContext, (activity.c!!.quaternary as String), MatisseResultListener(activity, 4.toByte()))
                }
            }
            1 -> {
                data as Boolean
                if (!data) {
                    // If ToastHelper has no appContext, a denied permission passes silently.
                    val i = ToastHelper.appContext
                    if (i != null) {
                        ToastHelper.showToast(0, i.getString(R.string.matisse_error_no_camera_permission))
                    }
                } else {
                    activity.c?.dispatchCaptureIntent(activity, activity.captureLauncher)
                }
            }
            2 -> {
                data as ActivityResult

                val data1 = data.data
                // A null result intent ends here without a log, unlike the else branch.
                if (data1 != null) {
                    val bundleExtra = data1.getBundleExtra("extra_result_bundle")
                    if (bundleExtra == null) {
                        Logger3.w("MatisseActivity", "resultBundle is null")
                    } else {
                        val parcelableArrayList = bundleExtra.getParcelableArrayList<Item>("state_selection")
                        val collectionType = bundleExtra.getInt("state_collection_type", 0)
                        val booleanExtra = data1.getBooleanExtra("extra_result_apply", false)
                        // Apply means the user confirmed in the preview. Each Item's Uri (field c)
                        // is collected in order into "extra_result_selection" and returned with
                        // RESULT_OK, and a null list returns an empty one.
                        if (booleanExtra) {
                            val intent = Intent()
                            val arrayList = ArrayList<Uri>()
                            if (parcelableArrayList != null) {
                                val it = parcelableArrayList.iterator()
                                while (it.hasNext()) {
                                    arrayList.add(it.next().c)
                                }
                            }
                            intent.putParcelableArrayListExtra("extra_result_selection", arrayList)
                            activity.setResult(-1, intent)
                            activity.finish()
                        } else {
                            if (parcelableArrayList != null) {
                                val selection = activity.b!!
                                // An empty list resets the type to 0, so an empty list with type 3
                                // stores 0.
                                selection.collectionType = if (!parcelableArrayList.isEmpty()) {
                                    collectionType
                                } else 0
                                (selection.selectedItems as LinkedHashSet<Item>).clear()
                                (selection.selectedItems as LinkedHashSet<Item>).addAll(parcelableArrayList)
                            }
                            // The grid fragment is found by its simple class name. If it is
                            // absent, the redraw is skipped, but activity.n() still runs.
                            val mediaGridFragment = activity.supportFragmentManager.findFragmentByTag(MediaGridFragment::class.java.simpleName)
                            if (mediaGridFragment is MediaGridFragment) {
                                mediaGridFragment.mAdapter.notifyDataSetChanged()
                            }
                            activity.n()
                        }
                    }
                }
            }
            else -> {
                // The same steps as action 2, logging a null result intent instead of ignoring it.
                data as ActivityResult

                val data2 = data.data
                if (data2 == null) {
                    Logger3.w("MatisseActivity", "data is null")
                } else {
                    val bundleExtra2 = data2.getBundleExtra("extra_result_bundle")
                    if (bundleExtra2 == null) {
                        Logger3.w("MatisseActivity", "resultBundle is null")
                    } else {
                        val parcelableArrayList2 = bundleExtra2.getParcelableArrayList<Item>("state_selection")
                        val collectionType2 = bundleExtra2.getInt("state_collection_type", 0)
                        val booleanExtra2 = data2.getBooleanExtra("extra_result_apply", false)
                        if (booleanExtra2) {
                            val intent2 = Intent()
                            val arrayList2 = ArrayList<Uri>()
                            if (parcelableArrayList2 != null) {
                                val it2 = parcelableArrayList2.iterator()
                                while (it2.hasNext()) {
                                    arrayList2.add(it2.next().c)
                                }
                            }
                            intent2.putParcelableArrayListExtra("extra_result_selection", arrayList2)
                            activity.setResult(-1, intent2)
                            activity.finish()
                        } else {
                            if (parcelableArrayList2 != null) {
                                val selection2 = activity.b!!
                                val z = !parcelableArrayList2.isEmpty()
                                selection2.collectionType = if (z) collectionType2 else 0
                                (selection2.selectedItems as LinkedHashSet<Item>).clear()
                                (selection2.selectedItems as LinkedHashSet<Item>).addAll(parcelableArrayList2)
                            }
                            val mediaGridFragment2 = activity.supportFragmentManager.findFragmentByTag(MediaGridFragment::class.java.simpleName)
                            if (mediaGridFragment2 is MediaGridFragment) {
                                mediaGridFragment2.mAdapter.notifyDataSetChanged()
                            }
                            activity.n()
                        }
                    }
                }
            }
        }
    }

    override fun onScanFinished() {
        val location = MatisseActivity.n
        Logger3.log(LogLevel.INFO, "Matisse", "scan finish!", null)
        // The result is always a one-element list holding the captured Uri, returned with
        // RESULT_OK.
        val result = ArrayList<Uri>()
        result.add(activity.c!!.secondary as Uri)
        val intent = Intent()
        intent.putParcelableArrayListExtra("extra_result_selection", result)
        activity.setResult(-1, intent)
        activity.finish()
    }
}
