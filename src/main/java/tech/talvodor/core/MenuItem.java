package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the menu sent by the server (a section of the drawer): its label, the link it opens,
 * a country's code and flag for country entries, and its child entries.
 */
public final class MenuItem {
    private String label;
    private String url;
    private String countryCode;
    private Media icon;
    private List<MenuItem> children;

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Media getIcon() {
        return icon;
    }

    public List<MenuItem> getChildren() {
        return children != null ? children : new ArrayList<>();
    }
}
