/*
 * On start it asks the server for system parameters. After every server call it shows either the
 * login form or the module list, depending only on whether a member is stored. The login button
 * encodes user and password through SCManager and sends them through the service client; the
 * module list comes from ClubContext.getAppModules. Picking a list entry, or a result from
 * SearchableModuleActivity, opens the matching fragment in fragmentContainer, and Back closes that
 * fragment before it leaves the activity.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.managers.SCManager;
import clubs.zerotwo.com.miclubapp.modelviewkt.fragments.ClubCardMemberV2Fragment;
import clubs.zerotwo.com.miclubapp.modelviewkt.fragments.GameGolfFragment;
import clubs.zerotwo.com.miclubapp.modelviewkt.fragments.HotelHousesFragment;
import clubs.zerotwo.com.miclubapp.modelviewkt.searchable.activities.SearchableModuleActivity;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;

/**
 * The launcher: loads the club's parameters, logs the member in when none is stored, then lists the
 * club's modules and opens the one chosen, or the one the search returns, in the fragment container.
 */
public class ClubMainNavigationActivity extends AppCompatActivity {

    public static final String ID_SECTION = "idSection";
    public static final String ID_ELEMENT = "idElement";
    /**
     * Result extra holding the chosen module's id, which openModule matches against
     * ClubAppModule.id.
     */
    public static final String ID_APP_MODULE = "idAppModule";
    public static final String ID_SUBMODULE = "idSubmodule";
    /**
     * Result extra holding the serializable map passed as the opened module's data.
     */
    public static final String NOTIFICATION_MODULE_DATA_NORMAL_FROM_SEARCH = "notificationModuleDataNormalFromSearch";

    /**
     * Request code that onActivityResult checks before it reads the search result.
     */
    private static final int REQUEST_SEARCH = 1;

    private ClubContext clubContext;
    /**
     * Refilled by showModules; list positions map straight to its indexes, so it must stay in step
     * with the adapter.
     */
    private List<ClubAppModule> modules = new ArrayList<>();
    private View loginLayout;
    private View homeLayout;
    private View fragmentContainer;
    private View loading;
    private EditText loginUser;
    private EditText loginPassword;
    private TextView loginMessage;
    private ListView modulesList;

    /**
     * Lets the call throw checked exceptions, which request catches and shows.
     */
    private interface ServerCall {
        void run() throws Exception;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_main_navigation);
        clubContext = ((ClubApplication) getApplication()).getContext();
        loginLayout = findViewById(R.id.loginLayout);
        homeLayout = findViewById(R.id.homeLayout);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        loading = findViewById(R.id.mServiceProgressView);
        loginUser = findViewById(R.id.loginUser);
        loginPassword = findViewById(R.id.loginPassword);
        loginMessage = findViewById(R.id.loginMessage);
        modulesList = findViewById(R.id.modulesList);

        findViewById(R.id.loginButton).setOnClickListener(v -> {
            // The text is read on the main thread at the time of the click; only the network call
            // runs in the background.
            String data = SCManager.getInstance().createDatAndEnc(loginUser.getText().toString(), loginPassword.getText().toString());
            request(() -> clubContext.getServiceClient().login(data));
        });
        findViewById(R.id.searchButton).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SearchableModuleActivity.class), REQUEST_SEARCH));
        modulesList.setOnItemClickListener((parent, view, position, id) -> openModule(modules.get(position).id, null));

        // The first call; the argument passed is null.
        request(() -> clubContext.getServiceClient().getSystemParameters(null));
    }

    /**
     * Runs the call off the main thread, then shows the login while no member is stored (with the
     * call's error, if any), else the club's modules.
     */
    private void request(ServerCall call) {
        // Each call starts its own thread, so taps made while one call is running start further
        // calls in parallel.
        loading.setVisibility(View.VISIBLE);
        new Thread(() -> {
            String error = null;
            try {
                call.run();
            } catch (Exception e) {
                // Falls back to a fixed text when the exception has no message.
                error = e.getMessage() != null ? e.getMessage() : getString(R.string.main_server_error);
            }
            String message = error;
            runOnUiThread(() -> {
                loading.setVisibility(View.GONE);
                // A null message clears any earlier error.
                loginMessage.setText(message);
                // The screen choice does not depend on whether the call succeeded; for example, a
                // failed call with a stored member still shows the modules.
                if (clubContext.getMemberInfo(null) == null) {
                    // Stored club labels replace the default hints only when they are not empty.
                    if (!TextUtils.isEmpty(clubContext.getLabelLoginUser())) loginUser.setHint(clubContext.getLabelLoginUser());
                    if (!TextUtils.isEmpty(clubContext.getLabelLoginPassword())) loginPassword.setHint(clubContext.getLabelLoginPassword());
                    loginLayout.setVisibility(View.VISIBLE);
                } else {
                    showModules();
                }
            });
        }).start();
    }

    private void showModules() {
        // Reads the modules saved in the database, not the server's answer.
        modules = clubContext.getAppModules();
        List<String> names = new ArrayList<>();
        for (ClubAppModule module : modules) {
            names.add(module.name);
        }
        modulesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        loginLayout.setVisibility(View.GONE);
        homeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The module screens in the build, by the module's type.
     */
    private Fragment moduleFragment(String type, HashMap<String, Object> data) {
        if ("HotelCasas".equals(type)) {
            return HotelHousesFragment.newInstance(data);
        }
        if ("JuegoGolf".equals(type)) {
            // Of the three screens, only this one is given an empty map instead of null.
            return GameGolfFragment.newInstance(data != null ? data : new HashMap<>());
        }
        if ("CarneSocio".equals(type)) {
            return ClubCardMemberV2Fragment.newInstance(data);
        }
        // Any other module type has no screen, so openModule leaves the view unchanged.
        return null;
    }

    private void openModule(String idModule, HashMap<String, Object> data) {
        for (ClubAppModule module : modules) {
            // The search may return an id that is null or not in the list, and then no module
            // matches and nothing opens.
            if (module.id.equals(idModule)) {
                Fragment fragment = moduleFragment(module.moduleType, data);
                if (fragment != null) {
                    getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
                    homeLayout.setVisibility(View.GONE);
                    fragmentContainer.setVisibility(View.VISIBLE);
                }
                // Stops at the first module with that id, even when it has no fragment.
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one with no result intent, opens nothing.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            openModule(data.getStringExtra(ID_APP_MODULE),
                    (HashMap<String, Object>) data.getSerializableExtra(NOTIFICATION_MODULE_DATA_NORMAL_FROM_SEARCH));
        }
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Back first closes the open module and shows the list again, and only leaves the activity
        // when no module is open.
        if (shown != null) {
            getFragmentManager().beginTransaction().remove(shown).commit();
            fragmentContainer.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
