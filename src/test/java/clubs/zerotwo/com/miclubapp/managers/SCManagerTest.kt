/*
 * Checks SCManager's ednc and decnc pair, and the login payload built by createDatAndEnc and read
 * back with getax and getaz.
 */
package clubs.zerotwo.com.miclubapp.managers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SCManagerTest {

    private val sc = SCManager.instance

    @Test
    fun encodedTextDecodesBackAndShortOrTamperedInputDecodesToEmpty() {
        val member = """{"IDSocio":"10","Nombre":"Ana Pérez"}"""
        val encoded = sc.ednc(member)
        // Encoding the same text twice gives different output, yet the result still decodes back
        // to the input.
        assertNotEquals(encoded, sc.ednc(member))
        assertEquals(member, sc.decnc(encoded))
        // The first 48 characters alone, null, or changed last characters all decode to an empty
        // string rather than throwing.
        assertEquals("", sc.decnc(encoded.substring(0, 48)))
        assertEquals("", sc.decnc(null))
        // The last two characters become "00", or "11" when they already were "00", so the input
        // always differs from the encoding.
        assertEquals("", sc.decnc(encoded.dropLast(2) + if (encoded.endsWith("00")) "11" else "00"))
    }

    @Test
    fun loginPayloadGivesBackUserAndPassword() {
        // The payload is decoded with decnc before getax and getaz read it; getaz gives "" for
        // null.
        val plain = sc.decnc(sc.createDatAndEnc("ana@club.com", "clave-123"))
        assertEquals("ana@club.com", sc.getax(plain))
        assertEquals("clave-123", sc.getaz(plain))
        assertEquals("", sc.getaz(null))
    }
}
