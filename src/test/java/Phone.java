import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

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

	/** Opens the main menu: a tap on the story screen, or the soft key from any other screen. */
	static GameView menu() {
		start();
		if (game.screenState == 1) {
			tap(0, 0);
			assertEquals(2, game.screenState);
		}
		while (game.screenState != 2) {
			await(() -> game.screenState != 9);
			key(-7);
		}
		return game;
	}

	/** From the menu: Play shows the help screen, and a tap there starts a run. */
	static GameView newRun() {
		menu();
		tap(170, 40);
		assertEquals(7, game.screenState);
		tap(10, 10);
		assertEquals(3, game.screenState);
		return game;
	}

	/** Puts the first obstacle on the rider, then waits for the fall to end on game over. */
	static void crash() {
		run(() -> {
			game.obstacles[0].x = game.rider.x;
			game.obstacles[0].lane = 0;
		});
		await(() -> game.screenState == 11);
	}

	/** Runs the call on the event thread and passes on what it throws. */
	static void run(Runnable call) {
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] thrown = new Throwable[1];
		Display.getDisplay(midlet).callSerially(() -> {
			try {
				call.run();
			} catch (Throwable e) {
				thrown[0] = e;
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
		if (thrown[0] instanceof Error) {
			throw (Error) thrown[0];
		}
		if (thrown[0] != null) {
			throw new AssertionError(thrown[0]);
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

	/** Steps and paints one frame into a 320x240 image; returns its pixels, RGB without alpha. */
	static int[] frame() {
		int[] pixels = new int[320 * 240];
		run(() -> {
			Image screen = Image.createImage(320, 240);
			game.paint(screen.getGraphics());
			screen.getRGB(pixels, 0, 320, 0, 0, 320, 240);
		});
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] &= 0xffffff;
		}
		return pixels;
	}

	/** The colour of a placeholder image, as the screen shows it. */
	static int colour(String image) {
		int[] pixel = new int[1];
		try {
			Image.createImage(image).getRGB(pixel, 0, 1, 0, 0, 1, 1);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		return pixel[0] & 0xffffff;
	}

	static int count(int[] frame, int colour) {
		int n = 0;
		for (int pixel : frame) {
			if (pixel == colour) {
				n++;
			}
		}
		return n;
	}

	/** How many pixels of the colour stand side by side from (x, y) rightwards. */
	static int span(int[] frame, int x, int y, int colour) {
		int n = 0;
		while (x + n < 320 && frame[y * 320 + x + n] == colour) {
			n++;
		}
		return n;
	}

	/** Waits up to 20 seconds for the condition; fails if it never holds. */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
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
