/*
 * Builds navigation requests that leave the FAQ category screen. Each companion function wraps its
 * arguments in a private data class implementing NavDirections, and the navigation component reads
 * that object's actionId and arguments Bundle. The Bundle keys must match the argument names the
 * target screens read.
 */
package com.example.myquizesupport.ui.faq

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.lorritro.support.R

abstract class FAQSCategoryFragmentDirections private constructor() {
  public companion object {
    /**
     * All three parameters default to null, so a caller may pass none of them; null values are
     * still put into the Bundle under their keys.
     */
    public fun actionToChatFragment(
      categoryId: String? = null,
      title: String? = null,
      supportTicketID: String? = null
    ): NavDirections = ActionFAQSCategoryFragmentToChatFragment(categoryId, title, supportTicketID)

    public fun actionToFAQSListFragment(categoryId: String?, title: String):
        NavDirections = ActionFAQSCategoryFragmentToFAQSListFragment(categoryId, title)
  }

  /**
   * As a data class, two instances with equal argument values compare equal.
   */
  private data class ActionFAQSCategoryFragmentToChatFragment(
    public val categoryId: String?,
    public val title: String?,
    public val supportTicketID: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_FAQSCategoryFragment_to_chatFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing one returned Bundle does
        // not affect later reads.
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("title", this.title)
        result.putString("supportTicketID", this.supportTicketID)
        return result
      }
  }

  private data class ActionFAQSCategoryFragmentToFAQSListFragment(
    public val categoryId: String?,
    public val title: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_FAQSCategoryFragment_to_FAQSListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("title", this.title)
        return result
      }
  }
}
