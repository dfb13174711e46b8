/*
 * Exercises the user-mode support chat against the local support server: text messages, refused
 * messages, picture uploads and the length limit. A chat's first message creates a ticket on the
 * server, and the server then holds the welcome text ahead of the user's text. The app stores the
 * new ticket's id in the background, and later messages must go to that ticket. Pictures go
 * through the chat's `ACTION_GET_CONTENT` chooser, whose result the tests deliver themselves with
 * a file Uri. The local helpers build the server's message list in the chat's order, make noisy
 * test pictures and drive that chooser.
 */
package ir.lorritro.quiz.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.example.myquizesupport.models.chat.ChatMessage;
import com.example.myquizesupport.ui.SupportMainActivity;
import com.example.myquizesupport.ui.chat.ChatFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.lorritro.support.R;
import stubs.SupportServer;

/** J42 in user mode: the chat a player opens from a FAQ list's "Contact support" row. */
public class SupportChatTest extends SupportTestBase {

    private static List<String> storedTexts(SupportServer server, int ticketId) {
        List<String> texts = new ArrayList<>();
        // Inserting each message at the front reverses the server's order; the tests then expect
        // the welcome text first and the user's text after it.
        for (SupportServer.Message m : server.messages(ticketId)) texts.add(0, m.text);
        return texts;
    }

    @Test
    public void sentMessageOpensATicketAndShowsInTheChat() {
        SupportMainActivity activity = openUserChat();

        send(activity, "My coins are missing");
        // Two stored messages means the welcome text and the user's own; both appear only once the
        // ticket exists.
        waitFor(() -> support.tickets().size() == 1 && support.messages(support.tickets().get(0).id).size() == 2);
        SupportServer.Ticket ticket = support.tickets().get(0);
        assertEquals(2, ticket.categoryId);
        assertEquals(Arrays.asList(WELCOME, "My coins are missing"), storedTexts(support, ticket.id));
        waitFor(() -> chatTexts(activity).equals(Arrays.asList(WELCOME, "My coins are missing")));
        // The input field is cleared once the message is sent.
        assertEquals("", ((EditText) current(activity).requireView().findViewById(R.id.edt_message)).getText().toString());
        // Sent: the time shows (it is hidden while sending).
        View sent = row(chat(activity), R.id.txt_message_send, "My coins are missing");
        waitFor(() -> sent.findViewById(R.id.txt_timestamp).getVisibility() == View.VISIBLE);
    }

    /** A message the server refuses is marked failed and its reason shown. */
    @Test
    public void refusedMessageShowsTheReason() {
        SupportMainActivity activity = openUserChat();
        send(activity, "My coins are missing");
        // The first ticket on a fresh server has id 1.
        waitFor(() -> support.tickets().size() == 1 && support.messages(1).size() == 2);
        // The app stores the new ticket's id in the background; its next message goes to the stored ticket.
        waitFor(() -> Integer.valueOf(1).equals(stored((store, c) -> store.getTicketId(c))));
        // The server will now refuse further messages to this ticket.
        support.tickets().get(0).status = "closed";

        send(activity, "Hello?");
        // The toast shows the server's own refusal text.
        waitFor(() -> "ticket 1 is closed".equals(ShadowToast.getTextOfLatestToast()));
        // Still only the two first messages: the refused one was not stored.
        assertEquals(2, support.messages(1).size());
        assertTrue(chatTexts(activity).contains("Hello?"));
        // The refused message stays in the chat, and its status image is the exclamation drawable.
        assertEquals(R.drawable.exclamation, (int) icons.get(row(chat(activity), R.id.txt_message_send, "Hello?").findViewById(R.id.img_send_status)));
    }

