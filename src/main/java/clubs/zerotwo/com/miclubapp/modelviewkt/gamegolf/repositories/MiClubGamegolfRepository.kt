/*
 * Turns each game golf operation into one call of the private request helper. That helper adds the
 * action name and the call's own fields to the common user parameters, sends them through
 * MiClubService and hands the parsed result to the callback. Each method passes a TypeToken type
 * naming what the response field holds, and a flag that picks a form POST for the four writes or a
 * GET query for the reads. Errors thrown while building the request, transport failures and
 * unparsable answers all reach the same callback as an unsuccessful KTServerResponse, so callers
 * handle one result path.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories

import android.content.Context

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfActiveUser
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfCourse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGroup
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfModuleConfig
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.net.enqueueServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.getGeneralUserRequestParams

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The game golf calls. Each sends one "action" with the common user parameters; the answer, or a
 * failure, comes back through the callback as a KTServerResponse.
 */
@Singleton
class MiClubGamegolfRepository @Inject constructor(
        private val webservice: MiClubService,
        private val context: Context
) {

    /**
     * No fields beyond the action and the common parameters; the answer is a single
     * GameGolfModuleConfig, not a list.
     */
    fun getConfigModule(callback: ResultCallBack<KTServerResponse<GameGolfModuleConfig>>) =
            request("getconfiguracionjuegogolf", mapOf(), false, object : TypeToken<KTServerResponse<GameGolfModuleConfig>>() {}.type, callback)

    /**
     * A non-empty list comes with the message the "active game" dialog shows.
     */
    fun getActiveGameUser(callback: ResultCallBack<KTServerResponse<List<GameGolfActiveUser>>>) =
            request("getpartidaactivajuegogolf", mapOf(), false, object : TypeToken<KTServerResponse<List<GameGolfActiveUser>>>() {}.type, callback)

    /**
     * A plain read; the answer's list is parsed into GameGolfCourse items.
     */
    fun getGolfCourses(callback: ResultCallBack<KTServerResponse<List<GameGolfCourse>>>) =
            request("getcamposjuegogolf", mapOf(), false, object : TypeToken<KTServerResponse<List<GameGolfCourse>>>() {}.type, callback)

    fun getFormatsGame(callback: ResultCallBack<KTServerResponse<List<GameGolfFormatGame>>>) =
            request("getformatosjuegogolf", mapOf(), false, object : TypeToken<KTServerResponse<List<GameGolfFormatGame>>>() {}.type, callback)

    /**
     * A plain read of the player list, parsed into GamePlayer items, the same type setNewPlayer
     * returns singly.
     */
    fun getPlayers(callback: ResultCallBack<KTServerResponse<List<GamePlayer>>>) =
            request("getjugadoresjuegogolf", mapOf(), false, object : TypeToken<KTServerResponse<List<GamePlayer>>>() {}.type, callback)

    /**
     * A null cc or email is sent as an empty string, so all five form fields go on every call.
     */
    fun setNewPlayer(name: String, cc: String?, email: String?, handicap: String, cellphone: String,
                     callback: ResultCallBack<KTServerResponse<GamePlayer>>) =
            request("setjugadorjuegogolf", mapOf("Nombre" to name, "Documento" to (cc ?: ""), "Correo" to (email ?: ""),
                    "Handicap" to handicap, "Celular" to cellphone), true, object : TypeToken<KTServerResponse<GamePlayer>>() {}.type, callback)

    /**
     * formatJson is GameFormatGame.formatJson(); players are the ids joined by commas.
     */
    fun setNewGame(idCourse: String, formatJson: String, players: String, callback: ResultCallBack<KTServerResponse<GameGolfActiveUser>>) =
            request("setpartidajuegogolf", mapOf("IDCampo" to idCourse, "Formato" to formatJson, "Jugadores" to players), true,
                    object : TypeToken<KTServerResponse<GameGolfActiveUser>>() {}.type, callback)

    /**
     * IDPartida picks the game; the answer has the same type setStrokes returns.
     */
    fun getGame(idGame: String, callback: ResultCallBack<KTServerResponse<GameGolfPlayGame>>) =
            request("getpartidajuegogolf", mapOf("IDPartida" to idGame), false, object : TypeToken<KTServerResponse<GameGolfPlayGame>>() {}.type, callback)

    /**
     * strokes is a JSON list of {"IDJugador","Golpes"} for the hole; the game comes back with its
     * results recomputed.
     */
    fun setStrokes(idGame: String, hole: String, strokes: String, callback: ResultCallBack<KTServerResponse<GameGolfPlayGame>>) =
            request("setgolpesjuegogolf", mapOf("IDPartida" to idGame, "Hoyo" to hole, "Golpes" to strokes), true,
                    object : TypeToken<KTServerResponse<GameGolfPlayGame>>() {}.type, callback)

    /**
     * Same list type as getActiveGameUser but a different action, so both parse into
     * GameGolfActiveUser items.
     */
    fun getMyGames(callback: ResultCallBack<KTServerResponse<List<GameGolfActiveUser>>>) =
            request("getmispartidasjuegogolf", mapOf(), false, object : TypeToken<KTServerResponse<List<GameGolfActiveUser>>>() {}.type, callback)

    fun getGroups(callback: ResultCallBack<KTServerResponse<List<GameGolfGroup>>>) =
            request("getgruposjuegogolf", mapOf(), false, object : TypeToken<KTServerResponse<List<GameGolfGroup>>>() {}.type, callback)

    /**
     * Form POST with only the name; the answer is parsed as one GameGolfGroup.
     */
    fun setNewGroup(name: String, callback: ResultCallBack<KTServerResponse<GameGolfGroup>>) =
            request("setgrupojuegogolf", mapOf("Nombre" to name), true, object : TypeToken<KTServerResponse<GameGolfGroup>>() {}.type, callback)

    /**
     * Reads go as a query (getUserAction), writes as a form (postData).
     */
    private fun <T> request(action: String, values: Map<String, String>, post: Boolean, type: Type,
                            callback: ResultCallBack<KTServerResponse<T>>) {
        // Anything thrown here becomes a failed response, so the callback still runs; that covers
        // reading the common parameters, building the call and enqueuing it.
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues["action"] = action
            // Later puts win: a call field whose key matches a common parameter replaces it.
            requestValues.putAll(values)
            val call = if (post) webservice.postData(requestValues) else webservice.getUserAction(requestValues)
            // Parsing is driven by type, not T, since T is erased at run time; the TypeToken
            // subclass keeps the full generic type, for example a List of GamePlayer.
            call.enqueueServerResponse(type, callback)
        } catch (e: Throwable) {
            // The message is "Error:" followed by the exception's toString, for example
            // "Error:java.lang.IllegalStateException: reason".
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }
}
