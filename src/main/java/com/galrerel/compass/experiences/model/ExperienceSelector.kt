/*
 * Immutable pair of selector and strategy strings, listed optionally in Experience.selectors.
 */
package com.galrerel.compass.experiences.model

data class ExperienceSelector(val selector: String, val strategy: String)
