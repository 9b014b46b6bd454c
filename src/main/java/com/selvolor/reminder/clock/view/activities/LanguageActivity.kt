/*
 * Shows the language picker. A fixed list fills a RecyclerView through the adapter from
 * adapterProvider, the code saved under "selLanguage" is preselected, and the done button goes to
 * DoneClickListener with the launching "from" extra. Above the list it shows a native ad cached in
 * MyApplication: an ad younger than 55 minutes is displayed and starts LoadAdCoroutine, an expired
 * one is destroyed and reloaded, a loading one gets a shimmer placeholder, and otherwise the ad
 * area is hidden. The screen registers itself in MyApplication.adsManager, and onDestroy cancels
 * its job and drops that entry if it still points here.
 */
package com.selvolor.reminder.clock.view.activities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.selvolor.reminder.clock.databinding.ActivityLanguageBinding
import com.selvolor.reminder.clock.AdConfigProvider
import com.selvolor.reminder.clock.AdHolderBox
import com.selvolor.reminder.clock.AdapterProvider
import com.selvolor.reminder.clock.LanguageBackPressedCallback
import kotlinx.coroutines.Job
import com.selvolor.reminder.clock.CoroutineLauncher
import com.selvolor.reminder.clock.CoroutineScopes
import com.selvolor.reminder.clock.DoneClickListener
import androidx.activity.enableEdgeToEdge
import com.selvolor.reminder.clock.LanguageAdapter
import com.selvolor.reminder.clock.LoadAdCoroutine
import com.selvolor.reminder.clock.Logger
import com.selvolor.reminder.clock.MainDispatcher
import com.selvolor.reminder.clock.NativeAdLoader
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.SwitchingProvider
import com.selvolor.reminder.clock.WindowInsetsHelper
import com.selvolor.reminder.clock.model.Language
import com.selvolor.reminder.clock.postcall.MyApplication

class LanguageActivity : BaseActivity() {
    lateinit var binding: ActivityLanguageBinding
    /**
     * Positions in this list are the positions used for selection; index 0, English, is the
     * fallback when the saved code is not found.
     */
    private val languageList = arrayListOf(
        Language("en", "English", "English", R.drawable.flag_english),
        Language("es", "Spanish", "Español", R.drawable.flag_spanish),
        Language("de", "German", "Deutsch", R.drawable.flag_german),
        Language("fr", "French", "Français", R.drawable.flag_french),
        Language("ru", "Russian", "Русский", R.drawable.flag_russian),
        Language("hi", "Hindi", "हिन्दी", R.drawable.flag_hindi),
        Language("fil", "Filipino", "Filipino", R.drawable.flag_filipino),
        Language("zh", "Chinese", "中国人", R.drawable.flag_chinese),
        Language("it", "Italian", "Italiana", R.drawable.flag_italian),
        Language("tr", "Turkish", "Türkçe", R.drawable.flag_turkish),
        Language("pt", "Portuguese", "Português", R.drawable.flag_portuguese),
        Language("gu", "Gujarati", "ગુજરાતી", R.drawable.flag_gujarati),
        Language("in", "Indonesian", "Indonesia", R.drawable.flag_indonesian),
        Language("af", "Afrikaans", "Afrikaans", R.drawable.flag_afrikaans),
        Language("ar", "Arabic", "عربي", R.drawable.flag_arabic),
        Language("bn", "Bengali", "বাংলা", R.drawable.flag_bengali),
        Language("ur", "Urdu", "اردو", R.drawable.flag_urdu),
        Language("ja", "Japanese", "日本語", R.drawable.flag_japanese),
        Language("te", "Telugu", "తెలుగు", R.drawable.flag_telugu),
        Language("ko", "Korean", "한국인", R.drawable.flag_korean),
        Language("ro", "Romanian", "română", R.drawable.flag_romanian),
        Language("ta", "Tamil", "தமிழ்", R.drawable.flag_tamil)
    )
    var selectedCode = "en"
    private val adapterProvider = AdapterProvider(SwitchingProvider(this, 5))
    /**
     * Each read goes through adapterProvider.get() and a cast; a result of another type throws
     * ClassCastException.
     */
    val languageAdapter get() = adapterProvider.get() as LanguageAdapter
    val languages get() = languageList
    private var nativeAd: NativeAd? = null
    private var jobRef: Job? = null
    /**
     * 55 × 60 × 1000 = 3,300,000 ms; a cached ad at least this old is treated as expired.
     */
    private val adExpiryMillis = 55 * 60 * 1000L // 55 minutes

    private val tag = "LanguageActivity"

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener hands the insets back untouched, so no padding is added for the system bars
        // under edge-to-edge.
        WindowInsetsHelper.setOnApplyWindowInsetsListener(binding.constraintRoot) { _, insets ->
            insets
        }
        // The load request comes before the display check, so showLargeNativeAd sees whatever
        // loading state the request leaves in MyApplication.
        requestNativeAd()
        showLargeNativeAd() // Initially show ad with shimmer if not loaded

