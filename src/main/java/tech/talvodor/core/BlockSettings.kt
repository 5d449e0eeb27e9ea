/*
 * Holds optional layout, visibility and display settings for a block. Every property defaults to
 * null, so callers can set any subset by name, and an unset value stays distinct from an explicit
 * false or empty one.
 */
package tech.talvodor.core

/**
 * As a data class, its equals, hashCode and copy cover all twenty-two properties.
 */
data class BlockSettings(
  val alignItems: String? = null,
  val flexDirection: String? = null,
  val justifyContent: String? = null,
  val gutters: Boolean? = null,
  val gap: String? = null,
  val showBeforeRelease: Boolean? = null,
  val showAfterRelease: Boolean? = null,
  val displayBeforeSubmit: Boolean? = null,
  val displayAfterSubmit: Boolean? = null,
  val displayConditions: List<DisplayCondition>? = null,
  val height: String? = null,
  val width: String? = null,
  val size: String? = null,
  val textAlign: String? = null,
  val alt: String? = null,
  val description: String? = null,
  val customFont: String? = null,
  val buttonSize: String? = null,
  val seeMorePosition: String? = null,
  val bulletImage: BulletImage? = null,
  val alignment: String? = null,
  val destroyOnClick: Boolean? = null
)
