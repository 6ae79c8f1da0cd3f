package com.talnotec.upworker.core.model

/** The result of a repository call: its data, an error message, or still loading. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message: String) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
