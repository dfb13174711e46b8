/*
 * Shows each User as a row with profile picture, username and status text, and opens a LoginDialog
 * for that user when the row's select button is tapped. The host SelectAccountActivity is passed
 * in so binds can build layout managers with it and show dialogs through its
 * supportFragmentManager. The user list is read by position and never changed by the adapter.
 */
package ir.lorritro.quiz.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import ir.lorritro.quiz.R
import ir.lorritro.quiz.dialogs.LoginDialog
import ir.lorritro.quiz.model.User
import ir.lorritro.quiz.ui.login.SelectAccountActivity

class SelectAccountAdapter(private val ctx: SelectAccountActivity, private val users: ArrayList<User>) : RecyclerView.Adapter<SelectAccountAdapter.UserViewHolder>() {

    /**
     * @param parent Main ViewGroup Parent
     * @param viewType What type of layout for user ui
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        // attachToRoot is false so RecyclerView adds the view itself, while inflating against the
        // parent still applies its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false)
        return UserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * @param vh UI Viewholder
     * @param position Targeted postion from arraylis
     */
    override fun onBindViewHolder(vh: UserViewHolder, position: Int) {
        // RecyclerView only asks for positions from 0 up to users.size minus one, because
        // getItemCount reports users.size.
        val user: User = users[position]

        // Each bind gives the nested list a new horizontal layout manager, replacing any one left
        // from a recycled holder's earlier bind.
        vh.accountList.run { layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false) }
        vh.profileImage.setImageURI(user.Profile_Picture)
        vh.username.text = user.Username
        vh.statusText.text = user.StatusText
        // The listener captures this bind's user, so a recycled holder opens the dialog for the
        // user it currently shows.
        vh.selectButton.setOnClickListener { openDialog(user, it) }
    }

    /**
     * Will open dialog for confirm login user
     * @param user This user will login
     */
    private fun openDialog(user: User, v: View) {
        val df = LoginDialog(ctx, user)
        df.show(ctx.supportFragmentManager, "UserConfirmDialog")
    }

    /**
     * Looks up the row views once per holder so every bind reuses them. A missing id in item_user
     * makes findViewById yield null, and assigning that to these non-null fields throws.
     */
    inner class UserViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val username: TextView = v.findViewById(R.id.username)
        val profileImage: SimpleDraweeView = v.findViewById(R.id.profile_image)
        val accountList: RecyclerView = v.findViewById(R.id.list)
        val selectButton: TextView = v.findViewById(R.id.select_btn)
        val statusText: TextView = v.findViewById(R.id.newAccount)
        val footer: View = v.findViewById(R.id.footer)
        val avatar: SimpleDraweeView = v.findViewById(R.id.avatar)
    }
}
