package com.galrerel.compass.experiences.model

import com.galrerel.compass.experiences.ContentResolver

/**
 * An experience delivered by Compass. Its content is obtained by calling [resolve], which
 * fetches it from [contentUrl] once and caches it for the lifetime of the instance.
 */
data class Experience(
    val id: String,
    val name: String,
    val type: ExperienceType,
    val placement: String?,
    val contentUrl: String?,
    val contentType: ExperienceContentType,
    val features: Map<String, Any?>?,
    val strategy: String?,
    val selectors: List<ExperienceSelector>?,
    val filters: List<ExperienceFilter>?,
    val rawJson: Map<String, Any?>,
    val family: ExperienceFamily? = null,
) {
    /**
     * Kept out of Java serialization and, being declared in the body, out of equals, hashCode and
     * copy, so a copied instance has no resolver.
     */
    @Transient
    internal var contentResolver: ContentResolver? = null

    /**
     * Also outside equals and copy, so a copy starts unresolved and fetches again.
     */
    var resolvedContent: String? = null
        private set

    /**
     * Resolves the content of the experience. If contentUrl or the content resolver is null,
     * returns null. The content is cached after the first successful resolution.
     */
    suspend fun resolve(): String? {
        // Only a non-null result returns early; a null fetch result is retried on the next call.
        resolvedContent?.let { return it }
        val url = contentUrl ?: return null
        val resolver = contentResolver ?: return null
        resolvedContent = resolver.fetch(url, id)
        return resolvedContent
    }
}
