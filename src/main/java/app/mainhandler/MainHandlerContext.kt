package app.mainhandler

import android.os.Handler

/** The main thread's context: its handler, and whether work already on that thread runs at once. */
class MainHandlerContext(
    val handler: Handler,
    val invokeImmediately: Boolean,
)
