/*
 * Shows a four-column grid with no delete buttons, holding a snapshot of either the fresh camera
 * photos or the picked gallery pictures from Bimp's shared static lists. 完成 moves camera photos
 * from Bimp.photoBitmap into Bimp.bmpCamera, empties photoBitmap and finishes with RESULT_OK. The
 * back key only empties photoBitmap.
 */
package app.zalletix.view.evaluate;

import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.utils.Bimp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 发表评价图片: the pictures just taken ("photos" = "yesphoto") or picked from the gallery
 * ("photopic", "sendAllPhoto") for an evaluation. 完成 keeps them in the evaluation's picture
 * lists; leaving drops a camera shot that was not kept.
 */
public class PublishedEvaluateActivity extends LdyBaseActivity {

    private Toolbar mToolbar;
    /**
     * True when the photos extra equals yesphoto. It chooses the grid's source list and decides
     * whether 完成 copies photoBitmap into bmpCamera.
     */
    private boolean fromCamera;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_published_evaluate;
    }

    @Override
    protected void onCreate() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "发表评价");
        // Calling equals on the literal makes a missing extra (null) count as gallery mode instead
        // of throwing.
        fromCamera = "yesphoto".equals(getIntent().getStringExtra("photos"));
        TextView doneTv = (TextView) findViewById(R.id.toolbar_right_tv);
        doneTv.setText("完成");
        doneTv.setVisibility(View.VISIBLE);
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A camera shot joins the camera pictures the evaluation screen loads.
                if (fromCamera) {
                    Bimp.bmpCamera.addAll(Bimp.photoBitmap);
                }
                // Cleared in both modes, after the copy above, so photoBitmap is empty when this
                // screen finishes through 完成.
                Bimp.photoBitmap.clear();
                setResult(RESULT_OK);
                finishAnimation();
            }
        });
        RecyclerView picRv = (RecyclerView) findViewById(R.id.recycleview_pic);
        picRv.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets its own copy of the chosen list, so clearing photoBitmap does not empty
        // the grid while it is still shown.
        picRv.setAdapter(new BaseQuickAdapter<Bitmap, BaseViewHolder>(R.layout.item_published_grida,
                new ArrayList<>(fromCamera ? Bimp.photoBitmap : Bimp.bmp)) {
            @Override
            protected void convert(BaseViewHolder helper, Bitmap item) {
                ((ImageView) helper.getView(R.id.item_grida_image)).setImageBitmap(item);
                // Passing false to setGone hides the delete icon, so the grid can only be viewed.
                helper.setGone(R.id.iv_deleter, false);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back discards camera shots without copying them to bmpCamera, and the key event still
        // goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bimp.photoBitmap.clear();
        }
        return super.onKeyDown(keyCode, event);
    }
}
