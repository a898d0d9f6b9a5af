/*
 * Lets ViewModelProvider build a WompiViewModel around the given repository. Any other requested
 * class throws IllegalArgumentException naming that class.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.wompi.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.repositories.WompiRepository

class WompiViewModelFactory(private val repository: WompiRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype, so a request for ViewModel itself gets a
        // WompiViewModel.
        if (modelClass.isAssignableFrom(WompiViewModel::class.java)) {
            return WompiViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class " + modelClass.name)
    }
}
