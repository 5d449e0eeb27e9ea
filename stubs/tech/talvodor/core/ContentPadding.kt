// Stand-in for Compose foundation's PaddingValues (renamed).
package tech.talvodor.core

interface ContentPadding
