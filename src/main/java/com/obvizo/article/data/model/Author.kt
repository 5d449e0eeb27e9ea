/*
 * Holds one author's profile; two authors are equal whenever their ids match, whatever else
 * differs.
 */
package com.obvizo.article.data.model

class Author(val id: Int, val name: String, val image: String?, val bio: String?, val status: String?) {
    override fun equals(other: Any?): Boolean {
        return if(other is Author)
            other.id == id
        else
            false
    }
}
