/*
 * Captures the TheAccelerator type so Gson can decode bodies into it.
 */
package app.network

import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.model.TheAccelerator

internal class TheAcceleratorTypeToken : TypeToken<TheAccelerator>()
