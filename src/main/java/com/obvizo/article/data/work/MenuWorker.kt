/*
 * Assembles the two-level category menu and stores it. Top categories come from a root map read
 * from assets or from the REST root menu. Each top category that has children and a download path
 * then loads them from an asset file or through an asynchronous REST call. Every child load,
 * successful or not, ends in the synchronized proceedWithChild, which merges the children into the
 * shared menuItems list and counts finished loads in steps. The last of these loads saves the menu
 * and enqueues the country and magazine workers, and doWork does not wait for it.
 */
package com.obvizo.article.data.work

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obvizo.article.ArticleCommons
import com.obvizo.article.communication.RestClient
import com.obvizo.article.data.model.helpers.CategoryTemporary
import com.obvizo.article.data.model.helpers.MenuRootItemResponse
import com.obvizo.article.utils.DatabaseUtils
import com.obvizo.base.CommonsBase
import com.obvizo.base.utils.UtilsBase
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MenuWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {

    companion object {
        fun scheduleWork() {
            val workManager = WorkManager.getInstance()
            val workRequest = OneTimeWorkRequest.Builder(MenuWorker::class.java)
                    .build()
            workManager.enqueue(workRequest)
        }
    }

    override fun doWork(): Result {
        val menuItems: MutableList<CategoryTemporary> = mutableListOf()

        // Stays null when the asset is missing or empty, or when the REST client or body is
        // absent, which leaves menuItems empty.
        var rootItems: Map<String, MenuRootItemResponse>? = null
        if (ArticleCommons.USE_OFFLINE_MENU_CONFIGURATION) {
            val fileContent = UtilsBase.loadFileFromAssets(applicationContext, "root.json")
            if (fileContent != null && fileContent.isNotEmpty()) {
                val mapTypeToken = object : TypeToken<Map<String, MenuRootItemResponse>>() {}
                rootItems = CommonsBase.GSON.fromJson<Map<String, MenuRootItemResponse>>(fileContent, mapTypeToken.type)
            }
        } else {
            val menuData = RestClient.REST?.getRootMenu("root")
            val menuDataResponse = menuData?.execute()
            rootItems = menuDataResponse?.body()
        }
        var position = 1
        if (rootItems != null) {
            val keys = rootItems.keys
            for (rootKey in keys) {
                val menuRootItemResponse = rootItems[rootKey]
                val topCategoryTemporary = menuRootItemResponse!!.getTopCategoryTemporary()
                // Top categories are numbered from 1 in the map's iteration order, so keys a, b
                // and c get 1, 2 and 3.
                topCategoryTemporary.topLevelPosition = position++
                if (topCategoryTemporary.type != "moment") {
                    // A moment category downloads under the fixed prefix tag instead of its root
                    // key, and this prefix later goes to getChildCategoryTemporary for its
                    // children.
                    topCategoryTemporary.downloadPrefix = rootKey
                } else {
                    topCategoryTemporary.downloadPrefix = "tag"
                }
                menuItems.add(topCategoryTemporary)
            }
        }


        //We shall iterate all top categories and get a list of those with subcategories (children)
        val categoriesToSubload: MutableList<CategoryTemporary> = ArrayList()
        for (topCategory in menuItems) {
            if (topCategory.hasChildren && topCategory.menuDownloadPath != null && topCategory.menuDownloadPath!!.isNotEmpty()) {
                categoriesToSubload.add(topCategory)
            }
        }

        // Nothing to load for subcategories, so the top categories are saved right away
        if (categoriesToSubload.isEmpty() && menuItems.isNotEmpty()) {
            // With no children to load, proceedWithChild is never called, so this is the only
            // save. An empty menu is not saved, and the follow-up workers are then not scheduled.
            saveMenuCategories(menuItems)
        }

        // Only its size matters: each finished child load adds one element to it.
        val steps = ArrayList<Int>()
        for (categoryToSubload in categoriesToSubload) {
            var subcategoryResponse: String? = null
            if (ArticleCommons.USE_OFFLINE_MENU_CONFIGURATION) {
                // Asset names are the category id plus .json. When that asset is absent or empty,
                // the REST path below is used even in offline mode.
                subcategoryResponse = UtilsBase.loadFileFromAssets(applicationContext, categoryToSubload.id + ".json")
            }

            if (subcategoryResponse != null && subcategoryResponse.isNotEmpty()) {
                val mapTypeToken = object : TypeToken<Map<String, MenuRootItemResponse>>() {}
                val subcategoryRootItems = CommonsBase.GSON.fromJson<Map<String, MenuRootItemResponse>>(subcategoryResponse, mapTypeToken.type)
                proceedWithChild(subcategoryRootItems, steps, menuItems, categoriesToSubload, categoryToSubload)
            } else {
                if (RestClient.REST == null) {
                    // A load that cannot start still counts as finished, otherwise steps would
                    // never reach the target and the menu would never be saved.
                    proceedWithChild(null, steps, menuItems, categoriesToSubload, categoryToSubload)
                    continue
                }

                val subcategoryData = RestClient.REST!!.getRootMenu(categoryToSubload.menuDownloadPath!!)
                if (subcategoryData == null) {
                    proceedWithChild(null, steps, menuItems, categoriesToSubload, categoryToSubload)
                    continue
                }

                // enqueue returns at once, so the callbacks can run after doWork has returned.
                // Each callback, on success or on failure, reports one step.
                subcategoryData.enqueue(object : Callback<Map<String, MenuRootItemResponse>> {
                    override fun onResponse(call: Call<Map<String, MenuRootItemResponse>>,
                                            response: Response<Map<String, MenuRootItemResponse>>) {
                        proceedWithChild(response.body(), steps, menuItems, categoriesToSubload, categoryToSubload)
                    }

                    override fun onFailure(call: Call<Map<String, MenuRootItemResponse>>, t: Throwable) {
                        proceedWithChild(null, steps, menuItems, categoriesToSubload, categoryToSubload)
                    }
                })
            }

        }

        return Result.success()
    }

    /**
     * Synchronized on the worker, so callbacks from several loads do not change menuItems and
     * steps at the same time. Children are numbered from 1 within each parent: children x and y
     * get childLevelPosition 1 and 2, and the parent's id.
     */
    @Synchronized
    private fun proceedWithChild(
        subcategoryRootItems: Map<String, MenuRootItemResponse>?,
        steps: ArrayList<Int>,
        menuItems: MutableList<CategoryTemporary>,
        categoriesToSubload: MutableList<CategoryTemporary>,
        item: CategoryTemporary
    ) {
        var position = 1
        if (subcategoryRootItems != null) {
            val childKeys = subcategoryRootItems.keys
            for (childKey in childKeys) {
                val subcategoryResponseItem = subcategoryRootItems[childKey]
                val subcategoryItem = subcategoryResponseItem!!.getChildCategoryTemporary(item.downloadPrefix)
                // we should check whether we have this item already
                if (menuItems.contains(subcategoryItem)) {
                    // modify the item
                    for (menuItem in menuItems) {
                        // The contains check relies on CategoryTemporary equality, while this
                        // update matches by id. An existing entry takes the new position and
                        // parent instead of being added a second time.
                        if (menuItem.id == subcategoryItem.id) {
                            menuItem.childLevelPosition = position++
                            menuItem.parentCategoryId = item.id
                        }
                    }
                    continue
                }
                subcategoryItem.childLevelPosition = position++
                subcategoryItem.parentCategoryId = item.id
                menuItems.add(subcategoryItem)
            }
        }
        //We add each finished subcategory load to our count
        //Once all of them are done, the menu is saved
        steps.add(0)
        // With two categories to subload, the first finished load makes the size 1 and the second
        // makes it 2, which triggers the save.
        if (steps.size == categoriesToSubload.size) {
            saveMenuCategories(menuItems)
        }
    }

    private fun saveMenuCategories(menuItems: List<CategoryTemporary>) {
        DatabaseUtils.proceedWithCategories(applicationContext, menuItems)
        AllCountriesWorker.scheduleWork()
        MagazineDataWorker.scheduleWork()
    }

}
