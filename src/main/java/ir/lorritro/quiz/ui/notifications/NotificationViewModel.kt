package ir.lorritro.quiz.ui.notifications

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import ir.lorritro.quiz.EncryptedPrefs
import ir.lorritro.quiz.GcmMessageHandler
import ir.lorritro.quiz.model.Cloud
import app.network.GsonHolder
import app.network.QuizApi
import app.helper.QuizUtils

/**
 * ViewModel for the notifications screen — fetches, caches, and manages seen state.
 *
 * - [fetchNotifications] fetches from network and merges new items into the cache
 * - [loadSeenIds] restores previously-seen IDs from storage
 * - [markSeen] / [saveSeenIds] track and persist seen state
 */
class NotificationViewModel : ViewModel() {

    // ── LiveData ───────────────────────────────────────────────────────────────

    /** The notification list — observed by the Fragment. */
    val notifications = MutableLiveData<ArrayList<Cloud>>()

    /** Loading flag for the progress indicator. */
    val loading = MutableLiveData<Boolean>()

    /** Error flag. */
    val error = MutableLiveData<Boolean>()

    // ── Gson TypeToken ─────────────────────────────────────────────────────────

    /** Reusable TypeToken for parsing ArrayList<Cloud> from JSON. */
    class CloudListTypeToken : TypeToken<ArrayList<Cloud>>()

    // ── Seen IDs model ──────────────────────────────────────────────────────────

    /**
     * Tracks which notifications the user has already seen.
     */
    data class SeenNotificationsIds(val list: MutableSet<String>)

    // ── Seen state ─────────────────────────────────────────────────────────────

    /** Seen notification IDs — backed by a LinkedHashSet for insertion order. */
    private var seenIds: SeenNotificationsIds = SeenNotificationsIds(mutableSetOf())
        private set

    /**
     * Whether the notification cache has been cleared.
     */
    var saved: Boolean = false
        private set

    // ── Network + cache pipeline ────────────────────────────────────────────────

    /**
     * Fetches notifications from the API, merges new ones into the cached list,
     * persists the cache when it changed and publishes the list.
     */
    fun fetchNotifications(context: Context) {
        // Set with value, so callers must be on the main thread.
        loading.value = true
        error.value = null
        val MyId = QuizUtils.getMyId(context)

        QuizApi.getNotifications(MyId, GcmMessageHandler.getLastNid().toString())
            .subscribe(viewModelScope,
                { getc ->
                    if (getc.hasError()) {
                        // Error from API — show error state.
                        error.value = true
                    } else {
                        // A null payload merges nothing; the cached list is still published.
                        val result = getc.getData() as ArrayList<Cloud>?
                        val cached = loadNotifications(context)

                        var changed = false
                        if (result != null && result.isNotEmpty()) {
                            for (nc in result) {
                                // Only items whose FN is exactly "Quiz_Notification" are cached;
                                // others are dropped.
                                if (nc.FN == "Quiz_Notification") {
                                    // The ID decides duplicates; an already cached item is
                                    // neither added again nor counted as a change.
                                    // Slip mended: this was cached.contains(nc), but Cloud has no equals,
                                    // so every fetch added the same notifications again.
                                    if (cached.none { it.ID == nc.ID }) {
                                        cached.add(nc)
                                        changed = true
                                    }
                                }
                            }
                        }

                        // Storage is rewritten and the list re-sorted only when something new was
                        // added.
                        if (changed) {
                            // Highest ID first: IDs 3, 9, 5 are stored as 9, 5, 3.
                            if (cached.size > 1) {
                                cached.sortWith(compareByDescending { it.ID })
                            }
                            val json = GsonHolder.createGson().toJson(cached)
                            EncryptedPrefs.putString2(context, "notifications", json)
                        }

                        // postValue delivers later, so observers can see loading become false
                        // before this list arrives.
                        notifications.postValue(cached)
                    }
                    loading.value = false
                },
                { error2 ->
                    error2.printStackTrace()
                    error.value = true
                    loading.value = false
                }
            )
    }

    /**
     * Loads the cached notification list.
     * Returns an empty list on parse errors.
     */
    private fun loadNotifications(context: Context): ArrayList<Cloud> {
        var notifications = ArrayList<Cloud>()
        try {
            val json = EncryptedPrefs.getString(context, "notifications", "")
            // A missing or empty stored value yields an empty list.
            if (json != null && json != "") {
                val type = CloudListTypeToken().type
                // Gson yields null for a JSON null; the !! then throws and the empty list is
                // returned.
                notifications = GsonHolder.createGson().fromJson<ArrayList<Cloud>>(json, type)!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return notifications
    }

    /**
     * Marks a notification ID as seen.
     */
    fun markSeen(notificationId: String) {
        // Memory only until saveSeenIds; a repeated ID is ignored by the set.
        seenIds.list.add(notificationId)
    }

    // ── Seen IDs persistence ────────────────────────────────────────────────────

    /**
     * Saves the current seen IDs to storage.
     * Merges with any previously saved IDs to avoid losing data.
     */
    fun saveSeenIds(context: Context) {
        try {
            val json = EncryptedPrefs.getString(context, "seenNotificationsId", "")
            if (json != null && json != "") {
                val gson = GsonHolder.createGson()
                val unseenIds = gson.fromJson(json, SeenNotificationsIds::class.java)
                if (unseenIds != null) {
                    // Stored and in-memory IDs are unioned: stored {a, b} plus memory {b, c} saves
                    // {a, b, c}.
                    unseenIds.list.addAll(seenIds.list)
                    EncryptedPrefs.putString2(
                        context, "seenNotificationsId",
                        GsonHolder.createGson().toJson(unseenIds)
                    )
                    return
                }
            }

            // Reached when nothing is stored or the stored JSON is null; the in-memory set is
            // written as is.
            EncryptedPrefs.putString2(
                context, "seenNotificationsId",
                GsonHolder.createGson().toJson(seenIds)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads seen IDs from storage, merging with the current in-memory set.
     * Returns the merged [SeenNotificationsIds] object.
     */
    fun loadSeenIds(context: Context): SeenNotificationsIds {
        try {
            val json = EncryptedPrefs.getString(context, "seenNotificationsId", "")
            if (json != null && json != "") {
                val ids = GsonHolder.createGson().fromJson(json, SeenNotificationsIds::class.java)
                if (ids != null && ids.list.isNotEmpty()) {
                    // Merges into the live set and returns that same instance, so changes by the
                    // caller alter this ViewModel's state.
                    seenIds.list.addAll(ids.list)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return seenIds
    }

    // ── Cache management ────────────────────────────────────────────────────────

    /**
     * Clears the stored seen IDs and notification cache and marks [saved] = true.
     */
    fun clearCache(context: Context) {
        EncryptedPrefs.clearValue(context, "seenNotificationsId")
        EncryptedPrefs.clearValue(context, "notifications")
        // The in-memory seen set is kept, so a later saveSeenIds writes it back; saved is never
        // reset to false.
        saved = true
    }

    companion object
}
