/*
 * Tests the object PayManager.getInstance() gives, under Robolectric. It checks that initPay
 * stores the payment flow's arguments and drops the Wompi state left over from an earlier payment.
 * It also checks that the Wompi list edits add, order and remove pay types as expected.
 */
package clubs.zerotwo.com.miclubapp.wrappers.pay

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.WompiUserRes
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.Merchant
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.WompiPayResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.springframework.util.LinkedMultiValueMap

@RunWith(RobolectricTestRunner::class)
class PayManagerTest {

    private val pay = PayManager.getInstance()
    private val config = PayWompiConfig()

    /**
     * The first test reads back these arguments: value "12000", description "Doce mil", IDReserva
     * "7", goTo 3, the two button labels, and the config by identity.
     */
    private fun init(pays: MutableList<PayType>?) = pay.initPay(pays, "Pagar reserva", "12000", "Doce mil",
        LinkedMultiValueMap(), hashMapOf("IDReserva" to "7"), 3, null, null, true, "Total", "Abono",
        listOf(PayPercent()), true, "Luego", false, "Bonos", null, config)

    @Test
    fun initPaySetsTheFlowAndClearsThePreviousWompiResults() {
        // These fields are filled first so that the nulls and false asserted after init show that
        // initPay itself resets them.
        pay.wompiMerchantData = Merchant()
        pay.wompiUser = WompiUserRes()
        pay.transactionResult = WompiPayResponse()
        pay.wompiPayType = "CARD"
        pay.wompiPayFontSelected = PayWompiFont()
        pay.setPercentSelected(PayPercent())
        pay.isStartPayPlatformBonusSystem = true
        val pays = mutableListOf(PayType())

        init(pays)

        assertTrue(pay.isShowConfirmScreen)
        // assertSame requires initPay to keep the caller's list object, not a copy of it.
        assertSame(pays, pay.payTypes)
        assertEquals("12000", pay.value)
        assertEquals("Doce mil", pay.descriptionValue)
        assertEquals("7", pay.postWebParams["IDReserva"])
        assertEquals(3, pay.paramGoTo)
        assertEquals("Total", pay.labelPayButton)
        assertEquals("Abono", pay.labelPayPercentButton)
        assertTrue(pay.allowPayPercentButton())
        assertTrue(pay.isAllowPayLater)
        assertFalse(pay.isAllowPayBonus)
        assertSame(config, pay.wompiConfig)
        assertNull(pay.percentSelected())
        assertFalse(pay.isStartPayPlatformBonusSystem)
        assertNull(pay.wompiMerchantData)
        assertNull(pay.wompiUser)
        assertNull(pay.transactionResult)
        assertNull(pay.wompiPayType)
        assertNull(pay.wompiPayFontSelected)
    }

    @Test
    fun wompiListEditsChangeThePayTypes() {
        // With null pay types, the assertions below still expect payTypes to be a list that later
        // additions go into.
        init(null)
        val saved = PayType().apply { isFontPayWompi = true }
        val original = PayType()

        // The saved type is added second but is expected first, so addPayWompiType must place
        // types marked isFontPayWompi ahead of the others.
        pay.addPayWompiType(original)
        pay.addPayWompiType(saved)
        assertEquals(listOf(saved, original), pay.payTypes)

        // deletePaySaved on the unsaved type is expected to change nothing; only
        // removeOriginalWompiPay takes that type out.
        pay.deletePaySaved(original)
        assertEquals(listOf(saved, original), pay.payTypes)
        pay.deletePaySaved(saved)
        pay.removeOriginalWompiPay(original)
        assertTrue(pay.payTypes.isEmpty())
    }
}
