package app.handlers

import com.elvetor.heightofobject.TreeHeightActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveResultCoroutine(private val activity: TreeHeightActivity){
    fun start(){
        // async inherits Dispatchers.Main, so imageProcess runs on the main thread. await keeps
        // runBackgroundTask after it.
        CoroutineScope(Dispatchers.Main).launch {

            withContext(Dispatchers.Main){
                activity.beforeImageProcess()
            }

            val result = async {
                ProbeCoroutine(activity).run()
            }
            result.await()

            activity.runBackgroundTask()

        }

    }
}
