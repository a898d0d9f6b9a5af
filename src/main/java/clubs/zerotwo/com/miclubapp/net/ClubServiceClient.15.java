package clubs.zerotwo.com.miclubapp.net;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Wraps calls to ClubServiceRestPort. Each method adds club, user, device and token parameters and
 * maps the JSON envelope to typed data. A false status becomes ServerDataException, I/O errors
 * pass through, parse errors give null, and anything else becomes TimeOutException.
 */
public class ClubServiceClient {

    ClubServiceRestPort proxy;
    Context gContext;
    private ObjectMapper mMapper;

    /**
     * These are the parameter names that sendCreateObject adds to every posted map.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    /**
     * This prefix goes in front of the server message in sendCreateObject's ServerDataException.
     */
    String serverErrorResponse = "";

    //actions
    String serverActionGetVacationsApproval = "getsolicitudeslaboralesporaprobar";
    /**
     * This action is fixed and used by getVacationsFilters. The other fetches take their action
     * from the caller.
     */
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";
    String serverActionGetSecurityMovilityConfig = "getconfiguracionseguridadvial";
    String serverActionGetSecurityCars = "getcarrosseguridadvial";

    /**
     * This is an inner (non-static) class, so creating one needs an enclosing ClubServiceClient
     * instance. It carries the message the server sent with a false status.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * This has no message. Callers learn only that some unexpected exception happened, not which
     * one.
     */
    public class TimeOutException extends Exception {
        public TimeOutException(){

        }
    }

    /**
     * Posts the caller's map with club, device, language and token parameters added, and returns
     * the whole response only when status is true. It returns null when the body is empty, the
     * mapper is absent or the JSON cannot be parsed. This method resolves the club context from
     * the context argument, so it does not depend on gContext.
     */
    public ClubServerResponse<ClubAccess2Object> sendCreateObject(Context context, MultiValueMap map) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            // The cast is inside the try, so a context whose application is not a ClubApplication
            // surfaces as a TimeOutException.
            ClubContext clubContext = ((ClubApplication) context.getApplicationContext()).getContext();

            // MultiValueMap.add appends rather than replaces. Passing the same map to a second
            // call gives each of these keys two values.
            map.add("IDClub", clubContext.getCurrentIdClub());
            map.add(serverAppVersion, "52");
            map.add(serverDevice, serverDeviceValue);
            map.add(serverTypeApp, clubContext.getUserType());
            map.add("TokenID", token);
            map.add("LANG", clubContext.getCurrentLocaleLanguage());
            map.add("TokenSesion", clubContext.getSessionToken());

