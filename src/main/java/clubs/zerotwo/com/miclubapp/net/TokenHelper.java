package clubs.zerotwo.com.miclubapp.net;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;

import java.io.IOException;

/**
 * Gets the server token through the client's getToken and keeps it for that client's later
 * requests. A null token (unparseable answer) is asked for again on the next request.
 */
public class TokenHelper {

    private static ClubServiceClient owner;
    private static String token;

    public static synchronized String getToken(ClubServiceClient client)
            throws IOException, ClubServiceClient.TimeOutException, ClubServiceClient.ServerDataException {
        if (client != owner || token == null) {
            ClubToken clubToken = client.getToken(((ClubApplication) client.gContext.getApplicationContext()).getContext());
            owner = client;
            token = clubToken == null ? null : clubToken.token;
        }
        return token;
    }
}
