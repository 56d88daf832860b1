/*
 * Puts the rider in the air at a chosen row and a pickup at column 44, then checks that the power
 * icon gives immunity and the bike icon swaps sprites until the next run.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PickupTest {
	final GameView game = Phone.menu();

	/** Puts the rider in the air at the given pixel row, where the pickup meets it. */
	void lift(int row, Runnable pickup) {
		Phone.run(() -> {
			game.rider.state = 1;
			game.rider.vy = 0;
			// y is a fraction of the 240-pixel height. State 1 with vy 0 holds the rider airborne
			// at that row for the pickup.
			game.rider.y = row / 240f;
			pickup.run();
		});
	}

	@Test
	public void thePowerIconMakesTheRiderImmuneFor200Frames() {
		Phone.newRun();
		lift(40, () -> game.powerX = 44);
		Phone.await(() -> game.powerTaken);
		int taken = game.distance;
		// Obstacles are not cleared, so staying in state 3 for 190 distance after the pickup shows
		// hits are ignored. After powerTaken clears, crash must reach game over again.
		while (game.distance < taken + 190) {
			assertEquals(3, game.screenState);
			Phone.frame();
		}
		Phone.await(() -> !game.powerTaken);
		Phone.crash();
	}

	@Test
	public void theBikeIconSwitchesToBikeSpritesUntilTheNextRun() {
		int player = Phone.colour("/player (1).png");
		int bike1 = Phone.colour("/Bike1 (1).png");
		int bike2 = Phone.colour("/Bike2 (1).png");
		Phone.newRun();
		lift(60, () -> game.bikeIconX = 44);
		Phone.await(() -> game.crashed);
		int[] frame = Phone.frame();
		// After the bike pickup, no player-colour pixel remains and at least a full 48 by 40
		// sprite of bike colours shows. The next run shows exactly one full player sprite.
		assertEquals(0, Phone.count(frame, player));
		assertTrue(Phone.count(frame, bike1) + Phone.count(frame, bike2) >= 48 * 40);
		Phone.newRun();
		assertEquals(48 * 40, Phone.count(Phone.frame(), player));
	}
}
