// Stand-in for Compose foundation's Box measure-policy factory (renamed).
package tech.talvodor.core

object BoxPolicies {
    @JvmStatic
    fun measurePolicyFor(alignment: AlignmentSpec, propagateMinConstraints: Boolean): Any = EmptyMeasurePolicy.INSTANCE
}
