// Stand-in for Compose foundation's LazyLayoutSemanticState (renamed).
package tech.talvodor.core

interface LayoutSemanticState
