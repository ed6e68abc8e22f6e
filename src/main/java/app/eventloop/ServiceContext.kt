package app.eventloop

import android.content.Context
import android.content.ContextWrapper

/**
 * The context of a running service, handed to helpers such as NotificationHelper.
 */
class ServiceContext(base: Context) : ContextWrapper(base)
