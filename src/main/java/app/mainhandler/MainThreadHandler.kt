/*
 * Builds asynchronous Handlers for a Looper and wraps one on the main looper as the Main coroutine
 * dispatcher, which is null if creating it throws.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

val Main: HandlerDispatcher? = runCatching {
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
}.getOrNull()

fun createHandler(looper: Looper, async: Boolean): Handler {
    return if (async) {
        when {
            // On API 28 and later, the static createAsync factory is called by reflection.
            Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            else -> try {
                // Older releases use the hidden (Looper, Callback, Boolean) constructor, and fall
                // back to a plain Handler if it is absent.
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                    .newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        }
    } else Handler(looper)
}
