/*
 * Immutable link record; position is any Int, since nothing here checks its range.
 */
package com.galrerel.compass.experiences.model

data class RecirculationLink(val url: String, val position: Int)
