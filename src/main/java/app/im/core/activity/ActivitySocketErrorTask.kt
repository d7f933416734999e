/*
 * Adapts socket errors into a suspend callback that passes the error and socket, with the owning
 * activity, to IMBaseActivity's shared connect-error handler.
 */
package app.im.core.activity

import pub.fury.im.imsdk.impl.IMBaseActivity
import java.net.Socket

class ActivitySocketErrorTask(
    private val activity: IMBaseActivity
) : suspend (Exception, Socket) -> Unit {

    override suspend operator fun invoke(
        error: Exception,
        socket: Socket,
    ) {
        IMBaseActivity.handleConnectError(
            activity,
            error,
            socket
        )
    }
}
