/*
 * Drives a RecyclerView league leaderboard: a spacer row at adapter position 0, then one card per
 * user from the backing item list. onItemsChanged recomputes the shared showTime flag, and both
 * the spacer and every user card read it when they bind, so it must be up to date before rows are
 * bound. onBindViewHolder shifts the position by one to reach the item. UserViewHolder then styles
 * the card by rank: medals for ranks 1–3, numbered badges with reward colors for ranks 4–5, and
 * plain blue otherwise. A tap on the avatar is handed to the onItemClick callback given to the
 * constructor.
 */
package ir.lorritro.quiz.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getDrawable
import app.databinding.FirstItemBinding
import app.databinding.LeagueUserItemBinding
import app.helper.QuizUtils
import ir.lorritro.quiz.R
import ir.lorritro.quiz.model.LeagueStatusResponse
import ir.lorritro.quiz.tools.Application
import ir.lorritro.quiz.utils.BindingUtils

class LeagueUsersAdapter(private val onItemClick: (LeagueStatusResponse.Users) -> Unit) :
    ListBackedAdapter<LeagueStatusResponse.Users>() {

    /**
     * True when at least one user has a positive time; set in onItemsChanged and read by both view
     * holders during bind.
     */
    var showTime = false

    /**
     * Parsed once on first access and compared with each item's user_id to choose the brighter
     * badge border for the current user on rank 4 and beyond.
     */
    val currentUserId by lazy {
        QuizUtils.getMyId(Application.getInstance()).toLong()
    }
    /**
     * Loaded from the app assets on first access, which happens when the first UserViewHolder is
     * created.
     */
    val typeface: Typeface by lazy {
        Typeface.createFromAsset(Application.getInstance().assets, "Jersey.ttf")
    }
    /**
     * cornerRadius and borderWidth are passed to the card as they are, while the two values below
     * are converted from dp to pixels.
     */
    val cornerRadius = 22f
    val borderWidth = 6f
    val smallCornerRadius = QuizUtils.dpToPx(10f).toFloat()
    val strokeWidth = QuizUtils.dpToPx(1f).toInt()


    // رنگ‌های گرادیان برای هر رتبه
    val goldGradient by lazy {
        // Each color pair is used in two roles: index 0 fills the card, its border and the badges,
        // and index 1 is only ever the badge stroke color, never a second gradient stop.
        intArrayOf(
            Color.parseColor("#EBB964"),
            Color.parseColor("#FDE97F")
        )
    }
    val silverGradient by lazy {
        intArrayOf(
            Color.parseColor("#BFBFCA"),
            Color.parseColor("#D5D5DF")
        )
    }
    val bronzeGradient by lazy {
        intArrayOf(
            Color.parseColor("#D17E61"),
            Color.parseColor("#FDB59B")
        )
    }
    /**
     * Used only for rank 4 when the user has a reward.
     */
    val redGradient by lazy {
        intArrayOf(
            Color.parseColor("#FE6C53"),
            Color.parseColor("#FF907C")
        )
    }
    /**
     * Used only for rank 5 when the user has a reward.
     */
    val greenGradient by lazy {
        intArrayOf(
            Color.parseColor("#099C80"),
            Color.parseColor("#3DBCA4")
        )
    }
    /**
     * Used for ranks 4 and 5 without a reward and for every rank that falls into the else branch
     * of bind.
     */
    val blueGradient by lazy {
        intArrayOf(
            Color.parseColor("#657FB3"),
            Color.parseColor("#6D89C2")
        )
    }

    override fun onItemsChanged() {
        super.onItemsChanged()
        // toInt on time can throw; the exception is swallowed and showTime then keeps whatever
        // value it had before.
        try {
            showTime = items.any { it.time.toInt() > 0 }
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<LeagueStatusResponse.Users>, position: Int) {
        // Position 0 is the spacer, so position 1 maps to items[0]; for the spacer itself -1 is
        // clamped to 0, so it also receives items[0] and the lookup never uses a negative index.
        var index = position - 1// Skip the leading spacer row
        index = index.coerceAtLeast(0)
        val item = items[index]
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<LeagueStatusResponse.Users> {
        return if (viewType == 1) {
            val binding =
                LeagueUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UserViewHolder(binding)
        } else {
            val binding = FirstItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SpacerViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the spacer at the top
        return if (items.isEmpty()) {
            // An empty list yields no rows at all, so the spacer is never shown on its own.
            0
        } else {
            super.getItemCount() + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 makes onCreateViewHolder inflate the spacer and type 1 a user card, so only the
        // first row is a spacer.
        return if (position == 0) {
            0
        } else
            1

    }

    inner class UserViewHolder(private val binding: LeagueUserItemBinding) :
        BaseViewHolder<LeagueStatusResponse.Users>(binding.root) {
        init {
            // Apply Jersey font to score text
            binding.scoreText.typeface = typeface
        }


        @SuppressLint("ResourceType", "UseCompatLoadingForDrawables", "DefaultLocale")
        override fun bind(item: LeagueStatusResponse.Users, position: Int) {
            val me = currentUserId == item.user_id
            // A rank of 0 is replaced by the adapter position and written back into the item, so
            // later binds keep it; because the spacer takes position 0, the first user becomes
            // rank 1, the second rank 2, and so on.
            if (item.rank == 0) {
                item.rank = position
            }
            val rank = item.rank
            // The name is shown only when the rank is larger than the row position, e.g. rank 7 at
            // position 5 shows it while rank 5 at position 5 hides it.
            val showName = rank > position
            val hasReward = !item.reward.isNullOrEmpty()



            val whD =
                QuizUtils.toPersianDigits(item.score.toString())

            binding.user = item

            binding.winsText.text = whD
            // Shows the rank label followed by the reward string in Persian digits; the view is
            // visible only when reward is non-empty.
            binding.rankText.text =
                itemView.context.getString(R.string.rank) + ": " + (QuizUtils.toPersianDigits(
                    item.reward ?: ""
                ))
            binding.lossesText.text = QuizUtils.toPersianDigits(item.time.toString())
            binding.lossesText.visibility = if (showTime) VISIBLE else GONE
            binding.rankText.visibility = if (hasReward) VISIBLE else GONE
            binding.nameText.visibility = if (showName) VISIBLE else GONE

            binding.drawsText.text = item.user_username

            BindingUtils.setImageUrl(binding.avatar, item.picLocation)

            // تنظیمات کارت
            binding.serviceCard.setCornerRadius(cornerRadius)
            binding.serviceCard.shadowRaduis = 4f
            binding.serviceCard.setBorderWidth(borderWidth)
            binding.serviceCard.startShining()

            // تعیین رنگ‌های گرادیان بر اساس رتبه و تنظیم تصاویر رتبه
            val gradientColors: IntArray
            var cardHeight: Float
            // Every branch sets both scoreText and levelIcon visibility, so a recycled card never
            // keeps the icon or badge of another rank style.
            when (rank) {
                // Ranks 1 to 3 hide the number badge and show a medal at the taller 85 dp height;
                // scoreText keeps its old text and background, since it is hidden.
                1 -> {// طلایی
                    cardHeight = 85f
                    binding.scoreText.visibility = GONE
                    binding.levelIcon.visibility = VISIBLE
                    binding.levelIcon.setImageDrawable(getDrawable(itemView.context, R.drawable.ic_gold_medal))
                    gradientColors = goldGradient
                    binding.serviceCard.startShining()
                    binding.serviceCard.startAnimation()
                }

                2 -> {// نقره‌ای
                    cardHeight = 85f
                    binding.scoreText.visibility = GONE
                    binding.levelIcon.visibility = VISIBLE
                    binding.levelIcon.setImageDrawable(getDrawable(itemView.context, R.drawable.ic_silver_medal))
                    gradientColors = silverGradient
                    binding.serviceCard.startShining()
                    binding.serviceCard.startAnimation()
                }

                3 -> {// برنزی
                    cardHeight = 85f
                    binding.scoreText.visibility = GONE
                    binding.levelIcon.visibility = VISIBLE
                    binding.levelIcon.setImageDrawable(getDrawable(itemView.context, R.drawable.ic_bronze_medal))
                    gradientColors = bronzeGradient
                    binding.serviceCard.startShining()
                    binding.serviceCard.startAnimation()
                }

                4 -> {
                    // The current user's badge gets the bright yellow border and everyone else the
                    // dim one; the same choice repeats for rank 5 and the else branch.
                    val isWinner = me
                    binding.scoreText.setVisibility(VISIBLE)
                    binding.levelIcon.setVisibility(GONE)
                    binding.scoreText.setText(rank.toString())
                    binding.scoreText.setBackground(
                        getDrawable(
                            itemView.context,
                            if (isWinner) R.drawable.view_border_yellow else R.drawable.view_border_dim_yellow
                        )
                    )


                    // Rank 4 is 70 dp tall by default and grows to 85 dp with the red colors only
                    // when it carries a reward.
                    cardHeight = 70f
                    if (hasReward) {
                        cardHeight = 85f
                        gradientColors = redGradient
                    } else {
                        gradientColors = blueGradient
                    }

                    binding.serviceCard.startShining()
                    binding.serviceCard.startAnimation()
                }

                5 -> {
                    val isWinner = me
                    binding.scoreText.setVisibility(VISIBLE)
                    binding.levelIcon.setVisibility(GONE)
                    binding.scoreText.setText(rank.toString())
                    binding.scoreText.setBackground(
                        getDrawable(
                            itemView.context,
                            if (isWinner) R.drawable.view_border_yellow else R.drawable.view_border_dim_yellow
                        )
                    )


                    // Works like rank 4 but switches to green when a reward exists.
                    cardHeight = 70f
                    if (hasReward) {
                        cardHeight = 85f
                        gradientColors = greenGradient
                    } else {
                        gradientColors = blueGradient
                    }

                    binding.serviceCard.startShining()
                    binding.serviceCard.startAnimation()
                }

                else -> {

                    val isWinner = me
                    binding.scoreText.setVisibility(VISIBLE)
                    binding.levelIcon.setVisibility(GONE)
                    binding.scoreText.setText(rank.toString())
                    binding.scoreText.setBackground(
                        getDrawable(
                            itemView.context,
                            if (isWinner) R.drawable.view_border_yellow else R.drawable.view_border_dim_yellow
                        )
                    )


                    // Any other rank, such as 6 and up, is a 70 dp blue card whether or not it has
                    // a reward.
                    cardHeight = 70f
                    gradientColors =blueGradient

                    // Only this branch stops the animation and the shine instead of starting them.
                    binding.serviceCard.stopAnimation()
                    binding.serviceCard.resetSkeleton()
                }
            }


            // تنظیم ارتفاع کارت
            val layoutParams = binding.serviceCard.layoutParams
            // cardHeight is in dp and converted here, e.g. 85 becomes dpToPx(85f) pixels;
            // assigning layoutParams back makes the new height take effect.
            layoutParams.height = QuizUtils.dpToPx(cardHeight)
            binding.serviceCard.setLayoutParams(layoutParams)

            // تنظیم گرادیان‌ها
            binding.serviceCard.setBorderColor(gradientColors[0])
            // The card border and background both use the first color of the pair.
            binding.serviceCard.setBackgroundColor(gradientColors[0])
            binding.divider.background = createBadgeBackground(gradientColors)


            // Both texts get the rounded form with a colors[0] fill and a colors[1] stroke, while
            // the divider above uses the unrounded createBadgeBackground.
            binding.lossesText.background = createRankBackground(gradientColors)
            binding.winsText.background = createRankBackground(gradientColors)

            // The listener is replaced on every bind, so the callback always gets the item bound
            // last to this holder.
            binding.avatar.setOnClickListener {
                handleClick(item, it)
            }

            // Runs the pending data-binding expressions for binding.user now rather than on the
            // next frame, so the row is complete before it is drawn.
            binding.executePendingBindings()
        }

        /**
         * Only colors[0] goes into the list passed as gradient colors; all four corners use
         * smallCornerRadius, and colors[1] is the stroke at strokeWidth pixels.
         */
        fun createRankBackground(colors: IntArray): Drawable {

            return QuizUtils.createRoundedGradientDrawable(
                ArrayList<Int?>(
                    listOf(
                        colors[0]

                    )
                ),
                smallCornerRadius,
                smallCornerRadius,
                smallCornerRadius,
                smallCornerRadius,
                colors[1] , strokeWidth
            )
        }

        /**
         * Uses the same single-color fill and colors[1] stroke as createRankBackground, but
         * without any corner radius arguments.
         */
        fun createBadgeBackground(colors: IntArray): Drawable {

            return QuizUtils.createGradientDrawable(
                ArrayList<Int?>(
                    listOf(
                        colors[0]
                    )
                ), colors[1] , strokeWidth
            )
        }

        /**
         * The view argument is not used; only the item reaches onItemClick.
         */
        private fun handleClick(item: LeagueStatusResponse.Users, view: View) = onItemClick(item)

    }

    inner class SpacerViewHolder(private val binding: FirstItemBinding) :
        BaseViewHolder<LeagueStatusResponse.Users>(binding.root) {

        /**
         * The item passed here is items[0], because of the clamped index in onBindViewHolder, and
         * it is not read.
         */
        override fun bind(item: LeagueStatusResponse.Users, position: Int) {
            bindUser(item, position)
        }

        fun bindUser(item: LeagueStatusResponse.Users, position: Int) {
            binding.divider.visibility = GONE

            // The badge icon follows showTime, the same flag that shows or hides the time text on
            // each user card.
            binding.badgeIcon.visibility = if (showTime)  VISIBLE else GONE
        }

    }


}
