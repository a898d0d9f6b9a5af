package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubFlagLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubResponseFlagNotification;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute;
import clubs.zerotwo.com.miclubapp.wrappers.scorePoll.ClubScorePollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Thin client over ClubServiceRestPort. Each getter sends one action name to the server and parses
 * the reply as a ClubServerResponse. It returns null when there is no context, the reply is empty,
 * mMapper is null, or the JSON is malformed. It throws ServerDataException when the server reports
 * failure, rethrows IOException, and turns every other exception inside the try into
 * TimeOutException.
 */
public class ClubServiceClient {

    ClubServiceRestPort proxy;
    /**
     * These three names are used as form keys only in postLocalNotifications. The GET calls pass
     * the same values positionally to the proxy.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    /**
     * Used only as a prefix, followed by a space, for the message thrown by getConfigScoringPoll.
     */
    String serverErrorResponse = "";

    /**
     * While this is null, every method still sends its request but skips parsing and returns null.
     */
    private ObjectMapper mMapper;

    /**
     * Used by the getters that take no Activity or Context. While it is null, those getters return
     * null without sending anything.
     */
    Context gContext;
    String serverActionGetContactRegConfig = "getconfiguracionregistrocontacto";
    String actionWorkingTools = "getdotacion";
    String serverActionGetConfigScorePoll = "getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll = "getencuestacalificacion";
    String serverActionGetRoutes = "getrutas";
    String serverActionGetUsersRoute = "getpersonasruta";
    String setFlagsAction = "getverificaaccion";
    String serverActionGetLocalNotification = "getnoticacionlocal";
    String serverActionLabels = "getlabels";
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
    String serverActionGetMovilityFields = "getmovilidad";

    /**
     * Inner, non-static class, so creating one outside this class needs an instance, as in
     * client.new ServerDataException(msg). It carries the server's own message.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String error)
        {
            super(error);
        }
    }
    /**
     * Despite the name, this is thrown for any exception inside a request's try other than
     * IOException and ServerDataException. That includes runtime errors, and it has no message or
     * cause.
     */
    public class TimeOutException extends Exception {
        public TimeOutException()
        {
            super();
        }
    }

