package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubVotingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Thin client over ClubServiceRestPort. Each public method gets a token, sends one request built
 * from ClubContext (club, user, user type, device) and binds the JSON body into
 * ClubServerResponse. The shared contract is: a false status throws ServerDataException with the
 * server message, and any other unexpected exception becomes TimeOutException. A null activity or
 * context, a null or empty body, a null mMapper or a JSON parse failure all return null, so
 * callers must handle null as well as both exceptions.
 */
public class ClubServiceClient {

    /**
     * Every request goes through this port. If it is null, the NullPointerException is caught and
     * reported as TimeOutException.
     */
    ClubServiceRestPort proxy;
    /**
     * While this is null, every reader skips parsing and returns null, so it must be set before
     * any call.
     */
    private ObjectMapper mMapper;
    /**
     * Sent as the device argument of every request.
     */
    String serverDeviceValue = "Android";
    Context gContext;
    /**
     * Action names sent as the action argument. The server selects the operation from these exact
     * strings, so they must match it character for character.
     */
    String serverActionMissingObj = "getobjetosperdidos";
    String serverActionMissingUserObj = "getmissolictudesobjetosperdidos";
    String serverActionPersonalDocuments = "getdocumentopersonal";
    String serverRemoveHotelGuest = "seteliminainvitadohotel";

    String serverActionDoors = "getpuertas";
    String serverActionGetReqVehicles = "getsolicitudentrega";
    String serverGetParkingConfig = "getconfiguracionvalet";
    String serverGetVehicles = "getvehiculoregistradosocio";

    String serverActionVotingConfig = "getconfiguracionvotacion";
    String serverActionPollConfig = "getconfiguracionencuesta";

    String serverActionFieldsAccess = "getcampoacceso";
    String serverActionGetDiagnosicFields = "getdiagnostico";
    /**
     * Prefixed, with a space, to the messages thrown by getConfigVoting and getConfigPoll.
     */
    String serverErrorResponse = "";

    /**
     * Lists lost objects for the current club, filtered by option, filter, section and query.
     * Throws ServerDataException when status is false or data is null.
     */
    public List<MissingObj> getMissingObj(Activity activity, String option, String filter, String section, String query) throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            // This cast runs outside the try, so an application that is not a ClubApplication
            // throws ClassCastException to the caller unchanged, not as TimeOutException.
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                // A fresh token is fetched for each request. A failure here other than IOException
                // surfaces as TimeOutException.
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // Positions follow the proxy signature, not this method's parameter order: filter
                // is sent before option.
                serverResponse = proxy.getMissingObj(serverActionMissingObj,
                        clubContext.getCurrentIdClub(), filter, option, section, clubContext.getKeyParamWSUserId(),
                        query, "52", serverDeviceValue, clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    // An empty body is treated like a missing one and yields null without parsing.
                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            // The anonymous subclass keeps the full generic type at runtime, so
                            // Jackson builds MissingObj elements instead of plain maps.
                            TypeReference<ClubServerResponse<List<MissingObj>>> typeRef = new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                            };

                            ClubServerResponse<List<MissingObj>> missingObjResponse = this.mMapper.readValue(serverResponse, typeRef);

