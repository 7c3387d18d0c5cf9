/*
 * Holds a nullable NewItem list and a nullable trs_url, both defaulting to null.
 */
package com.drabetro.cloud.entities

data class RollEntityItem(
        var list: List<NewItem>? = null,
        var trs_url: String? = null
)
