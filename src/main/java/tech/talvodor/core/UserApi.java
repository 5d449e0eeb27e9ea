package tech.talvodor.core;

import java.util.List;

public interface UserApi {
    @UpdateRequest("api/user/{userId}/ja/content/history/")
    Task2<Object> addHistory(@PathParam("userId") String userId, @BodyParam AppConfig2 history, @RequestParam("language") String language);

    @PostRequest("api/user/information/")
    Task2<QuotaHolder> checkPremiumStatus();

    @PostRequest("api/user/{userId}/ja/notification/associate/")
    @FormEncoded
    Task2<Object> associatePlayer(@PathParam("userId") String userId, @FormField("playerId") String playerId);

    @DeleteRequest("api/user/{userId}/anonymization/")
    Task2<Object> anonymize(@PathParam("userId") String userId, @QueryParam("force") boolean force);

    @DeleteRequest("api/user/{userId}/ja/favorites/{articleId}/")
    Task2<Boolean> removeFavorite(@PathParam("userId") String userId, @PathParam("articleId") long articleId, @RequestParam("language") String language);

    @PostRequest("api/user/{userId}/ja/share/article/")
    @FormEncoded
    Task2<ShareLink> getArticleShare(@PathParam("userId") String userId, @FormField("articleId") long articleId);

    @UpdateRequest("api/user/{userId}/ja/taxonomy/choices/")
    Task2<Object> saveTaxonomyChoices(@PathParam("userId") String userId, @BodyParam AppConfig2 choices, @RequestParam("language") String language);

    @PostRequest("api/user/{userId}/notification/refresh/")
    Task2<Object> sendFickled(@PathParam("userId") String userId);

    @GetRequest("api/user/{userId}/ja/taxonomy/choices/")
    Task2<List<TaxonomyChoice>> getTaxonomyChoices(@PathParam("userId") String userId, @RequestParam("language") String language);

    @GetRequest("api/user/{userId}/ja/newsletters/")
    Task2<List<Newsletter>> getNewsletters(@PathParam("userId") String userId);

    @GetRequest("api/user/{userId}/ja/favorites/")
    Task2<List<FavoriteArticle>> getFavorites(@PathParam("userId") String userId, @RequestParam("language") String language);

    @PostRequest("api/user/{userId}/ja/favorites/")
    @FormEncoded
    Task2<Boolean> checkFavorite(@PathParam("userId") String userId, @FormField("articleId") long articleId, @RequestParam("language") String language);

    @GetRequest("api/user/{userId}/ja/content/history/")
    Task2<List<ReadProgressRecord>> getHistory(@PathParam("userId") String userId, @RequestParam("language") String language);

    @UpdateRequest("api/user/{userId}/ja/newsletters/")
    Task2<Object> saveNewsletters(@PathParam("userId") String userId, @BodyParam AppConfig2 newsletters);

    @GetRequest("api/user/{userId}/ja/share/")
    Task2<ShareInfo> getShare(@PathParam("userId") String userId);
}
