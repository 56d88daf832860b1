/*
 * Checks the running controls. The help screen starts a run that scrolls and counts. Up, t or a
 * left tap jumps, with one extra flap in the air. Down, h or a right tap slides until released. A
 * slide in the air lands on the road.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
	final GameView game = Phone.menu();
	/**
	 * Rider centre when running: 54 pixels plus half of 40 above the bottom. That is 1 - 0.225 -
	 * 0.0833 = 0.6917. slideGround uses half of 20, giving 1 - 0.225 - 0.0417 = 0.7333.
	 */
	final float ground = 1f - 54 / 240f - 40 / 240f / 2;
	final float slideGround = 1f - 54 / 240f - 20 / 240f / 2;

	@Test
	public void playShowsHelpAndAKeyStartsARunThatScrollsFasterAndCounts() {
		Phone.tap(170, 40);
		assertEquals(7, game.screenState);
		// Key 53 on the help screen starts the run.
		Phone.key(53);
		assertEquals(3, game.screenState);
		float obstacle = game.obstacles[0].x;
		float road = game.roadTiles[4].x;
		Phone.await(() -> game.distance > 10);
		assertTrue(game.obstacles[0].x < obstacle);
		assertTrue(game.roadTiles[4].x < road);
		assertTrue(game.bgOffsetB < 1);
		// scrollSpeed is negative, for leftward motion, and after 10 distance it must exceed 0.04
		// screen widths per frame.
		assertTrue(game.scrollSpeed < -0.04f);
		int[] frame = Phone.frame();
		// The score digits in the font colour must reach pixel (5, 5).
		assertEquals(Phone.colour("/font_strip.png"), frame[5 * 320 + 5]);
	}

	@Test
	public void upTAndALeftTapJumpWithOneExtraFlapInTheAir() {
		Runnable[] jumps = { () -> game.keyPressed(-1), () -> game.keyPressed(116), () -> game.pointerPressed(100, 100) };
		for (Runnable jump : jumps) {
			Phone.newRun();
			Phone.run(() -> {
				jump.run();
				assertEquals(1, game.rider.state);
				// The first jump sets vy to exactly -0.042. A second press, once flapHeld has
				// cleared, gives -0.084. A third leaves vy unchanged.
				assertEquals(-0.042f, game.rider.vy, 0);
			});
			Phone.await(() -> !game.flapHeld);
			Phone.run(() -> {
				jump.run();
				assertEquals(-0.084f, game.rider.vy, 1e-6f);
			});
			Phone.await(() -> game.rider.vy > -0.08f);
			Phone.run(() -> {
				float vy = game.rider.vy;
				jump.run();
				assertEquals(vy, game.rider.vy, 0);
			});
			Phone.await(() -> game.rider.state == 0);
			// Landing puts y exactly on ground, hence the zero tolerance.
			assertEquals(ground, game.rider.y, 0);
		}
	}

	@Test
	public void downHAndARightTapSlideOnTheSlideGroundUntilReleased() {
		Runnable[][] slides = { { () -> game.keyPressed(-2), () -> game.keyReleased(-2) },
				{ () -> game.keyPressed(104), () -> game.keyReleased(104) },
				{ () -> game.pointerPressed(250, 100), () -> game.pointerReleased(250, 100) } };
		for (Runnable[] slide : slides) {
			Phone.newRun();
			Phone.run(() -> {
				slide[0].run();
				assertEquals(2, game.rider.state);
			});
			// Sliding puts the centre exactly on slideGround, and the release returns it exactly
			// to ground.
			Phone.await(() -> game.rider.y == slideGround);
			assertEquals(2, game.rider.state);
			Phone.run(() -> {
				slide[1].run();
				assertEquals(0, game.rider.state);
			});
			Phone.await(() -> game.rider.y == ground);
		}
	}

	@Test
	public void aSlideInTheAirLandsOnTheRoad() {
		Phone.newRun();
		Phone.key(-1);
		Phone.key(-2);
		// Down while in the air gives state 3, which lands as running (state 0) on ground.
		assertEquals(3, game.rider.state);
		Phone.await(() -> game.rider.state == 0);
		Phone.await(() -> game.rider.y == ground);
	}
}
