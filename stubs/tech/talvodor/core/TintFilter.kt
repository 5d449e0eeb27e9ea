// Stand-in for Compose UI's ColorFilter (renamed).
package tech.talvodor.core

class TintFilter
