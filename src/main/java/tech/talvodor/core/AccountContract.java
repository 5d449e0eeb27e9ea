package tech.talvodor.core;

import android.net.Uri;

import com.obvizo.base.data.database.ArticleDatabaseContract;

/**
 * The URI told when the signed-in account changes: the home list, whose premium marks and blocks
 * depend on the account.
 */
public final class AccountContract {
    public static final Uri CONTENT_URI = ArticleDatabaseContract.HpItemEntry.INSTANCE.getCONTENT_URI();

    private AccountContract() {
    }
}
