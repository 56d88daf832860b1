/*
 * Checks the high-score, help, about and mode screens: what each shows or sets, and how each goes
 * back to the menu by touch or by the -7 soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScreensTest {
	final GameView game = Phone.menu();

	@Test
	public void highScoreShowsTheStoredBestAndGoesBack() throws Exception {
		// A newest record of 123 shows as three 10-pixel digits, a 30-pixel span from (204, 140).
		RecordStore.openRecordStore("Smart Thief", true).addRecord("123".getBytes(), 0, 3);
		Phone.tap(270, 110);
		assertEquals(6, game.screenState);
		assertEquals(30, Phone.span(Phone.frame(), 204, 140, Phone.colour("/font_strip.png")));
		// (302, 224) is the back button on the high-score and mode screens.
		Phone.tap(302, 224);
		assertEquals(2, game.screenState);
		Phone.tap(270, 110);
		Phone.key(-7);
		assertEquals(2, game.screenState);
	}

	@Test
	public void helpGoesBackOnAnyTapOrTheSoftKey() {
		Phone.tap(170, 110);
		assertEquals(8, game.screenState);
		// Help returns on any tap, even one at the Play position.
		Phone.tap(170, 40);
		assertEquals(2, game.screenState);
		Phone.tap(170, 110);
		Phone.key(-7);
		assertEquals(2, game.screenState);
	}

	@Test
	public void aboutGoesBackByItsButtonOrTheSoftKey() {
		Phone.tap(270, 40);
		assertEquals(12, game.screenState);
		// A tap mid-screen leaves About open; only (302, 222) goes back.
		Phone.tap(160, 120);
		assertEquals(12, game.screenState);
		Phone.tap(302, 222);
		assertEquals(2, game.screenState);
		Phone.tap(270, 40);
		Phone.key(-7);
		assertEquals(2, game.screenState);
	}

	@Test
	public void modeSetsNightOrDayAndGoesBack() {
		Phone.tap(170, 180);
		assertEquals(15, game.screenState);
		Phone.tap(170, 110);
		// On the mode screen, (170, 110) sets night and (270, 110) sets day.
		assertFalse(game.daytime);
		Phone.tap(270, 110);
		assertTrue(game.daytime);
		// Each down then select moves to the other of the two items, so the mode flips each time.
		Phone.key(-2);
		Phone.key(-5);
		assertFalse(game.daytime);
		Phone.key(-2);
		Phone.key(-5);
		assertTrue(game.daytime);
		Phone.tap(302, 224);
		assertEquals(2, game.screenState);
		Phone.tap(170, 180);
		Phone.tap(170, 110);
		Phone.key(-7);
		assertEquals(2, game.screenState);
		Phone.newRun();
		// Pixel (310, 110) of the first run frame must be dark at night and bright by day.
		assertTrue(brightness(Phone.frame()[110 * 320 + 310]) < 128);
		Phone.menu();
		Phone.tap(170, 180);
		Phone.tap(270, 110);
		Phone.newRun();
		assertTrue(brightness(Phone.frame()[110 * 320 + 310]) > 128);
	}

	/**
	 * Averages the three 8-bit channels; for example, 0x808080 gives 128.
	 */
	static int brightness(int pixel) {
		return ((pixel >> 16) + (pixel >> 8 & 0xff) + (pixel & 0xff)) / 3;
	}
}
