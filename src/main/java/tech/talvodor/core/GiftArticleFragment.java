/*
 * Dialog fragment for gifting an article. onCreateView inflates the layout, attaches an insets
 * listener to the main layout, wires the close button and applies the text size. onActivityCreated
 * asks the user API for quota and enqueues a callback bound to this fragment. articleId and title
 * survive recreation through saveState and restoreState under the keys "article_id" and "title".
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.jandroid.R;

import androidx.fragment.app.FragmentActivity;
import androidx.core.view.ViewCompat;

public final class GiftArticleFragment extends BaseDialogFragment {
    public long articleId = 0;
    public String title = "";

    @Override
    public final void onActivityCreated(Bundle bundle) {
        Task2<QuotaHolder> quotaTask;
        super.onActivityCreated(bundle);
        UserApi userApi = UserApiHolder.userApi;
        // With no API or no quota task, nothing is queued and no quota callback arrives.
        if (userApi == null || (quotaTask = userApi.fetchQuota()) == null) {
            return;
        }
        quotaTask.enqueue(new MultiPurposeHolder(this, (byte) 13));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gift_article, container, false);
        View mainLayout = root.findViewById(R.id.gift_article_main_layout);
        // The listener is built around the root view but attached to the main layout.
        InsetPaddingListener insetListener = new InsetPaddingListener(root, (byte) 3);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, insetListener);
        root.findViewById(R.id.gift_article_close).setOnClickListener(new ClickDispatcher(this, (byte) 5));
        TextSizeApplier.applyTextSize(root);
        return root;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // A missing bundle yields id 0, and a missing title becomes an empty string, so title is
        // never null after a restore.
        this.articleId = savedInstanceState != null ? savedInstanceState.getLong("article_id") : 0L;
        String string = savedInstanceState != null ? savedInstanceState.getString("title") : null;
        if (string == null) {
            string = "";
        }
        this.title = string;
    }

    @Override
    public final void saveState(Bundle outState) {
        outState.putLong("article_id", this.articleId);
        outState.putString("title", this.title);
    }

    public final void showErrorAndDismiss() {
        // The message appears only when the host activity implements MessageHost; the dialog is
        // dismissed either way.
        if (getActivity() instanceof MessageHost) {
            FragmentActivity activity = getActivity();
            ((MessageHost) activity).showMessage("Error", ToastStyle.DARK);
        }
        dismiss();
    }
}
