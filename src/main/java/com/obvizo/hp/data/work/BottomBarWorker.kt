/*
 * Background job that rebuilds the bottom-bar menu. It prefers the JSON string in the
 * configuration and falls back to the bundled menu.json asset. It then parses the JSON through
 * MenuJsonHelper, replaces the shared HpCommons.MENU list, persists it and downloads remote icons
 * that are not yet cached. scheduleWork enqueues a single run.
 */
package com.obvizo.hp.data.work

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.NetworkUtils
import com.obvizo.base.utils.UtilsBase
import com.obvizo.hp.HpCommons
import com.obvizo.hp.data.model.helpers.MenuJsonHelper
import com.obvizo.hp.utils.HpUtils
import java.io.File

class BottomBarWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        var json = UtilsBase.loadFileFromAssets(applicationContext, "menu.json")
        val bottomBarJson = CommonsBase.getConfiguration().bottomBarJson
        // A non-empty configuration string overrides the asset, although the asset is still read
        // first.
        if (bottomBarJson.isNotEmpty()) {
            json = bottomBarJson
        }

        if (json != null && json.isNotEmpty()) {
            // Any parse or download exception ends the run silently, and the run still reports
            // success.
            try {
                val helper = CommonsBase.GSON.fromJson(json, MenuJsonHelper::class.java)
                if(helper != null) {
                    val menu = helper.getMenu(applicationContext)
                    if (menu != null) {
                        // Clearing and refilling the same shared list lets every holder of that
                        // list see the new entries.
                        HpCommons.MENU.clear()
                        HpCommons.MENU.addAll(menu)
                        HpUtils.saveBottomBarMenu(applicationContext)
                    }

                    // Private app directory that acts as the icon cache BottomBarWorker fills.
                    val icons = applicationContext.getDir("bottom_bar_icons", Context.MODE_PRIVATE)

                    for (entry in HpCommons.MENU) {
                        if (entry.gfxId == -1) {//there's a custom icon
                            if (entry.gfxPath != null && entry.gfxPath!!.isNotEmpty()) {
                                // File names are the MD5 of the URL, so an unchanged URL is
                                // downloaded once and a changed URL is fetched again.
                                val iconName = UtilsBase.getMd5Hash(entry.gfxPath!!)
                                val icon = File(icons, iconName)
                                if (!icon.exists()) {//not existing, download it
                                    NetworkUtils.downloadAndSaveFile(entry.gfxPath, icon)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {}
        }

        return Result.success()
    }

    companion object {
        fun scheduleWork() {
            val worker = OneTimeWorkRequest.Builder(BottomBarWorker::class.java).build()
            WorkManager.getInstance().enqueue(worker)
        }
    }
}
