/*
 * Holds the full ResponseTicketsList type so that Gson can deserialize into it.
 */
package app.remote.request

import com.example.myquizesupport.models.api.caht.ResponseTicketsList
import com.google.gson.reflect.TypeToken

class TicketsListTypeToken: TypeToken<ResponseTicketsList>(){}
