package com.talnotec.upworker.feature.r2

/** Passes the flag through unchanged. */
private suspend fun customDomainsFlag(value: Boolean): Boolean = value
