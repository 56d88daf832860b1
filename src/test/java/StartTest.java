/*
 * Checks the start order: the gameneeti.jpg colour at (120, 160), then the splash.jpg colour there
 * while still in state 1, then the main menu.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
	@Test
	public void storyThenSplashThenMenu() {
		GameView game = Phone.start();
		assertEquals(Phone.colour("/gameneeti.jpg"), Phone.frame()[160 * 320 + 120]);
		int splash = Phone.colour("/splash.jpg");
		Phone.await(() -> Phone.frame()[160 * 320 + 120] == splash);
		assertEquals(1, game.screenState);
		Phone.await(() -> game.screenState == 2);
	}
}
