package tech.talvodor.core;

import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The result of a gift share request: a link opens the system share sheet with the article's title
 * and the link, then the dialog closes; anything else shows the error and closes it.
 */
public final class GiftShareCallback implements Callback<SharedArticleResult> {
    public final GiftArticleFragment fragment;

    public GiftShareCallback(GiftArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<SharedArticleResult> call, Response<SharedArticleResult> response) {
        SharedArticleResult result = response.isSuccessful() ? response.body() : null;
        String url = result != null ? result.getUrl() : null;
        if (url == null || url.length() == 0 || fragment.getActivity() == null) {
            fragment.showErrorAndDismiss();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.title);
        intent.putExtra(Intent.EXTRA_TEXT, fragment.title + "\n" + url);
        fragment.startActivity(Intent.createChooser(intent, fragment.title));
        fragment.dismiss();
    }

    @Override
    public void onFailure(Call<SharedArticleResult> call, Throwable error) {
        fragment.showErrorAndDismiss();
    }
}
