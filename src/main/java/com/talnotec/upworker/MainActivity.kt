/*
 * Hosts the navigation graph under a toolbar and shows the default account's name, with a button
 * that opens the account picker. AccountViewModel comes from AppComponent's factory, and two
 * lifecycle-bound coroutines feed its default account and its messages into the UI.
 */
package com.talnotec.upworker

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.talnotec.upworker.databinding.ActivityMainBinding
import com.talnotec.upworker.feature.account.AccountViewModel
import com.talnotec.upworker.feature.account.showAccountSelectionDialog
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
        private set
    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Sends every viewModels() lookup in this activity through AppComponent's map, so
     * AccountViewModel needs an entry there.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as App).component.viewModelFactory

    /**
     * Looks up the NavHostFragment on every read, so it works only after setContentView has
     * inflated R.id.nav_host_fragment.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupActionBarWithNavController(navController)
        binding.selectAccountButton.setOnClickListener { showAccountSelectionDialog(accountViewModel) }
        lifecycleScope.launch {
            // A null default account shows the fixed placeholder text instead of a name.
            accountViewModel.defaultAccount.collect { binding.currentAccountText.text = it?.name ?: "未选择账号" }
        }
        // lifecycleScope is cancelled only on destroy, so both collectors keep running while the
        // activity is stopped.
        lifecycleScope.launch {
            accountViewModel.message.collect { Toast.makeText(this@MainActivity, it, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Falls back to the default handling when the nav graph has no destination to go up to.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()
}
