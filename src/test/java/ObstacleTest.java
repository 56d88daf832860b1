import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObstacleTest {
	final GameView game = Phone.menu();
	final int gear = Phone.colour("/gear3.png");

	@Test
	public void aHitSendsTheRiderFallingUntilGameOver() {
		Phone.newRun();
		Phone.await(() -> game.screenState == 9);
		assertTrue(game.rider.vy < 0);
		Phone.await(() -> game.screenState == 11);
		assertTrue(game.rider.y > 1.2f);
	}

	/** Lane 1 hangs over a sliding rider, in the picture and in the hit test; lane 0 stands on the road. */
	@Test
	public void eachLaneIsDrawnWhereItIsHitTested() {
		Phone.newRun();
		Phone.run(() -> game.keyPressed(-2));
		Phone.await(() -> game.rider.y > 0.73f);
		int slideTop = top(Phone.frame(), Phone.colour("/Slip (1).png"));
		place(1);
		for (int i = 0; i < 8; i++) {
			int[] frame = Phone.frame();
			assertEquals(3, game.screenState);
			if (i == 0) {
				int gearTop = top(frame, gear);
				assertTrue(gearTop >= 0 && gearTop + 24 < slideTop);
			}
		}
		place(0);
		int[] frame = Phone.frame();
		assertEquals(9, game.screenState);
		assertTrue(top(frame, gear) + 24 > slideTop);
	}

	@Test
	public void anObstaclePastTheLeftEdgeGoesOneWidthAfterTheOneBefore() {
		Phone.newRun();
		for (int i : new int[] { 3, 0 }) {
			int before = i == 0 ? 9 : i - 1;
			Phone.run(() -> game.obstacles[i].x = -1.3f);
			Phone.await(() -> game.obstacles[i].x > 0);
			Phone.run(() -> {
				Obstacle recycled = game.obstacles[i];
				// Obstacle 9 still moves in the frame that puts obstacle 0 after it.
				float step = i == 0 ? game.scrollSpeed : 0;
				assertEquals(game.obstacles[before].x + 1 - step, recycled.x, 1e-3f);
				assertTrue(recycled.variant >= 0 && recycled.variant <= 9);
				assertEquals((recycled.variant == 0 ? 10 : recycled.variant) % 3, recycled.lane);
			});
		}
	}

	/** Puts obstacle 0, of variant 3, on the rider in the given lane. */
	void place(int lane) {
		Phone.run(() -> {
			game.obstacles[0].x = game.rider.x - game.scrollSpeed;
			game.obstacles[0].variant = 3;
			game.obstacles[0].lane = lane;
		});
	}

	/** The first row that shows the colour around the rider, or -1. */
	static int top(int[] frame, int colour) {
		for (int y = 0; y < 240; y++) {
			for (int x = 30; x < 90; x++) {
				if (frame[y * 320 + x] == colour) {
					return y;
				}
			}
		}
		return -1;
	}
}
