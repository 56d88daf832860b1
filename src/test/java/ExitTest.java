/*
 * Releasing key -5 on the first screen must open the menu (state 2), and a tap at (270, 180) must
 * then end the MIDlet.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void aKeyReleaseOpensTheMenuAndExitEndsTheGame() {
		GameView game = Phone.start();
		Phone.run(() -> {
			game.keyReleased(-5);
			assertEquals(2, game.screenState);
		});
		Phone.tap(270, 180);
		Phone.await(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
	}
}
