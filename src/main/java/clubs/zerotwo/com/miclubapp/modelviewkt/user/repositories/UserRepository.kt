/*
 * Each method starts from getGeneralUserRequestParams, adds its action key and its own values, and
 * enqueues the call with a TypeToken naming the expected payload. Two of the calls go through
 * getUserAction and setPhotoMember goes through postData. Every outcome, including an exception
 * thrown before the request is sent, reaches the caller only through the single ResultCallBack.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.user.repositories

import android.content.Context

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.net.enqueueServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi.CardMemberV2Configuration
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.getGeneralUserRequestParams
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

import com.google.gson.reflect.TypeToken

/**
 * The member's card data and photo, sent as one "action" over the common user parameters. Results
 * and failures come back through the callback as a KTServerResponse.
 */
class UserRepository(private val webservice: MiClubService, private val context: Context) {

    /**
     * Loads the member shown on the card, parsed into a ClubMember.
     */
    fun getInfoMember(idMember: String?, callback: ResultCallBack<KTServerResponse<ClubMember>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues["action"] = "getinfosociocarnet"
            // idMember is nullable and is stored in the map as given, null included.
            requestValues["IDSocioCarnet"] = idMember
            // The TypeToken carries KTServerResponse of ClubMember, so the data field is parsed
            // into that class.
            webservice.getUserAction(requestValues).enqueueServerResponse(object : TypeToken<KTServerResponse<ClubMember>>() {}.type, callback)
        } catch (e: Throwable) {
            // A failure while preparing or enqueuing is answered at once, on the calling thread,
            // as an unsuccessful response with "Error:" and the throwable's text.
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }

    /**
     * Fetches the card display settings; no value is sent besides the action and the common
     * parameters.
     */
    fun getConfigurationCardMemberV2(callback: ResultCallBack<KTServerResponse<CardMemberV2Configuration>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues["action"] = "getconfiguracioncarnetv2"
            // Parsed into CardMemberV2Configuration, whose three nullable fields come from the
            // matching JSON keys.
            webservice.getUserAction(requestValues).enqueueServerResponse(object : TypeToken<KTServerResponse<CardMemberV2Configuration>>() {}.type, callback)
        } catch (e: Throwable) {
            // Same immediate failure path as getInfoMember.
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }

    /**
     * photo is the chosen image file in Base64.
     */
    fun setPhotoMember(photo: String, callback: ResultCallBack<KTServerResponse<Any>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            // The photo text goes under the Foto key, next to the common user parameters.
            requestValues["action"] = "setfotosocio"
            requestValues["Foto"] = photo
            // This call uses postData, whereas the other two calls here use getUserAction. The
            // payload is typed as Any because only success and message are read by
            // ChangePhotoActivity.
            webservice.postData(requestValues).enqueueServerResponse(object : TypeToken<KTServerResponse<Any>>() {}.type, callback)
        } catch (e: Throwable) {
            // Same immediate failure path as the other two methods, with success false.
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }
}
