/*
 * Shows a fixed list of news entries as cards, each with a title, short text and an image loaded
 * with Glide. onCreateViewHolder inflates the card, keeps the parent context for later image
 * loads, and gives the card a fixed width when the list holds exactly one entry. onBindViewHolder
 * fills the texts, stores the entry on the holder and starts the image load. Taps reach the
 * listener that was captured when the holder was created, so the listener has to be set before the
 * RecyclerView creates its holders.
 */
package com.cyrinia.app.main.profilepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.news.NewsResponse
import com.bumptech.glide.Glide
import com.cyrinia.app.DimenIds
import com.cyrinia.app.LayoutIds
import com.cyrinia.app.RawIds
import timber.log.Timber

class NewsRecyclerAdapter(
    private val newsList: List<NewsResponse.News>
) : RecyclerView.Adapter<NewsRecyclerAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read by loadImage; this works because a holder is always
     * created before it is bound.
     */
    private lateinit var context: Context
    var listener: ((NewsResponse.News) -> Unit)? = null

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.newsTitle.text = newsList[position].title
        holder.newsDesc.text = newsList[position].subTextShort
        // The click handler reads this lateinit field, so a tap before the first bind would throw.
        holder.newsItem = newsList[position]

        // The !! throws if an entry has no image URL.
        loadImage(newsList[position].image!!, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(RawIds.itemNews, parent, false)

        context = parent.context

        // A lone entry gets the fixed single-item width instead of the layout's own width.
        if (newsList.size == 1) {
            val widthPixels = context.resources.getDimensionPixelSize(DimenIds.singleNewsItemWidth)
            view.layoutParams = ConstraintLayout.LayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The current listener is handed over by value, so reassigning listener later does not
        // reach holders that already exist.
        return ViewHolder(view, listener)
    }

    class ViewHolder(view: View, listener: ((NewsResponse.News) -> Unit)?) : RecyclerView.ViewHolder(view) {
        lateinit var newsItem: NewsResponse.News
        val newsTitle: TextView = view.findViewById(LayoutIds.itemNewsTitle)
        val newsDesc = view.findViewById<TextView>(LayoutIds.itemNewsDesc)
        val newsImage = view.findViewById<ImageView>(LayoutIds.itemNewsImage)

        init {
            view.setOnClickListener {
                Timber.d("qqq news clicked")
                listener?.invoke(newsItem)
            }

            // Clips the image to the outline of the view's background, so its corners follow the
            // background's shape.
            newsImage.outlineProvider = ViewOutlineProvider.BACKGROUND
            newsImage.clipToOutline = true
        }
    }

    private fun loadImage(url: String, holder: ViewHolder) {
        Glide.with(context).load(url).into(holder.newsImage)
    }
}
