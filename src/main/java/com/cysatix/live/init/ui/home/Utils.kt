package com.cysatix.live.init.ui.home

import kotlinx.coroutines.delay

/** The shortest time the splash stays on screen, in milliseconds. */
const val MINIMAL_SPLASH_MILLIS = 1500L

/**
 * Waits until the splash has been shown for [MINIMAL_SPLASH_MILLIS] since [startMillis].
 */
suspend fun ensureMinimalSplashDisplay(startMillis: Long) {
    val remaining = startMillis + MINIMAL_SPLASH_MILLIS - System.currentTimeMillis()
    if (remaining > 0) {
        delay(remaining)
    }
}
