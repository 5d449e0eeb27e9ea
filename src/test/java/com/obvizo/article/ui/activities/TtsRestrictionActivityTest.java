/*
 * Builds the restriction activity through Robolectric from a hand-made intent, finds the fragment
 * it placed in its container and checks which article id that fragment holds. Both tests go
 * through open, which also requires the restriction message to be on screen before it returns the
 * fragment.
 */
package com.obvizo.article.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.obvizo.jandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.TtsRestrictionFragment;

/** The text-to-speech restriction screen, opened as the player opens it for a reader without subscription. */
@RunWith(RobolectricTestRunner.class)
public class TtsRestrictionActivityTest {

    /**
     * setup runs create, start and resume, so the fragment is attached before the lookup. The cast
     * throws if the container holds another fragment type.
     */
    private static TtsRestrictionFragment open(Intent intent) {
        TtsRestrictionActivity activity = Robolectric.buildActivity(TtsRestrictionActivity.class, intent).setup().get();
        TtsRestrictionFragment fragment = (TtsRestrictionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment.getView().findViewById(R.id.tts_restriction_message).isShown());
        return fragment;
    }

    @Test
    public void theRestrictionIsShownForTheArticle() {
        Context context = ApplicationProvider.getApplicationContext();
        // A boxed Long selects putExtra's Serializable overload under Java's overload rules. The
        // stored value is still a Long object.
        Long articleId = 1002L;
        Intent intent = new Intent(context, TtsRestrictionActivity.class);
        intent.putExtra("article_id", articleId);

        assertEquals(1002L, open(intent).articleId);
    }

    @Test
    public void withoutArticleIdTheRestrictionIsShownForNone() {
        // With no extra at all, the fragment's id must come out as 0.
        assertEquals(0L, open(new Intent(ApplicationProvider.getApplicationContext(), TtsRestrictionActivity.class)).articleId);
    }
}
