/*
 * Checks that the database contract's URI builders give back the category id they were built with,
 * and that the hp items category URI has the exact authority and path shape expected.
 */
package com.obvizo.base.data.database;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDatabaseContractTest {

    @Test
    public void categoryIdsComeBackFromTheirUris() {
        // The id holds a slash, so this checks it comes back whole, not only its last part.
        Uri category = ArticleDatabaseContract.CategoryEntry.INSTANCE.buildCategoryUri("zone-geographique/europe");
        assertEquals("zone-geographique/europe",
                ArticleDatabaseContract.CategoryEntry.INSTANCE.getCategoryFromUri(category));

        Uri items = ArticleDatabaseContract.HpItemEntry.INSTANCE.buildHpItemCategory("thematique_economie");
        assertEquals("content://com.obvizo.jandroid/hp_items/category/thematique_economie", items.toString());
        assertEquals("thematique_economie", ArticleDatabaseContract.HpItemEntry.INSTANCE.getCategoryFromUri(items));
    }
}
