/*
 * Shows the scores for one stage, named by the string that newInstance stores in the arguments.
 * onViewCreated finds the views, shows a loading overlay with a pulse animation, and then starts
 * an asynchronous fetch for that stage through ApiClient. A successful response hides the overlay,
 * sorts the scores highest first and binds them to a new LeaderboardAdapter. Errors only show a
 * toast. Only three stage strings start a fetch. On resume, a visible fragment asks its host
 * LeaderboardActivity to refresh the stage leaderboard.
 */
package com.ixnovio.paulconroy.recodex.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnovio.paulconroy.recodex.R
import com.ixnovio.paulconroy.recodex.adapter.LeaderboardAdapter
import com.ixnovio.paulconroy.recodex.api.ApiClient
import com.ixnovio.paulconroy.recodex.model.Score
import com.ixnovio.paulconroy.recodex.ui.leaderboard.LeaderboardActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeaderboardFragment: Fragment() {

    /**
     * These view fields stay null until onViewCreated assigns them. Every use goes through a safe
     * call.
     */
    var rvLeaderboardList: RecyclerView? = null
    var leaderboardAdapter: LeaderboardAdapter? = null
    var rlLoad: RelativeLayout? = null
    var ivPulse: ImageView? = null


    companion object {
        /**
         * The stage travels in the arguments so that it survives recreation of the fragment, and
         * onViewCreated reads it back.
         */
        fun newInstance(stage: String): LeaderboardFragment {
            val fragment = LeaderboardFragment()
            val bundle = Bundle()
            bundle.putString("stage", stage)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set recyclerview
        rvLeaderboardList = view.findViewById(R.id.rvLeaderboardList)

        // set and start load anim
        rlLoad = view.findViewById(R.id.rlLoad)
        ivPulse = view.findViewById(R.id.ivPulse)
        // This must come after rlLoad and ivPulse are assigned. Before that, the safe calls would
        // show no overlay.
        startPulse()

        // Check the arguments to determine the level of scores requested.
        arguments?.getString("stage")?.let { stage ->
            getScores(stage) // Fetch scores based on the level.
        }
    }

    /**
     * The comparator takes o2 against o1, so scores 10, 40 and 25 end up as 40, 25, 10. The list
     * is sorted in place, which is why callers pass a copy made with toMutableList. Each call
     * builds a new adapter and sets a new layout manager.
     */
    private fun setScore(scores: MutableList<Score>) {
        // sort the list, highest score first
        scores.sortWith { o1: Score, o2: Score -> o2.score.compareTo(o1.score) }
        // set recyclerview to adapter
        activity?.let { activity ->
            leaderboardAdapter = LeaderboardAdapter(scores, activity)
            rvLeaderboardList?.let {rv ->
                rv.visibility = View.VISIBLE
                rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
                rv.adapter = leaderboardAdapter
            }
        }
    }

    // if the fragment is visible when it resumes, reload the scoreboard
    override fun onResume() {
        super.onResume()
        // If the fragment is visible when the matching activity resumes...
        if (isVisible) {
            // Requires the host activity to be a LeaderboardActivity. A hidden fragment skips the
            // refresh.
            val activity = activity as LeaderboardActivity
            // ... update the leaderboard according to the requested stage.
            activity.updateStageLeaderboard()
        }
    }

    /**
     * Only the overlay is hidden. The pulse animation on ivPulse is left attached.
     */
    private fun stopLoad() {
        rlLoad?.visibility = View.GONE
    }

    private fun startPulse() {
        // Called from onViewCreated, where a context is present for loading the animation
        // resource.
        val pulse = AnimationUtils.loadAnimation(context, R.anim.pulse)
        rlLoad?.visibility = View.VISIBLE
        ivPulse?.animation = pulse
        pulse.start()
    }

    // get the scores of each stage
    private fun getScores(stage: String) {
        // The three branches differ only in the API method they call. Any other stage string sends
        // no request, and the overlay stays visible.
        when(stage) {
            "level_1_a" -> {
                // A fresh ApiClient is made for each request. If apiController is null, no call is
                // queued and the overlay stays up. Retrofit's enqueue runs the call off the main
                // thread and delivers the callbacks on Android's main thread.
                ApiClient().apiController?.getScores1A()?.enqueue(object : Callback<List<Score>?> {
                    override fun onResponse(call: Call<List<Score>?>, response: Response<List<Score>?>) {
                        if (response.isSuccessful) {
                            // The overlay is hidden only on a successful response. On an error
                            // response or a failure, only a toast is shown, and only while the
                            // fragment is still attached.
                            stopLoad()
                            // A successful response with a null body hides the overlay but never
                            // shows the list.
                            response.body()?.let { setScore(it.toMutableList()) }
                        } else {
                            // context is null once the fragment is detached, and then the toast is
                            // skipped.
                            context?.let { Toast.makeText(it, "Could not retrieve scores. Please try again.", Toast.LENGTH_LONG).show() }
                        }
                    }
                    override fun onFailure(call: Call<List<Score>?>, t: Throwable) {
                        context?.let { Toast.makeText(it, "Could not retrieve scores. Please try again.", Toast.LENGTH_LONG).show() }
                    }
                })
            }
            "level_1_b" -> {
                // Same flow as level_1_a, against the getScores1B endpoint.
                ApiClient().apiController?.getScores1B()?.enqueue(object : Callback<List<Score>?> {
                    override fun onResponse(call: Call<List<Score>?>, response: Response<List<Score>?>) {
                        if (response.isSuccessful) {
                            stopLoad()
                            response.body()?.let { setScore(it.toMutableList()) }
                        } else {
                            context?.let { Toast.makeText(it, "Could not retrieve scores. Please try again.", Toast.LENGTH_LONG).show() }
                        }
                    }
                    override fun onFailure(call: Call<List<Score>?>, t: Throwable) {
                        context?.let { Toast.makeText(it, "Could not retrieve scores. Please try again.", Toast.LENGTH_LONG).show() }
                    }
                })
            }
            "level_1_c" -> {
                // Same flow as level_1_a, against the getScores1C endpoint.
                ApiClient().apiController?.getScores1C()?.enqueue(object : Callback<List<Score>?> {
                    override fun onResponse(call: Call<List<Score>?>, response: Response<List<Score>?>) {
                        if (response.isSuccessful) {
                            stopLoad()
                            response.body()?.let { setScore(it.toMutableList()) }
                        } else {
                            context?.let { Toast.makeText(it, "Could not retrieve scores. Please try again.", Toast.LENGTH_LONG).show() }
                        }
                    }
                    override fun onFailure(call: Call<List<Score>?>, t: Throwable) {
                        context?.let { Toast.makeText(it, "Could not retrieve scores. Please try again.", Toast.LENGTH_LONG).show() }
                    }
                })
            }
        }
    }
}
