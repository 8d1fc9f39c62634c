/*
 * Inflates the main layout through view binding and lets other code hide or show its bottomBar;
 * isShowing reads that same visibility, so it is false for both GONE and INVISIBLE.
 */
package com.gallabex.yindiao

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gallabex.yindiao.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, so isShowing and both toggles throw if used earlier.
     */
    private lateinit var binding: ActivityMainBinding

    val isShowing: Boolean
        get() = binding.bottomBar.visibility == View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun hideBottomNavigationView() {
        binding.bottomBar.visibility = View.GONE
    }

    fun showBottomNavigationView() {
        binding.bottomBar.visibility = View.VISIBLE
    }
}
