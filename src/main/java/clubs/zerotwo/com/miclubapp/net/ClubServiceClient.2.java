package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Thin client over ClubServiceRestPort. Each call sends the current club, user type, device and
 * app version, parses the reply as a ClubServerResponse and returns its data. A reply with status
 * false becomes a ServerDataException. Unparseable JSON, an empty reply, a null mapper or a
 * missing context all give null.
 */
public class ClubServiceClient {

    ClubServiceRestPort proxy;
    /**
     * These names are sent as form keys in login's POST. The request values are "52" for the app
     * version and serverDeviceValue for the device.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    String serverActionLogin = "getsocio";
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    /**
     * Used as the prefix of most ServerDataException messages, joined to the server message by one
     * space.
     */
    String serverErrorResponse = "";

    String serverActionGuestMember = "getinvitado";
    String serverActionPreviousGuestMember = "getmisinvitados";

    private ObjectMapper mMapper;

    Context gContext;

    /**
     * Inner, not static, so only an instance of this client can create it. Every exception outside
     * the IOException and ServerDataException branches is rethrown as this type, with no message
     * and no cause.
     */
    public class TimeOutException extends Exception {

    }

    /**
     * Carries the server's message when a reply comes back with status false.
     */
    public class ServerDataException extends Exception {

        public ServerDataException(String message) {
            super(message);
        }
    }

