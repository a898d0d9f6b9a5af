package clubs.zerotwo.com.miclubapp.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.Product;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudentResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

/**
 * Client for the club web services. Each method gets a token, calls the proxy, and unwraps the
 * ClubServerResponse envelope (status, message, data). A false status becomes ServerDataException;
 * other failures are mapped as the catch blocks show.
 */
public class ClubServiceClient {

    /**
     * Only the methods taking a method name use this context. While it is null, they return null
     * without sending any request.
     */
    Context gContext;

    private ObjectMapper mMapper; //Para serializar/Deserealizar
    /**
     * All requests go through this proxy; it is used without a null check inside the try.
     */
    ClubServiceRestPort proxy;

    //Valor de identificación del dispositivo
    String serverDeviceValue = "Android";
    /**
     * Prefix placed before the server message in every ServerDataException.
     */
    String serverErrorResponse = "";

    //Namespaces para servirios de ad, clubmiembro, etc
    String serverActionAds = "getpublicidad";

    String serverActionClubExchange = "getlistaclubes";
    String serverActionExchangeMember = "getsolicitudcanje";

    // Metodos para School Member
    String serverActionSchoolStudents = "getestudiantes";
    String serverActionSchoolValidate = "validasegundaclave";
    String serverActionAuthsMember = "getmisautorizacionessalida";
    String serverActionSchoolDelete = "cancelaautorizacionsalida";



    /**
     * Excepción para los servicios, cuando hay algun problema en la logica de los servicios
     */
    public class ServerDataException extends Exception {
        public ServerDataException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Excepción para la conexión, cuando se agota el tiempo
     */
    public class TimeOutException extends Exception {
    }

    /**
     * Metodo:  getRestaurantsDeliveries
     * Objetivo: Obtener lista de restaurantes
     *
     */
    public List<DeliveryRestaurant> getRestaurantsDeliveries(String method, String idClub) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            // The cast sits outside the try, so a ClassCastException here propagates unchanged
            // rather than being converted to TimeOutException.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                final String response = proxy.getServerMemberUserAction(method, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                // An empty or null body, or a missing mapper, skips parsing entirely, and no
                // exception is raised.
                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    // The anonymous TypeReference subclass keeps the full generic type at runtime.
                    // That lets Jackson build DeliveryRestaurant elements instead of generic maps.
                    ClubServerResponse<List<DeliveryRestaurant>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<DeliveryRestaurant>>>() {
                    });

