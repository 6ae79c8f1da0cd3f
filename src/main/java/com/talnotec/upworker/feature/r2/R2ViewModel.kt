/*
 * Keeps the R2 screen's state in StateFlows and posts one-shot texts on message. The create,
 * delete, upload, add and remove actions pass the repository result through dataOrReport, which
 * posts an error's message and yields null. On success they post a confirmation and launch a
 * reload of the affected list. These actions return the launched Job; joining it waits for the
 * action but not for the reload, which runs as a separate coroutine in the same scope. Selecting a
 * bucket clears its objects before loading them, and loadBuckets drops a selection whose bucket is
 * no longer listed.
 */
package com.talnotec.upworker.feature.r2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnotec.upworker.core.model.Account
import com.talnotec.upworker.core.model.R2Bucket
import com.talnotec.upworker.core.model.R2CustomDomain
import com.talnotec.upworker.core.model.R2Object
import com.talnotec.upworker.core.model.Resource
import com.talnotec.upworker.core.repository.R2Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

/** The buckets of the default account, the selected bucket's objects and the custom domains of buckets. */
class R2ViewModel @Inject constructor(
    private val r2Repository: R2Repository,
) : ViewModel() {
    private val _buckets = MutableStateFlow<List<R2Bucket>>(emptyList())
    val buckets: StateFlow<List<R2Bucket>> = _buckets.asStateFlow()

    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()

    private val _selectedBucket = MutableStateFlow<R2Bucket?>(null)
    val selectedBucket: StateFlow<R2Bucket?> = _selectedBucket.asStateFlow()

    private val _objects = MutableStateFlow<List<R2Object>>(emptyList())
    val objects: StateFlow<List<R2Object>> = _objects.asStateFlow()

    private val _objectsLoadingState = MutableStateFlow(false)
    val objectsLoadingState: StateFlow<Boolean> = _objectsLoadingState.asStateFlow()

    /** The custom domains of the bucket last loaded. */
    private val _customDomains = MutableStateFlow<List<R2CustomDomain>>(emptyList())
    val customDomains: StateFlow<List<R2CustomDomain>> = _customDomains.asStateFlow()

    /** The custom domains of every bucket loaded so far, by bucket name. */
    private val _allCustomDomains = MutableStateFlow<Map<String, List<R2CustomDomain>>>(emptyMap())
    val allCustomDomains: StateFlow<Map<String, List<R2CustomDomain>>> = _allCustomDomains.asStateFlow()

    /**
     * Buffers up to 8 messages for a slow collector; with no collector they are dropped.
     */
    private val _message = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val message = _message.asSharedFlow()

    /** The message of an error, or the data of a success. */
    private suspend fun <T> Resource<T>.dataOrReport(): T? {
        if (this is Resource.Error) _message.emit(message)
        return (this as? Resource.Success)?.data
    }

    fun loadBuckets(account: Account) = viewModelScope.launch {
        // Set inside the coroutine, so the flag stays false until the launched work starts.
        _loadingState.value = true
        r2Repository.getBuckets(account).dataOrReport()?.let { buckets ->
            _buckets.value = buckets
            // A selection that is gone (another account, a deleted bucket) is dropped
            if (buckets.none { it.name == _selectedBucket.value?.name }) {
                // Example: with "logs" selected and a reloaded list holding only "media", the
                // selection and the object list are both cleared.
                _selectedBucket.value = null
                _objects.value = emptyList()
            }
        }
        _loadingState.value = false
    }

    fun createBucket(account: Account, name: String, location: String?) = viewModelScope.launch {
        // Nothing is posted or reloaded on failure; dataOrReport has already posted the error.
        r2Repository.createBucket(account, name, location).dataOrReport() ?: return@launch
        _message.emit("存储桶 $name 已创建")
        loadBuckets(account)
    }

    fun deleteBucket(account: Account, bucket: R2Bucket) = viewModelScope.launch {
        r2Repository.deleteBucket(account, bucket.name).dataOrReport() ?: return@launch
        _message.emit("存储桶 ${bucket.name} 已删除")
        loadBuckets(account)
    }

    fun selectBucket(account: Account, bucket: R2Bucket) {
        _selectedBucket.value = bucket
        // Clearing first keeps the old bucket's objects from showing under the new selection while
        // the load runs.
        _objects.value = emptyList()
        loadObjects(account, bucket.name)
    }

    fun loadObjects(account: Account, bucketName: String) = viewModelScope.launch {
        _objectsLoadingState.value = true
        // On failure the list stays as cleared or as last loaded.
        r2Repository.listObjects(account, bucketName).dataOrReport()?.let { _objects.value = it }
        _objectsLoadingState.value = false
    }

    /** Uploads the file's bytes under [key]; [onComplete] hears whether it worked. */
    fun uploadObject(account: Account, bucketName: String, key: String, file: File, contentType: String, onComplete: (Boolean) -> Unit) =
        viewModelScope.launch {
            // The whole file is read into memory on Dispatchers.IO before the upload call.
            val bytes = withContext(Dispatchers.IO) { file.readBytes() }
            val done = r2Repository.uploadObject(account, bucketName, key, bytes, contentType).dataOrReport() != null
            if (done) {
                _message.emit("已上传 $key")
                loadObjects(account, bucketName)
            }
            // onComplete runs after the success message and the reload launch, and also on
            // failure, with false.
            onComplete(done)
        }

    /** Downloads the object into [destination]; [onComplete] hears whether it worked. */
    fun downloadObject(account: Account, bucketName: String, key: String, destination: File, onComplete: (Boolean) -> Unit) =
        viewModelScope.launch {
            val bytes = r2Repository.downloadObject(account, bucketName, key).dataOrReport()
            // The destination is written only on success; otherwise it keeps whatever it held, and
            // onComplete gets false.
            if (bytes != null) withContext(Dispatchers.IO) { destination.writeBytes(bytes) }
            onComplete(bytes != null)
        }

    fun deleteObject(account: Account, bucketName: String, key: String) = viewModelScope.launch {
        r2Repository.deleteObject(account, bucketName, key).dataOrReport() ?: return@launch
        _message.emit("已删除 $key")
        loadObjects(account, bucketName)
    }

    fun loadCustomDomains(account: Account, bucketName: String) = viewModelScope.launch {
        r2Repository.getCustomDomains(account, bucketName).dataOrReport()?.let { domains ->
            _customDomains.value = domains
            // Only the entry for this bucket name is replaced and the others stay, so
            // allCustomDomains grows as more buckets are viewed.
            _allCustomDomains.update { it + (bucketName to domains) }
        }
    }

    fun addCustomDomain(account: Account, bucketName: String, domain: String, zoneId: String) = viewModelScope.launch {
        r2Repository.addCustomDomain(account, bucketName, domain, zoneId).dataOrReport() ?: return@launch
        _message.emit("已添加域名 $domain")
        // The reload refreshes both customDomains and this bucket's entry in allCustomDomains;
        // joining this Job does not wait for it.
        loadCustomDomains(account, bucketName)
    }

    fun removeCustomDomain(account: Account, bucketName: String, domain: String) = viewModelScope.launch {
        r2Repository.removeCustomDomain(account, bucketName, domain).dataOrReport() ?: return@launch
        _message.emit("已删除域名 $domain")
        loadCustomDomains(account, bucketName)
    }
}