    /**
     * Returns the first configuration entry for userId. Null means no gContext, an empty reply, no
     * mapper, or malformed JSON.
     */
    public ClubContactRegConfig getConfigContactRegister(String userId) throws IOException, TimeOutException, ServerDataException {

        if(gContext != null) {
            Context appContext = gContext;
            // The ClubApplication cast runs before the try, so a failed cast surfaces as
            // ClassCastException rather than TimeOutException. The same holds in every getter.
            ClubContext clubContext = ((ClubApplication)
                    appContext.getApplicationContext()).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(serverActionGetContactRegConfig,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        userId,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                // An empty or null reply is not an error. Control falls through to the final
                // return null.
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubContactRegConfig>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubContactRegConfig>>>() {});
                    // A successful status with a null or empty list is still treated as a server
                    // error, because there is no first element to return.
                    if (serverResponse.status && serverResponse.data != null && serverResponse.data.size() > 0) {
                        return serverResponse.data.get(0);
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }
    /**
     * On success the list is returned as parsed, so it may be empty or null. Only status false
     * raises ServerDataException.
     */
    public List<ClubWorkingToolResponse> getWorkingTools(Activity activity,String userId) throws IOException, TimeOutException, ServerDataException {

        if(activity != null) {
            Context appContext = activity.getApplication();
            ClubContext clubContext = ((ClubApplication)
                    appContext).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(actionWorkingTools,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        userId,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubWorkingToolResponse>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubWorkingToolResponse>>>() {});
                    if (serverResponse.status) {
                        return serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }

        return null;
    }
    /**
     * typeScorePoll is sent in the argument slot the other calls use for the user id. An empty or
     * null list on success raises ServerDataException.
     */
    public ClubScorePollConfig getConfigScoringPoll(Activity activity,String typeScorePoll) throws IOException, TimeOutException, ServerDataException {

        if(activity != null) {  Context appContext = activity.getApplication();
            ClubContext clubContext = ((ClubApplication)
                    appContext).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(serverActionGetConfigScorePoll,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        typeScorePoll,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubScorePollConfig>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubScorePollConfig>>>() {});
                    if (serverResponse.status && serverResponse.data != null && serverResponse.data.size() > 0) {
                        return serverResponse.data.get(0);
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }
    /**
     * Like getWorkingTools, this returns data unchecked on success, so it may be null or empty.
     */
    public List<ClubScorePollResponse> getScorePoll(Activity activity,String idScorePoll) throws IOException, TimeOutException, ServerDataException {

        if(activity != null) {
            Context appContext = activity.getApplication();
            ClubContext clubContext = ((ClubApplication)
                    appContext).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(serverActionGetScorePoll,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        idScorePoll,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubScorePollResponse>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubScorePollResponse>>>() {});
                    if (serverResponse.status) {
                        return serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }

        return null;
    }
    /**
     * Uses the Tag variant of the proxy call, which also carries minimumTime. A null list on
     * success is an error, but an empty list is returned as is.
     */
    public List<ClubRoute> getRoutes(Activity activity, String idRute,String minimumTime) throws IOException, TimeOutException, ServerDataException{

        if(activity != null) {
            Context appContext = activity.getApplication();
            ClubContext clubContext = ((ClubApplication)
                    appContext).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserActionTag(serverActionGetRoutes,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        idRute,
                        minimumTime,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubRoute>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubRoute>>>() {});
                    if (serverResponse.status && serverResponse.data != null) {
                        return serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }
    /**
     * Same response shape and rules as getRoutes, but sent through the Route variant of the proxy
     * call.
     */
    public List<ClubRoute> getPersonsRoute(Activity activity, String idRute,String minimumTime) throws IOException, TimeOutException, ServerDataException{

        if(activity != null) {
            Context appContext = activity.getApplication();
            ClubContext clubContext = ((ClubApplication)
                    appContext).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserActionRoute(serverActionGetUsersRoute,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        idRute,
                        minimumTime,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubRoute>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubRoute>>>() {});
                    if (serverResponse.status && serverResponse.data != null) {
                        return serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }

        return null;
    }

    /**
     * Takes any Context and reads its application context. Success returns data unchecked,
     * possibly null.
     */
    public List<ClubLocalNotification> getLocalNotification(Context context, String userId) throws IOException, TimeOutException, ServerDataException{

        if(context != null) {
            ClubContext clubContext = ((ClubApplication)
                    context.getApplicationContext()).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(serverActionGetLocalNotification,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        userId,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubLocalNotification>> serverResponse =
                            mMapper.readValue(responseString,
                                    new TypeReference<ClubServerResponse<List<ClubLocalNotification>>>() {});
                    if (serverResponse.status) {
                        return serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }

        }

        return null;
    }

    /**
     * Unlike the getters, this checks neither context nor the list. A null for either ends in the
     * generic catch as TimeOutException. Malformed JSON raises ServerDataException here instead of
     * returning null.
     */
    public List<ClubFlagLocalNotification> postLocalNotifications(Context context, List<ClubLocalNotification> localNotificationSet) throws IOException, TimeOutException, ServerDataException{
        try {
            String tokenId = TokenHelper.getToken(this);
            ClubContext clubContext = ((ClubApplication)
                    context.getApplicationContext()).getContext();
            // LinkedMultiValueMap keeps insertion order, and add appends a value under the key
            // rather than replacing it.
            MultiValueMap<String, Object> map = new LinkedMultiValueMap<String, Object>();
            map.add("action", setFlagsAction);
            // Builds a JSON-like array of the notification values
            String idLocalNotification = "[";
            for (ClubLocalNotification localNotification: localNotificationSet) {
                // A comma goes in only after something has been appended. For values 3 and 7 the
                // result is "[3,7]". An empty list gives "[]". Values are inserted in their string
                // form, without quotes.
                if(!idLocalNotification.equals("["))
                {
                    idLocalNotification += ",";
                }
                idLocalNotification += localNotification.getNotificationValue();
            }
            idLocalNotification += "]";

            // The parameter name for the member id comes from the club context, so it can differ
            // between clubs.
            map.add(clubContext.getKeyParamWSUserId(), clubContext.getMemberInfo(null).idMember);
            map.add("IDNotificacion", idLocalNotification);
            map.add("IDClub", clubContext.getCurrentIdClub());
            // Same literal the GET calls pass as their app-version argument. Keep the two in step.
            map.add(serverAppVersion, "52");
            map.add(serverDevice, serverDeviceValue);
            map.add(serverTypeApp, clubContext.getUserType());
            map.add("TokenID", tokenId);
            map.add("LANG", clubContext.getCurrentLocaleLanguage());
            map.add("TokenSesion", clubContext.getSessionToken());
            String responseString = proxy.setServerPost(map);
            if (!TextUtils.isEmpty(responseString) && mMapper != null) {
                ClubServerResponse<ClubResponseFlagNotification> serverResponse =
                        mMapper.readValue(responseString, new TypeReference<ClubServerResponse<ClubResponseFlagNotification>>() {});
                // Status false or missing data is not raised as an error here. The caller just
                // gets null.
                if (serverResponse.status && serverResponse.data != null) {
                    return serverResponse.data.respNot;
                }
            }
        } catch (JsonProcessingException jsonError) {
            Log.d("json_Error", jsonError.toString());
            // The Spanish text is what callers receive as the exception message.
            throw new ServerDataException("La respuesta est\u00e1 mal formateada");
        }
        catch (ServerDataException dataError) {
            throw dataError;
        }
        catch (IOException fileError) {
            throw fileError;
        }
        catch (Exception e) {
            throw new TimeOutException();
        }

        return null;
    }

    /**
     * Never throws, and returns null on every path. On success the labels reach the app only
     * through the file LabelManager saves, and every failure is logged or dropped.
     */
    public ClubServerResponse getLabelsApp(Activity activity)
    {
        if(activity != null) {
            Context appContext = activity.getApplication();
            ClubContext clubContext = ((ClubApplication)
                    appContext).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerAction(serverActionLabels,
                        clubContext.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse) && mMapper != null) {
                    // The raw TypeReference parses data as generic JSON. It is read only to check
                    // status and presence. The unparsed reply string is what gets saved.
                    ClubServerResponse tmpServerResponse =
                            mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse>() {});
                    if (tmpServerResponse.status && tmpServerResponse.data != null) {
                        LabelManager.getInstance().saveFile(activity, serverResponse);
                    } else {
                        // This is caught by the catch (Exception) below, so it is only logged and
                        // never leaves the method.
                        throw new ClubServiceClient.ServerDataException(tmpServerResponse.message);
                    }
                }
            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
            }
            catch (Exception e)
            {
                Log.d("EXCEPTION", e.toString());
            }
        }
        return null;
    }

    /**
     * Returns the first FAQ configuration for typeMember. An empty or null list on success raises
     * ServerDataException.
     */
    public ClubFaqConfig getConfigFaqs(String typeMember) throws IOException, TimeOutException, ServerDataException {

        if(gContext != null) {
            Context appContext = gContext;
            ClubContext clubContext = ((ClubApplication)
                    appContext.getApplicationContext()).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(serverActionGetFaqConfig,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        typeMember,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubFaqConfig>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubFaqConfig>>>() {});
                    if (serverResponse.status && serverResponse.data != null && serverResponse.data.size() > 0) {
                        return serverResponse.data.get(0);
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    /**
     * Success with a null list raises ServerDataException, while an empty list is returned as is.
     */
    public List<ClubFaqCategory> getCategoriesFaq(String typeMember) throws IOException, TimeOutException, ServerDataException {

        if(gContext != null) {
            Context appContext = gContext;
            ClubContext clubContext = ((ClubApplication)
                    appContext.getApplicationContext()).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(serverActionCategoryFaq,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        typeMember,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(),
                        tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubFaqCategory>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubFaqCategory>>>() {});
                    if (serverResponse.status) {
                        if(serverResponse.data != null)
                        {
                            return serverResponse.data;
                        }
                        else  throw new ServerDataException(serverResponse.message);
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubFaqQuestion> getFaqQuestions(String typeMember, String typeFaq, String idCategory) throws IOException, TimeOutException, ServerDataException {

        if(gContext != null) {
            Context appContext = gContext;
            ClubContext clubContext = ((ClubApplication)
                    appContext.getApplicationContext()).getContext();
            try {
                String tokenId = TokenHelper.getToken(this);
                // The proxy takes typeFaq before typeMember, the reverse of this method's
                // parameter order.
                String responseString = proxy.getFaqQuestion(serverActionGetQuestionsFaq, clubContext.getCurrentIdClub(), typeFaq, typeMember, clubContext.getKeyParamWSUserId(), idCategory, "52", serverDeviceValue, clubContext.getUserType(), tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubFaqQuestion>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubFaqQuestion>>>() {});
                    if (serverResponse.status) {
                        if(serverResponse.data != null)
                        {
                            return serverResponse.data;
                        }
                        else  throw new ServerDataException(serverResponse.message);
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubMovility> getMovility() throws IOException, TimeOutException, ServerDataException {

        if(gContext != null) {
            Context appContext = gContext;
            ClubContext clubContext = ((ClubApplication)
                    appContext.getApplicationContext()).getContext();
            // Read before the try, so a failure while fetching member info propagates unwrapped
            // instead of becoming TimeOutException.
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                String tokenId = TokenHelper.getToken(this);
                String responseString = proxy.getServerMemberUserAction(serverActionGetMovilityFields, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, clubContext.getUserType(), tokenId);
                if (responseString != null && !TextUtils.isEmpty(responseString) && mMapper != null) {
                    ClubServerResponse<List<ClubMovility>> serverResponse =
                            mMapper.readValue(responseString, new TypeReference<ClubServerResponse<List<ClubMovility>>>() {});
                    // Success returns data as parsed, possibly null or empty.
                    if (serverResponse.status) {
                        return serverResponse.data;
                    } else {
                        throw new ServerDataException(serverResponse.message);
                    }
                }

            } catch (JsonProcessingException jsonError) {
                Log.d("json_Error", jsonError.toString());
            } catch (IOException fileError) {
                throw fileError;
            } catch (ServerDataException dataError) {
                throw dataError;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;
    }


}