                    // A false status is turned into ServerDataException carrying the server's
                    // message, even if data was also sent.
                    if (!serverResponse.status) {
                        // The text is the prefix, one space, then the server message. With the
                        // message "Sin datos", the result ends in " Sin datos".
                        throw new ServerDataException(serverErrorResponse +" "+serverResponse.message);
                    } else{
                        return serverResponse.data;
                    }

                }
            } catch (JsonProcessingException exPse) {
                // JsonProcessingException is a subclass of IOException, so this catch has to stay
                // above the IOException one. A body that cannot be parsed is only logged here, and
                // the method then falls through to return null instead of throwing.
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                // Kept as IOException for the same reason; without this catch, transport errors
                // would surface as TimeOutException.
                throw e;
            } catch (final ServerDataException e) {
                // Rethrown as is so that the catch-all below does not turn a rejection reported by
                // the server into TimeOutException.
                throw e;
            } catch (final Exception e) {
                // Every other exception, unchecked ones included, is reported as TimeOutException.
                // Callers therefore cannot tell a timeout from any other failure inside the try by
                // exception type.
                throw new TimeOutException();
            }
        }
        // Null means one of four things: there is no gContext, the body was empty, there is no
        // mapper, or the JSON could not be parsed. Callers must handle null separately from the
        // exceptions.
        return null;

    }

    /**
     * Metodo:  getUserOrders
     * Objetivo: Obtener lista de ordenes de menu de un usuario
     *
     */
    public List<OrderUser> getUserOrders(String method, String idClub, String idRestaurant) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                // The order of arguments differs from getServerMemberUserAction: the restaurant id
                // comes before the current club id.
                final String response = proxy.getServerDeliveryMemberAction(method, idRestaurant, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<List<OrderUser>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<OrderUser>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    } else {
                        return serverResponse.data;
                    }
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Metodo:  getProductsDeliverySearchTag
     * Objetivo: Obtener lista de productos en los restaurantes, incluye parametros de búsqueda
     *
     */
    public List<Product> getProductsDeliverySearchTag(String method, String idClub, String idRestaurant, String idProduct) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                final String response = proxy.getServerDeliverySearchMemberAction(method, idRestaurant, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub, idProduct,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<List<Product>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<Product>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    } else {
                        return serverResponse.data;
                    }
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Metodo:  getDeliveryDates
     * Objetivo: Obtener lista de fechas para la entrega
     *
     */
    public List<DelDate> getDeliveryDates(String method, String idClub, String idRestaurant) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                // Here the user key and club id come first and the current club id follows the
                // restaurant id. The argument order is specific to this proxy method.
                final String response = proxy.getServerActionDelivery(method, clubContext.getKeyParamWSUserId(), idClub, idRestaurant, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<List<DelDate>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<DelDate>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    } else {
                        return serverResponse.data;
                    }
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Metodo:  getDeliveryHours
     * Objetivo: Obtener lista de horarios para la entrega a domicilio
     *
     */
    public List<DelHour> getDeliveryHours(String method, String idClub, String idRestaurant) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                // No user key is sent in this request, unlike the other delivery calls.
                final String response = proxy.getDeliveryHoursAction(method, idRestaurant, idClub, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<List<DelHour>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<DelHour>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    } else {
                        return serverResponse.data;
                    }
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Metodo:  validateQRRestaurant
     * Objetivo: Valida QR de cada restaurante
     *
     */
    public ClubServerResponse validateQRRestaurant(String method, String idRestaurant, String qrCode) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // getMemberInfo is called before the try, so anything it throws bypasses the catch
            // blocks below.
            String idMember = clubContext.getMemberInfo(null).idMember;
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                // The member id comes from the stored member info, not from a parameter.
                final String response = proxy.getServerActionDeliveryQR(method, clubContext.getKeyParamWSUserId(), idMember, idRestaurant, qrCode, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    // The raw type leaves data without a declared element type. The whole envelope
                    // is returned so the caller can read message and data itself.
                    ClubServerResponse serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    } else {
                        // Only reached when status is true; the envelope is returned instead of
                        // just data.
                        return serverResponse;
                    }
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }

    /**
     * Metodo:  getAdsClub
     * Objetivo: Obtener la publicidad del club
     *
     */
    public ClubAdResponse getAdsClub(Activity myAct, String idClub) throws IOException, TimeOutException, ServerDataException {
        // A null activity returns null without any request; the club context is taken from this
        // activity's application.
        if (myAct != null) {
            ClubContext clubContext = ((ClubApplication) myAct.getApplication()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                final String response = proxy.getServerMemberUserAction(serverActionAds, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<List<ClubAdResponse>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubAdResponse>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    }

                    // Only the first ad is returned. A null or empty list gives null, the same as
                    // a failed parse.
                    if (serverResponse.data != null && serverResponse.data.size() > 0) {
                        return serverResponse.data.get(0);
                    }
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Metodo:  getClubesExchanges
     * Objetivo: Obtener lista de clubes de canje
     *
     */
    public List<ClubExchange> getClubesExchanges(Activity myAct, String idClub, String filterTag, String clubTag) throws IOException, TimeOutException, ServerDataException {
        if (myAct != null) {
            ClubContext clubContext = ((ClubApplication) myAct.getApplication()).getContext();
            // Null filters are sent as empty strings, so the proxy always receives both tag
            // arguments.
            filterTag = (filterTag == null ? "" : filterTag);
            clubTag = (clubTag == null ? "" : clubTag);
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                final String response = proxy.getServerExchangesClubesAction(serverActionClubExchange, clubContext.getCurrentIdClub(), idClub, filterTag, clubTag,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<List<ClubExchange>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubExchange>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    } else {
                        return serverResponse.data;
                    }

                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Metodo:  getExchangesMember
     * Objetivo: Obtener las solicitudes de canje del socio
     *
     */
    public List<ClubExchangeStory> getExchangesMember(Activity myAct, String idClub) throws IOException, TimeOutException, ServerDataException {
        if (myAct != null) {
            ClubContext clubContext = ((ClubApplication) myAct.getApplication()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                final String response = proxy.getServerMemberAction(serverActionExchangeMember, clubContext.getCurrentIdClub(), idClub,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<List<ClubExchangeStory>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubExchangeStory>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    }

                    // Data is returned as delivered, so a true status with no data yields null.
                    return serverResponse.data;
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Metodo:  getStudents
     * Objetivo: Obtener lista de estudiantes
     *
     */
    public List<SchoolStudent> getStudents(Activity myAct, String idClub) throws IOException, TimeOutException, ServerDataException {
        if (myAct != null) {
            ClubContext clubContext = ((ClubApplication) myAct.getApplication()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                // Uses the generic member action with the students action name; the response body
                // has its own wrapper type.
                final String response = proxy.getServerMemberAction(serverActionSchoolStudents, clubContext.getCurrentIdClub(), idClub,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<SchoolStudentResponse> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<SchoolStudentResponse>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    }
                    // Requires data to be present when status is true. The list is taken from the
                    // wrapper object, not from data directly.
                    return serverResponse.data.students;
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Metodo:  validatePwd
     * Objetivo: Validar la segunda clave
     *
     */
    public ClubServerResponse validatePwd(Activity myAct, String idStudent, String pwd) throws IOException, TimeOutException, ServerDataException {
        if (myAct != null) {
            ClubContext clubContext = ((ClubApplication) myAct.getApplication()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                // The second password is passed in clear text as a proxy argument, between the
                // user key and the student id.
                final String response = proxy.schoolValidatePwd(serverActionSchoolValidate, clubContext.getKeyParamWSUserId(), pwd, idStudent, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    }
                    // A successful validation returns the full envelope; a failed one throws
                    // ServerDataException with the server text.
                    return serverResponse;
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Metodo:  getAuthsSchoolMember
     * Objetivo: Obtener las autorizaciones de salida del socio
     *
     */
    public List<SchoolAuth> getAuthsSchoolMember(Activity myAct, String idClub) throws IOException, TimeOutException, ServerDataException {
        if (myAct != null) {
            ClubContext clubContext = ((ClubApplication) myAct.getApplication()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                final String response = proxy.getServerMemberAction(serverActionAuthsMember, clubContext.getCurrentIdClub(), idClub,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse<List<SchoolAuth>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<SchoolAuth>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    }
                    // The list is returned as delivered and may be null when the server sends no
                    // data.
                    return serverResponse.data;
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Metodo:  deleteAuth
     * Objetivo: Cancelar una autorización de salida
     *
     */
    public ClubServerResponse deleteAuth(Activity myAct, String idAuth, String idClub) throws IOException, TimeOutException, ServerDataException {
        if (myAct != null) {
            ClubContext clubContext = ((ClubApplication) myAct.getApplication()).getContext();

            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                // idClub goes before idAuth here, unlike the parameter order of deleteAuth.
                final String response = proxy.schoolDeletePwd(serverActionSchoolDelete, idClub, idAuth, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    ClubServerResponse serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    }
                    return serverResponse;
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Metodo:  getDeliveryConfig
     * Objetivo: Obtener la configuración de domicilios de un restaurante
     *
     */
    public DelConfig getDeliveryConfig(String method, String idClub, String idRestaurant) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                //Obtengo el token de conexion
                final String token = TokenHelper.getToken(this);
                final String response = proxy.getServerDeliveryMemberAction(method, idRestaurant, clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub,
                        "52", serverDeviceValue, clubContext.getUserType(), token);

                if ((response != null && !TextUtils.isEmpty(response)) && (mMapper != null)) {
                    // The configuration arrives as a list, and only its first element is used.
                    ClubServerResponse<List<DelConfig>> serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<DelConfig>>>() {
                    });

                    if (!serverResponse.status) {
                        throw new ServerDataException(serverErrorResponse+" "+serverResponse.message);
                    } else {
                        // A null or empty list falls through to return null.
                        if (serverResponse.data != null && serverResponse.data.size() > 0) {
                            return serverResponse.data.get(0);
                        }
                    }
                }

            } catch (JsonProcessingException exPse) {
                Log.d("json_Error", exPse.toString());
            } catch (final IOException e) {
                throw e;
            } catch (final ServerDataException e) {
                throw e;
            } catch (final Exception e) {
                throw new TimeOutException();
            }
        }
        return null;

    }
}
