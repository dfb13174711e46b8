/*
 * Lets a user pick one of several accounts linked to a phone number; the phone and the user list
 * arrive as intent extras and are shown through SelectAccountAdapter. The screen can end in three
 * ways. The cancel button returns RESULT_CANCELED. A local "baham_login" broadcast finishes the
 * screen without setting a result. A success arrives either through onUserUpdate directly or
 * through onRegister, which opens ConfirmActivity and waits for a positive result. The broadcast
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package ir.lorritro.quiz.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.lorritro.quiz.R
import ir.lorritro.quiz.dialogs.LoginDialog
import ir.lorritro.quiz.game.ConfirmActivity
import ir.lorritro.quiz.model.User
import ir.lorritro.quiz.ui.main.SelectAccountAdapter

class SelectAccountActivity : AppCompatActivity(), LoginDialog.LoginListener {
    
    companion object {
        fun createIntent(context: Context, phone: String, users: ArrayList<User?>): Intent {
            val intent = Intent(context, SelectAccountActivity::class.java)
            intent.putExtra("EXTRA_PHONE", phone)
            // The list goes in as a Serializable ArrayList, so User must be Serializable for the
            // extras to be written.
            intent.putExtra("Users", users)
            return intent
        }
    }
    
    /**
     * Tags the ConfirmActivity launch; onActivityResult ignores results that carry any other code.
     */
    private val requestCode = 23412
    
    /**
     * finishes the screen when a login broadcast arrives
     */
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Finishes without calling setResult, so the caller receives whatever result was set
            // earlier, or RESULT_CANCELED.
            finish()
        }
    }
    
    private fun onCancelClick(view: View?) {
        setResult(RESULT_CANCELED)
        finish()
    }
    
    private fun finishWithSuccess() {
        // Callers read the isSuccess extra as well as RESULT_OK.
        val intent = Intent()
        intent.putExtra("isSuccess", true)
        setResult(RESULT_OK, intent)
        finish()
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_account_view)
        
        findViewById<View>(R.id.actionBtn).setOnClickListener { view -> onCancelClick(view) }
        // Listens only to local broadcasts whose action is "baham_login".
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishReceiver, IntentFilter("baham_login"))
        
        val list = findViewById<RecyclerView>(R.id.listView)
        val arguments = intent.extras
        if (arguments != null) {
            val serializable = arguments.getSerializable("Users")
            
            // Only the container type is checked; the elements are taken as User unchecked.
            // Missing extras or a non-list value leave the list with no adapter.
            if (serializable is ArrayList<*>) {
                val users = serializable as ArrayList<User>
                
                list.layoutManager = LinearLayoutManager(list.context)
                
                val adapter = SelectAccountAdapter(this, users)
                list.adapter = adapter
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistration errors, such as a receiver that was never registered, are swallowed.
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(finishReceiver)
        } catch (ignore: Exception) {
        }
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation finishes without setting a result, so the caller sees RESULT_CANCELED.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // A null data intent or an isSuccess flag that is false or missing keeps the screen
            // open.
            if (data?.getBooleanExtra("isSuccess", false) == true) {
                finishWithSuccess()
            }
        }
    }
    
    override fun onRegister(userId: String) {
        // A missing phone extra is passed on as an empty string.
        val phone = intent.getStringExtra("EXTRA_PHONE")
        startActivityForResult(
            ConfirmActivity.createIntentWithUser(this, phone ?: "", userId),
            requestCode
        )
    }
    
    override fun onUserUpdate(user: User) {
        // The user passed in is not used; any update counts as success.
        finishWithSuccess()
    }
    
}
