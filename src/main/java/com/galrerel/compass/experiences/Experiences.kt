/*
 * Declares the contract for fetching experiences and reporting clicks, impressions, eligibility
 * and closes on them, plus targeting, frequency-cap counts, read editorials and experiment
 * assignments; callers reach an implementation through the companion's instance.
 */
package com.galrerel.compass.experiences

import com.galrerel.compass.experiences.model.Experience
import com.galrerel.compass.experiences.model.ExperienceFamily
import com.galrerel.compass.experiences.model.ExperienceType
import com.galrerel.compass.experiences.model.RecirculationLink

interface Experiences {
    /**
     * Suspends, so it must be called from a coroutine; every filter is optional.
     */
    suspend fun fetchExperiences(
        type: ExperienceType? = null,
        family: ExperienceFamily? = null,
        csl: Boolean = false,
        placement: String? = null,
    ): ExperiencesResult

    fun trackClick(
        experience: Experience,
        link: RecirculationLink,
    )
    /**
     * Called with only an experience, this overload reports an empty listing.
     */
    fun trackImpression(
        experience: Experience,
        listingItems: List<RecirculationLink> = listOf(),
    )
    fun trackImpression(
        experience: Experience,
        item: RecirculationLink,
    )
    fun trackEligible(
        experience: Experience,
        visibleItems: List<RecirculationLink>,
    )
    fun trackClose(
        experience: Experience,
    )
    fun addTargeting(
        key: String,
        value: String,
    )
    fun getFrequencyCapCounts(cappingKey: String): Map<String, Long>
    fun clearReadEditorials()
    fun setExperimentAssignment(featureFlagId: String, variantId: String)
    fun clearExperimentAssignments()
    fun clearFrequencyCaps()

    val readEditorials: List<String>
    val experimentAssignments: Map<String, String>
    val frequencyCapConfig: Map<String, List<String>>

    companion object {
        // A getter, so each read returns ExperiencesTracker instead of a value stored once.
        val instance: Experiences
            get() = ExperiencesTracker
    }
}
