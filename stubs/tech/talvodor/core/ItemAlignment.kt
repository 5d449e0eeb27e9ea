// Stand-in for Compose UI's Alignment.Vertical for lazy items (renamed).
package tech.talvodor.core

interface ItemAlignment
