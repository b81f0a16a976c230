package app.zalletix.view.found;

import app.zalletix.core.App;

/**
 * The nearby-store list of the discover page. Rows are drawn as SubbranchAdapter draws them; the
 * layout callers pass is that adapter's R.layout.item_more_subbranch.
 */
public class TempSubbranchAdapter extends SubbranchAdapter {

    public TempSubbranchAdapter(int layoutResId) {
        super(App.getContext());
    }
}
