/*
 * Keeps club labels as a JSON file in app-private storage and serves them as section-and-key text
 * lookups through one shared instance. saveFile writes the raw JSON, getDataFile reads it back,
 * loadCurrentLabels parses it into mapWithLabels, and getStringKey fills that map on first use and
 * then reads from it. maskEmail is a separate helper that hides most of an email address.
 */
package clubs.zerotwo.com.miclubapp.managers

import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.BufferedReader
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader

class LabelManager {

    private var fileName = "labels_club.json"
    var mapWithLabels:MutableMap<String, MutableMap<String, String?>> = LinkedHashMap()

    /**
     * MODE_PRIVATE replaces any earlier file, and write errors are ignored. mapWithLabels is not
     * touched here, so new labels apply only after loadCurrentLabels runs again.
     */
    fun saveFile(context:Context, jsonString:String) {
        try {
            val outputStream: FileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            outputStream.write(jsonString.toByteArray())
            outputStream.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Joins the file's lines without line breaks, and returns null when the file can't be opened
     * or read.
     */
    fun getDataFile(context:Context):String?{
        var ret: String? = ""
        try {
            val inputStream: InputStream = context.openFileInput(fileName)
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            var receiveString: String? = ""
            val stringBuilder = StringBuilder()
            while (bufferedReader.readLine().also { receiveString = it } != null) {
                stringBuilder.append(receiveString)
            }
            inputStream.close()
            ret = stringBuilder.toString()
        } catch (e: Exception) {
            ret = null
        }
        return ret
    }

    fun getStringKey(context: Context, parent:String, child:String):String?{
        // The load runs only while the map is empty, so a missing file makes every call try again.
        if(mapWithLabels.isEmpty()){
            loadCurrentLabels(context)
        }
        val currentParent = mapWithLabels[parent] ?: return null;
        val currentChild = currentParent[child] ?: return null;
        return currentChild;
    }

    fun loadCurrentLabels(context: Context) {
        try {
            val mapper = ObjectMapper()
            val dataFile = getDataFile(context)
            if(dataFile != null){
                // Expected shape: {"response":[{"section":[{"key":"text"}]}]}. Only the first
                // element of response and the first element of each section's array are read.
                val rootNode: JsonNode = mapper.readTree(dataFile)
                val childRootNode: JsonNode? = rootNode["response"]
                val childNode: JsonNode? = childRootNode?.get(0)
                childNode?.let {
                    val keys = it.fieldNames()
                    while (keys.hasNext()) {
                        val current = keys.next()
                        val cH = LinkedHashMap<String, String?>()
                        val valueChild = it[current]
                        val vH = valueChild.get(0)
                        val fieldsChild = vH.fields()
                        while (fieldsChild.hasNext()){
                            val currentCh = fieldsChild.next()
                            currentCh?.let {
                                val key = it.key
                                val value = it.value
                                // textValue gives null for non-text values, so such labels read
                                // back as null.
                                cH[key] = value?.textValue()
                            }
                        }
                        // The map is not cleared first, so a reload replaces sections by name and
                        // keeps sections that are absent from the new file.
                        mapWithLabels[current] = cH
                    }
                }
            }
        } catch (e:Exception) {
            // A failure stops parsing but keeps the sections already added.
            print(e.message)
        }
    }


    // Keeps the first two characters and the domain, masking the rest of the local part and the first domain character
    fun maskEmail(email: String?): String? {
        if (email != null && email.contains("@")) {
            val atPosition = email.indexOf("@")
            var emailAsterisk = ""
            var i = 0
            try {
                for (eachChar in email.toCharArray()) {
                    if(i == 0){
                        emailAsterisk += email[i]
                        i++
                        continue
                    }
                    if(i == 1){
                        emailAsterisk += email[i]
                        i++
                        continue
                    }
                    if(i < atPosition && i >= 2){
                        emailAsterisk += "*"
                    }else if(i == atPosition - 1){
                        emailAsterisk += email[i]
                    }else if(i == atPosition){
                        emailAsterisk += email[i]
                    }else if(i == atPosition + 1){
                        emailAsterisk += "*"
                    }else{
                        emailAsterisk += email[i]
                    }
                    i++
                }
            } catch (e: Exception) {
            }
            return emailAsterisk
        }
        return null
    }

    companion object {
        @JvmStatic
        val instance: LabelManager = LabelManager()
    }

}
