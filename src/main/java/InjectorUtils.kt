/*
 * Builds a WompiViewModelFactory by wiring a WompiService, created from the given merchantPk, into
 * a WompiRepository, so callers get the whole chain in one call.
 */
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.net.WompiService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.repositories.WompiRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.viewmodels.WompiViewModelFactory

object InjectorUtils {
    fun provideUserViewmodellFactory(merchantPk: String): WompiViewModelFactory {
        return WompiViewModelFactory(
                repository = WompiRepository(
                        WompiService.create(merchantPk)))
    }
}
