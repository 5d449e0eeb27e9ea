// Stand-in for Compose UI's Painter (renamed).
package tech.talvodor.core

interface ImagePainter
