package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Wraps the club server's JSON actions. Every call follows one pattern: send the request through
 * proxy, parse the response as ClubServerResponse, and return its data. A null result can mean no
 * context, no mapper, an empty response, a parse failure or a successful response without data.
 * Callers cannot tell these apart.
 */
public class ClubServiceClient {
    /**
     * Every method except getContractorAccessForMember reads this field. When it is null, they
     * return null (or 0) without sending anything. Its application context must be a
     * ClubApplication, or the cast fails and surfaces as TimeOutException.
     */
    Context gContext;

    /**
     * This is a non-static inner class, so it can only be created with a ClubServiceClient
     * instance. It carries no message and no cause.
     */
    public class TimeOutException extends Exception {
        public TimeOutException() {
            super();
        }
    }

    /**
     * Thrown when the server answers with status false. The message is serverErrorResponse, a
     * space, then the server's own message.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Uses the Activity passed in, not the gContext field, and resolves ClubContext through
     * getApplication(). The other methods use getApplicationContext().
     */
    public List<ClubAccessContractor> getContractorAccessForMember(Activity gContext, String inpiValue, String inpvValue,
                                                                   String keyp) throws IOException, TimeOutException, ServerDataException {
        List<ClubAccessContractor> resultList = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplication()).getContext();

            try {
                // Like every request here, this sends the fixed "52", serverDeviceValue, the
                // context's user type and TokenHelper's token after the action-specific arguments.
                String jsonResponse = proxy.getServerQueryActionUser(inpvValue, mContext.getCurrentIdClub(), keyp,
                        inpiValue, "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                // A null or empty body is not an error. The method returns null and nothing is
                // thrown.
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    // The proxy call has already run by this point. With no mapper, its response
                    // is dropped and null is returned.
                    if (mMapper != null) {
                        // The anonymous TypeReference keeps the generic element type, so Jackson
                        // builds ClubAccessContractor items rather than maps.
                        ClubServerResponse<List<ClubAccessContractor>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubAccessContractor>>>() {});
                        // If the body is the JSON literal null, readValue returns null. The access
                        // below then throws, and the catch-all turns that into TimeOutException.
                        if (serverResponse.status) {
                            // A successful status with null data still returns null.
                            resultList = serverResponse.data;
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException. Its catch must stay before
                // the IOException catch, or the code stops compiling. Malformed JSON is only
                // logged here, and the method returns null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Any other exception lands here, including unchecked ones such as
                // NullPointerException or ClassCastException. It becomes a TimeOutException and
                // the original cause is dropped.
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return resultList;
    }

    String serverDeviceValue = "Android";
    String serverErrorResponse = "";
    String serverActionBeneficiaries = "getbeneficiarios";

    /**
     * Passes its first argument as userType and its second as Name. Surname, eMailrr and
     * cBeneficiario are sent as empty strings.
     */
    public ClubReservationMember getBeneficiaries(String Name, String cBeneficiario)
            throws IOException, TimeOutException,ServerDataException {
        try {
            return getBeneficiaries(Name, cBeneficiario, "", "", "");
        } catch (JsonProcessingException e) {
            Log.d("json_Error", e.toString());
            return null;
        } catch (IOException e) {
            throw e;
        }catch (ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new ClubServiceClient.TimeOutException();
        }
    }

    /**
     * Parses every response. It is never assigned in this class, and while it is null every method
     * returns its default.
     */
    private ObjectMapper mMapper;
    public ClubReservationMember getBeneficiaries(String userType, String Name, String Surname,
                                         String eMailrr, String cBeneficiario) throws IOException,
            TimeOutException,ServerDataException {
        ClubReservationMember reservationContractor = null;
        if (gContext != null) {
            // The cast assumes the application object is a ClubApplication. Otherwise the
            // ClassCastException is reported as TimeOutException.
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getBeneficiaries(serverActionBeneficiaries, Name, Surname, eMailrr,
                        mContext.getCurrentIdClub(), cBeneficiario, userType, "52",
                        serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));

                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        // The server returns a single object for this action, not a list.
                        ClubServerResponse<ClubReservationMember> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<ClubReservationMember>>() {});
                        if (serverResponse.status) {
                            reservationContractor = serverResponse.data;
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return reservationContractor;
    }

    /**
     * Sends the caller-supplied action together with the context's user id. The response is a
     * list, and only its first entry is kept.
     */
    public ClubBilling getBillingDetail(String action, String Year,String Month, String id, String service)
            throws IOException, TimeOutException, ServerDataException {

        ClubBilling userBilling = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getServerBillingDetailAction(action, service, mContext.getCurrentIdClub(), Year, Month, mContext.getKeyParamWSUserId(), id,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubBilling>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubBilling>>>() {});
                        if (serverResponse.status) {
                            // An empty or missing list gives null, the same as a failed parse.
                            if(serverResponse.data != null && serverResponse.data.size() > 0) {
                                userBilling = serverResponse.data.get(0);
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return userBilling;
    }

    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    /**
     * Sends the fixed action "getusuariocodigofedegolf" with the given user type.
     */
    public List<ClubFedegolfUser> getHandicapUserCode(String userType)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubFedegolfUser> fedegolfUserList = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getFedegolfActionCode(serverActionHandicapUserCode, mContext.getCurrentIdClub(), userType,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfUser>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {});
                        if (serverResponse.status) {
                            // The null check is redundant for the return value, because
                            // fedegolfUserList already starts as null.
                            if(serverResponse.data != null) {
                                fedegolfUserList = serverResponse.data;
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return fedegolfUserList;
    }

    String serverActionHandicapUserName = "getusuarionombrefedegolf";
    /**
     * Looks up federation users by name. The list is returned as sent, including an empty one.
     */
    public List<ClubFedegolfUser> getHandicapUserName(String userName)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubFedegolfUser> fedegolfUserList = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getHandicapUserByName(serverActionHandicapUserName, mContext.getCurrentIdClub(), userName,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfUser>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {});
                        if (serverResponse.status) {
                            if(serverResponse.data != null) {
                                fedegolfUserList = serverResponse.data;
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return fedegolfUserList;
    }

    String serverActionFedeClub = "getclubfedegolf";
    /**
     * Uses the same proxy method as getHandicapUserCode, with a different action string.
     */
    public List<ClubFedegolfClub> getFedegolfClub(String userType)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubFedegolfClub> fedegolfClubList = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getFedegolfActionCode(serverActionFedeClub, mContext.getCurrentIdClub(), userType,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfClub>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubFedegolfClub>>>() {});
                        if (serverResponse.status) {
                            if(serverResponse.data != null) {
                                fedegolfClubList = serverResponse.data;
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return fedegolfClubList;
    }

    String serverActionFedeField = "getcanchafedegolf";

    /**
     * Club code and user type go to the proxy in that order, after the current club id.
     */
    public List<ClubFedegolfField> getFedegolfField(String userType, String codeClub)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubFedegolfField> fedegolfFieldList = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getFieldFedeGolf(serverActionFedeField, mContext.getCurrentIdClub(), codeClub, userType,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfField>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubFedegolfField>>>() {});
                        if (serverResponse.status) {
                            if(serverResponse.data != null) {
                                fedegolfFieldList = serverResponse.data;
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return fedegolfFieldList;
    }

    String serverActionFedeBrand = "getmarcafedegolf";
    /**
     * The proxy argument order differs from this signature: codeClub, userType, then codeBrand.
     */
    public List<ClubFedegolfBrand> getFedegolfBrand(String userType, String codeBrand, String codeClub)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubFedegolfBrand> fedegolfBrandList = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getBrandFedeGolf(serverActionFedeBrand, mContext.getCurrentIdClub(), codeClub, userType, codeBrand,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfBrand>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubFedegolfBrand>>>() {});
                        if (serverResponse.status) {
                            if(serverResponse.data != null) {
                                fedegolfBrandList = serverResponse.data;
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return fedegolfBrandList;
    }

    String serverActionFedeHandicap = "gethandicapfedegolf";

    /**
     * Returns 0 when no call is made, when parsing fails or when data is null. A real handicap of
     * 0 looks the same.
     */
    public int getHandicap(String userType, String codeOrganiztion, String codeHole, String codePlayer, String codeBrand)
            throws IOException, TimeOutException, ServerDataException {

        int value = 0;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                // The proxy receives codeOrganiztion, codeHole, userType, codePlayer, codeBrand in
                // that order, after the club id.
                String jsonResponse = proxy.getHandicapFedeGolf(serverActionFedeHandicap, mContext.getCurrentIdClub(), codeOrganiztion, codeHole,
                        userType, codePlayer, codeBrand, "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<Integer> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<Integer>>() {});
                        if (serverResponse.status) {
                            // The null check keeps the auto-unboxing of Integer into int from
                            // throwing.
                            if(serverResponse.data != null) {
                                value = serverResponse.data;
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }

        return value;
    }

    String serverActionFedegolfCardUser = "carnefedegolf";
    /**
     * The card arrives as a list. Only the first user is returned, or null when the list is
     * missing or empty.
     */
    public ClubFedegolfUser getFedegolfCard(String userType)
            throws IOException, TimeOutException, ServerDataException {

        ClubFedegolfUser userFedegolf = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getServerMemberAction(serverActionFedegolfCardUser, mContext.getCurrentIdClub(), userType,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfUser>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubFedegolfUser>>>() {});
                        if (serverResponse.status) {
                            if(serverResponse.data != null && serverResponse.data.size() > 0) {
                                userFedegolf = serverResponse.data.get(0);
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return userFedegolf;
    }

    String serverActionFedeGamesHandicap = "getgamesjugador";

    /**
     * Unlike the other list methods, a successful status with null data is treated as a server
     * error here.
     */
    public List<ClubFedegolfHandicapGame> getHandicapGames(String player, String startDate)
            throws  IOException, TimeOutException, ServerDataException {
        List<ClubFedegolfHandicapGame> handicapGameList = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getListHandicapsAction(serverActionFedeGamesHandicap, mContext.getCurrentIdClub(), player, startDate,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfHandicapGame>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapGame>>>() {});
                        if (serverResponse.status) {
                            if(serverResponse.data != null) {
                                handicapGameList = serverResponse.data;
                            } else {
                                // The same message format is used as for status false, so callers
                                // cannot tell the two cases apart.
                                throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return handicapGameList;
    }

    String serverActionFedeDetailHandicap = "getgamesfedegolf";

    /**
     * grosS and neT are forwarded unchanged as strings. Only the first detail entry of the
     * response is kept.
     */
    public ClubFedegolfHandicapDetail getHandicapDetail(String game, String grosS, String neT)
            throws IOException, TimeOutException, ServerDataException {

        ClubFedegolfHandicapDetail feDetail = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getHandicapDetailGamesAction(serverActionFedeDetailHandicap, mContext.getCurrentIdClub(), game, grosS, neT,
                        "52", serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ClubFedegolfHandicapDetail>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ClubFedegolfHandicapDetail>>>() {});
                        if (serverResponse.status) {
                            // The size check keeps get(0) from throwing on an empty list.
                            if(serverResponse.data != null && serverResponse.data.size() > 0) {
                                feDetail = serverResponse.data.get(0);
                            }
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return feDetail;
    }

    /**
     * The provider id is sent in the action position of the proxy call, followed by the context's
     * user id.
     */
    public List<ProductCategory> getProducts(String idProvider, String idPartner,String category) throws IOException,
            TimeOutException, ServerDataException {
        List<ProductCategory> categoriesList = null;
        if (gContext != null) {
            ClubContext mContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            try {
                String jsonResponse = proxy.getServerActionDelivery(idProvider, mContext.getKeyParamWSUserId(),
                        idPartner, category, mContext.getCurrentIdClub(), "52",
                        serverDeviceValue, mContext.getUserType(), TokenHelper.getToken(this));
                if (jsonResponse != null && !TextUtils.isEmpty(jsonResponse)) {

                    if (mMapper != null) {
                        ClubServerResponse<List<ProductCategory>> serverResponse =
                                mMapper.readValue(jsonResponse,  new TypeReference<ClubServerResponse<List<ProductCategory>>>() {});
                        if (serverResponse.status) {
                            // Returned as sent. An empty list stays empty, and null data stays
                            // null.
                            categoriesList = serverResponse.data;
                        } else
                            throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            }  catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new ClubServiceClient.TimeOutException();
            }
        }
        return categoriesList;
    }

    /**
     * Never assigned in this class. If it is null, the resulting NullPointerException is reported
     * as TimeOutException.
     */
    ClubServiceRestPort proxy;

}
