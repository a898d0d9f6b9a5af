/*
 * Declares an empty class with no members in this package.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi

class Merchant
