package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Wraps ClubServiceRestPort calls. Each method fetches a token, then sends an action name with the
 * current club id, the "52" value, serverDeviceValue and the user type. It then maps the JSON body
 * with mMapper. Every method returns null rather than throwing in these cases: its context
 * argument is null, mMapper is null, the body is null or empty, or parsing fails.
 */
public class ClubServiceClient {
    /**
     * Sent as the device parameter on every request.
     */
    String serverDeviceValue = "Android";
    /**
     * Action names from here down are sent verbatim as the action parameter of their request.
     */
    String serverActionMemberReservations = "getreservasocio";
    String serverActionValidatePayHotel = "validapagoreservahotel";
    String serverContactComments = "getcalificaciondirectorio";
    String serverContactMemberComments = "getcalificaciondirectoriosocios";
    String serverGetSubmodules = "getsubmodulo";
    String serverActionWebModule = "getmodulowebview";
    String serverActionHistoryGuestV1 = "getingresosalidainvitadov1";
    String serverActionHistoryGuestV2 = "getingresosalidaautorizacionesinvitados";
    String serverActionHistoryContractors = "getingresosalidaautorizacionescontratista";
    String serverActionVerifyDocument = "getinvitadodocumento";
    String serverActionGetPQRStates = "getestadopqr";
    String serverActionSchedule = "getagenda";
    String serverGetMail = "getcorrespondencia";
    Context gContext;
    ClubServiceRestPort proxy;
    /**
     * When mMapper is null, the request is still sent, but its body is discarded and null is
     * returned.
     */
    private ObjectMapper mMapper;

