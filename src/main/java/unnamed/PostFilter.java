/*
 * Kotlin function object whose behaviour depends on kind, with postId used either as the index in
 * an error message or as the post id to match.
 */
package unnamed;

import com.renvenia.tac.model.bean.post.PostBean;

import kotlin.jvm.functions.Function1;

public final class PostFilter implements Function1 {
    // 0: missing element at index, otherwise: matches a non-ad post by id
    public final byte kind;
    public final int postId;

    public PostFilter(byte b, int i) {
        this.kind = b;
        this.postId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        int i = this.postId;
        switch (b) {
            case 0:
                ((Integer) obj).intValue();
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + i + ".");
            default:
                PostBean postBean = (PostBean) obj;
                // Both conditions must hold, so a post with id 7 that is an ad gives false when
                // postId is 7.
                return postBean.getId() == i && !postBean.isAd();
        }
    }
}
