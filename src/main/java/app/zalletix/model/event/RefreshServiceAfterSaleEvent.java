package app.zalletix.model.event;

/**
 * Asks the service order and after-sale pages to reload.
 */
public class RefreshServiceAfterSaleEvent {
}
