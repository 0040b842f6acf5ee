/*
 * Turns the results of a multi-image upload into a post submission: onStart shows the activity's
 * loading state, onProgress only logs, and onAllFinished checks every result before submitting.
 * The checks run in a fixed order: any entry marked not legal, then any null entry, then any entry
 * with a null or empty URL string; the first failing check hides loading, shows a toast and stops.
 * If all pass, the URLs and sizes are packed into a JSON array string handed to submitPost, and
 * any exception along the way ends in the same hide-loading and error toast.
 */
package unnamed;

import com.renvenia.tac.R;
import com.renvenia.tac.model.oss.OSSClientManager;
import com.renvenia.tac.model.oss.UploadResult;
import com.renvenia.tac.ui.post.activity.PostActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostUploadCallback implements OSSClientManager.MultiUploadCallback {
    public final PostActivity activity;

    public PostUploadCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAllFinished(List results) {
        PostActivity activity2 = this.activity;
        try {
            Logger3.info("PostActivity", "All images uploaded successfully: " + results);
            List list = results;
            Iterable uploads = list;
            boolean z = false;
            // The emptiness test only skips iterating an empty collection; an empty result list
            // passes all three checks and submits an empty JSON array.
            if (!(uploads instanceof Collection) || !((Collection) uploads).isEmpty()) {
                Iterator<UploadResult> it = uploads.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    UploadResult element = it.next();
                    // Null entries are not counted as illegal here; the next check catches them.
                    if (element != null && !element.isLegal()) {
                        z = true;
                        break;
                    }
                }
            }
            if (z) {
                activity2.hideLoading();
                // This second pass finds the position of the first illegal entry; the first pass
                // already proved that one exists.
                Iterator<UploadResult> it2 = results.iterator();
                int illegalIndex = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        illegalIndex = -1;
                        break;
                    }
                    UploadResult candidate = it2.next();
                    if (candidate != null && !candidate.isLegal()) {
                        break;
                    } else {
                        illegalIndex++;
                    }
                }
                UploadResult uploadResult = (UploadResult) results.get(illegalIndex);
                // The message shows a one-based position: for results [ok, illegal, illegal] the
                // index found is 1 and the toast names image 2.
                String string = activity2.getString(R.string.illegal_image_index, new Object[]{Integer.valueOf(illegalIndex + 1)});
                Throwable exception = uploadResult != null ? uploadResult.getException() : null;
                ToastHelper.showToast(0, string + ": " + (exception != null ? exception.getMessage() : null));
                return;
            }
            Iterable uploads2 = list;
            boolean z2 = false;
            if (!(uploads2 instanceof Collection) || !((Collection) uploads2).isEmpty()) {
                Iterator<UploadResult> it3 = uploads2.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }
                    UploadResult element2 = it3.next();
                    if (element2 == null) {
                        z2 = true;
                        break;
                    }
                }
            }
            if (z2) {
                activity2.hideLoading();
                ToastHelper.showToast(0, activity2.getString(R.string.upload_error));
                return;
            }
            Iterable uploads3 = list;
            boolean z3 = false;
            if (!(uploads3 instanceof Collection) || !((Collection) uploads3).isEmpty()) {
                Iterator<UploadResult> it4 = uploads3.iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        break;
                    }
                    UploadResult element3 = it4.next();
                    String result = element3 == null ? null : element3.getResult();
                    // Reached only when no entry is null, so this catches entries whose URL string
                    // is null or empty.
                    if (result == null || result.length() == 0) {
                        z3 = true;
                        break;
                    }
                }
            }
            if (z3) {
                activity2.hideLoading();
                ToastHelper.showToast(0, activity2.getString(R.string.upload_error));
                return;
            }
            // Each entry becomes an object with url, width and height, in the same order as the
            // results list.
            JSONArray images = new JSONArray();
            for (UploadResult it5 : (List<UploadResult>) results) {
                JSONObject imageObject = new JSONObject();
                imageObject.put("url", it5 == null ? null : it5.getResult());
                imageObject.put("width", it5 == null ? null : Integer.valueOf(it5.getWidth()));
                imageObject.put("height", it5 == null ? null : Integer.valueOf(it5.getHeight()));
                images.put(imageObject);
            }
            Logger3.info("PostActivity", "Upload results: " + images);
            String jsonString = images.toString();
            activity2.submitPost(jsonString);
        } catch (Exception e) {
            activity2.hideLoading();
            Logger3.error("PostActivity", "Upload error: " + e.getMessage());
            ToastHelper.showToast(0, activity2.getString(R.string.upload_error));
        }
    }

    @Override // com.renvenia.tac.model.oss.OSSClientManager.MultiUploadCallback
    public final void onStart() {
        this.activity.showLoading();
    }

    @Override // com.renvenia.tac.model.oss.OSSClientManager.MultiUploadCallback
    public final void onProgress(int index, long current, long total) {
        // Logs only; progress does not reach the UI.
        Logger3.info("PostActivity", "Upload progress for index " + index + ": " + current + " / " + total);
    }
}
