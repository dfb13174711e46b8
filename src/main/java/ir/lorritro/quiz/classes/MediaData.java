/*
 * Describes one picked media file: its path in Url, a caption, a selected flag, a video length, a
 * screenshot URL and its size in bytes. The path constructors read the size from disk once. The
 * Parcel constructor and writeToParcel move all six fields in one fixed order so the object can
 * pass between Android components.
 */
package ir.lorritro.quiz.classes;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class MediaData implements Parcelable {
    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
    private long FileSize;

    private String Url;
    private String Text;
    private boolean Selected;
    private int videoLength;
    private String ScreenShotURL;


    /**
     * Selected starts as true, and the size is read once here; it is not refreshed if the file
     * changes later.
     */
    public MediaData(String path) {
        this.Url = "";
        this.Text = "";
        this.Selected = true;
        this.videoLength = 0;
        this.ScreenShotURL = "";
        this.FileSize = 0;
        this.Url = path;
        // File.length() returns 0 when the path does not exist, so a missing file gives a size of
        // 0 rather than an error.
        this.FileSize = new File(path).length();

    }
    public MediaData(String path, Context context) {
        this.Url = "";
        this.Text = "";
        this.Selected = true;
        this.videoLength = 0;
        this.ScreenShotURL = "";
        this.FileSize = 0;
        this.Url = path;
        this.FileSize = new File(path).length();

    }
    /**
     * Reads Url, Text, Selected, videoLength, ScreenShotURL and FileSize in the order
     * writeToParcel writes them. The size comes from the parcel, not from disk.
     */
    private MediaData(Parcel in) {
        this.Url = "";
        this.Text = "";
        this.Selected = true;
        this.videoLength = 0;
        this.ScreenShotURL = "";
        this.FileSize = 0;
        this.Url = in.readString();
        this.Text = in.readString();
        boolean z = true;
        // Any non-zero byte means true; only 0 gives false.
        if (in.readByte() == (byte) 0) {
            z = false;
        }
        this.Selected = z;
        this.videoLength = in.readInt();
        this.ScreenShotURL = in.readString();
        this.FileSize = in.readLong();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Url);
        dest.writeString(this.Text);
        // The flag is written as one byte, 1 for true and 0 for false, which the Parcel
        // constructor reads back.
        dest.writeByte((byte) (this.Selected ? 1 : 0));
        dest.writeInt(this.videoLength);
        dest.writeString(this.ScreenShotURL);
        dest.writeLong(this.FileSize);
    }

    public long getFileSize() {
        return this.FileSize;
    }

    public void setFileSize(long FileSize) {
        this.FileSize = FileSize;
    }

    public int getVideoLength() {
        return this.videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    /**
     * Null becomes "" only in this getter; getText and getUrl return whatever was stored.
     */
    public String getScreenShotURL() {
        String str = this.ScreenShotURL;
        return str == null ? "" : str;
    }

    public void setScreenShotURL(String ScreenShotURL) {
        this.ScreenShotURL = ScreenShotURL;
    }

    public boolean isSelected() {
        return this.Selected;
    }

    public void setSelected(boolean selected) {
        this.Selected = selected;
    }

    public String getText() {
        return this.Text;
    }

    public void setText(String text) {
        this.Text = text;
    }

    public String getUrl() {
        return this.Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
