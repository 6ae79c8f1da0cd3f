/*
 * Holds the account and zone state for the account screens. The repository's account flows become
 * StateFlows started eagerly with null, so they hold values before any screen collects. Actions
 * run in viewModelScope and report through message. saved tells the edit screen to close. Zones
 * come from ZoneRepository's cache and are refreshed by fetchZones.
 */
package com.talnotec.upworker.feature.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.model.Zone
import com.talnotec.upworker.core.repository.AccountRepository
import com.talnotec.upworker.core.repository.ZoneRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

class AccountViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val zoneRepository: ZoneRepository,
) : ViewModel() {
    /** Null until the accounts have been read for the first time. */
    val accounts: StateFlow<List<Account>?> =
        accountRepository.accounts.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null both before the first read and when no account is the default.
     */
    val defaultAccount: StateFlow<Account?> =
        accountRepository.defaultAccount.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * With no collector an emission is lost; up to 8 pending messages are buffered for slow
     * collectors before emit suspends.
     */
    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message = _message.asSharedFlow()

    /** Emits once an account has been saved. */
    private val _saved = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val saved = _saved.asSharedFlow()

    suspend fun getAccount(id: Long): Account? = accountRepository.getAccount(id)

    /**
     * The message is emitted before saved, so it goes out before the edit screen is told to close.
     */
    fun saveAccount(account: Account) = viewModelScope.launch {
        accountRepository.saveAccount(account)
        _message.emit("账号已保存")
        _saved.emit(Unit)
    }

    fun setDefaultAccount(account: Account) = viewModelScope.launch {
        accountRepository.setDefaultAccount(account)
        _message.emit("已切换到 ${account.name}")
    }

    fun deleteAccount(account: Account) = viewModelScope.launch {
        accountRepository.deleteAccount(account)
        _message.emit("账号已删除")
    }

    /**
     * The cached zones from the database, by the account's Room id; nothing is fetched here.
     */
    fun getZones(account: Account): Flow<List<Zone>> = zoneRepository.getZones(account)

    /** The account's cached zone that [hostname] lies in, else the account's own zone: its id. */
    suspend fun zoneIdFor(account: Account, hostname: String): String? =
        getZones(account).first().firstOrNull { hostname == it.name || hostname.endsWith(".${it.name}") }?.id
            ?: account.zoneId?.takeIf { it.isNotEmpty() }

    /**
     * isLoading is set back to false after either result; with 3 zones fetched the message reads
     * "已获取 3 个域名". Any other Resource state emits nothing.
     */
    fun fetchZones(account: Account) = viewModelScope.launch {
        _isLoading.value = true
        when (val result = zoneRepository.fetchZones(account)) {
            is Resource.Success -> _message.emit("已获取 ${result.data.size} 个域名")
            is Resource.Error -> _message.emit(result.message)
            else -> Unit
        }
        _isLoading.value = false
    }

    /**
     * The account is saved with the new zone id before the confirmation is emitted.
     */
    fun selectZone(account: Account, zone: Zone) = viewModelScope.launch {
        zoneRepository.selectZone(account, zone)
        _message.emit("已选择域名 ${zone.name}")
    }
}
