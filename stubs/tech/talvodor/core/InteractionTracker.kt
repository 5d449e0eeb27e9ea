// Stand-in for Compose foundation's MutableInteractionSource (renamed).
package tech.talvodor.core

class InteractionTracker
