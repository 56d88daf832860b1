/*
 * Checks main-menu input: a press only marks a button, only a release on it acts, and keys wrap
 * over six items with select acting on the chosen one.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {
	final GameView game = Phone.menu();

	@Test
	public void aPressMarksAButtonAndOnlyAReleaseOnItActs() {
		Phone.run(() -> game.pointerPressed(270, 40));
		assertEquals(2, game.menuSelection);
		// A release away from the pressed button leaves the menu open and clears the mark to 0.
		Phone.run(() -> game.pointerReleased(270, 110));
		assertEquals(2, game.screenState);
		assertEquals(0, game.menuSelection);
		Phone.tap(270, 40);
		assertEquals(12, game.screenState);
	}

	@Test
	public void keysWrapOverTheSixItemsAndSelectActs() {
		// Per the release rule above, a tap at (0, 0) leaves the selection at 0, so down then
		// picks item 1 and up from 1 wraps to item 6.
		Phone.tap(0, 0);
		Phone.key(-2);
		assertEquals(1, game.menuSelection);
		Phone.key(-1);
		assertEquals(6, game.menuSelection);
		Phone.key(-2);
		assertEquals(1, game.menuSelection);
		// Three downs from item 1 reach item 4, whose select opens the high-score screen (6).
		Phone.key(-2);
		Phone.key(-2);
		Phone.key(-2);
		Phone.key(-5);
		assertEquals(6, game.screenState);
	}

	@Test
	public void eachScreenWrapsOverItsOwnItems() {
		for (int item = 4; item <= 5; item++) {
			Phone.menu();
			Phone.tap(0, 0);
			for (int i = 0; i < item; i++) {
				Phone.key(-2);
			}
			Phone.key(-5);
			// Items 4 and 5 open screens 6 and 15. Each has two items: select starts on 1, up
			// wraps to 2, and down wraps back.
			assertEquals(item == 4 ? 6 : 15, game.screenState);
			assertEquals(1, game.menuSelection);
			Phone.key(-1);
			assertEquals(2, game.menuSelection);
			Phone.key(-2);
			assertEquals(1, game.menuSelection);
		}
		Phone.newRun();
		// The pause screen has three items: from 0, up wraps to 3 and down from 3 wraps to 1.
		Phone.key(-7);
		assertEquals(10, game.screenState);
		Phone.tap(0, 0);
		Phone.key(-1);
		assertEquals(3, game.menuSelection);
		Phone.key(-2);
		assertEquals(1, game.menuSelection);
	}
}
