// Stand-in for Compose foundation's beyond-bounds index interval (renamed).
package tech.talvodor.core

class IndexInterval(@JvmField val start: Int, @JvmField val end: Int)
