/*
 * Orders categories by ascending childPosition; if either side is null, the two compare as equal,
 * e.g. child positions 4 and 1 give 3.
 */
package com.obvizo.article.data.model.comparators

import com.obvizo.article.data.model.Category

import java.util.Comparator

class ChildCategoryComparator : Comparator<Category> {
    override fun compare(o1: Category?, o2: Category?): Int {
        return if (o1 != null && o2 != null)
            o1.childPosition - o2.childPosition
        else
            0
    }
}
