package com.talnotec.upworker.feature.r2

/** Passes the flag through unchanged. */
private suspend fun objectsFlag(value: Boolean): Boolean = value
