package com.zalvitro.videoeditor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.videoeditor.video.adapter.VideoFrameAdapter;

/**
 * A strip of video frames (layout_video_area_view: the RecyclerView frames_recycler_view under
 * the RangeSlider frame_list) for choosing a time range. The screen that shows it inflates that
 * layout into it, sets the strip, its adapter and the times, and adds listener to the strip.
 * The track is the time span the strip shows (the whole video unless it scrolls); the slider's
 * fractions of the track give the range, which is reported whenever it changes.
 */
public class VideoFrameListView extends FrameLayout implements RangeSlider.OnRangeChangeListener {

    public interface OnVideoRangeChangedListener {
        void onRangeChanged(long startTime, long endTime);
    }

    public RecyclerView mRecyclerView;
    public VideoFrameAdapter mAdapter;
    public int mListWidth;
    /**
     * The chosen range, and the last one reported, in ms.
     */
    public long mStartTime;
    public long mEndTime;
    public long mLastStartTime;
    public long mLastEndTime;
    /**
     * The time span the strip shows, in ms.
     */
    public long mTrackStartTime;
    public long mTrackEndTime;
    /**
     * Keeps the track in step with the strip's scrolling.
     */
    public final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updateTrack();
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateRange();
            }
        }
    };

    private OnVideoRangeChangedListener rangeChangedListener;
    /**
     * Slider fractions of the track.
     */
    private float leftFraction = 0f;
    private float rightFraction = 1f;
    /**
     * Length of the whole video: the first track end, before any scrolling.
     */
    private long duration = -1;

    public VideoFrameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoRangeChangedListener(OnVideoRangeChangedListener listener) {
        this.rangeChangedListener = listener;
    }

    @Override
    public void onRangeChange(RangeSlider slider, float left, float right) {
        leftFraction = left;
        rightFraction = right;
        updateRange();
    }

    private void updateTrack() {
        if (duration < 0) {
            duration = mTrackEndTime;
        }
        if (mRecyclerView == null) {
            return;
        }
        int range = mRecyclerView.computeHorizontalScrollRange();
        int extent = mRecyclerView.computeHorizontalScrollExtent();
        int offset = mRecyclerView.computeHorizontalScrollOffset();
        if (range <= extent || range <= 0) {
            mTrackStartTime = 0;
            mTrackEndTime = duration;
        } else {
            mTrackStartTime = duration * offset / range;
            mTrackEndTime = Math.min(duration, duration * (offset + extent) / range);
        }
    }

    /**
     * Works out the range from the track and the slider and reports it if it changed.
     */
    private void updateRange() {
        updateTrack();
        long track = mTrackEndTime - mTrackStartTime;
        mStartTime = mTrackStartTime + Math.round(leftFraction * track);
        mEndTime = mTrackStartTime + Math.round(rightFraction * track);
        if (mStartTime != mLastStartTime || mEndTime != mLastEndTime) {
            mLastStartTime = mStartTime;
            mLastEndTime = mEndTime;
            if (rangeChangedListener != null) {
                rangeChangedListener.onRangeChanged(mStartTime, mEndTime);
            }
        }
    }
}
