/*
 * Drives an expanded audio-player bottom sheet for the article identified by articleId.
 * onCreateView inflates the layout and wires its buttons, onViewCreated builds a
 * MiniPlayerController tied to the view lifecycle, and onActivityCreated builds the speed list and
 * then calls loadArticle, which ends in updateNextArticleUi. Between onStart and onStop the
 * fragment receives the "played_article_changed" and "play_next_article_started" broadcasts and
 * the controller runs. The next-article panel reads the static MusicService.queuedNextArticle, so
 * what it shows depends on state shared beyond this fragment.
 */
package tech.talvodor.core;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.article.music.media.MusicService;
import com.obvizo.jandroid.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BigPlayerFragment extends BaseDialogFragment {
    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null whenever no view
     * exists; every use null-checks it.
     */
    public MiniPlayerController lifecycleHelper;
    /**
     * Indexed 0 to 5; each label serves as both the tag and the visible text of one speed item.
     */
    public static final String[] SPEED_LABELS = {"x0.75", "x1", "x1,25", "x1,5", "x1,75", "x2"};
    /**
     * Static, so every instance shares the chosen speed and it outlives fragment recreation within
     * the process; the default 1 shows "x1".
     */
    public static int selectedSpeedIndex = 1;
    public Article article;
    /**
     * Last article for which the suggestion event was logged; updateNextArticleUi sets it.
     */
    public Article lastSuggestedArticle;
    public String openedFrom;
    public long articleId;
    /**
     * Registered in onStart and unregistered in onStop, so the two calls must stay paired.
     */
    public final DispatchReceiver playerReceiver = new DispatchReceiver(this, (byte) 6);

    /**
     * Writes the same two keys that restoreState reads back.
     */
    @Override 
    public final void saveState(Bundle outState) {
        outState.putLong("article_id", this.articleId);
        outState.putString("opened_from", this.openedFrom);
    }

    /**
     * Does nothing until article is loaded. If a play-next is in progress (queuedNextArticle
     * non-null), it shows the progress layout with that title. Otherwise it shows the next-article
     * layout only when the article has a next article. Each view lookup tolerates a missing view.
     */
    public final void updateNextArticleUi() {
        View view;
        TextView textView;
        View view2;
        if (this.article == null) return;
        View view3 = getView();
        // The current article's image is loaded on every call, before either branch below runs.
        ImageView imageView = view3 == null ? null : (ImageView) view3.findViewById(R.id.big_player_image);
        Article article = this.article;
        AppHelpers.loadImage(imageView, article != null ? article.getImage() : null, true);
        // True when nothing is queued; a queued item takes priority over the related-article
        // suggestion.
        boolean isEmpty = MusicService.queuedNextArticle == null;
        if (!isEmpty) {
            View view4 = getView();
            if (view4 != null && (view2 = view4.findViewById(R.id.big_player_next_layout)) != null) {
                view2.setVisibility(View.GONE);
            }
            View view5 = getView();
            if (view5 != null && (view = view5.findViewById(R.id.big_player_next_progress_layout)) != null) {
                view.setVisibility(View.VISIBLE);
            }
            View view6 = getView();
            if (view6 != null && (textView = (TextView) view6.findViewById(R.id.big_player_play_next_progress_title)) != null) {
                ArticleCard activeItem = MusicService.queuedNextArticle;
                textView.setText(activeItem != null ? activeItem.getTitle() : null);
                return;
            }
            return;
        }
        View view7 = getView();
        if (view7 != null && (view = view7.findViewById(R.id.big_player_next_progress_layout)) != null) {
            view.setVisibility(View.GONE);
        }
        // The holder lets the click listener attached below receive the chosen related article.
        ObjectHolder objectHolder = new ObjectHolder();
        Article article2 = this.article;
        objectHolder.value = article2 != null ? article2.getFirstRelatedWithImage() : null;
        if (objectHolder.value != null) {
            View view8 = getView();
            if (view8 != null && (view = view8.findViewById(R.id.big_player_next_layout)) != null) {
                view.setVisibility(View.VISIBLE);
            }
            View view9 = getView();
            if (view9 != null && (textView = (TextView) view9.findViewById(R.id.big_player_next_title)) != null) {
                textView.setText(((ArticleCard) objectHolder.value).getTitle());
            }
            // Passes the suggested article's id with both flags false, on every refresh that finds
            // a related article.
            CompatHelper.scheduleArticleWork(((ArticleCard) objectHolder.value).getId(), false, false);
            // Log the suggestion only once per played article.
            if (!Checks.areEqual(this.lastSuggestedArticle, this.article)) {
                this.lastSuggestedArticle = this.article;
                Bundle bundle = new Bundle();
                Article article3 = this.article;
                // Example: an article id of 42 is stored as the string "42".
                bundle.putString("current_article_id", article3 != null ? Long.valueOf(article3.getId()).toString() : null);
                bundle.putString("next_article_id", String.valueOf(((ArticleCard) objectHolder.value).getId()));
                bundle.putString("suggestion_source", "editors_pick");
                AnalyticsLogger.logEvent("audio_next_suggestion_displayed", bundle);
            }
            View view10 = getView();
            if (view10 == null || (view = view10.findViewById(R.id.big_player_next_layout)) == null) return;
            view.setOnClickListener(new ActionClickListener(this, objectHolder, (byte) 2));
            return;
        }
        // Without a related article that has an image, the next panel stays hidden.
        View view11 = getView();
        if (view11 == null || (view = view11.findViewById(R.id.big_player_next_layout)) == null) return;
        view.setVisibility(View.GONE);
    }

    public final void loadArticle() {
        // Replaces any previously loaded article, and the next-article panel is refreshed from the
        // new value at once.
        this.article = HomeDatabase.getArticle(getActivity(), this.articleId);
        updateNextArticleUi();
    }

    @Override 
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LayoutInflater from = LayoutInflater.from(getActivity());
        View view = getView();
        ViewGroup speedItems = view == null ? null : (ViewGroup) view.findViewById(R.id.big_player_speed_items);
        if (speedItems != null) {
            speedItems.removeAllViews();
        }
        // Counting down adds "x2" first and "x0.75" last, so the list shows speeds in descending
        // order; only the first-added item, index 5, hides its separator.
        for (int i = 5; i >= 0; i--) {
            View inflate = from.inflate(R.layout.view_big_player_speed_item, speedItems, false);
            inflate.setTag(SPEED_LABELS[i]);
            ((TextView) inflate.findViewById(R.id.big_player_speed_item_value)).setText(SPEED_LABELS[i]);
            // The listener receives this item's index i into SPEED_LABELS.
            inflate.findViewById(R.id.big_player_speed_item_clickable).setOnClickListener(new OpenArticleListener(i, this));
            if (i == 5) {
                inflate.findViewById(R.id.big_player_speed_item_separator).setVisibility(View.GONE);
            }
            if (speedItems != null) {
                speedItems.addView(inflate);
            }
        }
        View view2 = getView();
        TextView textView = view2 == null ? null : (TextView) view2.findViewById(R.id.big_player_speed);
        if (textView != null) {
            // Shows the shared current speed, which an earlier instance may have set.
            textView.setText(SPEED_LABELS[selectedSpeedIndex]);
        }
        loadArticle();
    }

    @Override 
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException if inflater is null.
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_big_player, container, false);
        view.findViewById(R.id.big_player_hide).setOnClickListener(new PlayerMenuClickListener(this, (byte) 0));
        view.findViewById(R.id.big_player_speed).setOnClickListener(new PlayerMenuClickListener(this, (byte) 1));
        ((TextView) view.findViewById(R.id.big_player_read_article)).setText(Html.fromHtml(getString(R.string.big_player_read_article)));
        view.findViewById(R.id.big_player_read_article).setOnClickListener(new PlayerMenuClickListener(this, (byte) 2));
        view.findViewById(R.id.big_player_next_title).setSelected(true);
        view.findViewById(R.id.big_player_play_next_progress_title).setSelected(true);
        view.findViewById(R.id.big_player_info).setOnClickListener(new PlayerPopupClickListener(view, this, (byte) 0));
        view.findViewById(R.id.info_bubble).setOnClickListener(new InfoBubbleClickListener(view, (byte) 0));
        view.findViewById(R.id.big_player_speed_layout_catcher).setOnClickListener(new PlayerPopupClickListener(view, this, (byte) 1));
        view.findViewById(R.id.big_player_play_next_cancel).setOnClickListener(new PlayerMenuClickListener(this, (byte) 3));
        view.findViewById(R.id.big_player_play_next_listen).setOnClickListener(new PlayerMenuClickListener(this, (byte) 4));
        Bundle bundle = new Bundle();
        bundle.putString("article_id", String.valueOf(this.articleId));
        bundle.putString("entry_point", this.openedFrom);
        // Logged on every view creation, including recreation after a configuration change, with
        // the saved entry point.
        AnalyticsLogger.logEvent("audio_expanded_player_opened", bundle);
        return view;
    }

    @Override 
    public final void onDestroyView() {
        MiniPlayerController miniPlayerController = this.lifecycleHelper;
        if (miniPlayerController != null) {
            // Stops the controller before the reference is dropped; onViewCreated creates a new
            // one for the next view.
            miniPlayerController.stop();
        }
        this.lifecycleHelper = null;
        super.onDestroyView();
    }

    @Override 
    public final void onStart() {
        super.onStart();
        MiniPlayerController miniPlayerController = this.lifecycleHelper;
        if (miniPlayerController != null) {
            miniPlayerController.start();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("played_article_changed");
        intentFilter.addAction("play_next_article_started");
        // requireActivity throws if the fragment is not attached.
        BroadcastHelper.getInstance(requireActivity()).registerReceiver(this.playerReceiver, intentFilter);
        Dialog dialog = getDialog();
        // The dialog must exist and be a BottomSheetDialog, otherwise this line or the cast below
        // throws.
        dialog.getClass();
        View findViewById = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (findViewById != null) {
            // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully; skipping the
            // collapsed state lets a downward swipe hide it without stopping at the peek height.
            BottomSheetBehavior.from(findViewById).setState(3);
            BottomSheetBehavior.from(findViewById).setSkipCollapsed(true);
        }
        // Refreshes the panel because no broadcasts were received while the fragment was stopped.
        updateNextArticleUi();
        updateNextArticleUi();
    }

    @Override 
    public final void onStop() {
        super.onStop();
        // Unregisters first and then stops the controller, the reverse of the order in onStart.
        BroadcastHelper.getInstance(requireActivity()).unregisterReceiver(this.playerReceiver);
        MiniPlayerController miniPlayerController = this.lifecycleHelper;
        if (miniPlayerController != null) {
            miniPlayerController.stop();
        }
    }

    @Override 
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // The view lifecycle owner makes the controller follow the view, not the fragment.
        this.lifecycleHelper = new MiniPlayerController(view, getActivity(), getViewLifecycleOwner());
    }

    @Override 
    public final void restoreState(Bundle bundle) {
        // Without a bundle, the id falls back to 0 and the entry point to null.
        this.articleId = bundle != null ? bundle.getLong("article_id") : 0L;
        this.openedFrom = bundle != null ? bundle.getString("opened_from") : null;
    }
}