    /**
     * Returns the parsed response without checking its status flag, so callers must read status
     * themselves. This is the only method here that depends on gContext rather than an Activity
     * argument; a null gContext yields null without a request.
     */
    public ClubServerResponse validatePayDelivery(String documentMember, String valuePay, String internalReference, String formatDate) throws IOException, TimeOutException {
        ClubServerResponse result = null;
        if (gContext != null) {
            // The cast happens outside the try. If the application context is not a
            // ClubApplication, the ClassCastException reaches the caller directly instead of being
            // wrapped as TimeOutException.
            ClubContext clubContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            try {
                // A token is fetched on every call, before the request. Anything thrown here other
                // than IOException is reported as TimeOutException.
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.validatePayDelivery(internalReference, documentMember, formatDate, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), valuePay, "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    result = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse>() {
                    });
                }
            } catch (JsonProcessingException ex) {
                // JsonProcessingException is a subclass of IOException, so this catch has to stay
                // ahead of the IOException one. A body that cannot be parsed is only logged, and
                // the method returns null instead of throwing.
                Log.d("json_Error", ex.toString());
            } catch (IOException ex1) {
                throw ex1;
            } catch (Exception ex) {
                // Every other exception from the token lookup, the proxy call or the mapping ends
                // up here, runtime ones included. It becomes a TimeOutException with no message
                // and no cause, so a NullPointerException inside the try looks like a timeout to
                // callers.
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Same contract as validatePayDelivery: status is not checked, and a null gContext yields
     * null. No user id or date is sent.
     */
    public ClubServerResponse validatePayEvent(String documentMember, String valuePay, String internalReference) throws IOException, TimeOutException {
        ClubServerResponse result = null;
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) this.gContext.getApplicationContext()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.validatePayEvent(internalReference, documentMember, clubContext.getCurrentIdClub(),
                        valuePay, "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    result = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse>() {
                    });
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex1) {
                throw ex1;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Same contract as validatePayDelivery, except that a null activity, not gContext, is what
     * yields null.
     */
    public ClubServerResponse validatePayHotel(Activity activity, String valuePay, String internalReference) throws IOException, TimeOutException {
        ClubServerResponse result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.validatePayHotel(internalReference, serverActionValidatePayHotel, clubContext.getCurrentIdClub(),
                        valuePay, "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    result = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse>() {
                    });
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex1) {
                throw ex1;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Returns the comments for contactId, or null when there is no body or it cannot be parsed.
     * Throws ServerDataException when the server reports a failure.
     */
    public List<ClubContactComment> getContactComments(Activity activity, String contactId) throws IOException, TimeOutException, ServerDataException {
        List<ClubContactComment> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getContactComments(contactId, serverContactComments, clubContext.getCurrentIdClub(), "52", serverDeviceValue
                        , clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    // The anonymous TypeReference subclass keeps the full generic type at runtime,
                    // so Jackson builds ClubContactComment elements. A plain class literal would
                    // lose the element type of the list.
                    ClubServerResponse<List<ClubContactComment>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                    });
                    // A false status becomes ServerDataException with the server's message, which
                    // may be null. With a true status, data is returned even when it is null, so
                    // callers see null for both "no body" and "no data".
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                // ServerDataException is rethrown unchanged. Without this catch ahead of the
                // Exception one, server-reported failures would be turned into TimeOutException.
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    public List<ClubContactComment> getContactMemberComments(Activity activity, String contactId) throws IOException, TimeOutException, ServerDataException {
        List<ClubContactComment> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                // Uses the same proxy method as getContactComments; only the action name differs.
                String strResponse = proxy.getContactComments(contactId, serverContactMemberComments, clubContext.getCurrentIdClub(), "52",
                        serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubContactComment>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubContactComment>>>() {
                    });
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Unlike the comment lookups, this also sends the user id from ClubContext along with
     * contactId. A successful status with null data returns null.
     */
    public List<ClubSubmodule> getSubModules(Activity activity, String moduleId, String contactId) throws IOException, TimeOutException, ServerDataException {
        List<ClubSubmodule> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getSubmodules(moduleId, clubContext.getKeyParamWSUserId(), contactId, serverGetSubmodules,
                        clubContext.getCurrentIdClub(), "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubSubmodule>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubSubmodule>>>() {
                    });
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Status is not checked here, so a failure response returns null like an empty one. This
     * method never throws ServerDataException.
     */
    public ClubWebView getWebViewModuleInfo(Activity activity, String contactId, String moduleId) throws IOException, TimeOutException {
        ClubWebView result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getModuleMemberInfo(moduleId, serverActionWebModule, contactId, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubWebView>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubWebView>>>() {
                    });
                    // Only the first element is kept. An empty or missing list yields null rather
                    // than an exception.
                    if (serverResponse.data != null && serverResponse.data.size() > 0)
                        result = serverResponse.data.get(0);
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * guestId is the first argument to the proxy, ahead of the action name.
     */
    public List<ClubHistoryGuest> getHistoryGuestV1(Activity activity, String contactId, String guestId) throws IOException, TimeOutException, ServerDataException {
        List<ClubHistoryGuest> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getHistoryGuestv1(guestId, serverActionHistoryGuestV1, contactId, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubHistoryGuest>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                    });
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    // Unlike the comment and submodule lookups, a successful status with no data
                    // is treated as a failure. Null is therefore returned only on the early exits
                    // and on parse failure.
                    if (serverResponse.data == null)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Same checks as getHistoryGuestV1 against a different action and proxy method.
     */
    public List<ClubHistoryGuest> getHistoryGuestV2(Activity activity, String contactId, String guestId) throws IOException, TimeOutException, ServerDataException {
        List<ClubHistoryGuest> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getHistoryGuestv2(guestId, serverActionHistoryGuestV2, contactId, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubHistoryGuest>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                    });
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    if (serverResponse.data == null)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Shares the guest history result type. A null data list throws, as in the guest variants.
     */
    public List<ClubHistoryGuest> getHistoryContractor(Activity activity, String contactId, String idContractor) throws IOException, TimeOutException, ServerDataException {
        List<ClubHistoryGuest> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getHistoryContractors(idContractor, serverActionHistoryContractors, contactId, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubHistoryGuest>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubHistoryGuest>>>() {
                    });
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    if (serverResponse.data == null)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Data is returned as is when status is true, so a successful call can still return null.
     */
    public ClubAccessResponse verifyDocument(Activity activity, String idDocument) throws IOException, TimeOutException, ServerDataException {
        ClubAccessResponse result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getGuestDocument(serverActionVerifyDocument, idDocument, clubContext.getCurrentIdClub(), "52",
                        serverDeviceValue, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<ClubAccessResponse> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                    });
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Sends only club-level parameters; no user or contact id is included.
     */
    public List<ClubPQRState> getPQRStates(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRState> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getServerAction(serverActionGetPQRStates, clubContext.getCurrentIdClub(), "52", serverDeviceValue,
                        clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubPQRState>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubPQRState>>>() {
                    });
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * dateini and dateini1 are sent in that order after the user id. They are not validated or
     * formatted here.
     */
    public List<ClubSchedule> getSchedule(Activity activity, String dateini, String dateini1) throws IOException, TimeOutException, ServerDataException {
        List<ClubSchedule> result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getServerDateMemberAction(serverActionSchedule, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), dateini, dateini1, "52", serverDeviceValue,
                        clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubSchedule>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubSchedule>>>() {
                    });
                    if (!serverResponse.status)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data;
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * userIdServices is taken from the caller, not from ClubContext, while the user type still
     * comes from ClubContext.
     */
    public ClubMyReservation getReservationEmployeeById(Activity activity, String userIdServices, String idMember, String idReservation) throws IOException, TimeOutException, ServerDataException {
        ClubMyReservation result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = proxy.getServerEmployeeMemberActionIdReservation(serverActionMemberReservations, clubContext.getCurrentIdClub(),
                        userIdServices, idMember, "52", serverDeviceValue, idReservation, clubContext.getUserType(), serverKey);
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubMyReservation>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {
                    });
                    // All three conditions are tested before get(0), so an empty list throws
                    // ServerDataException instead of IndexOutOfBoundsException. Only the first
                    // reservation is returned.
                    if (!serverResponse.status || serverResponse.data == null || serverResponse.data.size() <= 0)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data.get(0);
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Returns the first mail response, or null on the early exits and on parse failure. An empty
     * list or a false status throws ServerDataException.
     */
    public ClubMailResponse getMails(Activity activity, String contactId, String queryId) throws IOException, TimeOutException, ServerDataException {
        ClubMailResponse result = null;
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String serverKey = TokenHelper.getToken(this);
                String strResponse = null;
                // TextUtils.isEmpty treats null and "" alike. A non-empty queryId selects the
                // query endpoint, and contactId is then not sent.
                if (!TextUtils.isEmpty(queryId)) {
                    strResponse = proxy.getServerQueryAction(serverGetMail, clubContext.getCurrentIdClub(),
                            queryId, "52", serverDeviceValue, clubContext.getUserType(), serverKey);
                } else {
                    // Without a queryId, the user id from ClubContext and contactId identify whose
                    // mail is fetched.
                    strResponse = proxy.getServerMemberUserAction(serverGetMail, clubContext.getCurrentIdClub(),
                            clubContext.getKeyParamWSUserId(), contactId, "52", serverDeviceValue,
                            clubContext.getUserType(), serverKey);
                }
                if (strResponse != null && !TextUtils.isEmpty(strResponse) && mMapper != null) {
                    ClubServerResponse<List<ClubMailResponse>> serverResponse = mMapper.readValue(strResponse, new TypeReference<ClubServerResponse<List<ClubMailResponse>>>() {
                    });
                    // As in getReservationEmployeeById, the size check guards get(0), and only the
                    // first element is returned.
                    if (!serverResponse.status || serverResponse.data == null || serverResponse.data.size() <= 0)
                        throw new ServerDataException(serverResponse.message);
                    result = serverResponse.data.get(0);
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            } catch (ServerDataException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return result;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing ClubServiceClient instance. It
     * carries no message.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Also a non-static inner class. The message is whatever the server put in its response and
     * may be null.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }

    }
}
