package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.maps.ClubResDateMapElement;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the reservation, document and authorization calls. Every call resolves the
 * ClubContext, gets a token, calls the proxy, parses the JSON envelope with mMapper, and then
 * returns the data or throws. A null return means one of four things: no context, an empty
 * response, no mapper, or JSON that could not be parsed.
 */
public class ClubServiceClient {

    /**
     * This is a non-static inner class, so code outside this class can only create one through an
     * instance (client.new ServerDataException(msg)). It is thrown when the server answers with
     * status false or with a missing payload. The message is serverErrorResponse, a space, then
     * the server's message.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String msg) {
            super(msg);
        }
    }

    /**
     * This is also a non-static inner class. It is thrown for any exception the methods do not
     * catch by name, not only for timeouts. That includes runtime exceptions, such as get(0) on an
     * empty data list.
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Every method except cancelAutorization checks this field first. While it is null, they
     * return null without calling the server.
     */
    Context gContext;

    ClubServiceRestPort proxy;

    String serverDeviceValue = "Android";

    String serverActionServices = "getservicios";
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverErrorResponse = "";
    String serverActionGetFilterTextElements = "getfiltroelementoportexto";
    String serverActionGetFilterListElements = "getfiltroelementoporboton";

    /**
     * When this is null, each call still reaches the server but skips parsing and returns null.
     */
    private ObjectMapper mMapper;

