// Stand-in for the social share SDK (com.baidu.cloudsdk): what a share sends.
package com.baidu.cloudsdk.social.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareContent implements Parcelable {
    private String title;
    private String content;
    private String linkUrl;
    private Uri imageUri;
    private Bitmap imageData;
    private int wxMediaObjectType;

    public ShareContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setWXMediaObjectType(int type) {
        this.wxMediaObjectType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(linkUrl);
        dest.writeParcelable(imageUri, flags);
        dest.writeParcelable(imageData, flags);
        dest.writeInt(wxMediaObjectType);
    }

    public static final Parcelable.Creator<ShareContent> CREATOR = new Parcelable.Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            ShareContent shareContent = new ShareContent();
            shareContent.title = in.readString();
            shareContent.content = in.readString();
            shareContent.linkUrl = in.readString();
            shareContent.imageUri = in.readParcelable(Uri.class.getClassLoader());
            shareContent.imageData = in.readParcelable(Bitmap.class.getClassLoader());
            shareContent.wxMediaObjectType = in.readInt();
            return shareContent;
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
