/*
 * Coroutine body that ignores its scope and makes one initialize call on PlayerSdkInitProvider.
 */
package tech.talvodor.core

import com.dailymotion.android.player.sdk.PlayerSdkInitProvider
import kotlinx.coroutines.CoroutineScope

class PlayerSdkInitContinuation : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PlayerSdkInitProvider.b.initialize(PlayerSdkInitProvider.a)
    }
}
