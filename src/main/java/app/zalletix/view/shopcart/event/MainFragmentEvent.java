package app.zalletix.view.shopcart.event;

/**
 * Brings the main screen back to its first (home) tab; screens opened over it close on it.
 */
public class MainFragmentEvent {

	/**
	 * True when the sender has just started the main screen itself.
	 */
	private boolean mFromStart;

	public MainFragmentEvent() {
	}

	public MainFragmentEvent(boolean fromStart) {
		mFromStart = fromStart;
	}
}
