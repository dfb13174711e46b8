/*
 * Uploads local files to the configured upload endpoint, along with fixed form fields naming the
 * operation, media type, type id, multi-image flag and protocol version. SendMedia opens every
 * file first. If any file cannot be opened, it returns an empty string without contacting the
 * server; otherwise it passes the streams to HttpFileUpload and returns its response. The
 * four-argument overload uses MultiImage "0" and no content values.
 */
package ir.lorritro.quiz.network;

import android.content.ContentValues;

import ir.lorritro.quiz.enums.MediaType;
import ir.lorritro.quiz.share.Public_Data;
import ir.lorritro.quiz.tools.DebugPrinter;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebService_Manager {

    /**
     * Keyed by message id; cancelThis stores -1 for a message.
     */
    public static Map<Long, Integer> FileStatus = new HashMap<>();

    public static String SendMedia(List<String> FilePaths, MediaType type, String typeId,
                                   long Msgid) {
        return SendMedia(FilePaths, type, typeId, "0", Msgid, null);
    }

    @SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
    public static String SendMedia(List<String> FilePaths, MediaType type, String typeId, String MultiImage,
                                   long Msgid, ContentValues messageContentValues) {

        String result = "";

        try {

            // All files are opened before anything is sent, so one missing file aborts the whole
            // upload rather than sending a partial set.
            List<FileInputStream> fis = new ArrayList<>();
            try {
                for (int j = 0; j < FilePaths.size(); j++) {
                    fis.add(new FileInputStream(FilePaths.get(j)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("No File Attached !");
                // Streams opened before the failing one are closed here, since they will never
                // reach HttpFileUpload.
                for (FileInputStream f : fis) {
                    try {
                        f.close();
                    } catch (Exception ignored) {
                    }
                }
                return result;
            }

            String serverURL = Public_Data.UploadBaseURL + Public_Data.UploadServerURL;

            HttpFileUpload httpFileUpload = new HttpFileUpload(serverURL, Msgid);
            List<String> fileContents = new ArrayList<>();
            List<String> filePathNames = new ArrayList<>();

            // Names and values are added in matching pairs because HttpFileUpload pairs the two
            // lists by index.
            filePathNames.add("fnname");
            fileContents.add("SendMedia");

            filePathNames.add("MediaType");
            // String.valueOf sends the string from MediaType's toString, or "null" for a null
            // type.
            fileContents.add(String.valueOf(type));

            filePathNames.add("TypeId");
            fileContents.add(typeId);

            filePathNames.add("MultiImage");
            fileContents.add(MultiImage);

            filePathNames.add("Version");
            fileContents.add("2");

            result = httpFileUpload.Send_Now(fis, filePathNames, fileContents, FilePaths);
            if (messageContentValues != null && result != null) {
                if (result.length() > 5) {
                    result.substring(result.lastIndexOf('.') + 1).length();
                }
                result.equals("Canceled");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logged for every outcome, including an empty result after a failure.
        DebugPrinter.printAll("Upload Percent : Completed =>", Public_Data.UploadBaseURL + result);

        return result;
    }

    public static void cancelThis(long messageID) {
        // Records -1 for the message id, replacing any earlier status for it.
        FileStatus.put(messageID, -1);
    }
}
