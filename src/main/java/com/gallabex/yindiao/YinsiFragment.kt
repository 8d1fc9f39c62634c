package com.gallabex.yindiao

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gallabex.yindiao.databinding.FragmentYinsiBinding

/** Shows one of the bundled documents (privacy policy, user agreement) named by "document". */
class YinsiFragment : Fragment() {

    private var _binding: FragmentYinsiBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentYinsiBinding.inflate(inflater, container, false)
        // requireArguments throws when the fragment was opened without arguments; a missing
        // "document" key yields a URL ending in "null".
        binding.thirdWebview.loadUrl("file:///android_asset/" + requireArguments().getString("document"))
        binding.thirdCloseButton.setOnClickListener { findNavController().navigateUp() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.hideBottomNavigationView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
