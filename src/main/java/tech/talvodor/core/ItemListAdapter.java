/*
 * Adapts one of two list screens to a RecyclerView, chosen by constructor: the article list of an
 * HpFragment or the notification list of a NotificationHistoryFragment. Item count and row data
 * are read from the fragment's own list on every call, so the adapter holds no copy of the rows.
 * dividerPositions, filled from outside, both hides the separator on section-start rows and drives
 * getSectionForPosition. onCreateViewHolder inflates a layout per screen and onBindViewHolder
 * fills it, wiring click listeners back to the fragment.
 */
package tech.talvodor.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ItemListAdapter extends RecyclerView.Adapter {
   /**
    * 0 selects the article screen and any other value the notification screen; every method
    * switches on it and casts source to match.
    */
   public final byte variant;
   public final Fragment source;
   public final ArrayList items = new ArrayList<>();
   /**
    * Adapter positions where a section starts; getSectionForPosition stops at the first entry
    * above the position, so its count is only correct when entries are in ascending order.
    */
   public final ArrayList dividerPositions = new ArrayList<>();

   /**
    * Stores the fragment rather than its list, so later changes to that list show up on the next
    * bind.
    */
   public ItemListAdapter(NotificationHistoryFragment fragment) {
      super();
      this.variant = (byte)1;
      this.source = fragment;
   }

   public ItemListAdapter(HpFragment fragment) {
      super();
      this.variant = (byte)0;
      this.source = fragment;
   }

   // Counts the divider positions at or before the given position
   public final long getSectionForPosition(int position) {
      byte variant = this.variant;
      ArrayList dividerPositions = this.dividerPositions;
      long section = -1L;
      switch (variant) {
         case 0:
            // An empty list gives -1. Otherwise the result counts dividers up to and including
            // position: with dividers 0, 5, 9, position 6 returns 2 and position 9 returns 3.
            if (getItemCount() != 0) {
               Iterator iterator = dividerPositions.iterator();
               section = 0L;
               while (iterator.hasNext()) {
                  Object divider = iterator.next();
                  if (position < ((Number) divider).intValue()) {
                     return section;
                  }
                  section += 1L;
               }
               return section;
            }
            return section;
         // Same counting as the article branch.
         default:
            if (getItemCount() != 0) {
               Iterator iterator = dividerPositions.iterator();
               section = 0L;
               while (iterator.hasNext()) {
                  Object divider = iterator.next();
                  if (position < ((Number) divider).intValue()) {
                     return section;
                  }
                  section += 1L;
               }
               return section;
            }
            return section;
      }
   }

   @Override
   public final int getItemCount() {
      byte variant = this.variant;
      Fragment source = this.source;
      switch (variant) {
         case 0:
            // Sizes are read live from the fragment, so the fragment has to notify the adapter
            // after changing its list for RecyclerView to stay consistent.
            return ((HpFragment) source).articles.size();
         default:
            return ((NotificationHistoryFragment) source).notifications.size();
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      byte variant = this.variant;
      ArrayList dividerPositions = this.dividerPositions;
      Fragment source = this.source;
      switch (variant) {
         case 0: {
            SimpleViewHolder itemHolder = (SimpleViewHolder) holder;
            HpFragment hpFragment = (HpFragment) source;
            FragmentActivity activity = hpFragment.getActivity();
            View itemView = itemHolder.itemView;
            ArrayList articles = hpFragment.articles;
            Object article = articles.get(position);
            ItemCardBinder.bindItem(activity, hpFragment, itemView, (ArticleCard) article, false, hpFragment.categoryId, false);
            TextSizeApplier.applyTextSize(itemHolder.itemView);
            // The separator is hidden on the first row and on every divider position.
            itemHolder.itemView.findViewById(R.id.separator)
                    .setVisibility(!dividerPositions.contains(Integer.valueOf(position)) && position != 0 ? View.VISIBLE : View.GONE);
            // For category 3111703 the time is hidden and a reading progress block is shown in its
            // place; other categories leave both views untouched here.
            if (hpFragment.categoryId == 3111703L) {
               itemHolder.itemView.findViewById(R.id.time).setVisibility(View.GONE);
               int progress = ((ArticleCard) articles.get(position)).getScrollReadPosition();
               // Progress outside 1 to 100 hides the whole progress block.
               if (1 <= progress && progress < 101) {
                  itemHolder.itemView.findViewById(R.id.reading_progress_layout).setVisibility(View.VISIBLE);
                  // Highest step not above the reading progress
                  Integer[] steps = HpFragment.PROGRESS_STEPS;
                  // step starts at the first entry and ends at the last entry not above the
                  // progress; with ascending steps such as 25, 50, 75, 100, progress 60 gives 50
                  // and progress 20 still gives 25.
                  int step = steps[0];
                  for (Integer candidate : steps) {
                     int candidateValue = candidate;
                     if (((ArticleCard) articles.get(position)).getScrollReadPosition() >= candidateValue) {
                        step = candidateValue;
                     }
                  }
                  View progressView = itemHolder.itemView;
                  // Only a step of exactly 100 shows the full layout; any other step fills the
                  // partial layout's text and bar with that step.
                  if (step == 100) {
                     progressView.findViewById(R.id.reading_progress_full_layout).setVisibility(View.VISIBLE);
                     itemHolder.itemView.findViewById(R.id.reading_progress_part_layout).setVisibility(View.GONE);
                  } else {
                     progressView.findViewById(R.id.reading_progress_full_layout).setVisibility(View.GONE);
                     itemHolder.itemView.findViewById(R.id.reading_progress_part_layout).setVisibility(View.VISIBLE);
                     ((TextView) itemHolder.itemView.findViewById(R.id.reading_progress_part_text))
                             .setText(hpFragment.getString(R.string.new_hp_reading_progress,
                             Integer.valueOf(step)));
                     ((ProgressBar) itemHolder.itemView.findViewById(R.id.reading_progress_part_fill))
                             .setProgress(step);
                  }
               } else {
                  itemHolder.itemView.findViewById(R.id.reading_progress_layout).setVisibility(View.GONE);
               }
            }
            // The listener keeps the position this row was bound with.
            itemHolder.itemView.findViewById(R.id.clickable).setOnClickListener(new OpenArticleListener(hpFragment, position, (byte) 2));
            return;
         }
         default: {
            SimpleViewHolder notificationHolder = (SimpleViewHolder) holder;
            View itemView = notificationHolder.itemView;
            NotificationHistoryFragment notificationFragment = (NotificationHistoryFragment) source;
            // Notifications are read directly from the fragment's list by position.
            Object notification = notificationFragment.notifications.get(position);
            NotificationItem item = (NotificationItem) notification;
            String title = item.getTitle();
            // Null or empty titles hide the view, so no blank line is left.
            if (title != null && title.length() > 0) {
               itemView.findViewById(R.id.title).setVisibility(View.VISIBLE);
               ((TextView) itemView.findViewById(R.id.title)).setText(item.getTitle());
            } else {
               itemView.findViewById(R.id.title).setVisibility(View.GONE);
            }
            String imageUrl = item.getImageUrl();
            // Null or empty image URLs hide the whole image layout; otherwise the image loads
            // through AppHelpers.
            if (imageUrl != null && imageUrl.length() > 0) {
               itemView.findViewById(R.id.image_layout).setVisibility(View.VISIBLE);
               AppHelpers.loadImageUrl((ImageView) itemView.findViewById(R.id.image), item.getImageUrl(), true);
            } else {
               itemView.findViewById(R.id.image_layout).setVisibility(View.GONE);
            }
            // Uses the same separator rule as the article rows.
            itemView.findViewById(R.id.separator)
                    .setVisibility(!dividerPositions.contains(Integer.valueOf(position)) && position != 0 ? View.VISIBLE : View.GONE);
            // Dot marks notifications newer than the last visit
            itemView.findViewById(R.id.new_dot).setVisibility(item.getTimestamp() <= notificationFragment.lastVisitTime ? View.GONE : View.VISIBLE);
            // Clicks are wired only when the host activity is a LinkNavigationHost.
            if (notificationFragment.getActivity() != null && notificationFragment.getActivity() instanceof LinkNavigationHost) {
               itemView.findViewById(R.id.clickable).setOnClickListener(new ActionClickListener(notificationFragment, item, (byte) 11));
            }
            // Text size is applied after every text view in the row has been set.
            TextSizeApplier.applyTextSize(notificationHolder.itemView);
            return;
         }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (this.variant) {
         case 0:
            // The view is inflated with attach false so RecyclerView adds it itself;
            // requireNonNull turns a null inflate result into an immediate NullPointerException.
            return new SimpleViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hp_item_default_new, parent, false)));
         default:
            return new SimpleViewHolder(Objects.requireNonNull(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notification_history_item, parent, false)));
      }
   }
}
