/*
 * Checks that the view-model factory built for a public key gives the view model it serves, with
 * its repository's service set, and rejects any other ViewModel class with
 * IllegalArgumentException.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.wompi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.viewmodels.WompiViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InjectorUtilsTest {

    /**
     * A view model the factory does not know, used only to provoke the rejection.
     */
    class OtherViewModel : ViewModel()

    @Test
    fun theFactoryCreatesOnlyTheWompiViewModel() {
        val factory = InjectorUtils.provideUserViewmodellFactory("pub_test_club")

        val model = ViewModelProvider(ViewModelStore(), factory).get(WompiViewModel::class.java)

        assertNotNull(model.repository.service)
        assertTrue(runCatching { factory.create(OtherViewModel::class.java) }.exceptionOrNull() is IllegalArgumentException)
    }
}
