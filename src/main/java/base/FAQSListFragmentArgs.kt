package base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the FAQ list destination: the category (bundle key "categoryId") and its title.
 */
public data class FAQSListFragmentArgs(
  public val faqId: String?,
  public val title: String?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("categoryId", this.faqId)
    result.putString("title", this.title)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FAQSListFragmentArgs {
      bundle.setClassLoader(FAQSListFragmentArgs::class.java.classLoader)
      val __faqId: String? = if (bundle.containsKey("categoryId")) bundle.getString("categoryId") else null
      val __title: String? = if (bundle.containsKey("title")) bundle.getString("title") else null
      return FAQSListFragmentArgs(__faqId, __title)
    }
  }
}