                            // A true status with null data is still treated as an error, so this
                            // method never returns null for a parsed response.
                            if (missingObjResponse.status)
                            {
                                if (missingObjResponse.data != null)
                                    return missingObjResponse.data;
                                else
                                    throw new ServerDataException(missingObjResponse.message);
                            }
                            else {
                                throw new ServerDataException(missingObjResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // before the IOException one or it becomes unreachable. Parse failures are only
                // logged, and the method falls through to return null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // IOException from the token or the proxy is passed through unchanged.
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                // Everything else, including runtime errors such as a NullPointerException from a
                // null proxy or context, is reported as a TimeOutException that carries no
                // message.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the current user's own lost-object requests. It follows the same null and exception
     * rules as getMissingObj.
     */
    public List<MissingObj> getMemberMissingRequests(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // The user id always comes from ClubContext, and option goes in the slot after it.
                serverResponse = proxy.getServerMemberUserAction(serverActionMissingUserObj,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<MissingObj>>> typeRef = new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                            };

                            ClubServerResponse<List<MissingObj>> missingObjResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (missingObjResponse.status)
                            {
                                if (missingObjResponse.data != null)
                                    return missingObjResponse.data;
                                else
                                    throw new ServerDataException(missingObjResponse.message);
                            }
                            else {
                                throw new ServerDataException(missingObjResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the current user's personal documents. A true status with null data throws
     * ServerDataException, the same as getMissingObj.
     */
    public List<ClubFilePersonalDocument> getPersonalDocuments(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(serverActionPersonalDocuments,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>> typeRef = new TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>>() {
                            };

                            ClubServerResponse<List<ClubFilePersonalDocument>> missingObjResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (missingObjResponse.status)
                            {
                                if (missingObjResponse.data != null)
                                    return missingObjResponse.data;
                                else
                                    throw new ServerDataException(missingObjResponse.message);
                            }
                            else {
                                throw new ServerDataException(missingObjResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Reads the job vacancy configuration through gContext rather than an Activity, so it returns
     * null until gContext is set.
     */
    public JobVacancyConfig getJobObjConfiguration(String action, String idClub)throws IOException,
            TimeOutException, ServerDataException
    {
        if (gContext != null) {
            // The cast of the application context runs outside the try, so a wrong type throws
            // ClassCastException directly.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // idClub goes in the option slot. The club id sent second always comes from
                // ClubContext.
                serverResponse = proxy.getServerMemberUserAction(action,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<JobVacancyConfig>>> typeRef = new TypeReference<ClubServerResponse<List<JobVacancyConfig>>>() {
                            };

                            ClubServerResponse<List<JobVacancyConfig>> responseData = this.mMapper.readValue(serverResponse, typeRef);

                            if (responseData.status)
                            {
                                // Only the first element is used. A true status with null or empty
                                // data falls through and returns null instead of throwing, unlike
                                // getParkingConfig.
                                if (responseData.data != null && responseData.data.size() > 0)
                                    return responseData.data.get(0);
                            }
                            else {
                                throw new ServerDataException(responseData.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists job vacancies for the current user through gContext. It returns null while gContext is
     * null.
     */
    public List<JobVacancy> getJobsUser(String action, String idClub)throws IOException,
            TimeOutException, ServerDataException
    {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(action,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<JobVacancy>>> typeRef = new TypeReference<ClubServerResponse<List<JobVacancy>>>() {
                            };

                            ClubServerResponse<List<JobVacancy>>  responseData = this.mMapper.readValue(serverResponse, typeRef);

                            if (responseData.status)
                            {
                                // There is no null check here, so a true status without data
                                // returns null.
                                return responseData.data;
                            }
                            else {
                                throw new ServerDataException(responseData.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Removes a hotel guest identified by guest, room, dates and localizador. On success it
     * returns the whole response so the caller can read its message.
     */
    public ClubServerResponse removeHotelGuest(Activity activity,
                                                     final String invitado,
                                                     final String localizador,
                                                     final String habitacion,
                                                     final String fechaEntrada,
                                                     final String fechaSalida) throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // The argument order is fixed by the proxy: localizador comes after the user id
                // rather than with the guest fields.
                serverResponse = proxy.removeHotelGuest(serverRemoveHotelGuest, invitado, habitacion, fechaEntrada, fechaSalida,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), localizador,
                        "52", serverDeviceValue, clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            // The raw type gives data no element type, so Jackson binds it to
                            // untyped JSON values such as maps and lists.
                            TypeReference<ClubServerResponse> typeRef = new TypeReference<ClubServerResponse>() {
                            };

                            ClubServerResponse resp = this.mMapper.readValue(serverResponse, typeRef);

                            if (resp.status)
                            {
                                return resp;
                            }
                            else {
                                throw new ServerDataException(resp.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }

        }
        return null;
    }


    /**
     * Lists doors by section. A true status with null data throws ServerDataException.
     */
    public List<ClubSectionDoor> getDoors(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // This query sends no user id, only club, option, device and user type.
                serverResponse = proxy.getServerQueryAction(serverActionDoors,
                        clubContext.getCurrentIdClub(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubSectionDoor>>> typeRef = new TypeReference<ClubServerResponse<List<ClubSectionDoor>>>() {
                            };

                            ClubServerResponse<List<ClubSectionDoor>> missingObjResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (missingObjResponse.status)
                            {
                                if (missingObjResponse.data != null)
                                    return missingObjResponse.data;
                                else
                                    throw new ServerDataException(missingObjResponse.message);
                            }
                            else {
                                throw new ServerDataException(missingObjResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
            // Reached after a JSON parse failure, an empty body or a null mMapper.
            return null;
        }
        return null;
    }

    /**
     * Lists ClubReqVehicle entries. As in getDoors, no user id is sent, and null data with a true
     * status throws.
     */
    public List<ClubReqVehicle> getVehicles(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerPlateAction(serverActionGetReqVehicles,
                        clubContext.getCurrentIdClub(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubReqVehicle>>> typeRef = new TypeReference<ClubServerResponse<List<ClubReqVehicle>>>() {
                            };

                            ClubServerResponse<List<ClubReqVehicle>> missingObjResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (missingObjResponse.status)
                            {
                                if (missingObjResponse.data != null)
                                    return missingObjResponse.data;
                                else
                                    throw new ServerDataException(missingObjResponse.message);
                            }
                            else {
                                throw new ServerDataException(missingObjResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
            return null;
        }
        return null;
    }



    /**
     * Returns the first ClubParkingConfig. A null or empty list throws ServerDataException even
     * when status is true.
     */
    public ClubParkingConfig getParkingConfig(Activity activity)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // Neither user id nor option is sent, so the result depends only on the club and
                // user type.
                serverResponse = proxy.getServerAction(serverGetParkingConfig, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubParkingConfig>>> typeRef = new TypeReference<ClubServerResponse<List<ClubParkingConfig>>>() {
                            };

                            ClubServerResponse<List<ClubParkingConfig>> parkingResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (parkingResponse.status)
                            {
                                if (parkingResponse.data != null && parkingResponse.data.size() > 0)
                                    return parkingResponse.data.get(0);
                                else
                                    throw new ServerDataException(parkingResponse.message);
                            }
                            else {
                                throw new ServerDataException(parkingResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
            return null;
        }
        return null;
    }

    /**
     * Lists the current user's registered vehicles. A true status returns data as is, which may be
     * null.
     */
    public List<ClubMemberVehicle> getVehiclesMember(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(serverGetVehicles,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubMemberVehicle>>> typeRef = new TypeReference<ClubServerResponse<List<ClubMemberVehicle>>>() {
                            };

                            ClubServerResponse<List<ClubMemberVehicle>> parkingResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (parkingResponse.status)
                            {
                                return parkingResponse.data;
                            }
                            else {
                                throw new ServerDataException(parkingResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the first voting configuration for idClub. An empty list throws instead of returning
     * null.
     */
    public ClubVotingConfig getConfigVoting(Activity activity, String idClub)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(serverActionVotingConfig,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubVotingConfig>>> typeRef = new TypeReference<ClubServerResponse<List<ClubVotingConfig>>>() {
                            };

                            ClubServerResponse<List<ClubVotingConfig>> responseData = this.mMapper.readValue(serverResponse, typeRef);

                            if (responseData.status)
                            {
                                // Both error paths build the message from serverErrorResponse, a
                                // space and the server message.
                                if (responseData.data != null && responseData.data.size() > 0)
                                    return responseData.data.get(0);
                                else
                                    throw new ServerDataException(serverErrorResponse + " " + responseData.message);
                            }
                            else {
                                throw new ServerDataException(serverErrorResponse + " " + responseData.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first poll configuration for encuesta and idClub. An empty list throws.
     */
    public ClubPollConfig getConfigPoll(Activity activity, String idClub, String encuesta)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // The order differs from the other calls: encuesta, user id and idClub come before
                // the action name, as the proxy signature requires.
                serverResponse = proxy.getPollsVotings(encuesta, clubContext.getKeyParamWSUserId(), idClub,  serverActionPollConfig,
                        clubContext.getCurrentIdClub(), "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubPollConfig>>> typeRef = new TypeReference<ClubServerResponse<List<ClubPollConfig>>>() {
                            };

                            ClubServerResponse<List<ClubPollConfig>> responseData = this.mMapper.readValue(serverResponse, typeRef);

                            if (responseData.status)
                            {
                                if (responseData.data != null && responseData.data.size() > 0)
                                    return responseData.data.get(0);
                                else
                                    throw new ServerDataException(serverErrorResponse + " " + responseData.message);
                            }
                            else {
                                throw new ServerDataException(serverErrorResponse + " " + responseData.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists access fields for the club. No user id is sent, and a true status returns data even
     * when it is null.
     */
    public List<ClubField> getFieldsEntryEmployee(Activity activity)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerAction(serverActionFieldsAccess, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubField>>> typeRef = new TypeReference<ClubServerResponse<List<ClubField>>>() {
                            };

                            ClubServerResponse<List<ClubField>> fieldsResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (fieldsResponse.status)
                            {
                                return fieldsResponse.data;
                            }
                            else {
                                throw new ServerDataException(fieldsResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists ClubDiagnosic entries for local, which is sent in the option slot. A true status
     * returns data even when it is null.
     */
    public List<ClubDiagnosic> getDiagnosic(Activity activity, final String local)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(serverActionGetDiagnosicFields, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), local,
                        "52", serverDeviceValue, clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubDiagnosic>>> typeRef = new TypeReference<ClubServerResponse<List<ClubDiagnosic>>>() {
                            };

                            ClubServerResponse<List<ClubDiagnosic>> diagnosticsResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (diagnosticsResponse.status)
                            {
                                return diagnosticsResponse.data;
                            }
                            else {
                                throw new ServerDataException(diagnosticsResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This is an inner, non-static class, so an instance needs an enclosing ClubServiceClient, and
     * outside code names it ClubServiceClient.TimeOutException. It carries no message or cause, so
     * the original failure is lost.
     */
    public class TimeOutException extends Exception {
        public TimeOutException() {

        }
    }

    /**
     * This is also an inner class. Its message is taken verbatim from the server response.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

}
