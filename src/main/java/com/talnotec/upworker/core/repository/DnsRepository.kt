package com.talnotec.upworker.core.repository

import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.DnsRecord
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.network.CloudFlareApi
import com.talnotec.upworker.core.util.safeApiCall
import com.talnotec.upworker.core.util.toResource
import com.talnotec.upworker.core.util.toUnitResource
import javax.inject.Inject

/** The DNS records of a zone. The DNS screen uses it, and so does the route screen for a custom domain. */
class DnsRepository @Inject constructor(
    private val api: CloudFlareApi,
) {
    suspend fun listRecords(account: Account, zoneId: String): Resource<List<DnsRecord>> = safeApiCall {
        api.listDnsRecords(account.bearer, zoneId).toResource("获取 DNS 记录失败")
    }

    suspend fun createRecord(account: Account, zoneId: String, record: DnsRecord): Resource<DnsRecord> = safeApiCall {
        // The id is cleared, so the body never carries one and the server assigns it.
        api.createDnsRecord(account.bearer, zoneId, record.copy(id = null)).toResource("添加 DNS 记录失败")
    }

    /** Replaces the record that has the given record's id. */
    suspend fun updateRecord(account: Account, zoneId: String, record: DnsRecord): Resource<DnsRecord> = safeApiCall {
        // The id goes only in the path, never in the body. A record with a null id sends an empty
        // path segment.
        api.updateDnsRecord(account.bearer, zoneId, record.id.orEmpty(), record.copy(id = null)).toResource("更新 DNS 记录失败")
    }

    suspend fun deleteRecord(account: Account, zoneId: String, recordId: String): Resource<Unit> = safeApiCall {
        api.deleteDnsRecord(account.bearer, zoneId, recordId).toUnitResource("删除 DNS 记录失败")
    }

    private val Account.bearer get() = "Bearer $token"
}
