/*
 * Keeps the app's session data in one Preferences DataStore: a bearer token, user id, ticket and
 * category ids, ready answers, the last chat message, a login flag and a cached chat list. Each
 * value has a save method that writes through edit. Reads come either as a Flow that emits again
 * on every store change or as a suspend getter that takes the first snapshot. Only the token and
 * the chat cache pass through encrypt before storage and decrypt on read, as a random 16-byte IV
 * followed by AES/CBC ciphertext, Base64-encoded. Failed decryption or parsing of those two values
 * yields null.
 */
package app.common

import android.content.Context
import android.util.Base64
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.network.GsonHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The delegate gives one DataStore per file name, so every SessionStore instance reads and writes
 * the same preferences.
 */
private val Context.dataStore by preferencesDataStore("data_store")

class SessionStore(context: Context) {

    private val appContext = context

    suspend fun saveToken(token: String) {
        // Encryption runs before the edit transaction, and the random IV makes each save of the
        // same token store different text.
        val encryptToken = encrypt(token)
        appContext.dataStore.edit { prefs ->
            prefs[tokenKey] = encryptToken
        }
    }

    val authHeaderFlow: Flow<String?> get() =
        appContext.dataStore.data.map { prefs ->
            val encrypt = prefs[tokenKey]
            // A missing or empty value gives null, and so does any decryption error, such as bad
            // Base64, a short payload or wrong padding, so collectors never receive an exception
            // from this flow.
            if (encrypt.isNullOrEmpty()) null else try {
                "Bearer ${decrypt(encrypt)}"
            } catch (_: Exception) {
                null
            }
        }

    // One-shot read with the same mapping as authHeaderFlow, so both return the same header for
    // the same stored value.
    suspend fun getAuthHeader(): String? =
        appContext.dataStore.data.first().let { prefs ->
            val encrypt = prefs[tokenKey]
            if (encrypt.isNullOrEmpty()) null else try {
                "Bearer ${decrypt(encrypt)}"
            } catch (_: Exception) {
                null
            }
        }

    suspend fun saveUserId(userId: Int) {
        appContext.dataStore.edit { prefs ->
            prefs[userIdKey] = userId
        }
    }

    val userIdFlow: Flow<Int?> get() =
        appContext.dataStore.data.map { prefs ->
            prefs[userIdKey]
        }

    // Returns null when no user id was ever saved.
    suspend fun getUserId(): Int? =
        appContext.dataStore.data.first().let { prefs ->
            prefs[userIdKey]
        }

    suspend fun saveTicketId(ticketId: Int) {
        appContext.dataStore.edit { prefs ->
            prefs[ticketIdKey] = ticketId
        }
    }

    suspend fun saveTicketCategoryId(ticketCategoryId: Int) {
        appContext.dataStore.edit { prefs ->
            prefs[ticketCategoryIdKey] = ticketCategoryId
        }
    }

    val ticketIdFlow: Flow<Int?> get() =
        appContext.dataStore.data.map { prefs ->
            prefs[ticketIdKey]
        }

    suspend fun getTicketId(): Int? =
        appContext.dataStore.data.first().let { prefs ->
            prefs[ticketIdKey]
        }

    val ticketCategoryIdFlow: Flow<Int?> get() =
        appContext.dataStore.data.map { prefs ->
            prefs[ticketCategoryIdKey]
        }

    suspend fun saveReadyAnswers(answers: String) {
        appContext.dataStore.edit { prefs ->
            prefs[readyAnswersKey] = answers
        }
    }

    val readyAnswersFlow: Flow<String?> get() =
        appContext.dataStore.data.map { prefs ->
            prefs[readyAnswersKey]
        }

    // Removes only the ticket id; the category id, ready answers and last chat message stay
    // stored.
    suspend fun clearTicketId() {
        appContext.dataStore.edit { prefs ->
            prefs.remove(ticketIdKey)
        }
    }

    suspend fun saveLastChatMessage(message: String) {
        appContext.dataStore.edit { prefs ->
            prefs[lastChatMessageKey] = message
        }
    }

    val lastChatMessageFlow: Flow<String?> get() =
        appContext.dataStore.data.map { prefs ->
            prefs[lastChatMessageKey]
        }

    suspend fun setLoggedIn(isLoggedIn: Boolean) {
        appContext.dataStore.edit { prefs ->
            prefs[isLoginKey] = isLoggedIn
        }
    }

    // Returns null, not false, until setLoggedIn has been called once.
    suspend fun isLoggedIn(): Boolean? =
        appContext.dataStore.data.first().let { prefs ->
            prefs[isLoginKey]
        }

    // Serializes only the inner list to JSON, and chatMessages wraps it back into a
    // ChatMessagesList on read.
    suspend fun saveChatMessages(messages: com.example.myquizesupport.models.chat.ChatMessagesList) {
        val gson = GsonHolder.createGson()
        val json = gson.toJson(messages.list)
        val encrypted = encrypt(json)
        appContext.dataStore.edit { prefs ->
            prefs[chatCacheKey] = encrypted
        }
    }

