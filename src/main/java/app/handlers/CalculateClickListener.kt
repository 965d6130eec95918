/*
 * Handles a tap on the calculate button and turns the stored measurement and the phone's tilt into
 * an object height, working almost entirely through fields on the activity. It first shows an
 * interstitial ad if one is loaded. It then parses the activity's preference text with the number
 * format of the current configuration locale into mDoubleValue and derives heightB from it. Next
 * it reads the tilt angle and image path from the launching intent, checks the steps field and
 * computes heightA with one of two formulas chosen by the angle. Finally it records the result,
 * updates the counter and text views, and starts SaveResultCoroutine. mDoubleValue must be set
 * before heightB and heightA are computed.
 */
package app.handlers

import android.content.Context
import android.hardware.SensorManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.elvetor.heightofobject.R
import com.elvetor.heightofobject.TreeHeightActivity
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

class CalculateClickListener(
    private val activity: TreeHeightActivity,
    private val txtSteps: EditText,
    private val btnSave: Button,
    private val txtHeight: TextView
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.mInterstitialAd?.show(activity)
                ?: Log.d("TAG", "The interstitial ad wasn't ready yet.")
        try {
            val nf: Array<Locale> = NumberFormat.getAvailableLocales()
            // LocaleList exists from API 24 (N), so older devices use the deprecated single
            // configuration locale.
            val locales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.resources.configuration.locales[0]
            }
            else {
                activity.resources.configuration.locale
            }

            activity.locale = locales
            // The outer loop runs four times over every available locale. Only a locale that has a
            // country and equals activity.locale triggers a parse, so for a locale with no match
            // mDoubleValue keeps its previous value.
            for (j in 0..3) {
                Log.d("Langx", activity.locale.toString())
                for (i in nf.indices) {
                    if(nf[i].country.isEmpty()){
                        continue
                    }else{
                        print(nf[i].displayName)
                    }

                    if (nf[i] == activity.locale) {
                        activity.format = NumberFormat.getNumberInstance(nf[i])
                        if (activity.format is DecimalFormat) {
                            (activity.format as DecimalFormat).isDecimalSeparatorAlwaysShown = true
                        }
                        val format = NumberFormat.getNumberInstance(activity.locale) as DecimalFormat

                        // NumberFormat.parse reads the leading number of the text and throws
                        // ParseException if the text has no parsable prefix. The outer catch
                        // handles that case.
                        activity.number = activity.format.parse(activity.prefEditText!!)!!
                        var dob: Double = activity.number.toDouble()
                        try {
                            println("do -> $dob")

                            activity.mDoubleValue = activity.number.toDouble()
                        } catch (e: ParseException) {
                            val t = Toast.makeText(
                                activity,
                                "ODERROR: " + e.message,
                                Toast.LENGTH_LONG
                            )
                            t.show()
                        }
                    }
                }
            }
        } catch (nfe: ParseException) {
            // A failed parse shows the error and returns before any height is computed or saved.
            val t = Toast.makeText(
                activity,
                "HERROR: " + nfe.message,
                Toast.LENGTH_LONG
            )
            t.show()
            return
        }

        // heightB scales the parsed value by CONSTANT_FACTOR. as1 formats it to three decimals and
        // is used only in the empty check below.
        val hgt = activity.CONSTANT_FACTOR * activity.mDoubleValue
        val as1 = String.format(activity.locale, "%.3f", hgt)
        Log.d("Odei", activity.mDoubleValue.toString())
        activity.heightB = hgt
        // These calls fill the activity's rotation matrix from the stored accelerometer and
        // magnetometer vectors. They then write azimuth, pitch and roll, in radians, into
        // mValuesOrientation.
        SensorManager.getRotationMatrix(
            activity.mRotationMatrix,
            null,
            activity.mValuesAccel,
            activity.mValuesMagnet
        )
        SensorManager.getOrientation(
            activity.mRotationMatrix,
            activity.mValuesOrientation
        )

        // Without extras, no height is computed and the user is told to start first (see the final
        // else).
        val extras = activity.intent.extras
        if (extras != null) {
            extras.getFloat("STRING_MESSAGE_STR1")
            // A missing key stores the text "null".
            activity.imagePath =
                extras.getString("STRING_MESSAGE_STR2", "null")
                    .toString()
            // The tilt in degrees. Bundle.getFloat returns 0f when the key is absent.
            val msgStr1 =
                extras.getFloat("STRING_MESSAGE_STR1")
            activity.imagePath =
                extras.getString("STRING_MESSAGE_STR2", "null")
                    .toString()
            val msgStr3 =
                extras.getString("STRING_MESSAGE_STR3", "null").toString()
            if (txtSteps.text.toString() == "" || txtSteps.text.toString().toDoubleOrNull() == null
                || as1 == ""
            ) {
                val t = Toast.makeText(
                    activity,
                    R.string.you_did_not_enter_steps, Toast.LENGTH_LONG
                )
                t.show()
            } else {
                val infs = txtSteps.text.toString().toDouble()
                // A zero step count stops here, before any height is computed or stored.
                if (infs == 0.0) {
                    Toast.makeText(
                        activity,
                        R.string.Steps_or_steps_lenght_cannot_be_zero_or_Negative_Please_try_again,
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                // The constant converts degrees to radians, and abs drops the sign of the tilt.
                // For example, -30 becomes 0.5236 rad.
                val angle = abs(msgStr1) * 0.017453292f
                try {
                    // Angles below π/2 use the complement. For 30° (0.5236 rad), heigh = 1.5708 -
                    // 0.5236 = 1.0472.
                    if (angle >= 0 && angle < 1.5707963267948966) {
                        val heigh =
                            (1.5707963267948966 - angle) // complement of the tilt angle
                        activity.heightA =
                            activity.mDoubleValue - (infs - activity.mDoubleValue * cos(heigh) / 2) * activity.heightB * 0.9 * tan(
                                heigh
                            ) - activity.mDoubleValue * 0.4 / 2 * sin(
                                heigh
                            )
                    } else if (angle.toDouble() >= 1.5707963267948966 && angle <= Math.PI) {
                        // Angles from π/2 to π use the excess over vertical. For 120° (2.0944
                        // rad), heigh = 0.5236.
                        val heigh =
                            (angle - 1.5707963267948966) // tilt beyond the vertical
                        activity.heightA =
                            activity.mDoubleValue + (infs - activity.mDoubleValue * cos(
                                heigh
                            ) / 2) * activity.heightB * 1 * tan(heigh) + activity.mDoubleValue * 1 / 2 * sin(heigh)
                    } else {
                        // Angles above π reach this branch without recomputing heightA, so the
                        // test sees the value left from the previous calculation. A negative value
                        // returns early. Otherwise the warning is shown and the previous heightA
                        // is recorded below.
                        if (activity.heightA < 0) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.phone_facing_downs),
                                Toast.LENGTH_LONG
                            )
                                .show()
                            return
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.calc_problem_text),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the formulas shows its message and returns before the
                    // result is recorded.
                    val t =
                        Toast.makeText(
                            activity,
                            "Error: " + e.message,
                            Toast.LENGTH_LONG
                        )
                    t.show()
                    return
                }
                btnSave.visibility = View.VISIBLE
                val NUMBER = activity.number.toDouble()
                val dob: Double = activity.heightA

                // A negative height only triggers a warning; it is still added to dataList and
                // displayed.
                if (activity.heightA < 0) {
                    Toast.makeText(
                        activity,
                        "Negative: Check Phone orientation!!",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                activity.getSharedPreferences(
                    "ArrayKey",
                    Context.MODE_PRIVATE
                )
                // The counter comes from the txtNo field when it holds text. For example, "2"
                // becomes countKeyValue 3 after the increment, and "3" is shown.
                val noOfValues = activity.txtNo.text.toString()
                if (noOfValues != "") {
                    activity.countKeyValue = noOfValues.toInt()
                }
                activity.dataList.add(activity.heightA)
                activity.countKeyValue++
                activity.txtNo.setText(activity.countKeyValue.toString())
                // Two decimals in the default locale, so 12.3456 is shown as "12.35", followed by
                // savedList.
                val formattedValue = String.format(Locale.getDefault(), "%.2f", dob)
                activity.placeholder = formattedValue + activity.savedList
                txtHeight.text = formattedValue + activity.savedList
                // The coroutine runs beforeImageProcess, imageProcess and runBackgroundTask in
                // that order on the main thread.
                SaveResultCoroutine(activity).start()
            }
        } else {
            val t = Toast.makeText(
                activity,
                R.string.click_on_start_, Toast.LENGTH_LONG
            )
            t.show()
        }
    }
}
