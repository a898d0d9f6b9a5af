/*
 * A class with no members or constructor parameters, so its instances carry no data.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.dataApi

class WompiUserRes
