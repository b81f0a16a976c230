/*
 * Generated ButterKnife binder that wires the activity's header controls: five click listeners
 * forward taps to the activity's handler methods, and six header views are gathered into its
 * titleViews list. bind runs when the activity calls ButterKnife.bind, and unbind runs when it
 * calls ButterKnife.unbind.
 */
package app.zalletix.view.H5;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class U1CityWebViewActivity$$ViewBinder<T extends U1CityWebViewActivity> implements ButterKnife.ViewBinder<T> {
  
    /**
     * Every lookup is required, so an id missing from the layout makes the bind fail with the
     * quoted description. The same view variable is reused for each listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_head_share, "method 'shareData'");
        // The debouncing listener drops further clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener( 
            new DebouncingOnClickListener() {
  
                @Override
                public void doClick(View p0) {  
                target.shareData(p0);
                }
            });
        view = (View) finder.findRequiredView(source, R.id.iv_scan, "method 'cateringSao'");
        view.setOnClickListener( 
            new DebouncingOnClickListener() {
  
                @Override
                public void doClick(View p0) {  
                target.cateringSao(p0);
                }
            });
        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
        view.setOnClickListener( 
            new DebouncingOnClickListener() {
  
                @Override
                public void doClick(View p0) {  
                target.onBackClick(p0);
                }
            });
        view = (View) finder.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
        view.setOnClickListener( 
            new DebouncingOnClickListener() {
  
                @Override
                public void doClick(View p0) {  
                target.onCloseClick(p0);
                }
            });
        view = (View) finder.findRequiredView(source, R.id.iv_head_store, "method 'onStoreClick'");
        view.setOnClickListener( 
            new DebouncingOnClickListener() {
  
                @Override
                public void doClick(View p0) {  
                target.onStoreClick(p0);
                }
            });
        // List order follows the @Bind id order. Several of these views also carry the click
        // listeners set above.
        target.titleViews = ButterKnife.Finder.listOf(
            (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleViews'"),
            (View) finder.findRequiredView(source, R.id.tv_close, "field 'titleViews'"),
            (View) finder.findRequiredView(source, R.id.iv_head_store, "field 'titleViews'"),
            (View) finder.findRequiredView(source, R.id.iv_head_share, "field 'titleViews'"),
            (View) finder.findRequiredView(source, R.id.activity_webview_title_layout, "field 'titleViews'"),
            (View) finder.findRequiredView(source, R.id.iv_scan, "field 'titleViews'")
        );  
    }

    @Override
    public void unbind(T target) {  
    // Only the list is cleared here; the click listeners stay attached to their views.
    target.titleViews = null;                               
    }
}
