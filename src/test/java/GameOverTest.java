/*
 * Drives runs to game over, then checks the shown distance, the stored best and how it is read
 * back, and the replay and menu choices by touch and by keys.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class GameOverTest {
	final GameView game = Phone.menu();

	@Test
	public void gameOverShowsTheDistanceAndStoresANewBestThatIsReadBack() throws Exception {
		Phone.newRun();
		Phone.await(() -> game.distance > 20);
		Phone.crash();
		int distance = game.distance;
		assertEquals(distance, game.highScore);
		RecordStore store = RecordStore.openRecordStore("Smart Thief", false);
		// The newest record holds the best as decimal text.
		assertEquals(String.valueOf(distance), new String(store.getRecord(store.getNumRecords())));
		int digits = Phone.span(Phone.frame(), 219, 180, Phone.colour("/font_strip.png"));
		// Each digit spans 10 pixels of the font colour, so a 3-digit distance gives a 30-pixel
		// run from (219, 180).
		assertEquals(String.valueOf(distance).length() * 10, digits);
		// readHighScore must take the newest record. A newest record that is not a number, such as
		// best, must still leave 9999.
		store.addRecord("9999".getBytes(), 0, 4);
		assertEquals(9999, game.readHighScore());
		store.addRecord("best".getBytes(), 0, 4);
		assertEquals(9999, game.readHighScore());
	}

	@Test
	public void replayOrMenuByTouchAndByKeys() {
		Phone.newRun();
		Phone.crash();
		// On game over, a tap at (201, 132) replays (state 3) and a tap at (250, 132) returns to
		// the menu.
		Phone.tap(201, 132);
		Phone.await(() -> game.screenState == 3);
		Phone.crash();
		Phone.tap(250, 132);
		assertEquals(2, game.screenState);
		Phone.newRun();
		Phone.crash();
		// Game over starts on item 1, and select there replays. Up from 1 wraps to item 2, and
		// select on 2 opens the menu.
		assertEquals(1, game.menuSelection);
		Phone.key(-5);
		assertEquals(3, game.screenState);
		Phone.crash();
		Phone.key(-1);
		assertEquals(2, game.menuSelection);
		Phone.key(-2);
		assertEquals(1, game.menuSelection);
		Phone.key(-2);
		Phone.key(-5);
		assertEquals(2, game.screenState);
	}
}
