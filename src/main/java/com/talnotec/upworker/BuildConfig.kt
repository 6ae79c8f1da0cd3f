package com.talnotec.upworker

/** The build's constants, as the Android Gradle plugin would generate them. */
object BuildConfig {
    /**
     * Fixed to true, so App always plants the Timber debug tree.
     */
    const val DEBUG = true
    const val APPLICATION_ID = "com.talnotec.upworker"
    const val VERSION_NAME = "1.0.0"
}
