package clubs.zerotwo.com.miclubapp.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.widget.EditText
import android.widget.Toast

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.net.TokenHelper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The one date format of the server: its dates are read, and the app's own are written, with it.
 */
private fun serverDateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

private fun locale(context: Context) = context.resources.configuration.locales[0]

/**
 * The server's "S"/"N" flags: true only for "S", in either case.
 */
fun checkShowServiceField(value: String?): Boolean = "S".equals(value, ignoreCase = true)

fun checkToServiceField(value: Boolean): String = if (value) "S" else "N"

fun String?.toStringEmpty(): String = this ?: ""

@JvmName("formatFromServerStringOf")
fun String.formatFromServerString(): Date? = formatFromServerString(this)

/**
 * A server date, or null when there is none or it is not in the server format.
 */
fun formatFromServerString(value: String?): Date? =
    try {
        value?.let { serverDateFormat().parse(it) }
    } catch (e: ParseException) {
        null
    }

/**
 * The server date for a date picker's values (month counted from 0).
 */
fun getStringDateFormat(context: Context, year: Int, month: Int, day: Int): String =
    serverDateFormat().format(GregorianCalendar(year, month, day).time)

fun addDayToDate(context: Context, date: String?, days: Int): String? {
    val calendar = Calendar.getInstance()
    calendar.time = formatFromServerString(date) ?: return null
    calendar.add(Calendar.DAY_OF_MONTH, days)
    return serverDateFormat().format(calendar.time)
}

fun getMonthAndYearStr(context: Context, date: Date?): String =
    date?.let { SimpleDateFormat("MMMM yyyy", locale(context)).format(it) } ?: ""

/**
 * "start - end" in the user's date format; a missing end leaves the range open.
 */
fun setDateRange(context: Context, start: Date?, end: Date?): String =
    dateRange(DateFormat.getMediumDateFormat(context), start, end)

/**
 * The chosen days with their weekday names.
 */
fun setDateRangeShowDays(context: Context, start: Date?, end: Date?): String =
    dateRange(SimpleDateFormat("EEEE d MMM", locale(context)), start, end)

private fun dateRange(format: java.text.DateFormat, start: Date?, end: Date?): String =
    listOfNotNull(start, end).joinToString(" - ") { format.format(it) }

/**
 * A server date in the given pattern; text that is no server date is shown as it came.
 */
fun getvisualFormatDate(date: String?, format: String): String =
    formatFromServerString(date)?.let { SimpleDateFormat(format, Locale.getDefault()).format(it) } ?: date.toStringEmpty()

fun String.setServerDateToVisualDate(): String = getvisualFormatDate(this, Utils.FORMAT_DATE)

fun showMessageToastLong(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/**
 * A required field: empty (or blank) shows an error on it and gives false.
 */
fun checkField(field: EditText): Boolean {
    if (field.text.toString().isBlank()) {
        field.error = field.context.getString(R.string.field_required)
        return false
    }
    return true
}

private fun EditText.watch(after: (String) -> Unit = {}, on: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }) =
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, afterCount: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = on(s, start, before, count)
        override fun afterTextChanged(s: Editable?) = after(s.toString())
    })

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) = watch(after = afterTextChanged)

fun EditText.onTextChanged(onTextChanged: (CharSequence?, Int, Int, Int) -> Unit) = watch(on = onTextChanged)

/**
 * The parameters every request of the Kotlin repositories carries, the same keys the Java client
 * sends (the token is the one the Java client keeps); the caller adds "action" and its own. No
 * value is null.
 */
fun getGeneralUserRequestParams(context: Context): MutableMap<String, String?> {
    val clubContext = (context.applicationContext as ClubApplication).getContext()
    return hashMapOf(
        "IDClub" to clubContext.getCurrentIdClub().toStringEmpty(),
        "AppVersion" to "52",
        "Dispositivo" to "Android",
        "TipoApp" to clubContext.getUserType().toStringEmpty(),
        "TokenID" to TokenHelper.getToken(clubContext.getServiceClient()).toStringEmpty(),
        "LANG" to clubContext.getCurrentLocaleLanguage().toStringEmpty(),
        "TokenSesion" to clubContext.getSessionToken().toStringEmpty(),
        clubContext.getKeyParamWSUserId() to clubContext.getMemberInfo(null)?.idMember.toStringEmpty()
    )
}
