/*
 * Turns an invite string into either a guide id or a guide code and reports it through
 * GuiderCodeAnalyisListener, with the type constant saying which one it is. The checks run in
 * order: "guideId" wins over "guideCode", then "code=", then a bare six-character string. Any
 * other input shows an error toast and the listener is not called.
 */
package app.zalletix.model.jsonanalyis.login;

import android.net.Uri;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * 邀请码,可能是 guide id 也可能是code
 */
public class GuiderCodeAnalyis {
	public static final int TYPE_GUIDE_CODE = 1;//带guideCode
	public static final int TYPE_GUIDE_ID = 2;//带guideId
	
	public void getGuiderCode(String inviterCode,GuiderCodeAnalyisListener listener){
		if(inviterCode.contains("guideId")){
			Uri uri = Uri.parse(inviterCode);
			String id = uri.getQueryParameter("guideId");
			if (listener != null) {
				listener.onGetCode(TYPE_GUIDE_ID, id);
			} 
        } 
		else if(inviterCode.contains("guideCode")){
			Uri uri = Uri.parse(inviterCode);
			String code = uri.getQueryParameter("guideCode");
			if (listener != null) {
				listener.onGetCode(TYPE_GUIDE_CODE, code);
			}
		}
		else if(inviterCode.contains("code=")){
			Uri uri = Uri.parse(inviterCode);
			String code = uri.getQueryParameter("code");
			if (listener != null) {
				listener.onGetCode(TYPE_GUIDE_CODE, code);
			}
		}else if(inviterCode.length() == 6){
			if (listener != null){
				listener.onGetCode(TYPE_GUIDE_CODE, inviterCode);
			}
		}
		else{
			ToastUtil.showToastLong(App.getContext(), "邀请码错误");
		}
	}
	
	public interface GuiderCodeAnalyisListener{
		/**
		 * id和code都通过该回调返回, 使用者根据type判断
		 */
		void onGetCode(int type, String code);
	}
}
