package com.alrebex.ow.mvp.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.alrebex.ow.mvp.view.dialog.QADialog

/**
 * My Apps' completed offers. Like the Discovery page, its return button leaves the wall and its
 * support button opens the Q&A; the OWConfig comes under "ow_config".
 */
class CompletedFragment : Fragment() {

    /** The return and support click lambdas, reached through the app's routers. */
    companion object {
        @JvmStatic
        fun returnClick(fragment: CompletedFragment, view: View) {
            fragment.activity?.finish()
        }

        @JvmStatic
        fun supportClick(fragment: CompletedFragment, view: View) {
            QADialog(fragment.requireActivity(), fragment.requireArguments().getParcelable("ow_config")!!).show()
        }
    }
}
