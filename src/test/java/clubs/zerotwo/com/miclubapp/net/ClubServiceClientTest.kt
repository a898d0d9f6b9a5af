/*
 * Exercises ClubServiceClient, taken from the application's context, against a local club server
 * started for each test and reached through a system property. Tests that need a session log in
 * first, then check a call's result, the context fields or local database rows it writes, or the
 * message of the ServerDataException a refusal raises. refusal runs a call and returns that
 * exception's message, and it fails when the call returns normally. The last tests repoint the
 * property to show that an answer which is not JSON gives null and an unreachable port gives
 * TimeOutException.
 */
package clubs.zerotwo.com.miclubapp.net

import android.app.Activity
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.database.ClubDBContract.HistoryContactsEntry
import clubs.zerotwo.com.miclubapp.database.ClubDBContract.HistoryDiagnosicsEntry
import clubs.zerotwo.com.miclubapp.database.ClubDBHelper
import clubs.zerotwo.com.miclubapp.managers.LabelManager
import clubs.zerotwo.com.miclubapp.managers.SCManager
import clubs.zerotwo.com.miclubapp.wrappers.pay.PayReservationRes
import clubserver.ClubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.springframework.util.LinkedMultiValueMap

/** The client's requests as ClubContext builds the client, against the stand-in club server. */
@RunWith(RobolectricTestRunner::class)
class ClubServiceClientTest {

    private val server = ClubServer()
    private val app = RuntimeEnvironment.getApplication() as ClubApplication
    private val ctx = app.context
    /**
     * Lazy, so the client is first obtained inside a test, after start has set the server
     * property.
     */
    private val client by lazy { ctx.serviceClient }
    /**
     * Only created, never taken through its lifecycle; calls just take it as an argument.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).get() }

    @Before
    fun start() {
        System.setProperty(ClubServiceClientBuilder.SERVER_URL_PROPERTY, server.start())
    }

    @After
    fun stop() = server.stop()

    private fun login(user: String = "ana", password: String = "ana123") =
        client.login(SCManager.instance.createDatAndEnc(user, password))

    /**
     * The AssertionError from fail is not caught, because only ServerDataException is; the null
     * after it only gives the block its type.
     */
    private fun refusal(call: () -> Any?): String? =
        try { call(); fail("no ServerDataException"); null } catch (e: ClubServiceClient.ServerDataException) { e.message }

    /**
     * Repeated keys are kept as separate values of the same form field.
     */
    private fun post(vararg pairs: Pair<String, String>) = LinkedMultiValueMap<String, Any>().apply { pairs.forEach { add(it.first, it.second) } }

    /**
     * Opens a fresh helper on the application's database, and use closes the cursor after the
     * count.
     */
    private fun rows(table: String) = ClubDBHelper(app).readableDatabase.rawQuery("SELECT * FROM $table", null).use { it.count }

    @Test
    fun loginChecksThePasswordStoresTheMemberAndCloseSessionEndsIt() {
        assertEquals("Usuario o clave incorrectos", refusal { login(password = "otra") })
        val member = login()
        // The login result carries the family members, and the context then holds the member's
        // name and a session token.
        assertEquals(listOf("2", "3"), member.mFamilyMembers.map { it.idMember })
        assertEquals("Ana Gómez", ctx.getMemberInfo(null).memberName)
        assertTrue(ctx.sessionToken.isNotEmpty())
        assertTrue(client.closeSession(activity, "1").status)
        // The session was closed above, so a second close is refused.
        assertEquals("No hay sesión abierta", refusal { client.closeSession(activity, "1") })
    }

    @Test
    fun infoMemberOfTheFamilyUpdatesTheContextAndOthersAreRefused() {
        login()
        assertEquals("Luis Gómez", client.getInfoMember("2").memberName)
        // Asking for a family member also makes that member the context's current one.
        assertEquals("2", ctx.getMemberInfo(null).idMember)
        assertEquals("El socio no está disponible para este usuario", refusal { client.getInfoMember("4") })
    }

