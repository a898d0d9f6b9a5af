package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelDate;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResType;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.HotelOnlyDay;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import org.springframework.util.MultiValueMap;

/**
 * Wraps calls to the club server through proxy. It adds the club, app version, device, user type
 * and token to each request, then maps the JSON reply with mMapper. A call returns null when its
 * context or activity is null, the reply is empty, mMapper is null or the reply cannot be parsed.
 * A false status becomes ServerDataException, I/O failures pass through unchanged, and any other
 * failure becomes TimeOutException.
 */
public class ClubServiceClient {

    /**
     * Used by deleteDelivery, verifyOnlyDayResAction and the hotel member, configuration and date
     * lookups. When it is null, those calls return null without contacting the server.
     */
    Context gContext;
    /**
     * When null, every call still reaches the server but discards the reply and returns null.
     */
    private ObjectMapper mMapper;
    ClubServiceRestPort proxy;

    /**
     * Keys for posted payloads; the proxy's query helpers receive the same values positionally.
     */
    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";

    String serverDeviceValue = "Android";
    String serverErrorResponse = "";

    String serverActionRoomsHotel = "getvalidafecha";
    String serverActionGuestHotel="getmisinvitadoshotel";
    String serverActionHotelResMember="getmisreservashotel";
    String serverActionConfHotel="getconfiguracionhotel";
    String serverActionAvailableDatesHotel="getfechasdisponibleshotel";

    String serverActionMemberNotification="getnotificaciones";

    String serverActionCategoryClassifieds="getcatagoriaclasificado";
    String serverActionClassifieds="getclasificado";

    String serverActionCloseSession="setcerrarsesion";

    String serverActionValidatePayRes="validapagoreserva";

    /**
     * Both exceptions are inner, non-static classes, so they can only be created through an
     * instance of this client.
     */
    public class TimeOutException extends Exception{
    }