    /**
     * This uses the Activity passed in rather than the gContext field, so it still works while the
     * field is null. On success it returns the whole envelope, not just its data.
     */
    public ClubServerResponse cancelAutorization(Activity context, String idAutorization, String idAuthType, String dataReq)
            throws IOException, TimeOutException, ServerDataException {
        if (context != null) {
            ClubApplication app = (ClubApplication) context.getApplication();
            // This local shadows the gContext field for the rest of the block, so from here on
            // gContext means the ClubContext.
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.cancelAutorizationAction(
                        dataReq,
                        gContext.getCurrentIdClub(),
                        idAutorization, idAuthType,
                        "52",
                        serverDeviceValue,
                        gContext.getUserType(),
                        token
                );
                // A null or empty response, or a missing mapper, falls through to the final return
                // null rather than raising an error.
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse clubServerResponse = mMapper.readValue(response,
                            new TypeReference<ClubServerResponse>() {
                            });
                    if (clubServerResponse.status) {
                        return clubServerResponse;
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " +clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this catch must stay ahead of
                // the IOException one. Malformed JSON is only logged and the method returns null,
                // while other I/O failures are rethrown.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Anything not caught above is reported to the caller as a timeout, including
                // runtime exceptions from the proxy, the token lookup or the parsed data.
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubResService> getServices(String dateFrom, String dateTo)
            throws IOException, TimeOutException, ServerDataException {
        // The check is on the Context field. Inside the block that name is taken over by the
        // ClubContext from the application.
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            // From here on, gContext is this local ClubContext, not the field.
            final ClubContext gContext = app.getContext();
            // This runs before the try, so a failure reading the member id is not turned into
            // TimeOutException. It reaches the caller as thrown.
            String userIdLogged = gContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String response =
                        proxy.getReservationsUserAction(this.serverActionServices,
                                gContext.getCurrentIdClub(), dateFrom, dateTo,
                                gContext.getKeyParamWSUserId(), userIdLogged,
                                "52", serverDeviceValue, gContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResService>> clubServerResponse =
                            mMapper.readValue(response,
                                    new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                                    });
                    if (clubServerResponse.status) {
                        return clubServerResponse.data;
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " +
                                clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The caller chooses the server operation through action, unlike the other methods, which use
     * a fixed action field.
     */
    public List<ClubFile> getTypeDocuments(String idModule, String idSubModule, String action, String typeDocument)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserSubModuleAction(action,
                        gContext.getCurrentIdClub(), gContext.getKeyParamWSUserId(),
                        idModule, idSubModule,
                        typeDocument,
                        "52", serverDeviceValue, gContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubFile>> clubServerResponse = mMapper.readValue(response,
                            new TypeReference<ClubServerResponse<List<ClubFile>>>() {
                            });
                    if (clubServerResponse.status) {
                        return clubServerResponse.data;
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " +
                                clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubResElement> getElements(String filtro, String idService)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerServiceAction(
                        this.serverActionElementsService,
                        gContext.getCurrentIdClub(), idService, filtro,
                        "52", serverDeviceValue, gContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResElement>> clubServerResponse = mMapper.readValue(response,
                            new TypeReference<ClubServerResponse<List<ClubResElement>>>() {
                            });
                    if (clubServerResponse.status) {
                        return clubServerResponse.data;
                    } else {
                        throw new ServerDataException(
                                this.serverErrorResponse + " " + clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * This returns the whole envelope so the caller can read fields beyond data. A success status
     * with null data is still treated as an error.
     */
    public ClubServerResponse<List<ClubResService>> getDates(
            String idService, String dateFrom, String dateTo, String filters,
            ClubResFilterElementDate filterByText, String groupId, String location)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerDateServiceAction(
                        this.serverActionDatesService,
                        location, dateFrom, gContext.getCurrentIdClub(),
                        groupId,
                        idService, dateTo,
                        "52", serverDeviceValue, gContext.getUserType(), token,
                        gContext.getKeyParamWSUserId(),
                        filters,
                        filterByText == null ? "" : filterByText.id,
                        filterByText == null ? "" : filterByText.typeSearch);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResService>> clubServerResponse =
                            mMapper.readValue(response,
                                    new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                                    });
                    if (clubServerResponse.status) {
                        if (clubServerResponse.data != null) {
                            return clubServerResponse;
                        } else {
                            throw new ServerDataException(
                                    this.serverErrorResponse + " " + clubServerResponse.message);
                        }
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " +
                                clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This is shared by the text and list filter lookups, and action picks which server filter
     * operation runs. The proxy takes filtro last, while filtersId sits between idLoc and the
     * fixed arguments.
     */
    private ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesReservation
            (String action, String idLoc, String filtro, String filtersId, String dateId)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getFilterElementInDatesReservation(
                        action,
                        gContext.getCurrentIdClub(), dateId, idLoc, filtersId,
                        "52", serverDeviceValue, gContext.getUserType(), token,
                        gContext.getKeyParamWSUserId(), filtro);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResFilterElementDate>> clubServerResponse =
                            mMapper.readValue(response,
                                    new TypeReference<ClubServerResponse<List<ClubResFilterElementDate>>>() {
                                    });
                    if (clubServerResponse.status) {
                        // Only a null data list is checked here. An empty list is returned as is.
                        if (clubServerResponse.data != null) {
                            return clubServerResponse;
                        } else {
                            throw new ServerDataException(
                                    this.serverErrorResponse + " " + clubServerResponse.message);
                        }
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " +
                                clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesByTextReservation
            (String locationId, String filterText, String filterId, String dateId)
            throws IOException, TimeOutException, ServerDataException {
        return getFilterElementInDatesReservation(
                serverActionGetFilterTextElements,
                locationId, filterText, filterId, dateId);
    }

    /**
     * In list mode the chosen filter id goes in the filtro slot and filtersId is sent empty. This
     * is the reverse of the text variant, where filterId fills filtersId.
     */
    public ClubServerResponse<List<ClubResFilterElementDate>> getFilterElementInDatesByListReservation
            (String locationId, String filterId, String dateId)
            throws IOException, TimeOutException, ServerDataException {
        return getFilterElementInDatesReservation(
                serverActionGetFilterListElements,
                locationId, filterId, "", dateId);
    }

    /**
     * This returns only the first date's elements, taken from the first service in the response.
     */
    public List<ClubResDateElement> getElementsDate(final String idService,
                                                    final String date, final int duration,
                                                    final String idGroup, final String location,
                                                    final String idFilter,
                                                    final String idState,
                                                    String sort, String filter)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerServiceDateTurnsAction(
                        this.serverActionElementsDateService,
                        gContext.getCurrentIdClub(), idState, idService,
                        date,
                        "" + duration, idGroup,
                        location,
                        gContext.getKeyParamWSUserId(), idFilter,
                        "52", serverDeviceValue, gContext.getUserType(), token,
                        sort, filter);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResService>> clubServerResponse =
                            mMapper.readValue(response,
                                    new TypeReference<ClubServerResponse<List<ClubResService>>>() {
                                    });
                    if (clubServerResponse.status) {
                        // Only a null first entry becomes a ServerDataException. A null or empty
                        // data list, or an empty dateElements, throws a runtime exception that the
                        // last catch reports as TimeOutException.
                        if (clubServerResponse.data.get(0) != null) {
                            return clubServerResponse.data.get(0).dateElements.get(0);
                        } else {
                            throw new ServerDataException(
                                    this.serverErrorResponse + " " + clubServerResponse.message);
                        }
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " + clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * This uses the same server action and arguments as getElementsDate. Only the parsed type
     * differs, and the first entry is returned whole.
     */
    public ClubResDateMapElement getMapElementsDate(final String idService,
                                                    final String date, final int duration,
                                                    final String idGroup, final String location,
                                                    final String idFilter,
                                                    final String idState,
                                                    String sort, String filter)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerServiceDateTurnsAction(
                        this.serverActionElementsDateService,
                        gContext.getCurrentIdClub(), idState, idService,
                        date,
                        "" + duration, idGroup,
                        location,
                        gContext.getKeyParamWSUserId(), idFilter,
                        "52", serverDeviceValue, gContext.getUserType(), token,
                        sort, filter);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResDateMapElement>> clubServerResponse =
                            mMapper.readValue(response,
                                    new TypeReference<ClubServerResponse<List<ClubResDateMapElement>>>() {
                                    });
                    if (clubServerResponse.status) {
                        // A null or empty data list fails here at get(0) and reaches the caller as
                        // TimeOutException.
                        if (clubServerResponse.data.get(0) != null) {
                            return clubServerResponse.data.get(0);
                        } else {
                            throw new ServerDataException(
                                    this.serverErrorResponse + " " + clubServerResponse.message);
                        }
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " + clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubGolfCourseResElement> getGolfCourses(
            String idService, String date, String idParentReservation)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // idParentReservation goes in the same argument slot that getHoursService fills
                // with idCancha.
                String response = proxy.getServerServiceDateAction
                        (this.serverActionGolfCourses,
                                gContext.getCurrentIdClub(), idParentReservation, idService, date,
                                "52", serverDeviceValue, gContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubGolfCourseResElement>> clubServerResponse =
                            mMapper.readValue(response,
                                    new TypeReference<ClubServerResponse<List<ClubGolfCourseResElement>>>() {
                                    });
                    if (clubServerResponse.status) {
                        return clubServerResponse.data;
                    } else {
                        throw new ServerDataException(
                                this.serverErrorResponse + " " + clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The proxy takes idRes right after the club id, and idCancha last, after the user id key.
     */
    public List<ClubResHour> getHoursElementService(final String idSer, final String idDate,
                                                    final String idHourGroup, final String idCancha, final String idRes)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getHourElementAction(
                        this.serverActionHoursElementService,
                        gContext.getCurrentIdClub(), idRes, idSer, idDate, idHourGroup,
                        "52", this.serverDeviceValue, gContext.getUserType(), token,
                        gContext.getKeyParamWSUserId(), idCancha);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResHourResponse>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
                    });
                    if (clubServerResponse.status) {
                        // The check covers only a null list. An empty list fails at get(0) and
                        // surfaces as TimeOutException. Only the first entry's response list is
                        // returned.
                        if (clubServerResponse.data != null) {
                            return clubServerResponse.data.get(0).response;
                        } else {
                            throw new ServerDataException(this.serverErrorResponse + " " + clubServerResponse.message);
                        }
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " + clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubResHour> getHoursWithoutElementService
            (String idService, String date, int duration,
             String idHourGroup, String idReservation)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getHourWithoutElementAction(
                        this.serverActionHoursWithoutElementService,
                        gContext.getCurrentIdClub(), idReservation, idService, date,
                        "" + duration,
                        idHourGroup,
                        "52", this.serverDeviceValue, gContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResHourResponse>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubResHourResponse>>>() {
                    });
                    if (clubServerResponse.status) {
                        // As in getHoursElementService, an empty data list surfaces as
                        // TimeOutException, and only the first entry's response list is returned.
                        if (clubServerResponse.data != null) {
                            return clubServerResponse.data.get(0).response;
                        } else {
                            throw new ServerDataException(this.serverErrorResponse + " " + clubServerResponse.message);
                        }
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " + clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Unlike the two hour lookups above, this server response carries the hours directly as data,
     * not wrapped in a ClubResHourResponse.
     */
    public List<ClubResHour> getHoursService(String idService, String date, String idCancha)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            final ClubContext gContext = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String response = proxy.getServerServiceDateAction(
                        this.serverActionHoursService,
                        gContext.getCurrentIdClub(), idCancha, idService, date,
                        "52", serverDeviceValue, gContext.getUserType(), token);
                if (response != null && !TextUtils.isEmpty(response) && mMapper != null) {
                    ClubServerResponse<List<ClubResHour>> clubServerResponse = mMapper.readValue(response,
                            new TypeReference<ClubServerResponse<List<ClubResHour>>>() {
                            });
                    if (clubServerResponse.status) {
                        // A success status with null data is reported as ServerDataException. An
                        // empty list is returned as is.
                        if (clubServerResponse.data != null) {
                            return clubServerResponse.data;
                        } else {
                            throw new ServerDataException(this.serverErrorResponse + " " + clubServerResponse.message);
                        }
                    } else {
                        throw new ServerDataException(this.serverErrorResponse + " " + clubServerResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }
}
