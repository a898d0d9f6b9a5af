package clubs.zerotwo.com.miclubapp.modelviewkt.dataApi

/**
 * The server envelope {"success", "message", "response"}, read by Gson. The fields are plain JVM
 * fields, and getSuccess()/getResponse() are explicit, so callers may use either form.
 */
class KTServerResponse<out T>(
    @JvmField val success: Boolean,
    @JvmField val message: String?,
    @JvmField val response: T? = null
) {
    fun getSuccess(): Boolean = success

    fun getResponse(): T? = response
}
