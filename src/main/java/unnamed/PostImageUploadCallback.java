/*
 * Receives the outcome of a batch image upload for a post detail screen and turns it into a JSON
 * string for a KeywordSubmitListener. onStart shows the fragment's loading state, and onProgress
 * only logs. onAllFinished rejects the whole batch if any result is not legal, showing a toast
 * with the first bad image's 1-based position. Otherwise it keeps the results that have a
 * non-empty URL and passes on a JSON array of url, width and height objects. Each failure path, an
 * exception included, passes an empty string instead.
 */
package unnamed;

import com.renvenia.tac.R;
import com.renvenia.tac.model.oss.OSSClientManager;
import com.renvenia.tac.model.oss.UploadResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostImageUploadCallback implements OSSClientManager.MultiUploadCallback {

    public final PostDetailFragment fragment;
    public final KeywordSubmitListener resultCallback;

    public PostImageUploadCallback(PostDetailFragment postDetailFragment, KeywordSubmitListener keywordSubmitListener) {
        this.fragment = postDetailFragment;
        this.resultCallback = keywordSubmitListener;
    }

    @Override
    public final void onAllFinished(List list) {
        String str;
        KeywordSubmitListener keywordSubmitListener = this.resultCallback;
        list.getClass();
        try {
            ArrayList arrayList = LogTags.entries;
            Logger3.info("PostDetailFragment", "All images uploaded successfully: " + list);
            // An empty list skips the legality scan and ends up producing an empty JSON array.
            if (!(list instanceof Collection) || !((Collection) list).isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    UploadResult uploadResult = (UploadResult) it.next();
                    // A null result does not count as illegal here; it is dropped later by the URL
                    // filter.
                    if (uploadResult != null && !uploadResult.isLegal()) {
                        // Find the position of the first rejected image for the message
                        Iterator it2 = list.iterator();
                        // Scans again from the start, so the index points at the first illegal
                        // result, not the one just found. For example, results legal, illegal,
                        // illegal give i2 = 1 and a toast with position 2.
                        int i2 = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                i2 = -1;
                                break;
                            } else {
                                UploadResult candidate = (UploadResult) it2.next();
                                if (candidate != null && !candidate.isLegal()) {
                                    break;
                                }
                                i2++;
                            }
                        }
                        UploadResult uploadResult2 = (UploadResult) list.get(i2);
                        PostDetailFragment postDetailFragment = this.fragment;
                        String string = postDetailFragment.getString(R.string.illegal_image_index, Integer.valueOf(i2 + 1));
                        Throwable exception = uploadResult2 != null ? uploadResult2.getException() : null;
                        if (exception != null) {
                            str = exception.getMessage();
                        } else {
                            str = null;
                        }
                        // When the rejected result has no exception, the toast text ends in
                        // "null".
                        ToastHelper.showToast(0, string + ": " + str);
                        // An empty string tells the listener the upload failed, the same value the
                        // catch block sends.
                        keywordSubmitListener.invoke("");
                        return;
                    }
                }
            }
            Iterable iterable = (Iterable) list;
            ArrayList arrayList2 = new ArrayList();
            Iterator it3 = iterable.iterator();
            while (it3.hasNext()) {
                Object next = it3.next();
                UploadResult uploadResult3 = (UploadResult) next;
                String result = uploadResult3 != null ? uploadResult3.getResult() : null;
                // Results that are null, or whose result string is null or empty, are left out, so
                // the JSON array can be shorter than the upload list.
                if (result != null && result.length() > 0) {
                    arrayList2.add(next);
                }
            }
            JSONArray jSONArray = new JSONArray();
            Iterator it4 = arrayList2.iterator();
            while (it4.hasNext()) {
                UploadResult uploadResult4 = (UploadResult) it4.next();
                JSONObject jSONObject = new JSONObject();
                // Entries are non-null after the filter, so the null branches never apply here.
                jSONObject.put("url", uploadResult4 != null ? uploadResult4.getResult() : null);
                jSONObject.put("width", uploadResult4 != null ? Integer.valueOf(uploadResult4.getWidth()) : null);
                jSONObject.put("height", uploadResult4 != null ? Integer.valueOf(uploadResult4.getHeight()) : null);
                jSONArray.put(jSONObject);
            }
            ArrayList arrayList3 = LogTags.entries;
            Logger3.info("PostDetailFragment", "Upload results: " + jSONArray);
            String string2 = jSONArray.toString();
            string2.getClass();
            keywordSubmitListener.invoke(string2);
        } catch (Exception e) {
            ArrayList arrayList4 = LogTags.entries;
            Logger3.error("PostDetailFragment", "Upload error: " + e.getMessage());
            keywordSubmitListener.invoke("");
        }
    }

    @Override
    public final void onProgress(int i, long j, long j2) {
        ArrayList arrayList = LogTags.entries;
        // Only logs the two counts reported for image index i; it does not update the UI.
        Logger3.info("PostDetailFragment", "Upload progress for index " + i + ": " + j + " / " + j2);
    }

    @Override
    public final void onStart() {
        this.fragment.showLoading();
    }
}
