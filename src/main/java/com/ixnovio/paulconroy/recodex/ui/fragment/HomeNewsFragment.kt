/*
 * Builds a news screen from the action configs that JsonUtils.getAllFromKeyConfig returns for the
 * key given at creation. The first config becomes the featured image and title, and the rest fill
 * a vertical RecyclerView through HomeNewsAdapter. newInstance puts the key in the arguments,
 * onCreateView copies it into the key field, and onViewCreated then reads it, so that order must
 * hold. Tapping the feature turns its config into an Intent through ActionUtils, and handleAction
 * starts it with a slide transition.
 */
package com.ixnovio.paulconroy.recodex.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.HomeNewsAdapter
import com.ixnovio.paulconroy.recodex.model.ActionConfig
import com.ixnovio.paulconroy.recodex.util.ActionUtils
import com.ixnovio.paulconroy.recodex.util.GeneralUtil
import com.ixnovio.paulconroy.recodex.util.JsonUtils
import com.squareup.picasso.Picasso

class HomeNewsFragment : Fragment() {

    /**
     * Holds only the configs left after the first one has been taken as the feature.
     */
    private var homeNewsAdapter: HomeNewsAdapter? = null
    /**
     * Filled from the arguments in onCreateView. If no "key" argument is present, it keeps
     * whatever value it already had.
     */
    var key: String = ""

    companion object {
        /**
         * The key goes into the arguments bundle rather than a field, so the framework restores it
         * when it recreates the fragment.
         */
        fun newInstance(key: String): HomeNewsFragment {
            val fragment = HomeNewsFragment()
            val bundle = Bundle()
            bundle.putString ("key", key)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        arguments?.getString("key")?.let { key = it }
        return inflater.inflate(R.layout.fragment_home_news_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set typefaces
        requireView().findViewById<TextView>(R.id.tvLatestNewsLabel)?.let { title ->
            title.typeface = GeneralUtil.getResidentEvilMainTypeFace(title.context)
        }
        requireView().findViewById<TextView>(R.id.tvFeaturedLabel)?.let { featuredLabel ->
            featuredLabel.typeface = GeneralUtil.getResidentEvilFileTypeFace(featuredLabel.context)
        }

        // Once the fragment is detached, activity is null and nothing is loaded.
        activity?.let { activity ->


            val allConfigs: MutableList<ActionConfig> = JsonUtils.getAllFromKeyConfig(activity, key)

            // An empty list leaves the feature views blank and gives the list no adapter.
            if (allConfigs.isNotEmpty()) {
                setFeature(allConfigs[0]) // The first item will be the feature
                // Removing the feature after setFeature stops it appearing twice: 5 configs give 1
                // feature and 4 list rows. The list is changed in place.
                allConfigs.removeAt(0)
                homeNewsAdapter = HomeNewsAdapter(allConfigs, activity)
                requireView().findViewById<RecyclerView>(R.id.rvHomeList)?.let { rvHomeNewsList ->
                    rvHomeNewsList.layoutManager = LinearLayoutManager(rvHomeNewsList.context, RecyclerView.VERTICAL, false)
                    rvHomeNewsList.adapter = homeNewsAdapter
                }
            }

        }
    }

    // callback from listeners
    internal fun handleAction(intent: Intent) {
        // Does nothing when detached. The transition override comes after startActivity so that it
        // applies to this launch.
        activity?.apply {
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        }
    }

    // display the feature
    private fun setFeature(feature: ActionConfig) {

        // Uses requireView, so it may only run once the view exists, as it does from
        // onViewCreated.
        val ivFeatureAsset = requireView().findViewById<ImageView>(R.id.ivFeatureAsset)
        // Ensure ivFeatureAsset is not null before using it
        ivFeatureAsset?.let {
            // The image path is the feature's asset name appended to a fixed base. fit scales the
            // image to the view's size, and centerInside keeps the whole image visible.
            Picasso.get()
                .load("https://recodex-assets.example/nc_assets/assets/" + feature.asset)
                .fit()
                .centerInside()
                .noFade()
                .into(ivFeatureAsset)

            // Retrieve the activity for the action invocation.
            activity?.let { act ->
                ivFeatureAsset.setOnClickListener {
                    // invokeAction may return null, and then the tap does nothing.
                    ActionUtils.invokeAction(act, feature)?.apply {
                        handleAction(this)
                    }
                }
            }
        }


        // Similarly, ensure tvFeatureTitle is not null before using it
        requireView().findViewById<TextView>(R.id.tvFeatureTitle)?.let { title ->
            title.typeface = GeneralUtil.getResidentEvilFileTypeFace(title.context)
            title.text = feature.title
        }
    }
}
