/*
 * Holds the dashboard card's day count, on/off flag and load state as StateFlows. setAccount,
 * setDays and setEnabled each store a changed value and then call refresh, which cancels any
 * running load and starts a new one for the current account and days. Each setter ignores an
 * unchanged value, so the card's programmatic chip and switch updates do not trigger reloads.
 */
package com.talnotec.upworker.feature.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.common.toUiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.DashboardMetrics
import com.talnotec.upworker.core.repository.AnalyticsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The dashboard card's data: the default account's metrics over the chosen days, while the card is on. */
class DashboardViewModel @Inject constructor(
    private val analyticsRepository: AnalyticsRepository,
) : ViewModel() {
    /**
     * Starts as Empty, the state used when there is no account.
     */
    private val _state = MutableStateFlow<UiState<DashboardMetrics>>(UiState.Empty)
    val state: StateFlow<UiState<DashboardMetrics>> = _state.asStateFlow()

    /**
     * Starts at 1, which matches the first chip.
     */
    private val _days = MutableStateFlow(1)
    val days: StateFlow<Int> = _days.asStateFlow()

    private val _enabled = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()

    private var account: Account? = null
    private var loadJob: Job? = null

    fun setAccount(account: Account?) {
        if (account == this.account) return
        this.account = account
        refresh()
    }

    fun setDays(days: Int) {
        if (days == _days.value) return
        _days.value = days
        refresh()
    }

    /** Turning the card on loads it again; while it is off nothing is asked for. */
    fun setEnabled(enabled: Boolean) {
        if (enabled == _enabled.value) return
        _enabled.value = enabled
        refresh()
    }

    /**
     * Cancelling first stops an older request from overwriting a newer one. With no account, the
     * state becomes Empty even while the card is off. While off with an account, the last state
     * stays and nothing loads.
     */
    fun refresh() {
        loadJob?.cancel()
        val account = account
        if (account == null) {
            _state.value = UiState.Empty
            return
        }
        if (!_enabled.value) return
        loadJob = viewModelScope.launch {
            _state.value = UiState.Loading
            // Days are read when the coroutine runs, after Loading has been set.
            _state.value = analyticsRepository.getDashboardMetrics(account, _days.value).toUiState()
        }
    }
}
