package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service. Each call sends the current club, user and member from
 * ClubContext plus a token, and unwraps the ClubServerResponse envelope. Every method returns null
 * when there is no context, no mapper, an empty body, unparseable JSON or, in most methods, null
 * data.
 */
public class ClubServiceClient {
    /**
     * Must be set before any call. The methods dereference it inside the try, so a missing proxy
     * surfaces as TimeOutException rather than NullPointerException.
     */
    ClubServiceRestPort proxy;
    Context gContext;
    /**
     * When this is null the request is still sent, but the body is never parsed and the method
     * returns null.
     */
    private ObjectMapper mMapper;
    /**
     * Inner, non-static class, so code outside this class needs an enclosing instance to construct
     * it. It also stands for any unexpected failure, not only timeouts, because the catch-all
     * handlers convert every non-IO, non-server exception into it.
     */
    public class TimeOutException extends Exception {}
    /**
     * Carries the server's own message when the envelope reports failure, so callers can show it
     * as-is.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String s) {
            super(s);
        }

    }

    String serverDeviceValue = "Android";

    String serverErrorResponse = "";
    String serverErrorData = "";

    String serverActionGetConfigPQR = "getconfiguracionpqr";

    String serverActionGetSecurityMovility = "getseguridadvial";
    String serverActionGetSecurityMovilityHistory = "gethistorialseguridadvial";

    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";

    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";

    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation = "getcategoriascaddies";

    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";

    public ClubSecurityMovilityFormsResponse getSecurityVialForms(String language) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            // This lookup and the application cast sit outside the try. Their exceptions propagate
            // unchanged instead of becoming TimeOutException.
            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                // Fetched per call inside the try, so a failure other than IOException here also
                // ends as TimeOutException.
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getFormCarSecurityMovility(serverActionGetSecurityMovility,
                        language, // languaje id
                        cContext.getCurrentIdClub(), // id club
                        cContext.getKeyParamWSUserId(),
                        memberID,
                        "52",
                        serverDeviceValue,
                        cContext.getUserType(),
                        psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // The anonymous TypeReference keeps the full generic type, so Jackson
                        // builds the nested data type. A plain Class would lose the type argument.
                        ClubServerResponse<ClubSecurityMovilityFormsResponse> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubSecurityMovilityFormsResponse>>() {});
                        // The server status is checked before data, so a failure message wins even
                        // if data is also present.
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        // Null data with a true status yields null, the same as a network-free
                        // empty result.
                        if (myClubsTypes.data != null)
                        return myClubsTypes.data;
                    }
                }
            } catch (JsonProcessingException err) {
                // JsonProcessingException extends IOException, so this handler must stay before
                // the IOException one. Otherwise parse errors would be rethrown, and Java would
                // reject the unreachable catch. A bad body is only logged, and the method falls
                // through to return null.
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                // Must precede the Exception handler, or a server-reported failure would be turned
                // into TimeOutException.
                throw err;
            } catch (Exception err ) {
                // Anything else thrown in the try, including runtime exceptions from the proxy or
                // the token lookup, is reported as TimeOutException and the original cause is
                // dropped.
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubSecurityHistory> getSecurityHistory() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();
            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityHistory,
                        cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubSecurityHistory>> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubSecurityHistory>>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        if (myClubsTypes.data != null)
                        return myClubsTypes.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubFedegolfConfiguration getConfigFedegolf() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetConfigFedegolf, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // The server sends the configuration as a list. Only its first element is
                        // used.
                        ClubServerResponse<List<ClubFedegolfConfiguration>> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubFedegolfConfiguration>>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        // An empty list gives null, not an exception. Extra elements are ignored.
                        if ( myClubsTypes.data != null && myClubsTypes.data.size() > 0)
                        return myClubsTypes.data.get(0);
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubTicketsReservationsConfig getConfigServicesTickets() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetConfigServicesTickets, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubTicketsReservationsConfig>> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubTicketsReservationsConfig>>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        // Same list envelope as the Fedegolf configuration: the first element is
                        // the configuration, and an empty list gives null.
                        if ( myClubsTypes.data != null && myClubsTypes.data.size() > 0)
                        return myClubsTypes.data.get(0);
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<ClubServiceTicket> getServicesTickets() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();
            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetServicesTickets, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubServiceTicket>> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubServiceTicket>>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        if (myClubsTypes.data != null)
                        return myClubsTypes.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<ClubServiceBuyTicket> getServicesTicketsStateAccount() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetStateAccountTickets, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubServiceBuyTicket>> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubServiceBuyTicket>>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        if (myClubsTypes.data != null)
                        return myClubsTypes.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * The raw envelope is returned without checking status, so the caller must inspect status and
     * message itself. ServerDataException is never raised here.
     */
    public ClubServerResponse validateTicketBuy(String idTicketBuy) throws IOException, TimeOutException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                // idTicketBuy goes between the member id and the fixed device fields. The order
                // must match the proxy signature.
                String response = proxy.validateTicketBuy(serverActionValidateTicketBuy, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID,
                        idTicketBuy,"52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // The raw ClubServerResponse type leaves data untyped, so Jackson maps it
                        // to generic maps or lists.
                        ClubServerResponse myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {});
                        return myClubsTypes;
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<ServiceCaddie> getCadiesServiceReservation(String dateReservation, String hour, String campoReservation,
                                                             String campoServicioReservation, String categoria, String nBolsas, String add, String idClub)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            try {
                String psToken = TokenHelper.getToken(this);

                // No member id is sent here. The user id key and the add value come after the
                // token, unlike the member-action calls.
                String response = proxy.getCaddieServiceAction(servergetActionCaddiesReservation,
                        cContext.getCurrentIdClub(), // club
                        idClub, // id campo servicio caddies
                        dateReservation, // date reservation
                        hour, // hour reservation
                        campoReservation, // id campo reservation
                        campoServicioReservation, // id campo servicio
                        categoria,
                        nBolsas,
                        "52", serverDeviceValue, cContext.getUserType(),
                        psToken, cContext.getKeyParamWSUserId(), add);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ServiceCaddie>> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ServiceCaddie>>>() {});

