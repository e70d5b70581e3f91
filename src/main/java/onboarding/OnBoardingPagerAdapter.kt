/*
 * Builds the onboarding pages. The pager adapter makes one fragment per step and passes the step's
 * title and subtitle as arguments, which the fragment reads back into its layout. Because the text
 * travels in the arguments, a fragment that the pager restores from saved state still shows its
 * step.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.calvodex.domain.models.OnBoarding
import com.calvodex.formulae.R

/** One page per onboarding step: its title and text. */
@Suppress("DEPRECATION")
class OnBoardingPagerAdapter(manager: FragmentManager, private val onBoarding: OnBoarding) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * One page per step, so getPageDetails is only asked for indexes 0 up to the step count minus
     * one.
     */
    override fun getCount() = onBoarding.steps.size

    override fun getItem(position: Int): Fragment {
        val (title, subtitle) = onBoarding.getPageDetails(position)
        return OnBoardingStepFragment().apply {
            arguments = Bundle().apply {
                putString(OnBoardingStepFragment.ARG_TITLE, title)
                putString(OnBoardingStepFragment.ARG_SUBTITLE, subtitle)
            }
        }
    }
}

/** An onboarding page. */
class OnBoardingStepFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding_step, container, false).apply {
            findViewById<TextView>(R.id.onBoardingStepTitle).text = arguments?.getString(ARG_TITLE)
            // A missing argument gives null, which leaves the text view empty.
            findViewById<TextView>(R.id.onBoardingStepSubtitle).text = arguments?.getString(ARG_SUBTITLE)
        }

    companion object {
        /**
         * These keys are shared by the adapter, which writes the arguments, and the fragment,
         * which reads them.
         */
        const val ARG_TITLE = "title"
        const val ARG_SUBTITLE = "subtitle"
    }
}
