/*
 * Orders categories by ascending position; if either side is null, the two compare as equal, e.g.
 * positions 3 and 5 give -2.
 */
package com.obvizo.article.data.model.comparators

import com.obvizo.article.data.model.Category

import java.util.Comparator

class CategoryComparator : Comparator<Category> {
    override fun compare(o1: Category?, o2: Category?): Int {
        return if (o1 != null && o2 != null)
            o1.position - o2.position
        else
            0
    }
}
