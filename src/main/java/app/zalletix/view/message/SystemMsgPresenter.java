/*
 * Builds the list of guide profiles shown beside the user's chat conversations.
 * GetGuiderInfoByGuiderId turns the conversation list into a stream that is processed one item at
 * a time. For each conversation it reads the peer's user id and asks RequestApi for that guide's
 * profile. It then adds the conversation's latest message, unread count, id and app key to the
 * parsed GuideBean. The beans are collected into one list, which goes to the view in a single call
 * when the stream completes; a stream error goes to the view's onError instead.
 */
package app.zalletix.view.message;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.GuideBean;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SystemMsgPresenter extends MvpBasePresenter<SystemMsgContract.View>{
    /**
     * Kept so that each request's StandardCallback is built with this presenter's context.
     */
    private Context context;

    public SystemMsgPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取导购信息
     */
    public void GetGuiderInfoByGuiderId(List<YWConversation> conversations, double zalletixLongitude, double zalletixLatitude) {
        // Filled by onNext and read only in onCompleted, so the view receives the beans in
        // conversation order. With an empty conversation list the stream completes at once and the
        // view gets an empty list.
        final List<GuideBean> guideBeanList = new ArrayList<>();
        // concatMap subscribes to one conversation's request at a time and waits for it to
        // complete before starting the next, which keeps the output order equal to the input
        // order.
        Observable.from(conversations).concatMap(new Func1<YWConversation, Observable<GuideBean>>() {
            @Override
            public Observable<GuideBean> call(final YWConversation ywConversation) {
                return Observable.create(new Observable.OnSubscribe<GuideBean>() {
                    @Override
                    public void call(final Subscriber<? super GuideBean> subscriber) {
                        // Stays empty when the body or its contact is null, and the request is
                        // then sent with an empty guide id.
                        String userID = "";
                        // The body is cast to the peer-to-peer type, so each conversation passed
                        // in is expected to be a one-to-one chat.
                        YWP2PConversationBody conversationBody = (YWP2PConversationBody) ywConversation
                                .getConversationBody();
                        final IYWContact contact;
                        if (conversationBody != null) {
                            contact = conversationBody.getContact();
                            if (contact != null) {
                                userID = contact.getUserId();
                            }
                        }else{
                            contact = null;
                        }
                        // A final copy for the callback below. It keeps the id with any "dg_" in
                        // it, while the request gets the stripped form.
                        final String finalUserID = userID;
                        // replace removes every "dg_", not only a leading one, so "dg_42" is sent
                        // as "42". A coordinate of exactly 0 is sent as an empty string and any
                        // other as its decimal text, so 121.5 becomes "121.5".
                        RequestApi.getInstance().GetGuiderInfoByGuiderId("" + Constants.getCustomerId(),
                                userID.contains("dg_") ? userID.replace("dg_", "") : userID,
                                (zalletixLongitude == 0 ? "" : "" + zalletixLongitude),
                                (zalletixLatitude == 0 ? "" : "" + zalletixLatitude),
                                new StandardCallback(SystemMsgPresenter.this.context, false, false) {
                                    @Override
                                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                        GuideBean guideBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), GuideBean.class);
                                        // An empty latest message is replaced by the placeholder
                                        // text "暂无消息" (no messages yet).
                                        guideBean.setLatestContent(StringUtils.isEmpty(ywConversation.getLatestContent()) ? "暂无消息" : ywConversation.getLatestContent());
                                        guideBean.setUnreadCount(ywConversation.getUnreadCount() + "");
                                        guideBean.setUserId(finalUserID);
                                        if (contact != null) {
                                            guideBean.setAppKey(contact.getAppKey());
                                        }
                                        // Emitting and then completing lets concatMap move on to
                                        // the next conversation.
                                        subscriber.onNext(guideBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(int errorType) {
                                        // A failure reported by error type emits null and
                                        // completes instead of erroring, so one failed lookup does
                                        // not end the stream; the subscriber's onNext drops the
                                        // null.
                                        subscriber.onNext(null);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(BaseAnalysis baseAnalysis) {
                                        super.onError(baseAnalysis);
                                    }
                                });
                    }
                });
            }

        }).compose(RxSchedulers.<GuideBean>request((RxAppCompatActivity) mContext)).subscribe(new Subscriber<GuideBean>() {
            @Override
            public void onCompleted() {
                // Called once, after every conversation's request has completed.
                getView().getGuiderInfoByGuiderId(guideBeanList);
            }

            @Override
            public void onError(Throwable e) {
                getView().onError();
            }

            @Override
            public void onNext(GuideBean guideBean) {
                if(guideBean!=null){
                    guideBeanList.add(guideBean);
                }
            }
        });


    }


}
