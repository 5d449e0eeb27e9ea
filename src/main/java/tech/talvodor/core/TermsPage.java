package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a taxonomy's term list as the API sends it ({"terms": [...]}).
 */
public final class TermsPage {
    private List<Term> terms;

    /**
     * The page's terms as category rows, positioned in page order. Geographic zones keep their
     * place in the zone tree (parents and depth); other taxonomies are flat lists.
     */
    public final ArrayList<Category> toCategories(boolean geozone) {
        ArrayList<Category> categories = new ArrayList<>();
        if (this.terms == null) {
            return categories;
        }
        int position = 1;
        for (Term term : this.terms) {
            if (term == null) {
                continue;
            }
            ArrayList<Long> parents = geozone && term.parents != null ? new ArrayList<>(term.parents) : null;
            categories.add(new Category(term.id, term.slug, term.name, term.url, parents, position++, geozone ? term.depth : 0));
        }
        return categories;
    }

    /** One term of the list. */
    public static final class Term {
        private long id;
        private String slug;
        private String name;
        private String url;
        private List<Long> parents;
        private int depth;
    }
}