    // Returns null for a missing or empty entry, or when decryption or JSON parsing fails. The
    // return inside let exits the whole function.
    suspend fun chatMessages(): com.example.myquizesupport.models.chat.ChatMessagesList? {
        val encrypted = appContext.dataStore.data.first().let { prefs ->
            prefs[chatCacheKey] ?: return null
        }
        if (encrypted.isEmpty()) return null
        return try {
            val gson = GsonHolder.createGson()
            val json = decrypt(encrypted)
            // Type erasure removes List's element type at runtime, so Gson needs this
            // parameterized type to build ChatMessage objects instead of maps.
            val type = com.google.gson.reflect.TypeToken.getParameterized(
                List::class.java,
                com.example.myquizesupport.models.chat.ChatMessage::class.java
            ).type
            val list = gson.fromJson<List<com.example.myquizesupport.models.chat.ChatMessage>>(json, type)
            com.example.myquizesupport.models.chat.ChatMessagesList(list)
        } catch (_: Exception) {
            null
        }
    }

    suspend fun clearChatCache() {
        appContext.dataStore.edit { prefs ->
            prefs.remove(chatCacheKey)
        }
    }

    // The key strings are the names stored on disk, so renaming one leaves earlier saved values
    // unread.
    companion object {
        val tokenKey = stringPreferencesKey("tokenKey")
        val userIdKey = intPreferencesKey("userIdKey")
        val ticketIdKey = intPreferencesKey("ticketIdKey")
        val ticketCategoryIdKey = intPreferencesKey("ticketCategoryIdKey")
        val readyAnswersKey = stringPreferencesKey("ready_answers_key")
        val lastChatMessageKey = stringPreferencesKey("last_chat_message_key")
        val isLoginKey = booleanPreferencesKey("is_login_key")
        val chatCacheKey = stringPreferencesKey("chat_cache_key")
    }

    // Passphrase hashed with SHA-256 into the AES key
    private val secretKey = "ENCRYPTION_SECRET_PLACEHOLDER"

    private fun buildSecretKey(secretKey: String): SecretKeySpec {
        // SHA-256 always yields 32 bytes, so the AES key is 256 bits. It is rebuilt on every
        // cipher creation.
        val hashKey = sha256Bytes(secretKey)
        return SecretKeySpec(hashKey, "AES")
    }

    private fun sha256Bytes(input: String): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        return digest.digest(input.toByteArray(Charsets.UTF_8))
    }

    private fun generateIv(): ByteArray {
        // 16 bytes equals the AES block size, which is the IV length CBC requires.
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        return iv
    }

    private fun createCipher(mode: Int, iv: IvParameterSpec?): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = buildSecretKey(secretKey)
        // Encryption falls back to a fresh IV when none is given. Decryption must use the IV read
        // from the stored data.
        if (mode == Cipher.ENCRYPT_MODE) {
            val ivParameterSpec = iv ?: IvParameterSpec(generateIv())
            cipher.init(mode, key, ivParameterSpec)
        } else {
            cipher.init(mode, key, iv)
        }
        return cipher
    }

    private fun encrypt(input: String): String {
        val iv = IvParameterSpec(generateIv())
        val formattedCipher = createCipher(Cipher.ENCRYPT_MODE, iv)
        val encrypted = formattedCipher.doFinal(input.toByteArray(Charsets.UTF_8))
        val ivBytes = iv.iv // Получаем IV от самого IvParameterSpec
        // The stored layout is IV then ciphertext. For example, a 5-byte token pads to 16
        // ciphertext bytes, giving 32 combined bytes and 44 Base64 characters; DEFAULT also
        // appends a line break.
        val combined = ivBytes + encrypted
        return Base64.encodeToString(combined, Base64.DEFAULT)
    }

    // Reverses encrypt: it decodes the Base64, splits off the first 16 bytes as the IV and
    // decrypts the rest.
    private fun decrypt(encryptedData: String): String {
        // Декодируем Base64
        val combined = Base64.decode(encryptedData, Base64.DEFAULT)

        // Извлекаем IV (первые 16 байт)
        if (combined.size < 16) {
            // Fewer than 16 bytes cannot hold the IV. Every caller catches this exception and
            // returns null.
            throw IllegalArgumentException("Invalid encrypted data format")
        }
        val iv = combined.copyOfRange(0, 16) // Первые 16 байт — IV
        val ivSpec = IvParameterSpec(iv)

        // Извлекаем зашифрованные данные (все остальное после IV)
        val encryptedBytes = combined.copyOfRange(16, combined.size)

        // Инициализируем Cipher для дешифрования
        val cipher = createCipher(Cipher.DECRYPT_MODE, ivSpec)

        // Дешифруем
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        // A wrong key or damaged bytes usually fail the padding check in doFinal before this point
        // is reached.
        return String(decryptedBytes, Charsets.UTF_8)
    }
}
