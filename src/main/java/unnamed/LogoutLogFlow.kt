/*
 * Runs one account or app operation, chosen by an operation code, and emits its single result as a
 * flow. Codes 0 and 6 log out of the IM client by turning its callbacks into a suspending call.
 * Codes 1 to 5 call the view model or its repository. Code 7 posts a device and app description to
 * a log endpoint, and any other code checks the app version.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build
import com.hyphenate.easeui.ChatUIKitClient
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Nothing runs until the flow is collected, and each collection builds a new ServiceRepository and
 * repeats the chosen call.
 */
internal fun logoutLogFlow(
    receiver: UserModel,
    opCode: Byte
) = flow<Any?> {
    // The account calls go through the view model's repository; the IM logout's server call and
    // the version check through a ServiceRepository (variant 8 holds the study data service).
    val dataSource = ServiceRepository(8)
    // Any byte outside 0 to 7, negative values included, falls through to the version check.
    val responseBody = when (opCode.toInt()) {
        0 -> {
            // Suspends until one of the logout callbacks resumes the continuation
            suspendCancellableCoroutine<Any?> { cont ->
                ChatUIKitClient.logout(
                    true,
                    IoLaunchFunction(dataSource, cont, 0),
                    LogoutErrorCallback(cont, 0)
                )
            }
        }
        1 -> {
            receiver.repository.getCountries()
        }
        2 -> {
            receiver.loadChildren()
        }
        3 -> {
            receiver.getMyParents()
        }
        4 -> {
            receiver.getSchools()
        }
        5 -> {
            receiver.getStudySystems()
        }
        // Same as code 0, except both callbacks get tag 1 instead of 0.
        6 -> {
            // Suspends until one of the logout callbacks resumes the continuation
            suspendCancellableCoroutine<Any?> { cont ->
                ChatUIKitClient.logout(
                    true,
                    IoLaunchFunction(dataSource, cont, 1),
                    LogoutErrorCallback(cont, 1)
                )
            }
        }
        7 -> {
            // Get device information
            val deviceInfo = JSONObject().apply {
                put("platform", "Android")
                // A null Build field is replaced with "unknown" so every key is present.
                put("os_version", Build.VERSION.RELEASE ?: "unknown")
                put("device_model", Build.MODEL ?: "unknown")
                put("device_name", Build.DEVICE ?: "unknown")

                // Get app version info
                val context = AppContextProvider.getApplicationInstance()
                // A NameNotFoundException yields null, which becomes "unknown" below.
                val versionName = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                put("app_version", versionName ?: "unknown")
                val buildContext = AppContextProvider.getApplicationInstance()
                // Any failure falls back to 0L, so build_version is always a number.
                val longVersionCode = try {
                    buildContext.packageManager.getPackageInfo(buildContext.packageName, 0).longVersionCode
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                put("build_version", longVersionCode)
            }
            val content = deviceInfo.toString()
            val client = dataSource.apiClient()
            // The whole JSON object goes as one string in the "content" parameter, with type
            // "login".
            val params = mapOf("type" to "login", "content" to content)
            client.request(
                "/api/v1/common/setlog",
                params,
                DefaultRequestOptions,
                true,
                RequestMethod.POST
            )
        }
        else -> {
            dataSource.checkAppVersion()
        }
    }

    // Emits whatever the branch returned, which may be null, while an exception from the branch
    // reaches the collector and nothing is emitted.
    emit(responseBody)
}
