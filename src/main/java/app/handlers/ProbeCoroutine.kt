/*
 * Suspend wrapper that logs a marker and runs the activity's imageProcess.
 */
package app.handlers

import com.elvetor.heightofobject.TreeHeightActivity

class ProbeCoroutine(private val activity: TreeHeightActivity){

    suspend fun run(){
        println("hello")
        activity.imageProcess()
    }
}
