/*
 * Callback through which a RongMeiTableView reports a tap with its type and title.
 */
package com.drabetro.cloud.views

interface RongMeiTableTableClickListener {
    fun onTableClick(type: Int, title: String?)
}
