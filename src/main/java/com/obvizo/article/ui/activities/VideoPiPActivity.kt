/*
 * Supplies the shared lifecycle for video screens that can shrink into picture-in-picture, while
 * subclasses provide the real pause and resume, saved-state restoring and the local broadcast
 * action that closes the player. isInPipMode and isPaused are the shared state: pause and resume
 * flip isPaused, and setActions rebuilds the single play-or-pause button of the PiP window from
 * it. Receivers are registered in onStart and removed in onStop, and a tap on the PiP button comes
 * back as a broadcast that toggles playback. Subclasses must call innerOnCreate after setting a
 * layout that contains the close, pip and top_bar views.
 */
package com.obvizo.article.ui.activities

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.obvizo.article.R
import com.obvizo.base.utils.UtilsBase

/*
    Base Video PiP Activity
 */
abstract class VideoPiPActivity : AppCompatActivity() {

    /**
     * Set to true just before entering PiP from the button and kept in sync by
     * onPictureInPictureModeChanged; while true, onPause and onResume leave playback alone.
     */
    protected var isInPipMode = false
    /**
     * Starts true, so the first onResume outside PiP calls resume.
     */
    protected var isPaused = true

    /**
     * The close broadcast is acted on only while in PiP and ignored otherwise.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isInPipMode) {
                if (intent.action == getCloseAction()) {
                    onBackPressed()
                }
            }
        }
    }

    private val playPauseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isInPipMode) {
                when (intent.action) {
                    "jeuneafrique.action.ACTION_PLAY", "jeuneafrique.action.ACTION_PAUSE" -> {
                        // Both actions simply toggle, since the button always offers the opposite
                        // of the current state, and the button is rebuilt afterwards to match.
                        if (isPaused) {
                            resume()
                        } else {
                            pause()
                        }
                        setActions()
                    }
                }
            }
        }
    }

    abstract fun getSavedValues(savedInstanceState: Bundle)
    abstract fun getCloseAction() : String
    abstract fun mainPause()
    abstract fun mainResume()

    /**
     * Must run after the content view is set because it looks views up by id; a fresh start hands
     * the launch intent to onNewIntent, while a recreation restores through getSavedValues.
     */
    protected fun innerOnCreate(savedInstanceState: Bundle?) {

        findViewById<View>(R.id.close).setOnClickListener {
            onBackPressed()
        }
        // The PiP button is shown only from Nougat, where enterPictureInPictureMode exists.
        if (UtilsBase.hasNougat()) {
            findViewById<View>(R.id.pip).visibility = View.VISIBLE
            findViewById<View>(R.id.pip).setOnClickListener {
                isInPipMode = true
                enterPictureInPictureMode()
            }
        }

        if (savedInstanceState == null) {
            onNewIntent(intent)
        } else {
            getSavedValues(savedInstanceState)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        isInPipMode = isInPictureInPictureMode
        // Hides the top bar inside the PiP window and shows it again on return.
        findViewById<View>(R.id.top_bar).visibility = if (isInPipMode) View.GONE else View.VISIBLE

        setActions()
    }

    private fun setActions() {
        // RemoteAction and PictureInPictureParams exist only from Oreo, so older versions get no
        // PiP button.
        if (UtilsBase.hasOreo() && isInPipMode) {
            val actionsList = java.util.ArrayList<RemoteAction>()
            val action = buildAction()
            action?.let { actionsList.add(it) }
            setPictureInPictureParams(PictureInPictureParams.Builder().setActions(actionsList).build())
        }
    }

    private fun buildAction(): RemoteAction? {

        var remoteAction: RemoteAction? = null

        if (UtilsBase.hasOreo()) {
            val icon: Int
            val action: String
            val requestCode: Int

            // Paused shows play and playing shows pause, each with its own action and request
            // code.
            if (isPaused) {
                icon = R.drawable.video_player_play
                action = "jeuneafrique.action.ACTION_PLAY"
                requestCode = 20010
            } else {
                icon = R.drawable.video_player_pause
                action = "jeuneafrique.action.ACTION_PAUSE"
                requestCode = 20011
            }

            remoteAction = RemoteAction(
                Icon.createWithResource(this, icon),
                "",
                "",
                PendingIntent.getBroadcast(
                    this,
                    requestCode,
                    Intent(action),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        return remoteAction
    }

    override fun onPause() {
        super.onPause()
        // Outside PiP, leaving the screen pauses playback; in PiP the video keeps playing.
        if (!isInPipMode) {
            pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isInPipMode) {
            resume()
        }
        enableImmersiveMode()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(playPauseReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)

        // A stop while in PiP is treated as the PiP window being closed, so playback stops and the
        // activity leaves.
        if (isInPipMode) {
            pause()
            onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Coming back into view while in PiP restarts playback.
        if (isInPipMode) {
            resume()
        }

        val closePlayerIntentFilter = IntentFilter()
        closePlayerIntentFilter.addAction(getCloseAction())
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, closePlayerIntentFilter)

        val playPauseIntentFilter = IntentFilter()
        playPauseIntentFilter.addAction("jeuneafrique.action.ACTION_PAUSE")
        playPauseIntentFilter.addAction("jeuneafrique.action.ACTION_PLAY")
        // The play/pause receiver is registered with the system rather than LocalBroadcastManager,
        // because the PiP button sends its action through a PendingIntent broadcast.
        @Suppress("UnspecifiedRegisterReceiverFlag")
        if (UtilsBase.hasOreo()) {
            registerReceiver(playPauseReceiver, playPauseIntentFilter, RECEIVER_EXPORTED)
        }else {
            registerReceiver(playPauseReceiver, playPauseIntentFilter)
        }

        // Rebuilds the PiP button so it matches isPaused after a possible resume above.
        setActions()
    }

    private fun pause() {
        isPaused = true
        mainPause()
    }

    private fun resume() {
        isPaused = false
        mainResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Removes the whole task, not only this activity.
        finishAndRemoveTask()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the flags because a change such as rotation may bring the system bars back.
        enableImmersiveMode()
    }

    // Hides the system bars in sticky immersive mode
    private fun enableImmersiveMode() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
