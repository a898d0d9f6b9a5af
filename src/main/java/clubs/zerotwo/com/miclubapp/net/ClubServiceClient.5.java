package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSCategory;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club server's query actions. Each method gets a token, calls one proxy action
 * with the current club id, device value and user type, reads a ClubServerResponse envelope and
 * returns its data. The empty result (null, or false for isUserChangedPhoto) comes back without an
 * exception when the context or activity is null, mMapper is null, the body is empty, or the JSON
 * cannot be parsed.
 */
public class ClubServiceClient
{
    /**
     * Carries the server's own message when it reports a false status. This is a non-static inner
     * class, so it can only be created through a ClubServiceClient instance.
     */
    public class ServerDataException extends Exception
    {
        public ServerDataException(String detailMessage)
        {
            super(detailMessage);
        }
    }

    /**
     * Raised for any unexpected exception inside a call, not only timeouts. It carries no message
     * and no cause.
     */
    public class TimeOutException extends Exception
    {
        public TimeOutException()
        {

        }
    }
    /**
     * Used by the methods that take no Activity parameter. When it is null they return null
     * without sending a request.
     */
    Context gContext;
    /**
     * The request is already sent before this is checked. When it is null the response is dropped
     * and the method returns its empty result.
     */
    private ObjectMapper mMapper;
    ClubServiceRestPort proxy;

    /**
     * Sent as the device value with every request.
     */
    String serverDeviceValue = "Android";

    String serverErrorResponse = "";
    String serverErrorData = "";

    /**
     * Where a pair exists, the employee action is used instead of the member one when the user
     * type equals "Empleado", ignoring case.
     */
    String serverActionMemberReservations = "getreservasocio";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionClubPQRServices = "getserviciopqr";
    String serverActionClubEmployeePQRService = "getserviciopqrfuncionario";
    String serverActionClubPQRCategories = "getcategoriapqr";
    String serverActionClubEmployeePQRCategories = "getcategoriapqrfuncionario";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";
    String serverActionAssociatedReservations = "getreservaasociada";
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";

    /**
     * Fetches guest access entries for idMember using the action name the caller passes in. idUser
     * is sent as given rather than read from ClubContext. Returns null when activity is null or
     * nothing was parsed.
     */
    public List<ClubAccessGuest> getGuestAccessForMember(Activity activity, String idMember, String actionGuest, String idUser) throws IOException, TimeOutException, ServerDataException {
        List<ClubAccessGuest> listGuestAccess = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);

                String response = proxy.getServerQueryActionUser(actionGuest,
                        context.getCurrentIdClub(),
                        idUser,
                        idMember,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        // The TypeReference makes Jackson build ClubAccessGuest elements. With a
                        // plain class, data would hold maps and the unchecked cast below would
                        // only fail later, on element access.
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubAccessGuest>>>(){});

