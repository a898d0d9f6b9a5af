/*
 * A ViewModel that keeps a WompiRepository in a public read-only property.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.wompi.viewmodels

import androidx.lifecycle.ViewModel

import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.repositories.WompiRepository

class WompiViewModel(val repository: WompiRepository) : ViewModel()
