package app.zalletix.model.event;

/**
 * Asks the login page to reload the country and phone area code.
 */
public class RefreshCountryAndCodeEvent {
}
