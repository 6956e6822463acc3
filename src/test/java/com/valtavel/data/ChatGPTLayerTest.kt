/*
 * Wires the real repository, use cases and mappers through their generated factories, as the app's
 * graph would. Retrofit points at a MockWebServer and Room is kept in memory. Each test queues
 * server responses, calls the send use case, and then checks the recorded request, the returned
 * state and what the history flow shows. JUnit builds a new instance for each test, so every test
 * gets its own server and database.
 */
package com.valtavel.data

import androidx.room.Room
import com.valtavel.data.di.ChatGPTModule_ProvideChatGPTRepositoryFactory
import com.valtavel.data.mapper.AskResponseMapper_Factory
import com.valtavel.data.mapper.MessageEntityMapper_Factory
import com.valtavel.domain.chatgpt.UIState
import com.valtavel.domain.chatgpt.mapper.DomainMessageListToUIMessageListMapper_Factory
import com.valtavel.domain.chatgpt.mapper.DomainMessageToUIMessageMapper_Factory
import com.valtavel.domain.chatgpt.model.MessageSender
import com.valtavel.domain.chatgpt.model.UIMessage
import com.valtavel.domain.chatgpt.usecase.GetMessageUseCase_Factory
import com.valtavel.domain.chatgpt.usecase.SendMessageUseCase_Factory
import com.valtavel.localdatasource.chatgpt.entity.MessageEntity
import com.valtavel.localdatasource.database.ChatGPTDatabase
import com.valtavel.localdatasource.di.DatabaseModule
import com.valtavel.remotedatasource.di.NetworkModule
import com.valtavel.remotedatasource.di.NetworkModule_ProvideRetrofitClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ChatGPT layers as the app's graph joins them, against a local server and an in-memory database. */
@RunWith(RobolectricTestRunner::class)
class ChatGPTLayerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Main-thread queries are allowed because the tests call the DAO directly from the test
     * thread, which Robolectric runs as the main thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, ChatGPTDatabase::class.java).allowMainThreadQueries().build()
    private val messageDAO = DatabaseModule.provideMessageDAO(database)
    /**
     * Keeps the app's Retrofit, with its auth interceptor and call adapter, and changes only the
     * base URL, pointing it at the local server.
     */
    private val repository = ChatGPTModule_ProvideChatGPTRepositoryFactory.provideChatGPTRepository(
        NetworkModule_ProvideRetrofitClientFactory.provideRetrofitClient(NetworkModule(), context)
            .newBuilder().baseUrl(server.url("/")).build(),
        AskResponseMapper_Factory.newInstance(),
        MessageEntityMapper_Factory.newInstance(),
        messageDAO
    )
    private val sendMessage = SendMessageUseCase_Factory.newInstance(repository, DomainMessageToUIMessageMapper_Factory.newInstance())
    private val getMessages = GetMessageUseCase_Factory.newInstance(repository, DomainMessageListToUIMessageListMapper_Factory.newInstance())

    @After
    fun tearDown() {
        database.close()
        server.shutdown()
    }

    /**
     * Takes only the first emission and formats each message as sender, colon, text; the question
     * "Hello?" from ME becomes "ME: Hello?".
     */
    private fun stored() = runBlocking { getMessages().first().map { "${it.messageSender}: ${it.message}" } }

    @Test
    fun answerComesBackAsSuccessAndBothMessagesAreStored() {
        // The body holds just what the response type reads: one choice with its text.
        server.enqueue(MockResponse().setBody("""{"choices":[{"text":"Hi there"}]}"""))

        val state = runBlocking { sendMessage("Hello?") }

        // Equality of the whole state means id, text and sender must all match: id 0, the single
        // choice's text, and OPPOSITE.
        assertEquals(UIState.Success(UIMessage(0, "Hi there", MessageSender.OPPOSITE)), state)
        val request = server.takeRequest()
        assertEquals("POST /v1/completions HTTP/1.1", request.requestLine)
        // Only the prefix is checked, since the key itself comes from a string resource.
        assertTrue(request.getHeader("Authorization")!!.startsWith("Bearer"))
        // The body must carry the question as the prompt field, as Gson serialises it.
        assertTrue(request.body.readUtf8().contains(""""prompt":"Hello?""""))
        // The question comes first, then the answer.
        assertEquals(listOf("ME: Hello?", "OPPOSITE: Hi there"), stored())
    }

    @Test
    fun errorBodyAndDroppedConnectionComeBackAsErrorStateAndStoreNothing() {
        // The 401 body goes through the error converter, so its message reaches the UI state.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"error":{"message":"Incorrect API key"}}"""))
        // The second queued response drops the connection before answering, which the adapter
        // reports as a network error.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))

        assertEquals(UIState.ErrorState<UIMessage>("Incorrect API key"), runBlocking { sendMessage("Hello?") })
        // Only the state type is checked, since the message text for an I/O failure comes from the
        // client.
        assertTrue(runBlocking { sendMessage("Hello?") } is UIState.ErrorState)
        // Neither failure stored a row.
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun historyEmitsStoredMessagesInOrderAndAgainAfterAnotherIsStored() = runBlocking {
        messageDAO.insert(MessageEntity(sender = "ME", message = "first", time = 1))
        messageDAO.insert(MessageEntity(sender = "OPPOSITE", message = "second", time = 2))
        // Unlimited capacity, so send never suspends the collector.
        val emissions = Channel<List<String>>(Channel.UNLIMITED)
        // Collected on the IO dispatcher, so collection runs alongside the blocking test coroutine
        // instead of queuing behind it.
        val collecting = launch(Dispatchers.IO) { getMessages().collect { list -> emissions.send(list.map { it.message }) } }

        // The timeout makes the test fail rather than hang if an emission never arrives.
        withTimeout(5000) {
            assertEquals(listOf("first", "second"), emissions.receive())
            // A new row makes the query emit again; the list differs from the last one, so
            // distinctUntilChanged lets it through.
            messageDAO.insert(MessageEntity(sender = "ME", message = "third", time = 3))
            assertEquals(listOf("first", "second", "third"), emissions.receive())
        }
        // Cancelled explicitly because runBlocking waits for its children, and this collection
        // never ends by itself.
        collecting.cancel()
    }
}
