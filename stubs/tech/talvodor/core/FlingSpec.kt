// Stand-in for Compose foundation's FlingBehavior (renamed).
package tech.talvodor.core

interface FlingSpec
