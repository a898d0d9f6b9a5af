package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiePreReservationResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ExcelGroupGuestResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservationWaitingList;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Client for the club server calls. Each method attaches the club id, device, user type and token,
 * then parses the JSON body into ClubServerResponse. IOException is rethrown as is, status false
 * or missing data becomes ServerDataException, and anything else becomes TimeOutException. Null
 * comes back when there is no context, no body, no mapper or an unparsable body.
 */
public class ClubServiceClient {

    private ObjectMapper mMapper;
    Context gContext;
    ClubServiceRestPort proxy;

    // Common params
    String serverAppVersion = "AppVersion";
    /**
     * Key names of the common POST fields. Renaming one changes the field name in every POST built
     * by this class.
     */
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";

    // Calls to services
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    /**
     * Action names passed unchanged as the first argument of the proxy GET calls.
     */
    String serverActionMembers = "getsociosclub";
    String serverErrorResponse = "";

    String serverActionGolfTeeService = "getdisponibilidadcampo";
    String serverActionMemberReservations = "getreservasocio";
    String serverActionmMemberReservationsWaitingList = "getlistaesperareservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionCanUserBeAdded = "verificarsociogrupo";

    /**
     * Inner, non-static class, so creating one needs an enclosing ClubServiceClient instance;
     * catching it by type works anywhere. It carries the server message when status is false or
     * expected data is null.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * Inner, non-static class, thrown for any unexpected exception in the calls below, not only
     * network timeouts. It carries no message and no cause.
     */
    public class TimeOutException extends Exception {
        public TimeOutException() {
            super();
        }
    }