                        // A true status with no data returns null rather than throwing.
                        if(jsonResponse.status)
                        {
                            listGuestAccess = (List<ClubAccessGuest>) jsonResponse.data;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        }
                    }

                }

            }  catch (JsonProcessingException e)
            {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one. A parse failure is only logged, and the method
                // then returns null.
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                // Rethrown so the catch-all below does not turn a server-reported failure into
                // TimeOutException.
                throw de;
            }
            catch(Exception e)
            {
                // Any other exception from the token, the proxy call or the mapping surfaces as
                // TimeOutException.
                throw new TimeOutException();
            }
        }

        return listGuestAccess;
    }

    /**
     * Returns the first access-parameter record for the current member. Because it uses gContext,
     * it needs no Activity.
     */
    public ClubAccessParameters getAccessParameters() throws IOException, TimeOutException, ServerDataException {
        ClubAccessParameters accessParameters = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            // This is read outside the try, so an exception here propagates unwrapped instead of
            // becoming TimeOutException.
            String idMember = context.getMemberInfo(null).idMember;

            try {
                String strToken = TokenHelper.getToken(this);

                String action = serverActionAccessParameters;
                // A null user type throws inside the try and so surfaces as TimeOutException.
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    action  = serverActionAccessEmployeeParameters;

                String response = proxy.getServerMemberUserAction(action,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(!TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response,new TypeReference<ClubServerResponse<List<ClubAccessParameters>>>(){});

                        if(jsonResponse.status)
                        {
                            if(jsonResponse.data != null)
                            {
                                List<ClubAccessParameters> listAccessParameters = (List<ClubAccessParameters>) jsonResponse.data;
                                // Only the first element is used. An empty list throws
                                // IndexOutOfBoundsException, which the catch-all turns into
                                // TimeOutException.
                                accessParameters = listAccessParameters.get(0);
                            }
                            else
                            {
                                throw new ServerDataException(serverErrorData);
                            }
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        }
                    }
                }
            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return accessParameters;
    }

    /**
     * Lists the reservation modes for a service in an area. idArea is passed to the proxy before
     * idService, so keep that order if either side changes.
     */
    public List<ClubReservationMode> getModes(String idService, String idArea) throws IOException, TimeOutException, ServerDataException {
        List<ClubReservationMode> listModes  = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response  = proxy.getServerActionIDElement(serverActionModes,
                        context.getCurrentIdClub(),
                        idArea,
                        idService,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubReservationMode>>>(){});

                        if(jsonResponse.status)
                            listModes = (List<ClubReservationMode>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }
                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listModes;
    }

    /**
     * Lists the assistants for a service, area and mode within a date and hour window. isADayParam
     * is sent as "S" for true and "N" for false.
     */
    public List<ClubReservationAssistant> getAssistantsService(String date, String hourStart, String hourEnd, boolean isADayParam, String idService, String idArea, String idMode)
            throws IOException, TimeOutException, ServerDataException
    {
        List<ClubReservationAssistant> listAssistants = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response = proxy.getActionDateHourActionWL(serverActionAssistants,
                        context.getCurrentIdClub(),
                        idService,
                        date,
                        hourStart,
                        hourEnd,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken,
                        isADayParam?"S":"N",
                        idArea,
                        idMode);


                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        // The server wraps the result: data is a list of
                        // ClubReservationAssistantResponse, and the assistants sit in the response
                        // field of its first element.
                        ClubServerResponse jsonResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubReservationAssistantResponse>>>(){});

                        if(jsonResponse.status)
                        {
                            if(jsonResponse.data != null)
                            {
                                // An empty wrapper list surfaces as TimeOutException. A null
                                // response field makes the method return null.
                                ClubReservationAssistantResponse responseAssistants = ((List<ClubReservationAssistantResponse>)jsonResponse.data).get(0);
                                listAssistants = responseAssistants.response;
                            }
                            else
                            {
                                throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                            }
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        }
                    }
                }
            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listAssistants;
    }

    /**
     * Asks whether the photo of userId has changed, using the employee action when the user type
     * is "Empleado". A false status throws ServerDataException instead of returning false. So
     * false only means no request was made or the response was not parsed.
     */
    public boolean isUserChangedPhoto(Activity activity, String userId)
            throws IOException, TimeOutException, ServerDataException
    {
        boolean isChanged = false;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String actionName = serverActionIsUserChangedPhoto;

                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionIsEmployeeChangedPhoto;

                String response = proxy.getServerMemberUserAction(actionName,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);


                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        // The payload is never read, because only status decides the result. A raw
                        // List target is therefore enough.
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List>>(){});

                        if(jsonResponse.status)
                        {
                            isChanged = jsonResponse.status;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        }
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return isChanged;
    }

    /**
     * Lists the PQR categories for one type. typePQRId goes in the last proxy slot, after the
     * token.
     */
    public List<ClubPQRSCategory> getClubPQRCategories(Activity activity, String typePQRId) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRSCategory> listClubPQRCategories = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String actionName = serverActionClubPQRCategories;

                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionClubEmployeePQRCategories;

                String response =  proxy.getServerActionIDType(actionName,
                        context.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken,
                        typePQRId);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRSCategory>>>(){});

                        if(jsonResponse.status)
                            listClubPQRCategories = (List<ClubPQRSCategory>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listClubPQRCategories;
    }

    /**
     * Lists PQR services for the current club. The club id is the only identifier sent.
     */
    public List<ClubPQRService> getClubPQRServices(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRService> listClubPQRServices = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);

                String actionName = serverActionClubPQRServices;

                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionClubEmployeePQRService;

                String response = proxy.getServerAction(actionName,
                        context.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRService>>>(){});

                        if(jsonResponse.status)
                            listClubPQRServices = (List<ClubPQRService>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listClubPQRServices;
    }

    /**
     * Lists club areas for the current club. Employees get the employee action.
     */
    public List<ClubArea> getClubAreas(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubArea> listClubAreas = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String actionName = serverActionClubAreas;
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionClubEmployeeAreas;

                String response = proxy.getServerAction(actionName,
                        context.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubArea>>>(){});

                        if(jsonResponse.status)
                            listClubAreas = (List<ClubArea>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listClubAreas;
    }

    /**
     * Lists PQR types for the current club. Employees get the employee action.
     */
    public List<ClubPQRSType> getPQRsTypes(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRSType> listClubPQRTypes = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);

                String actionName = serverActionGetPQRTypes;

                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionGetPQREmployeeTypes;

                String response =  proxy.getServerAction(actionName,
                        context.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRSType>>>(){});

                        if(jsonResponse.status)
                            listClubPQRTypes = (List<ClubPQRSType>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listClubPQRTypes;
    }

    /**
     * Fetches one PQR with the action name the caller passes in. The server returns a list, and
     * only its first element is kept.
     */
    public ClubPQR getPQRById(Activity activity, String userId, String idPQR, String actionName) throws IOException, TimeOutException, ServerDataException {
        ClubPQR pqr = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response =  proxy.getServerPQRAction(actionName,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        idPQR,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>(){});

                        // On a true status, null or empty data throws here and surfaces as
                        // TimeOutException.
                        if(jsonResponse.status)
                            pqr = ((List<ClubPQR>) jsonResponse.data).get(0);
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return pqr;
    }

    /**
     * Lists the PQRs for userId with the action name the caller passes in. Because it uses
     * gContext, it needs no Activity.
     */
    public List<ClubPQR> getPQRs(String userId, String actionName) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQR> listPQRS = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(actionName,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>(){});

                        if(jsonResponse.status)
                            listPQRS = (List<ClubPQR>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listPQRS;
    }

    /**
     * Looks up a reservation by id, but returns the whole data list rather than a single
     * reservation.
     */
    public List<ClubMyReservation> getReservationById(Activity activity, String userId, String idReservation) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> listReservations = null;

        if(activity!=null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response = proxy.getServerMemberActionIdReservation(serverActionMemberReservations,
                        context.getCurrentIdClub(),
                        userId,
                        idReservation,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {

                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>(){});

                        if(jsonResponse.status)
                            listReservations = (List<ClubMyReservation>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }
            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listReservations;
    }

    /**
     * Lists reservations associated with idReservation. The proxy receives userId, then idService,
     * then idReservation, which is a different order from this method's parameters.
     */
    public List<ClubMyReservation> getAssociatedReservations(String idReservation, String idService, String userId) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> listReservations = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response = proxy.getServerServiceAssociateReservationsAction(serverActionAssociatedReservations,
                        context.getCurrentIdClub(),
                        userId,
                        idService,
                        idReservation,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>(){});

                        if(jsonResponse.status)
                            listReservations = (List<ClubMyReservation>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listReservations;
    }
}