    /**
     * Carries the message the server returned with a false status.
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }
    
    
    public ClubServerResponse deleteDelivery(String idMember,String idCar,String reason,String advice) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse clubResult=null;
        if(gContext != null) {
            ClubContext clubContext=((ClubApplication)gContext.getApplicationContext()).getContext();
            try {
                String token = TokenHelper.getToken(this);
                // Arguments follow the proxy's order, not this method's: advice goes second, the
                // car id fourth and the reason fifth.
                String userResult=proxy.deleteDelivery(idMember,advice,clubContext.getKeyParamWSUserId(),idCar,reason,clubContext.getCurrentIdClub(),"52", serverDeviceValue,clubContext.getUserType(),token);
                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        clubResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse>() {
                        });
                        if (!clubResult.status) {
                            throw new ServerDataException(serverErrorResponse + " " + clubResult.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one. A reply that cannot be parsed is only logged, and
                // the method returns null instead of throwing.
                Log.d("json_Error",e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                // Rethrown here so that the server's own rejection is not turned into
                // TimeOutException by the catch-all below.
                throw e;
            }catch (Exception e) {
                // Anything not caught above reaches the caller as TimeOutException. This includes
                // runtime exceptions inside the try, such as a failed cast, a null dereference or
                // a token failure.
                throw new TimeOutException();
            }
        }
        return clubResult;
    }

    public ClubServerResponse<List<ClubHotelResponse>> getRoomsAvalaible(Activity activity,String idRes,String roomType,String roomCategory) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse<List<ClubHotelResponse>> clubResult=null;
        if(activity != null) {
            // The cast runs outside the try, so an application of another type throws
            // ClassCastException directly instead of TimeOutException.
            ClubApplication clubApp=(ClubApplication)activity.getApplication();
            ClubContext clubContext=clubApp.getContext();
            try {
                // Token retrieval sits inside the try, so its non-I/O failures reach the caller as
                // TimeOutException.
                String token = TokenHelper.getToken(this);
                String userResult=proxy.getDateInitEndHotelValidateAction(serverActionRoomsHotel, clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idRes,roomType,roomCategory,"52", serverDeviceValue, clubContext.getUserType(),token);

                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        // The whole response is returned, but a false status is always thrown
                        // before the caller can see it.
                        clubResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<ClubHotelResponse>>>() {
                        });
                        if (!clubResult.status) {
                            throw new ServerDataException(" " + clubResult.message);
                        }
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
        return clubResult;
    }

    public List<ClubHotelGuess> getGuestHotel(Activity activity, String idMember) throws IOException, TimeOutException, ServerDataException {
        List<ClubHotelGuess> lstGuess=null;
        ClubServerResponse<List<ClubHotelGuess>> clubResult=null;
        if(activity != null) {
            ClubApplication clubApp=(ClubApplication)activity.getApplication();
            ClubContext clubContext=clubApp.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String userResult=proxy.getServerMemberAction(serverActionGuestHotel, clubContext.getCurrentIdClub(),idMember,"52", serverDeviceValue, clubContext.getUserType(),token);

                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                        if (mMapper != null) {
                            clubResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<ClubHotelGuess>>>() {
                            });
                            if (!clubResult.status) {
                                throw new ServerDataException(serverErrorResponse+" "+clubResult.message);
                            }
                            // A true status with null data returns null, just as a parse failure
                            // does.
                            lstGuess=clubResult.data;
                        }
                    }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return lstGuess;
    }

    public ClubServerResponse sendPostHotelResAction(Context context, MultiValueMap clubPayload) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        ClubServerResponse clubgsResult=null;
        try {
            String token = TokenHelper.getToken(this);
            // The context is dereferenced inside the try, so a null context surfaces as
            // TimeOutException rather than NullPointerException.
            ClubApplication clubApp=(ClubApplication)context.getApplicationContext();
            ClubContext clubContext=clubApp.getContext();

            // MultiValueMap.add appends to the list for each key rather than replacing it. The
            // caller's payload is therefore changed in place, and posting the same map twice sends
            // every standard field twice.
            clubPayload.add("IDClub",clubContext.getCurrentIdClub());
            // Every call in this class sends the same literal app version, whether posted or
            // positional; change all of them together.
            clubPayload.add(serverAppVersion,"52");
            clubPayload.add(serverDevice,serverDeviceValue);
            clubPayload.add(serverTypeApp,clubContext.getUserType());
            clubPayload.add("TokenID",token);
            clubPayload.add("LANG",clubContext.getCurrentLocaleLanguage());
            clubPayload.add("TokenSesion",clubContext.getSessionToken());

            String userResult=proxy.setServerPost(clubPayload);
            // TextUtils.isEmpty treats null as empty, so a null reply also ends with a null
            // result.
            if(!TextUtils.isEmpty(userResult)){
                if(mMapper!=null){
                    // The reply is mapped with a list of reservations as data but returned through
                    // the raw type, so callers must cast data themselves.
                    clubgsResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<ClubHotelReservation>>>() {});
                    if(!clubgsResult.status){
                        throw new ServerDataException(serverErrorResponse + " " + clubgsResult.message);
                    }
                }
            }
        }
        catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (ServerDataException e){
            throw e;
        }catch (IOException e) {
            throw e;
        }catch (Exception e){
            throw new TimeOutException();
        }
        return clubgsResult;
    }

    public ClubServerResponse<HotelOnlyDay> verifyOnlyDayResAction(MultiValueMap clubPayload) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        ClubServerResponse<HotelOnlyDay> clubgsResult=null;
        try {
            // With no gContext the payload is left untouched and null is returned.
            if(gContext!=null) {
                String token = TokenHelper.getToken(this);
                ClubApplication clubApp=(ClubApplication)gContext.getApplicationContext();
                ClubContext clubContext=clubApp.getContext();

                // The same appended fields as the hotel reservation post, so reusing the payload
                // duplicates them in the same way.
                clubPayload.add("IDClub",clubContext.getCurrentIdClub());
                clubPayload.add(serverAppVersion,"52");
                clubPayload.add(serverDevice,serverDeviceValue);
                clubPayload.add(serverTypeApp,clubContext.getUserType());
                clubPayload.add("TokenID",token);
                clubPayload.add("LANG",clubContext.getCurrentLocaleLanguage());
                clubPayload.add("TokenSesion",clubContext.getSessionToken());
                String userResult=proxy.setServerPost(clubPayload);
                if(!TextUtils.isEmpty(userResult)){
                    if(mMapper!=null){
                        clubgsResult=mMapper.readValue(userResult, new TypeReference<ClubServerResponse<HotelOnlyDay>>() {
                        });
                        if(!clubgsResult.status){
                            throw new ServerDataException(serverErrorResponse+" "+clubgsResult.message);
                        }
                    }
                }
            }
        }
        catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (ServerDataException e){
            throw e;
        } catch (IOException e) {
            throw e;
        }catch (Exception e){
            throw new TimeOutException();
        }
        return clubgsResult;
    }

    public List<ClubHotelMemReservation> getHotelMemberReservations(String idMember, String idReservation) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse<List<ClubHotelMemReservation>> clubgsResult=null;
        List<ClubHotelMemReservation> lstReservation=null;
        if(gContext != null) {
            ClubApplication clubApp=(ClubApplication)gContext.getApplicationContext();
            ClubContext clubContext=clubApp.getContext();
            try {
                String token = TokenHelper.getToken(this);

                String userResult=proxy.getServerMemberActionIdReservation(serverActionHotelResMember,clubContext.getCurrentIdClub(),idMember,idReservation,"52",serverDeviceValue,clubContext.getUserType(),token);
                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        clubgsResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<ClubHotelMemReservation>>>() {});
                        if (!clubgsResult.status) {
                            throw new ServerDataException(serverErrorResponse+" "+clubgsResult.message);
                        }
                        lstReservation=clubgsResult.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return lstReservation;
    }

    public ClubHotelConfiguration getConfigHotel() throws IOException, TimeOutException, ServerDataException {
        ClubHotelConfiguration clubConfigHotel=null;
        if(gContext!=null){
            ClubApplication clubApp=(ClubApplication)gContext.getApplicationContext();
            ClubContext clubContext=clubApp.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String userResult=proxy.getServerAction(serverActionConfHotel,clubContext.getCurrentIdClub(),"52", serverDeviceValue, clubContext.getUserType(),token);

                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelConfiguration>> clubgsResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<ClubHotelConfiguration>>>() {});
                        if (!clubgsResult.status) {
                            throw new ServerDataException(clubgsResult.message);
                        }
                        if(clubgsResult.data!=null && clubgsResult.data.size()>0){
                            // Only the first configuration is used. An empty or missing list
                            // returns null without error, while a null first entry is reported
                            // with the server's message.
                            clubConfigHotel=clubgsResult.data.get(0);
                            if(clubConfigHotel==null){
                                throw new ServerDataException(clubgsResult.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return clubConfigHotel;
    }

    public List<ClubHotelDate> getAvailableHotelDates(ClubHotelResType resType) throws IOException, TimeOutException, ServerDataException {
        List<ClubHotelDate> lstClubHotelDates=null;
        if(gContext!=null){
            ClubApplication clubApp=(ClubApplication)gContext.getApplicationContext();
            ClubContext clubContext=clubApp.getContext();
            // The member lookup runs outside the try, so a failure here propagates unchanged
            // instead of becoming TimeOutException.
            String idMember=clubContext.getMemberInfo(null).idMember;

            // Only the two known reservation types are sent; anything else goes as an empty type
            String typeRes="";
            if(resType!=null && resType.type!=null) {
                // Matching ignores case, but the canonical spelling is sent; for example "ESTADIA"
                // goes out as "Estadia".
                if (resType.type.equalsIgnoreCase("Estadia")) {
                    typeRes = "Estadia";
                } else if (resType.type.equalsIgnoreCase("Pasadia")) {
                    typeRes = "Pasadia";
                }
            }

            try {
                String token = TokenHelper.getToken(this);
                String userResult=proxy.getHotelAvailableDates(serverActionAvailableDatesHotel,clubContext.getCurrentIdClub(),typeRes,clubContext.getKeyParamWSUserId(),idMember,"52", serverDeviceValue, clubContext.getUserType(),token);

                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubHotelDate>> clubgsResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<ClubHotelDate>>>() {});
                        if (!clubgsResult.status) {
                            throw new ServerDataException(clubgsResult.message);
                        }
                        // A true status with null data leaves the result null rather than an empty
                        // list.
                        if(clubgsResult.data!=null){
                            lstClubHotelDates=clubgsResult.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return lstClubHotelDates;
    }

    public List<ClubNotification> getNotificationsUser(Activity activity,String idMember) throws IOException, TimeOutException, ServerDataException {
        List<ClubNotification> notificationList=null;
        if(activity != null) {
            ClubServerResponse<List<ClubNotification>> clubgsResult=null;
            ClubApplication clubApp=(ClubApplication)activity.getApplication();
            ClubContext clubContext=clubApp.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String userResult=proxy.getServerMemberAction(serverActionMemberNotification, clubContext.getCurrentIdClub(),idMember,"52", serverDeviceValue, clubContext.getUserType(),token);
                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        clubgsResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<ClubNotification>>>() {});
                        if (!clubgsResult.status) {
                            throw new ServerDataException(serverErrorResponse+" "+clubgsResult.message);
                        }
                        notificationList=clubgsResult.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }  catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return notificationList;
    }

    public ClubServerResponse sendPostPayAction(Context context, MultiValueMap clubPayload) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        ClubServerResponse<PayReservationRes> clubgsResult=null;
        try {
            String token = TokenHelper.getToken(this);
            ClubApplication clubApp=(ClubApplication)context.getApplicationContext();
            ClubContext clubContext=clubApp.getContext();

            // Appends to the caller's payload as in the hotel post; a reused map carries each
            // field twice.
            clubPayload.add("IDClub", clubContext.getCurrentIdClub());
            clubPayload.add(serverAppVersion, "52");
            clubPayload.add(serverDevice, serverDeviceValue);
            clubPayload.add(serverTypeApp, clubContext.getUserType());
            clubPayload.add("TokenID", token);
            clubPayload.add("LANG",clubContext.getCurrentLocaleLanguage());
            clubPayload.add("TokenSesion",clubContext.getSessionToken());

            String userResult=proxy.setServerPost(clubPayload);
            if(!TextUtils.isEmpty(userResult)){
                if(mMapper!=null){
                    // Data is mapped as PayReservationRes but returned through the raw type.
                    clubgsResult = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<PayReservationRes>>() {});
                    if(!clubgsResult.status){
                        throw new ServerDataException(serverErrorResponse + " " + clubgsResult.message);
                    }
                }
            }
        }
        catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (ServerDataException e){
            throw e;
        }catch (IOException e) {
            throw e;
        }catch (Exception e){
            throw new TimeOutException();
        }
        return clubgsResult;
    }

    public List<ClassifiedCategory> getCategoriesClassified(Activity activity, String idMember)  throws IOException, TimeOutException, ServerDataException {
        List<ClassifiedCategory> lstCategories=null;
        if(activity != null) {
            ClubServerResponse<List<ClassifiedCategory>> clubServerResponse=null;
            ClubApplication clubApp=(ClubApplication)activity.getApplication();
            ClubContext clubContext=clubApp.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String userResult=proxy.getServerMemberUserAction(serverActionCategoryClassifieds,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idMember,"52", serverDeviceValue, clubContext.getUserType(),token);
                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        clubServerResponse = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<ClassifiedCategory>>>() {});
                        if (!clubServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse+" "+clubServerResponse.message);
                        }
                        // Unlike the guest and notification lookups, a true status with null data
                        // is treated as an error here.
                        if (clubServerResponse.data == null) {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                        lstCategories=clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return lstCategories;
    }

    /**
     * count is passed through as a string and is not checked here.
     */
    public List<Classified> getClassifieds(Activity activity,String idmember, String idCatClassified, String userIdSearch, String count) throws IOException, TimeOutException, ServerDataException {
        if (activity != null) {
            ClubServerResponse<List<Classified>> clubServerResponse=null;
            ClubApplication clubApp=(ClubApplication)activity.getApplication();
            ClubContext clubContext=clubApp.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String userResult=proxy.getClassified(serverActionClassifieds,clubContext.getCurrentIdClub(),idCatClassified,idmember,userIdSearch,clubContext.getKeyParamWSUserId(),count,"52", serverDeviceValue, clubContext.getUserType(),token);
                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        clubServerResponse = mMapper.readValue(userResult, new TypeReference<ClubServerResponse<List<Classified>>>(){});
                        if (!clubServerResponse.status) {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                        // This is the only non-null return; every other path that finishes
                        // normally returns null.
                        if(clubServerResponse.data!=null) {
                            return clubServerResponse.data;
                        }
                        else{
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            } catch(IOException e){
                throw e;
            } catch (ServerDataException se){
                throw se;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    public ClubServerResponse closeSession(Activity activity,String idMember) throws IOException, TimeOutException, ServerDataException {
        ClubServerResponse clubServerResponse=null;
        if (activity != null) {
            ClubApplication clubApp=(ClubApplication)activity.getApplication();
            ClubContext clubContext=clubApp.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String userResult=proxy.getServerMemberUserAction(serverActionCloseSession,clubContext.getCurrentIdClub(),clubContext.getKeyParamWSUserId(),idMember,"52", serverDeviceValue, clubContext.getUserType(),token);
                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        // Mapped without a data type; only status and message are meaningful to
                        // callers.
                        clubServerResponse = mMapper.readValue(userResult, new TypeReference<ClubServerResponse>() {
                        });
                        if (!clubServerResponse.status) {
                            throw new ServerDataException(clubServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e){
                throw e;
            }catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return clubServerResponse;
    }

    /**
     * Status is not checked and ServerDataException is never thrown. A rejected validation comes
     * back as a response with status false, so callers must inspect it themselves.
     */
    public ClubServerResponse validatePayReservation(Activity activity,String idReservation,String clientReference) throws IOException, TimeOutException {

        ClubServerResponse clubServerResponse=null;
        if (activity != null) {
            ClubApplication clubApp=(ClubApplication)activity.getApplication();
            ClubContext clubContext=clubApp.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String userResult=proxy.validatePayReservation(clientReference,serverActionValidatePayRes,clubContext.getCurrentIdClub(),idReservation,"52", serverDeviceValue, clubContext.getUserType(),token);
                if (userResult != null && !TextUtils.isEmpty(userResult)) {
                    if (mMapper != null) {
                        clubServerResponse = mMapper.readValue(userResult, new TypeReference<ClubServerResponse>() {
                        });
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error",e.toString());
            }  catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return clubServerResponse;
    }
}
