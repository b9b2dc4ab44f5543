// Stand-in for RongCloud's ImageMessage (a picture sent in a chat).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * Parcels only the local URI, while RongCloud's ImageMessage also carries the remote and thumbnail
 * URIs.
 */
public class ImageMessage extends MessageContent {
    private Uri localUri;

    public Uri getLocalUri() {
        return localUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(localUri, flags);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage message = new ImageMessage();
            message.localUri = in.readParcelable(Uri.class.getClassLoader());
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
