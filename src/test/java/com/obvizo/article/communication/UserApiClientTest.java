/*
 * Runs the user, search, auth and purchase REST clients against one NewsApiServer that starts
 * before all tests and stops after them. All user calls act on account "42", so any state the
 * server keeps, such as favourites, history and newsletters, is shared across the tests. Each test
 * calls execute() synchronously and checks the decoded body or the HTTP code.
 */
package com.obvizo.article.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.obvizo.article.data.model.SearchItem;
import com.obvizo.article.data.model.helpers.SearchResponse;
import com.obvizo.base.data.model.helpers.PurchaseResponse;
import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Response;
import tech.talvodor.core.FavouriteItem;
import tech.talvodor.core.ReadProgressRecord;
import tech.talvodor.core.ReadState;
import tech.talvodor.core.Account;
import tech.talvodor.core.HttpCalls;
import tech.talvodor.core.TestWork;
import tech.talvodor.core.UserApi;

/**
 * The user, search and purchase clients against the running news API stand-in.
 */
public class UserApiClientTest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static NewsApiServer server;
    private static UserApi api;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started before the user client is fetched, and this one server stays up
        // for the whole class.
        server = TestWork.newsApi();
        api = UserRestClient.getREST();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each favourite's string id is parsed as a long, so an id that is not a number throws and
     * fails the calling test.
     */
    private static List<Long> favouriteIds() throws Exception {
        List<Long> ids = new ArrayList<>();
        for (FavouriteItem item : api.getFavorites("42", "fr").execute().body()) {
            ids.add(Long.parseLong(item.getId()));
        }
        return ids;
    }

    @Test
    public void favouriteIsStoredListedAndRemoved() throws Exception {
        // checkFavorite adds the favourite and answers true. Article 1003 is expected in the list
        // without being added here.
        assertTrue(api.checkFavorite("42", 1002L, "fr").execute().body());
        assertTrue(favouriteIds().contains(1002L));
        assertTrue(favouriteIds().contains(1003L));

        // After removal 1002 is gone. The test makes no check on 1003 here.
        assertTrue(api.removeFavorite("42", 1002L, "fr").execute().body());
        assertFalse(favouriteIds().contains(1002L));
    }

    @Test
    public void favouriteOfUnknownArticleIsNotFound() throws Exception {
        // An unknown article id gets a 404, and the favourites list stays unchanged.
        Response<Boolean> response = api.checkFavorite("42", 999999L, "fr").execute();
        assertEquals(404, response.code());
        assertFalse(favouriteIds().contains(999999L));
    }

    @Test
    public void readingHistoryKeepsTheLatestProgressOfAnArticle() throws Exception {
        // Progress 30 is posted first and then 60 for article 1004.
        api.addHistory("42", HttpCalls.toRequestBody("{\"id\":1004,\"progress\":30}", JSON), "fr").execute();
        api.addHistory("42", HttpCalls.toRequestBody("{\"id\":1004,\"progress\":60}", JSON), "fr").execute();

        int entries = 0;
        for (ReadProgressRecord item : api.getHistory("42", "fr").execute().body()) {
            ReadState read = item.buildEvent();
            if (read.getArticleId() == 1004L) {
                entries++;
                assertEquals(60, read.getScrollPosition());
            }
        }
        // Exactly one entry is expected, holding 60, so a later post replaces the earlier progress
        // for the same article instead of adding a second row.
        assertEquals(1, entries);
    }

    @Test
    public void newsletterChoiceIsSaved() throws Exception {
        api.updateNewsletters("42", HttpCalls.createBody("[\"2\",\"3\"]", JSON)).execute();

        JsonArray newsletters = api.getNewsletters("42").execute().body().getAsJsonArray();
        assertEquals(2, newsletters.size());
        // Two ids are sent and two come back, with "2" first, so the order sent is the order kept.
        assertEquals("2", newsletters.get(0).getAsString());
    }

    @Test
    public void searchFindsArticlesByTitle() throws Exception {
        // The lowercase query "sénégal" has to match a title that spells it with a capital, on
        // page 1.
        SearchResponse response = SearchRestClient.getREST().search("cx", "key", "sénégal", 1).execute().body();

        List<SearchItem> items = response.getResultItems();
        assertEquals(1, items.size());
        assertEquals("Élections au Sénégal : la campagne est lancée", items.get(0).getTitle());
        // The result link is built from the article id 1001 on the local server address.
        assertEquals("http://127.0.0.1/1001/", items.get(0).getLink());
    }

    @Test
    public void emptySearchFindsNothing() throws Exception {
        // An empty query with a null page gives an empty list of results, not a null one.
        SearchResponse response = SearchRestClient.getREST().search("cx", "key", "", null).execute().body();

        assertTrue(response.getResultItems().isEmpty());
    }

    @Test
    public void signInGivesASessionWithTheTokenExpiry() throws Exception {
        Account account = AuthRestClient.getREST().login("lecteur@example.org", "motdepasse").execute().body().toSession();

        assertEquals("42", account.getId());
        assertEquals("lecteur@example.org", account.getEmail());
        // The account's token expiration is taken from the login reply as a value in milliseconds.
        assertEquals(1893456000000L, account.getTokenExpiration());
    }

    @Test
    public void purchaseIsAnsweredUnpaid() throws Exception {
        PurchaseResponse response = PurchaseRestClient.getREST()
                .sendPurchase(HttpCalls.request("{\"currency\":\"EUR\",\"payload\":\"x\"}", JSON)).execute().body();

        // Status 0 is the answer for a payment that has not been made.
        assertEquals(0, response.getStatus());
    }
}
