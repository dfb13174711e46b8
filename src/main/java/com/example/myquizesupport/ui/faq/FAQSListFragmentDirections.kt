/*
 * Builds navigation requests that leave the FAQ list screen, either to the chat screen or to the
 * answer screen. The same pattern holds here: a companion function returns a private data class
 * whose actionId picks the navigation action and whose arguments getter packs the fields into a
 * Bundle.
 */
package com.example.myquizesupport.ui.faq

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.lorritro.support.R

abstract class FAQSListFragmentDirections private constructor() {
  public companion object {
    /**
     * Unlike the category screen's version, these parameters have no defaults, so every call must
     * name all three, even when a value is null.
     */
    public fun actionToChatFragment(
      categoryId: String?,
      title: String?,
      supportTicketID: String?
    ): NavDirections = ActionFAQSListFragmentToChatFragment(categoryId, title, supportTicketID)

    public fun actionToFaqsAnswerFragment(description: String): NavDirections =
        ActionFAQSListFragmentToFaqsAnswerFragment(description)
  }

  private data class ActionFAQSListFragmentToChatFragment(
    public val categoryId: String?,
    public val title: String?,
    public val supportTicketID: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_FAQSListFragment_to_chatFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("title", this.title)
        result.putString("supportTicketID", this.supportTicketID)
        return result
      }
  }

  /**
   * description is non-null here, so the answer screen always receives a string under this key.
   */
  private data class ActionFAQSListFragmentToFaqsAnswerFragment(
    public val description: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_FAQSListFragment_to_faqsAnswerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("description", this.description)
        return result
      }
  }
}
