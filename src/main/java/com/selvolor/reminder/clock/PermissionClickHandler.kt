/*
 * Handles taps on the permission and onboarding screen, choosing behaviour from actionId and
 * acting on the owning PermissionActivity, whose fields and preferences hold all shared state.
 * Action 0 walks through overlay permission, then full-screen permission, then
 * proceedAfterPermissions; 1 asks for the next permission; 2 saves privacy acceptance and, if
 * terms are ticked, runs the consent flow; 3 toggles the terms checkbox; any other id opens the
 * privacy policy page.
 */
package com.selvolor.reminder.clock

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import com.selvolor.reminder.clock.databinding.LoadingDialogBinding
import com.selvolor.reminder.clock.postcall.MyApplication
import com.selvolor.reminder.clock.postcall.activities.PermissionActivity

class PermissionClickHandler(
    val activity: PermissionActivity,
    val actionId: Int
) : View.OnClickListener {
    @SuppressLint("QueryPermissionsNeeded")
    override fun onClick(v: View) {
        when (actionId) {
            0 -> activity.run {

                // Starts a native ad load only when no language is saved, no ad is cached and none
                // is loading, so repeated taps do not start duplicate loads; sharedPrefs must be
                // non-null here or the !! throws.
                if (sharedPrefs?.getString("selLanguage", "")!! == "" && MyApplication.nativeAd == null && !MyApplication.isNativeAdLoading) NativeAdLoader(
                    this
                ).loadAd()
                Log.w(TAG, "checkForOverlayPermission: ${Settings.canDrawOverlays(this)}")
                if (!Settings.canDrawOverlays(this)) {
                    // Ads are switched off as soon as the overlay permission is found missing.
                    MyApplication.adsEnabled = false
                    // On API 34 and below, an AppOpsPermissionWatcher built with the manager and
                    // this activity is registered for changes to this package's
                    // system-alert-window op while the user is in settings.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                        appOpsManager.startWatchingMode(
                            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                            applicationContext.packageName,
                            AppOpsPermissionWatcher(
                                appOpsManager,
                                this
                            )
                        )
                    }
                    // FLAG_ACTIVITY_NO_HISTORY drops the settings screen from the back stack once
                    // it is left; the result comes back through overlayPermissionLauncher.
                    overlayPermissionLauncher.launch(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            "package:$packageName".toUri()
                        ).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    )
                    // One second after settings is launched, requestNextPermission() is queued.
                    // This needs a looper on the calling thread, or the !! throws.
                    Handler(Looper.myLooper()!!).postDelayed({ requestNextPermission() }, 1000)
                } else if (!getFullScreenPermissionManager().isGranted()) getFullScreenPermissionManager().request()
                else proceedAfterPermissions()
            }

            1 -> activity.requestNextPermission()
            2 -> activity.run {
                // commit writes synchronously, so the flag is stored before the consent flow below
                // starts.
                prefsEditor?.putBoolean("privacydone", true)
                prefsEditor?.commit()
                privacyDone = true

                // Without ticked terms only the privacy flag is saved and the screen stays where
                // it is.
                if (termsAccepted) {
                    // Block the screen with a loading dialog until the consent flow reports back
                    val dialog = Dialog(this)
                    val dialogBinding = LoadingDialogBinding.inflate(layoutInflater)
                    // A transparent window background leaves only the inflated loading layout
                    // visible.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setContentView(dialogBinding.root)
                    // Not cancelable, so the back key cannot close the dialog before the consent
                    // callback runs.
                    dialog.setCancelable(false)
                    dialog.show()
                    // The callback dismisses the dialog first and only then moves to the next
                    // permission.
                    ConsentManager.getInstance(this).gatherConsent(this) {
                        dialog.dismiss()
                        requestNextPermission()
                    }
                }
            }

            3 -> activity.run {
                // Each tap flips termsAccepted and keeps the checkbox image and the button's
                // enabled state in step with it, so the button is enabled only while terms are
                // accepted.
                if (termsAccepted) {
                    termsAccepted = false
                    binding.intro1.image.setImageResource(R.drawable.ic_checkbox_unselected)
                    binding.intro1.button.isEnabled = false
                } else {
                    termsAccepted = true
                    binding.intro1.image.setImageResource(R.drawable.ic_checkbox_selected)
                    binding.intro1.button.isEnabled = true
                }
            }


            else -> try {
                // Any actionId other than 0 to 3 lands here and opens the policy page in a
                // browser.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://policies.example/privacy-policy.html".toUri()
                    )
                )
            } catch (_: ActivityNotFoundException) {
                // If no app can handle the ACTION_VIEW intent, a short toast is shown instead of
                // letting the exception escape.
                Toast.makeText(
                    activity,
                    activity.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
