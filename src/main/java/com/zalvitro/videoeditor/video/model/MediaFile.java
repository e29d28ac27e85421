/*
 * Parcelable description of one media item (dimensions, path, name, duration, MIME type, media
 * type and size) so it can be passed between Android components. A Parcel is read back by
 * position, so writeToParcel and CREATOR must keep the same field order and types.
 */
package com.zalvitro.videoeditor.video.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable {

    public int width;
    public int height;
    public String path;
    public String name;
    public long duration;
    public String mimeType;
    public int mediaType;
    public long size;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeLong(this.duration);
        dest.writeString(this.mimeType);
        dest.writeInt(this.mediaType);
        dest.writeLong(this.size);
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: int, int, string, string, long, string, int,
     * long. Swapping any two entries would shift every later value.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public final MediaFile createFromParcel(Parcel source) {
            MediaFile mediaFile = new MediaFile();
            mediaFile.width = source.readInt();
            mediaFile.height = source.readInt();
            mediaFile.path = source.readString();
            mediaFile.name = source.readString();
            mediaFile.duration = source.readLong();
            mediaFile.mimeType = source.readString();
            mediaFile.mediaType = source.readInt();
            mediaFile.size = source.readLong();
            return mediaFile;
        }

        @Override
        public final MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
