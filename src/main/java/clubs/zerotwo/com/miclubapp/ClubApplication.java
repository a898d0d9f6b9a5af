/*
 * Runs once per process before any activity starts. It keeps the application Context in a static
 * field, builds the single ClubContext from it and starts the global image loader with its default
 * configuration. Until onCreate runs, both getContext and getAndContext return null.
 */
package clubs.zerotwo.com.miclubapp;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: creates the one ClubContext and sets up the image loader.
 */
public class ClubApplication extends Application {

    private static Context andContext;
    private ClubContext context;

    @Override
    public void onCreate() {
        super.onCreate();
        andContext = getApplicationContext();
        context = new ClubContext(andContext);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(andContext));
    }

    public ClubContext getContext() {
        return context;
    }

    public static Context getAndContext() {
        return andContext;
    }
}
