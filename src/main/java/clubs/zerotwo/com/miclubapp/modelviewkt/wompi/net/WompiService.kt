package clubs.zerotwo.com.miclubapp.modelviewkt.wompi.net

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Wompi API for one merchant: its public key picks the sandbox or production base and is sent as
 * the bearer token of every request.
 */
interface WompiService {

    companion object {
        fun create(merchantPk: String): WompiService {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer $merchantPk").build())
            }.build()
            val baseUrl = if (merchantPk.startsWith("pub_prod")) "https://production.wompi.co/v1/"
                          else "https://sandbox.wompi.co/v1/"
            return Retrofit.Builder().baseUrl(baseUrl).client(client).build()
                    .create(WompiService::class.java)
        }
    }
}
