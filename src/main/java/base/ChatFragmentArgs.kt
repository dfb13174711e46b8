package base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the chat destination: the FAQ category and title a new conversation is about, or
 * the ticket the operator opened. All three default to null.
 */
public data class ChatFragmentArgs(
  public val categoryId: String? = null,
  public val title: String? = null,
  public val supportTicketID: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("categoryId", this.categoryId)
    result.putString("title", this.title)
    result.putString("supportTicketID", this.supportTicketID)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChatFragmentArgs {
      bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
      val __categoryId: String? = if (bundle.containsKey("categoryId")) bundle.getString("categoryId") else null
      val __title: String? = if (bundle.containsKey("title")) bundle.getString("title") else null
      val __supportTicketID: String? =
          if (bundle.containsKey("supportTicketID")) bundle.getString("supportTicketID") else null
      return ChatFragmentArgs(__categoryId, __title, __supportTicketID)
    }
  }
}
