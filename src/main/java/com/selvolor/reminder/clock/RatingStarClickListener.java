/*
 * Handles a tap on one of the five rating stars. It stores the rating in a shared Ref.IntRef,
 * redraws the stars, and swaps in the emoji, title and description for that rating. Each star gets
 * its own listener with its own index, but all of them share one binding, one rating holder and
 * one activity, so the holder keeps whichever star was tapped last.
 */
package com.selvolor.reminder.clock;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Ref;

/**
 * A star of the rating dialog: index 0 to 4 gives a rating of 1 to 5, fills the stars up to it, shows
 * the matching emoji and texts and enables submit.
 */
public final class RatingStarClickListener implements View.OnClickListener {
    /**
     * The three tables are read by star index, so each must keep five entries in star order; index
     * 2, the third star, picks the third emoji, title and description.
     */
    private static final int[] EMOJIS = {R.drawable.ic_emoji_1_star, R.drawable.ic_emoji_2_star,
            R.drawable.ic_emoji_3_star, R.drawable.ic_emoji_4_star, R.drawable.ic_emoji_5_star};
    private static final int[] TITLES = {R.string.rating_title_1, R.string.rating_title_2,
            R.string.rating_title_3, R.string.rating_title_4, R.string.rating_title_5};
    private static final int[] DESCRIPTIONS = {R.string.rate_description_1, R.string.rate_description_2,
            R.string.rate_description_3, R.string.rate_description_4, R.string.rate_description_5};

    public final RatingDialogBinding binding;
    public final Ref.IntRef rating;
    public final Activity activity;
    public final int index;

    public RatingStarClickListener(RatingDialogBinding binding, Ref.IntRef rating, Activity activity, int index) {
        this.binding = binding;
        this.rating = rating;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        rating.element = index + 1;
        ImageView[] stars = {binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};
        for (int i = 0; i < stars.length; i++) {
            // Stars at or before the tapped one are filled and the rest emptied: for index 2,
            // stars 0 to 2 fill and 3 and 4 clear, so a lower tap after a higher one removes the
            // extra stars.
            stars[i].setImageResource(i <= index ? R.drawable.ic_star_filled : R.drawable.ic_star_empty);
        }
        binding.emojiImage.setImageResource(EMOJIS[index]);
        binding.titleText.setText(activity.getString(TITLES[index]));
        binding.descriptionText.setText(activity.getString(DESCRIPTIONS[index]));
        // A star tap turns submit on, and nothing in this listener turns it back off.
        binding.submitButton.setEnabled(true);
    }
}
