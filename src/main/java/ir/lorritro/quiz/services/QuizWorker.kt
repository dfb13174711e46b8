/*
 * Runs as a WorkManager ListenableWorker whose result arrives through a SettableFuture instead of
 * a return value. If QuizUtils reports a stored user name, OfflineGcmChecker runs with a
 * CompletionCallback that sets the future to success or failure. Otherwise the future succeeds at
 * once. The future is returned before the asynchronous check finishes.
 */
package ir.lorritro.quiz.services

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import app.helper.QuizUtils

class QuizWorker(context: Context, workerParams: WorkerParameters) :
    ListenableWorker(context, workerParams) {
    override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()
        if (QuizUtils.hasUserName(applicationContext)) {
            val checker = OfflineGcmChecker()
            val callback = CompletionCallback(
                future
            )
            checker.checkOfflineGcm(applicationContext, callback)
        } else {
            // With no user name there is nothing to check, so the work is reported as successful.
            future.set(Result.success())
        }
        return future
    }

    private class CompletionCallback internal constructor(
        private val future: SettableFuture<ListenableWorker.Result>,
    ) : OfflineCheckCallback {

        override fun onSuccess() {
            future.set(ListenableWorker.Result.success())
        }

        override fun onFailure() {
            future.set(ListenableWorker.Result.failure())
        }
    }
}
