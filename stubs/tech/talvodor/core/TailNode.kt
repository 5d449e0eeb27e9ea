// Stand-in for Compose UI's tail node of a modifier chain (renamed).
package tech.talvodor.core

class TailNode : UiNode()
