/*
 * Makes grid position 6 span two columns, so seven items fill one eight-column row.
 */
package com.melvilia.kangarooplanet.ui.activity

import androidx.recyclerview.widget.GridLayoutManager

class AttendSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 6) 2 else 1
    }
}
