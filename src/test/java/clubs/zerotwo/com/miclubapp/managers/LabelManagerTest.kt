/*
 * Checks LabelManager: labels saved from a server JSON reply are looked up by group and key, and
 * e-mail addresses are masked.
 */
package clubs.zerotwo.com.miclubapp.managers

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LabelManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savedLabelsAreReadBackByGroupAndKey() {
        val manager = LabelManager()
        // The reply holds one object whose groups are arrays of key-value objects; "cupo" is a
        // number, not a string.
        manager.saveFile(context, """{"success":true,"response":[{"login":[{"titulo":"Ingresar","clave":"Contraseña"}],
            "hotel":[{"reservar":"Reservar","cupo":3}]}]}""")

        assertEquals("Ingresar", manager.getStringKey(context, "login", "titulo"))
        assertEquals("Reservar", manager.getStringKey(context, "hotel", "reservar"))
        // A non-string value, a missing key and a missing group all give null.
        assertNull(manager.getStringKey(context, "hotel", "cupo"))
        assertNull(manager.getStringKey(context, "login", "missing"))
        assertNull(manager.getStringKey(context, "missing", "titulo"))
    }

    @Test
    fun maskEmailKeepsTwoCharactersAndTheDomain() {
        // For juan.perez the first two of ten characters stay and the other eight become
        // asterisks; the domain keeps all but its first character. Without an @ the result is
        // null.
        assertEquals("ju********@*lub.com", LabelManager.instance.maskEmail("juan.perez@club.com"))
        assertNull(LabelManager.instance.maskEmail("juan.perez"))
    }
}
