/*
 * Inverts a boolean flag, returning true only when given false.
 */
package com.talnotec.upworker.feature.r2

private suspend fun objectsNotFlag(value: Boolean): Boolean = !value
