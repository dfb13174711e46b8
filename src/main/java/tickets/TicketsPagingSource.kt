/*
 * Loads support tickets for Paging by asking TicketApi for one page number per load. Error
 * responses and any status other than "ok" are thrown, then turned, like every exception, into
 * LoadResult.Error.
 */
package tickets

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.example.myquizesupport.models.api.caht.ResponseTicketsList
import app.remote.request.TicketApi

class TicketsPagingSource : PagingSource<Int, ResponseTicketsList.Data.Ticket>() {

    /**
     * Returning null makes a refresh start again with no key, so from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ResponseTicketsList.Data.Ticket>): Int? =
        null


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ResponseTicketsList.Data.Ticket> {
        return try {
            // The first load has no key, so it starts at page 1.
            val currentLoadingPageKey = params.key ?: 1
            val request = TicketApi.getTickets(currentLoadingPageKey).request<ResponseTicketsList>()()
            if (request.isError) {
                Log.e("RequestTicketsError", "load: ${request.data?.message}")
                throw Exception(request.data?.message)
            } else if (request.data?.status != "ok") {
                Log.e("RequestTicketsError", "load(not ok): ${request.data?.message}")
                throw Exception(request.data?.message)
            }
            val data = (request.data?.data?.data) ?: mutableListOf()

            val lastPage = request.data?.data?.lastPage ?: 1


            // every page after the first reports -1 as its previous key
            val prevKey =
                if (currentLoadingPageKey == 1) null else -1
            // With lastPage 3, page 2 gives nextKey 3 and page 3 gives null, which stops
            // appending; a missing lastPage counts as 1.
            val nextKey =
                if (currentLoadingPageKey == lastPage) null else currentLoadingPageKey + 1

            return LoadResult.Page(
                data,
                prevKey,
                nextKey
            )

        } catch (exception: Exception) {
            Log.e("RequestTicketsError", "load(exception): ${exception.message}")
            LoadResult.Error(exception)
        }
    }
}
