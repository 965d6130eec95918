/*
 * Drives a screen that measures object height from steps and device sensors. onCreate restores
 * saved step, count and list values from shared preferences, hands the buttons, the download text
 * and both checkboxes to handler objects, requests storage permission and starts ad loading. Two
 * sensor paths run side by side: an anonymous listener copies raw accelerometer and magnetometer
 * vectors into mValuesAccel and mValuesMagnet, while the activity itself feeds accelerometer
 * samples into the SampleBuffer in stepDetector, whose detected steps come back through
 * onTimestamp and update the step text. imageProcess decodes the photo at imagePath, stamps a
 * centered cross and the placeholder text onto a copy, and passes the result to
 * SaveBitmapCoroutine on the main thread. onDestroy unregisters both sensor listeners.
 */
package com.elvetor.heightofobject

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wang.avi.AVLoadingIndicatorView

import app.handlers.AdSizeLayoutListener
import app.handlers.AppSettingsDialogListener
import app.handlers.CalculateClickListener
import app.handlers.CheckBoxSyncListener
import app.handlers.ClearClickListener
import app.handlers.CloseButtonListener
import app.handlers.DismissDialogListener
import app.handlers.DownloadClickListener
import app.handlers.MutualCheckBoxListener
import app.handlers.SampleBuffer
import app.handlers.SaveAndCaptureClickListener
import app.handlers.SaveBitmapCoroutine
import app.handlers.ShowAviLoadingContinuation
import app.handlers.ShowImageClickListener
import app.handlers.TimestampListener
import app.handlers.UpdateUiCoroutine
import app.handlers.FloatArrayKt.sum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.io.IOException
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class TreeHeightActivity : BaseActivity(), SensorEventListener, TimestampListener {
    /**
     * Null until the load callback in onCreate delivers an ad, and set back to null when loading
     * fails, so anything using it must check for null first.
     */
    var mInterstitialAd: InterstitialAd? = null
    var hasLoaded = false
    /**
     * Latest raw accelerometer and magnetometer vectors, three floats each, overwritten in place
     * by mEventListener; onCreate allocates them before that listener is registered, so the copy
     * never targets an uninitialized lateinit array.
     */
    lateinit var mValuesMagnet: FloatArray
    lateinit var mValuesAccel: FloatArray
    lateinit var mValuesOrientation: FloatArray
    lateinit var mRotationMatrix: FloatArray
    var prefEditText: String? = null
    var mDoubleValue = 0.0
    @get:JvmName("getLoadingIndicator")
    lateinit var avLoadingIndicatorView: AVLoadingIndicatorView
    var tvSteps: TextView? = null
    var stepCount = 0
    /**
     * Holds the ring buffers and last-step state used by onSensorChanged; its listener is set to
     * this activity, so detected steps reach onTimestamp.
     */
    var stepDetector: SampleBuffer? = null
    lateinit var mEventListener: SensorEventListener
    var savedList: String? = null
    var heightA = 0.0
    var heightB = 0.0
    @JvmField
    var imgFile: File? = null
    @JvmField
    var storedCountHigh: Int? = null
    @JvmField
    var storedCountLow: Int? = null
    var stepsCount: Int? = 1
    @JvmField
    var placeholder = "?"
    var countKeyValue = 0
    lateinit var txtNo: EditText
    @JvmField
    var imagePath = ""
    @JvmField
    var mPathString: String? = null
    var resultBitmap: Bitmap? = null
    lateinit var myBitmap: Bitmap
    lateinit var number: Number
    lateinit var locale: Locale
    lateinit var format: NumberFormat
    @JvmField
    var dataList = ArrayList<Double>()
    @JvmField
    var initialLayoutComplete = false
    val CONSTANT_FACTOR = 0.42
    val PERMISSION_REQUEST_CODE = 123

    /**
     * Does the decoding and drawing on the Default dispatcher, then hands the finished bitmap to
     * processBitmap, which moves to the main thread. If the file cannot be decoded, the block
     * returns early and nothing is drawn or saved.
     */
    suspend fun imageProcess(): String {
        withContext(Dispatchers.Default) {
            try {
                imgFile = File(imagePath)
            } catch (e: Exception) {
                Log.d("Tavo", "ODB1")
            }
            try {
                // Declaring myBitmap1 as non-null makes a null result from decodeFile throw here,
                // so an unreadable or missing image also leaves through the catch below instead of
                // reaching the drawing code.
                val myBitmap1: Bitmap = BitmapFactory.decodeFile(imgFile!!.absolutePath)
                myBitmap = myBitmap1
            } catch (e: Exception) {
                return@withContext
            }

            val androidImage = BitmapFactory
                .decodeResource(resources, R.drawable.cross2)
            // The cross is forced to 150 by 150 pixels; centering it on a 1080 by 1920 photo gives
            // a top-left corner of (465, 885).
            val hueBitmap = Bitmap.createScaledBitmap(androidImage, 150, 150, true)
            // A blank bitmap of the photo's size and config; the photo is drawn into it first so
            // that the cross and the text land on top of it.
            resultBitmap = Bitmap.createBitmap(myBitmap.width, myBitmap.height, myBitmap.config)
            var canvas = Canvas(resultBitmap!!)
            val widthImg = (canvas.width - hueBitmap.width) / 2
            val heightImg = (canvas.height - hueBitmap.height) / 2

            canvas.drawBitmap(myBitmap, Matrix(), null)
            canvas.drawBitmap(hueBitmap, widthImg.toFloat(), heightImg.toFloat(), null)

            val canvas3 = resultBitmap as Bitmap
            val paint3 = Paint()
            paint3.color = Color.parseColor("#FFCC00")
            paint3.textSize = 80f
            canvas = Canvas(canvas3)
            // These repeat the cross offsets on the same-sized bitmap, so in the 1080 by 1920
            // example the text starts at x 615, the cross's right edge, with its baseline at y
            // 885, level with the cross's top.
            val widthTxt = (canvas.width - hueBitmap.width) / 2
            val heightTxt = (canvas.height - hueBitmap.height) / 2
            canvas.drawText("|<$placeholder", widthTxt.toFloat() + 150, heightTxt.toFloat(), paint3)
            processBitmap(canvas3)
        }
        return "Image Loaded"
    }

    /**
     * Switches to the main thread before running SaveBitmapCoroutine, because imageProcess calls
     * this from inside its Default-dispatcher block.
     */
    suspend fun processBitmap(bitmap: Bitmap) = withContext(Dispatchers.Main) {
        SaveBitmapCoroutine(this@TreeHeightActivity, bitmap).run()
        return@withContext "Hll"
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }

    /**
     * Calls invokeSuspend directly, so ShowAviLoadingContinuation's body runs synchronously on the
     * calling thread with no continuation to resume.
     */
    fun beforeImageProcess() {
        ShowAviLoadingContinuation(this, null).invokeSuspend(Unit)
    }

    /**
     * Runs UpdateUiCoroutine's body on the main thread whatever dispatcher the caller is on.
     */
    suspend fun runBackgroundTask() {
        withContext(Dispatchers.Main) {
            UpdateUiCoroutine(this@TreeHeightActivity, null).invokeSuspend(Unit)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_treeheight)
        MobileAds.initialize(this) {}
        mAdView = findViewById<View>(R.id.adView2) as FrameLayout
        // The banner is built in code and placed inside the adView2 container;
        // AdSizeLayoutListener is attached to that container's global layout events.
        adView = AdView(this)
        mAdView.addView(adView)

        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        val viewTreeObserver: ViewTreeObserver = mAdView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(AdSizeLayoutListener(this))
        val appOptions = AdColonyMediationAdapter.getAppOptions()
        appOptions.g("GDPR", true)
        appOptions.f("GDPR", "1")

        // Keeps the display from sleeping for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Asks only when storage write permission is not yet granted; the answer arrives in
        // onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_REQUEST_CODE
            )
        }

        avLoadingIndicatorView = findViewById<View>(R.id.avi) as AVLoadingIndicatorView
        avLoadingIndicatorView.a()
        val imageInsert = findViewById<View>(R.id.imageView) as ImageView

        var adRequest: AdRequest = AdRequest.Builder().build()

        // Loads asynchronously; the callbacks below run later and only update mInterstitialAd.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/1111111111", adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd
                    Log.d("ERR MSG", "Ad was loaded.")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error
                    Log.d("ERR MSG", adError.message)
                    mInterstitialAd = null
                }
            })

        val mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Sized for three axes and a 3 by 3 matrix, the shapes SensorManager uses for vectors,
        // orientation angles and rotation matrices.
        mValuesMagnet = FloatArray(3)
        mValuesAccel = FloatArray(3)
        mValuesOrientation = FloatArray(3)
        mRotationMatrix = FloatArray(9)
        // Copies just the first three values of each event, overwriting the previous reading;
        // events of other sensor types are ignored.
        mEventListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            }

            override fun onSensorChanged(event: SensorEvent) {
                when (event.sensor.type) {
                    Sensor.TYPE_ACCELEROMETER -> System.arraycopy(
                        event.values, 0, mValuesAccel, 0, 3
                    )
                    Sensor.TYPE_MAGNETIC_FIELD -> System.arraycopy(
                        event.values, 0, mValuesMagnet, 0, 3
                    )
                }
            }
        }

        // Declare the views
        val checkBoxLow = findViewById<View>(R.id.checkBoxLow) as CheckBox
        val checkBoxHigh = findViewById<View>(R.id.checkBoxHigh) as CheckBox
        var curSelectedCheckBox = if (checkBoxHigh.isChecked) checkBoxHigh else checkBoxLow
        val btnCalc = findViewById<View>(R.id.btnCalc) as Button
        var btnShowImage = findViewById<View>(R.id.btnShowImage) as Button
        val btnClose = findViewById<View>(R.id.btnClose) as ImageButton
        val btnStart = findViewById<View>(R.id.btnStart) as Button
        val btnClear = findViewById<View>(R.id.btnClear) as Button
        val editSteps = findViewById<View>(R.id.txtSteps) as EditText
        val downloadImage = findViewById<View>(R.id.download) as TextView
        txtNo = findViewById<View>(R.id.editTextNumber) as EditText
        val tvHeight = findViewById<View>(R.id.tvHeight) as TextView
        val vart = editSteps.text.toString()

        // Hidden at start; CalculateClickListener receives this button together with tvHeight.
        btnShowImage.visibility = View.GONE

        val stepsSPCount = getSharedPreferences("stepsKey", MODE_PRIVATE)
        // The key lives in its own preferences file of the same name; a missing value gives 3, and
        // the field's initial 1 stays only if the read throws a NumberFormatException.
        try {
            stepsCount = stepsSPCount.getInt("stepsKey", 3)
        } catch (nfe: NumberFormatException) {
        }
        editSteps.setText(stepsCount.toString())

        val sp = getSharedPreferences("CountKey", MODE_PRIVATE)
        try {
            // Gives 0 when nothing has been stored yet; the value is then shown in txtNo.
            countKeyValue = sp.getInt("CountKey", 0)
        } catch (nfe: NumberFormatException) {
        }
        txtNo.setText(countKeyValue.toString())

        val listPlaces = getSharedPreferences("ArrayKey", MODE_PRIVATE)
        try {
            // A missing entry falls back to the serialized form of an empty list; if deserializing
            // throws an IOException or ClassNotFoundException, dataList keeps its empty initial
            // list.
            dataList = ObjectSerializer.deserialize(
                listPlaces.getString("ArrayKey", ObjectSerializer.serialize(ArrayList<Double>()))
            ) as ArrayList<Double>
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        btnClose.setOnClickListener(CloseButtonListener(this))

        btnShowImage.setOnClickListener(ShowImageClickListener(tvHeight, this))

        btnClear.setOnClickListener(ClearClickListener(this, tvHeight))
        downloadImage.setOnClickListener(DownloadClickListener(this))
        // Each checkbox gets a handler that also receives the other box, so a change on either
        // side can reach its partner.
        checkBoxHigh.setOnCheckedChangeListener(CheckBoxSyncListener(checkBoxHigh, checkBoxLow, this))
        checkBoxLow.setOnCheckedChangeListener(MutualCheckBoxListener(checkBoxLow, checkBoxHigh))
        // Registered at the normal rate only to fill the raw vectors; step detection uses the
        // separate game-rate registration below.
        mSensorManager.registerListener(
            mEventListener,
            mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        mSensorManager.registerListener(
            mEventListener,
            mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_NORMAL
        )

        // savedList becomes null and prefEditText "1.0" when the default preferences hold no such
        // keys.
        savedList = PreferenceManager.getDefaultSharedPreferences(this).getString("list", null)
        prefEditText = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("PREF_EDITTEXT", "1.0")
        // Receives the steps field and the same three preference objects read above, alongside
        // this activity.
        btnStart.setOnClickListener(SaveAndCaptureClickListener(this, editSteps, listPlaces, stepsSPCount, sp))

        btnCalc.setOnClickListener(
            CalculateClickListener(
                this,
                editSteps,
                btnShowImage,
                tvHeight
            )
        )

        //SensorManager
        val sensorManager: SensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // stepDetector and tvSteps are set before the activity is registered, because
        // onSensorChanged and onTimestamp dereference both with !! from the first sample on.
        stepDetector = SampleBuffer()
        stepDetector!!.listener = this
        tvSteps = findViewById<View>(R.id.tv_steps) as TextView
        // SENSOR_DELAY_GAME delivers samples faster than the normal rate used for mEventListener.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        val bottomNavigation: BottomNavigationView = findViewById(R.id.bottom_navigation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both listeners registered in onCreate are released with the activity.
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(mEventListener)
        sensorManager.unregisterListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The dialog appears only for this request code when the first permission was denied or
        // the result came back empty, and the system reports no rationale, which after a denial
        // means it will not prompt again; YES goes to AppSettingsDialogListener, NO just
        // dismisses.
        if (requestCode == PERMISSION_REQUEST_CODE
            && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)
            && permissions.isNotEmpty()
            && !ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                permissions[0]
            )
        ) {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setTitle("Need Permission")
            builder.setMessage(R.string.request_permission)
            builder.setPositiveButton("YES", AppSettingsDialogListener(this))
            builder.setNegativeButton("NO", DismissDialogListener.INSTANCE)
            builder.show()
        }
    }

    /**
     * Detects steps from the accelerometer alone: a running mean over 50 samples estimates
     * gravity, each sample is projected onto that direction, the last 10 projections are summed,
     * and a step is reported when the sum rises past 50.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val detector = stepDetector!!
            val timestamp = event.timestamp
            val current = floatArrayOf(event.values[0], event.values[1], event.values[2])

            // Ring buffer of the last 50 samples per axis; their mean estimates gravity
            detector.sampleCount++
            val index = detector.sampleCount % 50
            // The slot index is sampleCount % 50, so sample 50 lands in slot 0 and each new sample
            // overwrites the one taken 50 samples earlier.
            detector.samplesX[index] = current[0]
            detector.samplesY[index] = current[1]
            detector.samplesZ[index] = current[2]
            // Dividing by min(sampleCount, 50) counts only the samples written so far, so on the
            // tenth sample each axis sum is divided by 10, and from the fiftieth on always by 50.
            val gravity = floatArrayOf(
                sum(detector.samplesX) / Math.min(detector.sampleCount, 50),
                sum(detector.samplesY) / Math.min(detector.sampleCount, 50),
                sum(detector.samplesZ) / Math.min(detector.sampleCount, 50)
            )

            var normSquared = 0.0f
            for (i in 0 until 3) {
                normSquared += gravity[i] * gravity[i]
            }
            // norm is the magnitude of the mean vector; dividing by it turns gravity into a unit
            // direction, while norm itself keeps the size subtracted below.
            val norm = Math.sqrt(normSquared.toDouble()).toFloat()
            gravity[0] /= norm
            gravity[1] /= norm
            gravity[2] /= norm

            // Acceleration along the gravity direction, without gravity itself
            val velocity = gravity[0] * current[0] + gravity[1] * current[1] + gravity[2] * current[2] - norm
            // For the value just computed, a mean of (0, 0, 9.8) and a current reading of (0, 0,
            // 12) give a unit direction (0, 0, 1), a projection of 12 and a result of 12 - 9.8 =
            // 2.2; a device at rest gives about 0.
            detector.velocityCount++
            detector.velocities[detector.velocityCount % 10] = velocity
            // Sum over the 10-slot ring, so the threshold compares about ten readings at once: ten
            // values of 5.1 add to 51, which clears 50.
            val velocityEstimate = sum(detector.velocities)

            // A step is an upward crossing of the threshold, at least 250 ms after the last one
            if (velocityEstimate > 50.0f && detector.lastVelocity <= 50.0f
                && timestamp - detector.lastStepTime > 250000000L
            ) {
                // Event timestamps are in nanoseconds, so the 250000000 gap is 250 ms; because
                // lastVelocity is also checked, a sum that stays above 50 yields one step until it
                // drops back to 50 or below.
                detector.listener!!.onTimestamp(timestamp)
                detector.lastStepTime = timestamp
            }
            // Updated on every accelerometer sample, not only on steps, so the next call can
            // recognise a fresh upward crossing.
            detector.lastVelocity = velocityEstimate
        }
    }

    /**
     * MediaStore columns for a PNG; DATE_ADDED is in seconds, hence the division by 1000, while
     * DATE_TAKEN stays in milliseconds.
     */
    fun buildImageValues(): ContentValues {
        val createTreeImage = ContentValues()
        createTreeImage.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        createTreeImage.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        createTreeImage.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        return createTreeImage
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    /**
     * Reached through stepDetector's listener from onSensorChanged, once for each detected step;
     * adds one and shows the running total.
     */
    override fun onTimestamp(timestamp: Long) {
        stepCount += 1
        tvSteps!!.text = "Number of Steps: $stepCount"
    }
}