    /** A noisy picture, so that even compressed it takes several upload chunks (8 KB each). */
    private static File picture(String name, int seed) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(seed);
        // Each pixel is opaque with random colour bits; with a fixed seed the same picture comes
        // out each time, and seeds 1 and 2 give different ones.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless and ignores the quality value, and random pixels barely compress, so
            // the file stays large.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Attaches the picture through the chat's chooser. */
    private static void pick(SupportMainActivity activity, File picture) {
        // With the media permissions granted, the attach tap goes straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        current(activity).requireView().findViewById(R.id.img_attach).performClick();
        waitFor(() -> true);
        // The attach tap must have started an activity for result, and it must be the content
        // chooser.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // Delivers the picked file as the chooser's result, as if the user had chosen it.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void pickedPictureIsUploaded() throws Exception {
        SupportMainActivity activity = openUserChat();
        pick(activity, picture("photo.png", 1));

        waitFor(() -> support.lastUpload() != null);
        SupportServer.Upload upload = support.lastUpload();
        // A picture is sent as a message whose text field is "image".
        assertEquals("image", upload.fields.get("text"));
        // The upload joins the ticket created for this chat.
        assertEquals(String.valueOf(support.tickets().get(0).id), upload.fields.get("ticket_id"));
        // The app's compressed JPEG copy, whole.
        assertTrue(upload.bytes.length > 8192);
        // The bytes 0xFF 0xD8 open every JPEG file, so the upload is the JPEG copy, not the PNG
        // itself.
        assertEquals(0xFF, upload.bytes[0] & 0xFF);
        assertEquals(0xD8, upload.bytes[1] & 0xFF);
        // The chat then loads the uploaded picture from the server's own address for it.
        waitFor(() -> images.contains(support.baseUrl() + upload.mediaUrl));
    }

    /** A picture that starts the chat sends the welcome first; the next one goes to the same ticket, and each keeps its own copy. */
    @Test
    public void secondPictureGoesToTheSameTicketAndEachKeepsItsOwnCopy() throws Exception {
        SupportMainActivity activity = openUserChat();
        File first = picture("first.png", 1);
        File second = picture("second.png", 2);
        pick(activity, first);
        // The first picture opens the ticket, so the welcome text is stored before it, as with
        // text.
        waitFor(() -> support.tickets().size() == 1 && support.messages(support.tickets().get(0).id).size() == 2);
        int ticket = support.tickets().get(0).id;
        assertEquals(Arrays.asList(WELCOME, "image"), storedTexts(support, ticket));
        // Waiting for the stored id ensures the second picture is sent to this ticket, not to a
        // new one.
        waitFor(() -> Integer.valueOf(ticket).equals(stored((store, c) -> store.getTicketId(c))));

        pick(activity, second);
        waitFor(() -> support.messages(ticket).size() == 3);
        // The third message went to the existing ticket; no second ticket was made.
        assertEquals(1, support.tickets().size());
        List<String> copies = new ArrayList<>();
        // Only picture messages carry a local media path.
        for (ChatMessage m : ((ChatFragment) current(activity)).getMessages()) if (m.getMediaPath() != null) copies.add(m.getMediaPath());
        assertEquals(2, copies.size());
        // Each stored copy is byte for byte the file it was picked from, in order; since the two
        // seeds give different pictures, a shared copy would fail here.
        assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(Path.of(copies.get(0))));
        assertArrayEquals(Files.readAllBytes(second.toPath()), Files.readAllBytes(Path.of(copies.get(1))));
    }

    @Test
    public void overLongMessageIsRefused() {
        SupportMainActivity activity = openUserChat();
        // 1001 characters, one over the limit.
        char[] text = new char[1001];
        Arrays.fill(text, 'x');

        send(activity, new String(text));
        waitFor(() -> true);
        assertEquals("A message can have at most 1000 characters", ShadowToast.getTextOfLatestToast());
        // The refusal happens in the app: no ticket reaches the server.
        assertTrue(support.tickets().isEmpty());
        // The refused text is not added; only the welcome text stays.
        assertEquals(Arrays.asList(WELCOME), chatTexts(activity));
    }
}
