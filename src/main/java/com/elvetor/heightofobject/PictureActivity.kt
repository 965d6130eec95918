/*
 * Shows a fullscreen picture screen whose controls can be hidden, and on start looks for stored
 * images to decide whether to show a gallery. onCreate binds the views and hands this activity to
 * listener and runnable classes, which reach its public fields controlsVisible, hideHandler and
 * the two runnables. It then launches a main-thread coroutine that asks MediaDeleter for image
 * URIs and puts a GalleryFragment into fragment_container only when some exist. hide() needs
 * onCreate to have run first, because it uses the lateinit control bar. Permission results are
 * only logged.
 */
package com.elvetor.heightofobject

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.elvetor.heightofobject.photomonkey.GalleryFragment
import com.google.common.base.Throwables
import app.gallery.media.MediaDeleter
import app.handlers.ClickOnTouchListener
import app.handlers.FullscreenToggleListener
import app.handlers.HideSystemUiRunnable
import app.handlers.ShowControlsRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureActivity : AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    lateinit var fullscreenContent: TextView
    lateinit var fullscreenContentControls: LinearLayout
    @JvmField
    var controlsVisible: Boolean = false
    lateinit var btnImageShow: Button
    /**
     * Handler() with no looper binds to the thread that builds the activity, which is the main
     * thread, so anything posted on it runs on the UI thread.
     */
    @JvmField
    val hideHandler = Handler()
    val TAG = this.javaClass.simpleName
    var firstImagePath: String = ""
    var secondImagePath: String = ""
    lateinit var progressBar : ProgressBar
    lateinit var fragmentContainer :FrameLayout

    @SuppressLint("InlinedApi")
    @JvmField
    val showRunnable = HideSystemUiRunnable(this)

    @JvmField
    val hideRunnable2 = ShowControlsRunnable(this)


    val touchListener = ClickOnTouchListener(this)

    /**
     * Hides the action bar and control bar at once and records this in controlsVisible. It then
     * cancels any pending hideRunnable2 and posts showRunnable after UI_ANIMATION_DELAY, which is
     * 300 ms.
     */
    fun hide() {
        // Hide UI first
        supportActionBar?.hide()
        fullscreenContentControls.visibility = View.GONE
        controlsVisible = false

        // Schedule a runnable to remove the status and navigation bar after a delay
        hideHandler.removeCallbacks(hideRunnable2)
        hideHandler.postDelayed(showRunnable, UI_ANIMATION_DELAY.toLong())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requestConfiguration = AdColonyMediationAdapter.getAppOptions()
        requestConfiguration.g("GDPR", true)
        requestConfiguration.f("GDPR", "1")
        setContentView(R.layout.activity_picture)
        progressBar=findViewById(R.id.progressBar)
        val textview :TextView=findViewById(R.id.textView)
        fragmentContainer=findViewById(R.id.fragment_container)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The controls start out shown; hide() sets this flag to false.
        controlsVisible = true
        fullscreenContent = findViewById(R.id.fullscreen_content)
        fullscreenContent.setOnClickListener(FullscreenToggleListener(this))
        fullscreenContentControls = findViewById(R.id.fullscreen_content_controls)
        // btnDownloadImage and btnImageShow refer to one view, found twice by the same id.
        val btnDownloadImage = findViewById<Button>(R.id.btnImageShow)
        val gallerybutton:ImageButton=findViewById(R.id.gallery_view_button)
        btnDownloadImage.setOnTouchListener(this.touchListener)
        btnImageShow = findViewById(R.id.btnImageShow)
        btnImageShow.visibility = View.INVISIBLE



        val myuris = ArrayList<String>()

        myuris.add(secondImagePath)
        myuris.add(firstImagePath)
        var count = 0
        // Runs on the main thread. The gallery is added only when imageUris returns a non-empty
        // result. A MediaException is logged, and the screen stays without a gallery. The progress
        // bar shows during the lookup.
        CoroutineScope(Dispatchers.Main).launch {
            // The coroutine already runs on Dispatchers.Main, so this withContext switches
            // nothing; the progress bar becomes visible before the lookup starts.
            withContext(Dispatchers.Main) { progressBar.visibility = View.VISIBLE }
            count++
            val galleryManager = MediaDeleter()
            try {
                // The directory root is only written to the debug log; the gallery decision
                // depends on imageUris below.
                val tree= galleryManager.dirroot().toString()

                Log.d(TAG, String.format("Treex: %s", tree))

                val attachment = galleryManager.imageUris()
                // Show the gallery only when there are existing images
                if (!attachment.isNullOrEmpty()) {
                    val fragment = GalleryFragment()
                    // replace swaps out any fragment already in the container instead of stacking
                    // a second one on top.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, fragment).commit()
                }
            } catch (ex: MediaDeleter.MediaException) {
                Log.e(TAG, "updateCameraUi: Unable to find existing images.", ex)
                Throwables.getRootCause(ex)
            }
            // This is reached after success or after a caught MediaException, so the progress bar
            // hides in both cases; any other exception ends the coroutine before this line.
            progressBar.visibility = View.GONE

        }
    }



    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        this.setupUi()
    }

    fun setupUi() {
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled, and the message comes from nested takeIf calls. If
        // grantResults is empty, the size check fails and the outer elvis gives the denied text.
        // For [PERMISSION_GRANTED] the granted text is used. For [PERMISSION_DENIED] the inner
        // takeIf returns null, so the inner elvis gives the denied text. The message is logged at
        // error level under the tag "value".
        if (requestCode == Companion.RC_ALL_FILES_ACCESS_PERMISSION) {
            Log.e(
                "value", grantResults.size.takeIf { it > 0 }?.run {
                    grantResults[0].takeIf { it == PackageManager.PERMISSION_GRANTED }
                        ?.run {
                            "Permission Granted, Now you can use local drive ."
                        } ?: "Permission Denied, You cannot use local drive ."
                } ?: "Permission Denied, You cannot use local drive ."
            )
        }

    }

    companion object {
        /**
         * Delay in milliseconds that hide() waits between hiding the controls and running
         * showRunnable.
         */
        private const val UI_ANIMATION_DELAY = 300
        private const val RC_ALL_FILES_ACCESS_PERMISSION = 100
        const val unusedIndex = 0
    }
}
