/*
 * Checks two visual effects by stepping and painting frames through Phone. In a run that passes
 * the stored best, sparks and dust must reach the screen and birds must fill at least a 20 by 20
 * area. In night mode the helicopter must drift right across the top 40 rows, bob, and keep a red
 * light under it. Both tests first push every obstacle far ahead, so no crash ends the run while
 * frames are sampled.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EffectsTest {
	/**
	 * Phone.menu starts the emulator only once and then returns to the main menu, so each test
	 * instance begins there.
	 */
	final GameView game = Phone.menu();

	@Test
	public void passingTheStoredBestSendsSparksDustAndBirds() {
		int bird = Phone.colour("/birdwhite.png");
		// The best of 5 is set on the event thread before the run starts, so the new run passes it
		// after a short distance.
		Phone.run(() -> {
			game.highScore = 5;
			game.distance = 0;
		});
		Phone.newRun();
		clearTheRoad();
		// Waiting 180 beyond the best of 5 gives the effects frames to appear after the best is
		// passed.
		Phone.await(() -> game.distance > 5 + 180);
		// x is a fraction of the screen width, so spark x below 1 and dust x below 1.2 mean both
		// have come on or near the screen.
		assertTrue(game.sparkParticles[0].x < 1);
		assertTrue(game.dustParticles[0].x < 1.2f);
		int most = 0;
		// Samples up to 80 frames, because moving birds may be partly hidden in any one frame. It
		// stops once a frame shows 400 bird pixels.
		for (int i = 0; i < 80 && most < 20 * 20; i++) {
			most = Math.max(most, Phone.count(Phone.frame(), bird));
		}
		assertTrue(most >= 20 * 20);
	}

	@Test
	public void theHelicopterCrossesTheTopBobbingWithItsLightAtNight() {
		// Per ScreensTest, (170, 180) opens the mode screen and (170, 110) picks night.
		Phone.tap(170, 180);
		Phone.tap(170, 110);
		Phone.newRun();
		clearTheRoad();
		int[] colours = { Phone.colour("/heli.png"), Phone.colour("/hb0.png"), Phone.colour("/hb1.png") };
		int[] first = null;
		int[] last = null;
		boolean bobbed = false;
		// Runs up to 400 frames, until the helicopter is at least 20 columns right of where it was
		// first seen and its top row has changed once.
		for (int i = 0; i < 400 && (last == null || last[0] - first[0] < 20 || !bobbed); i++) {
			int[] frame = Phone.frame();
			int[] helicopter = find(frame, colours);
			// Columns 1 to 249 keep the probe at left + 60 inside the 320-pixel row and skip a
			// helicopter cut off at the left edge.
			if (helicopter != null && helicopter[0] > 0 && helicopter[0] < 250) {
				if (first == null) {
					first = helicopter;
				}
				bobbed |= helicopter[1] != first[1];
				last = helicopter;
				int lit = 0;
				// Probes 40 rows starting 30 below the helicopter's top, in the column 60 right of
				// its left edge. A pixel counts as lit when its red byte exceeds its blue byte by
				// more than 60.
				for (int y = helicopter[1] + 30; y < helicopter[1] + 70; y++) {
					int pixel = frame[y * 320 + helicopter[0] + 60];
					if ((pixel >> 16) - (pixel & 0xff) > 60) {
						lit++;
					}
				}
				assertTrue(lit > 30);
			}
		}
		assertTrue(last != null && last[0] - first[0] >= 20 && bobbed);
	}

	/** Moves every obstacle 20 screen widths further on, so the run lasts. */
	void clearTheRoad() {
		Phone.run(() -> {
			for (Obstacle obstacle : game.obstacles) {
				obstacle.x += 20;
			}
		});
	}

	/** The left column and top row of the first pixel in the top 40 rows that has one of the colours. */
	static int[] find(int[] frame, int[] colours) {
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 40; y++) {
				for (int colour : colours) {
					if (frame[y * 320 + x] == colour) {
						return new int[] { x, y };
					}
				}
			}
		}
		return null;
	}
}
