/*
 * onCreate runs a server check on a background thread while the loading view shows; if the check
 * fails, a one-button message closes the screen once tapped. The choose button opens the system
 * content picker. onActivityResult reads the picked image, Base64-encodes it and hands it to
 * UserRepository.setPhotoMember. The repository callback either ends the screen with RESULT_OK or
 * shows the server's message and keeps the screen open so another image can be picked.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.user.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.Button

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.user.repositories.UserRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient

/**
 * Changes the member's photo: the club's checks first, then the image the user chooses is sent as
 * the new photo. RESULT_OK tells the caller that the photo changed.
 */
class ChangePhotoActivity : KTClubesActivity() {

    /**
     * Request code shared by the picker launch and the check in onActivityResult; both must use
     * this field for a picked image to be handled.
     */
    private val PICK_PHOTO = 1
    private lateinit var repository: UserRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_photo)
        // The loading and parent views are registered before any showLoading call below uses them.
        setLoading(findViewById(R.id.loading))
        setParentViews(findViewById(R.id.parentViews))
        setupClubInfo(true, getString(R.string.card_member_change_photo))
        repository = UserRepository(MiClubService.create(this), ClubApplication.getAndContext())
        findViewById<Button>(R.id.choosePhoto).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
        }
        // Runs on each onCreate, so the check repeats whenever the activity is recreated.
        validateChangePhoto()
    }

    /**
     * The server refuses the change with its message, which closes the screen.
     */
    private fun validateChangePhoto() {
        showLoading(true)
        // The client is taken on the main thread and then used only inside the worker thread
        // below.
        val client = getMContext().getServiceClient()
        Thread {
            // error is null when validateUserChangePhoto returns normally, the exception's own
            // message for a ServerDataException, and the generic change_photo_error string for any
            // other Exception.
            val error = try {
                client.validateUserChangePhoto()
                null
            } catch (e: ClubServiceClient.ServerDataException) {
                e.message
            } catch (e: Exception) {
                getString(R.string.change_photo_error)
            }
            // Views and dialogs are touched only from the main thread, so the outcome is posted
            // back with runOnUiThread.
            runOnUiThread {
                showLoading(false)
                if (error != null) {
                    // finish runs from the dialog's positive button, so the screen closes only
                    // after the user acknowledges the message.
                    showMessage(error) { finish() }
                }
            }
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Results for other request codes, a cancelled picker and a result without a data URI all
        // return without showing the loading view.
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        // The whole image is read into one byte array before encoding; use closes the stream even
        // if reading throws.
        val photo = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        showLoading(true)
        // NO_WRAP yields one Base64 line without inserted line breaks, which is the form sent as
        // the Foto value.
        repository.setPhotoMember(Base64.encodeToString(photo, Base64.NO_WRAP), object : ResultCallBack<KTServerResponse<Any>> {
            override fun onResult(value: KTServerResponse<Any>) {
                showLoading(false)
                if (value.success) {
                    // RESULT_OK is set only on a successful response, so the caller sees any other
                    // exit as no change.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // The server's message is preferred; when it is null the generic error text is
                    // shown. Its OK button does nothing, so the user stays here and can pick
                    // again.
                    showMessage(value.message ?: getString(R.string.change_photo_error)) {}
                }
            }
        })
    }

    /**
     * Shows a one-button dialog whose positive button runs done; the negative callback is left
     * empty.
     */
    private fun showMessage(message: String, done: () -> Unit) {
        showMessageOneButton(message, R.string.dialog_ok, object : AlertMessageDialogFragmentListener {
            override fun doButtonPositive() = done()
            override fun doButtonNegative() {}
        }, false)
    }
}
