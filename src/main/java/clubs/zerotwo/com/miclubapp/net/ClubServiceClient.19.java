package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolConfig;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolMyRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationLaterReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.tickets.TicketDiscount;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ClubReservationsTimeTableService;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableChild;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableElements;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableMyReservations;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web service. Every call follows one pattern: return null when gContext is
 * null, fetch a token, send the action with club, user and member keys, then parse the JSON into a
 * ClubServerResponse envelope. Callers get null for many different outcomes, so null alone does
 * not say why nothing came back.
 */
public class ClubServiceClient {

    /**
     * When this is null, every method returns null before fetching a token or sending a request.
     */
    Context gContext;
    ClubServiceRestPort proxy;
    /**
     * A null mapper does not stop the request. The response is fetched and then discarded, and the
     * method returns null.
     */
    private ObjectMapper mMapper;
    String serverDeviceValue = "Android";
    /**
     * Prefix used only by the ticket and reservation-timetable services, child and my-reservations
     * calls. Their exception messages are this value, a space, then the server message.
     */
    String serverErrorResponse = "";

    /**
     * Action names sent as-is to the server. Renaming one changes which server operation is
     * called.
     */
    String serverActionGetConfigBenefits = "getconfiguracionbeneficios";
    String serverActionGetConfigCarpool = "getconfiguracioncarpool";
    String serverActionGetCarpoolAvalaibles = "getviajescarpooldisponibles";
    String serverActionGetMyPublicationsCarpool = "getmisviajespublicadoscarpool";
    String serverActionGetMyRequestCarpool = "getmisviajessolicitadoscarpool";

    // RESERVATIONS TIME TABLE
    String serverActionReservationsTimeTableConfig = "getconfiguracionreservahorario";
    String serverActionReservationsTimeTableServices = "getserviciosreservahorario";
    String serverActionReservationsTimeTableChildList = "gethijosreservahorario";
    String serverActionReservationsTimeTableMyReservations = "getmisreservashorario";
    String serverActionReservationsTimeTableElements = "gethoraselementosreservahorario";

    // PAY RESERVATION
    String serverActionPayReservationParameters = "getparametrospagoreserva";

    //TICKETS RESERVATION
    String servergetActionTicketDiscountReservation = "getticketsdescuentoservicio";


