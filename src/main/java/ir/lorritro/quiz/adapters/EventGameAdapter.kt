/*
 * Shows a list of event games as rows whose look depends on each game's status: locked, finished,
 * or anything else, which is styled as open. The adapter builds one view holder type, and
 * onBindViewHolder hands the position to that holder. The holder reads events, styles the row and
 * wires a click that forwards only open or finished games to the shared clickCallback. It also
 * plays an entry animation when its position equals animatedPosition. Neither events nor
 * animatedPosition notifies the adapter when set, so callers must trigger a rebind themselves.
 */
package ir.lorritro.quiz.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import app.databinding.EventGameItemBinding

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import ir.lorritro.quiz.ui.base.BaseViewHolder

import ir.lorritro.quiz.R
import ir.lorritro.quiz.enums.EventGameStatus
import ir.lorritro.quiz.model.EventGame
import ir.lorritro.quiz.utils.BindingUtils

class EventGameAdapter(private val context: Context, private val clickCallback: View.OnClickListener) :
    RecyclerView.Adapter<BaseViewHolder>() {

    var events = ArrayList<EventGame>()
    /**
     * Position whose row animates on its next bind, where -1 means none. The holder resets it to
     * -1 when the animation starts, so each mark plays once.
     */
    var animatedPosition = -1
    var animationPending: Boolean = false

    /**
     * These drawables and colors load on first use and are then reused for every row of this
     * adapter.
     */
    private val lockIcon: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.lock2) }
    private val finishIcon: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.finish) }
    private val openIcon: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.logo) }
    private val finishColor: Int by lazy { ContextCompat.getColor(context, R.color.finish) }
    private val lockColor: Int by lazy { ContextCompat.getColor(context, R.color.textHint) }
    private val lockBadge: Drawable by lazy {
        // mutate() gives this copy its own state, so tinting it gray does not tint other drawables
        // from circle_bg, including finishBadge.
        val d: Drawable = ContextCompat.getDrawable(context, R.drawable.circle_bg)!!.mutate()
        DrawableCompat.setTint(d, lockColor)
        d
    }
    private val finishBadge: Drawable by lazy {
        val d: Drawable = ContextCompat.getDrawable(context, R.drawable.circle_bg)!!.mutate()
        DrawableCompat.setTint(d, finishColor)
        d
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: EventGameItemBinding =
            EventGameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventGameViewHolder(binding)
    }

    override fun getItemCount(): Int = events.size

    inner class EventGameViewHolder(val binding: EventGameItemBinding) : BaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val game: EventGame = events[position]
            binding.setEvent(game)
            // Rows are recycled, so any touch listener from an earlier bind is cleared here; of
            // the branches below, only the open one calls setTouchAnimation again.
            binding.dateText.setOnTouchListener(null)
            val icon: Drawable?
            when (game.status) {
                EventGameStatus.lock -> {
                    binding.dateText.background = ContextCompat.getDrawable(itemView.context, R.drawable.lock_item_bg_material)
                    binding.topDivider.setBackgroundColor(lockColor)
                    binding.bottomDivider.setBackgroundColor(lockColor)
                    binding.icon.setImageDrawable(lockBadge)
                    // Each branch sets text size, shine and shadow, so a recycled row never keeps
                    // the open styling of a previous game.
                    binding.titleText.textSize = 14f
                    binding.titleText.enableShine = false
                    binding.titleText.setShadowLayer(0f, 0f, 0f, 0)
                    icon = lockIcon
                }
                EventGameStatus.finish -> {
                    binding.dateText.background = ContextCompat.getDrawable(itemView.context, R.drawable.finish_item_bg_material)
                    binding.topDivider.setBackgroundColor(finishColor)
                    binding.bottomDivider.setBackgroundColor(finishColor)
                    binding.icon.setImageDrawable(finishBadge)
                    binding.titleText.textSize = 14f
                    binding.titleText.enableShine = false
                    binding.titleText.setShadowLayer(0f, 0f, 0f, 0)
                    icon = finishIcon
                }
                else -> {
                    binding.dateText.background = ContextCompat.getDrawable(itemView.context, R.drawable.open_item_bg_material)
                    // Open rows mix colors: the top divider uses the finish color and the bottom
                    // divider uses the lock hint color.
                    binding.topDivider.setBackgroundColor(finishColor)
                    binding.bottomDivider.setBackgroundColor(lockColor)
                    binding.icon.setImageDrawable(finishBadge)
                    BindingUtils.setTouchAnimation(binding.dateText, true)
                    binding.titleText.textSize = 16f
                    binding.titleText.enableShine = true
                    binding.titleText.setShadowLayer(2f, 0f, 0f, Color.WHITE)
                    icon = openIcon
                }
            }
            binding.logo.setImageDrawable(icon)
            // Locked games are ignored. For the others, the position captured at this bind is
            // stored as the view tag so the shared callback can tell which item was clicked.
            binding.dateText.setOnClickListener { view ->
                if (game.status == EventGameStatus.open || game.status == EventGameStatus.finish) {
                    view.setTag(position)
                    clickCallback.onClick(view)
                }
            }
            // Play the entry animation once for the position marked to be animated
            if (animatedPosition == position) {
                animatedPosition = -1
                // These views start hidden, and each animation's onStart makes its own view
                // visible, so nothing shows before its animation begins.
                binding.dateText.visibility = View.INVISIBLE
                binding.logo.visibility = View.INVISIBLE
                binding.icon.visibility = View.INVISIBLE
                // The delays differ: logo and icon fade in at 170 ms, the date flips in at 200 ms,
                // and the title shakes only at 10170 ms, about ten seconds later.
                YoYo.with(Techniques.FlipInX)
                    .delay(200)
                    .onStart { binding.dateText.visibility = View.VISIBLE }
                    .playOn(binding.dateText)
                YoYo.with(Techniques.Shake)
                    .pivotX(0.5F)
                    .pivotY(0.5F)
                    .delay(10170)
                    .playOn(binding.titleText)
                YoYo.with(Techniques.FadeIn)
                    .pivotX(0.5F)
                    .pivotY(0.5F)
                    .delay(170)
                    .onStart { binding.logo.visibility = View.VISIBLE }
                    .playOn(binding.logo)
                YoYo.with(Techniques.FadeIn)
                    .pivotX(0.5F)
                    .pivotY(0.5F)
                    .delay(170)
                    .onStart { binding.icon.visibility = View.VISIBLE }
                    .playOn(binding.icon)
            }
            // Applies the event set by setEvent now rather than on the next frame, so the row is
            // measured and drawn with this game's data.
            binding.executePendingBindings()
        }

    }
}
