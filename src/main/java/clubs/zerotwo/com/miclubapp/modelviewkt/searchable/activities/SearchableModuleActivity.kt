/*
 * Lets the user search the app's modules by text and returns the chosen one to the screen that
 * opened it. Each keystroke shows the loading view and restarts a 1200 ms countdown, and when it
 * ends, searchModule queries the repository with the current text. The Done key, the search icon
 * and the close icon search at once. Every response clears and refills the one list the adapter
 * shows, then setAdapter refreshes the rows and the not-found text. Tapping a row puts the
 * module's section, element, module and submodule ids into the result and finishes.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.searchable.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.searchable.adapters.SearchModuleHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.searchable.dataApi.SearchModuleResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.searchable.repositories.ModuleSearchRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.afterTextChanged
import clubs.zerotwo.com.miclubapp.utils.onTextChanged

class SearchableModuleActivity : KTClubesActivity() {

    lateinit var recyclerListSearch: RecyclerView
    lateinit var searchText: EditText
    lateinit var searchIcon: ImageView
    lateinit var closeIcon: ImageView
    lateinit var textNotFound: TextView
    /**
     * Debounce timer set up in initTimer, which onCreate calls before the text listeners can call
     * reStartTimer on it.
     */
    lateinit var timerRefresh: CountDownTimer


    /**
     * The adapter holds this same list object, so searches clear and refill it in place rather
     * than assigning a new list.
     */
    var modulesSearchList: MutableList<SearchModuleResponse>? = null
    var mAdapterModulesSearch: RecyclerFilterAdapter<SearchModuleResponse, SearchModuleHolder>? = null
    // -----------------------------------------------------------------------------------------
    // Attributes
    // -----------------------------------------------------------------------------------------

    lateinit var repository: ModuleSearchRepository

    // -----------------------------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searchable)
        searchText = findViewById(R.id.filterText)
        searchIcon = findViewById(R.id.searchIcon)
        closeIcon = findViewById(R.id.closeIcon)
        recyclerListSearch = findViewById(R.id.body)
        textNotFound = findViewById(R.id.text_not_found)
        setLoading(findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView))

        setParentViews(findViewById(R.id.parentLayout))

        setupClubInfo(true, null)

        repository = ModuleSearchRepository(MiClubService.create(this), applicationContext)

        showCloseIcons(false)

        // Must run before the text listeners are attached, because reStartTimer reads the lateinit
        // timer.
        initTimer()

        setListAdapter()

        openKeyBoard()

        // An empty filter fills the list as soon as the screen opens, before the user types.
        searchModule("")

        searchText.afterTextChanged {
            showCloseIcons(it.isNotEmpty())
        }

        // Each change shows loading and restarts the countdown, so typing "pis" quickly sends one
        // request, 1200 ms after the last letter.
        searchText.onTextChanged { text, start, before, count ->
            showLoadingList(true)
            reStartTimer()
        }

        searchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    searchModule(searchText.text.toString())
                }
                // Returning false leaves the default keyboard handling of the action in place.
                return false
            }
        })

        searchIcon.setOnClickListener {
            searchModule(searchText.text.toString())
        }

        closeIcon.setOnClickListener {
            // Clearing also fires the text listeners, so if there was text, the countdown restarts
            // and another empty search runs 1200 ms later.
            searchText.text?.clear()
            showCloseIcons(false)
            searchModule(searchText.text.toString())
        }

    }

    private fun openKeyBoard() {
        searchText.requestFocus()
        // The 200 ms delay gives the focus request time to apply before the keyboard is asked to
        // show.
        searchText.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchText, 0)
        }, 200)
    }

    private fun setListAdapter() {
        modulesSearchList = ArrayList()
        mAdapterModulesSearch = object : RecyclerFilterAdapter<SearchModuleResponse, SearchModuleHolder>(
                modulesSearchList,
                R.layout.item_searchable_module_cell,
                SearchModuleHolder::class.java) {
            override fun populateViewHolder(viewHolder: SearchModuleHolder?, model: SearchModuleResponse?, position: Int) {
                // model!! assumes the adapter always passes a non-null model. A row tap ends the
                // screen through returnResult.
                viewHolder?.setData(this@SearchableModuleActivity, colorClub, model!!,
                        SearchModuleHolder.OnItemListener { module -> returnResult(module) })
            }
        }
        recyclerListSearch.adapter = mAdapterModulesSearch
    }


    private fun returnResult(module: SearchModuleResponse) {
        // The launching intent is reused as the result, so any extras it already carried are
        // returned along with the ids.
        val result = intent
        result.putExtra(ClubMainNavigationActivity.ID_SECTION,module.getIdSection())
        result.putExtra(ClubMainNavigationActivity.ID_ELEMENT,module.getIdDetail())
        result.putExtra(ClubMainNavigationActivity.ID_APP_MODULE,module.getIdModule())
        result.putExtra(ClubMainNavigationActivity.ID_SUBMODULE,module.getIdSubmodule())

        // Only modules with module data add the notification extra.
        if (module.getModuleData() != null){
            result.putExtra(ClubMainNavigationActivity.NOTIFICATION_MODULE_DATA_NORMAL_FROM_SEARCH,module.toNotificationMainData())
        }
        setResult(Activity.RESULT_OK,result)
        finish()
    }


    /**
     *
     * Busca los modulos que coinciden con el filtro y reemplaza la lista con el resultado
     */
    private fun searchModule(filterTxt:String) {
        this@SearchableModuleActivity.showLoadingList(true)
        repository.findContentApp(filterTxt, object : ResultCallBack<KTServerResponse<List<SearchModuleResponse>>> {
            override fun onResult(value: KTServerResponse<List<SearchModuleResponse>>) {
                this@SearchableModuleActivity.showLoadingList(false)

                // The list is cleared on every response, so a failed or empty response leaves no
                // rows and shows the not-found text.
                this@SearchableModuleActivity.modulesSearchList?.clear()

                if (value.getSuccess() && value.getResponse() != null && this@SearchableModuleActivity.modulesSearchList != null){
                    modulesSearchList?.addAll(value.getResponse()!!)
                }

                setAdapter()
            }
        })
    }

    /*
    *
    * Agrega los modulos al adapter
     */
    private fun setAdapter() {
        mAdapterModulesSearch?.notifyDataSetChanged()
        // Not-found shows only when the list exists and is empty. A null list hides it.
        if (modulesSearchList != null && modulesSearchList!!.isEmpty())
            textNotFound.visibility = View.VISIBLE
        else
            textNotFound.visibility = View.GONE
    }

    private fun showCloseIcons(set: Boolean) {
        closeIcon.visibility = if (set) View.VISIBLE else View.GONE
        searchIcon.visibility = if (set) View.GONE else View.VISIBLE
    }


    private fun initTimer() {
        // Lasts 1200 ms in total. The 100 ms ticks do nothing, so only onFinish matters.
        timerRefresh = object : CountDownTimer(1200, 100) {

            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                searchModule(searchText.text.toString())
            }
        }
    }

    private fun reStartTimer() {
        timerRefresh.cancel()
        timerRefresh.start()
    }

    private fun stopTimer() {
        timerRefresh.cancel()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending countdown from starting a search after the activity is
        // destroyed.
        stopTimer()
    }


    fun showLoadingList(load: Boolean) {
        // If the loading view or the parent views were never set, neither the progress bar nor the
        // list changes visibility.
        if (getLoading() != null && getParentViews() != null) {
            if (load) {
                getLoading()?.visibility = View.VISIBLE
                recyclerListSearch.visibility = View.GONE
            } else {
                getLoading()?.visibility = View.GONE
                recyclerListSearch.visibility = View.VISIBLE
            }
        }
    }

}
