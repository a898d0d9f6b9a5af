package clubs.zerotwo.com.miclubapp.net;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubAccessResponse;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access.ClubLogGuest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Configuration;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Guest;
import clubs.zerotwo.com.miclubapp.employees.wrappers.access2.ClubAccess2Object;
import clubs.zerotwo.com.miclubapp.employees.wrappers.pqr.ClubPQRState;
import clubs.zerotwo.com.miclubapp.employees.wrappers.schedule.ClubSchedule;
import clubs.zerotwo.com.miclubapp.homedbManager.ModulesWriteDBManager;
import clubs.zerotwo.com.miclubapp.managers.LabelManager;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGallery;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGalleryPhoto;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGeneralFilter;
import clubs.zerotwo.com.miclubapp.wrappers.ClubGuestMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.ClubSection;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.ClubToken;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessContractor;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessGuest;
import clubs.zerotwo.com.miclubapp.wrappers.access.ClubAccessParameters;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeCategory;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeConfig;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeGroup;
import clubs.zerotwo.com.miclubapp.wrappers.acknowledgesc.ClubAcknowledgeHistory;
import clubs.zerotwo.com.miclubapp.wrappers.advertising.ClubAdResponse;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagHistory;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagPlace;
import clubs.zerotwo.com.miclubapp.wrappers.bags.BagUser;
import clubs.zerotwo.com.miclubapp.wrappers.bags.StoreConfig;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.Benefit;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitCategory;
import clubs.zerotwo.com.miclubapp.wrappers.benefits.BenefitConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBilling;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.billing.ClubBillingResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiePreReservationResponse;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestCaddies;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestClubes;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestConfig;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestDates;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestHourElement;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesRequestServices;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesReservationRequest;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesScheduleCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.caddiesrequest.CaddiesStatusRequest;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.CandidateConfig;
import clubs.zerotwo.com.miclubapp.wrappers.candidates.ClubCandidate;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolConfig;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolMyRequest;
import clubs.zerotwo.com.miclubapp.wrappers.carpool.CarpoolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborConfig;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingLaborExtraHour;
import clubs.zerotwo.com.miclubapp.wrappers.checkinglaboral.ClubCheckingMember;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.Classified;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedCategory;
import clubs.zerotwo.com.miclubapp.wrappers.classifieds.ClassifiedConfig;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubContactRegConfig;
import clubs.zerotwo.com.miclubapp.wrappers.contactRegister.ClubHistoryContactRegister;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelConfig;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelDate;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DelHour;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryRestaurant;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.OrderUser;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.Product;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.ProductCategory;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMen;
import clubs.zerotwo.com.miclubapp.wrappers.deliverymen.DeliveryMenConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubDiagnosicValidation;
import clubs.zerotwo.com.miclubapp.wrappers.diagnosic.ClubHistoryDiagnosic;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContact;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactComment;
import clubs.zerotwo.com.miclubapp.wrappers.directory.ClubContactsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFile;
import clubs.zerotwo.com.miclubapp.wrappers.documents.ClubFilePersonalDocument;
import clubs.zerotwo.com.miclubapp.wrappers.doors.ClubSectionDoor;
import clubs.zerotwo.com.miclubapp.wrappers.editprofile.ClubPhotoValidation;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubEvents;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubMyEvent;
import clubs.zerotwo.com.miclubapp.wrappers.events.EventConfig;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchange;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCity;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeCountry;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangeStory;
import clubs.zerotwo.com.miclubapp.wrappers.exchanges.ClubExchangesConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqCategory;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqConfig;
import clubs.zerotwo.com.miclubapp.wrappers.faqs.ClubFaqQuestion;
import clubs.zerotwo.com.miclubapp.wrappers.galleries.GalleryConfig;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ClubHistoryGuest;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ConfigGuestV1;
import clubs.zerotwo.com.miclubapp.wrappers.guests.ExcelGroupGuestResponse;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfBrand;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfClub;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfField;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapDetail;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfHandicapGame;
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelDate;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelGuess;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelMemReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResType;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelReservation;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.ClubHotelResponse;
import clubs.zerotwo.com.miclubapp.wrappers.hotel.HotelOnlyDay;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancy;
import clubs.zerotwo.com.miclubapp.wrappers.jobvacancies.JobVacancyConfig;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubFilter;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.labor.ClubLaborMyPermissions;
import clubs.zerotwo.com.miclubapp.wrappers.labor.LaborRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.labor.VacationDate;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubFlagLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubLocalNotification;
import clubs.zerotwo.com.miclubapp.wrappers.localnotifications.ClubResponseFlagNotification;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailConfig;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailResponse;
import clubs.zerotwo.com.miclubapp.wrappers.mail.ClubMailType;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObj;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjCategory;
import clubs.zerotwo.com.miclubapp.wrappers.missingobj.MissingObjConfig;
import clubs.zerotwo.com.miclubapp.wrappers.movility.ClubMovility;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.movility.MovilityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubCommentNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNews;
import clubs.zerotwo.com.miclubapp.wrappers.news.ClubNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.pasalapagina.PasalapaginaInfo;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayPaGoConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationLaterReservation;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayResponse;
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayWompiFont;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolAuth;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudent;
import clubs.zerotwo.com.miclubapp.wrappers.permissions.SchoolStudentResponse;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubVotingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.poll.PollHistory;
import clubs.zerotwo.com.miclubapp.wrappers.poll.VotingHistory;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubArea;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQR;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRConfig;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSCategory;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRSType;
import clubs.zerotwo.com.miclubapp.wrappers.pqrs.ClubPQRService;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNews;
import clubs.zerotwo.com.miclubapp.wrappers.publicsection.news.ClubPublicNewsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleDate;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElement;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleElementsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.raffleReservations.ClubRaffleService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubAssociatedReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservation;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubMyReservationWaitingList;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResDateElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResFilterElementDate;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResGuestPrev;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResHourResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResService;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubResTurnType;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.ClubReservationConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistant;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant.ClubReservationAssistantResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.beneficiaries.ClubReservationMember;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHour;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours.ClubResDateHours;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolResHourTeeElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubGolfCourseResElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.golf.ClubResGolfElementResponse;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.maps.ClubResDateMapElement;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.modes.ClubReservationMode;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.myrecords.ClubMyResRecord;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCategoryCaddie;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.services.ServiceCharacteristics;
import clubs.zerotwo.com.miclubapp.wrappers.reservations.tickets.TicketDiscount;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ClubReservationsTimeTableService;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableChild;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableConfig;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableElements;
import clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable.ReservationsTimeTableMyReservations;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceBuyTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubServiceTicket;
import clubs.zerotwo.com.miclubapp.wrappers.reservationtickets.ClubTicketsReservationsConfig;
import clubs.zerotwo.com.miclubapp.wrappers.routes.ClubRoute;
import clubs.zerotwo.com.miclubapp.wrappers.scorePoll.ClubScorePollConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityCar;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityHistory;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityConfig;
import clubs.zerotwo.com.miclubapp.wrappers.securitymovility.ClubSecurityMovilityFormsResponse;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmodule;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineBrand;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubMemberVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubParkingConfig;
import clubs.zerotwo.com.miclubapp.wrappers.valetParking.ClubReqVehicle;
import clubs.zerotwo.com.miclubapp.wrappers.webview.ClubWebView;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubScorePollResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingTools.ClubWorkingToolResponse;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAid;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidAppovalRequest;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidConfig;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidRejectType;
import clubs.zerotwo.com.miclubapp.wrappers.workingaid.WorkingAidsMyRequest;

import com.dingo.activities.net.DingoHttpComponentsClientHttpRequestFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Wraps the REST proxy for the club service. Both proxy and gContext must be set before init(),
 * and init() must run before any request method. Otherwise mMapper stays null and every method
 * falls through to its final return null.
 */
public class ClubServiceClient {

    private ObjectMapper mMapper;
    /**
     * Both timeouts are in milliseconds, so 90000 is 90 seconds.
     */
    private static final int CONNECTION_TIME_OUT = 90000;
    private static final int READ_TIME_OUT = 90000;
    ClubServiceRestPort proxy;

    Context gContext;

    // E X C E P T I O N   L O G I C
    public class TimeOutException extends Exception {

    }
    public class ServerDataException extends Exception {
        public ServerDataException(String message) {
            super(message);
        }
    }


    /**
     * The order matters here. The root URL and the request factory are set first, then timeouts
     * are applied to the factory now installed, and finally the session interceptor is appended.
     * Calling init() twice adds a second SessionInterceptor, because the interceptor list is only
     * added to.
     */
    public void init() {
        mMapper = new ObjectMapper();
        // Server JSON keys that differ from the wrapper field names only in letter case still map
        // onto those fields.
        mMapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        proxy.setRootUrl(baseUrl);
        // The factory is built from gContext, so a null gContext at this point reaches the factory
        // constructor.
        DingoHttpComponentsClientHttpRequestFactory factory = new DingoHttpComponentsClientHttpRequestFactory(gContext);
        proxy.getRestTemplate().setRequestFactory(factory);
        ((SimpleClientHttpRequestFactory)proxy.getRestTemplate().getRequestFactory()).setReadTimeout(READ_TIME_OUT);
        ((SimpleClientHttpRequestFactory)proxy.getRestTemplate().getRequestFactory()).setConnectTimeout(CONNECTION_TIME_OUT);

        // Every request made through this RestTemplate passes through this interceptor.
        SessionInterceptor sessionInterceptor = new SessionInterceptor(gContext);
        proxy.getRestTemplate().getInterceptors().add(sessionInterceptor);
    }
    /**
     * Field initializers run during construction, whatever their position in the class, so baseUrl
     * is already set when init() reads it.
     */
    String baseUrl = "https://app.clubs.example/services/club.php";

    String serverAppVersion = "AppVersion";
    String serverDevice = "Dispositivo";
    String serverTypeApp = "TipoApp";
    String serverDeviceValue = "Android";
    String serverErrorLoginData;
    String serverActionSplash = "siteoption";
    String serverActionLogin = "getsocio";
    String serverActionInfoMember = "getinfosocio";
    String serverActionRecoverPassword = "getrecuperarclave";
    String serverActionRecoverEmployeePassword = "getrecuperarclaveempleado";
    String serverActionRestaurants = "getrestaurante";
    String serverActionEmployeeGalleries = "getgaleriaempleados";
    String serverActionServices = "getservicios";
    String serverActionElementsService = "getelementos";
    String serverActionDatesService = "getfechasdisponiblesservicio";
    String serverActionElementsDateService = "getdisponiblidadelementoservicio";
    String serverActionGolfCourses = "getcampos";
    String serverActionHoursService = "gethoras";
    String serverActionHoursElementService = "getdisponiblidadelemento";
    String serverActionHoursWithoutElementService = "gethoradisponible";
    String serverActionElementsHourService = "getdisponiblidadfechahora";
    String serverActionMembers = "getsociosclub";
    String serverErrorResponse = "";
    String serverActionGolfTeeService = "getdisponibilidadcampo";
    String serverErrorData = "";
    String serverActionMemberReservations = "getreservasocio";
    String serverActionmMemberReservationsWaitingList = "getlistaesperareservasocio";
    String serverActionInGroupMemberReservations = "getreservasocioinvitado";
    String serverActionGuestMember = "getinvitado";
    String serverActionMemberPQRS = "getpqrsocio";
    String serverActionClubAreas = "getareaclub";
    String serverActionClubEmployeeAreas = "getareaclubfuncionario";
    String serverActionGetPQRTypes = "gettipopqr";
    String serverActionGetPQREmployeeTypes = "gettipopqrfuncionario";
    String serverActionGetConfigPQR = "getconfiguracionpqr";
    String serverActionClubPQRServices = "getserviciopqr";
    String serverActionClubEmployeePQRService = "getserviciopqrfuncionario";
    String serverActionClubPQRCategories = "getcategoriapqr";
    String serverActionClubEmployeePQRCategories = "getcategoriapqrfuncionario";
    String serverActionIsUserChangedPhoto = "getactualizarfotosocio";
    String serverActionIsEmployeeChangedPhoto = "getactualizarfotoempleado";
    String serverActionCanUserBeAdded = "verificarsociogrupo";
    String serverActionAssistants = "getauxiliares";
    String serverActionModes = "getmodalidades";
    String serverActionAssociatedReservations = "getreservaasociada";
    String serverActionPreviousGuestMember = "getmisinvitados";
    String serverActionAccessParameters = "getparametroacceso";
    String serverActionAccessEmployeeParameters = "getparametrosempleados";
    String serverActionBeneficiaries = "getbeneficiarios";
    String serverActionHandicapUserCode = "getusuariocodigofedegolf";
    String serverActionHandicapUserName = "getusuarionombrefedegolf";
    String serverActionFedeClub = "getclubfedegolf";
    String serverActionFedeField = "getcanchafedegolf";
    String serverActionFedeBrand = "getmarcafedegolf";
    String serverActionFedegolfCardUser = "carnefedegolf";
    String serverActionFedeHandicap = "gethandicapfedegolf";
    String serverActionFedeGamesHandicap = "getgamesjugador";
    String serverActionFedeDetailHandicap = "getgamesfedegolf";
    String serverActionAds = "getpublicidad";
    String serverActionClubExchange = "getlistaclubes";
    String serverActionExchangeMember = "getsolicitudcanje";
    String serverActionSchoolStudents = "getestudiantes";
    String serverActionSchoolValidate = "validasegundaclave";
    String serverActionAuthsMember = "getmisautorizacionessalida";
    String serverActionSchoolDelete = "cancelaautorizacionsalida";
    String serverActionRoomsHotel = "getvalidafecha";
    String serverActionGuestHotel = "getmisinvitadoshotel";
    String serverActionHotelResMember = "getmisreservashotel";
    String serverActionConfHotel = "getconfiguracionhotel";
    String serverActionAvailableDatesHotel = "getfechasdisponibleshotel";
    String serverActionMemberNotification = "getnotificaciones";
    String serverActionCategoryClassifieds = "getcatagoriaclasificado";
    String serverActionClassifieds = "getclasificado";
    String serverActionCloseSession = "setcerrarsesion";
    String serverActionValidatePayRes = "validapagoreserva";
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
    String serverGetMailTypes = "gettipocorrespondencia";
    String userToken = "<TOKEN_USER>";
    String pwdToken = "<TOKEN_PASSWORD>";
    String actionGetToken = "gettoken";

