package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestCaddies;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestDates;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestHourElement;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesReservationRequest;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesScheduleCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesStatusRequest;
import clubs.zerotwo.com.miclubapp.wrappers.poll.PollHistory;
import clubs.zerotwo.com.miclubapp.wrappers.poll.VotingHistory;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleDate;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElement;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElementsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * <p>
 * The type Club service client gets the methods to consume from the service.
*/
public class ClubServiceClient {

    /**
     * While this is null, a non-empty reply is not parsed and the method falls through to return
     * null.
     */
    private ObjectMapper mMapper;

    /**
     * The first argument of each proxy call is the action name, which selects the server
     * operation.
     */
    ClubServiceRestPort proxy;

    /**
     * Every public call returns null while this is null. The application context must be a
     * ClubApplication, or the cast fails before the try.
     */
    Context gContext;

    /**
     * The Server device name.
     */
    String serverDeviceValue = "Android";

    /**
     * Used as a prefix to the server message, separated by a space, in the raffle exceptions.
     */
    String serverErrorResponse = "";
    /**
     * Used as the message when a poll or voting reply succeeds but carries no data.
     */
    String serverErrorData = "";

    /**
     * Server actions for request caddies
     */

    String serverActionGetDatesRequestCaddies = "getfechasdisponiblesserviciocaddies";
    String serverActionGetHourElementsRequestCaddies = "getdisponibilidadelementoserviciocaddie";
    String serverActionGetCaddiesRequestCaddies = "getcaddiesdisponiblescaddies";
    String serverActionGetStatusRequestCaddies = "getestadosolicitudcaddierappi";
    /**
     * The member and employee variants are chosen by user type in getCaddiesMemberReservation.
     */
    String serverActionGetMemberRequestCaddies = "getmisreservascaddiessocio";
    String serverActionGetEmployeeRequestCaddies = "getmisreservascaddiesempleado";
    String serverActionGetScheduleCaddies = "getmiagendacaddie";
    /**
     * Server actions for raffles
     */

    String serverActionRaffleServices  = "getserviciossorteoturnos";
    String serverActionRaffleDates = "getfechassorteoturnos";
    String serverActionRaffleMembers = "getsociossorteosclub";
    String serverActionRaffleElements = "getelementofechasorteoturnos";
    String serverActionGetUserRaffleServices = "getmisreservasorteoturnos";
    
