/*
 * Hosts the main screen. It builds a banner ad inside a frame, wires a button that opens image
 * capture, a bottom navigation bar and an options menu, and asks the Play review service for a
 * review flow. Several small handler classes receive this activity and work on its public fields,
 * such as adView, mAdView, adLoaded and reviewInfo. When capture returns RESULT_OK under the same
 * requestCode used to start it, a review launcher is posted three seconds later. resetPreferences
 * puts three stored values back to their starting state.
 */
package com.elvetor.heightofobject

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.ads.MobileAds
import app.handlers.AdSizeLayoutListener2
import app.handlers.NavigationListener
import app.handlers.NoOpAdListener
import app.handlers.ReviewLauncher
import app.handlers.ReviewRequestListener

open class BaseActivity : AppCompatActivity(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    lateinit var reviewManager: ReviewManager
    @JvmField
    var reviewInfo: ReviewInfo? = null
    lateinit var adView: AdView
    lateinit var mAdView: FrameLayout
    @JvmField
    var adLoaded = false
    /**
     * Shared by onClick, which starts capture with it, and onActivityResult, which reacts only to
     * results carrying this same value, 1.
     */
    val requestCode = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial)
        MobileAds.initialize(this, NoOpAdListener.INSTANCE)

        mAdView = findViewById(R.id.adView2)
        adView = AdView(this)
        mAdView.addView(adView)
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"


        // Sizing of the banner is left to AdSizeLayoutListener2, which is called on global layout
        // passes of the frame and receives this activity.
        mAdView.viewTreeObserver.addOnGlobalLayoutListener(AdSizeLayoutListener2(this))


        // With readAgain set to false, defaults from settings_pref are written only if they have
        // not been applied before, so values the user already changed are kept.
        PreferenceManager.setDefaultValues(this, R.xml.settings_pref, false)
        val BTNcustom = findViewById<View>(R.id.heightobj) as ImageButton
        BTNcustom.setOnClickListener(this)
        BTNcustom.setBackgroundColor(Color.parseColor("#FF5733"))

        val navView: BottomNavigationView = findViewById(R.id.bottom_navigation)
        navView.setOnNavigationItemSelectedListener(NavigationListener(this))

        // applicationContext is a platform type here, and the elvis falls back to the activity
        // itself if it comes back null.
        val context = applicationContext ?: this
        reviewManager = ReviewManagerFactory.create(context)
        // The review flow request is asynchronous, and its result reaches ReviewRequestListener
        // only when the task completes.
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(ReviewRequestListener(this))
    }


    override fun onDestroy() {
        super.onDestroy()
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(
            this)
    }

    /**
     * Each value lives in its own preferences file named after its key: the steps value becomes 3,
     * the count becomes 0, and the array becomes an empty list serialized to a string by
     * ObjectSerializer. apply() updates memory at once and writes to disk in the background.
     */
    fun resetPreferences() {
        val stepsvalue = getSharedPreferences("stepsKey", Context.MODE_PRIVATE)
        val countsvalue = getSharedPreferences("CountKey", Context.MODE_PRIVATE)
        val arraysvalue = getSharedPreferences("ArrayKey", Context.MODE_PRIVATE)
        val thearraysvalue: MutableList<String> = ArrayList()
        stepsvalue.edit().putInt("stepsKey", 3).apply()
        countsvalue.edit().putInt("CountKey", 0).apply()
        arraysvalue.edit().putString("ArrayKey", ObjectSerializer.serialize(thearraysvalue)).apply()
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == this.requestCode && resultCode == RESULT_OK) {
                // The review launcher runs on the main looper 3000 ms after a successful return
                // from capture; any other result or code only reaches the superclass.
                Handler(Looper.getMainLooper()).postDelayed(ReviewLauncher(this), 3000)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.heightobj -> {
                val intent = Intent(this, AdvanceImageCaptureActivity::class.java)

                startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.settings_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            R.id.action_settings4 -> {
                startActivity(Intent(this, TutorialActivity::class.java))
                true
            }

            // Unlike the two entries above, which consume the click by returning true, this one
            // opens the link in an external viewer and then returns whatever the superclass
            // reports.
            R.id.action_settings3 -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/")))
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == "list") {
            sharedPreferences.getString("list", "")
        } else if (key == "PREF_EDITTEXT") {
        }
    }
}