        onBackPressedDispatcher.addCallback(LanguageBackPressedCallback(this, 1))
        // The "from" extra is required, since the !! throws a NullPointerException without it.
        // Values other than "start" and "settings" leave both back views as the layout defines
        // them.
        val from = intent.getStringExtra("from")!!
        if (from == "start") {
            binding.backButton.visibility = View.GONE
            binding.backSpace.visibility = View.VISIBLE
        } else if (from == "settings") {
            binding.backButton.visibility = View.VISIBLE
            binding.backSpace.visibility = View.GONE
        }
        binding.backButton.setOnClickListener {
            finish()
        }
        // A null sharedPrefs and a missing key both give "en".
        val lang = sharedPrefs?.getString("selLanguage", "en") ?: "en"
        // The stored code is matched against the codes in languageList; an unknown code selects the first.
        val startIdx = languageList.indexOfFirst { it.code == lang }.coerceAtLeast(INITIAL_INDEX)
        // For a stored "de", startIdx is 2 and selectedCode is "de"; for an unknown code,
        // indexOfFirst gives -1, which is raised to 0, giving "en".
        selectedCode = languageList[startIdx].code
        binding.languageRecyclerView.setHasFixedSize(true)
        binding.languageRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.languageRecyclerView.adapter = adapterProvider.get() as LanguageAdapter
        (adapterProvider.get() as LanguageAdapter).apply {
            // Clearing first replaces the adapter's items with languageList rather than appending
            // a second copy.
            items.clear()
            items.addAll(languageList)
            refresh()
        }
        (adapterProvider.get() as LanguageAdapter).apply {
            selectedPosition = startIdx
            refresh()
        }
        binding.doneButton.setOnClickListener(DoneClickListener(0, this, from))
    }

    override fun onDestroy() {
        // Cancelling here keeps the coroutine started by launchAdCoroutine from outliving this
        // screen.
        jobRef?.cancel(null)
        jobRef = null
        // The shared holder must not keep this screen and its views once it is gone.
        if (MyApplication.adsManager?.activity === this) MyApplication.adsManager = null
        super.onDestroy()
    }

    /**
     * Starts loading a native ad when none is cached and none is loading
     */
    private fun requestNativeAd() {
        // Skips the request when an ad is already cached or a load is under way, so this call
        // neither replaces a cached ad nor starts a second load.
        if (MyApplication.nativeAd == null && !MyApplication.isNativeAdLoading) {
            NativeAdLoader(this).loadAd()
        }
    }

    private fun launchAdCoroutine() {
        // The previous job is cancelled before a new one is stored, so jobRef refers to only one
        // launch.
        jobRef?.cancel(null)
        jobRef = CoroutineLauncher.launch(
            CoroutineScopes.create(MainDispatcher.dispatcher), null, LoadAdCoroutine(this, null), 3
        )
    }

    /**
     * Show large native ad with expiration check, network check, and shimmer fallback
     */
    private fun showLargeNativeAd() {
        val nativeAdLoader = NativeAdLoader(this)
        if (MyApplication.nativeAd != null) {
            val currentTime = System.currentTimeMillis()
            // With adExpiryMillis at 3,300,000, an ad stored 50 minutes ago (3,000,000 ms) is
            // shown, and one stored 56 minutes ago (3,360,000 ms) is expired. A lastAdTime of 0
            // makes any cached ad count as expired.
            if (currentTime - MyApplication.lastAdTime < adExpiryMillis) {
                Logger.log(tag, "NativeTag lan ad Available - native == loadad ")
                binding.mFrmLargeNativeAdView.visibility = View.VISIBLE
                binding.mLargeLLNativeNativeViewAds.visibility = View.VISIBLE
                binding.mLargeLLNativeNativeViewAds2.visibility = View.VISIBLE
                nativeAdLoader.showNativeAd(
                    binding.mFrmLargeNativeAdView, binding.mLargeLLNativeNativeViewAds,
                    binding.mLargeLLNativeNativeViewAds2, MyApplication.nativeAd!!, false
                )
                launchAdCoroutine()
            } else {
                Logger.log(tag, "NativeTag lan ad Expire ")
                jobRef?.cancel(null) // Cancel any ongoing coroutine
                MyApplication.nativeAd?.destroy() // Destroy existing ad
                nativeAd = null
                MyApplication.lastAdTime = 0L
                MyApplication.nativeAd = null
                requestNativeAd()
                // The cache and timestamp were cleared first, so this nested call takes the
                // loading or hidden branch unless the new request has already stored a fresh ad.
                showLargeNativeAd()
            }
        } else if(AdConfigProvider.getAdId(this).isNotEmpty() && MyApplication.isNativeAdLoading) {
            Log.e(tag, "showLargeNativeAd: show shimmer", )
            binding.mFrmLargeNativeAdView.visibility = View.VISIBLE
            binding.mLargeLLNativeNativeViewAds.visibility = View.VISIBLE
            binding.mLargeLLNativeNativeViewAds2.visibility = View.VISIBLE
            // Removes any earlier ad or placeholder, so the frame holds at most one child after
            // this branch.
            binding.mFrmLargeNativeAdView.removeAllViews()
            // When isNetworkCheck is false, nothing is added and the visible containers stay
            // empty. When it is true, the shimmer appears only on a validated active network.
            if (AdConfigProvider.isNetworkCheck) {
                val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // No active network gives null capabilities, which counts as not validated.
                if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false) {
                    val frame =
                        LayoutInflater.from(this).inflate(R.layout.ads_native_big_loading, null) as FrameLayout
                    val shimmer = frame.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    shimmer.startLayoutAnimation()
                    val mediaViewContainer = frame.findViewById<RelativeLayout>(R.id.mediaviewLoading)
                    mediaViewContainer.visibility = View.VISIBLE
                    binding.mFrmLargeNativeAdView.visibility = View.VISIBLE
                    binding.mFrmLargeNativeAdView.addView(frame)
                }
            }
        } else{
            // Reached when there is no cached ad and either no ad id or no load in progress.
            binding.mFrmLargeNativeAdView.visibility = View.GONE
            binding.mLargeLLNativeNativeViewAds.visibility = View.GONE
            binding.mLargeLLNativeNativeViewAds2.visibility = View.GONE
        }
        // Runs after every branch, including the nested call from the expired path. onDestroy
        // clears this holder only while it still refers to this activity.
        MyApplication.adsManager = AdHolderBox(this, binding, nativeAdLoader, 27)
    }
}
