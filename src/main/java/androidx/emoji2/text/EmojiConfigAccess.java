// Reads the metadata loader of a served emoji2 config: EmojiCompat.Config.getMetadataRepoLoader is
// protected, so this small accessor sits in the library's package. DispatchRunnable kind 7 uses it.
package androidx.emoji2.text;

public final class EmojiConfigAccess {
    private EmojiConfigAccess() {
    }

    public static EmojiCompat.MetadataRepoLoader loaderOf(EmojiCompat.Config config) {
        return config.getMetadataRepoLoader();
    }
}
