package tech.talvodor.core

import android.graphics.Typeface

import androidx.compose.runtime.MutableState

/** Downloads the given font and publishes the result to [typefaceState]. */
private suspend fun loadTypeface(
    fontRepository: FontDownloader,
    fontDescriptor: CustomFont,
    typefaceState: MutableState<Typeface?>
) {
    val typeface = fontRepository.download(fontDescriptor.name, fontDescriptor.url)
    // The state is written only after the download returns, so readers see one change.
    typefaceState.value = typeface
}