    @Test
    fun systemParametersWriteTheClubAndTheModulesOfTheAppType() {
        val info = client.getSystemParameters("")
        assertEquals(3, info.appCenterModules.size)
        assertEquals(listOf("10", "11", "12"), ctx.appModules.map { it.id })
        assertEquals("#1E6B3A", ctx.colorClub)
    }

    @Test
    fun subModulesOfAModule() {
        assertEquals(2, client.getSubModules(activity, "5", "").size)
    }

    @Test
    fun newsConfigurationIsTheFirstElement() {
        assertNotNull(client.getConfigNews("1"))
    }

    @Test
    fun reservationOfAnotherMemberIsRefused() {
        login()
        assertEquals(1, client.getReservationById(activity, "1", "1").size)
        // Some refusals keep a leading space in their message, and the assertions match it
        // exactly.
        assertEquals(" El registro no está disponible para este socio", refusal { client.getReservationById(activity, "1", "2") })
    }

    @Test
    fun timeTableServicesFilteredByServiceAndParent() {
        login()
        assertEquals(1, client.getReservationsTimeTableServices("7", "1").size)
    }

    @Test
    fun raffleElementsAreTheAnswersElements() {
        login()
        assertEquals(2, client.getElementsRaffle("2025-03-20", "1").size)
    }

    @Test
    fun caddieRequestsEnvelopeHoldsTheMembersOwn() {
        login()
        assertEquals(1, client.stateCaddiesRequest.data.size)
    }

    @Test
    fun pqrById() {
        login()
        assertNotNull(client.getPQRById(activity, "1", "1", "getpqrsocio"))
    }

    @Test
    fun cancelledGuestLeavesTheListAndAnothersGuestCannotBeCancelled() {
        login()
        assertTrue(client.cancelGuestInvitation(activity, "1", "Externo", "seteliminainvitado").status)
        // Cancelling guest 1 leaves one guest; guest 3 is someone else's, so cancelling it is
        // refused.
        assertEquals(1, client.getMemberGuests(activity, "1").size)
        assertEquals(" El registro no está disponible para este socio", refusal { client.cancelGuestInvitation(activity, "3", "Externo", "seteliminainvitado") })
    }

    @Test
    fun studentsAreTheAnswersStudents() {
        assertEquals(1, client.getStudents(activity, "1").size)
    }

    @Test
    fun postedHotelReservationIsStoredForTheMember() {
        login()
        val res = client.sendPostHotelResAction(app, post("action" to "setreservahotel", "FechaInicio" to "2025-04-01"))
        assertEquals(1, (res.data as List<*>).size)
        assertEquals(1, client.getHotelMemberReservations("1", "").size)
    }

    @Test
    fun tableQrIsValidatedAgainstTheRestaurant() {
        login()
        assertTrue(client.validateQRRestaurant("validaqrmesa", "1", "MESA-12").status)
        assertEquals(" El código QR no corresponde a una mesa del restaurante", refusal { client.validateQRRestaurant("validaqrmesa", "2", "MESA-12") })
    }

    @Test
    fun fedegolfPlayersByName() {
        assertEquals(1, client.getHandicapUserName("Carlos Ruiz").size)
    }

    @Test
    fun payPostAnswersTheReservationsValue() {
        login()
        val res = client.sendPostPayAction(app, post("action" to "setpagoreserva", "IDReserva" to "1"))
        // A delta of 0.0 demands the exact value 120000.
        assertEquals(120000.0, (res.data as PayReservationRes).valueTotal, 0.0)
    }

    @Test
    fun generalPostAddsARecordOfTheMember() {
        login()
        val res = client.sendPostActionUserGeneralparams(post("action" to "setcomentarionoticia", "IDNoticia" to "3", "Comentario" to "Voy"))
        // The reply names member 1 as the author and 2 as the new comment's id.
        assertEquals(listOf("1", "2"), (res.data as Map<*, *>).let { listOf(it["IDSocio"], it["IDComentario"]) })
    }

