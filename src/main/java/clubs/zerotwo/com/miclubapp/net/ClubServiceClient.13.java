package clubs.zerotwo.com.miclubapp.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.CandidateConfig;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.pasalapagina.PasalapaginaInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPaGoConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Each call resolves the club and user from the application context and fetches a token. It then
 * calls the REST port and parses the reply as a ClubServerResponse envelope with status, message
 * and data. A false status becomes ServerDataException with the server message. Network I/O errors
 * pass through, and anything else becomes TimeOutException.
 */
public class ClubServiceClient {
    /**
     * Both exceptions are inner, non-static classes bound to a client instance. Outside code names
     * them as ClubServiceClient.ServerDataException and ClubServiceClient.TimeOutException.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String str){
            super(str);
        }
    }
    public class TimeOutException extends Exception {}

    /**
     * If gContext is null, every method returns null, or returns without doing anything, and sends
     * no request. If mMapper is null, the request is still sent but the body is dropped. A null
     * proxy fails inside the try and surfaces as TimeOutException.
     */
    Context gContext;
    ClubServiceRestPort proxy;
    private ObjectMapper mMapper;
    /**
     * Sent as the device field in every request below.
     */
    String serverDeviceValue = "Android";
    String serverErrorResponse = "";
    String serverErrorData = "";
    /**
     * Action names sent as the first argument of each proxy call. Each one selects the server
     * operation, so it must match what the server expects.
     */
    String serverActionGetMovilityConfig= "getconfiguracionmovilidad";
    String serverActionGetMovilityHistory= "getmovilidadhistorial";
    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";
    String serverActionGetReservationsTurnTypes = "gettiporeserva";
    String serverActionGetDiagnosicHistory = "getmisdiagnosticos";
    String serverActionGetPasalapaginaInfo = "getconfiguracionpasalapagina";
    String servergetActionServicesReservation= "getserviciosadicionales";
    String serverActionGetPaGoConfig = "getconfiguracionpago";
    String serverActionCandidatesConfig = "getconfiguracionpostulados";
    String serverActionGetCandidates = "getpostulados";


