// Stand-in for the share library's web page content; the thumb is kept as PNG bytes so the
// content stays serializable.
package com.liulishuo.share.content;

import android.graphics.Bitmap;

import com.liulishuo.share.type.ContentType;

import java.io.ByteArrayOutputStream;

public class ShareContentWebPage implements ShareContent {
    private final String title;
    private final String summary;
    private final String url;
    private final byte[] thumbBytes;

    public ShareContentWebPage(String title, String summary, String url, Bitmap thumb) {
        this.title = title;
        this.summary = summary;
        this.url = url;
        if (thumb == null) {
            thumbBytes = null;
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
            thumbBytes = out.toByteArray();
        }
    }

    @Override
    public int getType() {
        return ContentType.WEBPAGE;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public byte[] getImageBmpBytes() {
        return thumbBytes;
    }

    @Override
    public String getImagePicUrl() {
        return null;
    }

    @Override
    public String getMusicUrl() {
        return null;
    }

    @Override
    public String getURL() {
        return url;
    }
}
