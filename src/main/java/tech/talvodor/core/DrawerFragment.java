/*
 * Builds the navigation drawer. When the view is created, it wires the fixed entries (account,
 * optional search, settings, notifications, magazine) to one click-listener class told apart by a
 * byte tag. It also fills in the version text and applies window insets to the top bar. Once the
 * activity exists, it sets the account label from the login state and rebuilds the category list
 * from the store's sections: items with children become headers with nested rows, and items
 * without children become tappable leaves. The header view labelled with the countries string is
 * kept in countriesHeader for use elsewhere.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.ViewCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.jandroid.R;

import androidx.fragment.app.Fragment;

public final class DrawerFragment extends Fragment {
    /**
     * Holds the text view of the section whose label matches the countries header string, and
     * stays null when no section matches.
     */
    public View countriesHeader;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data){
        // getClass on the inflater throws at once if it is null, before any inflation is
        // attempted.
        inflater.getClass();
        View viewContainer = inflater.inflate(R.layout.fragment_drawer, container, false);
        viewContainer.findViewById(R.id.drawer_account_clickable)
                .setOnClickListener(new DrawerClickListener(this, (byte)0));
        // Search is shown when either id lies within the supported range.
        int searchId = AppConfig.features.getPrimarySearchId();
        // The secondary id is fetched only when the primary is out of range, because of the
        // short-circuit. For example, a primary of -1 and a secondary of 5 still show search.
        if ((searchId >= 0 && searchId <= 26111313)
                || ((searchId = AppConfig.features.getSecondarySearchId()) >= 0 && searchId <= 26111313)) {
            viewContainer.findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
            viewContainer.findViewById(R.id.search_clickable)
                    .setOnClickListener(new DrawerClickListener(this, (byte)1));
        } else {
            viewContainer.findViewById(R.id.search_layout).setVisibility(View.GONE);
        }
        viewContainer.findViewById(R.id.drawer_settings_clickable)
                .setOnClickListener(new DrawerClickListener(this, (byte)2));
        viewContainer.findViewById(R.id.drawer_notifications_clickable)
                .setOnClickListener(new DrawerClickListener(this, (byte)3));
        viewContainer.findViewById(R.id.drawer_magazine_clickable)
                .setOnClickListener(new DrawerClickListener(this, (byte)4));
        ((TextView)viewContainer.findViewById(R.id.drawer_version))
                .setText(this.getString(R.string.new_menu_version, "8.5.2"));
        View topBarLayout = viewContainer.findViewById(R.id.top_bar_layout);
        // The byte argument picks the listener's behaviour in the same way as the
        // DrawerClickListener tags above.
        InsetPaddingListener insetPaddingListener = new InsetPaddingListener(viewContainer, (byte)2);
        ViewCompat.setOnApplyWindowInsetsListener(topBarLayout, insetPaddingListener);
        return viewContainer;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsLogger.logScreen("/menu/");
        CompassHolder.setHeader(this.getString(R.string.menu_header));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        Iterable menuItems;
        super.onActivityCreated(savedInstanceState);
        menuItems = (Iterable)Store.instance.getSections();
        View menuManageTextView;
        // The account row reads as a connect prompt when no account is set, and as a manage label
        // otherwise.
        if (AppConfig.account == null) {
            menuManageTextView = this.getView();
            TextView textView = menuManageTextView != null ? (TextView)menuManageTextView.findViewById(R.id.drawer_account) : null;
            if (textView != null) {
                textView.setText(this.getString(R.string.new_login_connect));
            }
        } else {
            menuManageTextView = this.getView();
            TextView textView = menuManageTextView != null ? (TextView)menuManageTextView.findViewById(R.id.drawer_account) : null;
            if (textView != null) {
                textView.setText(this.getString(R.string.new_menu_manage));
            }
        }
        menuManageTextView = this.getView();
        ViewGroup mainLayout = menuManageTextView != null ? (ViewGroup)menuManageTextView.findViewById(R.id.category_items) : null;

        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        if (mainLayout != null) {
            if (inflater != null) {
                // Clearing first means a second call rebuilds the list instead of appending
                // duplicates. When the view or the inflater is null, the method does nothing.
                mainLayout.removeAllViews();
                int counter = 0;
                for (Object item : menuItems) {
                    int parts = counter + 1;
                    MenuItem menuItem = (MenuItem) item;
                    // A section with no children uses the main-item layout, and one with children
                    // uses the header layout.
                    View parent = menuItem.getChildren().isEmpty() ?
                            inflater.inflate(R.layout.view_new_drawer_main_item, mainLayout, false) :
                            inflater.inflate(R.layout.view_new_drawer_header, mainLayout, false);

                    TextView textView = (TextView)parent.findViewById(R.id.text);
                    textView.setText(menuItem.getLabel());
                    // Detect "My countries"
                    if (StringUtils.areEqual(menuItem.getLabel(), this.getString(R.string.new_my_ja_countries_header))) {
                        this.countriesHeader = parent.findViewById(R.id.text);
                    }
                    // Only the first top-level section hides its separator, and only when it is a
                    // leaf, since header layouts are not touched here.
                    if (counter == 0 && menuItem.getChildren().isEmpty()) {
                        View separator = parent.findViewById(R.id.separator);
                        if (separator != null)
                            separator.setVisibility(View.GONE);
                    }
                    // Header sections get no click listener of their own; only their nested rows
                    // are tappable.
                    if (!menuItem.getChildren().isEmpty()) {
                        ViewGroup itemsLayout = (ViewGroup) parent.findViewById(R.id.items);
                        if (!menuItem.getChildren().isEmpty()) {
                            int innerCounter = 0;
                            for (Object innerItem : menuItem.getChildren()) {
                                int innerParts = innerCounter + 1;
                                MenuItem innerMenuItem = (MenuItem) innerItem;
                                String countryCode = innerMenuItem.getCountryCode();
                                // A non-empty country code selects the country layout and loads
                                // its icon, while a null or empty code falls back to the plain
                                // row.
                                boolean hasCode = countryCode != null && countryCode.length() > 0;
                                View innerParent = inflater.inflate(hasCode ?
                                        R.layout.view_new_drawer_country_item :
                                        R.layout.view_new_drawer_normal_item, itemsLayout, false);
                                TextView innerTextView = (TextView)innerParent.findViewById(R.id.text);
                                innerTextView.setText(innerMenuItem.getLabel());
                                if (hasCode) {
                                    AppHelpers.loadImage((ImageView)innerParent.findViewById(R.id.gfx), innerMenuItem.getIcon(), true);
                                }
                                // The first child in each group hides its separator so no line is
                                // drawn above the group's first row.
                                if (innerCounter == 0) {
                                    innerParent.findViewById(R.id.separator).setVisibility(View.GONE);
                                }
                                View clickable = innerParent.findViewById(R.id.clickable);
                                // Tag 1 marks a nested row, and tag 0 below marks a top-level
                                // leaf.
                                clickable.setOnClickListener(new MenuClickListener(this, innerMenuItem, (byte)1));
                                itemsLayout.addView(innerParent);
                                innerCounter = innerParts;
                            }
                        }
                    } else {
                        View menuItemView = parent.findViewById(R.id.clickable);
                        menuItemView.setOnClickListener(new MenuClickListener(this, menuItem, (byte)0));
                    }
                    mainLayout.addView(parent);
                    counter = parts;
                }
                return;
            }
        }
    }

    /**
     * Sends the tapped label to analytics as a menu_item_tap event under the key menu_label.
     */
    public static void logMenuItemTap(String menuLabel) {
        Bundle bundle = new Bundle();
        bundle.putString("menu_label", menuLabel);
        AnalyticsLogger.logEvent("menu_item_tap", bundle);
    }
}