    /**
     * Movility configuration for the member currently stored in the club context.
     */
    public MovilityConfig getConfigMovility() throws IOException, TimeOutException, ServerDataException {
        MovilityConfig response = null;
        String serverResponse = null;
        // Without a context nothing is sent and null is returned.
        if (gContext != null) {
            // The application context must be a ClubApplication. This cast runs outside the try,
            // so a ClassCastException reaches the caller as is.
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            //Obtiene el idMember
            String idMember = cContext.getMemberInfo(null).idMember;

            try {
                // A token is fetched on every call before the request. Anything this throws other
                // than an IOException reaches the caller as TimeOutException.
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetMovilityConfig,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    // An empty or null body, or a missing mapper, leaves the result null without
                    // an error.
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<MovilityConfig>>() {
                                });
                        if (!result.status) {
                            throw new ServerDataException(result.message);
                        }
                        // The data is a single object here, not a list whose first element is
                        // taken.
                        response = (MovilityConfig) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this catch has to stay above the
                // IOException one or the compiler rejects the later catch as unreachable. A body
                // that cannot be parsed is only logged, and the method returns null instead of
                // throwing.
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Every other exception, runtime ones included, reaches the caller as a
                // TimeOutException with no message and no cause. The original failure is lost at
                // this point.
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Movility history for the current member between the two dates, which are passed through
     * unchanged.
     */
    public List<MovilityHistory> getMovilityHistory(String fromDate, String toDate) throws IOException, TimeOutException, ServerDataException {
        List<MovilityHistory> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            //Obtiene el idMember
            String idMember = cContext.getMemberInfo(null).idMember;
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getHistoryMovility(serverActionGetMovilityHistory,
                        fromDate,
                        toDate,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<MovilityHistory>>>() {
                                });
                        // A true status with null data returns null here, with no exception.
                        if (!result.status) {
                            throw new ServerDataException(result.message);
                        }
                        // The cast is unchecked. The element type comes only from the
                        // TypeReference above, so the two must change together. Otherwise a
                        // ClassCastException shows up later, where the caller reads elements.
                        response = (List<MovilityHistory>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Acknowledge configuration for the given member: the first entry of the list the server
     * returns.
     */
    public ClubAcknowledgeConfig getAcknowledge(String idMember) throws IOException, TimeOutException, ServerDataException {
        ClubAcknowledgeConfig response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverGetAknowledge,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse AknowledgeConfigData = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubAcknowledgeConfig>>>() {
                                });
                        // The server answers with a list. A false status, null data or an empty
                        // list all become ServerDataException with the server message, so a parsed
                        // reply always yields the first element.
                        if (!AknowledgeConfigData.status || AknowledgeConfigData.data == null || ((List) AknowledgeConfigData.data).size() <= 0) {
                            throw new ServerDataException(AknowledgeConfigData.message);
                        }
                        response = ((List<ClubAcknowledgeConfig>) AknowledgeConfigData.data).get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Acknowledge categories for the given member, filtered by sec.
     */
    public List<ClubAcknowledgeCategory> getAcknowledgeCategories(String idMember, String sec) throws IOException, TimeOutException, ServerDataException {
        List<ClubAcknowledgeCategory> response = null;
        String serverResponse = null;

        if (this.gContext != null) {
            ClubApplication cApp = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberAknowledgeAction(serverGetCategoryAknowledge,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        sec,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubAcknowledgeCategory>>>() {
                                });
                        // Null data counts as a failure, but an empty list is returned as is.
                        if (!result.status || result.data == null) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubAcknowledgeCategory>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Acknowledge groups for the current member, filtered by sec.
     */
    public List<ClubAcknowledgeGroup> getAcknowledgeGroups(String sec) throws IOException, TimeOutException, ServerDataException {
        List<ClubAcknowledgeGroup> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                // Here the member lookup sits inside the try, so its failures become
                // TimeOutException, unlike in getConfigMovility.
                String idMember = cContext.getMemberInfo(null).idMember;
                serverResponse = proxy.getServerMemberUserActionTag(serverGetAknowledgeGroup,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        sec,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubAcknowledgeGroup>>>() {
                                });
                        if (!result.status || result.data == null) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubAcknowledgeGroup>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Acknowledges sent by the given member.
     */
    public List<ClubAcknowledgeHistory> getAcknowledgeHistory(String idMember) throws IOException, TimeOutException, ServerDataException {
        List<ClubAcknowledgeHistory> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionAcknowledgeHistory,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubAcknowledgeHistory>>>() {
                                });
                        if (!result.status || result.data == null) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubAcknowledgeHistory>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Turn types for a resource on one date between start and end. All values go to the server as
     * given.
     */
    public List<ClubResTurnType> getReservationsTurn(String date, String start, String end, String idResource) throws IOException, TimeOutException, ServerDataException {
        List<ClubResTurnType> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String accessToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerDateReservationValidateAction(
                        serverActionGetReservationsTurnTypes,
                        cContext.getCurrentIdClub(),
                        idResource,
                        cContext.getKeyParamWSUserId(),
                        date,
                        start,
                        end,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        accessToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result =
                                mMapper.readValue(
                                        serverResponse,
                                        new TypeReference<ClubServerResponse<List<ClubResTurnType>>>() {
                                        });
                        // A true status with null data returns null without an exception. Callers
                        // must handle null as well as an empty list.
                        if (!result.status) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubResTurnType>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Fetches the member's diagnosis history and stores it in the club context. Nothing is
     * returned, so callers read the result from there.
     */
    public void getDiagnosicHistory(String idMember) throws IOException, TimeOutException, ServerDataException {
        List<ClubHistoryDiagnosic> lastDiagnosics = null;
        // With no context the method returns before any request or write.
        if (gContext == null){return;}
        ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
        ClubContext cContext = cApp.getContext();
        try {
            String serverToken = TokenHelper.getToken(this);
            //Obtiene el idClub actual
            String idClub = cContext.getCurrentIdClub();
            //recupera la info de los diagnosticos desde el webservice
            String serverResponse = proxy.getServerMemberUserAction(serverActionGetDiagnosicHistory,
                    idClub,
                    cContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,  //Android
                    cContext.getUserType(),
                    serverToken);
            //Cuando hay respuesta
            if (!TextUtils.isEmpty(serverResponse)){
                if (mMapper != null) {
                    ClubServerResponse result =
                            mMapper.readValue(
                                    serverResponse,
                                    new TypeReference<ClubServerResponse<List<ClubHistoryDiagnosic>>>() {
                            });
                    //si no hay error
                    if (result.status) {
                        if (result.data == null) {
                            throw new ServerDataException(serverErrorData);
                        }
                        lastDiagnosics = (List<ClubHistoryDiagnosic>) result.data;
                    } else {
                        throw new ServerDataException(result.message);
                    }
                    // Only a parsed reply with a true status and non-null data reaches this write.
                    cContext.writeDiagnosic(lastDiagnosics);
                }
            }
        }catch (JsonProcessingException e){
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
    }


    /**
     * Payment configuration for the current club: the first entry of the list the server returns.
     */
    public PayPaGoConfig getPGConfig() throws IOException, TimeOutException, ServerDataException {
        PayPaGoConfig result = null;
        List<PayPaGoConfig> lResult = null;
        if (gContext == null){return result;}
        ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
        ClubContext cContext = cApp.getContext();
        try {
            String serverToken = TokenHelper.getToken(this);
            //Obtiene el idClub actual
            String idClub = cContext.getCurrentIdClub();
            //recupera la configuracion de pagos desde el webservice
            String serverResponse = proxy.getServerAction(serverActionGetPaGoConfig,
                    idClub,
                    "52",
                    serverDeviceValue,  //Android
                    cContext.getUserType(),
                    serverToken);
            //Cuando hay respuesta
            if (!TextUtils.isEmpty(serverResponse)){
                if (mMapper != null) {
                    ClubServerResponse csResponse =
                            mMapper.readValue(
                                    serverResponse,
                                    new TypeReference<ClubServerResponse<List<PayPaGoConfig>>>() {
                                    });
                    //si no hay error
                    if (csResponse.status) {
                        if (csResponse.data == null || ((List<PayPaGoConfig>) csResponse.data).size() == 0) {
                            throw new ServerDataException(serverErrorData);
                        }
                        lResult = (List<PayPaGoConfig>) csResponse.data;
                    } else {
                        throw new ServerDataException(csResponse.message);
                    }
                }
            }
        }catch (JsonProcessingException e){
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        // Runs only when the try finished without throwing. lResult stays null after a parse
        // failure, an empty body or a missing mapper, and then null is returned. An empty list has
        // already thrown, so get(0) is in range.
        if (lResult != null) {
            result = lResult.get(0);
        }
        return result;
    }

    /**
     * Pasalapagina info for the given member. Only I/O errors and TimeOutException can reach the
     * caller.
     */
    public PasalapaginaInfo getPasalapaginaIngo(String idMember) throws IOException, TimeOutException {
        PasalapaginaInfo response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetPasalapaginaInfo,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<PasalapaginaInfo>>>() {});
                        // Status is not checked here. A false status that still carries data
                        // yields the first element, and a null or empty list yields null. This
                        // method never throws ServerDataException.
                        if (result.data != null && ((List)result.data).size() > 0){
                            response = ((List<PasalapaginaInfo>)result.data).get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // Parse failures are logged and the result stays null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Extra services for a reservation. A false status and null data are both reported as
     * ServerDataException.
     */
    public List<ServiceCharacteristics> getCharacteristicsServiceReservation(String idServiceGroup, String idTurn,
                                                                             String date, String idMember, String
                                                                             idResource, String auxDatetime) throws IOException, TimeOutException, ServerDataException {
        List<ServiceCharacteristics> response = null;
        String serverResponse;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                // Arguments go in a different order from the other proxy calls, with the user id
                // and member id last. They must follow the proxy signature position by position.
                serverResponse = proxy.getServiceElementAction(servergetActionServicesReservation,
                        cContext.getCurrentIdClub(),
                        idResource,
                        idServiceGroup,
                        idTurn,
                        date,
                        auxDatetime,
                        "52",
                        serverDeviceValue,
                        cContext.getUserType(),
                        serverToken,
                        cContext.getKeyParamWSUserId(),
                        idMember);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ServiceCharacteristics>>>() {
                                });
                        if (!result.status) {
                            throw new ServerDataException(serverErrorResponse+ " " + result.message);
                        }
                        // A true status with null data also throws, so a normal return after
                        // parsing is a non-null list.
                        if (result.data == null) {
                            throw new ServerDataException(serverErrorResponse+ " " + result.message);
                        } else {
                            response = (List<ServiceCharacteristics>) result.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Candidate configuration for the current club: the first entry of the returned list, or null
     * if the list is empty.
     */
    public CandidateConfig getCandidatesConfig() throws IOException, TimeOutException, ServerDataException {
        CandidateConfig response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerAction(serverActionCandidatesConfig,
                        cContext.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse config = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<CandidateConfig>>>() {
                                });
                        if (!config.status) {
                            // The message is the prefix field, a space, then the server message. A
                            // null server message appears as the text "null".
                            throw new ServerDataException(serverErrorResponse+ " " + config.message);
                        }
                        // A true status with a null or empty list returns null rather than
                        // throwing, unlike getAcknowledge.
                        if ((config.data != null) && (((List) config.data).size() > 0)) {
                            response = ((List<CandidateConfig>) config.data).get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Candidates for the given member. Null data is treated as a failure.
     */
    public List<ClubCandidate> getCandidates(String idMember)  throws IOException, TimeOutException, ServerDataException {
        List<ClubCandidate> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetCandidates,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubCandidate>>>() {
                                });
                        // An empty list is returned as is. Only a false status or null data
                        // throws.
                        if (!result.status || result.data == null) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubCandidate>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

}