    /**
     * Hour-slot elements for a date, hour and course in the current club, following the flow
     * described on the class.
     */
    public List<ClubResElement> getElementsHourService(String paramDate, String paramHour, String idCourse, String clubDate) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The same "52" literal goes into every request in this class, and the POST
                // methods send it under serverAppVersion. Changing it means changing every
                // occurrence.
                String strServerElements = proxy.getActionDateHourAction(serverActionElementsHourService, context.getCurrentIdClub(), clubDate, paramDate, paramHour, idCourse, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    // With a null mMapper nothing is parsed and the method returns null, the same
                    // result as an empty body.
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResElementResponse>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubResElementResponse>>>() { });
                        if(!objServerResponse.status) {
                            // A false status throws even when data is present.
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        if(objServerResponse.data != null) {
                            // Only the response list of the first data element is used and later
                            // elements are ignored. An empty data list makes get(0) throw, and the
                            // generic catch below turns that into TimeOutException.
                            return objServerResponse.data.get(0).response;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                // JsonProcessingException extends IOException, so this catch must stay ahead of
                // the IOException one. A body that does not parse is only logged, and the method
                // falls through to return null instead of throwing.
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                // Every exception not matched above ends up as TimeOutException, including runtime
                // ones such as a null dereference or an out-of-range index. So this type does not
                // by itself mean the network timed out.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Golf tee counterpart of getElementsHourService, with the same first-element rule and the
     * same error mapping.
     */
    public List<ClubGolResHourTeeElement> getElementsGolfService(String paramDate, String paramHour, String idCourse, String clubDate) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getGolfElements(serverActionGolfTeeService, context.getCurrentIdClub(), clubDate, paramDate, paramHour, idCourse, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResGolfElementResponse>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubResGolfElementResponse>>>() { });
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        if(objServerResponse.data != null) {
                            return objServerResponse.data.get(0).response;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /**
     * Member search for the current club, filtered by tipoFiltro and paged by pageNumber. All
     * values are passed through unchecked.
     */
    public List<ClubMember> getClubMembersFilter(String paramName, String paramLastName, String paramMemberNumber, String idMember, String tipoFiltro, String pageNumber) throws IOException, ServerDataException, TimeOutException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getSearchMemberServiceQuery(serverActionMembers, context.getCurrentIdClub(), idMember, tipoFiltro, paramName, paramLastName, paramMemberNumber, pageNumber, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMember>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMember>>>() {});
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        // Here null data counts as a server error. getUserEvents and the
                        // reservation queries hand null data back to the caller as is.
                        if(objServerResponse.data != null) {
                            return objServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /**
     * Returns true only when the server reports status true, and status false throws
     * ServerDataException. The method returns false only when gContext is null, the body is empty,
     * mMapper is null or the body does not parse.
     */
    public boolean isUserValidableForAdd(String paramDate, String paramHour, String idCourse, String clubDate) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerDateReservationValidateAction(serverActionCanUserBeAdded, context.getCurrentIdClub(), clubDate, context.getKeyParamWSUserId(), paramDate, paramHour, idCourse, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<Object> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<Object>>() { });
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        // status is always true here, because false has already thrown.
                        return objServerResponse.status;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return false;
    }

    /**
     * Unlike the other POST methods, this one returns a response with status false instead of
     * throwing, so callers must check status themselves. A null gContext sends nothing and returns
     * null.
     */
    public ClubServerResponse sendPostGuestList(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            if (gContext != null) {
                ClubApplication app = (ClubApplication) gContext.getApplicationContext();
                ClubContext context = app.getContext();
                // add appends to the caller's map. Passing the same map twice sends each common
                // field twice.
                params.add("IDClub", context.getCurrentIdClub());
                params.add(serverAppVersion, "52");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, context.getUserType());
                params.add("TokenID", token);
                params.add("LANG", context.getCurrentLocaleLanguage());
                params.add("TokenSesion", context.getSessionToken());

                String strServerElements = proxy.setServerPost(params);

                if (!TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<ExcelGroupGuestResponse> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<ExcelGroupGuestResponse>>() { });
                        return objServerResponse;
                    }
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            // An unparsable guest-list body is only logged, and the method returns null.
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }
    /**
     * Reads the club context from context_ rather than gContext, so it works even when gContext is
     * unset. A null context_ fails inside the try and is reported as TimeOutException.
     */
    public ClubServerResponse sendPostPayEventAction(Context context_, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            ClubApplication app = (ClubApplication) context_.getApplicationContext();
            ClubContext context = app.getContext();
            params.add("IDClub", context.getCurrentIdClub());
            params.add(serverAppVersion, "52");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, context.getUserType());
            params.add("TokenID", token);
            params.add("LANG", context.getCurrentLocaleLanguage());
            params.add("TokenSesion", context.getSessionToken());

            String strServerElements = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(strServerElements)) {
                if (mMapper != null) {
                    ClubServerResponse<PayResponse> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<PayResponse>>() {});
                    if(!objServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                    }
                    return objServerResponse;
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Returns the typed caddie response. Status false throws ServerDataException, and a parse
     * failure returns null.
     */
    public ClubServerResponse<CaddiePreReservationResponse> sendPostPayCaddieAction(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // LinkedMultiValueMap.putAll replaces the whole value list per key. The common fields
            // therefore overwrite any IDClub, TokenID or other shared key the caller already put
            // in params.
            params.putAll(getPostGeneralParams());

            String strServerElements = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(strServerElements)) {
                if (mMapper != null) {
                    ClubServerResponse<CaddiePreReservationResponse> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<CaddiePreReservationResponse>>() {});
                    if(!objServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                    }
                    return objServerResponse;
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Builds the common POST fields. The token is fetched before anything is added, so a failed
     * token lookup leaves the map empty. That failure is only printed, never rethrown, and a null
     * gContext also gives an empty map.
     */
    private MultiValueMap getPostGeneralParams() {
        MultiValueMap params = new LinkedMultiValueMap();
        try {
            if (gContext != null) {

                String token = TokenHelper.getToken(this);
                ClubApplication app = (ClubApplication) gContext.getApplicationContext();
                ClubContext context = app.getContext();
                params.add("IDClub", context.getCurrentIdClub());
                params.add(serverAppVersion, "52");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, context.getUserType());
                params.add("TokenID", token);
                params.add("LANG", context.getCurrentLocaleLanguage());
                params.add("TokenSesion", context.getSessionToken());
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Adds the member id on top of the common fields, under the key name that getKeyParamWSUserId
     * returns. Any exception, such as a null member info, is logged and yields an empty map.
     * idMember is read before putAll, so a failure there never leaves a partial map.
     */
    private MultiValueMap getPostGeneralUserParams() {
        MultiValueMap params = new LinkedMultiValueMap();
        try {
            if (gContext != null) {
                ClubApplication app = (ClubApplication) gContext.getApplicationContext();
                ClubContext context = app.getContext();
                String idMember = context.getMemberInfo(null).idMember;
                params.putAll(getPostGeneralParams());
                params.add(context.getKeyParamWSUserId(), idMember);
            }
        } catch (Exception exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        }
        return params;
    }

    public ClubServerResponse sendPostActionUserGeneralparams(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // Common and member-id keys from getPostGeneralUserParams replace the caller's values
            // for the same keys. If that map comes back empty, the request goes out without them.
            params.putAll(getPostGeneralUserParams());

            String strServerElements = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(strServerElements)) {
                if (mMapper != null) {
                    ClubServerResponse<Object> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<Object>>() {});
                    if(!objServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                    }
                    return objServerResponse;
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same flow as sendPostPayEventAction. The club context comes from context_, and a null
     * context_ surfaces as TimeOutException.
     */
    public ClubServerResponse sendPostAction(Context context_, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            ClubApplication app = (ClubApplication) context_.getApplicationContext();
            ClubContext context = app.getContext();
            params.add("IDClub", context.getCurrentIdClub());
            params.add(serverAppVersion, "52");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, context.getUserType());
            params.add("TokenID", token);
            params.add("LANG", context.getCurrentLocaleLanguage());
            params.add("TokenSesion", context.getSessionToken());

            String strServerElements = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(strServerElements)) {
                if (mMapper != null) {
                    ClubServerResponse<Object> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<Object>>() {});
                    if(!objServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                    }
                    return objServerResponse;
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * eventsAction chooses the server action, so one method serves every event list query.
     */
    public List<ClubMyEvent> getUserEvents(String eventsAction, String tipoEvento) throws IOException, ServerDataException, TimeOutException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerMemberAction(eventsAction, context.getCurrentIdClub(), tipoEvento, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyEvent>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMyEvent>>>() { });
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        // data may be null even when status is true. The caller then gets null,
                        // the same value as for an empty body or a parse failure.
                        return objServerResponse.data;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Takes the club context from the activity's application rather than gContext. A null activity
     * returns null without sending a request.
     */
    public List<ClubMyReservationWaitingList> getReservationsWaitingList(Activity activity, String tipoReservas) throws IOException, ServerDataException, TimeOutException {
        if(activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerMemberAction(serverActionmMemberReservationsWaitingList, context.getCurrentIdClub(), tipoReservas, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservationWaitingList>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMyReservationWaitingList>>>() {});
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        return objServerResponse.data;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /**
     * Same flow as getReservationsWaitingList, using the member reservation action.
     */
    public List<ClubMyReservation> getReservations(Activity activity, String tipoReservas) throws IOException, ServerDataException, TimeOutException {
        if(activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerMemberAction(serverActionMemberReservations, context.getCurrentIdClub(), tipoReservas, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservation>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        return objServerResponse.data;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }
    /**
     * Same flow as getReservations, using the action for reservations where the member is a guest.
     */
    public List<ClubMyReservation> getReservationsInGroup(Activity activity, String tipoReservas) throws IOException, TimeOutException, ServerDataException {
        if(activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerMemberAction(serverActionInGroupMemberReservations, context.getCurrentIdClub(), tipoReservas, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservation>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        return objServerResponse.data;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }
}
