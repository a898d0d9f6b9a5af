/*
 * Runs a one-time tutorial overlay of images on the golf home screen. setupTutorial checks a flag
 * on ClubContext, sets it on first run, shows the overlay and loads the first image. Each Next
 * click advances currentIndexPhoto, and moveNextPhoto loads that image and sets its margins from
 * its align value. The overlay hides once the index passes the last image, or at any time through
 * close.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.tutorial

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import clubs.zerotwo.com.miclubapp.ClubContext
import clubs.zerotwo.com.miclubapp.R

class GameGolfTutorialManager(
    val mContext: Context,
    val context: ClubContext,
    val parentViews: ViewGroup?,
    val imagesResources: List<GameGolfTutorialImageView>
){

    /**
     * Assigned in setupTutorial before the first moveNextPhoto call, which depends on it.
     */
    lateinit var imageView: ImageView
    /**
     * Next pre-increments this value. With three images, the clicks give 1, 2 and then 3, which
     * hides the overlay.
     */
    var currentIndexPhoto = 0

    fun setupTutorial(){

        // With no overlay views, nothing happens and the flag is left unset.
        parentViews?.let { parents->

            if(!context.isShowGameGolfHomeTutorial()){
                // The flag is set before anything is shown, so the tutorial appears only once,
                // even if closed early.
                context.setShowGameGolfHomeTutorial(true)
                parents.visibility = View.VISIBLE
                val close = parents.findViewById<ImageView>(R.id.image_close_action)
                val next = parents.findViewById<Button>(R.id.next)
                imageView = parents.findViewById(R.id.image)
                moveNextPhoto(0)
                next.setOnClickListener {
                    moveNextPhoto(++currentIndexPhoto)
                }
                close.setOnClickListener {
                    parents.visibility = View.GONE
                }

            }else{
                parents.visibility = View.GONE
            }
        }
    }

    private fun moveNextPhoto(currentIndexPhoto: Int){
        if(currentIndexPhoto < imagesResources.size){
            val tutorialImage = imagesResources[currentIndexPhoto]
            tutorialImage.idResource?.let {
                imageView.setImageResource(it)
            }
            val paddingTop = mContext.resources.getDimensionPixelSize(R.dimen.gamegolf_margin_tutorial_top_home)
            val paddingOther = mContext.resources.getDimensionPixelSize(R.dimen.simple_10dp)

            // CENTER, and any value matching no branch, leaves the image's current layout params
            // unchanged.
            when(tutorialImage.align){
                "CENTER"->{

                }
                "TOP"->{
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(paddingOther, 0, paddingOther, 0)
                    imageView.layoutParams = params
                }"BOTTOM"->{
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // BOTTOM pushes the image down by the tutorial top margin, while TOP uses only
                    // the side margins.
                    params.setMargins(paddingOther, paddingTop, paddingOther, 0)
                    imageView.layoutParams = params

                }
            }

        }else{
            // Reached when Next passes the last index, which ends the tutorial.
            parentViews?.visibility = View.GONE
        }
    }
}
