/*
 * Checks every way into the pause screen (state 10): its button, the -7 soft key, hideNotify and
 * pauseApp. It also checks the three pause choices, resume, sound and menu, by touch and by keys.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {
	final GameView game = Phone.menu();

	@Test
	public void theButtonTheSoftKeyAndThePhoneHidingTheGamePause() {
		Runnable[] pauses = { () -> {
			// Press and release share one event-thread call, so no frame runs between them.
			game.pointerPressed(302, 224);
			game.pointerReleased(302, 224);
		}, () -> game.keyPressed(-7), game::hideNotify, Phone.midlet::pauseApp };
		Phone.newRun();
		for (Runnable pause : pauses) {
			Phone.run(pause);
			assertEquals(10, game.screenState);
			// (189, 132) resumes; each loop pass must return to the run (state 3) before the next
			// pause.
			Phone.tap(189, 132);
			assertEquals(3, game.screenState);
		}
		Phone.run(Phone.midlet::pauseApp);
		// pauseApp then startApp must leave the game on the pause screen, not back in the run.
		Phone.run(Phone.midlet::startApp);
		assertEquals(10, game.screenState);
	}

	@Test
	public void thePauseScreenResumesTogglesSoundAndGoesToTheMenuByTouch() {
		Phone.newRun();
		Phone.key(-7);
		Phone.tap(259, 132);
		assertFalse(game.soundOn);
		Phone.tap(259, 132);
		assertTrue(game.soundOn);
		Phone.tap(189, 132);
		assertEquals(3, game.screenState);
		Phone.key(-7);
		Phone.tap(223, 132);
		assertEquals(2, game.screenState);
	}

	@Test
	public void thePauseScreenResumesTogglesSoundAndGoesToTheMenuByKeys() {
		Phone.newRun();
		Phone.key(-7);
		// Per MenuTest, a tap at (0, 0) leaves the selection at 0. Up then wraps to item 3, sound,
		// and select keeps item 3. Down from 3 wraps to item 1, which resumes.
		Phone.tap(0, 0);
		Phone.key(-1);
		Phone.key(-5);
		assertFalse(game.soundOn);
		assertEquals(3, game.menuSelection);
		Phone.key(-5);
		assertTrue(game.soundOn);
		Phone.key(-2);
		Phone.key(-5);
		assertEquals(3, game.screenState);
		Phone.key(-7);
		Phone.tap(0, 0);
		// From 0, two downs reach item 2, which opens the menu.
		Phone.key(-2);
		Phone.key(-2);
		Phone.key(-5);
		assertEquals(2, game.screenState);
	}
}
