// Stand-in for Compose foundation's Arrangement.Horizontal for lazy items (renamed).
package tech.talvodor.core

interface ItemArrangement
