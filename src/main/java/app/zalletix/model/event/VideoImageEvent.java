/*
 * Bundles a PLVideoTextureView with its type, landscape flag, model list and position, video path,
 * cover URL and video width and height. All values come from the single constructor, and only the
 * type can change later through setType. The view and the list are stored by reference, so a
 * receiver works on the same player instance and list object the sender holds.
 */
package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.ArrayList;

public class VideoImageEvent {
    /**
     * The defaults 0 and false never survive, because the only constructor overwrites both fields.
     */
    private int mType = 0;
    private PLVideoTextureView mPLVideoTextureView;
    private boolean mIsLandscapeMode = false;
    private ArrayList<BaseModel> mBaseModels;
    private int mPosition;
    private String mVideoPath;
    private String mCoverViewUrl;
    private int mVideoWidth;
    private int mVideoHeight;

    public VideoImageEvent(int mType, PLVideoTextureView PLVideoTextureView, boolean isLandscapeMode, ArrayList<BaseModel> baseModels, int position, String path, String coverViewUrl, int videoWidth, int videoHeight) {
        this.mType = mType;
        mPLVideoTextureView = PLVideoTextureView;
        this.mIsLandscapeMode = isLandscapeMode;
        mBaseModels = baseModels;
        mPosition = position;
        mVideoPath = path;
        mCoverViewUrl = coverViewUrl;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return mPLVideoTextureView;
    }

    public boolean isLandscapeMode() {
        return mIsLandscapeMode;
    }

    public ArrayList<BaseModel> getBaseModels() {
        return mBaseModels;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public String getCoverViewUrl() {
        return mCoverViewUrl;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }
}
