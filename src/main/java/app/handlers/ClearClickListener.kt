/*
 * On the clear button, resets the steps, height and counter fields and the activity's preferences,
 * then opens BaseActivity.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.elvetor.heightofobject.BaseActivity
import com.elvetor.heightofobject.R
import com.elvetor.heightofobject.TreeHeightActivity

class ClearClickListener(
    private val activity: TreeHeightActivity,
    private val txtHeight: TextView
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only btnClear does anything; clicks from any other view id are ignored.
        when (v.id) {
            R.id.btnClear -> {
                Toast.makeText(activity, R.string.clear, Toast.LENGTH_LONG).show()
                val txtSteps = activity.findViewById<EditText>(R.id.txtSteps)
                // The steps field is reset to "0", so a calculate tap before new input hits the
                // zero-steps check.
                txtSteps.setText("0")
                txtHeight.text = ""
                activity.txtNo.setText("0")
                activity.resetPreferences()
                val in2 = Intent(activity, BaseActivity::class.java)
                activity.startActivity(in2)
            }
        }
    }
}
