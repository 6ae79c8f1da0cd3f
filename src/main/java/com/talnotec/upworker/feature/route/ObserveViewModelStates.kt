/*
 * Connects the route screen to its ViewModels by starting one child coroutine per source flow in
 * the given scope. Each of the four operation flows for loading, creating, updating and deleting
 * is folded into the matching field of routeViewModel.state. A fifth collector renders that
 * combined state through updateUi, so route UI changes travel from an operation flow into the
 * combined state and only then to the screen. Custom domains from r2ViewModel skip the combined
 * state and go straight to updateCustomDomains. The function returns right after launching, and
 * each collector runs until its flow completes or the scope is cancelled.
 */
package com.talnotec.upworker.feature.route

import com.talnotec.upworker.BuildConfig
import com.talnotec.upworker.core.common.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun CoroutineScope.observeViewModelStates(fragment: RouteFragment) {
        // 观察路由状态
        launch {
            // Each collect sits in its own launch because collect suspends while its flow is
            // active, so a second collect in the same coroutine might never be reached.
            fragment.routeViewModel.loadRoutesState.collect { state ->
                // 只在调试模式下打印日志
                if (BuildConfig.DEBUG) {
                    // This when block only logs and has no effect on what gets stored below.
                    when (state) {
                        is UiState.Empty -> Timber.d("Loading routes: Empty")
                        is UiState.Loading -> Timber.d("Loading routes: Loading")
                        is UiState.Success -> Timber.d("Loading routes: Success with ${state.data.size} routes")
                        is UiState.Error -> Timber.e("Loading routes: Error: %s", state.message)
                    }
                }
                // The copy replaces only loadRoutesState, and the other three operation fields
                // keep their current values.
                fragment.routeViewModel.state.value = fragment.routeViewModel.state.value.copy(loadRoutesState = state)
            }
        }

        // 观察创建路由状态
        launch {
            fragment.routeViewModel.createRouteState.collect { state ->
                // 只在调试模式下打印日志
                if (BuildConfig.DEBUG) {
                    when (state) {
                        is UiState.Empty -> Timber.d("Creating route: Empty")
                        is UiState.Loading -> Timber.d("Creating route: Loading")
                        is UiState.Success -> Timber.d("Creating route: Success")
                        is UiState.Error -> Timber.e("Creating route: Error: %s", state.message)
                    }
                }
                // Create results are stored the same way, and Error states are stored too, so
                // updateUi sees failures through the combined state.
                fragment.routeViewModel.state.value = fragment.routeViewModel.state.value.copy(createRouteState = state)
            }
        }

        // 观察更新路由状态
        launch {
            fragment.routeViewModel.updateRouteState.collect { state ->
                // 只在调试模式下打印日志
                if (BuildConfig.DEBUG) {
                    when (state) {
                        is UiState.Empty -> Timber.d("Updating route: Empty")
                        is UiState.Loading -> Timber.d("Updating route: Loading")
                        is UiState.Success -> Timber.d("Updating route: Success")
                        is UiState.Error -> Timber.e("Updating route: Error: %s", state.message)
                    }
                }
                // Only updateRouteState changes, leaving the other fields as they were.
                fragment.routeViewModel.state.value = fragment.routeViewModel.state.value.copy(updateRouteState = state)
            }
        }

        // 观察删除路由状态
        launch {
            fragment.routeViewModel.deleteRouteState.collect { state ->
                // 只在调试模式下打印日志
                if (BuildConfig.DEBUG) {
                    when (state) {
                        is UiState.Empty -> Timber.d("Deleting route: Empty")
                        is UiState.Loading -> Timber.d("Deleting route: Loading")
                        is UiState.Success -> Timber.d("Deleting route: Success")
                        is UiState.Error -> Timber.e("Deleting route: Error: %s", state.message)
                    }
                }
                // Delete states reach the screen only through the combined state collector below.
                fragment.routeViewModel.state.value = fragment.routeViewModel.state.value.copy(deleteRouteState = state)
            }
        }

        // 观察状态更新
        launch {
            // Receives the combined state after any of the four writers above changes it, making
            // this the single place where route UI is redrawn.
            fragment.routeViewModel.state.collect { state ->
                fragment.updateUi(state)
            }
        }

        // 观察自定义域名
        launch {
            // Domain lists go to the fragment directly rather than through routeViewModel.state.
            fragment.r2ViewModel.customDomains.collect { domains ->
                fragment.updateCustomDomains(domains)
            }
        }
    }
