/*
 * Runs on every outgoing request and reads the token afresh each time, so a login or logout
 * applies to the very next call.
 */
package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.ClubApplication;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import java.io.IOException;

/**
 * Sends the member's session token, when there is one, as the TokenSesion header of every request.
 */
public class SessionInterceptor implements ClientHttpRequestInterceptor {

    private final Context context;

    public SessionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        String sessionToken = ((ClubApplication) context.getApplicationContext()).getContext().getSessionToken();
        // Null or empty leaves the request untouched, so calls made before login carry no such
        // header.
        if (!TextUtils.isEmpty(sessionToken)) {
            // set replaces any value already present instead of adding a second one.
            request.getHeaders().set("TokenSesion", sessionToken);
        }
        return execution.execute(request, body);
    }
}
