/*
 * Hosts the app's main screen: a pager of four or more pages that cannot be swiped, a banner ad
 * strip, an add button menu and a settings entry. During onCreate the activity chooses the banner
 * ad unit and shows it only when ads are enabled and the network is validated. It then picks the
 * starting page from intent extras, asks for battery, exact alarm and notification permissions,
 * checks the Play store for an update and may show a message dialog. A lazily built
 * ActivityComponentManager is shared between generatedComponent and the extras handling that runs
 * at creation.
 */
package com.selvolor.reminder.clock.view.activities

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.selvolor.reminder.clock.ActivityComponentManager
import com.selvolor.reminder.clock.GeneratedComponentManager
import com.selvolor.reminder.clock.ActivityMainBinding
import com.selvolor.reminder.clock.AdConfigProvider
import com.selvolor.reminder.clock.SavedStateHandleHolder
import com.selvolor.reminder.clock.AlarmAppComponent
import com.selvolor.reminder.clock.AppConfig
import com.selvolor.reminder.clock.BackPressHandler
import com.selvolor.reminder.clock.BannerAdHelper
import com.selvolor.reminder.clock.BannerAdListener
import com.selvolor.reminder.clock.CallbackAdapter
import com.selvolor.reminder.clock.ClickDispatcher
import com.selvolor.reminder.clock.CallerPagerAdapter
import com.selvolor.reminder.clock.ContextAvailableCallback
import com.selvolor.reminder.clock.LaunchCoroutine
import com.selvolor.reminder.clock.Logger
import com.selvolor.reminder.clock.MainFabClickListener
import com.selvolor.reminder.clock.MultiTaskHandler
import com.selvolor.reminder.clock.PageChangeListener
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.StringFormatter
import com.selvolor.reminder.clock.UpdateDialogBinding
import com.selvolor.reminder.clock.UiActionHandler
import com.selvolor.reminder.clock.UpdateFailureListener
import com.selvolor.reminder.clock.UpdateSnackbarListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves generatedComponent by delegating to the ActivityComponentManager that componentManager
 * builds.
 */
class MainActivity : BaseActivity(), GeneratedComponentManager {
    var adsInitialized = false
    private var extrasHolder: SavedStateHandleHolder? = null
    /**
     * JvmField makes this a plain public field with no getter or setter, as it is for the other
     * annotated fields.
     */
    @JvmField
    var updateRequested = false
    lateinit var binding: ActivityMainBinding
    @JvmField
    var appUpdateBanner: UpdateSnackbarListener? = null
    @JvmField
    var appUpdateManager: AppUpdateManager? = null
    lateinit var dbViewModel: AlarmAppComponent

    companion object {
        const val DEFAULT_PAGE = 0
    }


    /**
     * Volatile lets the unlocked first check in componentManager see a fully built manager once
     * another thread has stored it.
     */
    @Volatile
    private var activityComponent: ActivityComponentManager? = null

    private val lock = Any()

    /**
     * Registers the callback in the constructor, so it is in place before onCreate makes a context
     * available.
     */
    init {
        addOnContextAvailableListener(ContextAvailableCallback(this, 9))
    }

    val updateRequestCode = 530


