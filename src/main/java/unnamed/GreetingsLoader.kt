package unnamed

import android.content.Context
import com.renvenia.tac.config.StudentGreetings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the study centre's greetings from the asset StudentGreetings.json into
 * AppUtils2.greetingsConfig, then hands them to onLoaded on the main thread (SuspendBlock's
 * greetings branch). The first-commit reader, the last branch of MultiTaskSuspendLambda, waits in
 * src/pending. A failure to read or parse the file is only logged and leaves the config unset.
 */
object GreetingsLoader {

    suspend fun load(context: Context, onLoaded: (StudentGreetings.GreetingsConfig) -> Unit) {
        try {
            val config = withContext(Dispatchers.IO) {
                val json = context.assets.open("StudentGreetings.json").bufferedReader().use { it.readText() }
                GsonParser().fromJson(json, StudentGreetings.GreetingsConfig::class.java)
            }
            AppUtils2.greetingsConfig = config
            AppLog.info("StudentGreetings", "StudentGreetingsData: $config")
            withContext(Dispatchers.Main) { SuspendBlock(onLoaded, config, 7).invoke(this) }
        } catch (e: Exception) {
            AppLog.error("StudentGreetings", "StudentGreetings.json: ${e.message}")
        }
    }
}
