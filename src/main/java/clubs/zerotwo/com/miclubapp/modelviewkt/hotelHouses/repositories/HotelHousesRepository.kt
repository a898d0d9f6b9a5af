/*
 * Sends availability, booking, upgrade and deletion requests for hotel houses through
 * MiClubService and hands each reply to a ResultCallBack as a KTServerResponse. Each public method
 * fills the map from getGeneralUserRequestParams with an "action" value and its own fields and,
 * except when setDeleteReservation gets a null id, enqueues the call. Replies pass through an
 * inline Callback or a private factory, all with the same steps: require status 200, parse into
 * the expected type, fall back to a wildcard parse for the message, else report fixed text. Two
 * helpers turn the chosen years and the weeks into JSON text for one request field. Nothing is
 * kept between calls but the injected service and context.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories

import android.content.Context

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesMonthAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesReservation
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgrade
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgradeMyReservations
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesYearAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.getGeneralUserRequestParams

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The class holds no mutable fields of its own, so the state of each request lives in its method's
 * locals and in the Callback object it creates.
 */
@Singleton
class HotelHousesRepository @Inject constructor(
        private val webservice: MiClubService,
        private val context: Context
) {

    /*METHODS###############################################################*/

    fun getConfiguration(callback: ResultCallBack<KTServerResponse<HotelHousesConfiguration>>) {
        // The outer try covers only the work done before the call is queued, such as building the
        // parameters. Network and parsing errors arrive later inside the Callback and are handled
        // there.
        try {
            val requestValues = getGeneralUserRequestParams(context)
            // Every method sets this same key to a different value and sends through one of the
            // same two service calls, so this value is what tells the requests apart.
            requestValues["action"] = "getconfiguracioncasahotel"

            // This anonymous Callback decodes exactly as the private factories further down do;
            // only this method and the next one write it inline.
            webservice.getUserAction(requestValues).enqueue(object: Callback<ResponseBody>{
                // Transport failures such as no connection, a timeout or a cancelled call land
                // here. The Throwable is dropped, so the caller gets only the fixed text.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.onResult(KTServerResponse(false,
                            "Error"))
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Only exactly 200 takes the decoding path. Any other status, including other
                    // 2xx codes such as 201 or 204, goes to the else branch.
                    if (response.code() == 200) {
                        // The body is read into a String once because an OkHttp ResponseBody can
                        // be consumed only once, and both parse attempts below need the same text.
                        // A missing body leaves body null.
                        val body = response.body()?.string()

                        try {
                            // The anonymous TypeToken subclass keeps the full generic type at
                            // runtime, which Gson needs to build a HotelHousesConfiguration inside
                            // the wrapper instead of a plain map.
                            val type = object : TypeToken<KTServerResponse<HotelHousesConfiguration?>?>() {}.type
                            // Gson returns null for a null or empty body. Assigning that to this
                            // non-null declaration throws, so such a reply falls into the catch,
                            // the second parse also yields null and throws, and the caller gets
                            // "server Error".
                            val serverResponse: KTServerResponse<HotelHousesConfiguration> = Gson().fromJson<KTServerResponse<HotelHousesConfiguration>>(body, type)

                            callback.onResult(serverResponse)

                        } catch (ex: Exception) {

                            // Reached when the reply is JSON whose parameterized part does not fit
                            // the expected type, for instance a string where an object is
                            // expected. The wildcard type argument leaves that part unconstrained,
                            // so the wrapper and its message can still be read.
                            try {
                                // Fall back to reading only the server's error message
                                val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                                val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                                callback.onResult(KTServerResponse(false,
                                        serverResponse.message))
                            } catch (ex2: Exception) {
                                // Malformed JSON, or a null or empty body, fails both parses and
                                // ends here.
                                callback.onResult(KTServerResponse(false, "server Error"))
                            }
                        }

                    } else {
                        response.errorBody()
                                ?.string()
                        // The status code is not passed on: a 404 and a 500 both reach the caller
                        // as this same result.
                        callback.onResult(KTServerResponse(false, "Error getting user"))
                    }
                }
            })

        } catch (e: Throwable) {
            // Concatenating the Throwable uses its toString, so the text is "Error:" followed by
            // the exception's class name and its own message.
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Returns the same HotelHousesYearAvailability objects that getListWeeksAvailability takes as
     * input. There, getValuesForm sends only the months whose isSelected is true, so the caller
     * sets that flag between the two calls.
     */
    fun getListMonthsAvailability(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesYearAvailability>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getmesesdisponiblescasahotel")

            webservice.getUserAction(requestValues).enqueue(object: Callback<ResponseBody>{
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.onResult(KTServerResponse(false,
                            "Error"))
                }

                // A 200 reply that the server itself marks as failed still parses cleanly and is
                // handed over unchanged; telling success from failure is left to whoever reads the
                // KTServerResponse.
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    if (response.code() == 200) {
                        val body = response.body()?.string()

                        try {
                            // The list type is spelled out in full, MutableList of
                            // HotelHousesYearAvailability; without it Gson would build generic
                            // maps instead of these objects.
                            val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesYearAvailability>?>?>() {}.type
                            val serverResponse: KTServerResponse<MutableList<HotelHousesYearAvailability>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesYearAvailability>>>(body, type)

                            callback.onResult(serverResponse)

                        } catch (ex: Exception) {

                            try {
                                // Fall back to reading only the server's error message
                                val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                                val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                                callback.onResult(KTServerResponse(false,
                                        serverResponse.message))
                            } catch (ex2: Exception) {
                                callback.onResult(KTServerResponse(false, "server Error"))
                            }
                        }

                    } else {
                        response.errorBody()
                                ?.string()
                        callback.onResult(KTServerResponse(false, "Error getting user"))
                    }
                }
            })

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Asks for the weeks open in the chosen months. A null reservationType is sent as "estadia",
     * and a null listYears sends an empty JSON array.
     */
    fun getListWeeksAvailability(reservationType:String?, listYears:List<HotelHousesYearAvailability>?, callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getsemanasdisponiblescasahotel")
            requestValues.put("TipoReserva", reservationType ?: "estadia")

            // The pairs travel as a single JSON string under "Fechas", built by getValuesForm,
            // rather than as separate form fields.
            requestValues.put("Fechas", getValuesForm(listYears))

            // This request goes through postData, while the plain lookups use getUserAction; the
            // reply is decoded by listWeeksAvailabilityCallback.
            webservice.postData(requestValues).enqueue(listWeeksAvailabilityCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Submits the chosen weeks under "Reservas". Its reply is typed Any, so Gson turns whatever
     * payload comes back into generic maps, lists, strings or doubles.
     */
    fun setReservation(reservationType:String?, listWeeks:List<HotelHousesWeekSection>?, callback: ResultCallBack<KTServerResponse<Any>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "setreservascasahotel")
            requestValues.put("TipoReserva", reservationType ?: "estadia")

            // getValuesForReservation writes every week in the list with no filtering, so the
            // caller must pass exactly the weeks to book.
            requestValues.put("Reservas", getValuesForReservation(listWeeks))

            webservice.postData(requestValues).enqueue(setReservationCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Same list type as getListMonthsAvailability, but here nothing about selection is sent back:
     * getListWeeksAvailabilityChangeDate takes a single year and month as plain strings, so one
     * month is queried at a time.
     */
    fun getListMonthsAvailabilityChangeDate(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesYearAvailability>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getmesesdisponiblescambiarfechacasahotel")
            webservice.getUserAction(requestValues).enqueue(listMonthsAvailabilityChangeDateCallback(callback))
        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * A null year or month is left out of the map rather than sent empty, so the server sees that
     * parameter as absent.
     */
    fun getListWeeksAvailabilityChangeDate(year:String?, month:String?, callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getsemanasdisponiblescambiarfechacasahotel")
            year?.let { requestValues.put("Ano", it) }
            month?.let { requestValues.put("Mes", it) }

            // The reply is decoded by listWeeksAvailabilityChangeDateCallback into the same week
            // type that getListWeeksAvailability returns.
            webservice.getUserAction(requestValues).enqueue(listWeeksAvailabilityChangeDateCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Only the week id is sent. A null idWeek omits IDSemana yet still sends the request, unlike
     * setDeleteReservation, which stops on a null id.
     */
    fun setReservationChangeDate(idWeek:String?, callback: ResultCallBack<KTServerResponse<Any>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "setcambiofechacasahotel")
            idWeek?.let { requestValues.put("IDSemana", it) }

            webservice.postData(requestValues).enqueue(setReservationChangeDateCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Same request shape as getListMonthsAvailabilityChangeDate, with its own action value and
     * callback factory.
     */
    fun getListMonthsAvailabilityExpress(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesYearAvailability>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getmesesdisponiblesexpresscasahotel")

            webservice.getUserAction(requestValues).enqueue(listMonthsAvailabilityExpressCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Mirrors getListWeeksAvailabilityChangeDate: year and month are optional strings and are
     * omitted when null.
     */
    fun getListWeeksAvailabilityExpress(year:String?, month:String?, callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getsemanasdisponiblesexpresscasahotel")
            year?.let { requestValues.put("Ano", it) }
            month?.let { requestValues.put("Mes", it) }

            webservice.getUserAction(requestValues).enqueue(listWeeksAvailabilityExpressCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Like setReservationChangeDate, this sends one optional IDSemana through postData; the reply
     * payload is typed Any.
     */
    fun setReservationExpress(idWeek:String?, callback: ResultCallBack<KTServerResponse<Any>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "setexpresscasahotel")
            idWeek?.let { requestValues.put("IDSemana", it) }

            webservice.postData(requestValues).enqueue(setReservationExpressCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Decoded into HotelHousesUpgradeMyReservations rather than HotelHousesReservation, so its
     * items have a different shape from the list of getListMyReservations.
     */
    fun getListMyReservationsUpgrade(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesUpgradeMyReservations>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getmisreservasupgradecasahotel")

            webservice.getUserAction(requestValues).enqueue(listMyReservationsUpgradeCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * A null idReservation omits IDReserva; the request is still sent, and the server's reply
     * decides the outcome.
     */
    fun getListUpgrades(idReservation:String?, callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesUpgrade>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getupgradescasahotel")
            idReservation?.let { requestValues.put("IDReserva", it) }

            webservice.getUserAction(requestValues).enqueue(listUpgradesCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Both ids are optional: each null one is left out, so a call with two nulls still reaches the
     * server carrying only the shared parameters and the action.
     */
    fun setUpgradeReservation(idReservation:String?, idUpgrade:String?, callback: ResultCallBack<KTServerResponse<Any>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "setupgradecasahotel")
            idReservation?.let { requestValues.put("IDReserva", it) }
            idUpgrade?.let { requestValues.put("IDMejora", it) }

            webservice.postData(requestValues).enqueue(setUpgradeReservationCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Sent through getUserAction and decoded by listMyReservationsCallback into
     * HotelHousesReservation items.
     */
    fun getListMyReservations(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesReservation>>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "getmisreservascasahotel")

            webservice.getUserAction(requestValues).enqueue(listMyReservationsCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /**
     * Deletion is the only method that checks its id before sending anything.
     */
    fun setDeleteReservation(idReservation:String?, callback: ResultCallBack<KTServerResponse<Any>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues.put("action", "seteliminarreservacasahotel")
            if (idReservation != null) {
                requestValues.put("IDReserva", idReservation)
            } else {
                // The callback fires synchronously here, before this method returns, and no
                // request is made.
                callback.onResult(KTServerResponse(false, "Error No ID Found"))
                // Returning from inside the try skips the enqueue below, and nothing in the catch
                // runs.
                return

            }

            // Reached only with a non-null id; the reply is decoded as Any by
            // setDeleteReservationCallback.
            webservice.postData(requestValues).enqueue(setDeleteReservationCallback(callback))

        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:"+e))
        }
    }

    /*CALLBACKS######################################################*/

    private fun listWeeksAvailabilityCallback(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        // Each factory call builds a fresh Callback bound to the given ResultCallBack, so one
        // Callback serves one enqueued request.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    // The change-date and express week factories target this same week list type;
                    // only the action value sent differs.
                    val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesWeekAvailability>?>?>() {}.type
                    val serverResponse: KTServerResponse<MutableList<HotelHousesWeekAvailability>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        // Only reached when even the wildcard parse fails, so the server's own
                        // message is lost and this fixed text replaces it.
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun setReservationCallback(callback: ResultCallBack<KTServerResponse<Any>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    // With Any as the type argument, Gson reads the payload into generic maps,
                    // lists, strings or doubles, so this parse and the wildcard fallback below
                    // accept the same inputs.
                    val type = object : TypeToken<KTServerResponse<Any?>?>() {}.type
                    val serverResponse: KTServerResponse<Any> = Gson().fromJson<KTServerResponse<Any>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        // Whatever the server's body held besides its message is dropped; the
                        // caller gets false and that message only.
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun listMonthsAvailabilityChangeDateCallback(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesYearAvailability>>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // A 200 status says only that the HTTP exchange worked; the first parse passes the
            // server's reply through whether that reply reports success or not.
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesYearAvailability>?>?>() {}.type
                    val serverResponse: KTServerResponse<MutableList<HotelHousesYearAvailability>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesYearAvailability>>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        // The message is copied as parsed, so if the body has none, the caller
                        // receives a null message.
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun listWeeksAvailabilityChangeDateCallback(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        // Exactly one branch runs per response: the parsed result, the wildcard message, "server
        // Error" or the fixed text for other status codes.
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesWeekAvailability>?>?>() {}.type
                    val serverResponse: KTServerResponse<MutableList<HotelHousesWeekAvailability>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun setReservationChangeDateCallback(callback: ResultCallBack<KTServerResponse<Any>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        // In Retrofit, cancelling the Call also ends up here, so a cancelled change reaches the
        // caller with this same text.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    val type = object : TypeToken<KTServerResponse<Any?>?>() {}.type
                    val serverResponse: KTServerResponse<Any> = Gson().fromJson<KTServerResponse<Any>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun listMonthsAvailabilityExpressCallback(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesYearAvailability>>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        // No retry happens after a failure; the caller has to issue the request again.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesYearAvailability>?>?>() {}.type
                    val serverResponse: KTServerResponse<MutableList<HotelHousesYearAvailability>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesYearAvailability>>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun listWeeksAvailabilityExpressCallback(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Same status rule as everywhere else here: only exactly 200 is decoded.
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesWeekAvailability>?>?>() {}.type
                    val serverResponse: KTServerResponse<MutableList<HotelHousesWeekAvailability>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesWeekAvailability>>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun setReservationExpressCallback(callback: ResultCallBack<KTServerResponse<Any>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    // The payload is typed Any, as for the other set requests, so the caller gets
                    // only generic values from it.
                    val type = object : TypeToken<KTServerResponse<Any?>?>() {}.type
                    val serverResponse: KTServerResponse<Any> = Gson().fromJson<KTServerResponse<Any>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun listMyReservationsUpgradeCallback(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesUpgradeMyReservations>>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    // The target is a list of HotelHousesUpgradeMyReservations; a payload that is
                    // a single object rather than an array fails here and falls back to the
                    // wildcard parse.
                    val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesUpgradeMyReservations>?>?>() {}.type
                    val serverResponse: KTServerResponse<MutableList<HotelHousesUpgradeMyReservations>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesUpgradeMyReservations>>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun listUpgradesCallback(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesUpgrade>>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    // Upgrades decode into HotelHousesUpgrade items; as with the other lists, a
                    // mismatched payload falls back to the message-only result.
                    val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesUpgrade>?>?>() {}.type
                    val serverResponse: KTServerResponse<MutableList<HotelHousesUpgrade>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesUpgrade>>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun setUpgradeReservationCallback(callback: ResultCallBack<KTServerResponse<Any>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    // Same Any-typed decoding as the other set callbacks, so a wrong payload shape
                    // cannot make this parse fail.
                    val type = object : TypeToken<KTServerResponse<Any?>?>() {}.type
                    val serverResponse: KTServerResponse<Any> = Gson().fromJson<KTServerResponse<Any>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun listMyReservationsCallback(callback: ResultCallBack<KTServerResponse<MutableList<HotelHousesReservation>>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    // On success the list reaches the caller as Gson built it, in the order the
                    // server sent it.
                    val type = object : TypeToken<KTServerResponse<MutableList<HotelHousesReservation>?>?>() {}.type
                    val serverResponse: KTServerResponse<MutableList<HotelHousesReservation>> = Gson().fromJson<KTServerResponse<MutableList<HotelHousesReservation>>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    private fun setDeleteReservationCallback(callback: ResultCallBack<KTServerResponse<Any>>): Callback<ResponseBody> = object: Callback<ResponseBody>{
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            callback.onResult(KTServerResponse(false, "Error"))
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.code() == 200) {
                val body = response.body()?.string()
                try {
                    // Deletion replies follow the same Any-typed decoding; the first parse fails
                    // only on malformed JSON, a null or empty body, or a wrapper that does not fit
                    // KTServerResponse.
                    val type = object : TypeToken<KTServerResponse<Any?>?>() {}.type
                    val serverResponse: KTServerResponse<Any> = Gson().fromJson<KTServerResponse<Any>>(body, type)
                    callback.onResult(serverResponse)
                } catch (ex: Exception) {
                    try {
                        val type = object : TypeToken<KTServerResponse<*>?>() {}.type
                        val serverResponse: KTServerResponse<*> = Gson().fromJson<KTServerResponse<*>>(body, type)
                        callback.onResult(KTServerResponse(false, serverResponse.message))
                    } catch (ex2: Exception) {
                        callback.onResult(KTServerResponse(false, "server Error"))
                    }
                }
            } else {
                response.errorBody()?.string()
                callback.onResult(KTServerResponse(false, "Error getting user"))
            }
        }
    }

    /*HELPERS######################################################*/

    // Builds the JSON array of the selected year/month pairs
    private fun getValuesForm(years:List<HotelHousesYearAvailability>?) : String? {

        // A null list gives an empty JSON array rather than null, so "Fechas" always has a value
        // even though the return type allows null.
        if(years == null){
            return "[]"
        }

        // The text equals "[" until the first entry is added; that comparison is what decides
        // whether a comma goes before the next entry.
        var values:String? = "["

        for(year:HotelHousesYearAvailability in years){
            // The check equals false only for a non-null, non-empty month list, so a year with
            // null or no months is skipped without error.
            if(year.listMonths?.isEmpty() == false){
                for (month:HotelHousesMonthAvailability in year.listMonths){
                    // Only months flagged isSelected are sent; unselected months add nothing, and
                    // a year with no selected month adds nothing either.
                    if(month.isSelected){
                        if(values != "["){
                            values += ","
                        }
                        // Year Y with month 3 selected, 4 not and 5 selected gives [{
                        // "Ano":"Y","Mes":"3"},{ "Ano":"Y","Mes":"5"}]. The values are
                        // interpolated as they are, so a null year or month becomes the text null
                        // inside the quotes.
                        values +=  "{ \"Ano\":\"${year.year}\",\"Mes\":\"${month.month}\"}"
                    }
                }
            }
        }

        // With nothing selected the result is "[]", the same as for a null list.
        values += "]"

        return values
    }

    // Builds the JSON array of the reservations to send, one entry per week
    private fun getValuesForReservation(weeks:List<HotelHousesWeekSection>?) : String? {
        // As in getValuesForm, a null list sends an empty array, so "Reservas" is always set.
        if(weeks == null){
            return "[]"
        }

        var values:String? = "["

        // There is no filter here: every week in the list becomes one entry, whatever its
        // selection state.
        for(week:HotelHousesWeekSection in weeks){

            // Same comma rule as getValuesForm: a comma goes in only once the text has moved past
            // the opening bracket.
            if(values != "["){
                values += ","
            }

            // hasDaysChosen is compared with true, so null counts as false and the week's own
            // startDate and endDate are sent; only an explicit true switches to starDateOnWeek and
            // endDateOnWeek.
            val startDate = if(week.hasDaysChosen == true) week.starDateOnWeek else week.startDate
            val endDate = if(week.hasDaysChosen == true) week.endDateOnWeek else week.endDate

            // Fields are interpolated as they are into quoted strings; the typed observations go
            // through Gson, which escapes them. One week with year "Y", month 3, no days chosen and
            // the extras unset gives [{
            // "Ano":"Y","Mes":"3","FechaInicio":"<startDate>","FechaFin":"<endDate>",...}].
            values +=  "{ \"Ano\":\"${week.year}\",\"Mes\":\"${week.month}\",\"FechaInicio\":\"${startDate}\",\"FechaFin\":\"${endDate}\",\"ServicioLimpieza\":\"${week.serverValueExtraClean}\",\"ServicioNinera\":\"${week.serverValueExtraNani}\",\"ServicioAcompanante\":\"${week.serverValueExtraCompanion}\",\"Observaciones\":${Gson().toJson(week.serverValueObservations)}}"

        }

        // The closing bracket is added even when the loop ran zero times, so an empty list also
        // yields "[]".
        values += "]"

        return values
    }

}
