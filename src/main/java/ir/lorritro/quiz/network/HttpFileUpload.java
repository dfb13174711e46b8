/*
 * Sends text fields and files to one URL as a single multipart/form-data POST and returns the
 * server's response body as a string. The constructor parses the URL, and Send_Now stores the open
 * file streams and calls Sending. Sending writes each non-blank text field, then each file under a
 * fixed field name, then the closing boundary, and then reads the reply. The session cookie from
 * Public_Data is attached when present. Failures are logged and reported as an empty string, and
 * the streams and connection are closed in the finally block.
 */
package ir.lorritro.quiz.network;

import android.util.Log;

import ir.lorritro.quiz.share.Public_Data;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

@SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored"})
public class HttpFileUpload implements Runnable {
    private URL connectURL;
    @SuppressWarnings("unused")
    private long MessageID;
    private List<FileInputStream> fileInputStream = null;
    private int mPercent = 0;

    // On a malformed URL only a log line is written, and connectURL stays null.
    HttpFileUpload(String urlString, long Msgid) {
        try {
            connectURL = new URL(urlString);
            this.MessageID = Msgid;
        } catch (Exception ex) {
            Log.i("HttpFileUpload", "URL Malformatted");
        }
    }

    @Override
    public void run() {
    }

    // The lists are parallel: filePathNames[i] names fileContents[i], and FilePaths[j] is the path
    // fileList[j] was opened from, used only for its extension. Sending closes the streams whether
    // or not it succeeds.
    String Send_Now(List<FileInputStream> fileList, List<String> filePathNames, List<String> fileContents,
                    List<String> FilePaths) {
        fileInputStream = fileList;

        return Sending(filePathNames, fileContents, FilePaths);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private String Sending(List<String> filePathNames, List<String> fileContents,
                   List<String> FilePaths) {
        DataOutputStream dos = null;
        HttpURLConnection conn = null;
        BufferedReader in = null;
        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // Each part starts with --***** and the body ends with --*****--; this value must match
        // the one declared in the Content-Type header.
        String boundary = "*****";

        try {
            Log.e("fSnd", "Starting Http File Sending to URL");
            // Open a HTTP connection to the URL
            conn = (HttpURLConnection) connectURL.openConnection();

            // Connecting and reading each time out after 17.5 seconds, which surfaces as an
            // IOException and an empty result.
            conn.setConnectTimeout(17500);
            conn.setReadTimeout(17500);
            // Allow Inputs
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("User-Agent", "Example Mobile Application");
            // A length greater than 2 is required, so an empty or near-empty session value is not
            // sent as a cookie.
            if (Public_Data.MyPhpSeSID.length() > 2) {
                conn.setRequestProperty("Cookie", Public_Data.MyPhpSeSID);
            }

            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            dos = new DataOutputStream(conn.getOutputStream());

            for (int i = 0; i < filePathNames.size(); i++) {
                // A field whose value is empty or only whitespace is left out of the body
                // entirely; for example, an empty typeId sends no TypeId part.
                if (fileContents.get(i).trim().length() < 1) continue;
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"" + filePathNames.get(i) + "\"" + lineEnd);
                dos.writeBytes(lineEnd);
                // Values are written as UTF-8 bytes, because writeBytes would keep only the low
                // byte of each char and damage non-ASCII text.
                dos.write(fileContents.get(i).getBytes("UTF-8"));
                dos.writeBytes(lineEnd);
            }

            for (int j = 0; j < fileInputStream.size(); j++) {
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                String FileName = FilePaths.get(j);
                // The extension is the text after the last dot, lower-cased: for /sdcard/A.JPG it
                // is jpg, and with no dot the whole path is used.
                String extension = FileName.substring(FileName.lastIndexOf(".") + 1).toLowerCase().trim();

                // The first file is sent as field uploadedfile and later ones as uploadedfile1,
                // uploadedfile2 and so on; every filename is thumb plus the extension, so the
                // original name is not sent.
                if (j == 0)
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + "uploadedfile" + "\";filename=\"" + "thumb." + extension + "\"" + lineEnd);
                else
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + "uploadedfile" + j + "\";filename=\"" + "thumb." + extension + "\"" + lineEnd);

                dos.writeBytes(lineEnd);

                Log.e("fSnd", "Headers are written");

                // create a buffer of maximum size
                int bytesAvailable = fileInputStream.get(j).available();

                int maxBufferSize = 1024;
                // The chunk size is the smaller of the bytes available and 1024. For a 2500-byte
                // file the loop writes 1024, 1024 and then 452 bytes, and it stops once available
                // returns 0 and a zero-length read returns 0.
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                byte[] buffer = new byte[bufferSize];

                // read file and write it into form...
                int bytesRead = fileInputStream.get(j).read(buffer, 0, bufferSize);

                while (bytesRead > 0) {
                    dos.write(buffer, 0, bytesRead);
                    bytesAvailable = fileInputStream.get(j).available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = fileInputStream.get(j).read(buffer, 0, bufferSize);
                }

                // send multipart form data necesssary after file data...
                dos.writeBytes(lineEnd);
                // close the file stream
                fileInputStream.get(j).close();
            }
            // The closing delimiter with trailing hyphens ends the multipart body.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            // Flushing first hands the whole body to the connection; getInputStream below then
            // waits for the server's reply.
            dos.flush();

            // Read the response body from the server
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

            StringBuilder response = new StringBuilder();

            int ch;
            // Reads one char at a time into the builder until end of stream.
            while ((ch = in.read()) != -1) {
                response.append((char) ch);
            }
            String responseStr = response.toString();
            Log.i("Response", responseStr);
            dos.close();

            return responseStr;
        } catch (MalformedURLException ex) {
            Log.e("fSnd", "URL error: " + ex.getMessage(), ex);
        } catch (IOException ioe) {
            Log.e("fSnd", "IO error: " + ioe.getMessage(), ioe);
        } finally {
            // On the success path dos and each file stream are already closed, so closeQuietly
            // ignores any IOException from a second close.
            closeQuietly(dos);
            closeQuietly(in);
            if (fileInputStream != null) {
                for (FileInputStream fis : fileInputStream) {
                    closeQuietly(fis);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Reached only when an exception was caught, so an empty string means the upload failed.
        return "";
    }

    // A null-tolerant close that discards IOException, so one failing close does not stop the rest
    // of the cleanup.
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
