/*
 * Describes one local media item by path, with caption, selection flag, video length, screenshot
 * path and file size, and can pass between Android components as a Parcelable. Both public
 * constructors read the file size from disk when the object is built, and the parcel methods copy
 * all six fields in a fixed order.
 */
package ir.lorritro.quiz.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class MediaData implements Parcelable {
    private String Url = "";
    private String Text = "";
    private boolean Selected = true;
    private int videoLength = 0;
    private String ScreenShotURL="";
    private long FileSize =0;

    /**
     * Gives the same state as MediaData(String); the context argument plays no part in the result.
     */
    public MediaData(String url, Context context) {
        this.Url = url;
        File f=new File(url);
        // File.length returns 0 when the path does not exist or cannot be read, so FileSize 0 can
        // mean either a missing file or an empty one. A null url makes new File throw
        // NullPointerException.
        FileSize= f.length();
    }
    public MediaData(String url) {
        this.Url = url;
        File f=new File(url);
        FileSize= f.length();
    }

   public long getFileSize() {
        return FileSize;
    }

    public String getScreenShotURL() {
        // Converts a null screenshot path, which can arrive from a parcel or from
        // setScreenShotURL, into an empty string.
        return ScreenShotURL==null?"":ScreenShotURL;
    }

    public String getText() {
        return Text;
    }

    public String getUrl() {
        return Url;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setFileSize(long fileSize) {
        FileSize = fileSize;
    }

    public void setScreenShotURL(String screenShotURL) {
        ScreenShotURL = screenShotURL;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Url);
        dest.writeString(Text);
        // Parcel has no boolean writer here, so the flag is stored as a byte 1 or 0 and read back
        // as true for any nonzero byte.
        dest.writeByte((byte) (Selected ? 1 : 0));
        dest.writeInt(videoLength);
        dest.writeString(ScreenShotURL);
        dest.writeLong(FileSize);

    }

    /**
     * Private, so parcel rebuilding goes only through CREATOR. It reads Url, Text, the selected
     * byte, videoLength, ScreenShotURL and FileSize in exactly the order writeToParcel wrote them.
     * The size comes from the parcel, not from the disk.
     */
    private MediaData(Parcel in) {
        Url = in.readString();
        Text = in.readString();
        Selected = in.readByte() != 0;
        videoLength = in.readInt();
        ScreenShotURL = in.readString();
        FileSize = in.readLong();
    }

    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
