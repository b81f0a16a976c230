// Stand-in for Matisse (com.zhihu.matisse): SelectionCreator.
package com.zhihu.matisse;

import android.content.Intent;
import android.provider.MediaStore;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

/**
 * Builds the pick request. countable, restrictOrientation, thumbnailScale and imageEngine set up
 * Matisse's own grid, which the system gallery replaces, so they change nothing here.
 */
public final class SelectionCreator {
    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    /** Opens the gallery; the result comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        boolean images = false;
        String[] mimes = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            mimes[i++] = type.mMimeTypeName;
            images |= type.mMimeTypeName.startsWith("image/");
        }
        Intent intent = new Intent(Intent.ACTION_PICK, images ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        mMatisse.mActivity.startActivityForResult(intent, requestCode);
    }
}
