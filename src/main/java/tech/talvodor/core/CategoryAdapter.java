/*
 * Feeds a RecyclerView from the items list of one of two category fragments, chosen by mode. Every
 * adapter method switches on mode, casts data to the matching fragment and reads the SectionItem
 * at the given position. The item's viewType picks the layout in onCreateViewHolder and the
 * binding in onBindViewHolder. Header rows show the item's header text. Category rows show the
 * category name, sometimes an image, and buttons whose click listeners carry the fragment, the
 * item and an action byte.
 */
package tech.talvodor.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Objects;
import androidx.fragment.app.Fragment;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Set only by the constructors: 0 for the choose fragment and 1 for the selected fragment.
     * Each method's default branch handles 1.
     */
    public final byte mode;
    /**
     * Held as a Fragment and cast back on every call according to mode. The items list is read
     * live, so changes to it reach the screen only after the adapter is notified.
     */
    public final Fragment data;

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        byte mode = this.mode;
        Fragment data = this.data;
        switch (mode) {
            case 0:
                return ((MyCategoriesChooseFragment) data).items.size();
            default:
                return ((MyCategoriesSelectedFragment) data).items.size();
        }
    }

    /**
     * The id is the item's hashCode, which the stable-id setting relies on. Two items with equal
     * hash codes would share an id.
     */
    @Override // RecyclerView.Adapter
    public final long getItemId(int position) {
        byte mode = this.mode;
        Fragment data = this.data;
        switch (mode) {
            case 0:
                return ((MyCategoriesChooseFragment) data).items.get(position).hashCode();
            default:
                return ((MyCategoriesSelectedFragment) data).items.get(position).hashCode();
        }
    }

    @Override // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        byte mode = this.mode;
        Fragment data = this.data;
        switch (mode) {
            case 0:
                return ((MyCategoriesChooseFragment) data).items.get(position).viewType;
            default:
                return ((MyCategoriesSelectedFragment) data).items.get(position).viewType;
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        byte mode = this.mode;
        Fragment data = this.data;
        String value = null;
        switch (mode) {
            case 0:
                SimpleViewHolder chooseHolder = (SimpleViewHolder) viewHolder;
                chooseHolder.getClass();
                View view = chooseHolder.itemView;
                view.getClass();
                MyCategoriesChooseFragment fragment = (MyCategoriesChooseFragment) data;
                ArrayList chooseItems = fragment.items;
                Object chooseEntry = chooseItems.get(position);
                chooseEntry.getClass();
                SectionItem chooseItem = (SectionItem) chooseEntry;
                MyCategory category = chooseItem.category;
                // View types in this mode: 1 is a header, 2 is a chosen category with a remove
                // button, and 3 is a category with an add button. Any other type only gets text
                // sizing.
                int viewType = getItemViewType(position);
                if (viewType != 1) {
                    if (viewType != 2) {
                        if (viewType == 3) {
                            TextView textView = (TextView) view.findViewById(R.id.my_category_name);
                            // When the item has no category, value stays null, so setText receives
                            // null.
                            if (category != null) {
                                value = category.getName();
                            }
                            textView.setText(value);
                            // Images appear only when the fragment's group is 1. Here the gfx view
                            // is made visible at bind time, not at inflation as in mode 1.
                            if (fragment.group == 1) {
                                ((ImageView) view.findViewById(R.id.gfx)).setVisibility(View.VISIBLE);
                                ImageView imageView = (ImageView) view.findViewById(R.id.gfx);
                                if (category != null) {
                                    value = category.getImageUrl();
                                }
                                AppHelpers.loadImageUrl(imageView, value, true);
                            }
                            // The add button gets action byte 1, and the remove button of type 2
                            // rows gets 0.
                            view.findViewById(R.id.my_category_add).setOnClickListener(new CategoryClickListener(fragment, chooseItem, (byte) 1));
                        }
                    } else {
                        TextView textView2 = (TextView) view.findViewById(R.id.my_category_name);
                        if (category != null) {
                            value = category.getName();
                        }
                        textView2.setText(value);
                        if (fragment.group == 1) {
                            ((ImageView) view.findViewById(R.id.gfx)).setVisibility(View.VISIBLE);
                            ImageView imageView2 = (ImageView) view.findViewById(R.id.gfx);
                            if (category != null) {
                                value = category.getImageUrl();
                            }
                            AppHelpers.loadImageUrl(imageView2, value, true);
                        }
                        view.findViewById(R.id.my_category_remove).setOnClickListener(new CategoryClickListener(fragment, chooseItem, (byte) 0));
                        // Hides the separator when the next row is a header, so a section does not
                        // end with a divider. For example, with items [header, A, header], row A
                        // at position 1 sees a header at position 2 and hides its separator. The
                        // last row has no next item, so it keeps its separator.
                        if (chooseItems.size() > position + 1 && ((SectionItem) chooseItems.get(position + 1)).viewType == 1) {
                            view.findViewById(R.id.separator).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.separator).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ((TextView) view.findViewById(R.id.my_category_header)).setText(chooseItem.header);
                }
                // Runs after every branch, including header rows and unknown types.
                TextSizeApplier.applyTextSize(view);
                return;
            default:
                SimpleViewHolder selectedHolder = (SimpleViewHolder) viewHolder;
                selectedHolder.getClass();
                View view2 = selectedHolder.itemView;
                view2.getClass();
                MyCategoriesSelectedFragment selectedFragment = (MyCategoriesSelectedFragment) data;
                ArrayList selectedItems = selectedFragment.items;
                Object selectedEntry = selectedItems.get(position);
                selectedEntry.getClass();
                SectionItem selectedItem = (SectionItem) selectedEntry;
                MyCategory category2 = selectedItem.category;
                // View types in this mode: 1 is a header, 2 is a category with an image, 4 is a
                // category without one, and 3 is a row whose move_to_choose button fires action
                // byte 1. Any other type only gets text sizing. Types 2 and 4 both fall through to
                // the shared binding below.
                int itemViewType = getItemViewType(position);
                if (itemViewType != 1) {
                    if (itemViewType != 2) {
                        if (itemViewType == 3) {
                            view2.findViewById(R.id.move_to_choose).setOnClickListener(new SelectedCategoryClickListener(selectedFragment, selectedItem, (byte) 1));
                            TextSizeApplier.applyTextSize(view2);
                            return;
                        } else if (itemViewType != 4) {
                            TextSizeApplier.applyTextSize(view2);
                            return;
                        }
                    }
                    TextView textView3 = (TextView) view2.findViewById(R.id.my_category_name);
                    if (category2 != null) {
                        value = category2.getName();
                    }
                    textView3.setText(value);
                    // Only type 2 loads an image; its gfx view was already made visible in
                    // onCreateViewHolder.
                    if (itemViewType == 2) {
                        AppHelpers.loadImageUrl((ImageView) view2.findViewById(R.id.gfx), category2 != null ? category2.getImageUrl() : null, true);
                    }
                    // The remove button carries action byte 0, while the move_to_choose row
                    // carries 1.
                    view2.findViewById(R.id.my_category_remove).setOnClickListener(new SelectedCategoryClickListener(selectedFragment, selectedItem, (byte) 0));
                } else {
                    ((TextView) view2.findViewById(R.id.my_category_header)).setText(selectedItem.header);
                }
                TextSizeApplier.applyTextSize(view2);
                return;
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        byte mode = this.mode;
        switch (mode) {
            case 0:
                viewGroup.getClass();
                // Reuses i to hold the layout id. Type 1 gets the header layout, type 2 the
                // selected-row layout, and anything else the not-selected layout.
                if (i != 1) {
                    i = i != 2 ? R.layout.view_my_category_not_selected : R.layout.view_my_category_selected;
                } else {
                    i = R.layout.view_my_category_header;
                }
                return new SimpleViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false)));
            default:
                viewGroup.getClass();
                int layoutId;
                if (i != 1) {
                    // Types 2 and 4 share the selected-row layout, and any type other than 1 gets
                    // the move_to_choose layout. Only type 2 has its gfx view shown, so type 4
                    // rows show no image.
                    layoutId = (i == 2 || i == 4) ? R.layout.view_my_category_selected : R.layout.view_my_category_move_to_choose;
                } else {
                    layoutId = R.layout.view_my_category_header;
                }
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
                if (i == 2) {
                    inflate.findViewById(R.id.gfx).setVisibility(View.VISIBLE);
                }
                return new SimpleViewHolder(Objects.requireNonNull(inflate));
        }
    }

    public CategoryAdapter(MyCategoriesChooseFragment myCategoriesChooseFragment) {
        super();
        this.mode = 0;
        this.data = myCategoriesChooseFragment;
        // Needed because getItemId returns item hash codes. RecyclerView uses these ids to keep
        // views matched to items across data changes.
        setHasStableIds(true);
    }

    public CategoryAdapter(MyCategoriesSelectedFragment myCategoriesSelectedFragment) {
        super();
        this.mode = 1;
        this.data = myCategoriesSelectedFragment;
        setHasStableIds(true);
    }
}
