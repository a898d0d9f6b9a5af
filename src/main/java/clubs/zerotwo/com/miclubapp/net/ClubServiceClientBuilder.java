package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;

import org.springframework.http.client.ClientHttpRequestInterceptor;

import java.util.ArrayList;

/**
 * Builds the client against the server address setting: the system property club.server.url,
 * by default the address ClubServiceClient names.
 */
public class ClubServiceClientBuilder {

    public static final String SERVER_URL_PROPERTY = "club.server.url";

    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, new ClubServiceClient().baseUrl);
    }

    public static ClubServiceClient build(Context context) {
        ClubServiceClient client = new ClubServiceClient();
        client.proxy = new ClubServiceRestPort_(context);
        // Spring for Android 1.0 starts with no interceptor list; init() adds the session interceptor to it.
        client.proxy.getRestTemplate().setInterceptors(new ArrayList<ClientHttpRequestInterceptor>());
        client.gContext = context;
        client.baseUrl = getServerUrl();
        client.init();
        return client;
    }
}
