package vault.base

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    // Dispatcher bound to the main looper, or null when its handler can't be created
    private val mainDispatcher: LooperDispatcher? = runCatching {
        LooperHandlerDispatcher(createHandler(Looper.getMainLooper(), true), null, false)
    }.getOrNull()

    /**
     * With async false this always returns a plain Handler; with async true its messages are
     * asynchronous where the platform allows.
     */
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        // From API 28 the static Handler.createAsync method exists and is called through
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        }
        // The async Handler constructor is hidden before API 28, so it is reached by reflection
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without the hidden constructor this falls back to a synchronous Handler, so messages
            // stay subject to sync barriers.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null,  /*async*/true)
    }
}
