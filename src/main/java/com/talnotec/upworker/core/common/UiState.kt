package com.talnotec.upworker.core.common

import com.talnotec.upworker.core.model.Resource

/** The state of a screen's load or action, as the view models expose it. */
sealed class UiState<out T> {
    object Empty : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    /**
     * Nullable because Resource.Error's message passes through unchanged.
     */
    data class Error(val message: String?) : UiState<Nothing>()
}

/** The state that a call's result shows: its data, [map]ped, or its error's message. */
fun <T, R> Resource<T>.toUiState(map: (T) -> R): UiState<R> = when (this) {
    is Resource.Success -> UiState.Success(map(data))
    is Resource.Error -> UiState.Error(message)
    Resource.Loading -> UiState.Loading
}

/**
 * Uses the identity map: Success keeps its data as it is and Error keeps its message.
 */
fun <T> Resource<T>.toUiState(): UiState<T> = toUiState { it }
