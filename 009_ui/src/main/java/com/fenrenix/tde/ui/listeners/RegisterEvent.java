package com.fenrenix.tde.ui.listeners;

import com.fenrenix.telnet.listeners.TelnetEventSource;
import com.fenrenix.telnet.listeners.TestEventListener;

/**
 * RegisterEvent: This class registers the Handlers of different actions with 
 * the method handleEvent.
 */

public class RegisterEvent {
	
	/**
	 * Constructing this object adds a new MyEventListener to the shared telnet event source. Each
	 * new instance adds one more listener, so events are handled once per instance.
	 */
	public RegisterEvent() {

		// Get the Singleton instance.
		TelnetEventSource src = TelnetEventSource.getEventSource();

		// Create a listener
		TestEventListener eventList = new MyEventListener();
		// Register the Listener with the event source. Now event source would
		// notify the listener
		// on any action.
		src.addListener(eventList);
	}
}
