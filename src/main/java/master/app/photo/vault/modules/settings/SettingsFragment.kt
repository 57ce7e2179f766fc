/*
 * Drives the settings screen. onCreate registers the sign-in result launcher and starts coroutines
 * that pass the last Google account to the sign-in helper and run the account-type watcher.
 * onCreateView wires the listeners, hides the fingerprint row on devices lacking the feature,
 * restores the switch and fills the account header from preferences.
 */
package master.app.photo.vault.modules.settings

import android.content.Intent
import android.content.pm.PackageManager.FEATURE_FINGERPRINT
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.startup.PreferenceKeys
import app.startup.VaultFragment
import app.startup.VaultDataStores
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.binding.SettingsBaseBinding
import app.dispatch.TaskDispatcher
import kotlinx.coroutines.launch
import logging.AppLogger
import master.app.photo.vault.calculator.R
import app.fingerprint.boolPrefs
import app.fingerprint.getPrefs
import app.fingerprint.getPrefs as getPrefsOrDefault
import app.settings.coroutines.AccountTypeWatcher
import settingsui.SettingsClickListener
import signin.GoogleSignInHelper
import app.vault.cloud.ToggleListener

class SettingsFragment : VaultFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: SettingsBaseBinding? = null
    val binding get() = _binding!!
    /**
     * Assigned in onCreate; calling launchSignIn before then throws because the property is still
     * uninitialized.
     */
    private lateinit var signInLauncher: ActivityResultLauncher<Intent>
    internal var signInPending = false
    /**
     * Created on first use and shared by the account check in onCreate and by launchSignIn.
     */
    internal val signInHelper by lazy { GoogleSignInHelper() }

    // launch google sign in here
    fun launchSignIn() {
        binding.progressBar.visibility = View.VISIBLE
        signInLauncher.launch(signInHelper.getSignInIntent())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be registered before the fragment starts, so it is done here rather than on click;
        // results go to the dispatcher.
        signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            TaskDispatcher(this)
        )

        // check the user is signed in
        lifecycleScope.launch {
            val account = GoogleSignIn.getLastSignedInAccount(requireContext())
            signInHelper.onAccountLoad(account)
        }

        // Runs apart from the account load; lifecycleScope cancels it when the fragment is
        // destroyed.
        lifecycleScope.launch {
            AccountTypeWatcher(this@SettingsFragment).watch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val settingsBinding = SettingsBaseBinding.inflate(inflater, container, false)
        // The integer tells each listener which item was tapped: 0 reset, 1 trash, 2 privacy, 3
        // header, 4 title.
        settingsBinding.itemReset.setClickListener(SettingsClickListener(this, 0))
        settingsBinding.itemTrash.setClickListener(SettingsClickListener(this, 1))
        settingsBinding.itemPrivacy.setClickListener(SettingsClickListener(this, 2))
        settingsBinding.textHeader.setOnClickListener(SettingsClickListener(this, 3))
        settingsBinding.textTitle.setOnClickListener(SettingsClickListener(this, 4))
        settingsBinding.switchFingerprint.setOnCheckedChangeListener(ToggleListener(this))
        _binding = settingsBinding
        lifecycleScope.launch {
            bindAccountInfo()
        }
        val isFingerprintSupported =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false else {
                requireContext().packageManager.hasSystemFeature(FEATURE_FINGERPRINT)
            }
        if (!isFingerprintSupported)
            binding.layoutContainer.visibility = View.GONE

        lifecycleScope.launch {
            // Setting isChecked fires the ToggleListener attached above when the stored value
            // differs from the unchecked state, for example a stored true.
            binding.switchFingerprint.isChecked =
                boolPrefs(PreferenceKeys.IS_FINGERPRINT_ENABLE, false)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * With no stored account it sets isPremium false and stops; otherwise it shows name, mail, the
     * gold_user color for non-FREE types and the portrait.
     */
    internal suspend fun bindAccountInfo() {
        // Runs from a lifecycle-scoped coroutine that can outlive the view, so it returns when the
        // binding is already gone.
        val binding: SettingsBaseBinding = _binding ?: return
        val mail = getPrefs(PreferenceKeys.ACCOUNT).let {
            if (it.isNullOrEmpty()) {
                binding.isPremium = false
                return
            } else {
                binding.isPremium = true
                it
            }
        }
        val name = getPrefs(PreferenceKeys.ACCOUNT_DISPLAY_NAME)
        getPrefs(PreferenceKeys.ACCOUNT_PHOTO_URL).also {
            binding.buttonLabel = name
            binding.joinDescription = mail
            // A missing type counts as FREE; any other stored string switches the button to the
            // gold_user color.
            getPrefsOrDefault(PreferenceKeys.ACCOUNT_TYPE, "FREE").also { type ->
                if (type != "FREE") {
                    binding.buttonPremium.setTextColor(
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                            resources.getColor(R.color.gold_user)
                        else
                            resources.getColor(R.color.gold_user, null)
                    )
                }
            }
            binding.imagePortrait.let { container ->
                if (it.isNullOrEmpty()) {
                    container.setImageResource(R.drawable.account_circle)
                } else {
                    if (it != null) {
                        // Loads the photo URL center-cropped and resized to 400 by 400 pixels.
                        Glide.with(container)
                            .load(it)
                            .apply(RequestOptions().centerCrop().override(400, 400))
                            .into(container)
                    } else {
                        AppLogger.d("path is null")
                        container.setImageResource(android.R.drawable.ic_dialog_alert)
                    }
                }
            }
        }
    }

    /**
     * Reset lock: forgets the unlock passcode, so the calculator asks for a new one, and opens it
     * with the given intent.
     */
    internal suspend fun applyResetLock(intent: Intent) {
        // edit suspends until the change is written, so the activity below starts only after the
        // passcode key is removed.
        VaultDataStores.dataStore2.edit { prefs: MutablePreferences ->
            prefs.remove(PreferenceKeys.PASSWORD)
        }
        startActivity(intent)
    }
}
