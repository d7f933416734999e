package app.location

import java.util.concurrent.locks.ReentrantLock

/** Location access for the app; [lock] is held while the location permission is checked and asked for. */
object LocationHelper {
    @JvmField
    val lock = ReentrantLock()
}
