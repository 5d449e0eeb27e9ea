// Stand-in for the renamed API feature descriptor of the location library (a feature name).
package tech.talvodor.core

class ApiFeature(@JvmField val name: String)
