package tech.talvodor.core;

import com.obvizo.jandroid.R;

/** The five star views of the rate-me pop-up, first to last. */
public final class RatingStars {
    public static final int[] ratingIds = {
            R.id.rate_me_star_1,
            R.id.rate_me_star_2,
            R.id.rate_me_star_3,
            R.id.rate_me_star_4,
            R.id.rate_me_star_5};

    private RatingStars() {
    }
}