    String serverGetMailConfig = "getconfiguracioncorrespondencia";
    String serverActionGetNewsConfig = "getconfiguracionnoticias";
    String serverClassifiedConfig ="getconfiguracionclasificado";
    String serverActionSearchTag ="getpresalida";
    String serverGetGuestDynamic = "getcamposinvitados";
    String serverGetCofigGuest = "getconfiguracioninvitadosv1";
    String serverGetContractorDynamic="getcamposcontratista";
    String serverActionBenefits = "getbeneficio";
    String serverActionCategoryBenefits="getcategoriabeneficio";
    String serverActionGetConfigBenefits="getconfiguracionbeneficios";
    String serverMissingObjConfig="getconfiguracionobjetosperdidos";
    String serverActionCategoryMissing="getcategoriaobjetosperdidos";
    String serverActionMissingObj="getobjetosperdidos";
    String serverActionMissingUserObj="getmissolictudesobjetosperdidos";
    String serverActionPersonalDocuments ="getdocumentopersonal";
    String serverRemoveHotelGuest="seteliminainvitadohotel";
    String serverActionDoors  = "getpuertas";
    String serverActionGetReqVehicles = "getsolicitudentrega";
    String serverGetParkingConfig ="getconfiguracionvalet";
    String serverGetVehicles ="getvehiculoregistradosocio";
    String serverActionVotingConfig ="getconfiguracionvotacion";
    String serverActionPollConfig ="getconfiguracionencuesta";
    String serverActionFieldsAccess="getcampoacceso";
    String serverActionGetDiagnosicFields="getdiagnostico";
    String serverActionGetContactRegConfig="getconfiguracionregistrocontacto";
    String actionWorkingTools="getdotacion";
    String serverActionGetConfigScorePoll="getconfiguracionencuestacalificacion";
    String serverActionGetScorePoll="getencuestacalificacion";
    String serverActionGetRoutes="getrutas";
    String serverActionGetUsersRoute="getpersonasruta";
    String setFlagsAction="getverificaaccion";
    String serverActionGetLocalNotification="getnoticacionlocal";
    String serverActionLabels="getlabels";
    String serverActionGetFaqConfig = "getconfiguracionfaq";
    String serverActionCategoryFaq = "getcategoriasfaq";
    String serverActionGetQuestionsFaq = "getpreguntasfaq";
    String serverActionGetMovilityFields = "getmovilidad";
    String serverActionGetMovilityConfig ="getconfiguracionmovilidad";
    String serverActionGetMovilityHistory = "getmovilidadhistorial";
    String serverGetAknowledge = "getconfiguracionreconocimiento";
    String serverGetCategoryAknowledge = "getcategoriareconocimiento";
    String serverGetAknowledgeGroup = "getgruporeconocimiento";
    String serverActionAcknowledgeHistory = "getreconocimientoenviado";
    String serverActionGetReservationsTurnTypes ="gettiporeserva";
    String serverActionGetDiagnosicHistory= "getmisdiagnosticos";
    String serverActionGetPasalapaginaInfo ="getconfiguracionpasalapagina";
    String servergetActionServicesReservation = "getserviciosadicionales";
    String serverActionGetPaGoConfig = "getconfiguracionpago";
    String serverActionCandidatesConfig = "getconfiguracionpostulados";
    String serverActionGetCandidates = "getpostulados";
    String serverActionGetContactsRegisterHistory  = "getmisregistroscontactos";
    String serverActionGetConfigVaccine  = "getconfiguracionvacunacionv2";
    String serverActionGetVaccines  = "getvacunasv2";
    String serverActionGetInfoUserVaccine = "getinformacionvacunacionv2";
    String serverActionGetConfigLabor= "getconfiguracionlaboral";
    String serverActionGetEndDateLabor ="getlaboralcalculafechafin";
    String serverActionGetMyPermissionsLabor="getmissolicitudeslaborales";
    String serverActionGetVacationsApproval="getsolicitudeslaboralesporaprobar";
    String serverActionGetVacationsApprovalFilter = "getfiltrosolicitudeslaboralesporaprobar";
    String serverActionGetFilterTextElements ="getfiltroelementoportexto";
    String serverActionGetFilterListElements ="getfiltroelementoporboton";
    String serverActionGetConfigAccess2= "getconfiguracionautorizaciones";
    String serverActionVerifyDocument2= "getinvitadodocumento2";
    String serverActionGetStoryAccess2= "gethistorialaccesosinvitado";
    String serverActionGetObjectsAccess2 ="getobjetossugeridosinvitado";
    String serverActionGetSecurityMovilityConfig ="getconfiguracionseguridadvial";
    String serverActionGetSecurityMovility="getseguridadvial";
    String serverActionGetSecurityCars="getcarrosseguridadvial";
    String serverActionGetSecurityMovilityHistory ="gethistorialseguridadvial";
    String serverActionGetConfigFedegolf = "getconfiguracionfedegolf";
    String serverActionGetConfigServicesTickets = "getconfiguraciontaloneras";
    String serverActionGetServicesTickets = "gettalonerasrevicios";
    String serverActionGetStateAccountTickets = "getestadocuentataloneras";
    String serverActionValidateTicketBuy = "validapagotalonera";
    String servergetActionCaddiesReservation = "getcaddiesdisponibles";
    String servergetActionCategoryCaddiesReservation = "getcategoriascaddies";
    String serverActionGetConfigCheckinLabor = "getconfiguracioncheckinglaboral";
    String serverActionGetMyCheckingLabor = "getmicheckinglaboral";
    String serverActionGetMyExtraHoursChekingLabor = "getmishorasextras";
    String serverActionValidateFillDiagnosic = "validarautodiagnosticousuario";
    String serverActionGetReservationConfig = "getconfiguracionreservas";
    String serverActionGetReservationsCategories = "getcategoriasreservas";
    String serverActionGetClubesAsociatedReservations = "getclubesasociadosreserva";
    String serverActionGetConfigRequestCaddies="getconfiguracioncaddies";
    String serverActionGetClubesRequestCaddies="getclubescaddies";
    String serverActionGetServicesRequestCaddies="getservicioscaddies";
    String serverActionGetDatesRequestCaddies="getfechasdisponiblesserviciocaddies";
    String serverActionGetHourElementsRequestCaddies="getdisponibilidadelementoserviciocaddie";
    String serverActionGetCaddiesRequestCaddies="getcaddiesdisponiblescaddies";
    String serverActionGetStatusRequestCaddies="getestadosolicitudcaddierappi";
    String serverActionGetMemberRequestCaddies="getmisreservascaddiessocio";
    String serverActionGetEmployeeRequestCaddies="getmisreservascaddiesempleado";
    String serverActionGetScheduleCaddies="getmiagendacaddie";
    String serverActionGetEmployeeClubesRequestCaddies="getclubesagendacaddies";
    String serverActionRaffleServices="getserviciossorteoturnos";
    String serverActionRaffleDates="getfechassorteoturnos";
    String serverActionRaffleMembers="getsociossorteosclub";
    String serverActionRaffleElements="getelementofechasorteoturnos";
    String serverActionGetUserRaffleServices="getmisreservasorteoturnos";
    String serverActionGetConfigCarpool="getconfiguracioncarpool";
    String serverActionGetCarpoolAvalaibles="getviajescarpooldisponibles";
    String serverActionGetMyPublicationsCarpool="getmisviajespublicadoscarpool";
    String serverActionGetMyRequestCarpool="getmisviajessolicitadoscarpool";
    String serverActionReservationsTimeTableConfig="getconfiguracionreservahorario";
    String serverActionReservationsTimeTableServices="getserviciosreservahorario";
    String serverActionReservationsTimeTableChildList="gethijosreservahorario";
    String serverActionReservationsTimeTableMyReservations="getmisreservashorario";
    String serverActionReservationsTimeTableElements="gethoraselementosreservahorario";
    String serverActionPayReservationParameters="getparametrospagoreserva";
    String servergetActionTicketDiscountReservation  = "getticketsdescuentoservicio";
    String servergetActionExternalGuestReservation  = "getcamposinvitadoexterno";
    String servergetActionPublicConfigNews= "getconfiguracionnoticiaspublicas";
    String servergetActionPublicNews= "getnoticiaspublicas";
    String serverActionValidateChangePhoto="validarcambiofotoperfilusuario";
    String serverActionGetReservationRecords="gethistorialmisreservas";
    String serverActionGetConfigBilling="getconfiguracionfactura";
    String servergetActionPrevExternalGuest = "getinvitadosexternosreservas";
    String serverActionGetConfigDeliveryMen = "getconfiguraciondomiciliarios";
    String serverActionGetValidateExternalCode = "verificarcodigocortesiareservas";


    /**
     * Returns the club parameters and stores them in ClubContext. It returns null when gContext is
     * null, the response is empty, init() has not run, or the JSON cannot be parsed. An
     * IOException is rethrown. A false status or missing data raises ServerDataException. Any
     * other exception becomes TimeOutException.
     */
    public ClubInformation getSystemParameters(String memberCode) throws IOException,TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                /**
                 *  Enviamos informacion de la version de la app,  para tenerlo como referencia.
                 */
                String token = TokenHelper.getToken(this);
                String currentIdClub = context.getCurrentIdClub();
                String response;
                // Without a member code, only the club, app version "52", device and user type are
                // sent. With a code, the user id key and the member code are sent as well.
                if(TextUtils.isEmpty(memberCode))
                    response = proxy.getServerAction(serverActionSplash, currentIdClub, "52", serverDeviceValue, context.getUserType(),token);
                else
                    response = proxy.getServerMemberUserAction(serverActionSplash, currentIdClub, context.getKeyParamWSUserId(), memberCode, "52", serverDeviceValue, context.getUserType(),token);