    @Test
    fun classifiedsOfACategory() {
        assertEquals(2, client.getClassifieds(activity, "", "1", "", "10").size)
    }

    @Test
    fun labelsReachLabelManagerAndNotificationsAreTheMembers() {
        client.getLabelsApp(activity)
        // The labels fetched above are read only after loadCurrentLabels, so getStringKey sees
        // them.
        LabelManager.instance.loadCurrentLabels(app)
        assertEquals("Ingresa a tu club", LabelManager.instance.getStringKey(app, "login", "titulo"))
        login()
        val notifications = client.getNotificationsUser(activity, "1")
        assertEquals(listOf("Reserva confirmada", "Torneo de golf"), notifications.map { it.title })
        // The second notification comes back already marked as read.
        assertTrue(notifications[1].hasReaded())
    }

    @Test
    fun pollsOfTheType() {
        assertEquals(2, client.getPollsUser(activity, "1", "10", "getencuestas").size)
    }

    @Test
    fun labourCheckingIsASingleObject() {
        login()
        assertNotNull(client.checkingLaborUser)
    }

    @Test
    fun healthHistoriesOfTheMemberAreWrittenToTheLocalDatabase() {
        login()
        client.getDiagnosicHistory("1")
        client.getContactsRegisterHistory("1")
        // The server sends two diagnoses and one contact for member 1, each stored as a row.
        assertEquals(2, rows(HistoryDiagnosicsEntry.TABLE_NAME))
        assertEquals(1, rows(HistoryContactsEntry.TABLE_NAME))
    }

    @Test
    fun invoiceOfTheMemberAndNotOfAnother() {
        login()
        assertNotNull(client.getUserBillings("", "", "", "F-1001", "", "1"))
        assertEquals(" El registro no está disponible para este socio", refusal { client.getUserBillings("", "", "", "F-1002", "", "1") })
    }

    @Test
    fun refusalsBecomeServerDataExceptionsWithTheServersMessage() {
        // getSectionContent's message keeps a leading space while the two history calls give the
        // bare text, and without a session the unknown action is still refused.
        assertEquals(" Acción desconocida: getnoexiste", refusal { client.getSectionContent("getnoexiste", "1") })
        login()
        assertEquals("Acción desconocida: getnoexiste", refusal { client.getPollsHistory("getnoexiste", "", "2026") })
        assertEquals("Acción desconocida: getnoexiste", refusal { client.getVotingHistory("getnoexiste", "2026-03-10") })
    }

    @Test
    fun successWithoutDataThrowsOrGivesNullAsEachMethodSays() {
        login()
        // Both calls meet a success that carries no data: getConfigNews with these arguments
        // throws "Sin datos", while getPQRConfig returns null.
        assertEquals("Sin datos", refusal { client.getConfigNews("1", "getconfiguracionnoticiaseventos", "") })
        assertNull(client.getPQRConfig())
    }

    @Test
    fun anAnswerThatIsNotJsonGivesNull() {
        // Dropping the endpoint path sends the request to the server's base URL, whose answer is
        // not JSON.
        System.setProperty(ClubServiceClientBuilder.SERVER_URL_PROPERTY, ClubServiceClientBuilder.getServerUrl().removeSuffix("services/club.php"))
        assertNull(client.getSubModules(activity, "5", ""))
    }

    @Test
    fun anUnreachableServerGivesTimeOut() {
        // Nothing listens on loopback port 1, so the connection fails at once, and the client
        // reports that as TimeOutException; the empty catch is the passing case.
        System.setProperty(ClubServiceClientBuilder.SERVER_URL_PROPERTY, "http://127.0.0.1:1/services/club.php")
        try {
            client.getSubModules(activity, "5", "")
            fail("no TimeOutException")
        } catch (e: ClubServiceClient.TimeOutException) {
        }
    }
}
