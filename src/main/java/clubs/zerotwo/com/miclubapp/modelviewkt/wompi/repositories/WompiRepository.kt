/*
 * Holds a WompiService as its only property, public and read-only.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.wompi.repositories

import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.net.WompiService

class WompiRepository(val service: WompiService)
