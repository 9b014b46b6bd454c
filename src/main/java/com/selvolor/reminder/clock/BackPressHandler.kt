/*
 * Handles back on the main screen. A stored rateback of 6 finishes the activity at once. Otherwise
 * it builds a rating dialog whose close button finishes the activity, and whose stars and submit
 * button are handled by RatingStarClickListener and ClickDispatcher.
 */
package com.selvolor.reminder.clock

import android.app.Dialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.selvolor.reminder.clock.view.activities.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Back on the main screen (kind 2): until the user has rated ("rateback" is 6) it asks for a rating,
 * and closing that prompt exits; once rated, back exits at once.
 */
class BackPressHandler(private val activity: MainActivity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.sharedPrefs.getInt("rateback", 0) == 6) {
            activity.finish()
            return
        }
        // Ref holders let the listeners share the dialog and the chosen rating, both filled in
        // after the listeners are made.
        val dialogRef = Ref.ObjectRef<Dialog>()
        val rating = Ref.IntRef()
        val binding = RatingDialogBinding.inflate(activity.layoutInflater)
        binding.titleText.setText(R.string.rating_title_0)
        binding.descriptionText.setText(R.string.rate_description_0)
        binding.emojiImage.setImageResource(R.drawable.ic_emoji_0_star)
        binding.submitButton.isEnabled = false
        // dialogRef.element is read at click time, so show has set it by then.
        binding.closeButton.setOnClickListener {
            dialogRef.element?.dismiss()
            activity.finish()
        }
        // Each star listener gets its index, 0 for the first star through 4 for the fifth.
        listOf(binding.star1Layout, binding.star2Layout, binding.star3Layout, binding.star4Layout, binding.star5Layout)
            .forEachIndexed { i, star -> star.setOnClickListener(RatingStarClickListener(binding, rating, activity, i)) }
        binding.submitButton.setOnClickListener(ClickDispatcher(activity, rating, dialogRef, 3))
        dialogRef.element = AlertDialog.Builder(activity).setView(binding.root).show()
    }
}
