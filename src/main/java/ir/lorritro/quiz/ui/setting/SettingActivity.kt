package ir.lorritro.quiz.ui.setting

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import androidx.core.content.ContextCompat
import app.databinding.ProfileHeaderBinding2
import ir.lorritro.quiz.EncryptedPrefs
import ir.lorritro.quiz.WelcomeActivity
import ir.lorritro.quiz.R
import ir.lorritro.quiz.dialogs.ChangeNumberDialog
import ir.lorritro.quiz.dialogs.ChangePasswordDialog
import ir.lorritro.quiz.tools.MessageDialog
import ir.lorritro.quiz.tools.SoundManager
import app.helper.QuizUtils
import viewmodel.SettingViewModel

class SettingActivity : AppCompatActivity() {

    private val viewModel: SettingViewModel by viewModels()
    private lateinit var binding: ProfileHeaderBinding2

    /**
     * Mirrors the stored sound setting; onCreate overwrites it before any click can read it.
     */
    private var soundEnabled = true
    private lateinit var soundPlayer: SoundManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileHeaderBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        soundPlayer = SoundManager.getInstance(this)

        // Initialize the view model.
        viewModel

        // Set up header image
        binding.headerImage.setImageURI(Uri.Builder().scheme("res").path("2131231055").build())

        // Back button -> finish.
        binding.btnBack.setOnClickListener { onBackClicked(it) }

