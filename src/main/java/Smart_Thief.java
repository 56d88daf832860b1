/*
 * Starts the game as a MIDlet: the first startApp builds a GameView, shows it and runs it on its
 * own thread, and later startApp and pauseApp calls move screen 3 to screen 10. Music player 0 is
 * stopped on pause and destroy, and exceptions there are ignored.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Smart_Thief extends MIDlet {
	private GameView game = null;
	
	public boolean gamestart;
	
	public void startApp() {
		System.out.println("   ~~~~~~~~  ");
		try {
			System.out.println("   !!!!!!!!!!!!!!!!  ");
			if (!gamestart) {
				game = new GameView(this);
				Display.getDisplay(this).setCurrent(game);
				Thread thread = new Thread(game);
				thread.start();
				gamestart = true;
			} else {
				if(game.screenState == 3){
					game.screenState = 10;
				}
			}
		} catch (Exception e) {
			System.out.println("   !!!!!!!!!!!!!!!!  "+e.toString());
		}	
	}

	public void pauseApp() {
		try {
			
			game.musicPlayers[0].stop();
			if (game.screenState == 3) {
				game.screenState = 10;
			}
		} catch (Exception e) {
		}

	}

	public void destroyApp(boolean arg0) {
		try {
			
			game.musicPlayers[0].stop();
		} catch (Exception e) {
		}
		
	}

}