    /**
     * Returns null when gContext or the ClubContext is null, when the reply is empty, or when
     * status is true but data is absent. On success the decoded member is stored in the
     * ClubContext before it is returned.
     */
    public ClubMember login(String data) throws IOException, TimeOutException, ServerDataException {

        if (gContext == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        if (cc != null) {
            try {
                String tokenID = TokenHelper.getToken(this);
                // LinkedMultiValueMap keeps insertion order, so the form fields go out in the
                // order added below.
                MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
                map.add("action", serverActionLogin);
                map.add("data", data);
                // The app version is hard-coded as "52" in every request this class makes.
                map.add(serverAppVersion, "52");
                map.add(serverDevice, serverDeviceValue);
                map.add(serverTypeApp, cc.getUserType());
                map.add("TokenID", tokenID);
                map.add("IDClub", cc.getCurrentIdClub());
                map.add("Modelo", Build.MODEL);
                map.add("Identificador", cc.getInstanceId());
                map.add("LANG", cc.getCurrentLocaleLanguage());
                String response = proxy.setServerPost(map);
                if (!TextUtils.isEmpty(response)) {
                    ObjectMapper objectMapper = mMapper;
                    if (objectMapper != null) {
                        ClubServerResponse rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                        });
                        // The status check comes before the data check, so a failed reply throws
                        // even when it carries data.
                        if (!rs.status) {
                            throw new ServerDataException(rs.message);
                        }
                        if (rs.data != null) {
                            // the member payload arrives encrypted
                            String memberJson = SCManager.getInstance().decnc((String) rs.data);
                            // Here rs is a raw ClubServerResponse, so data arrives as Object and
                            // is cast to String. Any other payload type raises ClassCastException,
                            // which surfaces as TimeOutException. This line reads through mMapper
                            // directly, not the null-checked local copy.
                            ClubMember member = mMapper.readValue(memberJson, new TypeReference<ClubMember>() {
                            });
                            // The session token and member info are written before logaxz runs
                            // with the raw login data and the member's club id. A failure in any
                            // of these three calls turns into TimeOutException and no member is
                            // returned.
                            cc.writeSessionToken(member);
                            cc.writeMemberInfo(member);
                            cc.logaxz(gContext, data, member.idClub);
                            return member;
                        }
                    }
                }
            } catch (JsonProcessingException ex) {
                // Jackson's JsonProcessingException extends IOException, so this catch has to stay
                // ahead of the IOException one. Parse errors are only logged, and the method falls
                // through to return null.
                Log.d("json_Error", ex.toString());
            } catch (IOException ex2) {
                throw ex2;
            } catch (ServerDataException ex3) {
                throw ex3;
            } catch (Exception ex4) {
                // Runtime failures such as a NullPointerException from a null ClubContext or user
                // type also end up here, so a TimeOutException does not always mean a network
                // timeout.
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Returns the whole response on success. Here, unlike the other calls, the server message is
     * thrown without the serverErrorResponse prefix. The ClubContext is read inside the try, so a
     * null one becomes TimeOutException.
     */
    public ClubServerResponse recoverPassword(Activity actv, String username, String idClub)
            throws IOException, TimeOutException, ServerDataException {
        if (actv == null) {
            return null;
        }
        try {

            String tokenID = TokenHelper.getToken(this);
            ClubContext cc = ((ClubApplication) actv.getApplication()).getContext();
            String serverAction = serverActionRecoverPassword;

            // Employees, matched on user type "Empleado" ignoring case, use a separate recovery
            // action. A null user type throws here and surfaces as TimeOutException.
            boolean userTypeEmployee = cc.getUserType().equalsIgnoreCase("Empleado");
            if (userTypeEmployee) {
                serverAction = serverActionRecoverEmployeePassword;
            }

            // Two club ids are sent: the one passed in and the context's current one.
            String response = proxy.recoverPassword(serverAction, username, idClub, cc.getCurrentIdClub(), "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<ClubMember> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<ClubMember>>() {
                    });
                    if (rs.status) {
                        return rs;
                    } else {
                        throw new ServerDataException(rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    public List<ClubSection> getSectionContent(String serverAutho, String module)
            throws IOException, TimeOutException, ServerDataException {
        // An empty moduleSection is passed on as the section id.
        return getSectionContent(serverAutho, module, "");
    }

    public List<ClubSection> getSectionContent(String serverAutho, String module, String moduleSection)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext == null) {
            return null;
        }
        // This line sits outside the try, but getApplicationContext is only reached once gContext
        // is known to be non-null. A null ClubContext fails later, inside the try, as
        // TimeOutException.
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            String response = proxy.getServerMemberUserActionModuleID(serverAutho, moduleSection, cc.getCurrentIdClub(), cc.getKeyParamWSUserId(),
                    module, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubSection>> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                    });
                    // With status true the list is returned as parsed, and it may be null if the
                    // reply has no data.
                    if (rs.status) {
                        List<ClubSection> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }
    /**
     * Returns the news list for a module. The newsID sentinel is rewritten before the call, and
     * newsAuto is sent as the page action.
     */
    public List<ClubNews> getNews(String serverAutho, String module, String newsID, String newsAuto)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            // the user's own section is requested with an empty id
            if (!TextUtils.isEmpty(newsID)) {
                String userSecID = "SECTION_USER_ID";
                if (newsID.equals(userSecID)) {
                    newsID = "";
                }
            }
            // The newsID sent here is empty when "SECTION_USER_ID" was passed.
            String response = proxy.getServerMemberUserActionModuleIDSectionAction(serverAutho, newsAuto, newsID, cc.getCurrentIdClub(), cc.getKeyParamWSUserId(),
                    module, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubNews>> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubNews>>>() {
                    });
                    if (rs.status) {
                        List<ClubNews> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException | ServerDataException ex2) {                throw ex2;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Comments for one news item. commAutho is the page action and newsId selects the item.
     */
    public List<ClubCommentNews> getCommentNews(String serverAutho, String module, String newsId, String commAutho)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            String response = proxy.getServerPageAction(serverAutho, commAutho, newsId, cc.getCurrentIdClub(), cc.getKeyParamWSUserId(),
                    module, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubCommentNews>> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubCommentNews>>>() {
                    });
                    if (rs.status) {
                        List<ClubCommentNews> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException | ServerDataException ex2) {                throw ex2;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same request shape as getSectionContent, parsed as restaurants.
     */
    public List<ClubRestaurant> getRestaurants(String serverAutho, String module, String moduleSection)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            String response = proxy.getServerMemberUserActionModuleID(serverAutho, moduleSection, cc.getCurrentIdClub(), cc.getKeyParamWSUserId(),
                    module, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubRestaurant>> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRestaurant>>>() {
                    });
                    if (rs.status) {
                        List<ClubRestaurant> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Event configuration for a module. On status true with no data it returns null rather than
     * throwing.
     */
    public EventConfig getEventConfig(String serverAutho, String module)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            String response = proxy.getServerMemberUserAction(serverAutho, cc.getCurrentIdClub(), cc.getKeyParamWSUserId(),
                    module, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<EventConfig> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<EventConfig>>() {
                    });
                    if (rs.status) {
                        if (rs.data != null) {
                            EventConfig cNews = rs.data;
                            return cNews;
                        }
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * moduleSection may be "SECTION_USER_ID", which is sent as an empty id. A null
     * moduleDataString is sent as empty, while moduleData is passed unchanged.
     */
    public List<ClubEvents> getEvents(String serverAutho, String module, String moduleSection, String moduleData, String moduleDataString)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            // The copy keeps moduleSection itself untouched. Only the value sent is rewritten.
            String idSec = moduleSection;
            if (!TextUtils.isEmpty(idSec)) {
                String sectionIdUser = "SECTION_USER_ID";
                if (idSec.equals(sectionIdUser)) {
                    idSec = "";
                }
            }
            if (moduleDataString == null) {
                moduleDataString = "";
            }
            String response = proxy.getServerEventSectionDateFilterAction(serverAutho, cc.getCurrentIdClub(), cc.getKeyParamWSUserId(), module, idSec, "52", serverDeviceValue, cc.getUserType(), tokenID, moduleData, moduleDataString);
            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubEvents>> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubEvents>>>() {
                    });
                    if (rs.status) {
                        List<ClubEvents> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Employees, matched on user type "Empleado" ignoring case, are sent with serverAuthoEmployee
     * instead of serverAutho. Any other type uses serverAutho.
     */
    public List<ClubGallery> getGalleries(String serverAutho, String serverAuthoEmployee, String module, String moduleSection)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            if (!TextUtils.isEmpty(moduleSection)) {
                String userSecID = "SECTION_USER_ID";
                if (moduleSection.equals(userSecID)) {
                    moduleSection = "";
                }
            }
            String serverAuth = serverAutho;
            // A null user type throws here and surfaces as TimeOutException.
            if (cc.getUserType().equalsIgnoreCase("Empleado")) {
                serverAuth = serverAuthoEmployee;
            }
            String response = proxy.getServerSectionAction(serverAuth, cc.getCurrentIdClub(), cc.getKeyParamWSUserId(), module, moduleSection, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubGallery>> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubGallery>>>() {
                    });
                    if (rs.status) {
                        List<ClubGallery> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Which endpoint is used depends on module. When it is empty, moduleSectionAuto is sent in its
     * place along with the user id. Otherwise the query goes out with module and no user id.
     */
    public List<ClubContact> getContacts(String serverAutho, String module, String moduleSection, String moduleSectionAuto)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) gContext.getApplicationContext()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            if (!TextUtils.isEmpty(moduleSection)) {
                String userSecID = "SECTION_USER_ID";
                if (moduleSection.equals(userSecID)) {
                    moduleSection = "";
                }
            }

            String response;

            // TextUtils.isEmpty treats null and "" alike, so both take this branch.
            if (TextUtils.isEmpty(module)) {
                response = proxy.getServerSectionAction(serverAutho, cc.getCurrentIdClub(), cc.getKeyParamWSUserId(), moduleSectionAuto, moduleSection, "52", serverDeviceValue, cc.getUserType(), tokenID);
            } else {
                response = proxy.getServerQueryActionWithModule(serverAutho, cc.getCurrentIdClub(), module, moduleSection, "52", serverDeviceValue, cc.getUserType(), tokenID);
            }

            if (response != null && !TextUtils.isEmpty(response)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubContact>> rs = objectMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubContact>>>() {
                    });
                    if (rs.status) {
                        List<ClubContact> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Guests of the given club member, fetched with the fixed action serverActionGuestMember. A
     * null Activity returns null before any request.
     */
    public List<ClubGuestMember> getMemberGuests(Activity actv, String clubidMember)
            throws IOException, TimeOutException, ServerDataException {

        if (actv == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) actv.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            String action = proxy.getServerMemberAction(serverActionGuestMember, cc.getCurrentIdClub(), clubidMember, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (action != null && !TextUtils.isEmpty(action)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubGuestMember>> rs = objectMapper.readValue(action, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                    });
                    if (rs.status) {
                        List<ClubGuestMember> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same request as getMemberGuests, but uses serverActionPreviousGuestMember to list earlier
     * guests.
     */
    public List<ClubGuestMember> getPreviousGuestMember(Activity actv, String clubidMember)
            throws IOException, TimeOutException, ServerDataException {

        if (actv == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) actv.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            String action = proxy.getServerMemberAction(serverActionPreviousGuestMember, cc.getCurrentIdClub(), clubidMember, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (action != null && !TextUtils.isEmpty(action)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    ClubServerResponse<List<ClubGuestMember>> rs = objectMapper.readValue(action, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                    });
                    if (rs.status) {
                        List<ClubGuestMember> cNews = rs.data;
                        return cNews;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * cancelServer is the action name sent to the server. The full response is returned on success
     * so callers can read its message.
     */
    public ClubServerResponse cancelGuestInvitation(Activity actv, String guestId, String guestType, String cancelServer)
            throws IOException, TimeOutException, ServerDataException {

        if (actv == null) {
            return null;
        }
        ClubContext cc = ((ClubApplication) actv.getApplication()).getContext();
        try {
            String tokenID = TokenHelper.getToken(this);
            String action = proxy.cancelGuestInvitationAction(cancelServer, cc.getCurrentIdClub(), guestId, guestType, "52", serverDeviceValue, cc.getUserType(), tokenID);
            if (action != null && !TextUtils.isEmpty(action)) {
                ObjectMapper objectMapper = mMapper;
                if (objectMapper != null) {
                    // Parsed as a raw ClubServerResponse, so data is left untyped.
                    ClubServerResponse rs = objectMapper.readValue(action, new TypeReference<ClubServerResponse>() {
                    });
                    if (rs.status) {
                        return rs;
                    } else {
                        throw new ServerDataException(serverErrorResponse + " " + rs.message);
                    }
                }
            }
        } catch (JsonProcessingException ex) {
            Log.d("json_Error", ex.toString());
        } catch (IOException ex2) {
            throw ex2;
        } catch (ServerDataException ex3) {
            throw ex3;
        } catch (Exception ex4) {
            throw new TimeOutException();
        }
        return null;
    }
}
