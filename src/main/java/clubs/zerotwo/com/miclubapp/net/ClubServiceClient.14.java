package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMenConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Wraps ClubServiceRestPort calls. Each method checks gContext, gets a token, calls the proxy with
 * the current club and user type, and parses a ClubServerResponse envelope. A false status becomes
 * ServerDataException with the server message. Transport errors stay IOException. A missing
 * context, empty body, absent mapper, absent data or bad JSON gives null.
 */
public class ClubServiceClient {

    /**
     * Every method returns null, or returns without doing anything, while this is unset, and no
     * request is sent.
     */
    Context gContext;
    ClubServiceRestPort proxy;
    /**
     * When null, responses are never parsed and every getter returns null even after a successful
     * request.
     */
    private ObjectMapper mMapper;

    String serverDeviceValue = "Android";
    String serverErrorData = "";
    String serverErrorResponse = "";

    /**
     * Sent verbatim as the action argument of the proxy calls. Changing a value changes which
     * server action runs.
     */
    String serverActionGetContactsRegisterHistory = "getmisregistroscontactos";
    String serverActionGetConfigVaccine = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";
    String serverActionGetConfigLabor = "getconfiguracionlaboral";
    String serverActionGetEndDateLabor = "getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor = "getmissolicitudeslaborales";
    String serverActionGetConfigAccess2 = "getconfiguracionautorizaciones";

    String serverActionVerifyDocument2 = "getinvitadodocumento2";
    String serverActionGetStoryAccess2 = "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 = "getobjetossugeridosinvitado";
    String serverActionGetConfigDeliveryMen = "getconfiguraciondomiciliarios";

    /**
     * Non-static inner class, so code outside this class needs a ClubServiceClient instance to
     * create one. Every method also throws it for any unexpected exception, not only for timeouts.
     */
    public class TimeOutException extends Exception {}

