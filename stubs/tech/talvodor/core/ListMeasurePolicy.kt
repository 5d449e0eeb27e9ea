// Stand-in for Compose foundation's LazyLayoutMeasurePolicy (renamed).
package tech.talvodor.core

interface ListMeasurePolicy
