package com.obvizo.article.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.obvizo.article.data.model.helpers.ArticleResponse;
import com.obvizo.article.data.model.helpers.ArticlesResponse;
import com.obvizo.article.data.model.helpers.CountryResponse;
import com.obvizo.article.data.model.helpers.MenuRootItemResponse;
import com.obvizo.base.data.model.MagazineData;
import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Response;
import tech.talvodor.core.ApiHolder;

/**
 * The news API client (RestClient and the Java workers' ArticleApi) against the running stand-in.
 */
public class RestClientTest {

    private static NewsApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new NewsApiServer(NewsApiServer.defaultDataDir(), 0);
        server.start();
        RestClient.DATA_SERVER = server.url();
        RestClient.setupRestClient();
        ApiHolder.setup();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void menuLoadsTopCategoriesAndChildren() throws Exception {
        Map<String, MenuRootItemResponse> root = RestClient.REST.getRootMenu("root").execute().body();
        assertEquals(3, root.size());
        assertEquals("location/rubriques", root.get("rubriques").getTopCategoryTemporary().getMenuDownloadPath());

        Map<String, MenuRootItemResponse> children = RestClient.REST.getRootMenu("location/rubriques").execute().body();
        assertEquals("rubriques/economie", children.get("economie").getChildCategoryTemporary("rubriques").getDownloadPath());
    }

    @Test
    public void categoryPageStartsAfterTheLastArticle() throws Exception {
        Response<ArticlesResponse> response = RestClient.REST.getArticles("featured", 2, 1001L, null).execute();

        assertEquals("À la une", response.body().getTitle());
        List<Long> ids = new ArrayList<>();
        for (ArticleResponse article : response.body().getArticles()) {
            ids.add(article.getId());
        }
        assertEquals(List.of(1002L, 1003L), ids);
        assertFalse(response.headers().get("last-modified").isEmpty());
    }

    @Test
    public void headOfACategoryCarriesLastModified() throws Exception {
        Response<Void> response = RestClient.REST.getArticlesHead("thematique/politique", null).execute();

        assertTrue(response.isSuccessful());
        assertFalse(response.headers().get("last-modified").isEmpty());
    }

    @Test
    public void unknownCategoryIsNotFound() throws Exception {
        assertEquals(404, RestClient.REST.getArticles("tag/inconnu", null, null, null).execute().code());
    }

    @Test
    public void articleIsFoundById() throws Exception {
        ArticleResponse article = ApiHolder.articleApi.getArticle(1004L, null, "fr").execute().body();

        assertEquals("Un festival de cinéma s'ouvre à Ouagadougou", article.getTitle());
        assertTrue(article.getContent_full().contains("Le jury"));
    }

    @Test
    public void unknownArticleIsNotFound() throws Exception {
        Response<ArticleResponse> response = ApiHolder.articleApi.getArticle(999999L, null, "fr").execute();

        assertEquals(404, response.code());
        assertNull(response.body());
    }

    @Test
    public void taxonomyTermsComePageByPage() throws Exception {
        JsonArray page = ApiHolder.articleApi.getTerms("zone-geographique", 2, 2, "fr").execute().body()
                .getAsJsonObject().getAsJsonArray("terms");

        assertEquals(1, page.size());
        assertEquals("cameroun", page.get(0).getAsJsonObject().get("slug").getAsString());
    }

    @Test
    public void countriesAndMagazineAreRead() throws Exception {
        List<CountryResponse> countries = RestClient.REST.getAllCountries().execute().body();
        assertEquals("zone-geographique_senegal", countries.get(0).getId());

        MagazineData magazine = RestClient.REST.getMagazineData().execute().body().getMagazine();
        assertEquals("Le magazine de décembre", magazine.getTitle());
    }
}