                if (!TextUtils.isEmpty(response)) {

                    if (mMapper != null) {
                        /*
                         * Mapeamos uno por uno de la respuesta completa del servidor.
                         *  */
                        ClubServerResponse serverResponse;
                        // The typed reference makes Jackson build data as a List of
                        // ClubInformation. A raw reference would leave it as generic maps, and the
                        // cast below would fail when the elements are used.
                        serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubInformation>>>() {});
                        /*  Todo depende de lo que haya en el serverStatus */
                        if (serverResponse.status) {
                            /* Si viene algo en los datos se recibe aqui le colocamos el splash por defecto y la direccion de busqueda por defecto*/
                            if (serverResponse.data != null) {
                                List<ClubInformation> data = (List<ClubInformation>) serverResponse.data;
                                // Only the first element is used. An empty list throws
                                // IndexOutOfBoundsException, which the generic catch turns into
                                // TimeOutException.
                                ClubInformation info = data.get(0);
                                // All parts of the splash response are written to the context
                                // before observers are notified.
                                context.writeSplash(info.splashes);
                                context.writeGeoGeneral(info.geoInfo);
                                context.writeInfoClub(info);
                                context.writeLabelsLoginHandicap(info);
                                context.writeAppModules(info.appDrawerModules, info.appCenterModules);
                                // This runs after the writes, so listeners reading the module
                                // database already see the new modules.
                                ModulesWriteDBManager fetchableWriteDBManager = ModulesWriteDBManager.getInstance();
                                // getInstance() may return null here, in which case no
                                // notification is sent.
                                if(fetchableWriteDBManager!=null){
                                    fetchableWriteDBManager.notifyWriteDB();
                                }
                                return info;
                            } else {
                                // A true status with null data is treated as a server error, not
                                // as an empty result.
                                throw new ServerDataException(serverErrorData);
                            }
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // Parse errors are only logged and the method returns null. This catch must stay
                // ahead of the IOException catch, because JsonProcessingException is an
                // IOException and would otherwise be rethrown.
                Log.d("info:json_Error", e.toString());
            } catch (IOException e) {
                Log.d("info:ioexception_Error", e.toString());
                // The original IOException is rethrown unchanged, so callers can tell network
                // failures apart from timeouts.
                throw e;
            } catch (ServerDataException e) {
                // ServerDataException is caught explicitly so that the generic catch below does
                // not turn the server's message into a TimeOutException.
                throw e;
            } catch (Exception e) {
                Log.d("info:exception_Error", e.toString());
                // Any other failure, including runtime errors from casts or indexing, is reported
                // as TimeOutException. The cause is only logged.
                throw new TimeOutException();
            }
        }
        return null;
    }


    /**
     * Fetches the member record for code, stores it in the context and returns it. It has the same
     * null and exception rules as getSystemParameters, except that a true status with null data
     * returns null instead of throwing.
     */
    public ClubMember getInfoMember(String code) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubContext context = ((ClubApplication) gContext.getApplicationContext()).getContext();
            SCManager scManager = SCManager.getInstance();
            // The code is encoded before it is sent. This call runs outside the try, so any
            // exception from it reaches the caller unwrapped.
            String data = scManager.ednc(code);
            try {
                /**
                 *  Enviamos informacion de la version de la app,  para tenerlo como referencia.
                 */
                String token = TokenHelper.getToken(this);

                // This is sent as a form POST and not as query parameters. The key names must
                // match what the server reads.
                MultiValueMap<String, Object> formData = new LinkedMultiValueMap<>();
                formData.add("action", serverActionInfoMember);
                formData.add("data", data );
                // Same app version value that getSystemParameters sends.
                formData.add(serverAppVersion, "52" );
                formData.add(serverDevice,serverDeviceValue);
                formData.add(serverTypeApp, context.getUserType());
                formData.add("TokenID", token);
                formData.add("IDClub", context.getCurrentIdClub());
                formData.add("LANG", context.getCurrentLocaleLanguage());
                // The session token goes in the form body in addition to whatever the interceptor
                // adds.
                formData.add("TokenSesion", context.getSessionToken());

                final String response = proxy.setServerPost(formData);
                if (!TextUtils.isEmpty(response)) {

                    if (mMapper != null) {
                        /*
                         * Mapeamos uno por uno de la respuesta completa del servidor.
                         *  */
                        ClubServerResponse serverResponse;
                        // A raw TypeReference is enough because data is expected to be a single
                        // encoded string, not an object.
                        serverResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
                        });
                        /*  Todo depende de lo que haya en el serverStatus */
                        if (serverResponse.status) {
                            // The member data arrives encoded and is decoded before mapping
                            if (serverResponse.data != null) {
                                // If data is not a String, the cast throws ClassCastException,
                                // which surfaces as TimeOutException.
                                String infoMemberString = (String)serverResponse.data;
                                // The payload must be decoded before mapping. Parsing the encoded
                                // string directly would fail as JSON.
                                String infoMemberClean = scManager.decnc(infoMemberString);
                                // A decoded payload that is not valid ClubMember JSON throws
                                // JsonProcessingException, which is logged, and the method returns
                                // null.
                                final ClubMember member = mMapper.readValue(infoMemberClean, new TypeReference<ClubMember>() {
                                });

                                // The member is stored in the context before being returned, so
                                // later context reads match the value handed back.
                                context.writeMemberInfo(member);
                                return member;
                            }
                        } else {
                            throw new ServerDataException(serverResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // Swallowed like the parse errors in getSystemParameters. This catch must precede
                // the IOException catch for the same reason.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch(ServerDataException e){
                throw e;
            } catch (Exception e) {
                // Unlike getSystemParameters, this path does not log the original exception before
                // replacing it.
                throw new TimeOutException();
            }
        }
        return null;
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
                    if (mMapper != null) {
                        ClubServerResponse rs = mMapper.readValue(response, new TypeReference<ClubServerResponse>() {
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
                            // which surfaces as TimeOutException.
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
                if (mMapper != null) {
                    ClubServerResponse<ClubMember> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubMember>>() {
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubSection>> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                    });
                    // With status true the list is returned as parsed, and it may be null if the
                    // reply has no data.
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubNews>> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubNews>>>() {
                    });
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubCommentNews>> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubCommentNews>>>() {
                    });
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubRestaurant>> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubRestaurant>>>() {
                    });
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<EventConfig> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<EventConfig>>() {
                    });
                    if (rs.status) {
                        if (rs.data != null) {
                            return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubEvents>> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubEvents>>>() {
                    });
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubGallery>> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubGallery>>>() {
                    });
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubContact>> rs = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubContact>>>() {
                    });
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubGuestMember>> rs = mMapper.readValue(action, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                    });
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    ClubServerResponse<List<ClubGuestMember>> rs = mMapper.readValue(action, new TypeReference<ClubServerResponse<List<ClubGuestMember>>>() {
                    });
                    if (rs.status) {
                        return rs.data;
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
                if (mMapper != null) {
                    // Parsed as a raw ClubServerResponse, so data is left untyped.
                    ClubServerResponse rs = mMapper.readValue(action, new TypeReference<ClubServerResponse>() {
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
     * The caller chooses the server operation through action instead of a fixed action field.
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

    /**
     * Hour-slot elements for a date, hour and course in the current club, following the flow
     * described on the class.
     */
    public List<ClubResElement> getElementsHourService(String paramDate, String paramHour, String idCourse, String clubDate) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                // The same "52" literal goes into every request in this class, and the POST
                // methods send it under serverAppVersion. Changing it means changing every
                // occurrence.
                String strServerElements = proxy.getActionDateHourAction(serverActionElementsHourService, context.getCurrentIdClub(), clubDate, paramDate, paramHour, idCourse, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    // With a null mMapper nothing is parsed and the method returns null, the same
                    // result as an empty body.
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResElementResponse>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubResElementResponse>>>() { });
                        if(!objServerResponse.status) {
                            // A false status throws even when data is present.
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        if(objServerResponse.data != null) {
                            // Only the response list of the first data element is used and later
                            // elements are ignored. An empty data list makes get(0) throw, and the
                            // generic catch below turns that into TimeOutException.
                            return objServerResponse.data.get(0).response;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                // JsonProcessingException extends IOException, so this catch must stay ahead of
                // the IOException one. A body that does not parse is only logged, and the method
                // falls through to return null instead of throwing.
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                // Every exception not matched above ends up as TimeOutException, including runtime
                // ones such as a null dereference or an out-of-range index. So this type does not
                // by itself mean the network timed out.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Golf tee counterpart of getElementsHourService, with the same first-element rule and the
     * same error mapping.
     */
    public List<ClubGolResHourTeeElement> getElementsGolfService(String paramDate, String paramHour, String idCourse, String clubDate) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getGolfElements(serverActionGolfTeeService, context.getCurrentIdClub(), clubDate, paramDate, paramHour, idCourse, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubResGolfElementResponse>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubResGolfElementResponse>>>() { });
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        if(objServerResponse.data != null) {
                            return objServerResponse.data.get(0).response;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Member search for the current club, filtered by tipoFiltro and paged by pageNumber. All
     * values are passed through unchecked.
     */
    public List<ClubMember> getClubMembersFilter(String paramName, String paramLastName, String paramMemberNumber, String idMember, String tipoFiltro, String pageNumber) throws IOException, ServerDataException, TimeOutException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getSearchMemberServiceQuery(serverActionMembers, context.getCurrentIdClub(), idMember, tipoFiltro, paramName, paramLastName, paramMemberNumber, pageNumber, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMember>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMember>>>() {});
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        // Here null data counts as a server error. getUserEvents and the
                        // reservation queries hand null data back to the caller as is.
                        if(objServerResponse.data != null) {
                            return objServerResponse.data;
                        } else {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns true only when the server reports status true, and status false throws
     * ServerDataException. The method returns false only when gContext is null, the body is empty,
     * mMapper is null or the body does not parse.
     */
    public boolean isUserValidableForAdd(String paramDate, String paramHour, String idCourse, String clubDate) throws IOException, TimeOutException, ServerDataException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerDateReservationValidateAction(serverActionCanUserBeAdded, context.getCurrentIdClub(), clubDate, context.getKeyParamWSUserId(), paramDate, paramHour, idCourse, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<Object> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<Object>>() { });
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        // status is always true here, because false has already thrown.
                        return objServerResponse.status;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return false;
    }

    /**
     * Unlike the other POST methods, this one returns a response with status false instead of
     * throwing, so callers must check status themselves. A null gContext sends nothing and returns
     * null.
     */
    public ClubServerResponse sendPostGuestList(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            if (gContext != null) {
                ClubApplication app = (ClubApplication) gContext.getApplicationContext();
                ClubContext context = app.getContext();
                // add appends to the caller's map. Passing the same map twice sends each common
                // field twice.
                params.add("IDClub", context.getCurrentIdClub());
                params.add(serverAppVersion, "52");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, context.getUserType());
                params.add("TokenID", token);
                params.add("LANG", context.getCurrentLocaleLanguage());
                params.add("TokenSesion", context.getSessionToken());

                String strServerElements = proxy.setServerPost(params);

                if (!TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        return mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<ExcelGroupGuestResponse>>() { });
                    }
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            // An unparsable guest-list body is only logged, and the method returns null.
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Reads the club context from context_ rather than gContext, so it works even when gContext is
     * unset. A null context_ fails inside the try and is reported as TimeOutException.
     */
    public ClubServerResponse sendPostPayEventAction(Context context_, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            ClubApplication app = (ClubApplication) context_.getApplicationContext();
            ClubContext context = app.getContext();
            params.add("IDClub", context.getCurrentIdClub());
            params.add(serverAppVersion, "52");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, context.getUserType());
            params.add("TokenID", token);
            params.add("LANG", context.getCurrentLocaleLanguage());
            params.add("TokenSesion", context.getSessionToken());

            String strServerElements = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(strServerElements)) {
                if (mMapper != null) {
                    ClubServerResponse<PayResponse> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<PayResponse>>() {});
                    if(!objServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                    }
                    return objServerResponse;
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Returns the typed caddie response. Status false throws ServerDataException, and a parse
     * failure returns null.
     */
    public ClubServerResponse<CaddiePreReservationResponse> sendPostPayCaddieAction(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // LinkedMultiValueMap.putAll replaces the whole value list per key. The common fields
            // therefore overwrite any IDClub, TokenID or other shared key the caller already put
            // in params.
            params.putAll(getPostGeneralParams());

            String strServerElements = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(strServerElements)) {
                if (mMapper != null) {
                    ClubServerResponse<CaddiePreReservationResponse> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<CaddiePreReservationResponse>>() {});
                    if(!objServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                    }
                    return objServerResponse;
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Builds the common POST fields. The token is fetched before anything is added, so a failed
     * token lookup leaves the map empty. That failure is only printed, never rethrown, and a null
     * gContext also gives an empty map.
     */
    private MultiValueMap getPostGeneralParams() {
        MultiValueMap params = new LinkedMultiValueMap();
        try {
            if (gContext != null) {

                String token = TokenHelper.getToken(this);
                ClubApplication app = (ClubApplication) gContext.getApplicationContext();
                ClubContext context = app.getContext();
                params.add("IDClub", context.getCurrentIdClub());
                params.add(serverAppVersion, "52");
                params.add(serverDevice, serverDeviceValue);
                params.add(serverTypeApp, context.getUserType());
                params.add("TokenID", token);
                params.add("LANG", context.getCurrentLocaleLanguage());
                params.add("TokenSesion", context.getSessionToken());
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeOutException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Adds the member id on top of the common fields, under the key name that getKeyParamWSUserId
     * returns. Any exception, such as a null member info, is logged and yields an empty map.
     * idMember is read before putAll, so a failure there never leaves a partial map.
     */
    private MultiValueMap getPostGeneralUserParams() {
        MultiValueMap params = new LinkedMultiValueMap();
        try {
            if (gContext != null) {
                ClubApplication app = (ClubApplication) gContext.getApplicationContext();
                ClubContext context = app.getContext();
                String idMember = context.getMemberInfo(null).idMember;
                params.putAll(getPostGeneralParams());
                params.add(context.getKeyParamWSUserId(), idMember);
            }
        } catch (Exception exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        }
        return params;
    }

    public ClubServerResponse sendPostActionUserGeneralparams(MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            // Common and member-id keys from getPostGeneralUserParams replace the caller's values
            // for the same keys. If that map comes back empty, the request goes out without them.
            params.putAll(getPostGeneralUserParams());

            String strServerElements = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(strServerElements)) {
                if (mMapper != null) {
                    ClubServerResponse<Object> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<Object>>() {});
                    if(!objServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                    }
                    return objServerResponse;
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * Same flow as sendPostPayEventAction. The club context comes from context_, and a null
     * context_ surfaces as TimeOutException.
     */
    public ClubServerResponse sendPostAction(Context context_, MultiValueMap params) throws IOException, JsonProcessingException, TimeOutException, ServerDataException {
        try {
            String token = TokenHelper.getToken(this);
            ClubApplication app = (ClubApplication) context_.getApplicationContext();
            ClubContext context = app.getContext();
            params.add("IDClub", context.getCurrentIdClub());
            params.add(serverAppVersion, "52");
            params.add(serverDevice, serverDeviceValue);
            params.add(serverTypeApp, context.getUserType());
            params.add("TokenID", token);
            params.add("LANG", context.getCurrentLocaleLanguage());
            params.add("TokenSesion", context.getSessionToken());

            String strServerElements = proxy.setServerPost(params);

            if (!TextUtils.isEmpty(strServerElements)) {
                if (mMapper != null) {
                    ClubServerResponse<Object> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<Object>>() {});
                    if(!objServerResponse.status) {
                        throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                    }
                    return objServerResponse;
                }
            }
        } catch (JsonProcessingException exceptionJson) {
            Log.d("json_Error", exceptionJson.toString());
        } catch (ServerDataException serverDataException) {
            throw serverDataException;
        } catch (IOException exceptionIO) {
            throw exceptionIO;
        } catch (Exception exceptionTimeOut) {
            throw new TimeOutException();
        }
        return null;
    }

    /**
     * eventsAction chooses the server action, so one method serves every event list query.
     */
    public List<ClubMyEvent> getUserEvents(String eventsAction, String tipoEvento) throws IOException, ServerDataException, TimeOutException {
        if(gContext != null) {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerMemberAction(eventsAction, context.getCurrentIdClub(), tipoEvento, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyEvent>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMyEvent>>>() { });
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        // data may be null even when status is true. The caller then gets null,
                        // the same value as for an empty body or a parse failure.
                        return objServerResponse.data;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Takes the club context from the activity's application rather than gContext. A null activity
     * returns null without sending a request.
     */
    public List<ClubMyReservationWaitingList> getReservationsWaitingList(Activity activity, String tipoReservas) throws IOException, ServerDataException, TimeOutException {
        if(activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerMemberAction(serverActionmMemberReservationsWaitingList, context.getCurrentIdClub(), tipoReservas, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservationWaitingList>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMyReservationWaitingList>>>() {});
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        return objServerResponse.data;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same flow as getReservationsWaitingList, using the member reservation action.
     */
    public List<ClubMyReservation> getReservations(Activity activity, String tipoReservas) throws IOException, ServerDataException, TimeOutException {
        if(activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerMemberAction(serverActionMemberReservations, context.getCurrentIdClub(), tipoReservas, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservation>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        return objServerResponse.data;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Same flow as getReservations, using the action for reservations where the member is a guest.
     */
    public List<ClubMyReservation> getReservationsInGroup(Activity activity, String tipoReservas) throws IOException, TimeOutException, ServerDataException {
        if(activity != null) {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();
            try {
                String token = TokenHelper.getToken(this);
                String strServerElements = proxy.getServerMemberAction(serverActionInGroupMemberReservations, context.getCurrentIdClub(), tipoReservas, "52", serverDeviceValue, context.getUserType(), token);
                if (strServerElements != null && !TextUtils.isEmpty(strServerElements)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubMyReservation>> objServerResponse = mMapper.readValue(strServerElements, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>() {});
                        if(!objServerResponse.status) {
                            throw new ServerDataException(serverErrorResponse + " " + objServerResponse.message);
                        }
                        return objServerResponse.data;
                    }
                }
            } catch (JsonProcessingException exceptionJson) {
                Log.d("json_Error", exceptionJson.toString());
            } catch (IOException exceptionIO) {
                throw exceptionIO;
            } catch (ServerDataException serverDataException) {
                throw serverDataException;
            } catch (Exception exceptionTimeOut) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Fetches guest access entries for idMember using the action name the caller passes in. idUser
     * is sent as given rather than read from ClubContext. Returns null when activity is null or
     * nothing was parsed.
     */
    public List<ClubAccessGuest> getGuestAccessForMember(Activity activity, String idMember, String actionGuest, String idUser) throws IOException, TimeOutException, ServerDataException {
        List<ClubAccessGuest> listGuestAccess = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);

                String response = proxy.getServerQueryActionUser(actionGuest,
                        context.getCurrentIdClub(),
                        idUser,
                        idMember,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        // The TypeReference makes Jackson build ClubAccessGuest elements. With a
                        // plain class, data would hold maps and the unchecked cast below would
                        // only fail later, on element access.
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubAccessGuest>>>(){});

                        // A true status with no data returns null rather than throwing.
                        if(jsonResponse.status)
                        {
                            listGuestAccess = (List<ClubAccessGuest>) jsonResponse.data;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        }
                    }

                }

            }  catch (JsonProcessingException e)
            {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one. A parse failure is only logged, and the method
                // then returns null.
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                // Rethrown so the catch-all below does not turn a server-reported failure into
                // TimeOutException.
                throw de;
            }
            catch(Exception e)
            {
                // Any other exception from the token, the proxy call or the mapping surfaces as
                // TimeOutException.
                throw new TimeOutException();
            }
        }

        return listGuestAccess;
    }

    /**
     * Returns the first access-parameter record for the current member. Because it uses gContext,
     * it needs no Activity.
     */
    public ClubAccessParameters getAccessParameters() throws IOException, TimeOutException, ServerDataException {
        ClubAccessParameters accessParameters = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();
            // This is read outside the try, so an exception here propagates unwrapped instead of
            // becoming TimeOutException.
            String idMember = context.getMemberInfo(null).idMember;

            try {
                String strToken = TokenHelper.getToken(this);

                String action = serverActionAccessParameters;
                // A null user type throws inside the try and so surfaces as TimeOutException.
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    action  = serverActionAccessEmployeeParameters;

                String response = proxy.getServerMemberUserAction(action,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(!TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response,new TypeReference<ClubServerResponse<List<ClubAccessParameters>>>(){});

                        if(jsonResponse.status)
                        {
                            if(jsonResponse.data != null)
                            {
                                List<ClubAccessParameters> listAccessParameters = (List<ClubAccessParameters>) jsonResponse.data;
                                // Only the first element is used. An empty list throws
                                // IndexOutOfBoundsException, which the catch-all turns into
                                // TimeOutException.
                                accessParameters = listAccessParameters.get(0);
                            }
                            else
                            {
                                throw new ServerDataException(serverErrorData);
                            }
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        }
                    }
                }
            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException | ServerDataException ex)
            {
                throw ex;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return accessParameters;
    }

    /**
     * Lists the reservation modes for a service in an area. idArea is passed to the proxy before
     * idService, so keep that order if either side changes.
     */
    public List<ClubReservationMode> getModes(String idService, String idArea) throws IOException, TimeOutException, ServerDataException {
        List<ClubReservationMode> listModes  = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response  = proxy.getServerActionIDElement(serverActionModes,
                        context.getCurrentIdClub(),
                        idArea,
                        idService,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubReservationMode>>>(){});

                        if(jsonResponse.status)
                            listModes = (List<ClubReservationMode>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }
                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listModes;
    }

    /**
     * Lists the assistants for a service, area and mode within a date and hour window. isADayParam
     * is sent as "S" for true and "N" for false.
     */
    public List<ClubReservationAssistant> getAssistantsService(String date, String hourStart, String hourEnd, boolean isADayParam, String idService, String idArea, String idMode)
            throws IOException, TimeOutException, ServerDataException
    {
        List<ClubReservationAssistant> listAssistants = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response = proxy.getActionDateHourActionWL(serverActionAssistants,
                        context.getCurrentIdClub(),
                        idService,
                        date,
                        hourStart,
                        hourEnd,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken,
                        isADayParam?"S":"N",
                        idArea,
                        idMode);


                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        // The server wraps the result: data is a list of
                        // ClubReservationAssistantResponse, and the assistants sit in the response
                        // field of its first element.
                        ClubServerResponse jsonResponse = mMapper.readValue(response,
                                new TypeReference<ClubServerResponse<List<ClubReservationAssistantResponse>>>(){});

                        if(jsonResponse.status)
                        {
                            if(jsonResponse.data != null)
                            {
                                // An empty wrapper list surfaces as TimeOutException. A null
                                // response field makes the method return null.
                                ClubReservationAssistantResponse responseAssistants = ((List<ClubReservationAssistantResponse>)jsonResponse.data).get(0);
                                listAssistants = responseAssistants.response;
                            }
                            else
                            {
                                throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                            }
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        }
                    }
                }
            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listAssistants;
    }

    /**
     * Asks whether the photo of userId has changed, using the employee action when the user type
     * is "Empleado". A false status throws ServerDataException instead of returning false. So
     * false only means no request was made or the response was not parsed.
     */
    public boolean isUserChangedPhoto(Activity activity, String userId)
            throws IOException, TimeOutException, ServerDataException
    {
        boolean isChanged = false;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String actionName = serverActionIsUserChangedPhoto;

                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionIsEmployeeChangedPhoto;

                String response = proxy.getServerMemberUserAction(actionName,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);


                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        // The payload is never read, because only status decides the result. A raw
                        // List target is therefore enough.
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List>>(){});

                        if(jsonResponse.status)
                        {
                            isChanged = jsonResponse.status;
                        }
                        else
                        {
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                        }
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return isChanged;
    }

    /**
     * Lists the PQR categories for one type. typePQRId goes in the last proxy slot, after the
     * token.
     */
    public List<ClubPQRSCategory> getClubPQRCategories(Activity activity, String typePQRId) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRSCategory> listClubPQRCategories = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String actionName = serverActionClubPQRCategories;

                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionClubEmployeePQRCategories;

                String response =  proxy.getServerActionIDType(actionName,
                        context.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken,
                        typePQRId);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRSCategory>>>(){});

                        if(jsonResponse.status)
                            listClubPQRCategories = (List<ClubPQRSCategory>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listClubPQRCategories;
    }

    /**
     * Lists PQR services for the current club. The club id is the only identifier sent.
     */
    public List<ClubPQRService> getClubPQRServices(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRService> listClubPQRServices = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);

                String actionName = serverActionClubPQRServices;

                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionClubEmployeePQRService;

                String response = proxy.getServerAction(actionName,
                        context.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRService>>>(){});

                        if(jsonResponse.status)
                            listClubPQRServices = (List<ClubPQRService>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listClubPQRServices;
    }

    /**
     * Lists club areas for the current club. Employees get the employee action.
     */
    public List<ClubArea> getClubAreas(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubArea> listClubAreas = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String actionName = serverActionClubAreas;
                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionClubEmployeeAreas;

                String response = proxy.getServerAction(actionName,
                        context.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubArea>>>(){});

                        if(jsonResponse.status)
                            listClubAreas = (List<ClubArea>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listClubAreas;
    }

    /**
     * Lists PQR types for the current club. Employees get the employee action.
     */
    public List<ClubPQRSType> getPQRsTypes(Activity activity) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQRSType> listClubPQRTypes = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);

                String actionName = serverActionGetPQRTypes;

                if(context.getUserType().equalsIgnoreCase("Empleado"))
                    actionName = serverActionGetPQREmployeeTypes;

                String response =  proxy.getServerAction(actionName,
                        context.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQRSType>>>(){});

                        if(jsonResponse.status)
                            listClubPQRTypes = (List<ClubPQRSType>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listClubPQRTypes;
    }

    /**
     * Fetches one PQR with the action name the caller passes in. The server returns a list, and
     * only its first element is kept.
     */
    public ClubPQR getPQRById(Activity activity, String userId, String idPQR, String actionName) throws IOException, TimeOutException, ServerDataException {
        ClubPQR pqr = null;

        if(activity != null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response =  proxy.getServerPQRAction(actionName,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        idPQR,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>(){});

                        // On a true status, null or empty data throws here and surfaces as
                        // TimeOutException.
                        if(jsonResponse.status)
                            pqr = ((List<ClubPQR>) jsonResponse.data).get(0);
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return pqr;
    }

    /**
     * Lists the PQRs for userId with the action name the caller passes in. Because it uses
     * gContext, it needs no Activity.
     */
    public List<ClubPQR> getPQRs(String userId, String actionName) throws IOException, TimeOutException, ServerDataException {
        List<ClubPQR> listPQRS = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response = proxy.getServerMemberUserAction(actionName,
                        context.getCurrentIdClub(),
                        context.getKeyParamWSUserId(),
                        userId,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubPQR>>>(){});

                        if(jsonResponse.status)
                            listPQRS = (List<ClubPQR>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listPQRS;
    }

    /**
     * Looks up a reservation by id, but returns the whole data list rather than a single
     * reservation.
     */
    public List<ClubMyReservation> getReservationById(Activity activity, String userId, String idReservation) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> listReservations = null;

        if(activity!=null)
        {
            ClubApplication app = (ClubApplication) activity.getApplication();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response = proxy.getServerMemberActionIdReservation(serverActionMemberReservations,
                        context.getCurrentIdClub(),
                        userId,
                        idReservation,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {

                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>(){});

                        if(jsonResponse.status)
                            listReservations = (List<ClubMyReservation>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }
            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listReservations;
    }

    /**
     * Lists reservations associated with idReservation. The proxy receives userId, then idService,
     * then idReservation, which is a different order from this method's parameters.
     */
    public List<ClubMyReservation> getAssociatedReservations(String idReservation, String idService, String userId) throws IOException, TimeOutException, ServerDataException {
        List<ClubMyReservation> listReservations = null;

        if(gContext != null)
        {
            ClubApplication app = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = app.getContext();

            try {
                String strToken = TokenHelper.getToken(this);
                String response = proxy.getServerServiceAssociateReservationsAction(serverActionAssociatedReservations,
                        context.getCurrentIdClub(),
                        userId,
                        idService,
                        idReservation,
                        "52",
                        serverDeviceValue,
                        context.getUserType(),
                        strToken);

                if(response != null && !TextUtils.isEmpty(response))
                {
                    if(mMapper != null)
                    {
                        ClubServerResponse jsonResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubMyReservation>>>(){});

                        if(jsonResponse.status)
                            listReservations = (List<ClubMyReservation>) jsonResponse.data;
                        else
                            throw new ServerDataException(serverErrorResponse + " " + jsonResponse.message);
                    }

                }

            }  catch (JsonProcessingException e)
            {
                Log.d("json_Error", e.toString());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            catch (ServerDataException de)
            {
                throw de;
            }
            catch(Exception e)
            {
                throw new TimeOutException();
            }
        }

        return listReservations;
    }

    /**
     * Uses the Activity passed in, not the gContext field, and resolves ClubContext through
     * getApplication().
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

    /**
     * Sends Name and cBeneficiario; userType, Surname and eMailrr are sent as empty strings.
     */
    public ClubReservationMember getBeneficiaries(String Name, String cBeneficiario)
            throws IOException, TimeOutException,ServerDataException {
        try {
            return getBeneficiaries("", Name, "", "", cBeneficiario);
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

    /**
     * Returns the parsed response without checking its status flag, so callers must read status
     * themselves. A null gContext yields null without a request.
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
     * Fetches the mail types for the current club. Returns null for a null activity, an empty
     * body, an unset mapper, unparsable JSON or a successful response without data.
     */
    public List<ClubMailType> getMailTypes(Activity thisActivity)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubMailType> response = null;

        // With a null activity no request is made and null is returned.
        if (thisActivity != null) {

            // The cast sits outside the try. An application that is not a ClubApplication throws
            // ClassCastException to the caller instead of TimeOutException.
            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                // A token is fetched before every request. Failures there go through the same
                // catches as the request itself.
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerAction(this.serverGetMailTypes, ctx.getCurrentIdClub(),
                        "52", this.serverDeviceValue, ctx.getUserType(), jsonToken);
                if ((json != null) && (!TextUtils.isEmpty(json)))
                    if (this.mMapper != null) {
                        ClubServerResponse<List<ClubMailType>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubMailType>>>() {
                        });
                        // A true status with null data returns null, not an exception.
                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // ahead of the IOException one or the compiler rejects the later catch as
                // unreachable. A parse failure is only logged, and the method returns null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;

            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                // Catch-all for anything else, including runtime exceptions such as a
                // NullPointerException from the context or proxy. These are reported as
                // TimeOutException, and the cause is dropped.
                throw new TimeOutException();
            }

        }

        return response;
    }

    /**
     * Fetches polls for a member. type, numItems and idMember are passed through unchanged, and a
     * true status with null data returns null.
     */
    public List<ClubPollResponse> getPollsUser(Activity activity, String idMember, String numItems, String type) throws IOException, TimeOutException, ServerDataException {

        // Stays null unless a successful response is parsed.
        List<ClubPollResponse> response = null;

        if (activity != null) {
            ClubApplication application = (ClubApplication) activity.getApplication();
            ClubContext context = application.getContext();

            try {

                //Obtenemos un token
                String jsonToken = TokenHelper.getToken(this);

                //Ejecutamos la llamada al servicio de votaciones
                String json = proxy.getPollsVotings(type, context.getKeyParamWSUserId(), idMember, numItems, context.getCurrentIdClub(), "52", this.serverDeviceValue, context.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {

                    if (this.mMapper != null) {
                        ClubServerResponse<List<ClubPollResponse>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubPollResponse>>>() {
                        });

                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }

            } catch (JsonProcessingException e) {
                // Must stay ahead of the IOException catch. A parse failure returns null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    /**
     * Requests a token, sending the user and password fields together with the club, app version,
     * device, app type and language. Returns the first element of data. Returns null when the body
     * is empty, the mapper is unset or the JSON can't be parsed.
     */
    public ClubToken getToken(ClubContext ctx)
            throws IOException, TimeOutException, ServerDataException {

        ClubToken response = null;

        try {
            // LinkedMultiValueMap keeps insertion order, so the form fields are in the order they
            // are added.
            MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
            params.add("Usuario", this.userToken);
            params.add("Clave", this.pwdToken);
            params.add("action", this.actionGetToken);
            // ctx is first used inside the try, so a null context comes back as TimeOutException,
            // not NullPointerException.
            params.add("IDClub", ctx.getCurrentIdClub());
            // The same "52" literal that every other request passes positionally is sent here
            // under the AppVersion key.
            params.add(this.serverAppVersion, "52");
            params.add(this.serverDevice, this.serverDeviceValue);
            params.add(this.serverTypeApp, ctx.getUserType());
            params.add("LANG", ctx.getCurrentLocaleLanguage());

            String result = this.proxy.setServerPost(params);
            if (!TextUtils.isEmpty(result)) {

                if (this.mMapper != null) {

                    ClubServerResponse<List<ClubToken>> cleanResponse = this.mMapper.readValue(result, new TypeReference<ClubServerResponse<List<ClubToken>>>() {
                    });
                    // A null or empty data list goes to the ServerDataException branch.
                    if (cleanResponse.status && (cleanResponse.data != null) && !cleanResponse.data.isEmpty() &&
                            (cleanResponse.data.get(0) != null)) {
                        response = cleanResponse.data.get(0);
                    } else {
                        // This message is fixed and ignores the message field the server sent.
                        throw new ServerDataException("Unathorized");
                    }
                }
            }
        } catch (JsonProcessingException e) {
            // This catch must stay ahead of the IOException catch. An unparsable token response
            // returns null instead of throwing.
            Log.d("json_Error", e.toString());
        } catch (ServerDataException serDataEx) {
            throw serDataEx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }

        return response;
    }


    /**
     * Returns only the first configuration in data.
     */
    public ClubMailConfig getMailConfig(Activity thisActivity)
            throws IOException, TimeOutException, ServerDataException {

        ClubMailConfig response = null;

        if (thisActivity != null) {

            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {

                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerAction(this.serverGetMailConfig, ctx.getCurrentIdClub(),
                        "52", this.serverDeviceValue, ctx.getUserType(),
                        jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClubMailConfig>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubMailConfig>>>() {
                        });
                        // Here an empty or missing list counts as a server error. It is thrown
                        // with the server's message, which may be null.
                        if (convertedResponse.status && (convertedResponse.data != null) &&
                                (convertedResponse.data.size() > 0)) {
                            response = convertedResponse.data.get(0);
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    public ClubNewsConfig getConfigNews(String idClub)
            throws IOException, TimeOutException, ServerDataException {

        // With an empty action and news id, the request uses the news configuration action.
        return getConfigNews(idClub, "", "");
    }

    /**
     * The action may be overridden by the caller. The result is always parsed as a list of
     * ClubNewsConfig, and only its first element is kept.
     */
    public ClubNewsConfig getConfigNews(String idClub, String action, String newsID)
            throws IOException, TimeOutException, ServerDataException {

        ClubNewsConfig response = null;

        // This method depends on gContext rather than an Activity. When gContext is null, no
        // request is made and null is returned.
        if (gContext != null) {

            ClubApplication application = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = application.getContext();

            try {
                String actionToExecute = action;
                // TextUtils.isEmpty is true for null as well as "", so both fall back to the news
                // configuration action.
                if (TextUtils.isEmpty(actionToExecute))
                    actionToExecute = this.serverActionGetNewsConfig;

                //Obtenemos el token.
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerMemberUserActionModuleID(actionToExecute, newsID,
                        context.getCurrentIdClub(), context.getKeyParamWSUserId(),
                        idClub, "52", this.serverDeviceValue,
                        context.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClubNewsConfig>> convertedResponse =
                                this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubNewsConfig>>>() {
                                });
                        if (convertedResponse.status && (convertedResponse.data != null) &&
                                (convertedResponse.data.size() > 0)) {
                            response = convertedResponse.data.get(0);
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return response;
    }

    public ClassifiedConfig getClasifiedConfiguration(Activity thisActivity, String idClub)
            throws IOException, TimeOutException, ServerDataException {

        ClassifiedConfig response = null;

        if (thisActivity != null) {
            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                //obtenemos un token
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerMemberUserAction(this.serverClassifiedConfig,
                        ctx.getCurrentIdClub(), ctx.getKeyParamWSUserId(), idClub,
                        "52", this.serverDeviceValue,
                        ctx.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClassifiedConfig>> convertedResponse =
                                this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClassifiedConfig>>>() {
                        });
                        // A successful response with no items yields null without an error, so
                        // callers must handle a null configuration even on success.
                        if (convertedResponse.status) {
                            if ((convertedResponse.data != null) && (convertedResponse.data.size() > 0)) {
                                response = convertedResponse.data.get(0);
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * goingOut and idClub are passed through unchanged. The current club id from the context is
     * sent separately.
     */
    public ClubAccessResponse searchGuest(Activity thisActivity, String idClub, String goingOut)
            throws IOException, TimeOutException, ServerDataException {

        ClubAccessResponse response = null;

        if (thisActivity != null) {

            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerQueryActionUser(this.serverActionSearchTag, ctx.getCurrentIdClub(),
                        idClub, goingOut, "52", this.serverDeviceValue,
                        ctx.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        // This action returns a single object in data, not a list.
                        ClubServerResponse<ClubAccessResponse> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<ClubAccessResponse>>() {
                        });
                        if (convertedResponse.status) {

                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    public ConfigGuestV1 getConfigGuestV1()
            throws IOException, TimeOutException, ServerDataException {

        ConfigGuestV1 response = null;

        // Uses gContext rather than an Activity. When gContext is null, no request is made and
        // null is returned.
        if (gContext != null) {

            ClubApplication application = (ClubApplication) gContext.getApplicationContext();
            ClubContext context = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerAction(this.serverGetCofigGuest, context.getCurrentIdClub(), "52", this.serverDeviceValue, context.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {

                    if (this.mMapper != null) {

                        // data is a single object here, not a list.
                        ClubServerResponse<ConfigGuestV1> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<ConfigGuestV1>>() {
                        });
                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    public List<ClubField> getGuestDynamicFields(Activity thisActivity)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubField> response = null;

        if (thisActivity != null) {
            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                // The member id is read before the token is requested. Any runtime failure here
                // skips the request and is reported as TimeOutException.
                String idMember = ctx.getMemberInfo(null).idMember;

                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerMemberUserAction(this.serverGetGuestDynamic, ctx.getCurrentIdClub(),
                        ctx.getKeyParamWSUserId(), idMember, "52", this.serverDeviceValue,
                        ctx.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClubField>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                        });
                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Same flow as getGuestDynamicFields, but the request is per club only and sends no member id.
     */
    public List<ClubField> getContractorDynamicFields(Activity thisActivity)
            throws IOException, TimeOutException, ServerDataException {

        List<ClubField> response = null;

        if (thisActivity != null) {
            ClubApplication clubApp = (ClubApplication) thisActivity.getApplication();
            ClubContext ctx = clubApp.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);

                String json = proxy.getServerAction(this.serverGetContractorDynamic, ctx.getCurrentIdClub(),
                        "52", this.serverDeviceValue, ctx.getUserType(),
                        jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {

                        ClubServerResponse<List<ClubField>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<ClubField>>>() {
                        });
                        if (convertedResponse.status) {
                            response = convertedResponse.data;
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;

            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    public List<BenefitCategory> getCategoriesBenefit(Activity thisActivity, String idMember)
            throws IOException, TimeOutException, ServerDataException {
        List<BenefitCategory> response = null;

        if (thisActivity != null) {
            ClubApplication application = (ClubApplication) thisActivity.getApplication();
            ClubContext cContext = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerMemberUserAction(this.serverActionCategoryBenefits, cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(), idMember,
                        "52", this.serverDeviceValue,
                        cContext.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {
                        ClubServerResponse<List<BenefitCategory>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<BenefitCategory>>>() {
                        });
                        // A true status with null data is thrown as ServerDataException. An empty
                        // list is returned as is.
                        if (convertedResponse.status) {
                            if (convertedResponse.data != null) {
                                response = convertedResponse.data;
                            } else {
                                throw new ServerDataException(convertedResponse.message);
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * idBenefit, idClubBenfit, categorie and action are passed to the proxy unchanged. Only the
     * user id, club, device and app type come from the context.
     */
    public List<Benefit> getBenefits(Activity thisActivity, String idBenefit, String idClubBenfit,
                                     String categorie, String action)
            throws IOException, TimeOutException, ServerDataException {

        List<Benefit> response = null;

        if (thisActivity != null) {
            ClubApplication application = (ClubApplication) thisActivity.getApplication();
            ClubContext cContext = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getBenefit(this.serverActionBenefits, cContext.getCurrentIdClub(),
                        idClubBenfit, idBenefit, categorie,
                        cContext.getKeyParamWSUserId(), action,
                        "52", this.serverDeviceValue,
                        cContext.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {
                        ClubServerResponse<List<Benefit>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<Benefit>>>() {
                        });
                        // A true status with null data is thrown like a false status. An empty
                        // list is returned unchanged.
                        if (convertedResponse.status) {
                            if (convertedResponse.data != null) {
                                response = convertedResponse.data;
                            } else {
                                throw new ServerDataException(convertedResponse.message);
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Returns the first configuration for the member, or null when none is sent.
     */
    public MissingObjConfig getMissingObjConfiguration(Activity thisActivity, String idMember)
            throws IOException, TimeOutException, ServerDataException {

        MissingObjConfig response = null;
        if (thisActivity != null) {
            ClubApplication application = (ClubApplication) thisActivity.getApplication();
            ClubContext cContext = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerMemberUserAction(this.serverMissingObjConfig, cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(), idMember, "52",
                        this.serverDeviceValue, cContext.getUserType(), jsonToken);
                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {
                        ClubServerResponse<List<MissingObjConfig>> convertedResponse = this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<MissingObjConfig>>>() {
                        });
                        // Only the first configuration is used. A missing or empty list returns
                        // null without an error.
                        if (convertedResponse.status) {
                            if (convertedResponse.data != null) {
                                if (convertedResponse.data.size() > 0) {
                                    response = convertedResponse.data.get(0);
                                }
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    public List<MissingObjCategory> getCategoriesMissingObj(Activity thisActivity, String idMember)
            throws IOException, TimeOutException, ServerDataException {

        List<MissingObjCategory> response = null;

        if (thisActivity != null) {
            ClubApplication application = (ClubApplication) thisActivity.getApplication();
            ClubContext cContext = application.getContext();

            try {
                String jsonToken = TokenHelper.getToken(this);
                String json = proxy.getServerMemberUserAction(this.serverActionCategoryMissing, cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(), idMember,
                        "52", this.serverDeviceValue,
                        cContext.getUserType(), jsonToken);

                if ((json != null) && (!TextUtils.isEmpty(json))) {
                    if (this.mMapper != null) {
                        ClubServerResponse<List<MissingObjCategory>> convertedResponse =
                                this.mMapper.readValue(json, new TypeReference<ClubServerResponse<List<MissingObjCategory>>>() {
                                });
                        // A null list is an error even when the status is true. An empty list is
                        // returned unchanged.
                        if (convertedResponse.status) {
                            if (convertedResponse.data != null) {
                                response = convertedResponse.data;
                            } else {
                                throw new ServerDataException(convertedResponse.message);
                            }
                        } else {
                            throw new ServerDataException(convertedResponse.message);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException serDataEx) {
                throw serDataEx;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Lists lost objects for the current club, filtered by option, filter, section and query.
     * Throws ServerDataException when status is false or data is null.
     */
    public List<MissingObj> getMissingObj(Activity activity, String option, String filter, String section, String query) throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            // This cast runs outside the try, so an application that is not a ClubApplication
            // throws ClassCastException to the caller unchanged, not as TimeOutException.
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                // A fresh token is fetched for each request. A failure here other than IOException
                // surfaces as TimeOutException.
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // Positions follow the proxy signature, not this method's parameter order: filter
                // is sent before option.
                serverResponse = proxy.getMissingObj(serverActionMissingObj,
                        clubContext.getCurrentIdClub(), filter, option, section, clubContext.getKeyParamWSUserId(),
                        query, "52", serverDeviceValue, clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    // An empty body is treated like a missing one and yields null without parsing.
                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            // The anonymous subclass keeps the full generic type at runtime, so
                            // Jackson builds MissingObj elements instead of plain maps.
                            TypeReference<ClubServerResponse<List<MissingObj>>> typeRef = new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                            };

                            ClubServerResponse<List<MissingObj>> missingObjResponse = this.mMapper.readValue(serverResponse, typeRef);

                            // A true status with null data is still treated as an error, so this
                            // method never returns null for a parsed response.
                            if (missingObjResponse.status)
                            {
                                if (missingObjResponse.data != null)
                                    return missingObjResponse.data;
                                else
                                    throw new ServerDataException(missingObjResponse.message);
                            }
                            else {
                                throw new ServerDataException(missingObjResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException is a subclass of IOException, so this catch must stay
                // before the IOException one or it becomes unreachable. Parse failures are only
                // logged, and the method falls through to return null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // IOException from the token or the proxy is passed through unchanged.
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                // Everything else, including runtime errors such as a NullPointerException from a
                // null proxy or context, is reported as a TimeOutException that carries no
                // message.
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the current user's own lost-object requests. It follows the same null and exception
     * rules as getMissingObj.
     */
    public List<MissingObj> getMemberMissingRequests(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // The user id always comes from ClubContext, and option goes in the slot after it.
                serverResponse = proxy.getServerMemberUserAction(serverActionMissingUserObj,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<MissingObj>>> typeRef = new TypeReference<ClubServerResponse<List<MissingObj>>>() {
                            };

                            ClubServerResponse<List<MissingObj>> missingObjResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (missingObjResponse.status)
                            {
                                if (missingObjResponse.data != null)
                                    return missingObjResponse.data;
                                else
                                    throw new ServerDataException(missingObjResponse.message);
                            }
                            else {
                                throw new ServerDataException(missingObjResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists the current user's personal documents. A true status with null data throws
     * ServerDataException, the same as getMissingObj.
     */
    public List<ClubFilePersonalDocument> getPersonalDocuments(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(serverActionPersonalDocuments,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>> typeRef = new TypeReference<ClubServerResponse<List<ClubFilePersonalDocument>>>() {
                            };

                            ClubServerResponse<List<ClubFilePersonalDocument>> documentsResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (documentsResponse.status)
                            {
                                if (documentsResponse.data != null)
                                    return documentsResponse.data;
                                else
                                    throw new ServerDataException(documentsResponse.message);
                            }
                            else {
                                throw new ServerDataException(documentsResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Reads the job vacancy configuration through gContext rather than an Activity, so it returns
     * null until gContext is set.
     */
    public JobVacancyConfig getJobObjConfiguration(String action, String idClub)throws IOException,
            TimeOutException, ServerDataException
    {
        if (gContext != null) {
            // The cast of the application context runs outside the try, so a wrong type throws
            // ClassCastException directly.
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // idClub goes in the option slot. The club id sent second always comes from
                // ClubContext.
                serverResponse = proxy.getServerMemberUserAction(action,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<JobVacancyConfig>>> typeRef = new TypeReference<ClubServerResponse<List<JobVacancyConfig>>>() {
                            };

                            ClubServerResponse<List<JobVacancyConfig>> responseData = this.mMapper.readValue(serverResponse, typeRef);

                            if (responseData.status)
                            {
                                // Only the first element is used. A true status with null or empty
                                // data falls through and returns null instead of throwing, unlike
                                // getParkingConfig.
                                if (responseData.data != null && responseData.data.size() > 0)
                                    return responseData.data.get(0);
                            }
                            else {
                                throw new ServerDataException(responseData.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists job vacancies for the current user through gContext. It returns null while gContext is
     * null.
     */
    public List<JobVacancy> getJobsUser(String action, String idClub)throws IOException,
            TimeOutException, ServerDataException
    {
        if (gContext != null) {
            ClubContext clubContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(action,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<JobVacancy>>> typeRef = new TypeReference<ClubServerResponse<List<JobVacancy>>>() {
                            };

                            ClubServerResponse<List<JobVacancy>>  responseData = this.mMapper.readValue(serverResponse, typeRef);

                            if (responseData.status)
                            {
                                // There is no null check here, so a true status without data
                                // returns null.
                                return responseData.data;
                            }
                            else {
                                throw new ServerDataException(responseData.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Removes a hotel guest identified by guest, room, dates and localizador. On success it
     * returns the whole response so the caller can read its message.
     */
    public ClubServerResponse removeHotelGuest(Activity activity,
                                                     final String invitado,
                                                     final String localizador,
                                                     final String habitacion,
                                                     final String fechaEntrada,
                                                     final String fechaSalida) throws IOException, TimeOutException, ServerDataException {

        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // The argument order is fixed by the proxy: localizador comes after the user id
                // rather than with the guest fields.
                serverResponse = proxy.removeHotelGuest(serverRemoveHotelGuest, invitado, habitacion, fechaEntrada, fechaSalida,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), localizador,
                        "52", serverDeviceValue, clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            // The raw type gives data no element type, so Jackson binds it to
                            // untyped JSON values such as maps and lists.
                            TypeReference<ClubServerResponse> typeRef = new TypeReference<ClubServerResponse>() {
                            };

                            ClubServerResponse resp = this.mMapper.readValue(serverResponse, typeRef);

                            if (resp.status)
                            {
                                return resp;
                            }
                            else {
                                throw new ServerDataException(resp.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }

        }
        return null;
    }


    /**
     * Lists doors by section. A true status with null data throws ServerDataException.
     */
    public List<ClubSectionDoor> getDoors(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // This query sends no user id, only club, option, device and user type.
                serverResponse = proxy.getServerQueryAction(serverActionDoors,
                        clubContext.getCurrentIdClub(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubSectionDoor>>> typeRef = new TypeReference<ClubServerResponse<List<ClubSectionDoor>>>() {
                            };

                            ClubServerResponse<List<ClubSectionDoor>> doorsResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (doorsResponse.status)
                            {
                                if (doorsResponse.data != null)
                                    return doorsResponse.data;
                                else
                                    throw new ServerDataException(doorsResponse.message);
                            }
                            else {
                                throw new ServerDataException(doorsResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
            // Reached after a JSON parse failure, an empty body or a null mMapper.
            return null;
        }
        return null;
    }

    /**
     * Lists ClubReqVehicle entries. As in getDoors, no user id is sent, and null data with a true
     * status throws.
     */
    public List<ClubReqVehicle> getVehicles(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerPlateAction(serverActionGetReqVehicles,
                        clubContext.getCurrentIdClub(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubReqVehicle>>> typeRef = new TypeReference<ClubServerResponse<List<ClubReqVehicle>>>() {
                            };

                            ClubServerResponse<List<ClubReqVehicle>> vehiclesResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (vehiclesResponse.status)
                            {
                                if (vehiclesResponse.data != null)
                                    return vehiclesResponse.data;
                                else
                                    throw new ServerDataException(vehiclesResponse.message);
                            }
                            else {
                                throw new ServerDataException(vehiclesResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
            return null;
        }
        return null;
    }



    /**
     * Returns the first ClubParkingConfig. A null or empty list throws ServerDataException even
     * when status is true.
     */
    public ClubParkingConfig getParkingConfig(Activity activity)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                // Neither user id nor option is sent, so the result depends only on the club and
                // user type.
                serverResponse = proxy.getServerAction(serverGetParkingConfig, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubParkingConfig>>> typeRef = new TypeReference<ClubServerResponse<List<ClubParkingConfig>>>() {
                            };

                            ClubServerResponse<List<ClubParkingConfig>> parkingResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (parkingResponse.status)
                            {
                                if (parkingResponse.data != null && parkingResponse.data.size() > 0)
                                    return parkingResponse.data.get(0);
                                else
                                    throw new ServerDataException(parkingResponse.message);
                            }
                            else {
                                throw new ServerDataException(parkingResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
            return null;
        }
        return null;
    }

    /**
     * Lists the current user's registered vehicles. A true status returns data as is, which may be
     * null.
     */
    public List<ClubMemberVehicle> getVehiclesMember(Activity activity, String option)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(serverGetVehicles,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), option, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubMemberVehicle>>> typeRef = new TypeReference<ClubServerResponse<List<ClubMemberVehicle>>>() {
                            };

                            ClubServerResponse<List<ClubMemberVehicle>> parkingResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (parkingResponse.status)
                            {
                                return parkingResponse.data;
                            }
                            else {
                                throw new ServerDataException(parkingResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the first voting configuration for idClub. An empty list throws instead of returning
     * null.
     */
    public ClubVotingConfig getConfigVoting(Activity activity, String idClub)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(serverActionVotingConfig,
                        clubContext.getCurrentIdClub(), clubContext.getKeyParamWSUserId(), idClub, "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubVotingConfig>>> typeRef = new TypeReference<ClubServerResponse<List<ClubVotingConfig>>>() {
                            };

                            ClubServerResponse<List<ClubVotingConfig>> responseData = this.mMapper.readValue(serverResponse, typeRef);

                            if (responseData.status)
                            {
                                // Both error paths build the message from serverErrorResponse, a
                                // space and the server message.
                                if (responseData.data != null && responseData.data.size() > 0)
                                    return responseData.data.get(0);
                                else
                                    throw new ServerDataException(serverErrorResponse + " " + responseData.message);
                            }
                            else {
                                throw new ServerDataException(serverErrorResponse + " " + responseData.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Returns the first poll configuration for encuesta and idClub. An empty list throws.
     */
    public ClubPollConfig getConfigPoll(Activity activity, String idClub, String encuesta)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getPollsVotings(serverActionPollConfig, clubContext.getKeyParamWSUserId(), idClub,  encuesta,
                        clubContext.getCurrentIdClub(), "52", serverDeviceValue,
                        clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubPollConfig>>> typeRef = new TypeReference<ClubServerResponse<List<ClubPollConfig>>>() {
                            };

                            ClubServerResponse<List<ClubPollConfig>> responseData = this.mMapper.readValue(serverResponse, typeRef);

                            if (responseData.status)
                            {
                                if (responseData.data != null && responseData.data.size() > 0)
                                    return responseData.data.get(0);
                                else
                                    throw new ServerDataException(serverErrorResponse + " " + responseData.message);
                            }
                            else {
                                throw new ServerDataException(serverErrorResponse + " " + responseData.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists access fields for the club. No user id is sent, and a true status returns data even
     * when it is null.
     */
    public List<ClubField> getFieldsEntryEmployee(Activity activity)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerAction(serverActionFieldsAccess, clubContext.getCurrentIdClub(),
                        "52", serverDeviceValue, clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubField>>> typeRef = new TypeReference<ClubServerResponse<List<ClubField>>>() {
                            };

                            ClubServerResponse<List<ClubField>> fieldsResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (fieldsResponse.status)
                            {
                                return fieldsResponse.data;
                            }
                            else {
                                throw new ServerDataException(fieldsResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
    }

    /**
     * Lists ClubDiagnosic entries for local, which is sent in the option slot. A true status
     * returns data even when it is null.
     */
    public List<ClubDiagnosic> getDiagnosic(Activity activity, final String local)throws IOException,
            TimeOutException, ServerDataException
    {
        if (activity != null) {
            ClubContext clubContext = ((ClubApplication) activity.getApplication()).getContext();
            try {
                String tokenResp = TokenHelper.getToken(this);

                String serverResponse = null;
                serverResponse = proxy.getServerMemberUserAction(serverActionGetDiagnosicFields, clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(), local,
                        "52", serverDeviceValue, clubContext.getUserType(), tokenResp);

                if (serverResponse != null) {

                    if (!TextUtils.isEmpty(serverResponse)) {
                        if (this.mMapper != null) {

                            TypeReference<ClubServerResponse<List<ClubDiagnosic>>> typeRef = new TypeReference<ClubServerResponse<List<ClubDiagnosic>>>() {
                            };

                            ClubServerResponse<List<ClubDiagnosic>> diagnosticsResponse = this.mMapper.readValue(serverResponse, typeRef);

                            if (diagnosticsResponse.status)
                            {
                                return diagnosticsResponse.data;
                            }
                            else {
                                throw new ServerDataException(diagnosticsResponse.message);
                            }
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException se) {
                throw se;
            }
            catch (Exception ex) {
                throw new TimeOutException();
            }
        }
        return null;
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


    /**
     * Movility configuration for the member currently stored in the club context.
     */
    public MovilityConfig getConfigMovility() throws IOException, TimeOutException, ServerDataException {
        MovilityConfig response = null;
        String serverResponse = null;
        // Without a context nothing is sent and null is returned.
        if (gContext != null) {
            // The application context must be a ClubApplication. This cast runs outside the try,
            // so a ClassCastException reaches the caller as is.
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            //Obtiene el idMember
            String idMember = cContext.getMemberInfo(null).idMember;

            try {
                // A token is fetched on every call before the request. Anything this throws other
                // than an IOException reaches the caller as TimeOutException.
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetMovilityConfig,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    // An empty or null body, or a missing mapper, leaves the result null without
                    // an error.
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<MovilityConfig>>() {
                                });
                        if (!result.status) {
                            throw new ServerDataException(result.message);
                        }
                        // The data is a single object here, not a list whose first element is
                        // taken.
                        response = (MovilityConfig) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                // JsonProcessingException extends IOException, so this catch has to stay above the
                // IOException one or the compiler rejects the later catch as unreachable. A body
                // that cannot be parsed is only logged, and the method returns null instead of
                // throwing.
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                // Every other exception, runtime ones included, reaches the caller as a
                // TimeOutException with no message and no cause. The original failure is lost at
                // this point.
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Movility history for the current member between the two dates, which are passed through
     * unchanged.
     */
    public List<MovilityHistory> getMovilityHistory(String fromDate, String toDate) throws IOException, TimeOutException, ServerDataException {
        List<MovilityHistory> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            //Obtiene el idMember
            String idMember = cContext.getMemberInfo(null).idMember;
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getHistoryMovility(serverActionGetMovilityHistory,
                        fromDate,
                        toDate,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<MovilityHistory>>>() {
                                });
                        // A true status with null data returns null here, with no exception.
                        if (!result.status) {
                            throw new ServerDataException(result.message);
                        }
                        // The cast is unchecked. The element type comes only from the
                        // TypeReference above, so the two must change together. Otherwise a
                        // ClassCastException shows up later, where the caller reads elements.
                        response = (List<MovilityHistory>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Acknowledge configuration for the given member: the first entry of the list the server
     * returns.
     */
    public ClubAcknowledgeConfig getAcknowledge(String idMember) throws IOException, TimeOutException, ServerDataException {
        ClubAcknowledgeConfig response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverGetAknowledge,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse AknowledgeConfigData = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubAcknowledgeConfig>>>() {
                                });
                        // The server answers with a list. A false status, null data or an empty
                        // list all become ServerDataException with the server message, so a parsed
                        // reply always yields the first element.
                        if (!AknowledgeConfigData.status || AknowledgeConfigData.data == null || ((List) AknowledgeConfigData.data).size() <= 0) {
                            throw new ServerDataException(AknowledgeConfigData.message);
                        }
                        response = ((List<ClubAcknowledgeConfig>) AknowledgeConfigData.data).get(0);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Acknowledge categories for the given member, filtered by sec.
     */
    public List<ClubAcknowledgeCategory> getAcknowledgeCategories(String idMember, String sec) throws IOException, TimeOutException, ServerDataException {
        List<ClubAcknowledgeCategory> response = null;
        String serverResponse = null;

        if (this.gContext != null) {
            ClubApplication cApp = (ClubApplication) this.gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberAknowledgeAction(serverGetCategoryAknowledge,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        sec,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubAcknowledgeCategory>>>() {
                                });
                        // Null data counts as a failure, but an empty list is returned as is.
                        if (!result.status || result.data == null) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubAcknowledgeCategory>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Acknowledge groups for the current member, filtered by sec.
     */
    public List<ClubAcknowledgeGroup> getAcknowledgeGroups(String sec) throws IOException, TimeOutException, ServerDataException {
        List<ClubAcknowledgeGroup> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                // Here the member lookup sits inside the try, so its failures become
                // TimeOutException, unlike in getConfigMovility.
                String idMember = cContext.getMemberInfo(null).idMember;
                serverResponse = proxy.getServerMemberUserActionTag(serverGetAknowledgeGroup,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        sec,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubAcknowledgeGroup>>>() {
                                });
                        if (!result.status || result.data == null) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubAcknowledgeGroup>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Acknowledges sent by the given member.
     */
    public List<ClubAcknowledgeHistory> getAcknowledgeHistory(String idMember) throws IOException, TimeOutException, ServerDataException {
        List<ClubAcknowledgeHistory> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionAcknowledgeHistory,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubAcknowledgeHistory>>>() {
                                });
                        if (!result.status || result.data == null) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubAcknowledgeHistory>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Turn types for a resource on one date between start and end. All values go to the server as
     * given.
     */
    public List<ClubResTurnType> getReservationsTurn(String date, String start, String end, String idResource) throws IOException, TimeOutException, ServerDataException {
        List<ClubResTurnType> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String accessToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerDateReservationValidateAction(
                        serverActionGetReservationsTurnTypes,
                        cContext.getCurrentIdClub(),
                        idResource,
                        cContext.getKeyParamWSUserId(),
                        date,
                        start,
                        end,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        accessToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result =
                                mMapper.readValue(
                                        serverResponse,
                                        new TypeReference<ClubServerResponse<List<ClubResTurnType>>>() {
                                        });
                        // A true status with null data returns null without an exception. Callers
                        // must handle null as well as an empty list.
                        if (!result.status) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubResTurnType>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Fetches the member's diagnosis history and stores it in the club context. Nothing is
     * returned, so callers read the result from there.
     */
    public void getDiagnosicHistory(String idMember) throws IOException, TimeOutException, ServerDataException {
        List<ClubHistoryDiagnosic> lastDiagnosics = null;
        // With no context the method returns before any request or write.
        if (gContext == null){return;}
        ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
        ClubContext cContext = cApp.getContext();
        try {
            String serverToken = TokenHelper.getToken(this);
            //Obtiene el idClub actual
            String idClub = cContext.getCurrentIdClub();
            //recupera la info de los diagnosticos desde el webservice
            String serverResponse = proxy.getServerMemberUserAction(serverActionGetDiagnosicHistory,
                    idClub,
                    cContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,  //Android
                    cContext.getUserType(),
                    serverToken);
            //Cuando hay respuesta
            if (!TextUtils.isEmpty(serverResponse)){
                if (mMapper != null) {
                    ClubServerResponse result =
                            mMapper.readValue(
                                    serverResponse,
                                    new TypeReference<ClubServerResponse<List<ClubHistoryDiagnosic>>>() {
                            });
                    //si no hay error
                    if (result.status) {
                        if (result.data == null) {
                            throw new ServerDataException(serverErrorData);
                        }
                        lastDiagnosics = (List<ClubHistoryDiagnosic>) result.data;
                    } else {
                        throw new ServerDataException(result.message);
                    }
                    // Only a parsed reply with a true status and non-null data reaches this write.
                    cContext.writeDiagnosic(lastDiagnosics);
                }
            }
        }catch (JsonProcessingException e){
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
    }


    /**
     * Payment configuration for the current club: the first entry of the list the server returns.
     */
    public PayPaGoConfig getPGConfig() throws IOException, TimeOutException, ServerDataException {
        PayPaGoConfig result = null;
        List<PayPaGoConfig> lResult = null;
        if (gContext == null){return result;}
        ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
        ClubContext cContext = cApp.getContext();
        try {
            String serverToken = TokenHelper.getToken(this);
            //Obtiene el idClub actual
            String idClub = cContext.getCurrentIdClub();
            //recupera la configuracion de pagos desde el webservice
            String serverResponse = proxy.getServerAction(serverActionGetPaGoConfig,
                    idClub,
                    "52",
                    serverDeviceValue,  //Android
                    cContext.getUserType(),
                    serverToken);
            //Cuando hay respuesta
            if (!TextUtils.isEmpty(serverResponse)){
                if (mMapper != null) {
                    ClubServerResponse csResponse =
                            mMapper.readValue(
                                    serverResponse,
                                    new TypeReference<ClubServerResponse<List<PayPaGoConfig>>>() {
                                    });
                    //si no hay error
                    if (csResponse.status) {
                        if (csResponse.data == null || ((List<PayPaGoConfig>) csResponse.data).size() == 0) {
                            throw new ServerDataException(serverErrorData);
                        }
                        lResult = (List<PayPaGoConfig>) csResponse.data;
                    } else {
                        throw new ServerDataException(csResponse.message);
                    }
                }
            }
        }catch (JsonProcessingException e){
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        // Runs only when the try finished without throwing. lResult stays null after a parse
        // failure, an empty body or a missing mapper, and then null is returned. An empty list has
        // already thrown, so get(0) is in range.
        if (lResult != null) {
            result = lResult.get(0);
        }
        return result;
    }

    /**
     * Pasalapagina info for the given member. Only I/O errors and TimeOutException can reach the
     * caller.
     */
    public PasalapaginaInfo getPasalapaginaIngo(String idMember) throws IOException, TimeOutException {
        PasalapaginaInfo response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetPasalapaginaInfo,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(serverResponse,
                                new TypeReference<ClubServerResponse<List<PasalapaginaInfo>>>() {});
                        // Status is not checked here. A false status that still carries data
                        // yields the first element, and a null or empty list yields null. This
                        // method never throws ServerDataException.
                        if (result.data != null && ((List)result.data).size() > 0){
                            response = ((List<PasalapaginaInfo>)result.data).get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // Parse failures are logged and the result stays null.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Extra services for a reservation. A false status and null data are both reported as
     * ServerDataException.
     */
    public List<ServiceCharacteristics> getCharacteristicsServiceReservation(String idServiceGroup, String idTurn,
                                                                             String date, String idMember, String
                                                                             idResource, String auxDatetime) throws IOException, TimeOutException, ServerDataException {
        List<ServiceCharacteristics> response = null;
        String serverResponse;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                // Arguments go in a different order from the other proxy calls, with the user id
                // and member id last. They must follow the proxy signature position by position.
                serverResponse = proxy.getServiceElementAction(servergetActionServicesReservation,
                        cContext.getCurrentIdClub(),
                        idResource,
                        idServiceGroup,
                        idTurn,
                        date,
                        auxDatetime,
                        "52",
                        serverDeviceValue,
                        cContext.getUserType(),
                        serverToken,
                        cContext.getKeyParamWSUserId(),
                        idMember);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ServiceCharacteristics>>>() {
                                });
                        if (!result.status) {
                            throw new ServerDataException(serverErrorResponse+ " " + result.message);
                        }
                        // A true status with null data also throws, so a normal return after
                        // parsing is a non-null list.
                        if (result.data == null) {
                            throw new ServerDataException(serverErrorResponse+ " " + result.message);
                        } else {
                            response = (List<ServiceCharacteristics>) result.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException | ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Candidate configuration for the current club: the first entry of the returned list, or null
     * if the list is empty.
     */
    public CandidateConfig getCandidatesConfig() throws IOException, TimeOutException, ServerDataException {
        CandidateConfig response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerAction(serverActionCandidatesConfig,
                        cContext.getCurrentIdClub(),
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {
                    if (mMapper != null) {
                        ClubServerResponse config = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<CandidateConfig>>>() {
                                });
                        if (!config.status) {
                            // The message is the prefix field, a space, then the server message. A
                            // null server message appears as the text "null".
                            throw new ServerDataException(serverErrorResponse+ " " + config.message);
                        }
                        // A true status with a null or empty list returns null rather than
                        // throwing, unlike getAcknowledge.
                        if ((config.data != null) && (((List) config.data).size() > 0)) {
                            response = ((List<CandidateConfig>) config.data).get(0);
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /**
     * Candidates for the given member. Null data is treated as a failure.
     */
    public List<ClubCandidate> getCandidates(String idMember)  throws IOException, TimeOutException, ServerDataException {
        List<ClubCandidate> response = null;
        String serverResponse = null;
        if (gContext != null) {
            ClubApplication cApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext cContext = cApp.getContext();
            try {
                String serverToken = TokenHelper.getToken(this);
                serverResponse = proxy.getServerMemberUserAction(serverActionGetCandidates,
                        cContext.getCurrentIdClub(),
                        cContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,  //Android
                        cContext.getUserType(),
                        serverToken);
                //Cuando hay respuesta
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)){
                    if (mMapper != null) {
                        ClubServerResponse result = mMapper.readValue(
                                serverResponse,
                                new TypeReference<ClubServerResponse<List<ClubCandidate>>>() {
                                });
                        // An empty list is returned as is. Only a false status or null data
                        // throws.
                        if (!result.status || result.data == null) {
                            throw new ServerDataException(result.message);
                        }
                        response = (List<ClubCandidate>) result.data;
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
                response = null;
            } catch (IOException e) {
                throw e;
            } catch (ServerDataException e) {
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }
        return response;
    }

    /************************************************************
     //Get history to register the members contacts.
     ************************************************************/
    public void getContactsRegisterHistory(String idMember)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return;
        }

        // This cast sits outside the try, so if the application context is not a ClubApplication
        // the ClassCastException reaches the caller unchecked instead of becoming
        // TimeOutException.
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            // A token is fetched for every request, before the proxy call, using this client.
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetContactsRegisterHistory, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            // An empty body or missing mapper skips parsing, and the method returns with nothing
            // stored.
            if (!TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubHistoryContactRegister>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubHistoryContactRegister>>>(){});
                // A successful status with null data throws with serverErrorData here. The getters
                // below return null in that case instead.
                if (response.status) {
                    if (response.data != null){
                        clubContext.writeContactsRegister(response.data);
                    } else {
                        throw new ServerDataException(serverErrorData);
                    }
                } else {
                    throw new ServerDataException(response.message);
                }
            }
        } catch (JsonProcessingException e) {

        } catch (IOException ioe) {
            throw ioe;
        } catch (ServerDataException ex){
            throw ex;
        } catch (Exception ex) {
            throw new TimeOutException();
        }
    }

    /************************************************************
     //Send get config vaccine.
     ************************************************************/
    public ClubVaccineConfiguration getConfigVaccine(String idMember)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetConfigVaccine, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            // The result null check and TextUtils.isEmpty overlap; both null and "" skip parsing.
            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubVaccineConfiguration>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubVaccineConfiguration>>>(){});
                if (response.status) {
                    // Only the first element is used. Extra elements are ignored and an empty list
                    // gives null.
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception ex) {
            throw new TimeOutException();
        }
        // Reached only when the JSON catch above ran. Every other path returns or throws inside
        // the try.
        return null;
    }

    /************************************************************
     //Send get info vaccine per user.
     ************************************************************/
    public ClubVaccineUserInformation getInfoUserVaccine(String idMember)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetInfoUserVaccine, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubVaccineUserInformation>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubVaccineUserInformation>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }
                else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get vaccine brand list.
     ************************************************************/
    public List<ClubVaccineBrand> getVaccineBrands() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // getServerAction sends no user id, so the brand list is requested per
            // club only.
            String result = proxy.getServerAction(serverActionGetVaccines, clubContext.getCurrentIdClub(), "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubVaccineBrand>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubVaccineBrand>>>(){});
                if (response.status) {
                    // An empty or missing list gives null, not an empty list, so callers must
                    // check for null rather than size.
                    if (response.data != null && response.data.size() > 0) {
                        return response.data;
                    }
                }else{
                    // The message is serverErrorResponse, a space, then the server's message.
                    throw new ServerDataException(serverErrorResponse + " " + response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get config Labor
     ************************************************************/
    public ClubLaborConfiguration getConfigLabor(String idMember) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetConfigLabor, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idMember, "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubLaborConfiguration>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubLaborConfiguration>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }

            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get Labor End Date
     ************************************************************/
    public VacationDate getLaborEndDate(String vacacionType, String vacacionDate, String vacacionTime,
                                         String vacacionHours, String vacacionDepartment)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // The end date is worked out by the server. The five vacation arguments are forwarded
            // in this order after the user id.
            String result = proxy.getLaborEndDate(serverActionGetEndDateLabor, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), vacacionType, vacacionDate, vacacionTime,
                    vacacionHours, vacacionDepartment, "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                // Here data is a single object, not a list, so a list-shaped body fails to parse
                // and gives null.
                ClubServerResponse<VacationDate> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<VacationDate>>(){});
                if (response.status) {
                    if (response.data != null) {
                        return response.data;
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }

            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get My permissions Labor List
     ************************************************************/
    public ClubLaborMyPermissions getLaborMyPermissions(String idPeticion) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // idPeticion goes in the slot the other member calls use for the member id.
            String result = proxy.getServerMemberUserAction(serverActionGetMyPermissionsLabor, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idPeticion, "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubLaborMyPermissions>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubLaborMyPermissions>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Get delivery men configuration
     ************************************************************/
    public DeliveryMenConfiguration getDeliveryMenConfiguration(String idDom)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getServerMemberUserAction(serverActionGetConfigDeliveryMen, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), idDom, "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                // A single object, like getLaborEndDate, not a one-element list.
                ClubServerResponse<DeliveryMenConfiguration> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<DeliveryMenConfiguration>>(){});
                if (response.status) {
                    if (response.data != null) {
                        return response.data;
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get Delivery Men List
     ************************************************************/
    public List<DeliveryMen> getDeliveryMenList(String action, String document, String activeStatus)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // The action name comes from the caller rather than a field. document and activeStatus
            // go in the two extra slots of getServerMemberUserActionTag.
            String result = proxy.getServerMemberUserActionTag(action, clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(), document, activeStatus, "52",
                    serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<DeliveryMen>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<DeliveryMen>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data;
                    }
                }else{
                    throw new ServerDataException(serverErrorResponse + " " +response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException e) {
            throw e;
        } catch (ServerDataException ex){
            throw  ex;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get Access 2.0 configuration
     ************************************************************/
    public ClubAccess2Configuration getConfigAccess2() throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // The configuration is requested per club, with no user id.
            String result = proxy.getServerAction(serverActionGetConfigAccess2, clubContext.getCurrentIdClub(),
                    "52", serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubAccess2Configuration>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubAccess2Configuration>>>(){});
                if (response.status) {
                    if (response.data != null && response.data.size() > 0) {
                        return response.data.get(0);
                    }
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send verify document Access 2.0
     ************************************************************/
    public ClubAccess2Guest verifyDocumentAccess2(String document) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getGuestDocument(serverActionVerifyDocument2, document, clubContext.getCurrentIdClub(),
                "52", serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<ClubAccess2Guest> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<ClubAccess2Guest>>(){});
                // A successful status returns data as is, which may be null. Callers cannot tell
                // "no guest" apart from a failed parse, an empty body or an unset context, since
                // all of them give null.
                if (response.status) {
                    return response.data;
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Get Objects Access 2.0
     ************************************************************/
    public List<ClubAccess2Object> getObjectsAccess2Guest(String idGuest, String idGuard, String document)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            String result = proxy.getGuestAccess2Action(serverActionGetObjectsAccess2, idGuest, idGuard, document,
                    clubContext.getCurrentIdClub(), "52", serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubAccess2Object>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubAccess2Object>>>(){});
                if (response.status) {
                    // Unlike getVaccineBrands, the list is returned as parsed, so a successful
                    // call may give an empty list or null.
                    return response.data;
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
    }

    /************************************************************
     //Send get invited Access 2.0 story
     ************************************************************/
    public List<ClubLogGuest> getStoryGuest2(String idGuest, String dateStart, String dateEnd)
            throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }

        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();

        try {
            String requestAPIKey = TokenHelper.getToken(this);
            // The same proxy call as getObjectsAccess2Guest, but here its second and third slots
            // carry the start and end dates, not a guard id and document.
            String result = proxy.getGuestAccess2Action(serverActionGetStoryAccess2, idGuest, dateStart, dateEnd,
                    clubContext.getCurrentIdClub(), "52", serverDeviceValue, clubContext.getUserType(), requestAPIKey);

            if (result != null && !TextUtils.isEmpty(result) && mMapper != null) {
                ClubServerResponse<List<ClubLogGuest>> response = mMapper.readValue(result,
                        new TypeReference<ClubServerResponse<List<ClubLogGuest>>>(){});
                if (response.status) {
                    return response.data;
                }else{
                    throw new ServerDataException(response.message);
                }
            }
            return null;
        } catch (JsonProcessingException e) {
            Log.d("json_Error",e.toString());
        } catch (IOException | ServerDataException e) {
            throw e;
        } catch (Exception Ex) {
            throw new TimeOutException();
        }
        return null;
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

    public ClubSecurityMovilityFormsResponse getSecurityVialForms(String language) throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            // This lookup and the application cast sit outside the try. Their exceptions propagate
            // unchanged instead of becoming TimeOutException.
            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                // Fetched per call inside the try, so a failure other than IOException here also
                // ends as TimeOutException.
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getFormCarSecurityMovility(serverActionGetSecurityMovility,
                        language, // languaje id
                        cContext.getCurrentIdClub(), // id club
                        cContext.getKeyParamWSUserId(),
                        memberID,
                        "52",
                        serverDeviceValue,
                        cContext.getUserType(),
                        psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // The anonymous TypeReference keeps the full generic type, so Jackson
                        // builds the nested data type. A plain Class would lose the type argument.
                        ClubServerResponse<ClubSecurityMovilityFormsResponse> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubSecurityMovilityFormsResponse>>() {});
                        // The server status is checked before data, so a failure message wins even
                        // if data is also present.
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        // Null data with a true status yields null, the same as a network-free
                        // empty result.
                        if (clubServerResponse.data != null)
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException err) {
                // JsonProcessingException extends IOException, so this handler must stay before
                // the IOException one. Otherwise parse errors would be rethrown, and Java would
                // reject the unreachable catch. A bad body is only logged, and the method falls
                // through to return null.
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                // Must precede the Exception handler, or a server-reported failure would be turned
                // into TimeOutException.
                throw err;
            } catch (Exception err ) {
                // Anything else thrown in the try, including runtime exceptions from the proxy or
                // the token lookup, is reported as TimeOutException and the original cause is
                // dropped.
                throw new TimeOutException();
            }
        }
        return null;
    }

    public List<ClubSecurityHistory> getSecurityHistory() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();
            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetSecurityMovilityHistory,
                        cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubSecurityHistory>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubSecurityHistory>>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        if (clubServerResponse.data != null)
                        return clubServerResponse.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubFedegolfConfiguration getConfigFedegolf() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetConfigFedegolf, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // The server sends the configuration as a list. Only its first element is
                        // used.
                        ClubServerResponse<List<ClubFedegolfConfiguration>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubFedegolfConfiguration>>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        // An empty list gives null, not an exception. Extra elements are ignored.
                        if ( clubServerResponse.data != null && clubServerResponse.data.size() > 0)
                        return clubServerResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubTicketsReservationsConfig getConfigServicesTickets() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetConfigServicesTickets, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubTicketsReservationsConfig>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubTicketsReservationsConfig>>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        // Same list envelope as the Fedegolf configuration: the first element is
                        // the configuration, and an empty list gives null.
                        if ( clubServerResponse.data != null && clubServerResponse.data.size() > 0)
                        return clubServerResponse.data.get(0);
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<ClubServiceTicket> getServicesTickets() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();
            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetServicesTickets, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubServiceTicket>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubServiceTicket>>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        if (clubServerResponse.data != null)
                        return clubServerResponse.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<ClubServiceBuyTicket> getServicesTicketsStateAccount() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetStateAccountTickets, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ClubServiceBuyTicket>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ClubServiceBuyTicket>>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        if (clubServerResponse.data != null)
                        return clubServerResponse.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * The raw envelope is returned without checking status, so the caller must inspect status and
     * message itself. ServerDataException is never raised here.
     */
    public ClubServerResponse validateTicketBuy(String idTicketBuy) throws IOException, TimeOutException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                // idTicketBuy goes between the member id and the fixed device fields. The order
                // must match the proxy signature.
                String response = proxy.validateTicketBuy(serverActionValidateTicketBuy, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID,
                        idTicketBuy,"52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // The raw ClubServerResponse type leaves data untyped, so Jackson maps it
                        // to generic maps or lists.
                        return mMapper.readValue(response, new TypeReference<ClubServerResponse>() {});
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<ServiceCaddie> getCadiesServiceReservation(String dateReservation, String hour, String campoReservation,
                                                             String campoServicioReservation, String categoria, String nBolsas, String add, String idClub)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            try {
                String psToken = TokenHelper.getToken(this);

                // No member id is sent here. The user id key and the add value come after the
                // token, unlike the member-action calls.
                String response = proxy.getCaddieServiceAction(servergetActionCaddiesReservation,
                        cContext.getCurrentIdClub(), // club
                        idClub, // id campo servicio caddies
                        dateReservation, // date reservation
                        hour, // hour reservation
                        campoReservation, // id campo reservation
                        campoServicioReservation, // id campo servicio
                        categoria,
                        nBolsas,
                        "52", serverDeviceValue, cContext.getUserType(),
                        psToken, cContext.getKeyParamWSUserId(), add);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ServiceCaddie>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ServiceCaddie>>>() {});

                        // The message is prefixed with serverErrorResponse, unlike the other
                        // methods, which pass the server message alone.
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);

                        // Unlike most methods, missing data on success is treated as a server
                        // error instead of returning null. Callers therefore get either a list or
                        // an exception once a body is parsed.
                        if ( clubServerResponse.data == null ) {
                            throw new ServerDataException(serverErrorResponse + " " + clubServerResponse.message);
                        }
                        return clubServerResponse.data;
                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public List<ServiceCategoryCaddie> getCategoriesCadies(String fechaReservacion, String horaReservacion, String add, String idClub)
            throws IOException, TimeOutException, ServerDataException {

        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            try {
                String psToken = TokenHelper.getToken(this);

                // idClub is the second club-level argument. The first is always the current club
                // from ClubContext.
                String response = proxy.getCategoryCaddieServiceAction(servergetActionCategoryCaddiesReservation,
                        cContext.getCurrentIdClub(), // club
                        idClub, // id campo de reserva
                        fechaReservacion, // date reservation
                        horaReservacion, // hour reservation
                        "52", serverDeviceValue, cContext.getUserType(),
                        psToken, cContext.getKeyParamWSUserId(), add);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        ClubServerResponse<List<ServiceCategoryCaddie>> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<ServiceCategoryCaddie>>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        if (clubServerResponse.data != null)
                        return clubServerResponse.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    /**
     * The action name comes from the caller rather than a field, so one method serves several
     * history endpoints with the same response shape.
     */
    public List<BagHistory> getBagHistory(String action, String idClub) throws IOException, TimeOutException, ServerDataException {
        // Early return keeps the rest of the body unindented. The behaviour matches the other
        // methods' outer null check.
        if (gContext == null)
            return null;

        ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
        ClubContext cContext = myApp.getContext();

        String memberID = cContext.getMemberInfo(null).idMember;

        try {
            String psToken = TokenHelper.getToken(this);

            String response = proxy.getServerDateMemberAction(action,
                    cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, idClub, "52", serverDeviceValue, cContext.getUserType(), psToken);

            // TextUtils.isEmpty is true for null as well, so no separate null check is needed.
            if ( (!TextUtils.isEmpty(response))) {
                if (mMapper != null) {
                    ClubServerResponse<List<BagHistory>> myTypes = mMapper.readValue(response, new TypeReference<ClubServerResponse<List<BagHistory>>>() {});
                    if ( myTypes.status == false)
                        throw new ServerDataException(myTypes.message);

                    // Null data on success raises ServerDataException with serverErrorData instead
                    // of returning null.
                    if ( myTypes.data == null )
                        throw new ServerDataException(serverErrorData);
                    return myTypes.data;
                }
            }
        } catch (JsonProcessingException err) {
        } catch (IOException ioErr) {
            // Reached only for non-JSON IO errors. Parse failures were caught just above and
            // are not logged before null is returned.
            throw ioErr;
        } catch (ServerDataException err ) {
            throw err;
        } catch (Exception err ) {
            throw new TimeOutException();
        }
        return null;
    }

    public ClubCheckingLaborConfig getCheckingLaborConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetConfigCheckinLabor, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // Parsed as a single object, not a list. A list in data would fail to map
                        // and end as a logged parse error with a null result.
                        ClubServerResponse<ClubCheckingLaborConfig> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubCheckingLaborConfig>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        if (clubServerResponse.data != null)
                        return clubServerResponse.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubCheckingMember getCheckingLaborUser() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetMyCheckingLabor, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // Single-object envelope, as in the labour check-in configuration.
                        ClubServerResponse<ClubCheckingMember> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubCheckingMember>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        if (clubServerResponse.data != null)
                        return clubServerResponse.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            }  catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }

    public ClubPQRConfig getPQRConfig() throws IOException, TimeOutException, ServerDataException {
        if (gContext != null) {
            ClubApplication myApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext cContext = myApp.getContext();

            String memberID = cContext.getMemberInfo(null).idMember;

            try {
                String psToken = TokenHelper.getToken(this);

                String response = proxy.getServerMemberUserAction(serverActionGetConfigPQR, cContext.getCurrentIdClub(), cContext.getKeyParamWSUserId(), memberID, "52", serverDeviceValue, cContext.getUserType(), psToken);

                if ( (response != null) && !TextUtils.isEmpty(response)) {
                    if (mMapper != null) {
                        // Single-object envelope. A false status is reported with the server
                        // message, and null data returns null.
                        ClubServerResponse<ClubPQRConfig> clubServerResponse = mMapper.readValue(response, new TypeReference<ClubServerResponse<ClubPQRConfig>>() {});
                        if ( clubServerResponse.status == false)
                            throw new ServerDataException(clubServerResponse.message);

                        if (clubServerResponse.data != null)
                        return clubServerResponse.data;                    }
                }
            } catch (JsonProcessingException err) {
                Log.d("json_Error", err.toString());
            } catch (IOException ioErr) {
                throw ioErr;
            } catch (ServerDataException err ) {
                throw err;
            } catch (Exception err ) {
                throw new TimeOutException();
            }

        }
        return null;
    }


    /**
     * The envelope data is a single validation object, not a list.
     */
    public ClubDiagnosicValidation validateUserFillDiagnosic() throws IOException, ClubServiceClient.TimeOutException, ServerDataException {

        ClubDiagnosicValidation response = null;

        // When no context is set, no request is made and null is returned.
        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            // This runs before the try, so a failure while reading member info propagates
            // unchanged instead of becoming TimeOutException.
            String idMember = appContext.getMemberInfo(null).idMember;

            try {
                // A token is fetched for every request. Because this is inside the try, any
                // failure other than IOException turns into TimeOutException.
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionValidateFillDiagnosic, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(),token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    // With a null mapper the request has already been sent, but the method still
                    // returns null without error.
                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<ClubDiagnosicValidation> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<ClubDiagnosicValidation>>() {
                        });

                        // A false status raises the server's message. A true status with null data
                        // leaves the result null.
                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null) {
                            response = serverData.data;
                        }
                    }
                }
            } catch (JsonProcessingException e) {
                // Jackson's JsonProcessingException extends IOException, so this catch must stay
                // ahead of the IOException one. Unparseable or mismatched JSON is only logged, and
                // the method returns null instead of throwing.
                Log.d("json_Error", e.toString());
            } catch (IOException e) {
                // IOException is rethrown unchanged so the final catch-all does not relabel
                // network errors as TimeOutException.
                throw e;
            } catch (ServerDataException e) {
                // This rethrow is needed. Without it, the status-false exception thrown above
                // would fall into the Exception handler and reach callers as a TimeOutException.
                throw e;
            } catch (Exception e) {
                // Any other exception becomes a TimeOutException with no message and no cause.
                // That includes runtime errors from TokenHelper, from a null proxy or from the
                // request call.
                throw new TimeOutException();
            }
        }

        return response;
    }


    /**
     * The caller chooses the action. The reply must be a list whose first item is the directory
     * configuration.
     */
    public ClubContactsConfig getConfigDirectory (String action) throws IOException, TimeOutException, ServerDataException {

        ClubContactsConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(action, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(),token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<ClubContactsConfig>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubContactsConfig>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        // Only the first entry of the list is used and extra entries are ignored.
                        // A null or empty list yields null.
                        if(serverData.data != null && serverData.data.size() > 0) {
                            response = serverData.data.get(0);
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

        return response;
    }

    /**
     * employeeAction replaces action only when the user type is "Empleado". The first list entry
     * is returned, or null when the list is empty.
     */
    public GalleryConfig getConfigGallery(String action, String employeeAction) throws IOException, TimeOutException, ServerDataException {

        GalleryConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;

            try {
                String actionToExecute = action;
                // equalsIgnoreCase matches any casing of "Empleado". A null user type throws here
                // and ends up as TimeOutException.
                if (appContext.getUserType().equalsIgnoreCase("Empleado")) {
                    actionToExecute = employeeAction;
                }

                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(actionToExecute, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(),token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<GalleryConfig>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<GalleryConfig>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null && serverData.data.size() > 0) {
                            response = serverData.data.get(0);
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
        return response;
    }

    /**
     * This takes the first configuration in the reply list and treats empty data as a server
     * error.
     */
    public ClubReservationConfig getReservationConfig() throws IOException, TimeOutException, ServerDataException {

        ClubReservationConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetReservationConfig, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<ClubReservationConfig>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubReservationConfig>>>() {
                        });

                        // A true status with null or empty data also
                        // throws ServerDataException. Null comes back only when there is no
                        // context, no mapper, no response text, or the JSON cannot be parsed.
                        if (serverData.status && serverData.data != null && serverData.data.size() > 0) {
                            response = serverData.data.get(0);
                        } else {
                            throw new ServerDataException(serverData.message);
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
        return response;
    }


    /**
     * This returns the reservation categories for the current club and member. The result is null
     * if the call never reached the parsing step or the JSON failed.
     */
    public List<ClubSection> getSectionsReservations() throws IOException, TimeOutException, ServerDataException {

        List<ClubSection> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetReservationsCategories, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<ClubSection>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubSection>>>() {
                        });

                        if (!serverData.status) {
                            // The server message is prefixed with serverErrorResponse and a space.
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        // The list is returned as parsed, so it may be null or empty even when
                        // status is true.
                        response = serverData.data;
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

        return response;
    }

    /**
     * Same flow as getSectionsReservations, but for clubs associated with reservations.
     */
    public List<ClubAssociatedReservation> getClubesAssociatedReservations() throws IOException, TimeOutException, ServerDataException {

        List<ClubAssociatedReservation> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetClubesAsociatedReservations, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de response en formato JSON
                        ClubServerResponse<List<ClubAssociatedReservation>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubAssociatedReservation>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        response = serverData.data;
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

        return response;
    }


    /**
     * The caller's action selects which filter list the server returns.
     */
    public List<ClubGeneralFilter> getFilter(String action) throws IOException, TimeOutException, ServerDataException {

        List<ClubGeneralFilter> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(action, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de response en formato JSON
                        ClubServerResponse<List<ClubGeneralFilter>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubGeneralFilter>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        response = serverData.data;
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

        return response;
    }


    /**
     * The first list entry is returned. An empty or null list yields null rather than an
     * exception.
     */
    public ClubExchangesConfig getExchangesConfig(String action) throws IOException, TimeOutException, ServerDataException {

        ClubExchangesConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;

            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(action, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<ClubExchangesConfig>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubExchangesConfig>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null && serverData.data.size() > 0) {
                            response = serverData.data.get(0);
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

        return response;
    }


    /**
     * The caller supplies both action and sections. The country decides which proxy request is
     * used.
     */
    public List<ClubExchangeCountry> getCountriesClubExchanges(String action, String sections, String countryName) throws IOException, TimeOutException, ServerDataException {

        List<ClubExchangeCountry> response = null;

        if(gContext != null) {

            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();


            // A null country is normalised to an empty one so the isEmpty check below picks the
            // plain member action. A non-empty country switches to the cities request with that
            // country.
            if (countryName == null) countryName = "";

            try {

                String token = TokenHelper.getToken(this);
                String serverResponse= "";

                // This path sends no member credential or user id, only club, sections, device and
                // user type.
                if (TextUtils.isEmpty(countryName))
                {
                    serverResponse = proxy.getServerMemberAction(action, appContext.getCurrentIdClub(), sections, "52", serverDeviceValue, appContext.getUserType(),token);

                }else
                    serverResponse = proxy.getServerExchangesCitiesAction(action, appContext.getCurrentIdClub(), sections, countryName, "52", serverDeviceValue, appContext.getUserType(),token);


                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de response en formato JSON
                        ClubServerResponse<List<ClubExchangeCountry>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubExchangeCountry>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        response = serverData.data;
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

        return response;
    }

    public List<ClubExchangeCity> getCitiesClubExchanges(String action, String sections, String countryName) throws IOException, TimeOutException, ServerDataException {

       List<ClubExchangeCity> response = null;

        if(gContext != null) {

            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();

            // The request choice is the same as in getCountriesClubExchanges. Only the
            // deserialised type differs, so the reply for the given action must hold city records.
            if (countryName == null) countryName = "";

            try {

                String token = TokenHelper.getToken(this);
                String serverResponse= "";

                if (TextUtils.isEmpty(countryName))
                {
                    serverResponse = proxy.getServerMemberAction(action, appContext.getCurrentIdClub(), sections, "52", serverDeviceValue, appContext.getUserType(),token);

                }else
                    serverResponse = proxy.getServerExchangesCitiesAction(action, appContext.getCurrentIdClub(), sections, countryName, "52", serverDeviceValue, appContext.getUserType(),token);


                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de response en formato JSON
                        ClubServerResponse<List<ClubExchangeCity>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<ClubExchangeCity>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverErrorResponse + " " + serverData.message);
                        }

                        response = serverData.data;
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

        return response;
    }


    /**
     * The envelope holds a single object rather than a list.
     */
    public CaddiesRequestConfig getCaddiesConfig() throws IOException, TimeOutException, ServerDataException {

        CaddiesRequestConfig response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;



            try {
                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(serverActionGetConfigRequestCaddies, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<CaddiesRequestConfig> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<CaddiesRequestConfig>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        // A true status with null data leaves the result null.
                        if(serverData.data != null) {
                            response = serverData.data;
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

        return response;
    }

    /**
     * Returns the list as parsed, or null when data is absent.
     */
    public List<CaddiesRequestClubes> getClubesCaddies() throws IOException, TimeOutException, ServerDataException {

        List<CaddiesRequestClubes> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;



            try {
                String actionToExecute = serverActionGetClubesRequestCaddies;
                // Employees get the agenda clubs action instead of the member one, with the same
                // casing rule and the same null handling as in getConfigGallery.
                if (appContext.getUserType().equalsIgnoreCase("Empleado")) {
                    actionToExecute = serverActionGetEmployeeClubesRequestCaddies;
                }

                String token = TokenHelper.getToken(this);
                String serverResponse = proxy.getServerMemberUserAction(actionToExecute, appContext.getCurrentIdClub(), appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(),token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<CaddiesRequestClubes>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<CaddiesRequestClubes>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null) {
                            response = serverData.data;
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

        return response;
    }


    /**
     * The envelope holds a list of services. A null list returns null and an empty one is returned
     * as is.
     */
    public List<CaddiesRequestServices> getServicesCaddies(String idClub) throws IOException, TimeOutException, ServerDataException {

        List<CaddiesRequestServices> response = null;

        if(gContext != null) {

            //Obtiene idMember
            ClubContext appContext = ((ClubApplication) gContext.getApplicationContext()).getContext();
            String idMember = appContext.getMemberInfo(null).idMember;


            try {
                String token = TokenHelper.getToken(this);
                // The caller's idClub is sent in addition to the current club id, along with the
                // member id.
                String serverResponse = proxy.getServiceCaddie(serverActionGetServicesRequestCaddies, appContext.getCurrentIdClub(), idClub, appContext.getKeyParamWSUserId(), idMember, "52", serverDeviceValue, appContext.getUserType(), token);
                if (serverResponse != null && !TextUtils.isEmpty(serverResponse)) {

                    if(mMapper != null) {

                        //Deserializa datos de respuesta en formato JSON
                        ClubServerResponse<List<CaddiesRequestServices>> serverData = mMapper.readValue(serverResponse, new TypeReference<ClubServerResponse<List<CaddiesRequestServices>>>() {
                        });

                        if (!serverData.status) {
                            throw new ServerDataException(serverData.message);
                        }

                        if(serverData.data != null) {
                            response = serverData.data;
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

        return response;
    }
    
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
                // The arguments are: action, club id, start and end dates, user key, member id,
                // the fixed "52", device name, user type and token.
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
        } catch (IOException | ServerDataException e) {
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
        } catch (IOException | ServerDataException e) {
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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<LaborRejectType> resultado = null;
        try {
            // The token is fetched inside the try, so any unchecked exception it throws is
            // reported as TimeOutException.
            String lToken = TokenHelper.getToken(this);
            // This action name is fixed by the proxy method, unlike the generic calls below that
            // pass an action string.
            String jsonRawStr = proxy.getLaborRejectedTypesUserAction(idResourcePosition, clubContext.getCurrentIdClub(), idResourceDate,
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        CarpoolConfig resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserAction(serverActionGetConfigCarpool,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<CarpoolResponse> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getCarpoolAvalaiblesAction(serverActionGetCarpoolAvalaibles, codeOrigin, codeTarget,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<CarpoolResponse> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserAction(serverActionGetMyPublicationsCarpool,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<CarpoolMyRequest> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserAction(serverActionGetMyRequestCarpool,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        ReservationsTimeTableConfig resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableConfig,
                    idServiceReserve,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<ClubReservationsTimeTableService> resultado = null;
            try {
                String lToken = TokenHelper.getToken(this);
                String jsonRawStr = proxy.getReservationsTimeTableServices(serverActionReservationsTimeTableServices, idServiceReserve,
                        clubContext.getCurrentIdClub(),
                        clubContext.getKeyParamWSUserId(),
                        idMember,
                        "52",
                        serverDeviceValue,
                        clubContext.getUserType(), lToken, idParent);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<ReservationsTimeTableChild> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableChildList,
                    idServiceReserve,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<ReservationsTimeTableMyReservations> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getServerMemberUserActionModuleID(serverActionReservationsTimeTableMyReservations,
                    idServiceReserve,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        List<ReservationsTimeTableElements> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getReservationsTimeTableElements(serverActionReservationsTimeTableElements, idServiceReserve,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken, idSubService, idDate);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        BenefitConfiguration resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            // Goes through the same generic member action as the carpool calls, told apart only by
            // the action name.
            String jsonRawStr = proxy.getServerMemberUserAction(serverActionGetConfigBenefits, clubContext.getCurrentIdClub(),
                                                                clubContext.getKeyParamWSUserId(),
                                                                idMember,
                                                                "52",
                                                                serverDeviceValue,
                                                                clubContext.getUserType(), lToken);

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
     * Returns the whole envelope without checking status. The caller must read status and message.
     * A server failure here does not throw ServerDataException.
     */
    public ClubServerResponse<PayReservationLaterReservation> getDataPayReservation(String idReservation) throws IOException, TimeOutException, ServerDataException {
        if (gContext == null) {
            return null;
        }
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        ClubMember memberInfo = clubContext.getMemberInfo(null);
        final String idMember = memberInfo.idMember;
        ClubServerResponse<PayReservationLaterReservation> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            String jsonRawStr = proxy.getReservationPayParams(serverActionPayReservationParameters,
                    idReservation,
                    clubContext.getCurrentIdClub(),
                    clubContext.getKeyParamWSUserId(),
                    idMember,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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
        ClubContext clubContext = ((ClubApplication)gContext.getApplicationContext()).getContext();
        List<TicketDiscount> resultado = null;
        try {
            String lToken = TokenHelper.getToken(this);
            // idSubService is passed before idService, the reverse of this method's parameter
            // order.
            String jsonRawStr = proxy.getServerServiceMemberAction(servergetActionTicketDiscountReservation,
                    clubContext.getCurrentIdClub(),
                    Token,
                    idSubService,
                    idService,
                    "52",
                    serverDeviceValue,
                    clubContext.getUserType(), lToken);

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

    public List<ClubField> getExternalGuestFieldsService(String idClub, String IdElement, String idMember) throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                // A token is fetched for each request and passed as the last authentication
                // argument.
                String strFullToken = TokenHelper.getToken(this);
                // The club id argument goes after the current club id and the member and element
                // ids. The order must match the proxy signature, since all of them are plain
                // strings.
                String strJson =  proxy.getServerServiceMemberAction(servergetActionExternalGuestReservation, mContext.getCurrentIdClub(), idMember, IdElement, idClub, "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<ClubField>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubField>>>() {});
                    if (serverListFromServer.status) {

                        // A true status with null data is treated as a failure and reported using
                        // the server message.
                        if(serverListFromServer.data!=null){
                            return serverListFromServer.data;

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                // Any other exception raised inside the try, including runtime ones, reaches the
                // caller as a TimeOutException with no message or cause. This is true whether or
                // not a timeout happened.
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubPublicNewsConfig getPublicNewsConfig() throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerAction(servergetActionPublicConfigNews, mContext.getCurrentIdClub(), "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    // The server sends a list, but only its first element is used as the
                    // configuration. An empty or null list is reported as a ServerDataException.
                    ClubServerResponse<List<ClubPublicNewsConfig>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubPublicNewsConfig>>>() {});
                    if (serverListFromServer.status) {

                        if(serverListFromServer.data!=null && serverListFromServer.data.size()>0){

                            return serverListFromServer.data.get(0);

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubPublicNews> getNewsPublic() throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){


            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerAction(servergetActionPublicNews, mContext.getCurrentIdClub(), "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<ClubPublicNews>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubPublicNews>>>() {});
                    if (serverListFromServer.status) {

                        // A null list with a true status is reported as a ServerDataException. An
                        // empty list is returned as is.
                        if(serverListFromServer.data!=null ){

                            return serverListFromServer.data;

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<PayWompiFont> getWompiPaysFonts() throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){


            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            // This runs outside the try, so anything it throws is not converted to
            // TimeOutException.
            String idKey = mContext.getMemberInfo(null).idMember;

            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerMemberUserAction("getfuentespagowompi", mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(), idKey,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<PayWompiFont>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<PayWompiFont>>>() {});
                    // Data is returned even when it is null, so a true status can still produce a
                    // null result.
                    if (serverListFromServer.status) {

                        return serverListFromServer.data;

                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;
    }

    public List<ClubCheckingLaborExtraHour> getCheckingLaborExtraHours(String idMember) throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerMemberUserAction(serverActionGetMyExtraHoursChekingLabor, mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(), idMember,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<ClubCheckingLaborExtraHour>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubCheckingLaborExtraHour>>>() {});
                    if (serverListFromServer.status) {

                        if(serverListFromServer.data!=null){
                            return serverListFromServer.data;

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubPhotoValidation validateUserChangePhoto() throws IOException ,TimeOutException,ServerDataException {

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            // This runs outside the try, so anything it throws is not converted to
            // TimeOutException.
            String idKey = mContext.getMemberInfo(null).idMember;
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerMemberUserAction(serverActionValidateChangePhoto, mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(), idKey,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<ClubPhotoValidation> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubPhotoValidation>>() {});
                    // When status is true but data is null, no exception is thrown and the method
                    // falls through to return null.
                    if (serverListFromServer.status) {

                        if(serverListFromServer.data!=null  ){

                            return serverListFromServer.data;

                        }
                    } else{

                        // Unlike the list calls, the message is passed on without the
                        // serverErrorResponse prefix.
                        throw new ServerDataException(serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public List<ClubResDateHours> getReservationDateHoursFilters(String idClub, String idMember, String date, String idConfig, String idResource) throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                // The date is the last argument here, after the token. Swapping string arguments
                // compiles without error, so the order must follow the proxy signature.
                String strJson =  proxy.getReservationHoursAction(idClub, idMember, mContext.getCurrentIdClub(), idConfig, idResource,"52", serverDeviceValue,mContext.getUserType(), strFullToken, date);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<ClubResDateHour> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubResDateHour>>() {});
                    if (serverListFromServer.status) {

                        // Only the hours list inside the returned wrapper is handed back. A
                        // missing wrapper or missing hours with a true status gives null rather
                        // than an exception.
                        if(serverListFromServer.data!=null && serverListFromServer.data.hours!=null){
                            return serverListFromServer.data.hours;

                        }
                    } else{
                        throw new ServerDataException(serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubMyResRecord getMyReservationRecords() throws IOException ,TimeOutException,ServerDataException{

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            String idKey = mContext.getMemberInfo(null).idMember;
            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getServerMemberUserAction(serverActionGetReservationRecords, mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(), idKey,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<ClubMyResRecord> serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubMyResRecord>>() {});
                    if (serverDataResponse.status) {

                        // Data is returned as is, so a true status with no data gives null.
                        return serverDataResponse.data;

                    } else{
                        throw new ServerDataException(serverDataResponse.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubBillingResponse getUserBillings(String captchaStirng, String typeData, String userNit, String feid, String cafea, String config_id) throws IOException ,TimeOutException,ServerDataException {

        if (gContext != null) {

            ClubApplication mcApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            String idKey = mContext.getMemberInfo(null).idMember;

            try {

                String strFullToken = TokenHelper.getToken(this);
                // Every one of these thirteen arguments is a String, so the order can only be
                // checked against the proxy signature.
                String strJson = proxy.getDateInitEndMemberAction(captchaStirng, config_id, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idKey, typeData, userNit, feid, cafea, "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null) {



                    ClubServerResponse<List<ClubBillingResponse>> serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubBillingResponse>>>() {});
                    if (serverDataResponse.status) {

                        if(serverDataResponse.data!=null && !serverDataResponse.data.isEmpty()){
                            // If data is null or empty while status is true, nothing is thrown
                            // and the method returns null.
                            ClubBillingResponse cgPresponse = serverDataResponse.data.get(0);
                            if(cgPresponse!=null){
                                return cgPresponse;
                            } else {

                                throw new ServerDataException(serverErrorResponse+" "+serverDataResponse.message);
                            }

                        }
                    } else{
                        throw new ServerDataException(serverErrorResponse+" "+serverDataResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubBillingConfig getConfigBilling(String config_id) throws IOException ,TimeOutException,ServerDataException {

        if (gContext != null) {

            ClubApplication mcApp = (ClubApplication) gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            String idKey = mContext.getMemberInfo(null).idMember;

            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson = proxy.getServerMemberUserActionModuleID(serverActionGetConfigBilling,config_id, mContext.getCurrentIdClub(), mContext.getKeyParamWSUserId(), idKey, "52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null) {

                    ClubServerResponse<ClubBillingConfig> serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubBillingConfig>>() {});
                    if (serverDataResponse.status) {

                        // Data is returned as is, so a true status with no data gives null.
                        return serverDataResponse.data;
                    } else{
                        throw new ServerDataException(serverDataResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;

    }

    public List<ClubResGuestPrev> getPreviusExternalGuestReservation(String idClub, String idMember, String idUserClub, String idAppointment) throws IOException ,TimeOutException,ServerDataException {

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();

            try {

                String strFullToken = TokenHelper.getToken(this);
                // idUserClub goes before idClub, and idMember and idAppointment come after the
                // token. The proxy signature fixes this order.
                String strJson =  proxy.getServicePrevGuest(servergetActionPrevExternalGuest, mContext.getCurrentIdClub(), idUserClub, idClub, "52", serverDeviceValue, mContext.getUserType(), strFullToken, idMember, idAppointment);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    ClubServerResponse<List<ClubResGuestPrev>> serverListFromServer = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<List<ClubResGuestPrev>>>() {});
                    if (serverListFromServer.status) {

                        if(serverListFromServer.data!=null){
                            return serverListFromServer.data;

                        } else {
                            throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                        }
                    } else{

                        throw new ServerDataException(serverErrorResponse+" "+serverListFromServer.message);
                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

    public ClubGalleryPhoto getInfoPhotoDetail(String idExtra, String idKey) throws IOException ,TimeOutException,ServerDataException {

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            String idUser = mContext.getMemberInfo(null).idMember;

            try {

                String strFullToken = TokenHelper.getToken(this);
                String strJson =  proxy.getGalleryDetailPhoto(idExtra,idKey,mContext.getCurrentIdClub(),mContext.getKeyParamWSUserId(),idUser,"52", serverDeviceValue, mContext.getUserType(), strFullToken);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null) {

                    ClubServerResponse<ClubGalleryPhoto> serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse<ClubGalleryPhoto>>() {});
                    if (serverDataResponse.status) {

                        // Data is returned as is, so a true status with no data gives null.
                        return serverDataResponse.data;

                    } else{

                        throw new ServerDataException(serverDataResponse.message);
                    }
                }
            } catch (JsonProcessingException e) {
                Log.d("json_Error", e.toString());
            }catch(IOException e){

                throw e;
            }catch(ServerDataException e){

                throw e;
            } catch (Exception e) {
                throw new TimeOutException();
            }
        }

        return null;

    }

    /**
     * It has no gContext check, so it runs even before a context is set.
     * It returns the whole parsed response on success and null for an empty body or an unparsed
     * one.
     */
    public ClubServerResponse sendAnalyticApp(MultiValueMap postmap) throws IOException ,JsonProcessingException,TimeOutException,ServerDataException {

        try {

            // This adds the general user parameters into the caller's own map, so the map passed
            // in is changed by the call.
            postmap.putAll(getPostGeneralUserParams());
            String responseOfServer = proxy.setServerPost(postmap);
            // TextUtils.isEmpty also accepts null, so a null response skips parsing and returns
            // null.
            if(!TextUtils.isEmpty(responseOfServer) && mMapper!=null){
                ClubServerResponse<Object> serverDataResponse = mMapper.readValue(responseOfServer, new TypeReference<ClubServerResponse<Object>>() {});
                if(serverDataResponse.status){

                    return serverDataResponse;


                } else{
                    throw new ServerDataException(serverErrorResponse+" "+serverDataResponse.message);
                }
            }



        } catch (JsonProcessingException e) {
            // The JsonProcessingException in the throws clause is never actually thrown, because
            // parse errors are caught here and only logged.
            Log.d("json_Error", e.toString());
        }catch(ServerDataException e){
            throw e;
        }catch(IOException e){
            throw e;
        } catch (Exception e) {
            throw new TimeOutException();
        }
        return null;
    }

    public ClubServerResponse validateCodeReservationExternalGuest(String idConfig, String idClub, String idMember, String idRes, String codeValue, String getQuery, String idGet, String idClubUser) throws IOException ,TimeOutException,ServerDataException {

        if(gContext!=null){

            ClubApplication mcApp = (ClubApplication)gContext.getApplicationContext();
            ClubContext mContext = mcApp.getContext();
            try {

                String strFullToken = TokenHelper.getToken(this);
                // idClubUser is passed before idClub, and idGet comes before getQuery even though
                // the parameters are declared the other way round.
                String strJson =  proxy.validateCodeReservationExternalGuest(serverActionGetValidateExternalCode, idConfig, mContext.getCurrentIdClub(), idClubUser, idClub, idMember, idRes, codeValue, "52", serverDeviceValue, mContext.getUserType(), strFullToken, idGet, getQuery);

                if (strJson != null && !TextUtils.isEmpty(strJson) && mMapper!=null){

                    // The status flag is never checked here, so any parsed response is returned as
                    // is. Callers must read status and message themselves to tell a valid code
                    // from an invalid one.
                    ClubServerResponse serverDataResponse = mMapper.readValue(strJson, new TypeReference<ClubServerResponse>() {});
                    if(serverDataResponse!=null){

                        return serverDataResponse;

                    }
                }
            }catch(JsonProcessingException e){
                Log.d("json_Error", e.toString());
            }catch(IOException e){
                throw e;
            }catch(ServerDataException e){
                throw e;
            }
            catch (Exception e){
                throw new TimeOutException();
            }
        }

        return null;

    }

}
