/*
 * Glide model loader that accepts Uri models with an http or https scheme and forwards them to a
 * delegate loader as GlideUrl values built from the Uri's string form.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
   /**
    * Matching is exact and case-sensitive. A Uri with no scheme yields null, which this set does
    * not contain, so handles returns false for it.
    */
   public static final Set allowedSchemes = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
   public final ModelLoader delegate;


   public HttpUriLoader(ModelLoader delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean handles(Object model) {
      return allowedSchemes.contains(((Uri)model).getScheme());
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      Uri uri = (Uri)model;
      GlideUrl urlModel = new GlideUrl(uri.toString());
      return this.delegate.buildLoadData(urlModel, width, height, options);
   }
}