    /**
     * Returns the caddie dates available between startDate and endDate. The result is null when
     * there is no context, the body is empty, no mapper is set, the JSON cannot be parsed, or the
     * reply has no data, and callers cannot tell these cases apart. A reply with status false
     * raises ServerDataException with the server message.
     */
    public List<CaddiesRequestDates> getDatesCaddies(String startDate, String endDate) throws IOException, TimeOutException, ServerDataException {

        String response = null;
        if(gContext != null) {
            // The cast and the member lookup are outside the try, so a failure here propagates as
            // is and is not converted to TimeOutException.
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                // The arguments follow the same order as every other call in this class: action,
                // club id, user key, member id, the fixed "52", device name, user type and token.
                response = proxy.getDatesCaddie(serverActionGetDatesRequestCaddies, context.getCurrentIdClub(), startDate, endDate, context.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue,  context.getUserType(), accessToken);

                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<CaddiesRequestDates>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesRequestDates>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(r.message);
                    }
                    if (r.data != null) {
                        return r.data;
                    }
                }
            }
            catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this handler must stay
                // above the IOException one. A malformed body is only logged, and the method then
                // ends by returning null instead of throwing.
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                // Rethrown unchanged so the catch-all below does not turn a network failure or a
                // server refusal into a TimeOutException.
                throw e;
            } catch (Exception e) {
                // Anything else raised in the try, including runtime errors from the token lookup,
                // the proxy call or the mapping, reaches the caller as a TimeOutException without
                // its cause.
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Returns the bookable hour elements for one date, service type and service time. The null and
     * exception rules are the same as in getDatesCaddies.
     */
    public List<CaddiesRequestHourElement> getHourElementsCaddies(String selectedDate, String idServiceType, String idServiceTime) throws IOException, TimeOutException, ServerDataException {
        String response = null;
        if(gContext != null) {
            ClubContext context  = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                response = proxy.getHoursElementCaddies(serverActionGetHourElementsRequestCaddies, context.getCurrentIdClub(), selectedDate, idServiceType, idServiceTime, context.getKeyParamWSUserId(), idMember, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<CaddiesRequestHourElement>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesRequestHourElement>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(r.message);
                    }
                    if (r.data != null) {
                        return r.data;
                    }
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * The six parameters are passed to the proxy in the given order, after the club id. The null
     * and exception rules are the same as in getDatesCaddies.
     */
    public List<CaddiesRequestCaddies> getCaddiesRequest(String idElementoTarifario, String idServicio, String desde, String hasta, String idServciueTimePeriods, String vuelta) throws IOException, TimeOutException, ServerDataException {

        String response = null;
        if(gContext != null) {
            ClubContext context  = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                response = proxy.getCaddiesRequest(serverActionGetCaddiesRequestCaddies, context.getCurrentIdClub(), idElementoTarifario, idServicio, desde, hasta, idServciueTimePeriods, vuelta, context.getKeyParamWSUserId(), idMember, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<CaddiesRequestCaddies>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesRequestCaddies>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(r.message);
                    }
                    if (r.data != null) {
                        return r.data;
                    }
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Unlike the other caddie calls, this returns the whole envelope, so callers also receive
     * status and message and must handle data being null.
     */
    public ClubServerResponse<List<CaddiesStatusRequest>> getStateCaddiesRequest() throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(serverActionGetStatusRequestCaddies, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<CaddiesStatusRequest>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesStatusRequest>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(r.message);
                    }
                    return r;
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * filter is passed through to the server without being checked.
     */
    public List<CaddiesReservationRequest> getCaddiesMemberReservation(String filter) throws IOException, TimeOutException, ServerDataException {
        String response = null;
        if(gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                String serverRequest = serverActionGetMemberRequestCaddies;
                // Employees read their reservations from a separate action, and the comparison
                // ignores case. A null user type throws here and, because it is inside the try,
                // surfaces as TimeOutException.
                if (context.getUserType().equalsIgnoreCase("Empleado"))
                {
                    serverRequest = serverActionGetEmployeeRequestCaddies;
                }
                response = proxy.getCaddiesMemberRequest(serverRequest, context.getCurrentIdClub(), filter, context.getKeyParamWSUserId(), idMember, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<CaddiesReservationRequest>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<CaddiesReservationRequest>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(r.message);
                    }
                    if (r.data != null) {
                        return r.data;
                    }
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * The payload is a single object, not a list.
     */
    public CaddiesScheduleCaddie getCaddiesSchedule() throws IOException, TimeOutException, ServerDataException {
        String response = null;

        if(gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                response = proxy.getServerMemberUserAction(serverActionGetScheduleCaddies, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<CaddiesScheduleCaddie> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<CaddiesScheduleCaddie>>() {});
                    if (!r.status) {
                        throw new ServerDataException(r.message);
                    }
                    if (r.data != null) {
                        return r.data;
                    }
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * userType is sent in addition to the context's own user type, and the two are independent. A
     * reply with status true but null data raises ServerDataException here instead of returning
     * null.
     */
    public List<PollHistory> getPollsHistory(String actionServer, String userType, String year) throws IOException, TimeOutException, ServerDataException {
        if(gContext == null ) {
            return null;
        }
        ClubContext context  = ((ClubApplication) gContext.getApplicationContext()).getContext();
        String idMember = context.getMemberInfo(null).idMember;

        try {
            String accessToken = TokenHelper.getToken(this);
            String idClubToken = context.getCurrentIdClub();
            String response = proxy.getServerPollsDateMemberAction(actionServer, idClubToken, year,  context.getKeyParamWSUserId(),idMember, userType, "52", serverDeviceValue, context.getUserType(), accessToken);

            // An empty body or a missing mapper skips parsing and leads to the final null.
            if (!TextUtils.isEmpty(response) && mMapper != null ) {
                ClubServerResponse<List<PollHistory>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<PollHistory>>>() {});
                if (!r.status) {
                    throw new ServerDataException(r.message);
                }
                if (r.data != null) {
                    return r.data;
                }
                throw new ServerDataException ( serverErrorData );
            }
        } catch (JsonProcessingException e) {
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * date is sent after the member id. As with polls, a reply with status true but null data
     * raises ServerDataException.
     */
    public List<VotingHistory> getVotingHistory(String actionServer, String date) throws IOException, TimeOutException, ServerDataException {
        if(gContext == null) {
            return null;
        }
        ClubContext context  = ((ClubApplication) gContext.getApplicationContext()).getContext();
        String idMember = context.getMemberInfo(null).idMember;

        try {
            String accessToken = TokenHelper.getToken(this);
            String idClubToken = context.getCurrentIdClub();
            String response = proxy.getServerDateMemberAction(actionServer, idClubToken, context.getKeyParamWSUserId(), idMember,date, "52", serverDeviceValue, context.getUserType(), accessToken);

            if (!TextUtils.isEmpty(response) && mMapper != null) {
                ClubServerResponse<List<VotingHistory>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<VotingHistory>>>() {});
                if (!r.status) {
                    throw new ServerDataException(r.message);
                }
                if (r.data != null) {
                    return r.data;
                }
                throw new ServerDataException ( serverErrorData );
            }
        } catch (JsonProcessingException e) {
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }


    /**
     * r.data is returned as is, so a successful reply without data yields null, the same result as
     * an empty body.
     */
    public List<ClubRaffleService> getRaffleServices() throws IOException, TimeOutException, ServerDataException {
        String response = null;

        if(gContext != null) {
            ClubContext context  = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                response = proxy.getServerMemberUserAction(serverActionRaffleServices, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<ClubRaffleService>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRaffleService>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(serverErrorResponse + " " + r.message);
                    }
                    return r.data;
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * idElementoTarifario is the only caller-supplied argument and is sent after the club id.
     */
    public List<ClubRaffleDate> getDatesRaffle(String idElementoTarifario) throws IOException, TimeOutException, ServerDataException {

        String response = null;
        if(gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                response = proxy.getDateRaffle(serverActionRaffleDates, context.getCurrentIdClub(),
                        idElementoTarifario, context.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, context.getUserType(), accessToken);

                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<ClubRaffleDate>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRaffleDate>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(serverErrorResponse + " " + r.message);
                    }
                    return r.data;
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * idClub is sent in addition to the context's current club id. A successful reply without data
     * is treated as an error, so a non-null result is the parsed list.
     */
    public List<ClubMember> getClubMembersRaffleFilter(String query, String idServicioTurnos, String idClub) throws IOException, TimeOutException, ServerDataException {
        String response = null;
        if(gContext != null) {
            ClubContext context  = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                response = proxy.getSearchMemberRaffleQuery(serverActionRaffleMembers, context.getCurrentIdClub(), query, context.getKeyParamWSUserId(), idMember, idServicioTurnos, idClub, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<ClubMember>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMember>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(serverErrorResponse + " " + r.message);
                    }
                    if (r.data == null) {
                        throw new ServerDataException(serverErrorResponse + " " + r.message);
                    }
                    return r.data;
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * The list is nested one level down in ClubRaffleElementsResponse.
     */
    public List<ClubRaffleElement> getElementsRaffle(String selectedDate, String idServiceType) throws IOException, TimeOutException, ServerDataException {
        String response = null;
        if(gContext != null) {
            ClubContext context  = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                response = proxy.getRaffleElements(serverActionRaffleElements, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, selectedDate, idServiceType, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<ClubRaffleElementsResponse> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubRaffleElementsResponse>>() {});
                    if (!r.status) {
                        throw new ServerDataException(serverErrorResponse + " " + r.message);
                    }
                    // A missing wrapper and a missing list both raise ServerDataException, with
                    // the server message appended.
                    if (r.data == null || r.data.elements == null) {
                        throw new ServerDataException(serverErrorResponse + " " + r.message);
                    }
                    return r.data.elements;
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * A successful reply with null data returns null.
     */
    public List<ClubRaffleMyReservation> getRaffleReservationsUser() throws IOException, TimeOutException, ServerDataException {
        String response = null;

        if(gContext != null) {
            ClubContext context  = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = context.getMemberInfo(null).idMember;
            try {
                String accessToken = TokenHelper.getToken(this);
                response = proxy.getServerMemberUserAction(serverActionGetUserRaffleServices, context.getCurrentIdClub(), context.getKeyParamWSUserId(), idMember, "52", serverDeviceValue,  context.getUserType(), accessToken);
                if (response == null || TextUtils.isEmpty(response)) {
                    return null;
                }

                if(mMapper != null) {
                    ClubServerResponse<List<ClubRaffleMyReservation>> r = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRaffleMyReservation>>>() {});
                    if (!r.status) {
                        throw new ServerDataException(serverErrorResponse + " " + r.message);
                    }
                    return r.data;
                }
            }
            catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * This is an inner, non-static class, so code outside the client can only create one through
     * an instance, as in client.new ServerDataException(msg).
     */
    public class ServerDataException extends Exception {
        public ServerDataException (String msg) {
            super(msg);
        }
    }

    /**
     * Carries no message or cause. It is thrown for any unexpected failure in the try, not only
     * for timeouts.
     */
    public class TimeOutException extends Exception {

    }
}
