/*
 * Checks that the first music player is STARTED during a run and stops on the pause key, on
 * hideNotify, on destroyApp and on game over. It must also stay off while sound is off.
 */
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class MusicTest {
	final GameView game = Phone.menu();
	final Player music = game.musicPlayers[0];

	@Test
	public void theMusicLoopsInARunAndStopsOnPauseGameOverHideAndExit() {
		Runnable[] stops = { () -> game.keyPressed(-7), game::hideNotify, () -> Phone.midlet.destroyApp(true) };
		for (Runnable stop : stops) {
			Phone.newRun();
			Phone.await(() -> music.getState() == Player.STARTED);
			Phone.run(() -> {
				// The stop and the state check share one event-thread call, so no frame can run
				// between them.
				stop.run();
				assertNotEquals(Player.STARTED, music.getState());
			});
		}
		Phone.newRun();
		Phone.await(() -> music.getState() == Player.STARTED);
		Phone.crash();
		assertNotEquals(Player.STARTED, music.getState());
	}

	@Test
	public void noMusicWhileTheSoundIsOff() {
		Phone.newRun();
		Phone.key(-7);
		// On the pause screen, (259, 132) toggles sound and (189, 132) resumes; the last lines
		// turn sound back on for later tests.
		Phone.tap(259, 132);
		Phone.tap(189, 132);
		Phone.await(() -> game.distance > 10);
		assertNotEquals(Player.STARTED, music.getState());
		Phone.key(-7);
		Phone.tap(259, 132);
	}
}
