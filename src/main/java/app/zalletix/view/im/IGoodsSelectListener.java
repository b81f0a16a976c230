package app.zalletix.view.im;

import app.zalletix.model.javabean.GoodsBean;

/**
 * The goods chosen so far for sending in a customer-service chat.
 */
public interface IGoodsSelectListener {

    boolean isSelected(String id);

    /**
     * Selects the goods, or deselects it when already selected. False means nothing changed.
     */
    boolean onSelectChange(String id, GoodsBean bean);
}