    /**
     * Calls super.onCreate, so onCreate must call this before any view or binding work; it also
     * stores the holder that onDestroy later clears.
     */
    fun initAdsManager(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager) {
            // Extras are attached only when the application implements GeneratedComponentManager; otherwise
            // extrasHolder stays null and onDestroy skips it.
            extrasHolder = componentManager().extrasHolder.also { it ->
                if (it.needsExtras()) {
                    it.extras = defaultViewModelCreationExtras
                }
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Drop the stored extras once the activity is destroyed.
        extrasHolder?.let { it.extras = null }
    }

    /**
     * The first call also builds the manager through componentManager.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Double-checked locking creates the ActivityComponentManager at most once per activity instance,
     * even with concurrent callers.
     */
    fun componentManager(): ActivityComponentManager {
        if (activityComponent == null) {
            synchronized(lock) {
                if (activityComponent == null) {
                    activityComponent = ActivityComponentManager(this)
                }
            }
        }
        return activityComponent!!
    }

    /**
     * Runs StringFormatter.normalize first, then turns underscores and hyphens into spaces, so a
     * normalized "wake_up-call" becomes "wake up call".
     */
    fun sanitizeText(text: String): String = StringFormatter.normalize(text)
        .replace('_', ' ')
        .replace('-', ' ')


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first because it performs the base class creation.
        initAdsManager(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The insets listener is attached to the root view with id main, after setContentView has
        // put that view in place.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), MultiTaskHandler(16))
        with(binding) {
            val adsHelper = BannerAdHelper
            val adContainer = adContainer
            val adViewDivider = adDivider
            val adViewDivider1 = adDivider1

            // Live ads use the configured AppConfig.bannerAdId, or the home_banner resource when
            // that is empty; otherwise the test banner id is used.
            val adsId = if (AdConfigProvider.useLiveAds()) {
                if (AppConfig.bannerAdId.isEmpty())
                    getString(R.string.home_banner)
                else
                    AppConfig.bannerAdId
            } else {
                getString(R.string.test_banner_ads_id)

            }
            // A banner loads only when there is an id, ads are enabled and the network is
            // validated; every other case clears the container and hides both dividers.
            if (adsId.isNotEmpty() && AppConfig.adsEnabled) {
                val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                val isConnected =
                    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                if (isConnected) {
                    adContainer.visibility = View.VISIBLE
                    adViewDivider.visibility = View.VISIBLE
                    adViewDivider1.visibility = View.VISIBLE

                    val inflater = LayoutInflater.from(this@MainActivity)
                    // The shimmer layout goes into the container before the ad request, so a
                    // loading placeholder shows while the banner loads.
                    val bannerShimmer = inflater.inflate(R.layout.ads_banner_loading, null) as FrameLayout
                    val shimmer = bannerShimmer.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    shimmer.startLayoutAnimation()

                    adContainer.visibility = View.VISIBLE
                    adViewDivider.visibility = View.VISIBLE
                    adViewDivider1.visibility = View.VISIBLE

                    adContainer.addView(bannerShimmer)
                    Log.e("mAds", "Banner : Shimmer Added")

                    val adSize = adsHelper.createBannerSize(this@MainActivity)

                    val banner = AdView(this@MainActivity).apply {
                        adUnitId = adsId
                    }
                    val adRequest = AdRequest.Builder().build()
                    banner.run {
                        setAdSize(adSize)
                        loadAd(adRequest)
                        // The listener gets the container, the banner, the helper and both
                        // dividers, so load results can act on that whole strip.
                        adListener = BannerAdListener(
                            adContainer, banner, adsHelper, this@MainActivity, adViewDivider, adViewDivider1
                        )
                    }


                } else {
                    Log.e("mAds", "Banner : Config not available ")
                    adContainer.removeAllViews()
                    adContainer.visibility = View.GONE
                    adViewDivider.visibility = View.GONE
                    adViewDivider1.visibility = View.GONE
                }
            } else {
                Log.e("mAds", "Banner : Config not available ")
                adContainer.removeAllViews()
                adContainer.visibility = View.GONE
                adViewDivider.visibility = View.GONE
                adViewDivider1.visibility = View.GONE
            }
        }

        onBackPressedDispatcher.addCallback(BackPressHandler(this, 2))


        // Later extras override earlier ones: fromBedtimeReceiver gives 3, then show, then
        // currentPage, so show=1 plus currentPage=2 opens page 2; with none of them the pager
        // keeps its initial item.
        var initialPage: Int? = null
        if (intent.getBooleanExtra("fromBedtimeReceiver", false)) {
            initialPage = 3
        }
        val pageFromIntent = intent.getIntExtra("show", -1)
        if (pageFromIntent != -1) {
            initialPage = pageFromIntent
        }

        val currentPage = intent.getIntExtra("currentPage", -1)
        if (currentPage != -1) {
            initialPage = currentPage
        }
        binding.pager.adapter = CallerPagerAdapter(this, DEFAULT_PAGE)
        // Keeps up to four pages on each side of the current one alive, so switching pages does
        // not rebuild them.
        binding.pager.offscreenPageLimit = 4
        // Swiping is disabled, so the page changes only through setCurrentItem calls.
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(PageChangeListener(this, 2))

        if (initialPage != null) {
            // Passing false jumps to the page without the smooth scroll animation.
            binding.pager.setCurrentItem(initialPage, false)
        }
        // The number passed to each MainFabClickListener selects the action it runs for that view.
        binding.layoutAlarm.setOnClickListener(MainFabClickListener(this, 0))
        binding.layoutClock.setOnClickListener(MainFabClickListener(this, 1))
        binding.layoutReminder.setOnClickListener(MainFabClickListener(this, 2))
        binding.layoutBedtime.setOnClickListener(MainFabClickListener(this, 3))
        // The add button opens its menu (4), the overlay closes it (5), and the entries open their screens.
        binding.fabMain.setOnClickListener(MainFabClickListener(this, 4))
        binding.menuViewThird.setOnClickListener(MainFabClickListener(this, 4))
        binding.menuOverlay.setOnClickListener(MainFabClickListener(this, 5))
        binding.menuFabFirst.setOnClickListener(MainFabClickListener(this, 6))
        binding.menuFabSecond.setOnClickListener(MainFabClickListener(this, 7))
        binding.menuViewFirst.setOnClickListener(MainFabClickListener(this, 8))
        binding.menuViewSecond.setOnClickListener(MainFabClickListener(this, 10))

        // This local Intent hides the activity's own intent from here on, so the page extras must
        // be read above this line.
        val intent: Intent = Intent()
        val pm: PowerManager = getSystemService(POWER_SERVICE) as PowerManager

        val packageName = packageName
        // Opens the system exemption request on every onCreate while the app is still battery
        // optimized.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.apply {
                action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                data = Uri.parse("package:$packageName")
            }
            startActivity(intent)
        }

