/*
 * Quantity stepper made of a count TextView between reduce and increase buttons, inflated into
 * this FrameLayout. Clicks on each button are throttled and passed to the listener together with
 * the count TextView. The view never changes the number itself; the listener decides what the text
 * becomes. setText is the only way the count is set from outside.
 */
package app.zalletix.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class EditNumView extends FrameLayout {
    private TextView mNumTv;
    /**
     * Clicks are ignored while this is null.
     */
    public OnNumChangeListener mListener;

    public EditNumView(@NonNull Context context) {
        this(context, null);
    }

    public EditNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent and then added as the only child at the end of initViews.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_edit_num, null);
        mNumTv = ButterKnife.findById(view, R.id.num_tv);
        // throttleFirst lets the first click through and drops any others for one second. For
        // example, taps at 0 s, 0.4 s and 1.2 s reach the listener twice.
        Observable<Void> reduceObservable = RxView.clicks(ButterKnife.findById(view, R.id.reduce_iv)).throttleFirst(1, TimeUnit.SECONDS);
        reduceObservable.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mListener != null) {
                    mListener.reduce(mNumTv);
                }
            }
        });
        Observable<Void> increaseObservable = RxView.clicks(ButterKnife.findById(view, R.id.increase_iv)).throttleFirst(1, TimeUnit.SECONDS);
        increaseObservable.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mListener != null) {
                    mListener.increase(mNumTv);
                }
            }
        });
        addView(view);
    }

    public void setText(String text) {
        // Blank or null text shows "0", so a count is always displayed.
        mNumTv.setText(!StringUtils.notBank(text) ? "0" : text);
    }


    public void setOnNumChangeListener(OnNumChangeListener listener) {
        mListener = listener;
    }

    /**
     * Both callbacks receive the count TextView, so the listener can read and rewrite the number.
     */
    public interface OnNumChangeListener {
        void reduce(TextView textView);

        void increase(TextView textView);
    }
}
