/*
 * Shows FAQ categories as one tile each, with a title and, when the category has an image path, a
 * picture loaded from Support.baseUrl joined with that path. setData replaces the whole list and
 * redraws it, treating null as an empty list. A tapped tile passes its category to onItemClick,
 * which the owner has to assign before any tile can be tapped.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.myquizesupport.config.Support
import com.example.myquizesupport.models.api.faq.ResponseFAQSCategories
import com.example.myquizesupport.models.chat.LoadingImageData
import ir.lorritro.support.R

/**
 * The FAQ categories grid: one tile (image and title) per category; a tap calls onItemClick.
 */
class FaqsCategoriesAdapter(private val context: Context) :
    RecyclerView.Adapter<FaqsCategoriesAdapter.CategoryViewHolder>() {

    private var categories: List<ResponseFAQSCategories.Category> = emptyList()
    /**
     * Declared lateinit, so a tap before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (ResponseFAQSCategories.Category) -> Unit

    fun setData(data: List<ResponseFAQSCategories.Category>?) {
        categories = data ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_faq_category, parent, false)
        )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(R.id.img_faq_category)
        private val title: TextView = view.findViewById(R.id.txt_faq_category)

        fun bind(category: ResponseFAQSCategories.Category) {
            title.text = category.title
            // The URL is built by plain concatenation, so a base ending in "/" plus "img/a.png"
            // gives ".../img/a.png". A null image skips the load and leaves the ImageView as it
            // is.
            category.image?.let {
                Support.imageLoader(
                    LoadingImageData(url = Support.baseUrl + it, imageView = image, isForImgFaqCategory = true)
                )
            }
            itemView.setOnClickListener { onItemClick(category) }
        }
    }
}
