/*
 * One-button notice dialog with a title, a message and a confirm button that dismisses it; the
 * context-only constructor fills in the album-save success texts. The text constructors store
 * their strings and then inflate and bind the layout at once, while the theme constructor builds
 * no content.
 */
package app.zalletix.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

public class PosterSaveTipDialog extends Dialog {

    private static final String DEFAULT_TITLE = "成功保存图片";
    private static final String DEFAULT_CONTENT = "图片已成功保存到相册，请前往朋友圈进行分享";
    private static final String DEFAULT_CONFIRM_TEXT = "知道了";

    private Context mContext;
    private String mTitle;
    private String mContent;
    private String mConfirmText;

    /**
     * The fields must be assigned before initView, because initView reads them to fill the views.
     */
    public PosterSaveTipDialog(@NonNull Context context, String pTitle, String pContent, String pBtnText) {
        super(context);

        this.mContext = context;
        this.mTitle = pTitle;
        this.mContent = pContent;
        this.mConfirmText = pBtnText;

        initView();
    }

    public PosterSaveTipDialog(@NonNull Context context) {
        this(context, DEFAULT_TITLE, DEFAULT_CONTENT, DEFAULT_CONFIRM_TEXT);
    }

    /**
     * Applies only the theme; initView is not called, so no layout or text is set.
     */
    public PosterSaveTipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private void initView() {

        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_save_2_album_success_tip, null);
        setContentView(rootView);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.dialog_title_tv);
        tvTitle.setText(mTitle);

        TextView tvContent = (TextView) rootView.findViewById(R.id.dialog_content_tv);
        tvContent.setText(mContent);

        TextView tvConfirm = (TextView) rootView.findViewById(R.id.dialog_confirm_tv);
        tvConfirm.setText(mConfirmText);
        // The confirm button only dismisses the dialog; no result is passed back.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
