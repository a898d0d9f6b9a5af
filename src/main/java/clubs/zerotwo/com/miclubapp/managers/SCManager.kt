/*
 * Encrypts and decrypts strings with a libsodium secret box under one fixed key, through a shared
 * instance. createDatAndEnc packs two values into JSON and encrypts it with ednc, and decnc
 * reverses ednc. getax and getaz pull the two fields from the decrypted JSON.
 */
package clubs.zerotwo.com.miclubapp.managers

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.goterl.lazysodium.LazySodiumAndroid
import com.goterl.lazysodium.SodiumAndroid
import com.goterl.lazysodium.interfaces.SecretBox
import com.goterl.lazysodium.utils.Key

class SCManager {

    var ls:LazySodiumAndroid? = null
    var ks:Key? = null

    init{
        ls = LazySodiumAndroid(SodiumAndroid());
        // Both ednc and decnc use this key, so text encrypted here opens only with the same
        // constant.
        ks = Key.fromHexString(LS_AR_KE)
    }

    // Output is the hex nonce (48 chars) followed by the secret box ciphertext
    fun ednc(dat:String):String {
        return try{
            // A fresh random nonce on each call means equal input gives different output.
            val rnd = ls?.randomBytesBuf(SecretBox.NONCEBYTES)
            (ls?.toHexStr(rnd) + ls?.cryptoSecretBoxEasy(dat, rnd, ks))
        }catch (e:Exception){
            ""
        }
    }

    fun decnc(dat:String?):String? {
       return try{
           // Input no longer than the 48-character nonce carries no ciphertext, so this returns ""
           // rather than trying to open it. A failed open also yields "".
           if(dat == null || dat.length <= 48){
               return ""
           }
           val part1 = dat.substring(0, 48)
           val part2 = dat.substring(48, dat.length)
           ls?.cryptoSecretBoxOpenEasy(part2, ls?.toBinary(part1), ks)
        }catch (e:Exception){
            ""
        }
    }
    fun createDatAndEnc(em:String?, az:String?):String{
        // getax and getaz read back the ax and az fields written here; Jackson escapes their text.
        val json: String = ObjectMapper().writeValueAsString(linkedMapOf("ax" to em, "az" to az))
        val dat: String = ednc(json)
        return dat
    }
    fun getaz(az:String?):String?{
        val mapper = ObjectMapper()
        az?.let {
            val rootNode: JsonNode = mapper.readTree(it)
            return rootNode["az"].textValue()
        }
        return ""
    }
    fun getax(az:String?):String?{
        val mapper = ObjectMapper()
        az?.let {
            val rootNode:JsonNode  = mapper.readTree(it)
            return rootNode["ax"].textValue()
        }
        return ""
    }

    companion object {
        const val LS_AR_KE = "bf4c6caeac9f3f24565ce119202312b5f1e5350556b619ed7ca4bed9bd54ddcd"

        @JvmStatic
        val instance: SCManager = SCManager()
    }

}
