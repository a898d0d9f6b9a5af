/*
 * Sends the search text to the server as the getbuscadorapp action, on top of the common user
 * parameters. The parsed list of modules, or the failure, goes to the caller's callback.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.searchable.repositories

import android.content.Context

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.net.enqueueServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.searchable.dataApi.SearchModuleResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.getGeneralUserRequestParams

import com.google.gson.reflect.TypeToken

/**
 * The app search: the club's content and modules matching a text ("" lists them all).
 */
class ModuleSearchRepository(private val webservice: MiClubService, private val context: Context) {

    fun findContentApp(filter: String, callback: ResultCallBack<KTServerResponse<List<SearchModuleResponse>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues["action"] = "getbuscadorapp"
            requestValues["Texto"] = filter
            // The anonymous TypeToken subclass keeps the full generic type, List of
            // SearchModuleResponse inside KTServerResponse, so the response can be parsed as a
            // list. The result arrives later through the callback.
            webservice.getUserAction(requestValues).enqueueServerResponse(object : TypeToken<KTServerResponse<List<SearchModuleResponse>>>() {}.type, callback)
        } catch (e: Throwable) {
            // Any throwable raised while building or enqueuing the request is reported through the
            // same callback, at once and on the caller's thread. It comes back as an unsuccessful
            // response whose message is "Error:" followed by the throwable.
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }
}
