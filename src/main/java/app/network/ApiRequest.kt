/*
 * Runs a suspend request on a coroutine scope and routes its outcome to callbacks. The request is
 * wrapped in a one-value flow that emits either the result or the caught exception, so failures
 * take the same path as successes. The collector drops "closed" exceptions, calls onError or
 * onResponse, then logs failed requests to analytics under the url. Every public enqueue-style
 * method resolves a scope and ends in enqueueWithCallbacks.
 */
package app.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ir.lorritro.quiz.tools.AppAnalytics
import ir.lorritro.quiz.tools.DebugPrinter
import ir.lorritro.quiz.tools.RoleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.ApiResponse

class ApiRequest(private val url: String?, private val request: suspend () -> Any?) {


    /**
     * Delegates all Flow behaviour to origin and adds a callback-style collect that launches
     * collection instead of suspending.
     */
    class FlowWrapper(private val origin: Flow<Any?>) : Flow<Any?> by origin {

        fun collect(scope: CoroutineScope?, callback: (Any?) -> Unit) {
            // launchIn returns at once; enqueueWithCallbacks never passes null here, since it
            // substitutes an IO scope first.
            onEach { callback(it) }.launchIn(scope ?: CoroutineScope(Dispatchers.Main))
        }
    }

    fun Flow<Any?>.wrap(): FlowWrapper = FlowWrapper(this)

    @Suppress("UNCHECKED_CAST")
    fun enqueueWithCallbacks(scope: CoroutineScope?, onResponse: (Any?) -> Unit, onError: (Throwable) -> Unit) {

        // Exceptions are emitted as values rather than thrown, so the flow does not fail and the
        // collector tells outcomes apart by type.
        flow<Any?> {
            try {
                emit(request())
            }
            catch(ex: Exception){
                emit(ex)
            }
        }.wrap().collect(scope ?: CoroutineScope(Dispatchers.IO)) {
            if (RoleConfig.DEBUG && it is Exception) {
                DebugPrinter.printAll("remote exception", it.message)
            }

            // A null request result reaches neither callback nor analytics.
            if (it != null) {
                // A request aborted because the connection was closed is dropped silently
                try {
                    when(val content = it) {
                        is Exception -> {
                            // An exception whose message is exactly "closed" returns before
                            // onError, so the caller hears nothing for it.
                            if (content.message == "closed") {
                                return@collect
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Callback failures are caught and printed, so they cannot cancel the launched
                // collection, and the analytics step still runs.
                try {
                    when(val content = it) {
                        is Exception -> onError(content)
                        else -> onResponse(content)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Requests with no url, and the "get_push_config" one, are kept out of analytics.
                if (!url.isNullOrEmpty() && url != "get_push_config") {
                    try {
                        if (it is Exception) {
                            // Failures are logged with success false, using placeholder text when
                            // the exception has no message.
                            AppAnalytics.instance.logRequest(url, false,
                                if (it.message.isNullOrEmpty()) "(empty exception message)"
                                else it.message
                            )
                        } else {
                            val response = it as ApiResponse<Any?>
                            if (response.getData() == null) {
                                val message = response.getMessage()
                                if (!message.isNullOrEmpty()) {
                                    response.getMessage()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun enqueueWithLifecycle(lifecycleOwner: LifecycleOwner?, onResponse: ResponseListener<in ApiResponse<*>>, onError: ErrorCallback) {
        enqueue(lifecycleOwner?.lifecycleScope, onResponse, onError)
    }

    fun enqueue(scope: CoroutineScope?, onResponse: ResponseListener<in ApiResponse<*>>, onError: ErrorCallback) {
        // A non-null result that is not an ApiResponse throws ClassCastException inside the
        // callback try, which is printed; onError is not called for it.
        enqueueWithCallbacks(scope, {onResponse.onResponse(it as ApiResponse<*>)}, {onError.onError(it)})
    }

    /**
     * The verbs the callers use. The first argument is a LifecycleOwner (its lifecycleScope), a
     * CoroutineScope (itself) or null (an IO scope).
     */
    fun enqueue(ownerOrScope: Any?, onResponse: ResponseListener<in ApiResponse<*>>, onError: ErrorCallback) =
        enqueue(scopeOf(ownerOrScope), onResponse, onError)

    fun execute(ownerOrScope: Any?, onResponse: ResponseListener<in ApiResponse<*>>, onError: ErrorCallback) =
        enqueue(scopeOf(ownerOrScope), onResponse, onError)

    fun observe(ownerOrScope: Any?, onResponse: ResponseListener<in ApiResponse<*>>, onError: ErrorCallback) =
        enqueue(scopeOf(ownerOrScope), onResponse, onError)

    fun subscribe(ownerOrScope: Any?, onResponse: ResponseListener<in ApiResponse<*>>, onError: ErrorCallback) =
        enqueue(scopeOf(ownerOrScope), onResponse, onError)

    /**
     * A LifecycleOwner gives its lifecycleScope, so collection ends with that lifecycle; any other
     * value yields null, which becomes an IO scope.
     */
    private fun scopeOf(ownerOrScope: Any?): CoroutineScope? = when (ownerOrScope) {
        is LifecycleOwner -> ownerOrScope.lifecycleScope
        is CoroutineScope -> ownerOrScope
        else -> null
    }

}