                        // The message is prefixed with serverErrorResponse, unlike the other
                        // methods, which pass the server message alone.
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(serverErrorResponse + " " + myClubsTypes.message);

                        // Unlike most methods, missing data on success is treated as a server
                        // error instead of returning null. Callers therefore get either a list or
                        // an exception once a body is parsed.
                        if ( myClubsTypes.data == null ) {
                            throw new ServerDataException(serverErrorResponse + " " + myClubsTypes.message);
                        }
                        return myClubsTypes.data;
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<ServiceCategoryCaddie> getCategoriesCadies(String fechaReservacion, String horaReservacion, String add, String idClub)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            try {
                String psToken = TokenHelper.getToken(this);

                // idClub is the second club-level argument. The first is always the current club
                // from ClubContext.
                String response = proxy.getCategoryCaddieServiceAction(servergetActionCategoryCaddiesReservation,
                        cContext.getCurrentIdClub(), // club
                        idClub, // id campo de reserva
                        fechaReservacion, // date reservation
                        horaReservacion, // hour reservation
                        "52", serverDeviceValue, cContext.getUserType(),
                        psToken, cContext.getKeyParamWSUserId(), add);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ServiceCategoryCaddie>> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ServiceCategoryCaddie>>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        if (myClubsTypes.data != null)
                        return myClubsTypes.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * The action name comes from the caller rather than a field, so one method serves several
     * history endpoints with the same response shape.
     */
    public List<BagHistory> getBagHistory(String action, String idClub) throws IOException, TimeOutException, ServerDataException {
        // Early return keeps the rest of the body unindented. The behaviour matches the other
        // methods' outer null check.
        if (gContext == null)
            return null;

        ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
        ClubContext cContext = myApp.getContext();

        String memberID = cContext.getMemberInfo(null).idMember;

        try {
            String psToken = TokenHelper.getToken(this);

            String response = proxy.getServerDateMemberAction(action,
                    cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, idClub, "52", serverDeviceValue, cContext.getUserType(), psToken);

            // TextUtils.isEmpty is true for null as well, so no separate null check is needed.
            if ( (!TextUtils.isEmpty(response))) {
                if (mMapper != null) {
                    ClubServerResponse<List<BagHistory>> myTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<BagHistory>>>() {});
                    if ( myTypes.status == false)
                        throw new ServerDataException(myTypes.message);

                    // Null data on success raises ServerDataException with serverErrorData instead
                    // of returning null.
                    if ( myTypes.data == null )
                        throw new ServerDataException(serverErrorData);
                    return myTypes.data;
                }
            }
        } catch (JsonProcessingException err) {
        } catch (IOException ioErr) {
            // Reached only for non-JSON IO errors. Parse failures were caught just above and,
            // unlike the other methods, are not logged before null is returned.
            throw ioErr;
        } catch (ServerDataException err ) {
            throw err;
        } catch (Exception err ) {
            throw new TimeOutException();
        }
        return null;
    }

    public ClubCheckingLaborConfig getCheckingLaborConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetConfigCheckinLabor, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // Parsed as a single object, not a list. A list in data would fail to map
                        // and end as a logged parse error with a null result.
                        ClubServerResponse<ClubCheckingLaborConfig> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubCheckingLaborConfig>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        if (myClubsTypes.data != null)
                        return myClubsTypes.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubCheckingMember getCheckingLaborUser() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetMyCheckingLabor, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // Single-object envelope, as in the labour check-in configuration.
                        ClubServerResponse<ClubCheckingMember> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubCheckingMember>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        if (myClubsTypes.data != null)
                        return myClubsTypes.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            }  catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubPQRConfig getPQRConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetConfigPQR, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // Single-object envelope. A false status is reported with the server
                        // message, and null data returns null.
                        ClubServerResponse<ClubPQRConfig> myClubsTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubPQRConfig>>() {});
                        if ( myClubsTypes.status == false)
                            throw new ServerDataException(myClubsTypes.message);

                        if (myClubsTypes.data != null)
                        return myClubsTypes.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }
}
