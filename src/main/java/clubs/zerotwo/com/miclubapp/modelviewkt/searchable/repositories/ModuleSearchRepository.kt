package clubs.zerotwo.com.miclubapp.modelviewkt.searchable.repositories

import android.content.Context

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.searchable.dataApi.SearchModuleResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.getGeneralUserRequestParams

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app search: the club's content and modules matching a text ("" lists them all).
 */
class ModuleSearchRepository(private val webservice: MiClubService, private val context: Context) {

    fun findContentApp(filter: String, callback: ResultCallBack<KTServerResponse<List<SearchModuleResponse>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues["action"] = "getbuscadorapp"
            requestValues["Texto"] = filter
            webservice.getUserAction(requestValues).enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.onResult(KTServerResponse(false, "Error"))
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.code() != 200) {
                        callback.onResult(KTServerResponse(false, "Error getting user"))
                        return
                    }
                    val result: KTServerResponse<List<SearchModuleResponse>> = try {
                        Gson().fromJson(response.body()?.string(), object : TypeToken<KTServerResponse<List<SearchModuleResponse>>>() {}.type)
                    } catch (ex: Exception) {
                        KTServerResponse(false, "server Error")
                    }
                    callback.onResult(result)
                }
            })
        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }
}
