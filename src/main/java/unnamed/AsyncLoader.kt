package unnamed

import androidx.emoji2.text.EmojiCompat

/**
 * A loader that starts its work in the background and reports to the callback when done
 * (AppSessionManager runs it on a single "EmojiCompatInitializer" thread).
 */
interface AsyncLoader {
    fun initialize(callback: EmojiCompat.MetadataRepoLoaderCallback)
}
