/*
 * Wraps an OnSubscribe in an Observable that stops when its screen is torn down and runs through
 * RxSchedulers.io_main. rxRequest builds a BuildFlowable from a Context, which binds to a
 * lifecycle only when the context is an RxAppCompatActivity. bindLifeCycle then picks the first
 * non-null owner: an activity until DESTROY, or either fragment type until DESTROY_VIEW.
 */
package app.zalletix.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.rxjava.RxSchedulers;

import rx.Observable;

public final class RxRequest {

    public static <T> Observable<T> rxRequest(@NonNull Context context, @NonNull Observable.OnSubscribe<T> func){
        return new BuildFlowable(context).bindLifeCycle(Observable.create(func));
    }

    public static class BuildFlowable {

        private RxAppCompatActivity mRxAppCompatActivity;

        private RxFragment mRxFragment;

        private com.trello.rxlifecycle.components.support.RxFragment mV4Fragment;

        /**
         * Any other context, such as an application context, leaves every owner null, so
         * bindLifeCycle adds only the schedulers.
         */
        public BuildFlowable(Context context){
            if (context instanceof RxAppCompatActivity){
                mRxAppCompatActivity = (RxAppCompatActivity) context;
            }
        }

        public BuildFlowable(RxAppCompatActivity rxAppCompatActivity){
            mRxAppCompatActivity = rxAppCompatActivity;
        }

        public BuildFlowable(RxFragment rxFragment){
            mRxFragment = rxFragment;
        }

        public BuildFlowable(com.trello.rxlifecycle.components.support.RxFragment v4Fragment){
            mV4Fragment = v4Fragment;
        }

        private <T> Observable<T> bindLifeCycle(@NonNull Observable<T> obs){
            if (mRxAppCompatActivity!=null) {
                obs = obs.compose(mRxAppCompatActivity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }else if (mRxFragment!=null){
                obs = obs.compose(mRxFragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }else if (mV4Fragment!=null){
                obs = obs.compose(mV4Fragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }
            return obs.compose(RxSchedulers.<T>io_main());
        }
    }

}
