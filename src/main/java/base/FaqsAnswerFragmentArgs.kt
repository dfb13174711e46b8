package base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the FAQ answer destination: the answer text.
 */
public data class FaqsAnswerFragmentArgs(
  public val description: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("description", this.description)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FaqsAnswerFragmentArgs {
      bundle.setClassLoader(FaqsAnswerFragmentArgs::class.java.classLoader)
      val __description: String = bundle.getString("description")
          ?: throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
      return FaqsAnswerFragmentArgs(__description)
    }
  }
}
