package app.zalletix.model.javabean.productDetail;

/**
 * Asks the open goods detail page to finish.
 */
public class CloseProductDetailEvent {
}
