/*
 * Builds the navigation action from the support list to the chat screen, carrying three optional
 * string arguments. The companion factory hides the concrete class and returns it as
 * NavDirections. The navigation controller then reads the action id and the argument bundle from
 * it.
 */
package com.example.myquizesupport.ui.support

import android.os.Bundle
import androidx.navigation.NavDirections
import ir.lorritro.support.R

/**
 * The private constructor leaves this class only as a holder for the factory.
 */
abstract class SupportFragmentDirections private constructor() {
  private data class ActionSupportFragmentToChatFragment(
    public val categoryId: String?,
    public val title: String?,
    public val supportTicketID: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_supportFragment_to_chatFragment

    /**
     * A new Bundle is built on every read, and null values are still stored under their keys. The
     * chat destination reads these exact key names.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("categoryId", this.categoryId)
        result.putString("title", this.title)
        result.putString("supportTicketID", this.supportTicketID)
        return result
      }
  }

  public companion object {
    public fun actionToChatFragment(
      categoryId: String?,
      title: String?,
      supportTicketID: String?,
    ): NavDirections = ActionSupportFragmentToChatFragment(categoryId, title, supportTicketID)
  }
}
