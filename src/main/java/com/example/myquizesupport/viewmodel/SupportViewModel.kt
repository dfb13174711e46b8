/*
 * Offers a Flow of ticket pages from TicketsPagingSource, one item per page, cached in
 * viewModelScope so collectors share loaded pages.
 */
package com.example.myquizesupport.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import tickets.TicketsPagingSource

class SupportViewModel : ViewModel() {

    val tickets = Pager(
        PagingConfig(pageSize = 1)
    ) { TicketsPagingSource() }.flow
        .cachedIn(viewModelScope)
}
