/*
 * Shows a screen after a phone call ends. onCreate reads the call details from the launching
 * intent, looks up a contact name, fills the header views and a tabbed pager, and registers a
 * receiver for the system close-dialogs broadcast. Ad state is shared through flags on
 * MyApplication (isAdLoading, secondNativeAd, isSecondNativeAdRequested, isAdRequested,
 * isAdFailed), which onCreate, onResume, loadBanner and releaseNativeAd read and reset. The native
 * ad loader must be assigned in onCreate before getNativeAdLoader or loadBanner runs, and the
 * static instance and MyApplication.postCallActivityRef point at the live screen until closeScreen
 * or onDestroy clears them.
 */
package com.selvolor.reminder.clock.postcall.activities

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.selvolor.reminder.clock.ActionListener
import com.selvolor.reminder.clock.ActivityRef
import com.selvolor.reminder.clock.PostCallTabConfigurationStrategy
import androidx.appcompat.app.AppCompatActivity
import com.selvolor.reminder.clock.AdConfigProvider
import com.selvolor.reminder.clock.AppConfig
import com.selvolor.reminder.clock.HomeWatcher
import com.selvolor.reminder.clock.AnalyticsLogger
import com.selvolor.reminder.clock.Checks
import com.selvolor.reminder.clock.BannerAdConfig
import com.selvolor.reminder.clock.BannerAdHelper
import com.selvolor.reminder.clock.BannerAdListener
import com.selvolor.reminder.clock.CallerPagerAdapter
import androidx.activity.enableEdgeToEdge
import com.selvolor.reminder.clock.MultiTaskHandler
import com.selvolor.reminder.clock.Logger
import com.selvolor.reminder.clock.PostCallNativeAdLoader
import com.selvolor.reminder.clock.OnClickHandler
import androidx.core.content.ContextCompat
import com.selvolor.reminder.clock.PlatformHelper
import com.selvolor.reminder.clock.PostCallListener
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.ReceiverWrapper
import com.google.android.material.tabs.TabLayoutMediator
import com.selvolor.reminder.clock.TabSelectionListener
import com.selvolor.reminder.clock.UiActionHandler
import com.selvolor.reminder.clock.WindowInsetsHelper
import com.selvolor.reminder.clock.databinding.ActivityPostCallBinding
import com.selvolor.reminder.clock.postcall.MyApplication
import java.text.SimpleDateFormat
import java.util.Locale

class PostCallActivity() : AppCompatActivity(), PostCallListener {
    /**
     * Set by the first onResume, which follows onCreate, so that resume skips the ad reload; only
     * later resumes, such as returning from another app, reach the reload logic.
     */
    private var resumedOnce = false // track first resume
    /**
     * True when CALL_COUNTER is even: a counter of 4 gives true and 3 gives false. Only a false
     * value lets a notification launch request a native ad in onCreate.
     */
    private var isBannerPostCall: Boolean = false
    /**
     * These three are filled from intent extras in onCreate; toString on a missing extra yields
     * the text "null" instead of throwing, so they are always initialized once that line runs.
     */
    lateinit var callType: String
    lateinit var callTime: String
    lateinit var mobileNumber: String
    private lateinit var postCallNativeAdLoader: PostCallNativeAdLoader
    /**
     * From the isOpenFromNotification extra, false when absent; it picks the analytics event name
     * and gates the native ad request.
     */
    private var openedFromNotification: Boolean = false
    private lateinit var binding: ActivityPostCallBinding
    /**
     * Registered near the end of onCreate and unregistered in onDestroy, so onDestroy expects
     * onCreate to have reached that registration.
     */
    private lateinit var receiverWrapper: ReceiverWrapper
    /**
     * Lets super dispatch the touch first and then, if an EditText was focused before dispatch,
     * hides the keyboard and clears that focus when the finger lifts outside the view now holding
     * focus; the result of super is always returned.
     */
    @SuppressLint("MissingSuperCall")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        var dispatched: Boolean? = null
        try {
            val currentFocusedView: View? = this.currentFocus
            val ret = super.dispatchTouchEvent(event)
            dispatched = ret
            if (currentFocusedView is EditText) {
                // Re-read after dispatch, so the bounds below belong to whichever view holds focus
                // once the touch is handled; if none does, the !! throws and the catch returns the
                // stored result.
                val focusedView = currentFocus

                val loc: IntArray = IntArray(2)
                focusedView?.getLocationOnScreen(loc)
                // Converts raw screen coordinates into the view's parent coordinates so they
                // compare with left, right, top and bottom; for example loc[0]=100, left=20 and
                // rawX=50 give x=-30, which is left of 20 and so outside.
                val x: Float = event.rawX + focusedView?.left!! - loc[0]
                val y: Float = event.rawY + focusedView!!.top - loc[1]

                // Only ACTION_UP counts, so a drag that starts inside still closes the keyboard if
                // it ends outside; x equal to right counts as outside, but y equal to bottom
                // counts as inside.
                if (event.action == MotionEvent.ACTION_UP && (x < focusedView.left || x >= focusedView.right || y < focusedView.top || y > focusedView.bottom)
                ) {
                    val imm =
                        this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window?.currentFocus?.windowToken, 0)

                    currentFocusedView.clearFocus()
                }
            }

