/*
 * Builds the option set for a PLVideoTextureView. Callers chain Builder setters, starting from
 * built-in defaults, and setAVOptions then calls build() and hands the resulting AVOptions to the
 * view in one step. build() writes every numeric option whatever its value. The DNS server, domain
 * list, DRM key, preferred format, start position, cache directory and cache extension are written
 * only when they hold a non-default value, and the external render flags only when the matching
 * data callback is 1. The outer class also carries listener fields for info, completion, error,
 * size and buffering events, and only the error listener contains any decision logic.
 */
package com.dalrovex.pldroidplayer;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 *  AVOptions 参数设置建议
 */

public class AVOptionsUtils {
    public static void setAVOptions(PLVideoTextureView textureView,AVOptionsUtils.Builder builder) {
        // build() runs here, so the view gets a fresh AVOptions from the builder's current state;
        // setter calls made afterwards reach the view only if this method is called again.
        textureView.setAVOptions(builder.build());
    }


    // =========================
    // 监听器 - 全部为选填
    // =========================
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // The switch has only a default branch, so every info code is ignored.
            switch (what) {
                default:
                    break;
            }
        }
    };
    // =========================
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {

        }
    };
    // =========================
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            boolean handled;
            // Code -3 is reported as not handled by returning false; every other code returns
            // true.
            switch (errorCode) {
                case -3:
                    handled = false;
                    break;
                default:
                    handled = true;
                    break;
            }
            return handled;
        }
    };
    // =========================
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {


        }
    };

    // =========================
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int precent) {
        }
    };
    /**
     * Keeps options as plain fields, and every setter returns this so calls can be chained;
     * nothing reaches the player until build() runs.
     */
    public static class Builder{
        /**
         * This field, the cache directory, the domain list and the DRM key start as null, and
         * build() leaves out each key while its field is null.
         */
        private String mDnsServer;
        private String mCarcheDir;
        /**
         * Only a value other than "mp4" is written as cache-ext, and only when a cache directory
         * is set, so this default never reaches the options.
         */
        private String mSuffix = "mp4";
        private String[] mDomainList;
        private byte[] mDrmKey;
        //options
        private int mMediaCodec = 0;
        private int mLiveStreaming = 0;
        private int mFastOpen = 1;
        private int mOpenRetryTimes = 5;
        private int mLogLevel = 2;
        /**
         * 10 * 1000 = 10000, written under the "timeout" key.
         */
        private int mPrepareTimeout = 10 * 1000;
        private int mCacheBufferDuration = 500;//cache-buffer-duration 缓存指定的二级缓存时间长度，单位为毫秒
        private int mMaxCacheBufferDuration = 2000;//最大二级缓存时长
        private int mSeekMode = 0;//拖动模式
        /**
         * -1 means no preference here; build() skips the prefer-format key while the field holds
         * it.
         */
        private int mPreferFormat =-1;//格式设置
        /**
         * Only the value 1 makes build() also write the video-render-external key.
         */
        private  int mVideoDataCallback = 0;//用户获取视频数据开关
        private  int mAudioDataCallback = 0;//用户获取音频数据开关
        private  int mVideoRenderExternal = 0;//用户自己渲染视频
        private  int mAudioRenderExternal = 0;//用户自己渲染音频数据
        //-1表示从头播放
        private  int mStartPosition = -1;
        public Builder setDnsServer(String mDnsServer) {
            this.mDnsServer = mDnsServer;
            return this;
        }

        public Builder setDomainList(String[] mDomainList) {
            this.mDomainList = mDomainList;
            return this;
        }
        public Builder setMediaCodec(int mediaCodec) {
            this.mMediaCodec = mediaCodec;
            return this;
        }

        public Builder setLiveStreaming(int streaming){
            this.mLiveStreaming = streaming;
            return this;
        }

        public Builder setFastOpen(int open){
            this.mFastOpen = open;
            return this;
        }

        public Builder setOpenRetryTimes(int retryTimes){
            this.mOpenRetryTimes = retryTimes;
            return this;
        }

        public Builder setLogLevel(int logLevel){
            this.mLogLevel = logLevel;
            return this;
        }

        public Builder setPrepareTimeout(int prepareTimeout){
            this.mPrepareTimeout = prepareTimeout;
            return this;
        }

        public Builder setCacheBufferDuration(int bufferDuration) {
            this.mCacheBufferDuration = bufferDuration;
            return this;
        }
        public Builder  setMaxCacheBufferDuration(int maxCacheBufferDuration){
            this.mMaxCacheBufferDuration = maxCacheBufferDuration;
            return this;
        }
        /**
         * Only a non-null, non-empty directory produces cache output; with null or "" both
         * cache-dir and cache-ext are left out.
         */
        public Builder setCacheDir(String mCarcheDir){
            this.mCarcheDir = mCarcheDir;
            return this;
        }

        /**
         * Takes effect only together with a non-empty cache directory; "mp4" and null write
         * nothing.
         */
        public Builder setCacheExt(String mSuffix){
            this.mSuffix = mSuffix;
            return this;
        }

        public Builder setSeekMode(int seekMode) {
            this.mSeekMode = seekMode;
            return this;
        }

        public Builder setDrmKey(byte[] drmKey) {
            this.mDrmKey = drmKey;
            return this;
        }

        public Builder setPreferFormat(int preferFormat  ) {
            this.mPreferFormat = preferFormat  ;
            return this;
        }

        public Builder setVideoDataCallback(int  videoDataCallback) {
            this.mVideoDataCallback = videoDataCallback;
            return this;
        }

        /**
         * Ignored by build() unless the video data callback is 1; for example
         * setVideoRenderExternal(1) with the callback left at 0 writes no video-render-external
         * key.
         */
        public Builder setVideoRenderExternal(int  videoRenderExternal) {
            this.mVideoRenderExternal = videoRenderExternal;
            return this;
        }

        public Builder setAudioDataCallback(int  audioDataCallback) {
            this.mAudioDataCallback = audioDataCallback;
            return this;
        }

        /**
         * Follows the same rule as the video flag: written only when the audio data callback is 1.
         */
        public Builder setAudioRenderExternal(int  audioRenderExternal) {
            this.mAudioRenderExternal = audioRenderExternal;
            return this;
        }
        //设置播放起始位置
        public Builder setStartPosition(int  startPosition) {
            // Passing -1 cannot be told apart from never calling this, so start-position is then
            // left out; 0 or any other value is written.
            this.mStartPosition = startPosition;
            return this;
        }
        /**
         * Creates a new AVOptions on every call, so one builder can produce several independent
         * option sets; the conditional keys are written first, then the fixed numeric ones.
         */
        public AVOptions build() {
            AVOptions options = new AVOptions();
            if (mDnsServer != null) {
                options.setString("dns-server", mDnsServer);
            }
            // An empty array is treated like null and left out.
            if (mDomainList != null &&mDomainList.length > 0) {
                options.setStringArray("domain-list",mDomainList);
            }
            if (mDrmKey != null&&mDrmKey.length > 0) {
                options.setByteArray("drm-key",mDrmKey);
            }
            if (mPreferFormat != -1){
                options.setInteger("prefer-format",mPreferFormat);
            }

            if (mStartPosition != -1){
                options.setInteger("start-position",mStartPosition);
            }
            // The cache extension sits inside this branch, so it is never written without a cache
            // directory. For example, a directory with suffix "flv" writes both keys, while suffix
            // "mp4" writes only cache-dir.
            if (mCarcheDir != null && !"".equals(mCarcheDir)) {
                /**
                 *cache-dir 资源的预加载缓存配置，设定本地预加载缓存的文件夹路径及预加载缓存的缓存后缀
                 */
                options.setString("cache-dir", mCarcheDir);
                if (mSuffix != null&&!"mp4".equals(mSuffix)) {
                    options.setString("cache-ext", mSuffix);
                }
            }
            options.setInteger("mediacodec", mMediaCodec);
            options.setInteger("live-streaming", mLiveStreaming);
            options.setInteger("fast-open", mFastOpen);
            options.setInteger("open-retry-times", mOpenRetryTimes);
            options.setInteger("log-level", mLogLevel);
            options.setInteger("timeout", mPrepareTimeout);
            options.setInteger("cache-buffer-duration",mCacheBufferDuration);
            options.setInteger("max-cache-buffer-duration",mMaxCacheBufferDuration);
            // The seek mode is stored under the accurate-seek key.
            options.setInteger("accurate-seek",mSeekMode);

            // Both data callback flags are written whatever their value; only the render flags
            // below depend on them.
            options.setInteger("video-data-callback",mVideoDataCallback);
            options.setInteger("audio-data-callback",mAudioDataCallback);
            // The comparison is with exactly 1; a value such as 2 is still written as the callback
            // flag but suppresses video-render-external.
            if (mVideoDataCallback == 1){
                options.setInteger("video-render-external",mVideoRenderExternal);
            }
            if(mAudioDataCallback == 1){
                options.setInteger("audio-render-external",mAudioRenderExternal);
            }

            return options;
        }
    }



}
