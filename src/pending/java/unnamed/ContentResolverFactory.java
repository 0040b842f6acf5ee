package unnamed;

import android.content.ContentResolver;

public final class ContentResolverFactory implements AssetLoaderFactory {

	public final byte kind;
	public final ContentResolver resolver;
	public final boolean notifyDescendants;

	public ContentResolverFactory(ContentResolver resolver, boolean notifyForDescendants, byte kind) {
		this.kind = kind;
		this.resolver = resolver;
		this.notifyDescendants = notifyForDescendants;
	}

	@Override
	public final TileRenderer create(CacheRecord dispatcher) {
		byte kind = this.kind;
		switch (kind) {
			case 0:
				return new ContentObserverAdapter(this);
			case 1:
				return new ContentObserverAdapter(this);
			default:
				return new ContentObserverAdapter(this);
		}
	}

}
