/*
 * Builds and holds the app's object graph: one OkHttp client, the Retrofit API, the R2 and WebDAV
 * clients, the Room database with its DAOs, and the repositories. Each is a synchronized Kotlin
 * lazy, so concurrent first reads still get one shared instance. Data flows from the shared client
 * through the API into the repositories, while the DAOs and the R2 and WebDAV clients join at the
 * repository level. viewModelFactory builds view models on request by looking up the requested
 * class name in a map of builder lambdas. App creates one instance in onCreate, and fragments
 * reach it through Fragment.component.
 */
package com.talnotec.upworker

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.talnotec.upworker.core.database.AppDatabase
import com.talnotec.upworker.core.network.LogOkHttpInterceptor_Factory
import com.talnotec.upworker.core.network.NetworkModule
import com.talnotec.upworker.core.network.NetworkModule_ProvideCloudFlareApiFactory
import com.talnotec.upworker.core.network.R2S3Client_Factory
import com.talnotec.upworker.core.repository.AccountRepository_Factory
import com.talnotec.upworker.core.repository.AnalyticsRepository_Factory
import com.talnotec.upworker.core.repository.BackupRepository_Factory
import com.talnotec.upworker.core.repository.D1Repository_Factory
import com.talnotec.upworker.core.repository.DnsRepository_Factory
import com.talnotec.upworker.core.repository.KvRepository_Factory
import com.talnotec.upworker.core.repository.PagesRepository_Factory
import com.talnotec.upworker.core.repository.ZeroTrustRepository_Factory
import com.talnotec.upworker.core.repository.R2Repository_Factory
import com.talnotec.upworker.core.repository.WorkerRepository_Factory
import com.talnotec.upworker.core.repository.ZoneRepository_Factory
import com.talnotec.upworker.core.util.DataMigrationHelper_Factory
import com.talnotec.upworker.core.webdav.WebDavClient
import com.talnotec.upworker.feature.account.AccountEditFragment
import com.talnotec.upworker.feature.account.AccountEditFragment_GeneratedInjector
import com.talnotec.upworker.feature.account.AccountListFragment
import com.talnotec.upworker.feature.account.AccountListFragment_GeneratedInjector
import com.talnotec.upworker.feature.account.AccountViewModel_Factory
import com.talnotec.upworker.feature.account.AccountViewModel_HiltModules
import com.talnotec.upworker.feature.backup.BackupFragment
import com.talnotec.upworker.feature.backup.BackupFragment_GeneratedInjector
import com.talnotec.upworker.feature.backup.BackupViewModel_Factory
import com.talnotec.upworker.feature.backup.BackupViewModel_HiltModules
import com.talnotec.upworker.feature.d1.D1DataViewerFragment
import com.talnotec.upworker.feature.d1.D1DataViewerFragment_GeneratedInjector
import com.talnotec.upworker.feature.d1.D1ManagerFragment
import com.talnotec.upworker.feature.d1.D1ManagerFragment_GeneratedInjector
import com.talnotec.upworker.feature.d1.D1ViewModel_Factory
import com.talnotec.upworker.feature.d1.D1ViewModel_HiltModules
import com.talnotec.upworker.feature.dashboard.DashboardViewModel
import com.talnotec.upworker.feature.dashboard.DashboardViewModel_HiltModules
import com.talnotec.upworker.feature.dns.DnsFragment
import com.talnotec.upworker.feature.dns.DnsFragment_GeneratedInjector
import com.talnotec.upworker.feature.dns.DnsViewModel_Factory
import com.talnotec.upworker.feature.dns.DnsViewModel_HiltModules_KeyModule_ProvideFactory
import com.talnotec.upworker.feature.home.HomeFragment
import com.talnotec.upworker.feature.home.HomeFragment_GeneratedInjector
import com.talnotec.upworker.feature.kv.KvFragment
import com.talnotec.upworker.feature.kv.KvFragment_GeneratedInjector
import com.talnotec.upworker.feature.kv.KvViewModel_Factory
import com.talnotec.upworker.feature.kv.KvViewModel_HiltModules
import com.talnotec.upworker.feature.pages.PagesFragment
import com.talnotec.upworker.feature.pages.PagesFragment_GeneratedInjector
import com.talnotec.upworker.feature.pages.PagesFragment_MembersInjector
import com.talnotec.upworker.feature.pages.PagesViewModel_Factory
import com.talnotec.upworker.feature.pages.PagesViewModel_HiltModules_KeyModule_ProvideFactory
import com.talnotec.upworker.feature.zerotrust.ZeroTrustFragment
import com.talnotec.upworker.feature.zerotrust.ZeroTrustFragment_GeneratedInjector
import com.talnotec.upworker.feature.zerotrust.access.AccessDetailFragment
import com.talnotec.upworker.feature.zerotrust.access.AccessDetailFragment_GeneratedInjector
import com.talnotec.upworker.feature.zerotrust.access.AccessFragment
import com.talnotec.upworker.feature.zerotrust.access.AccessFragment_GeneratedInjector
import com.talnotec.upworker.feature.zerotrust.access.AccessViewModel_Factory
import com.talnotec.upworker.feature.zerotrust.access.AccessViewModel_HiltModules
import com.talnotec.upworker.feature.zerotrust.access.GroupFragment
import com.talnotec.upworker.feature.zerotrust.access.GroupFragment_GeneratedInjector
import com.talnotec.upworker.feature.zerotrust.device.DevicesViewModel
import com.talnotec.upworker.feature.zerotrust.gateway.GatewayViewModel
import com.talnotec.upworker.feature.zerotrust.tunnel.TunnelsViewModel
import com.talnotec.upworker.feature.r2.R2Fragment
import com.talnotec.upworker.feature.r2.R2Fragment_GeneratedInjector
import com.talnotec.upworker.feature.r2.R2ViewModel_Factory
import com.talnotec.upworker.feature.r2.R2ViewModel_HiltModules
import com.talnotec.upworker.feature.route.RouteFragment
import com.talnotec.upworker.feature.route.RouteFragment_GeneratedInjector
import com.talnotec.upworker.feature.route.RouteFragment_MembersInjector
import com.talnotec.upworker.feature.route.RouteViewModel
import com.talnotec.upworker.feature.scripteditor.ScriptEditorFragment
import com.talnotec.upworker.feature.scripteditor.ScriptEditorFragment_GeneratedInjector
import com.talnotec.upworker.feature.scripteditor.ScriptEditorViewModel_Factory
import com.talnotec.upworker.feature.scripteditor.ScriptEditorViewModel_HiltModules_KeyModule_ProvideFactory
import com.talnotec.upworker.feature.worker.WorkerFragment
import com.talnotec.upworker.feature.worker.WorkerFragment_GeneratedInjector
import com.talnotec.upworker.feature.worker.WorkerFragment_MembersInjector
import com.talnotec.upworker.feature.worker.WorkerViewModel_Factory
import com.talnotec.upworker.feature.worker.WorkerViewModel_HiltModules

