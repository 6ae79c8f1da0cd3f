/*
 * Holds the Pages screen's state as flows: the project list with its loading flag, one project's
 * deployment list with its own flag, and a stream of one-shot messages. The create, delete and
 * retry actions launch in viewModelScope and pass the repository result to report. report posts a
 * success text or the error message and, after a success, starts a fresh loadProjects. The suspend
 * methods for deploying and for variables and bindings return the repository's result to their
 * caller instead, and only deploy reloads anything afterwards.
 */
package com.talnotec.upworker.feature.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.PagesDeployment
import com.talnotec.upworker.core.model.PagesProject
import com.talnotec.upworker.core.model.PagesProjectDetail
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.PagesRepository
import com.talnotec.upworker.core.repository.retryDeploymentSafely
import com.talnotec.upworker.core.repository.updateD1BindingsSafely
import com.talnotec.upworker.core.repository.updateEnvironmentVariablesSafely
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The account's Pages projects and deployments; outcomes of actions go out as [message]. */
class PagesViewModel @Inject constructor(
    private val pagesRepository: PagesRepository,
) : ViewModel() {
    private val _projects = MutableStateFlow<List<PagesProject>>(emptyList())
    val projects: StateFlow<List<PagesProject>> = _projects.asStateFlow()

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()

    private val _deployments = MutableStateFlow<List<PagesDeployment>>(emptyList())
    val deployments: StateFlow<List<PagesDeployment>> = _deployments.asStateFlow()

    private val _deploymentsLoading = MutableStateFlow(false)
    val deploymentsLoading: StateFlow<Boolean> = _deploymentsLoading.asStateFlow()

    /**
     * Up to 8 messages wait for a slow collector before emit suspends; with no collector at all
     * there is no replay, so a message emitted then is lost.
     */
    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message: SharedFlow<String> = _message.asSharedFlow()

    fun loadProjects(account: Account) {
        // Raised before the coroutine starts, so loadingState is already true when loadProjects
        // returns; it falls back once the result is handled, whatever its kind.
        _loadingState.value = true
        viewModelScope.launch {
            // Only Success replaces the list; an Error keeps the old list and posts its message,
            // and any other Resource state is ignored.
            when (val result = pagesRepository.getProjects(account)) {
                is Resource.Success -> _projects.value = result.data
                is Resource.Error -> _message.emit(result.message)
                else -> Unit
            }
            _loadingState.value = false
        }
    }

    fun createProject(account: Account, name: String, productionBranch: String) = viewModelScope.launch {
        report(pagesRepository.createProject(account, name, productionBranch), "项目 $name 已创建") { loadProjects(account) }
    }

    fun deleteProject(account: Account, projectName: String) = viewModelScope.launch {
        report(pagesRepository.deleteProject(account, projectName), "项目 $projectName 已删除") { loadProjects(account) }
    }

    /** Sets [deploymentsLoading] at once, so a caller can wait for it to fall back. */
    fun loadDeployments(account: Account, projectName: String) {
        _deploymentsLoading.value = true
        viewModelScope.launch {
            val result = pagesRepository.getDeployments(account, projectName)
            // Unlike the project list, anything but Success empties the deployment list, so after
            // an error no deployments of a previously loaded project stay on screen.
            _deployments.value = (result as? Resource.Success)?.data.orEmpty()
            if (result is Resource.Error) _message.emit(result.message)
            _deploymentsLoading.value = false
        }
    }

    fun retryDeployment(account: Account, projectName: String, deploymentId: String) = viewModelScope.launch {
        report(pagesRepository.retryDeploymentSafely(account, projectName, deploymentId), "已重新部署") { loadProjects(account) }
    }

    fun getProjectDetail(account: Account, projectName: String, onResult: (Resource<PagesProjectDetail>) -> Unit) {
        // onResult runs in viewModelScope's coroutine, and never runs if the ViewModel is cleared
        // before the repository returns.
        viewModelScope.launch { onResult(pagesRepository.getProject(account, projectName)) }
    }

    /** Deploys and, when it worked, reloads the projects so their latest deployment shows. */
    suspend fun deploy(account: Account, projectName: String, branch: String?, fileName: String, bytes: ByteArray) =
        pagesRepository.deploy(account, projectName, branch, fileName, bytes).also { if (it is Resource.Success) loadProjects(account) }

    /**
     * Returns the repository's result without posting a message or reloading, as do the three
     * binding updates below; the caller reports the outcome itself.
     */
    suspend fun updateEnvironmentVariables(account: Account, projectName: String, environment: String, variables: Map<String, Pair<String, String>?>) =
        pagesRepository.updateEnvironmentVariablesSafely(variables, environment, account, projectName)

    suspend fun updateKvBindings(account: Account, projectName: String, environment: String, bindings: Map<String, String?>) =
        pagesRepository.updateKvBindings(bindings, environment, account, projectName)

    suspend fun updateR2Bindings(account: Account, projectName: String, environment: String, bindings: Map<String, String?>) =
        pagesRepository.updateR2Bindings(bindings, environment, account, projectName)

    suspend fun updateD1Bindings(account: Account, projectName: String, environment: String, bindings: Map<String, String?>) =
        pagesRepository.updateD1BindingsSafely(bindings, environment, account, projectName)

    /**
     * then runs only after the success message has been emitted; an Error or any other state skips
     * it.
     */
    private suspend fun report(result: Resource<*>, success: String, then: () -> Unit) {
        when (result) {
            is Resource.Success -> _message.emit(success).also { then() }
            is Resource.Error -> _message.emit(result.message)
            else -> Unit
        }
    }
}
