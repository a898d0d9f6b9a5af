package clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi

/**
 * The one result of a repository call. Contravariant, so a callback for a narrower response type
 * is accepted where a repository declares a wider one.
 */
interface ResultCallBack<in T> {
    fun onResult(value: T)
}
