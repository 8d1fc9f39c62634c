/*
 * Builds the settings screen: it shows the version name, navigates up on close, sends the two
 * document cards to the viewer destination with an asset name, and starts a mailto intent for
 * feedback. On every start it hides MainActivity's bottom bar when hosted there.
 */
package com.gallabex.yindiao

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gallabex.yindiao.databinding.FragmentSettingBinding

class SettingFragment : Fragment() {

    private var _binding: FragmentSettingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        binding.versionName.text = BuildConfig.VERSION_NAME
        binding.thirdCloseButton2.setOnClickListener { findNavController().navigateUp() }
        binding.yinsiCard.setOnClickListener { openDocument("privacy.html") }
        binding.xieyiCard.setOnClickListener { openDocument("agreement.html") }
        binding.fankuiCard.setOnClickListener {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email))))
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.hideBottomNavigationView()
    }

    private fun openDocument(asset: String) {
        // YinsiFragment reads the "document" value as an asset file name, for example
        // "privacy.html".
        findNavController().navigate(R.id.yinsiFragment, bundleOf("document" to asset))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
