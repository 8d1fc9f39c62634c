/*
 * An empty ViewModel that holds no state or behavior of its own.
 */
package com.gallabex.yindiao.page1

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel()
