// Stand-in for the renamed typeface loader of the Compose text library (a ready platform typeface).
package tech.talvodor.core

import android.graphics.Typeface

class TypefaceLoader(@JvmField val typeface: Typeface, @JvmField val kind: Int)