    /**
     * Carries the server's message, or serverErrorData or serverErrorResponse, for display to the
     * caller.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) { super(message); }
    }

    /************************************************************
     //Get history to register the members contacts.
     ************************************************************/
    public void getContactsRegisterHistory(String activity)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return;
        }

        // This cast sits outside the try, so if the application context is not a ClubApplication
        // the ClassCastException reaches the caller unchecked instead of becoming
        // TimeOutException.
        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            // A token is fetched for every request, before the proxy call, using this client.
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetContactsRegisterHistory, uc.getCurrentIdClub(),
                    uc.getKeyParamWSUserId(), activity, "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            // An empty body or missing mapper skips parsing, and the method returns with nothing
            // stored.
            if (!TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubHistoryContactRegister>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubHistoryContactRegister>>>(){});
                // A successful status with null data throws with serverErrorData here. The getters
                // below return null in that case instead.
                if (response.status) {
                    if (response.data != null){
                        uc.writeContactsRegister(response.data);
                    } else {
                        throw new ServerDataException(serverErrorData);
                    }
                } else {
                    throw new ServerDataException(response.message);
                }
            }
        } catch (JsonProcessingException e) {

        } catch (IOException ioe) {
            throw ioe;
        } catch (ServerDataException ex){
            throw ex;
        } catch (Exception ex) {
            throw new TimeOutException();
        }
    }

    /************************************************************
     //Send get config vaccine.
     ************************************************************/
    public ClubVaccineConfiguration getConfigVaccine(String activity)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetConfigVaccine, uc.getCurrentIdClub(),
                    uc.getKeyParamWSUserId(), activity, "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            // The result null check and TextUtils.isEmpty overlap; both null and "" skip parsing.
            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubVaccineConfiguration>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubVaccineConfiguration>>>(){});
                if (response.status) {
                    // Only the first element is used. Extra elements are ignored and an empty list
                    // gives null.
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception ex) {
            throw new TimeOutException();
        }
        // Reached only when the JSON catch above ran. Every other path returns or throws inside
        // the try.
        return null;
    }

    /************************************************************
     //Send get info vaccine per user.
     ************************************************************/
    public ClubVaccineUserInformation getInfoUserVaccine(String activity)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetInfoUserVaccine, uc.getCurrentIdClub(),
                    uc.getKeyParamWSUserId(), activity, "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubVaccineUserInformation>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubVaccineUserInformation>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }
                else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get vaccine brand list.
     ************************************************************/
    public List<ClubVaccineBrand> getVaccineBrands() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // getServerAction sends no user id or activity, so the brand list is requested per
            // club only.
            String result = proxy.getServerAction(serverActionGetVaccines, uc.getCurrentIdClub(), "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubVaccineBrand>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubVaccineBrand>>>(){});
                if (response.status) {
                    // An empty or missing list gives null, not an empty list, so callers must
                    // check for null rather than size.
                    if (response.data != null && response.data.size() > 0) {
                        return response.data;
                    }
                }else{
                    // The message is serverErrorResponse, a space, then the server's message.
                    throw new ServerDataException(serverErrorResponse + " " + response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get config Labor
     ************************************************************/
    public ClubLaborConfiguration getConfigLabor(String activity) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetConfigLabor, uc.getCurrentIdClub(),
                    uc.getKeyParamWSUserId(), activity, "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubLaborConfiguration>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubLaborConfiguration>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }

            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get Labor End Date
     ************************************************************/
    public VacationDate getLaborEndDate(String vacacionType, String vacacionDate, String vacacionTime,
                                         String vacacionHours, String vacacionDepartment)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // The end date is worked out by the server. The five vacation arguments are forwarded
            // in this order after the user id.
            String result = proxy.getLaborEndDate(serverActionGetEndDateLabor, uc.getCurrentIdClub(),
                    uc.getKeyParamWSUserId(), vacacionType, vacacionDate, vacacionTime,
                    vacacionHours, vacacionDepartment, "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                // Here data is a single object, not a list, so a list-shaped body fails to parse
                // and gives null.
                ClubServerResponse<VacationDate> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<VacationDate>>(){});
                if (response.status) {
                    if (response.data != null) {
                        return response.data;
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }

            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get My permissions Labor List
     ************************************************************/
    public ClubLaborMyPermissions getLaborMyPermissions(String idPeticion) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // idPeticion goes in the slot the other member calls use for the activity.
            String result = proxy.getServerMemberUserAction(serverActionGetMyPermissionsLabor, uc.getCurrentIdClub(),
                    uc.getKeyParamWSUserId(), idPeticion, "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubLaborMyPermissions>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubLaborMyPermissions>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Get delivery men configuration
     ************************************************************/
    public DeliveryMenConfiguration getDeliveryMenConfiguration(String idDom)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetConfigDeliveryMen, uc.getCurrentIdClub(),
                    uc.getKeyParamWSUserId(), idDom, "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                // A single object, like getLaborEndDate, not a one-element list.
                ClubServerResponse<DeliveryMenConfiguration> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<DeliveryMenConfiguration>>(){});
                if (response.status) {
                    if (response.data != null) {
                        return response.data;
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get Delivery Men List
     ************************************************************/
    public List<DeliveryMen> getDeliveryMenList(String action, String document, String activeStatus)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // The action name comes from the caller rather than a field. document and activeStatus
            // go in the two extra slots of getServerMemberUserActionTag.
            String result = proxy.getServerMemberUserActionTag(action, uc.getCurrentIdClub(),
                    uc.getKeyParamWSUserId(), document, activeStatus, "52",
                    serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<DeliveryMen>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<DeliveryMen>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data;
                    }
                }else{
                    throw new ServerDataException(serverErrorResponse + " " +response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get Access 2.0 configuration
     ************************************************************/
    public ClubAccess2Configuration getConfigAccess2() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // The configuration is requested per club, with no user id.
            String result = proxy.getServerAction(serverActionGetConfigAccess2, uc.getCurrentIdClub(),
                    "52", serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubAccess2Configuration>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubAccess2Configuration>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send verify document Access 2.0
     ************************************************************/
    public ClubAccess2Guest verifyDocumentAccess2(String document) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getGuestDocument(serverActionVerifyDocument2, document, uc.getCurrentIdClub(),
                "52", serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<ClubAccess2Guest> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<ClubAccess2Guest>>(){});
                // A successful status returns data as is, which may be null. Callers cannot tell
                // "no guest" apart from a failed parse, an empty body or an unset context, since
                // all of them give null.
                if (response.status) {
                    return response.data;
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Get Objects Access 2.0
     ************************************************************/
    public List<ClubAccess2Object> getObjectsAccess2Guest(String idGuest, String idGuard, String document)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getGuestAccess2Action(serverActionGetObjectsAccess2, idGuest, idGuard, document,
                    uc.getCurrentIdClub(), "52", serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubAccess2Object>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubAccess2Object>>>(){});
                if (response.status) {
                    // Unlike getVaccineBrands, the list is returned as parsed, so a successful
                    // call may give an empty list or null.
                    return response.data;
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get invited Access 2.0 story
     ************************************************************/
    public List<ClubLogGuest> getStoryGuest2(String idGuest, String dateStart, String dateEnd)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext uc = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // The same proxy call as getObjectsAccess2Guest, but here its second and third slots
            // carry the start and end dates, not a guard id and document.
            String result = proxy.getGuestAccess2Action(serverActionGetStoryAccess2, idGuest, dateStart, dateEnd,
                    uc.getCurrentIdClub(), "52", serverDeviceValue, uc.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubLogGuest>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubLogGuest>>>(){});
                if (response.status) {
                    return response.data;
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }
}
