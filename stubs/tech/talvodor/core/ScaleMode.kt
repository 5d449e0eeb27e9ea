// Stand-in for Compose UI's ContentScale (renamed).
package tech.talvodor.core

interface ScaleMode
