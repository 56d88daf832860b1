import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
	@Test
	public void storyThenSplashThenMenu() {
		GameView game = Phone.start();
		assertEquals(1, game.screenState);
		Phone.await(() -> game.screenState == 2);
	}
}