        // Sound toggle state.
        val soundDisabled = EncryptedPrefs.getString(this, "isSoundEnable", "Y") == "N"
        soundEnabled = !soundDisabled
        // The icon reflects the stored setting before any toggle.
        binding.imgSound.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (soundEnabled) R.drawable.volume else R.drawable.confi_sound_off
            )
        )
        binding.imgSound.setOnClickListener { onSoundToggleClick(it) }
        binding.txtSound.setOnClickListener { onSoundIconClick(it) }

        // Change password option is shown only when enabled in the stored settings.
        if (EncryptedPrefs.getInt(this, "canChangePassInQuiz", 0) == 1) {
            binding.btnChangePassword.visibility = View.VISIBLE
        } else {
            binding.btnChangePassword.visibility = View.GONE
        }
        binding.btnChangePassword.setOnClickListener { onChangePasswordClick(it) }

        // Change number
        binding.btnChangeNumber.setOnClickListener { onChangeNumberClick(it) }

        // Logout click
        binding.btnLogout.setOnClickListener { onLogoutClick(it) }
    }

    /**
     * Back-button click handler.
     */
    private fun onBackClicked(view: View) {
        soundPlayer.playBtnSound()
        finish()
    }

    /**
     * Sound toggle click handler — tapping the toggle area toggles sound and updates the UI.
     */
    private fun onSoundToggleClick(view: View) {
        // The flag is flipped here, and updateSoundState then assigns the same value again.
        soundEnabled = !soundEnabled
        updateSoundState(soundEnabled)
    }

    /**
     * Sound label click handler — same as toggle.
     */
    private fun onSoundIconClick(view: View) {
        soundEnabled = !soundEnabled
        updateSoundState(soundEnabled)
    }

    /**
     * Change-password click handler — gated behind [runIfNotGuest].
     *
     * When the companion app is installed, its version must reach the stored
     * minimum; otherwise a notice is shown instead of the dialog.
     */
    private fun onChangePasswordClick(view: View) {
        soundPlayer.playBtnSound()
        runIfNotGuest {
            if (QuizUtils.isPackageInstalled(resources.getString(2132017324), this)) {
                // The default "0" lets any numeric installed version pass when no minimum is
                // stored.
                val minVersion = EncryptedPrefs.getString(this, "changePassInQuizWithBahamVer", "0")
                // Either string may be null, so the !! calls sit inside the try.
                val installedVersion = QuizUtils.getVersionCodeOf(this, resources.getString(2132017324))
                try {
                    // Versions compare as Doubles, so "1.10" counts as 1.1 and is below "1.9". A
                    // null or non-numeric version throws, is logged, and the notice is shown.
                    if (installedVersion!!.toDouble() >= minVersion!!.toDouble()) {
                        showChangePasswordDialog()
                    } else {
                        showPasswordNotice()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showPasswordNotice()
                }
            } else {
                // Without that app installed, the dialog opens with no version check.
                showChangePasswordDialog()
            }
        }
    }

    /**
     * Change-number click handler — gated behind [runIfNotGuest].
     */
    private fun onChangeNumberClick(view: View) {
        soundPlayer.playBtnSound()
        runIfNotGuest {
            val dialog: DialogFragment = ChangeNumberDialog()
            dialog.isCancelable = true
            dialog.show(supportFragmentManager, "ChangeNumberStep1Dialog")
        }
    }

    /**
     * Logout click handler — shows the logout confirmation dialog.
     */
    private fun onLogoutClick(view: View) {
        // Unlike the other handlers, no button sound plays here.
        showLogoutDialog()
    }

    /**
     * Runs [action], or shows a notice dialog instead when the check in
     * [QuizUtils.isGuest] holds.
     */
    private fun runIfNotGuest(action: () -> Unit) {
        // For a guest the action never runs; only the notice is shown.
        if (QuizUtils.isGuest(this)) {
            val dlg = MessageDialog(this)
            dlg.setMessage(getString(R.string.dont_network))
            dlg.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.txt_i_cant_enter_iban)) {
                dismissNetworkDialog(dlg, it)
            }
            dlg.show()
        } else {
            action()
        }
    }

    /**
     * Shows the logout confirmation dialog — the negative button dismisses it;
     * the positive button clears the session and navigates to WelcomeActivity.
     */
    private fun showLogoutDialog() {
        val dlg = MessageDialog(this)
        dlg.setTitle(getString(R.string.title_logout))
        dlg.setMessage(getString(R.string.exit_msg))
        dlg.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.exit)) {
            logOutAndIntroduce(dlg, it)
        }
        dlg.setActionButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no)) {
            dismissLogoutDialog(dlg, it)
        }
        dlg.show()
    }

    /**
     * Toggles the sound icon state, persists the preference to storage,
     * and plays an animation.
     */
    private fun updateSoundState(enabled: Boolean) {
        if (enabled) {
            soundPlayer.setSoundEnabled(this, true)
            soundEnabled = true
            binding.imgSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.volume))
            // The button sound plays only when sound is turned on, after the setting is stored.
            soundPlayer.playBtnSound()
        } else {
            soundPlayer.setSoundEnabled(this, false)
            soundEnabled = false
            binding.imgSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.confi_sound_off))
        }
        val animator = YoYo.with(Techniques.BounceIn)
        // The bounce plays on every toggle, in either direction.
        animator.duration(300)
        animator.playOn(binding.imgSound)
    }

    /** Opens the change password dialog. */
    private fun showChangePasswordDialog() {
        val dialog: DialogFragment = ChangePasswordDialog()
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, "ChangePasswordDialog")
    }

    /** Shows a notice that password change is not available. */
    private fun showPasswordNotice() {
        val dlg = MessageDialog(this)
        dlg.setMessage(getString(R.string.txt_password_notice))
        dlg.setActionButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.txt_i_cant_enter_iban)) {
            dismissNoticeDialog(dlg, it)
        }
        dlg.show()
    }

    /** Clears the session and navigates to WelcomeActivity, then closes the dialog. */
    private fun logOutAndIntroduce(dlg: MessageDialog, view: View) {
        // The session is cleared before WelcomeActivity starts; the task is cleared so no
        // earlier screen stays on the back stack.
        QuizUtils.clearUserSession(this)
        val intent = Intent(this, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        dlg.dismiss()
    }

    /** Dismisses the dialog shown by [runIfNotGuest]. */
    private fun dismissNetworkDialog(dlg: MessageDialog, view: View) {
        dlg.dismiss()
    }

    private fun dismissNoticeDialog(dlg: MessageDialog, view: View) {
        dlg.dismiss()
    }

    /** Dismisses the logout confirmation dialog. */
    private fun dismissLogoutDialog(dlg: MessageDialog, view: View) {
        dlg.dismiss()
    }
}
