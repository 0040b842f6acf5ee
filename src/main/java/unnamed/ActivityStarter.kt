package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Starts target with params as extras (Int, Long, Boolean, String, Double, Float, Serializable;
 * other values are skipped). A non-activity context starts it in a new task.
 */
fun startActivityWithParams(context: Context, target: KClass<out Activity>, params: Map<String, Any?>) {
    val intent = Intent(context, target.java)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    for ((key, value) in params) {
        when (value) {
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> Logger3.i("ActivityStarter", "extra $key skipped")
        }
    }
    context.startActivity(intent)
}