            String jsonRes = proxy.setServerPost(map);
            if (!TextUtils.isEmpty(jsonRes) && mMapper != null) {
                // The anonymous TypeReference subclass keeps the generic type at runtime, so data
                // is bound to ClubAccess2Object rather than to a plain map.
                ClubServerResponse<ClubAccess2Object> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<ClubAccess2Object>>() {
                });
                if (clubServerResponse.status) {
                    return clubServerResponse;
                } else {
                    // A false status is turned into ServerDataException carrying the server's
                    // message, so callers can tell a rejected request from a transport error.
                    throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                }
            }

        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (ServerDataException clubServerException) {
            throw clubServerException;
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new TimeOutException();
        }
        return null;
    }


    //bags



    public StoreConfig getConfigBag(String action) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // This lookup runs before the try, so an exception from it reaches the caller
            // unchanged instead of as a TimeOutException.
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);

                String jsonRes = proxy.getServerMemberUserAction(action, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<StoreConfig>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<StoreConfig>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    // Any items after the first are ignored. For example, a response with three
                    // configs yields only the config at index 0.
                    if (clubServerResponse.data != null && clubServerResponse.data.size() > 0) {
                        return clubServerResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            }catch (ServerDataException clubServerException) {
                throw clubServerException;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the server list as given, including an empty one. Null means no context, no mapper,
     * no body, a parse failure or null data.
     */
    public List<BagPlace> getPlacesBag(String action) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);

                String jsonRes = proxy.getServerMemberUserAction(action, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<BagPlace>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<BagPlace>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException ex) {
                throw ex;
            }catch (ServerDataException clubServerException) {
                throw clubServerException;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return  null;
    }

    /**
     * Unlike the other fetches, this one needs no member id. It sends the caller's key and place
     * id through the bags endpoint.
     */
    public List<BagUser> getUserBags(String action, String key, String idPlaceBag) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            // A null place id is sent as an empty string, so the proxy never receives null for it.
            if (idPlaceBag == null) idPlaceBag = "";

            try {
                String token = TokenHelper.getToken(this);
                String jsonRes = proxy.getServerBagsAction(action, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), key, idPlaceBag, "52",
                        serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<BagUser>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<BagUser>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //vacations



    public List<VacationAppovalRequest> getVacationsRequest(String filter) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String jsonRes = proxy.getLaborApprovalVacations(serverActionGetVacationsApproval, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), idMember, filter, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<VacationAppovalRequest>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<VacationAppovalRequest>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Uses the fixed filter action and takes no arguments. The same null rules apply as for the
     * other list fetches.
     */
    public List<ClubFilter> getVacationsFilters() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String jsonRes = proxy.getServerMemberUserAction(serverActionGetVacationsApprovalFilter, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<ClubFilter>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<ClubFilter>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    //working aid


    public WorkingAidConfig getConfigWorkingAid(String action, String idModule) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);

                String jsonRes = proxy.getServerMemberUserActionModuleID(action, idModule, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<WorkingAidConfig>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<WorkingAidConfig>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null && clubServerResponse.data.size() > 0) {
                        return clubServerResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * The action and module id are chosen by the caller, and the club, user and member ids come
     * from the club context.
     */
    public List<WorkingAid> getWorkingAids(String action, String idModule) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);

                String jsonRes = proxy.getServerMemberUserActionModuleID(action, idModule, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<WorkingAid>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<WorkingAid>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<WorkingAidAppovalRequest> getWorkingAidRequest(String action, String idModule) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);

                String jsonRes = proxy.getServerMemberUserActionModuleID(action, idModule, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<WorkingAidAppovalRequest>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<WorkingAidAppovalRequest>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Also sends the working aid id, so the reject types are asked for in the context of that one
     * request.
     */
    public List<WorkingAidRejectType> getWorkingAidRejectTypes(String action, String idModule, String workinAidId) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);

                String jsonRes = proxy.getWorkAidRejectedTypesUserAction(action, idModule, clubContext.getCurrentIdClub(), workinAidId, clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<WorkingAidRejectType>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<WorkingAidRejectType>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same request shape as getWorkingAids, bound to WorkingAidsMyRequest items.
     */
    public List<WorkingAidsMyRequest> getMyWorkingAidsRequest(String action, String idModule) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);

                String jsonRes = proxy.getServerMemberUserActionModuleID(action, idModule, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<WorkingAidsMyRequest>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<WorkingAidsMyRequest>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }




    //security movility

    public List<ClubSecurityCar> getSecurityCars() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String jsonRes = proxy.getServerMemberUserAction(serverActionGetSecurityCars, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<List<ClubSecurityCar>> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<List<ClubSecurityCar>>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Here data is bound to a single config object, not a list, so the server must return an
     * object in data.
     */
    public ClubSecurityMovilityConfig getSecurityVialConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String token = TokenHelper.getToken(this);
                String jsonRes = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityConfig, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(),
                        idMember, "52", serverDeviceValue, clubContext.getUserType(), token);
                if (jsonRes != null && !TextUtils.isEmpty(jsonRes) && mMapper != null) {
                    ClubServerResponse<ClubSecurityMovilityConfig> clubServerResponse = mMapper.readValue(jsonRes, new TypeReference<ClubServerResponse<ClubSecurityMovilityConfig>>() {
                    });
                    if (!clubServerResponse.status) {
                        throw new ServerDataException(clubServerResponse.message);
                    }
                    if (clubServerResponse.data != null) {
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException ex) {
                Log.d("json_Error", ex.toString());
            } catch (IOException | ServerDataException ex) {
                throw ex;
            }catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }


}
