package clubs.zerotwo.com.miclubapp.modelviewkt.net

import android.content.Context
import android.os.Handler
import android.os.Looper

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.net.ClubServiceClientBuilder

import com.google.gson.Gson

import java.lang.reflect.Type

import okhttp3.HttpUrl
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The club server for the Kotlin repositories: look-ups as a GET with the parameters in the query,
 * writes as a form POST. The body comes back unparsed.
 */
interface MiClubService {

    @GET("club.php")
    fun getUserAction(@QueryMap params: Map<String, String?>): Call<ResponseBody>

    @FormUrlEncoded
    @POST("club.php")
    fun postData(@FieldMap params: Map<String, String?>): Call<ResponseBody>

    companion object {
        /**
         * Against the folder of the server address setting, the one the Java client uses.
         */
        fun create(context: Context): MiClubService =
            Retrofit.Builder()
                .baseUrl(HttpUrl.get(ClubServiceClientBuilder.getServerUrl()).resolve("./")!!)
                // Callbacks on the main thread, as Retrofit gives them on a device, also on a JVM host.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(MiClubService::class.java)
    }
}

/**
 * A transport failure gives "Error", a status other than 200 "Error getting user", and an answer that
 * does not parse as type fails with the server's message, or "server Error" when even that is missing.
 */
fun <T> Call<ResponseBody>.enqueueServerResponse(type: Type, callback: ResultCallBack<KTServerResponse<T>>) =
    enqueue(object : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() != 200) {
                callback.onResult(KTServerResponse(false, "Error getting user"))
                return
            }
            val body = response.body()?.string()
            val result: KTServerResponse<T> = try {
                Gson().fromJson<KTServerResponse<T>>(body, type)
            } catch (ex: Exception) {
                try {
                    KTServerResponse(false, Gson().fromJson<KTServerResponse<*>>(body, KTServerResponse::class.java).message)
                } catch (ex2: Exception) {
                    KTServerResponse(false, "server Error")
                }
            }
            callback.onResult(result)
        }
    })
