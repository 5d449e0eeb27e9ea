/*
 * Turns an API author record into an Author, or into null when the name is null or empty.
 */
package com.obvizo.article.data.model.helpers

import com.obvizo.article.data.model.Author

class AuthorResponse(
    private val id: Int,
    private val name: String?,
    private val medaillon: String?,
    private val bio: String?,
    private val author_status: String?,
    var slug: String?) {

    val author: Author?
        get() {
            // slug is not checked here, so a record with a name but a null slug still yields an
            // Author, and only the medaillon depends on slug.
            return if (name != null && name.isNotEmpty()) {
                // The newsroom author and the default thumbnail get no medaillon
                val validatedMedaillon = if (slug == "jeune.afrique"
                    || medaillon == "https://www.news-site.example/medias/default/default-thumbnail-100x100.png") null else medaillon

                Author(
                    id,
                    name,
                    validatedMedaillon,
                    bio,
                    author_status
                )
            } else null
        }
}
