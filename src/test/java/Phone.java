import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in the emulator, as a phone starts it, and makes the calls a phone makes on its
 * event thread, between two frames of the game's own paint loop.
 */
final class Phone {
	static Smart_Thief midlet;
	static GameView game;

	static GameView start() {
		if (game == null) {
			Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "320", "240",
					"Smart_Thief" });
			midlet = (Smart_Thief) MIDletBridge.getCurrentMIDlet();
			await(() -> Display.getDisplay(midlet).getCurrent() instanceof GameView);
			game = (GameView) Display.getDisplay(midlet).getCurrent();
		}
		return game;
	}

	/** Starts the game and opens the main menu with a tap. */
	static GameView menu() {
		start();
		await(() -> game.screenState == 1);
		tap(0, 0);
		await(() -> game.screenState == 2);
		return game;
	}

	static void run(Runnable call) {
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				call.run();
			} finally {
				done.countDown();
			}
		});
		try {
			if (!done.await(10, TimeUnit.SECONDS)) {
				throw new AssertionError("the event thread did not run the call");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static void tap(int x, int y) {
		run(() -> {
			game.pointerPressed(x, y);
			game.pointerReleased(x, y);
		});
	}

	static void key(int keyCode) {
		run(() -> {
			game.keyPressed(keyCode);
			game.keyReleased(keyCode);
		});
	}

	/** Waits up to ten seconds for the condition; fails if it never holds. */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the game");
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
