package com.talnotec.upworker.feature.r2

/** Returns the negated flag. */
private suspend fun customDomainsNotFlag(value: Boolean): Boolean = !value
