/*
 * Rebuilds a rating from a Bundle: the int under FIELD_RATING_TYPE selects b93, v06, sf7 or rw7
 * for 0 to 3, and each branch reads its own keys, falling back to a shorter constructor when its
 * value key is absent, false or -1. Other types log an error and return null.
 */
package tech.talvodor.core;

import android.os.Bundle;

import tech.talvodor.core.b93;
import tech.talvodor.core.nd8;
import tech.talvodor.core.qjb;
import tech.talvodor.core.rw7;
import tech.talvodor.core.sf7;
import tech.talvodor.core.v06;

public abstract class RatingBundleFactory {
    /**
     * Set in the static block to "0", the base-36 form of 0.
     */
    public static final String FIELD_RATING_TYPE;

    public abstract boolean isRated();

    public abstract Bundle toBundle();

    public static RatingBundleFactory fromBundle(Bundle bundle) {
        // A missing type key reads as -1 and so reaches the unknown-type branch, returning null.
        int ratingType = bundle.getInt(FIELD_RATING_TYPE, -1);
        if (ratingType == 0) {
            qjb.t(bundle.getInt(FIELD_RATING_TYPE, -1) == 0);
            if (bundle.getBoolean(b93.d, false)) {
                return new b93(bundle.getBoolean(b93.e, false));
            }
            return new b93();
        } else if (ratingType == 1) {
            qjb.t(bundle.getInt(FIELD_RATING_TYPE, -1) == 1);
            float value = bundle.getFloat(v06.c, -1.0f);
            if (value == -1.0f) {
                return new v06();
            }
            return new v06(value);
        } else if (ratingType == 2) {
            boolean matchesType = false;
            if (bundle.getInt(FIELD_RATING_TYPE, -1) == 2) {
                matchesType = true;
            }
            qjb.t(matchesType);
            // Star count defaults to 5; with no rating, sf7 gets only that count.
            int starCount = bundle.getInt(sf7.d, 5);
            float rating = bundle.getFloat(sf7.e, -1.0f);
            if (rating == -1.0f) {
                return new sf7(starCount);
            }
            return new sf7(starCount, rating);
        } else if (ratingType != 3) {
            Logger2.error(BuilderFinisher.concat(ratingType, "Unknown RatingType: "));
            return null;
        } else {
            qjb.t(bundle.getInt(FIELD_RATING_TYPE, -1) == 3);
            if (bundle.getBoolean(rw7.d, false)) {
                return new rw7(bundle.getBoolean(rw7.e, false));
            }
            return new rw7();
        }
    }

    static {
        String ignored = nd8.a;
        // Bundle keys are field indices written in base 36.
        FIELD_RATING_TYPE = Integer.toString(0, 36);
    }
}