            Logger.log("", "onFocusChange dispatchTouchEvent ret ${ret}")

            return ret
        } catch (e: Exception) {
            // An event that super has already dispatched is not dispatched a second time.
            return dispatched ?: super.dispatchTouchEvent(event)
        }

    }

    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The native ad flags are reset after super handles back, and finish ends the screen.
        super.onBackPressed()
        releaseNativeAd()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is left unspecified only on API 26 exactly; every other version is locked to
        // portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        this.window.statusBarColor =
            ContextCompat.getColor(this, R.color.list_divider_color)
        enableEdgeToEdge()
        binding = ActivityPostCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val insetsListener = MultiTaskHandler(17)
        WindowInsetsHelper.setInsetsListener(binding.root, insetsListener)
        Checks.runAction(this, UiActionHandler(this, 6))
        // Set on each create; onDestroy clears it only while it still refers to this screen.
        instance = this
        AnalyticsLogger.logEvent(this, "activity", "open", "PostCallActivity")
        println("abcdefgh")
        println("abcdefghi")

        try {
            println("abcdefghij")
            openedFromNotification = intent.getBooleanExtra("isOpenFromNotification", false)
            mobileNumber = intent.getStringExtra("extra_mobile_number").toString()
            // The call_time extra is turned into text and parsed later with the pattern "EEE MMM
            // dd HH:mm:ss z yyyy", the form java.util.Date.toString produces.
            callTime = intent.getSerializableExtra("call_time").toString()
            callType = intent.getStringExtra("call_type").toString()
            // For a call type of "missed" this gives "missed_PostCallAct_Notification" or
            // "missed_PostCallActivity".
            val eventName = if (openedFromNotification) {
                "${callType}_PostCallAct_Notification"
            } else {
                "${callType}_PostCallActivity"
            }
            AnalyticsLogger.logEvent(this, eventName, callType, "PostCallActivity")

            // Missing start or end times default to 0 before being handed to formatDuration.
            val callStartMillis = intent.getLongExtra("start_time", 0)
            val callEndMillis = intent.getLongExtra("end_time", 0)

            val time: String = AdConfigProvider.formatDuration(callStartMillis, callEndMillis)
            Log.w("msg", "time: $time")



            val tabLayout = binding.tbCallerCategory
            val viewPager = binding.viewPager

            // Each try logs and carries on, so a failure here still lets the receiver, click
            // handlers and ads below be set up.
            try {
                println("abcdefghijk")
                println("mobileNumber: $mobileNumber")
                // The adapter is set before TabLayoutMediator.attach, which throws when the pager
                // has no adapter.
                viewPager.adapter = CallerPagerAdapter(this, 1)
                val name = getContactName(this, mobileNumber)
                println("name: $name")
                Log.w("PostCallActivity", "name: $name")
                Log.w("PostCallActivity", "mobileNumber: $mobileNumber")

                // getContactName returns null without contacts permission or without a match, and
                // the raw number is shown then.
                binding.callerName.text = name ?: mobileNumber


                // Re-formats the parsed time as 12-hour "hh:mm", so 14:05 shows as 02:05; if
                // callTime is "null" or in another format, parse throws and the duration, type and
                // tabs below are left unset.
                binding.callerTime.text =
                    SimpleDateFormat("hh:mm", Locale.US).format(
                        SimpleDateFormat(
                            "EEE MMM dd HH:mm:ss z yyyy",
                            Locale.US
                        ).parse(callTime)
                    )
                binding.callerDuration.text = "$time"
                binding.callerType.text = "$callType"


                TabLayoutMediator(
                    tabLayout,
                    viewPager,
                    PostCallTabConfigurationStrategy(this, 18)
                ).attach()
                tabLayout.addOnTabSelectedListener(
                    TabSelectionListener(
                        binding,
                        0
                    )
                )

            } catch (e: Exception) {
                Logger.log("msg", "POSTCALL ::: Exception-->>  ${e.message}")
            }
        } catch (e: Exception) {
            Logger.log("msg", "POSTCALL ::: Exception-->>  ${e.message}")
        }
        val version = Build.VERSION.SDK_INT
        var homeWatcher = HomeWatcher(20, false)
        // CLOSE_SYSTEM_DIALOGS is broadcast when the user presses Home or opens Recents, which is
        // what the HomeWatcher inside the receiver listens for.
        var closeDialogsFilter = IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")
        homeWatcher.listener = ActionListener(this, 24)
        receiverWrapper = ReceiverWrapper(homeWatcher, 3)
        // From API 33 registration goes through PlatformHelper.registerReceiver; older versions
        // call registerReceiver directly.
        if (version >= 33) {
            PlatformHelper.registerReceiver(this, receiverWrapper, closeDialogsFilter)
        } else {
            this.registerReceiver(
                receiverWrapper,
                closeDialogsFilter
            )
        }
        binding.callerAppIcon.setOnClickListener(
            OnClickHandler(
                this,
                0
            )
        )
        binding.mobileIcon.setOnClickListener(
            OnClickHandler(
                this,
                1
            )
        )

        val callCounter = intent.getIntExtra("CALL_COUNTER", 0)
        isBannerPostCall = callCounter % 2 == 0


        // postCallNativeAdLoader must be assigned before any getNativeAdLoader call, including the one inside
        // loadBanner, or the lateinit access throws.
        postCallNativeAdLoader = PostCallNativeAdLoader().apply {
            // The activity is attached in apply, before init receives the native ad unit id and
            // listener.
            this.activity = this@PostCallActivity
        }.init(getString(R.string.postcall_native_ads_id_1), ActionListener(this))


        // The card is shown with a loading placeholder in frameNative before any ad arrives.
        binding.cardViewNative.visibility = View.VISIBLE
        getNativeAdLoader().showLoadingAd(binding.frameNative)

        getNativeAdLoader()

        MyApplication.postCallActivityRef = ActivityRef(this)
        if (openedFromNotification) {
            // A native ad is requested only for a notification launch with an odd counter, no
            // cached ad and no earlier request; with counter 3 and nothing cached, the request
            // runs.
            if (!isBannerPostCall && MyApplication.secondNativeAd == null && !MyApplication.isSecondNativeAdRequested) {
                Log.e("msg", "nativeLoadPostCall Notification NativeTag googleNative call ")

                // isAdLoading is raised before the request, and loadBanner and onResume read it
                // afterwards.
                MyApplication.isAdLoading = true
                getNativeAdLoader().loadPostCallAds()
                AnalyticsLogger.logEvent(this, "NativeAd_Loading", "LoadingNativeAd", "NativeAd")
            }

        }

        // loadBanner runs on every create either way; its own checks decide whether a banner
        // replaces the placeholder.
        if (MyApplication.isAdLoading) {
            loadBanner()
        } else {
            loadBanner()
        }
    }


    override fun onDestroy() {
        releaseNativeAd()
        // The Home/Recents receiver registered in onCreate, and the static reference, end here.
        unregisterReceiver(receiverWrapper)
        // The identity check stops an older screen being destroyed late from clearing the
        // reference held by a newer one.
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // adsEnabled is turned off on each resume, as openSms also does before leaving.
        MyApplication.adsEnabled = false

        // The navigation-bar flags are applied again on each resume.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        if (!resumedOnce) {
            resumedOnce = true
            return // skip reload on first launch
        }

        // Reload only if we are coming back from somewhere else
        if (MyApplication.isAdLoading) {
            Logger.log(
                "msg",
                "onResume google show NativeAd-> ${MyApplication.secondNativeAd != null}"
            )
            if (MyApplication.secondNativeAd != null) {
                // An ad counts as expired after 3,600,000 ms, one hour: one loaded 59 minutes ago
                // is kept, one loaded 61 minutes ago is dropped.
                val isExpired =
                    System.currentTimeMillis() - MyApplication.lastNativeAdTime >= 3600000L
                if (isExpired) {
                    Logger.log(
                        "msg",
                        "onResume google ads isExpired -> trueee"
                    )
                    if (this::postCallNativeAdLoader.isInitialized) {
                        getNativeAdLoader().apply {
                            // Clearing the cached ad and isAdLoading makes loadBanner's condition
                            // pass, so a banner takes the native ad's place.
                            MyApplication.secondNativeAd = null
                            MyApplication.isAdLoading = false
                        }
                    }
                    loadBanner()
                } else {
                    Logger.log(
                        "msg",
                        "onResume google ads isExpired -> falseee"
                    )
                }

            }
        } else {
            Logger.log("msg", "onResume banner is call isReLoad ${MyApplication.isAdRequested}")

            // isAdRequested is reset to false by releaseNativeAd, so after a release no banner
            // reload happens here.
            if (MyApplication.isAdRequested) {
                loadBanner()
            }
        }


    }

    /**
     * Releases ad state and both static references; above API 24 finishAffinity also finishes the
     * activities below this one in the task that share its affinity, otherwise only this screen
     * finishes.
     */
    fun closeScreen() {
        releaseNativeAd()
        try {
            MyApplication.postCallActivityRef = null
        } catch (e: Exception) {

        }
        instance = null
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            finishAffinity()
        } else {
            finish()
        }
    }

    fun openSms(text: String) {
        // An "sms:" URI with no number opens a messaging app with the text pre-filled through the
        // sms_body extra.
        val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
        sendIntent.putExtra("sms_body", text)
        MyApplication.adsEnabled = false
        startActivity(sendIntent)
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate assigns the loader.
     */
    fun getNativeAdLoader(): PostCallNativeAdLoader {
        return postCallNativeAdLoader
    }

    fun loadBanner() {
        Logger.log(
            "msg",
            "NativeTag isBannerPostCall $isBannerPostCall loadBannerADs isNativeFailedGooglePostCall ${MyApplication.isSecondNativeAdRequested}"
        )
        // Does nothing once the screen is finishing or destroyed, since views and the context
        // would be used after teardown.
        if (!isFinishing && !isDestroyed) {
            // Skips the banner only while a native ad is loading, is cached and was not flagged as
            // requested: isAdLoading true, secondNativeAd set and isSecondNativeAdRequested false
            // leaves the native slot untouched.
            if (MyApplication.isSecondNativeAdRequested || !MyApplication.isAdLoading || MyApplication.secondNativeAd == null) {
                val bannerAdConfig = BannerAdConfig()
                bannerAdConfig.adUnitId = ""
                bannerAdConfig.label = ""
                // The placeholder is added only when frameNative is empty, so a second call does
                // not stack loading views.
                if (binding.frameNative.childCount == 0) getNativeAdLoader()
                    .showLoadingAd(binding.frameNative)

                val container = binding.frameNative
                val cardView = binding.cardViewNative
                val sharedPref =
                    getSharedPreferences("Browser_ads", Context.MODE_PRIVATE)
                val editor = sharedPref.edit()

                Log.e("TAG", "getBannerPostCallAdId1: ${AppConfig.bannerPostCallAdId}")

                // Live ads use the configured id or, when it is empty, the postcall_banner string;
                // otherwise the test banner id is used.
                bannerAdConfig.adUnitId = if (AdConfigProvider.useLiveAds()) {
                    AppConfig.bannerPostCallAdId.ifEmpty {
                        getString(R.string.postcall_banner)
                    }
                } else {
                    getString(R.string.test_banner_ads_id)
                }

                // IS_ADS_ON in the "Browser_ads" preferences defaults to true, so a missing key
                // still shows the banner.
                val isBannerOnAdmin = sharedPref.getBoolean(
                    "IS_ADS_ON",
                    true
                )


                if (isBannerOnAdmin) {
                    Logger.log("msg", "BannerTag isAdsOn ")
                    container.visibility = View.VISIBLE
                    cardView.visibility = View.VISIBLE
                    if (bannerAdConfig.adUnitId.isNotEmpty()) {
                        val adSize = BannerAdHelper.createBannerSize(this)
                        Logger.log("msg", "BannerTag 1 loading ")
                        val adView = AdView(this).apply {
                            adUnitId = bannerAdConfig.adUnitId
                        }

                        val adRequest = AdRequest.Builder().build()

                        adView.setAdSize(adSize)
                        adView.loadAd(adRequest)

                        container.visibility = View.VISIBLE
                        cardView.visibility = View.VISIBLE

                        // Set the AdListener
                        adView.adListener = BannerAdListener(
                            container,
                            adView,
                            this,
                            cardView,
                            bannerAdConfig,
                        )


                    } else {
                        // With no ad unit id, the placeholder is removed and the whole card
                        // hidden.
                        container.removeAllViews()
                        container.visibility = View.GONE
                        cardView.visibility = View.GONE
                    }
                } else {
                    Logger.log("msg", "BannerTag is not show ")
                    container.removeAllViews()
                    container.visibility = View.GONE
                    cardView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Always clears both request flags, but drops the cached native ad and the loading flag only
     * when isAdFailed is set, so a loaded ad is kept for reuse.
     */
    @SuppressLint("MissingSuperCall")
    fun releaseNativeAd() {
        MyApplication.isSecondNativeAdRequested = false
        MyApplication.isAdRequested = false
        if (this::postCallNativeAdLoader.isInitialized) {
            getNativeAdLoader().apply {
                Logger.log(
                    "msg",
                    "NativeTag google onDestroyAd isNativeGoogleAdImpressionPostCall ${MyApplication.isAdFailed}"
                )
                if (MyApplication.isAdFailed) {
                    MyApplication.secondNativeAd = null
                    MyApplication.isAdLoading = false
                    MyApplication.isAdFailed = false
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: PostCallActivity? = null

        /**
         * Looks up the display name for a number through the PhoneLookup filter URI, using the
         * first matching row; it returns null without READ_CONTACTS permission, when the cursor is
         * null, or when nothing matches.
         */
        fun getContactName(context: PostCallActivity, phoneNumber: String): String? {
            // Check if the READ_CONTACTS permission is granted
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }

            val uri: Uri =
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(
                    phoneNumber
                )
                )
            val projection: Array<String> =
                arrayOf<String>(ContactsContract.PhoneLookup.DISPLAY_NAME)
            var contactName: String? = null

            val cursor: Cursor? =
                context.getContentResolver().query(uri, projection, null, null, null)

            // use closes the cursor even if reading the column throws.
            cursor?.use {
                if (it.moveToFirst()) {
                    val columnIndex: Int =
                        it.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME)
                    contactName = it.getString(columnIndex)
                }
            }

            return contactName
        }
    }


}
