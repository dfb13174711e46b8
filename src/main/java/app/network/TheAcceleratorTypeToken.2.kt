/*
 * Gson type token subclass carrying the TheAccelerator type for deserialization.
 */
package app.network

import ir.lorritro.quiz.model.TheAccelerator

class TheAcceleratorTypeToken : com.google.gson.reflect.TypeToken<TheAccelerator>()
