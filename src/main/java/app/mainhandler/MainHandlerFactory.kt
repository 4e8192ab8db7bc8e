/*
 * Builds Handlers whose messages are marked asynchronous, so synchronization barriers on the
 * looper do not hold them back, and picks the method by API level. The object's initializer builds
 * one for the main looper the first time the object is used.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/** Membuat Handler asinkron untuk looper. */
object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching swallows any failure here, so a reflection error never escapes the object's
        // initialization.
        runCatching {
            MainHandlerContext(createHandler(Looper.getMainLooper()), false)
        }
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // On API 28 and above, the static Handler.createAsync is called through reflection, and
        // any reflection exception goes on to the caller.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Older releases use the hidden constructor with a null callback and async set to
            // true. Only a missing constructor falls back to a plain, synchronous Handler.
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    )
                    .newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Konstruktor asinkron tersembunyi tidak tersedia.
                Handler(looper)
            }
        }
    }
}
