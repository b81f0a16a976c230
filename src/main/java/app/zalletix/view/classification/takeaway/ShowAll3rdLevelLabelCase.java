package app.zalletix.view.classification.takeaway;

import app.zalletix.model.javabean.productList.GoodsClassBean;

/**
 * The "全部" entry shown first in the third-level label list; it stands for every third level.
 */
class ShowAll3rdLevelLabelCase extends GoodsClassBean.ThirdLevelList {

    ShowAll3rdLevelLabelCase() {
        setThirdLevelName("全部");
    }
}