    /**
     * Returns null when there is no context, the body is empty, the mapper is missing, parsing
     * fails or the server sends no data. A false status becomes ServerDataException carrying the
     * server's message.
     */
    public List<LaborRejectType> getLaborRejectTypes(String idResourcePosition, String idResourceDate) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        // Requires the application context to be a ClubApplication. This cast and the member
        // lookup run before the try, so anything they throw reaches the caller unwrapped, not as
        // TimeOutException.
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<LaborRejectType> resultado = null;
        try {
            // The token is fetched inside the try, so any unchecked exception it throws is
            // reported as TimeOutException.
            String lToken = TokenHelper.getToken(this);
            // This action name is fixed by the proxy method, unlike the generic calls below that
            // pass an action string.
            String jsonRawStr = proxy.getLaborRejectedTypesUserAction(idResourcePosition, plugin.getCurrentIdClub(), idResourceDate,
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            // An empty or missing body is treated like no data, not as an error.
            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                // The anonymous TypeReference subclass keeps the full generic type at runtime. A
                // plain class literal would lose the element type to erasure, and the list would
                // hold untyped maps.
                ClubServerResponse<List<LaborRejectType>> laborRejectTypeListServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<LaborRejectType>>>(){});

                // The status flag is checked before data. A failed status throws even when data is
                // present, while a successful status with null data returns null.
                if(laborRejectTypeListServerResponse.status) {
                    if (laborRejectTypeListServerResponse.data != null) {
                        resultado = laborRejectTypeListServerResponse.data;
                    }
                } else {
                    throw new ServerDataException(laborRejectTypeListServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            // JsonProcessingException is a subclass of IOException, so this catch must stay above
            // the IOException catch, or the code will not compile. Parse failures are only logged,
            // and the method returns null.
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            // Network I/O errors are rethrown unchanged so callers can tell them apart from the
            // timeout wrapper below.
            throw e;
        } catch (ServerDataException e ){
            // Rethrown before the generic catch, which would otherwise turn the server's rejection
            // into TimeOutException.
            throw e;
        } catch (Exception e) {
            // Every other exception from the token, proxy or mapping step, including unchecked
            // ones, is reported as a timeout. The original cause is not kept.
            throw new TimeOutException();
        }

        return resultado;
    }

    // USES CAR POOL //
    public CarpoolConfig getCarpoolConfig() throws IOException, TimeOutException, ServerDataException {
        // Carpool settings for the current member. It uses the generic member action, so only the
        // action name tells it apart from the other member calls.
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        CarpoolConfig resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserAction(serverActionGetConfigCarpool,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<CarpoolConfig> carpoolConfigClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<CarpoolConfig>>(){});
                if(carpoolConfigClubServerResponse.status) {
                    if (carpoolConfigClubServerResponse.data != null) {
                        resultado = carpoolConfigClubServerResponse.data;
                    }
                } else {
                    throw new ServerDataException(carpoolConfigClubServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    /**
     * Searches available trips between the two codes, which are passed to the proxy unchanged.
     * Null results follow the same rules as the other calls.
     */
    public List<CarpoolResponse> getCarpoolAvalaibles(String codeOrigin, String codeTarget) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<CarpoolResponse> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getCarpoolAvalaiblesAction(serverActionGetCarpoolAvalaibles, codeOrigin, codeTarget,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<List<CarpoolResponse>> carpoolFilterResponseClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<CarpoolResponse>>>(){});
                if(carpoolFilterResponseClubServerResponse.status) {
                    if (carpoolFilterResponseClubServerResponse.data != null) {
                        resultado = carpoolFilterResponseClubServerResponse.data;
                    }
                } else {
                    throw new ServerDataException(carpoolFilterResponseClubServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    /**
     * Shares the response type with available trips, but asks only for the trips this member has
     * published.
     */
    public List<CarpoolResponse> getCarpoolMyPublications() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<CarpoolResponse> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserAction(serverActionGetMyPublicationsCarpool,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<List<CarpoolResponse>> carpoolFilterResponseClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<CarpoolResponse>>>(){});
                if(carpoolFilterResponseClubServerResponse.status) {
                    if (carpoolFilterResponseClubServerResponse.data != null) {
                        resultado = carpoolFilterResponseClubServerResponse.data;
                    }
                } else {
                    throw new ServerDataException(carpoolFilterResponseClubServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    /**
     * Trips this member has requested, parsed as CarpoolMyRequest rather than CarpoolResponse.
     */
    public List<CarpoolMyRequest> getCarpoolMyRequests() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<CarpoolMyRequest> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserAction(serverActionGetMyRequestCarpool,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<List<CarpoolMyRequest>> carpoolFilterResponseClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<CarpoolMyRequest>>>(){});
                if(carpoolFilterResponseClubServerResponse.status) {
                    if (carpoolFilterResponseClubServerResponse.data != null) {
                        resultado = carpoolFilterResponseClubServerResponse.data;
                    }
                } else {
                    throw new ServerDataException(carpoolFilterResponseClubServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    // RESERVATIONS TIME TABLE //
    public ReservationsTimeTableConfig getReservationsTimeTableConfig(String idServiceReserve) throws IOException, TimeOutException, ServerDataException {
        // Takes the reservation service id as the module id for the request. The other timetable
        // calls take the same value the same way.
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        ReservationsTimeTableConfig resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableConfig,
                    idServiceReserve,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<ReservationsTimeTableConfig> reservationsTimeTableConfigClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<ReservationsTimeTableConfig>>(){});

                if(reservationsTimeTableConfigClubServerResponse.status) {
                    if (reservationsTimeTableConfigClubServerResponse.data != null) {
                        resultado = reservationsTimeTableConfigClubServerResponse.data;
                    }
                } else {
                    throw new ServerDataException(reservationsTimeTableConfigClubServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    /**
     * The parameter order differs from the proxy's order. idServiceReserve goes second, and
     * idParent goes last, after the token.
     */
    public List<ClubReservationsTimeTableService> getReservationsTimeTableServices(String idParent, String idServiceReserve) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<ClubReservationsTimeTableService> resultado = null;
            try {
                String lToken = TokenHelper.getToken(this);
                String jsonRawStr = proxy.getReservationsTimeTableServices(serverActionReservationsTimeTableServices, idServiceReserve,
                        plugin.getCurrentIdClub(),
                        plugin.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,
                        plugin.getUserType(), lToken, idParent);

                if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                    ClubServerResponse<List<ClubReservationsTimeTableService>> reservationsTimeTableServicesClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<ClubReservationsTimeTableService>>>(){});

                    if(reservationsTimeTableServicesClubServerResponse.status) {
                        // Assigned without a null check. Null data still yields null, the same as
                        // in the guarded methods.
                        resultado = reservationsTimeTableServicesClubServerResponse.data;
                    } else {
                        // Unlike the calls above, this message is prefixed with
                        // serverErrorResponse.
                        throw new ServerDataException(serverErrorResponse + " " + reservationsTimeTableServicesClubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e ){
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        return resultado;
    }

    /**
     * Children that can be picked for a timetable reservation under the given service.
     */
    public List<ReservationsTimeTableChild> getReservationsTimeTableChild(String idServiceReserve) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<ReservationsTimeTableChild> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableChildList,
                    idServiceReserve,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<List<ReservationsTimeTableChild>> reservationsTimeTableChildClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<ReservationsTimeTableChild>>>(){});

                if(reservationsTimeTableChildClubServerResponse.status) {
                    resultado = reservationsTimeTableChildClubServerResponse.data;
                } else {
                    throw new ServerDataException(serverErrorResponse + " " + reservationsTimeTableChildClubServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    /**
     * The member's existing timetable reservations for the given service.
     */
    public List<ReservationsTimeTableMyReservations> getReservationsTimeTableMyReservations(String idServiceReserve) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<ReservationsTimeTableMyReservations> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableMyReservations,
                    idServiceReserve,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<List<ReservationsTimeTableMyReservations>> reservationsTimeTableMyReservationsClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<ReservationsTimeTableMyReservations>>>(){});

                if(reservationsTimeTableMyReservationsClubServerResponse.status) {
                    resultado = reservationsTimeTableMyReservationsClubServerResponse.data;
                } else {
                    throw new ServerDataException(serverErrorResponse + " " + reservationsTimeTableMyReservationsClubServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    /**
     * idSubService and idDate go after the token in the proxy call, and idServiceReserve goes near
     * the front. Keep this order if the proxy signature changes.
     */
    public List<ReservationsTimeTableElements> getReservationsTimeTableElements(String idSubService, String idDate, String idServiceReserve) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<ReservationsTimeTableElements> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getReservationsTimeTableElements(serverActionReservationsTimeTableElements, idServiceReserve,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken, idSubService, idDate);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<List<ReservationsTimeTableElements>> reservationsTimeTableElementsClubServerResponse = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<ReservationsTimeTableElements>>>(){});

                if(reservationsTimeTableElementsClubServerResponse.status) {
                    if (reservationsTimeTableElementsClubServerResponse.data != null) {
                        resultado = reservationsTimeTableElementsClubServerResponse.data;
                    }
                } else {
                    throw new ServerDataException(reservationsTimeTableElementsClubServerResponse.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    ///Obtener configuracion de beneficios
    public BenefitConfiguration getConfigBenefit(String idMember) throws IOException, TimeOutException, ServerDataException {
        // Uses the idMember passed in, not the member stored in ClubContext, so it can fetch
        // settings for any member id the caller supplies.
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        BenefitConfiguration resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            // Goes through the same generic member action as the carpool calls, told apart only by
            // the action name.
            String jsonRawStr = proxy.getServerMemberUserAction(serverActionGetConfigBenefits, plugin.getCurrentIdClub(),
                                                                plugin.getKeyParamWSUserId(),
                                                                idMember,
                                                                "52",
                                                                serverDeviceValue,
                                                                plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<BenefitConfiguration> benefitConfiguration = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<BenefitConfiguration>>() {});

                if (benefitConfiguration.status) {
                    if (benefitConfiguration.data != null) {
                        resultado = benefitConfiguration.data;
                    }
                }else{
                    throw new ServerDataException(benefitConfiguration.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        }  catch (IOException e) {
            throw e;
        }catch (ServerDataException e){
            throw e;
        }catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }


    /**
     * Inner, non-static classes. An instance needs an enclosing ClubServiceClient, so code outside
     * this class must create one with client.new.
     */
    public class TimeOutException extends Exception {}
    /**
     * Carries the server's message text, which callers may show as-is.
     */
    public class ServerDataException extends Exception{
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Returns the whole envelope without checking status. The caller must read status and message.
     * A server failure here does not throw ServerDataException.
     */
    public ClubServerResponse<PayReservationLaterReservation> getDataPayReservation(String idReservation) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubContext.MemberInfo memberInfo = plugin.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        ClubServerResponse<PayReservationLaterReservation> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getReservationPayParams(serverActionPayReservationParameters,
                    idReservation,
                    plugin.getCurrentIdClub(),
                    plugin.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                // A parse failure leaves this null, so a null return can mean no context, an empty
                // body or bad JSON.
                resultado = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<PayReservationLaterReservation>>(){});
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

    //TICKETS RESERVATION
    public List<TicketDiscount> getTicketsServiceReservation(String idService, String idSubService, String Token) throws IOException, TimeOutException, ServerDataException {
        // Does not read the stored member. The caller's Token is sent as a request field, separate
        // from lToken, which comes from TokenHelper.
        if (gContext == null) {
            return null;
        }
        ClubContext plugin = ((ClubApplication)gContext.getApplicationContext()).getContext();
        List<TicketDiscount> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            // idSubService is passed before idService, the reverse of this method's parameter
            // order.
            String jsonRawStr = proxy.getServerServiceMemberAction(servergetActionTicketDiscountReservation,
                    plugin.getCurrentIdClub(),
                    Token,
                    idSubService,
                    idService,
                    "52",
                    serverDeviceValue,
                    plugin.getUserType(), lToken);

            if (jsonRawStr != null && !jsonRawStr.isEmpty() && mMapper != null) {
                ClubServerResponse<List<TicketDiscount>> ticketsList = mMapper.readValue(jsonRawStr, new TypeReference<ClubServerResponse<List<TicketDiscount>>>() {});
                if(ticketsList.status){
                    if(ticketsList.data != null){
                        resultado = ticketsList.data;
                    }else{
                        // Here a successful status with null data also throws. Callers never get
                        // null for a valid response, unlike the other list calls.
                        throw new ServerDataException(serverErrorResponse + " " + ticketsList.message);
                    }
                }else{
                    throw new ServerDataException(serverErrorResponse + " " + ticketsList.message);
                }
            }
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException e ){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return resultado;
    }

}
