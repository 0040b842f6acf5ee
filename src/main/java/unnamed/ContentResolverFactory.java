/*
 * Glide ModelLoaderFactory that builds a UriLoader reading content through the stored
 * ContentResolver, with the way content is opened picked by the kind byte.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

public final class ContentResolverFactory implements ModelLoaderFactory {

	public final byte kind;
	public final ContentResolver resolver;
	public final boolean notifyDescendants;

	public ContentResolverFactory(ContentResolver resolver, boolean notifyForDescendants, byte kind) {
		this.kind = kind;
		this.resolver = resolver;
		this.notifyDescendants = notifyForDescendants;
	}

	@Override
	public final ModelLoader build(MultiModelLoaderFactory dispatcher) {
		// Kind 0 opens content Uris as streams, kind 1 as file descriptors, any other kind as
		// asset file descriptors, all through this factory's resolver.
		byte kind = this.kind;
		switch (kind) {
			case 0:
				// A new loader and opener factory are built on every call, so each build result is
				// a separate instance sharing only the resolver.
				return new UriLoader(new UriLoader.StreamFactory(this.resolver));
			case 1:
				return new UriLoader(new UriLoader.FileDescriptorFactory(this.resolver));
			default:
				return new UriLoader(new UriLoader.AssetFileDescriptorFactory(this.resolver));
		}
	}

	/**
	 * Left empty because the factory holds nothing to release, only the resolver, a flag and the
	 * kind.
	 */
	@Override
	public final void teardown() {
	}

}
