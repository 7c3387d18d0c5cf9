package com.drabetro.cloud.helper

import android.content.res.Resources

/**
 * dp to pixels at the screen's density.
 */
fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