        // Exact alarm permission exists from API 31, so older versions skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
        }

        // The coroutine runs on the main thread inside lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main, block = LaunchCoroutine(this, null))

        // POST_NOTIFICATIONS is a runtime permission from API 33; 222 is the request code reported
        // back with the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                222
            )
        }

        binding.settings.setOnClickListener(MainFabClickListener(this, 13))

        // Runs after the layout is set, because the snackbar listener needs mainLayout as its
        // anchor view.
        isAppUpdateNeed(binding.mainLayout)
        showIsAppUpgraded()

    }

    fun isAppUpdateNeed(main: View) {
        Logger.log(
            "", "isAppUpdateNeed call fun"
        )
        // The update check runs asynchronously; failures and results arrive through the listeners
        // registered below.
        // A manager set before onCreate (a test's FakeAppUpdateManager) stands in for the store.
        appUpdateManager = appUpdateManager ?: AppUpdateManagerFactory.create(this)
        val updateInfo = appUpdateManager!!.appUpdateInfo
        // The listener is stored before the success callback is attached, so it is already set
        // when the update result arrives.
        appUpdateBanner = UpdateSnackbarListener(this, main)
        updateInfo.addOnFailureListener(UpdateFailureListener(10))
        updateInfo.addOnSuccessListener(CallbackAdapter(UiActionHandler(this, 5), 17))
    }


    private fun showIsAppUpgraded() {
        // The dialog appears only while AppConfig.dialogMessage is not empty.
        if (AppConfig.dialogMessage.isNotEmpty()) {
            val message = AppConfig.dialogMessage

            val dialogBinding = UpdateDialogBinding.inflate(layoutInflater)
            val updateDialog = Dialog(this@MainActivity, R.style.ThemeDialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Back, outside touches and cancel are all disabled, so the button is the only
                // control wired in this dialog.
                setCancelable(false)
                setContentView(dialogBinding.card)
                setCanceledOnTouchOutside(false)
                window?.setGravity(Gravity.CENTER)
                // A transparent window background lets only the card layout show.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // ClickDispatcher gets the dialog, the activity and the message, so the button
                // action can use all three.
                dialogBinding.button.setOnClickListener(
                    ClickDispatcher(this, this@MainActivity, message, 4)
                )
            }
            updateDialog.show()
        }

    }


}
