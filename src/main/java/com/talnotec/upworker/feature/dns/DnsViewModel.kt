package com.talnotec.upworker.feature.dns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.common.UiState
import com.talnotec.upworker.core.common.toUiState
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.DnsRecord
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.DnsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The records of one account's zone, and the changes made to them from the DNS screen. */
class DnsViewModel @Inject constructor(
    private val dnsRepository: DnsRepository,
) : ViewModel() {
    /**
     * Kept with zoneId from the last load; changes always go to this pair.
     */
    private var account: Account? = null

    /** The zone the screen works on; null when the account has none. */
    var zoneId: String? = null
        private set

    private val _records = MutableStateFlow<UiState<List<DnsRecord>>>(UiState.Empty)

    /** Empty while there is no account; an error when the account has no zone. */
    val records: StateFlow<UiState<List<DnsRecord>>> = _records.asStateFlow()

    /**
     * emit does not suspend while up to 8 messages wait for a collector.
     */
    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message = _message.asSharedFlow()

    private var loadJob: Job? = null

    /** Lists the zone's records; a newer load (another account) replaces one still running. */
    fun loadRecords(account: Account?, zoneId: String?) {
        // Stored before the null check, so change() and the fragment's zone check see the latest
        // values even when they are null.
        this.account = account
        this.zoneId = zoneId
        // Cancelled so a slower earlier listing cannot replace a newer one.
        loadJob?.cancel()
        if (account == null || zoneId == null) {
            // No account gives Empty; an account without a zone gives Error.
            _records.value = if (account == null) UiState.Empty else UiState.Error("当前账号没有域名（Zone），请在账号管理中获取并选择域名")
            return
        }
        loadJob = viewModelScope.launch {
            _records.value = UiState.Loading
            _records.value = dnsRepository.listRecords(account, zoneId).toUiState()
        }
    }

    fun createRecord(record: DnsRecord) = change("记录已添加") { a, z -> dnsRepository.createRecord(a, z, record) }

    fun updateRecord(record: DnsRecord) = change("记录已更新") { a, z -> dnsRepository.updateRecord(a, z, record) }

    /**
     * A record with a null id is deleted by the empty id.
     */
    fun deleteRecord(record: DnsRecord) = change("记录已删除") { a, z -> dnsRepository.deleteRecord(a, z, record.id.orEmpty()) }

    /** Runs a change on the current zone, tells how it went and lists the current zone again. */
    private fun change(done: String, call: suspend (Account, String) -> Resource<*>) {
        // Account and zone are captured now, so the change goes to the zone current when it was
        // asked for.
        val account = account ?: return
        val zoneId = zoneId ?: return
        viewModelScope.launch {
            when (val result = call(account, zoneId)) {
                is Resource.Success -> {
                    _message.emit(done)
                    // Lists whatever account and zone are current after the call, which may differ
                    // from the ones changed.
                    loadRecords(this@DnsViewModel.account, this@DnsViewModel.zoneId)
                }
                is Resource.Error -> _message.emit(result.message)
                // Loading is not a result; nothing is reported.
                Resource.Loading -> Unit
            }
        }
    }
}
