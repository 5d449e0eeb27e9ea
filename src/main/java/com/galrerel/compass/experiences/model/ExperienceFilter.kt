/*
 * Filter data pairing a key and operator with values; Experience holds an optional list.
 */
package com.galrerel.compass.experiences.model

data class ExperienceFilter(
    val key: String,
    val operator: ExperienceFilterOperator,
    val values: List<String>,
)
