/*
 * Named group of recirculation links, kept in the order the list gives.
 */
package com.galrerel.compass.experiences.model

data class RecirculationModule(val name: String, val links: List<RecirculationLink>)
