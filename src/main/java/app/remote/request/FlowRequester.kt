package app.remote.request

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * One prepared support-server call. The call runs when it is started: the callbacks forms
 * (enqueue/execute/observe) start it in a scope and report back on that scope's dispatcher (the
 * main thread for viewModelScope and lifecycleScope); the suspend forms (execute()/request())
 * hand back the call itself for a coroutine to run.
 */
class FlowRequester(private val block: suspend () -> UploadResult<*>) {

    fun enqueue(
        scope: CoroutineScope,
        success: (UploadResult<*>) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        scope.launch {
            val result = try {
                block()
            } catch (e: Exception) {
                ensureActive()
                failure(e)
                return@launch
            }
            success(result)
        }
    }

    fun execute(
        scope: CoroutineScope,
        onSuccess: (UploadResult<*>) -> Unit,
        onError: (Throwable) -> Unit
    ) = enqueue(scope, onSuccess, onError)

    fun observe(
        lifecycleOwner: LifecycleOwner,
        onOk: (UploadResult<*>) -> Unit,
        onErr: (Throwable) -> Unit
    ) = enqueue(lifecycleOwner.lifecycleScope, onOk, onErr)

    /** The call as a suspend function; T is the type the call's body was parsed to. */
    @Suppress("UNCHECKED_CAST")
    fun <T> execute(): suspend () -> UploadResult<T> = { block() as UploadResult<T> }

    fun <T> request(): suspend () -> UploadResult<T> = execute()
}
