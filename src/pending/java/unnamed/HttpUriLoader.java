package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Accepts only http and https URIs and passes them to the delegate as URL strings.
 */
public final class HttpUriLoader implements TileRenderer {
   public static final Set allowedSchemes = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));
   public final TileRenderer delegate;


   public HttpUriLoader(TileRenderer delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean isReady(Object model) {
      // Matching is case-sensitive, so "HTTP" is rejected, and a null scheme is never accepted.
      return allowedSchemes.contains(((Uri)model).getScheme());
   }

   @Override
   public final RenderResult render(Object model, int width, int height, RenderOptions options) {
      Uri uri = (Uri)model;
      UrlModel urlModel = new UrlModel(uri.toString());
      return this.delegate.render(urlModel, width, height, options);
   }
}