/**
 * The hand-written part that Hilt would generate: it holds the singletons, builds the view models
 * through the committed factories and implements the committed injector interfaces. Everything is
 * built on first use, so the settings that point the network at a stand-in are read then.
 */
class AppComponent(val application: Application) :
    HomeFragment_GeneratedInjector,
    AccountListFragment_GeneratedInjector,
    AccountEditFragment_GeneratedInjector,
    DnsFragment_GeneratedInjector,
    KvFragment_GeneratedInjector,
    ZeroTrustFragment_GeneratedInjector,
    AccessFragment_GeneratedInjector,
    AccessDetailFragment_GeneratedInjector,
    GroupFragment_GeneratedInjector,
    R2Fragment_GeneratedInjector,
    D1ManagerFragment_GeneratedInjector,
    D1DataViewerFragment_GeneratedInjector,
    WorkerFragment_GeneratedInjector,
    BackupFragment_GeneratedInjector,
    PagesFragment_GeneratedInjector,
    ScriptEditorFragment_GeneratedInjector,
    RouteFragment_GeneratedInjector {

    // Network
    val gson by lazy { NetworkModule.provideGson() }
    /**
     * One interceptor object is shared by okHttpClient and r2S3Client, so requests of both clients
     * pass through it.
     */
    val logInterceptor by lazy { LogOkHttpInterceptor_Factory.newInstance() }
    /**
     * The single OkHttp client behind both Retrofit and WebDavClient, so they share its connection
     * pool, and any change to its interceptors affects both.
     */
    val okHttpClient by lazy { NetworkModule.provideOkHttpClient(logInterceptor) }
    val retrofit by lazy { NetworkModule.provideRetrofit(okHttpClient, gson) }
    /**
     * One API instance is handed to nine repositories: zone, DNS, KV, analytics, Zero Trust, R2,
     * D1, worker and pages. Reading any of them first builds gson, the interceptor, the client and
     * Retrofit in turn.
     */
    val api by lazy { NetworkModule_ProvideCloudFlareApiFactory.provideCloudFlareApi(retrofit) }
    /**
     * Built from the interceptor, not from okHttpClient; only backupRepository and r2Repository
     * take it.
     */
    val r2S3Client by lazy { R2S3Client_Factory.newInstance(logInterceptor) }
    /**
     * Runs on the shared okHttpClient; only backupRepository uses it.
     */
    val webDavClient by lazy { WebDavClient(okHttpClient) }

    // Database
    val database by lazy { Room.databaseBuilder(application, AppDatabase::class.java, "upworker.db").build() }
    /**
     * Reading any DAO creates the Room database, but Room opens the file only on the first query,
     * not at build(). accountDao feeds backupRepository, accountRepository, dataMigrationHelper
     * and ScriptEditorViewModel.
     */
    val accountDao by lazy { database.accountDao() }
    /**
     * Used by both backupRepository and zoneRepository, so both work on the same zone table.
     */
    val zoneDao by lazy { database.zoneDao() }
    /**
     * This DAO and r2BackupConfigDao are taken only by backupRepository.
     */
    val webDavConfigDao by lazy { database.webDavConfigDao() }
    val r2BackupConfigDao by lazy { database.r2BackupConfigDao() }
    /**
     * Taken only by ScriptEditorViewModel, which uses it directly rather than through a
     * repository.
     */
    val scriptVersionDao by lazy { database.scriptVersionDao() }

    // Repositories
    val backupRepository by lazy {
        // Depends only on DAOs, clients and Gson, never on another repository. accountRepository
        // depends on it, so an argument here that leads back to accountRepository would make the
        // lazies recurse without end on first read.
        BackupRepository_Factory.newInstance(
            accountDao, webDavConfigDao, r2BackupConfigDao, webDavClient, r2S3Client, gson, zoneDao,
        )
    }
    /**
     * Built through the factory's create with providers that read the lazies here, then get().
     * zoneRepository, AccountViewModel and BackupViewModel all receive this one instance.
     */
    val accountRepository by lazy { AccountRepository_Factory.create({ accountDao }, { backupRepository }).get() }
    /**
     * Needs api, zoneDao and accountRepository, so its first read also builds the network chain,
     * the database and backupRepository.
     */
    val zoneRepository by lazy { ZoneRepository_Factory.newInstance(api, zoneDao, accountRepository) }
    val dnsRepository by lazy { DnsRepository_Factory.newInstance(api) }
    val kvRepository by lazy { KvRepository_Factory.newInstance(api) }
    val analyticsRepository by lazy { AnalyticsRepository_Factory.newInstance(api) }
    val zeroTrustRepository by lazy { ZeroTrustRepository_Factory.newInstance(api) }
    /**
     * Besides the API, it takes r2S3Client, the same instance that backupRepository uses.
     */
    val r2Repository by lazy { R2Repository_Factory.newInstance(api, r2S3Client) }
    val d1Repository by lazy { D1Repository_Factory.newInstance(api) }
    /**
     * Also takes Gson; WorkerViewModel, RouteViewModel and ScriptEditorViewModel share this one
     * instance.
     */
    val workerRepository by lazy { WorkerRepository_Factory.newInstance(api, gson) }
    val pagesRepository by lazy { PagesRepository_Factory.newInstance(api) }

    /**
     * First read from App.onCreate on an IO coroutine. If a main-thread read of accountDao or gson
     * races with it, the lock makes that read wait, and it receives the same instance.
     */
    val dataMigrationHelper by lazy { DataMigrationHelper_Factory.newInstance(application, accountDao, gson) }

    /** View models keyed by the class names that the committed KeyModules return. */
    private val viewModels: Map<String, () -> ViewModel> = mapOf(
        AccountViewModel_HiltModules.KeyModule.provide() to {
            // The map is built with the component, so each KeyModule.provide() is called then.
            // Each lambda runs only when its view model is requested, so repositories stay unbuilt
            // until a screen needs them. With mapOf, a repeated key keeps only its last lambda.
            AccountViewModel_Factory.newInstance(accountRepository, zoneRepository)
        },
        DnsViewModel_HiltModules_KeyModule_ProvideFactory.provide() to { DnsViewModel_Factory.newInstance(dnsRepository) },
        KvViewModel_HiltModules.KeyModule.provide() to { KvViewModel_Factory.newInstance(kvRepository) },
        // No committed factory: built directly
        DashboardViewModel_HiltModules.KeyModule.provide() to { DashboardViewModel(analyticsRepository) },
        AccessViewModel_HiltModules.KeyModule.provide() to { AccessViewModel_Factory.newInstance(zeroTrustRepository) },
        // No committed factories: built directly
        TunnelsViewModel::class.java.name to { TunnelsViewModel(zeroTrustRepository) },
        DevicesViewModel::class.java.name to { DevicesViewModel(zeroTrustRepository) },
        GatewayViewModel::class.java.name to { GatewayViewModel(zeroTrustRepository) },
        R2ViewModel_HiltModules.KeyModule.provide() to { R2ViewModel_Factory.newInstance(r2Repository) },
        D1ViewModel_HiltModules.KeyModule.provide() to { D1ViewModel_Factory.newInstance(d1Repository) },
        WorkerViewModel_HiltModules.KeyModule.provide() to { WorkerViewModel_Factory.newInstance(workerRepository) },
        BackupViewModel_HiltModules.KeyModule.provide() to {
            // BackupViewModel gets backupRepository directly and again inside accountRepository;
            // both references are the same lazy instance.
            BackupViewModel_Factory.newInstance(backupRepository, accountRepository, r2Repository)
        },
        PagesViewModel_HiltModules_KeyModule_ProvideFactory.provide() to { PagesViewModel_Factory.newInstance(pagesRepository) },
        RouteViewModel::class.java.name to { RouteViewModel(workerRepository) },
        ScriptEditorViewModel_HiltModules_KeyModule_ProvideFactory.provide() to {
            // ScriptEditorViewModel takes two DAOs directly, next to workerRepository.
            ScriptEditorViewModel_Factory.newInstance(workerRepository, scriptVersionDao, accountDao)
        },
    )

    /**
     * One factory serves the whole app; MainActivity returns it as its default. Each create() runs
     * the lambda anew, and ViewModelProvider keeps the result in the owner's store, so each owner
     * holds one instance per class. For example, MainActivity's viewModels() passes
     * AccountViewModel::class.java, and its name must equal the key from the account KeyModule, or
     * error() throws IllegalStateException.
     */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // T is erased to ViewModel, so the cast checks nothing further. A key paired with a lambda
        // for another class fails only later, with a ClassCastException where the caller uses the
        // result.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            (viewModels[modelClass.name] ?: error("No view model ${modelClass.name}"))() as T
    }

    /**
     * These fragments get no members from the component; each such method is a no-op that only
     * satisfies its injector interface.
     */
    override fun injectHomeFragment(homeFragment: HomeFragment) = Unit
    override fun injectAccountListFragment(accountListFragment: AccountListFragment) = Unit
    override fun injectAccountEditFragment(accountEditFragment: AccountEditFragment) = Unit
    override fun injectDnsFragment(dnsFragment: DnsFragment) = Unit
    override fun injectKvFragment(kvFragment: KvFragment) = Unit
    override fun injectZeroTrustFragment(zeroTrustFragment: ZeroTrustFragment) = Unit
    override fun injectAccessFragment(accessFragment: AccessFragment) = Unit
    override fun injectAccessDetailFragment(accessDetailFragment: AccessDetailFragment) = Unit
    override fun injectGroupFragment(groupFragment: GroupFragment) = Unit
    override fun injectR2Fragment(r2Fragment: R2Fragment) = Unit
    override fun injectD1ManagerFragment(d1ManagerFragment: D1ManagerFragment) = Unit
    override fun injectD1DataViewerFragment(d1DataViewerFragment: D1DataViewerFragment) = Unit
    /**
     * Sets WorkerFragment's members from the KV, R2 and D1 repositories through a new
     * MembersInjector on each call. The providers read the shared lazies, so every fragment
     * instance gets the same repository objects.
     */
    override fun injectWorkerFragment(workerFragment: WorkerFragment) =
        WorkerFragment_MembersInjector.create({ kvRepository }, { r2Repository }, { d1Repository }).injectMembers(workerFragment)
    override fun injectBackupFragment(backupFragment: BackupFragment) = Unit
    /**
     * PagesFragment receives the same three repositories as WorkerFragment.
     */
    override fun injectPagesFragment(pagesFragment: PagesFragment) =
        PagesFragment_MembersInjector.create({ kvRepository }, { r2Repository }, { d1Repository }).injectMembers(pagesFragment)
    /**
     * RouteFragment receives the DNS and pages repositories.
     */
    override fun injectRouteFragment(routeFragment: RouteFragment) =
        RouteFragment_MembersInjector.create({ dnsRepository }, { pagesRepository }).injectMembers(routeFragment)
    override fun injectScriptEditorFragment(scriptEditorFragment: ScriptEditorFragment) = Unit
}

/** The component of the running app, for fragments and activities. */
val Fragment.component: AppComponent
    get() = (requireActivity().application as App).component
