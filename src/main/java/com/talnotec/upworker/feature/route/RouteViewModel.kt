/*
 * Keeps one StateFlow of UiState per route call: the load of a zone's routes, and each of create,
 * update and delete. Every call runs in viewModelScope and goes through track, which sets Loading
 * and then the repository result converted by toUiState; change adds a reload of the routes after
 * a successful write.
 */
package com.talnotec.upworker.feature.route

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.common.toUiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.WorkerRoute
import com.talnotec.upworker.core.repository.WorkerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the route screen shows of the route load and changes; the fragment keeps it up to date. */
data class RouteState(
    val loadRoutesState: UiState<List<WorkerRoute>> = UiState.Empty,
    val createRouteState: UiState<Unit> = UiState.Empty,
    val updateRouteState: UiState<Unit> = UiState.Empty,
    val deleteRouteState: UiState<Unit> = UiState.Empty,
)

/** Creates, updates and deletes the Worker routes of a zone, reading the routes again after each change. */
class RouteViewModel(private val workerRepository: WorkerRepository) : ViewModel() {
    /**
     * Written only inside this class; the public flow is read-only.
     */
    private val _loadRoutesState = MutableStateFlow<UiState<List<WorkerRoute>>>(UiState.Empty)
    val loadRoutesState: StateFlow<UiState<List<WorkerRoute>>> = _loadRoutesState.asStateFlow()

    private val _createRouteState = MutableStateFlow<UiState<Unit>>(UiState.Empty)
    val createRouteState: StateFlow<UiState<Unit>> = _createRouteState.asStateFlow()

    private val _updateRouteState = MutableStateFlow<UiState<Unit>>(UiState.Empty)
    val updateRouteState: StateFlow<UiState<Unit>> = _updateRouteState.asStateFlow()

    private val _deleteRouteState = MutableStateFlow<UiState<Unit>>(UiState.Empty)
    val deleteRouteState: StateFlow<UiState<Unit>> = _deleteRouteState.asStateFlow()

    val state = MutableStateFlow(RouteState())

    fun loadRoutes(account: Account, zoneId: String) =
        viewModelScope.launch { _loadRoutesState.track { workerRepository.getRoutes(account, zoneId) } }

    fun createRoute(account: Account, zoneId: String, route: WorkerRoute) =
        change(_createRouteState, account, zoneId) { workerRepository.createRoute(account, zoneId, route) }

    fun updateRoute(account: Account, zoneId: String, route: WorkerRoute) =
        change(_updateRouteState, account, zoneId) { workerRepository.updateRoute(account, zoneId, route) }

    fun deleteRoute(account: Account, zoneId: String, routeId: String) =
        change(_deleteRouteState, account, zoneId) { workerRepository.deleteRoute(account, zoneId, routeId) }

    /**
     * After a successful create, for example, createRouteState goes Loading then Success, and
     * loadRoutesState then goes Loading then the new list; an Error ends with no reload.
     */
    private fun change(target: MutableStateFlow<UiState<Unit>>, account: Account, zoneId: String, call: suspend () -> Resource<Unit>) =
        viewModelScope.launch {
            target.track(call)
            // Reads the value track has just set; a second change of the same kind running at the
            // same time may have replaced it.
            if (target.value is UiState.Success) loadRoutes(account, zoneId)
        }

    private suspend fun <T> MutableStateFlow<UiState<T>>.track(call: suspend () -> Resource<T>) {
        // StateFlow conflates, so a collector may see only the final value and never Loading.
        value = UiState.Loading
        value = call().toUiState()
    }
}
