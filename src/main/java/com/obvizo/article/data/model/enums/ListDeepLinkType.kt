/*
 * Maps the path segment of a list deep link to its kind, and each kind may carry prefix, tarPrefix
 * and type strings.
 */
package com.obvizo.article.data.model.enums

enum class ListDeepLinkType(val data: String, val prefix: String? = null, val tarPrefix: String? = null, val type: String? = null) {
    FEATURED("featured", tarPrefix = "list"),
    THEMATIC("thematique", "thematique", "list/tar-section", "list"),
    TAG("tag", "tag", "list/tar-tag", "tag"),
    COUNTRY("geo", "zone-geographique", "list/tar-country", "list"),
    UNDEFINED("");

    companion object {
        /**
         * Returns the first entry whose data equals path, e.g. "geo" gives COUNTRY and
         * "thematique" gives THEMATIC; a null or unknown path gives UNDEFINED.
         */
        fun getListDeepLinkType(path: String?): ListDeepLinkType {
            var listDeepLinkType = UNDEFINED
            for (item in ListDeepLinkType.values()) {
                if (item.data == path) {
                    listDeepLinkType = item
                    break
                }
            }
            return listDeepLinkType
        }
    }
}
