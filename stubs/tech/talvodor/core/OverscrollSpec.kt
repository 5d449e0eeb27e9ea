// Stand-in for Compose foundation's OverscrollEffect (renamed).
package tech.talvodor.core

interface OverscrollSpec
