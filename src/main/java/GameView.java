/*
 * Runs the whole game on one full-screen Canvas, with screenState choosing the screen. Input
 * handlers change screenState, menuSelection and the rider's state, and paint both advances and
 * draws the current screen. Each paint ends by sleeping and calling repaint, so frames keep coming
 * once the first repaint happens. gameCanvas must exist before resetGame or a play frame runs.
 * loadImages creates it, and it holds per-frame counters and pointer handlers that paint reads and
 * updates through gameCanvas.game. The best score is kept in a record store as decimal text, saved
 * by deleting the store and adding one new record.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public final class GameView extends Canvas implements Runnable, CommandListener {
	private MIDlet midlet;
	/**
	 * Stays null when the store can't be opened. Every read and write below catches the resulting
	 * exception, so a missing store means a best score of 0 and nothing saved.
	 */
	private RecordStore recordStore = null;

	/**
	 * Toggled by fire on the pause screen's third item; startMusic does nothing while it is false.
	 */
	boolean soundOn = true;
	/**
	 * Set on every flap and cleared by paint one frame after a flap from the ground. While it is
	 * clear in the air, one more up press gives a double-strength flap.
	 */
	boolean flapHeld;
	/**
	 * bikeIcon is the frame of the moving bike pickup, and bikeIcons[offeredBike] is drawn inside
	 * it, 5 px right and 5 px lower.
	 */
	Image[] bikeIcons;
	Image powerIcon;
	Image bikeIcon;
	Image[] bike1Frames;
	Image[] bike2Frames;
	Image bike1SlipImage, bike2SlipImage;
	Image[] fail1Frames;
	Image[] fail2Frames;

	/**
	 * While set, obstacle hits are ignored and the power icon is drawn on the rider; paint clears
	 * it after 200 frames.
	 */
	boolean powerTaken;
	boolean crashed;

	/**
	 * Pixel x of the power and bike pickups. Both move 5 px left each play frame and wrap from -75
	 * back to their start. The power icon therefore comes round every (850+75)/5 = 185 frames and
	 * the bike every (1250+75)/5 = 265 frames.
	 */
	float powerX = 850f, bikeIconX = 1250f;
	/**
	 * Pixels, turned into screen fractions by dividing by screenWidth; at 320 px a tile is 106/320
	 * = 0.33125 of the width.
	 */
	int tileSpacing = 106;
	/**
	 * Height in pixels of the ground band. The rider and obstacles rest on its top edge, at 1 -
	 * 54/screenHeight of the screen height.
	 */
	int groundHeight = 54;
	/**
	 * Chosen on the mode screen; false paints a black sky with stars and draws the helicopter's
	 * light.
	 */
	boolean daytime = true;

	Image starImage;

	Image menuBackground;
	Image roadImage;

	Image[] aboutButtons;
	Image[] continueButtons;
	Image[] helpButtons;
	Image[] modeButtons;
	Image[] highscoreButtons;
	Image[] exitButtons;
	Image[] nightButtons;
	Image[] dayButtons;
	Image[] playButtons;
	Image[] menuButtons;
	Image[] pauseButtons;
	Image[] replayButtons;
	Image[] soundOnButtons;
	Image[] soundOffButtons;
	Image[] backButtons;

	Image highscoreTitle;

	Image helicopterImage;
	Image[] helicopterFrames;
	Image[] blastFrames;
	Image[] lightFrames;

	/**
	 * Codes used here: 1 story and splash, 2 main menu, 3 playing, 5 game-over screen that
	 * restarts at once, 6 best-score board, 7 help before a run, 8 help from the menu, 9 falling
	 * after a hit, 10 paused, 11 game over, 12 about, 15 day or night choice. In 13 and 14, key -7
	 * returns to the menu or exits.
	 */
	int screenState;
	/**
	 * Counts splash frames. The splash image shows after 30 and the menu opens after 60, so at
	 * least 1.5 and 3 seconds given the 50 ms sleep per splash frame.
	 */
	private int splashTicks;
	/**
	 * Counts play frames in state 3; it is the score shown and saved.
	 */
	int distance;
	int bestPassed;
	/**
	 * In-memory best. paint raises it at game over, while readHighScore returns the stored copy.
	 */
	int highScore;

	/**
	 * 1-based highlighted item of the current screen; a menu touch release sets it to 0, which
	 * highlights nothing.
	 */
	int menuSelection;

	/**
	 * x of the two side-by-side background copies, in screen widths; resetGame starts them at 0
	 * and 1.
	 */
	float bgOffsetA;
	float bgOffsetB;
	/**
	 * Screen widths per frame; a negative value moves the world left. resetGame sets -0.04 and
	 * every play frame subtracts 0.00001, so after 1000 frames it is -0.05.
	 */
	float scrollSpeed = 0.04f;
	/**
	 * Extra upward shift of the lane 1 obstacle hit box, in screen heights.
	 */
	float obstacleOffset = 0.05f;
	/**
	 * Vertical speed, in screen heights per frame, given by a flap; the extra mid-air flap uses
	 * twice this.
	 */
	float flapImpulse = -0.042f;

	/**
	 * Replaced by the real canvas size in the constructor. Positions are mostly kept as fractions
	 * and multiplied by these to get pixels, while the menu buttons use fixed pixels.
	 */
	float screenWidth = 320;
	float screenHeight = 240;

	/**
	 * Ten of each. resetGame parks them out of view, and paint spawns a group on the particle
	 * timer.
	 */
	Particle[] sparkParticles;
	Particle[] dustParticles;
	Particle[] birdParticles;

	/**
	 * Five tiles spaced tileSpacing apart form a repeating row; a tile that passes x 0 is moved
	 * behind another one.
	 */
	RoadTile[] roadTiles;
	private RoadTile startRoadTile = new RoadTile();
	/**
	 * Ten obstacles, placed one screen width apart by resetGame and recycled when they fall behind
	 * x -1.3.
	 */
	Obstacle[] obstacles;

	/**
	 * Created in loadImages and built again on every splash frame, so the instance used from the
	 * menu on is the one made on the last splash frame.
	 */
	private GameCanvas gameCanvas;
	/**
	 * x and y are screen fractions, vy is change in y per frame, and state is 0 on the ground, 1
	 * in the air, 2 slip pose on the ground and 3 slip pose in the air.
	 */
	Rider rider = new Rider();
	/**
	 * Eleven equal cells side by side; drawNumber draws digit d from cell d.
	 */
	Image fontStrip;

	Image[] playerFrames;
	Image[] slipFrames;
	Image[] backgroundFrames;
	private Image storyScreen;
	private Image splashImage;
	Image selectionImage;
	Image helpScreen;
	Image[] birdFrames;
	Image[] gear0Frames;
	Image[] gear1Frames;
	Image[] gear2Frames;
	Image[] gear5Frames;
	Image[] gear6Frames;
	Image[] gear7Frames;
	Image[] gear8Frames;
	Image[] gear9Frames;
	Image[] failFrames;
	Image gear3Image;
	Image gear4Image;

	Image aboutUsScreen;
	Image pausedTitle;
	Image gameOverTitle;
	Image highscoreBoard;
	Image pauseButtonImage;
	/**
	 * Last score parsed from the store; readHighScore returns it unchanged when reading fails.
	 */
	private int storedScore;

	/**
	 * One looping MIDI player. Its entry stays null if creating it fails, which startMusic and
	 * stopMusic absorb in their catch blocks.
	 */
	public Player[] musicPlayers;

	/**
	 * Sets up storage, assets and music in that order. loadImages creates gameCanvas, which
	 * resetGame and every play frame need. A missing image loaded with Image.createImage directly
	 * makes the constructor throw IOException, while images loaded through loadImage come back
	 * null.
	 */
	public GameView(MIDlet mid) throws IOException {
		midlet = mid;
		setFullScreenMode(true);
		try {
			recordStore = RecordStore.openRecordStore("Smart Thief", true);
		} catch (Exception e) {
		}

		highScore = readHighScore();
		screenState = 1;
		screenWidth = getWidth();
		screenHeight = getHeight();
		loadImages();
		try {
			musicPlayers = new Player[1];

			// If the player can't be created, musicPlayers[0] stays null and the error is ignored
			// here.
			musicPlayers[0] = Manager.createPlayer(getClass().getResourceAsStream("/bg2.mid"), "audio/midi");
		} catch (Exception e) {

		}

		Display.getDisplay(mid);
		GameCanvas menu=new GameCanvas(this);
		
		menu.hasPointerEvents();
		
	}

	/**
	 * Called when the canvas is hidden: music stops, and a running game (state 3) moves to the
	 * pause screen (10).
	 */
	protected final void hideNotify() {
		try {
			musicPlayers[0].stop();
			if (screenState == 3) {
				screenState = 10;
			}
		} catch (Exception ae) {

		}
	}

	private void loadImages() throws IOException {
		
		// Splits one strip into five equal frames side by side. With a 200 px wide strip, each
		// frame is 40 px wide, cut at x 0, 40, 80, 120 and 160.
		birdFrames = new Image[5];
		Image birdImage = loadImage("/birdwhite.png");
		for (int i = 0; i < birdFrames.length; i++) {
			birdFrames[i] = Image.createImage(birdImage, i * birdImage.getWidth() / birdFrames.length, 0, birdImage.getWidth() / birdFrames.length, birdImage.getHeight(), 0);
		}

		
		playerFrames = new Image[11];
		for (int i = 0; i < playerFrames.length; i++) {
			// Loads eleven numbered files, "(1)" to "(11)", which paint cycles through by
			// animationTick.
			playerFrames[i] = loadImage(new StringBuffer("/player (").append(i + 1).append(").png").toString());
		}
		slipFrames = new Image[1];
		for (int i = 0; i < slipFrames.length; i++) {
			slipFrames[i] = loadImage(new StringBuffer("/Slip (").append(i + 1).append(").png").toString());
		}

		loadGearImages();

		helicopterImage = loadImage("/heli.png");
		helicopterFrames = new Image[2];
		helicopterFrames[0] = loadImage("/hb0.png");
		helicopterFrames[1] = loadImage("/hb1.png");
		lightFrames = new Image[2];
		lightFrames[0] = loadImage("/light.png");
		lightFrames[1] = loadImage("/light_2.png");
		loadImage("/bullet.png");
		blastFrames = new Image[2];
		blastFrames[0] = loadImage("/bullet_blast0.png");
		blastFrames[1] = loadImage("/bullet_blast1.png");

		aboutButtons = new Image[2];
		continueButtons = new Image[2];
		helpButtons = new Image[2];
		modeButtons = new Image[2];
		highscoreButtons = new Image[2];
		exitButtons = new Image[2];
		nightButtons = new Image[2];
		dayButtons = new Image[2];
		playButtons = new Image[2];
		menuButtons = new Image[2];
		pauseButtons = new Image[2];
		replayButtons = new Image[2];
		soundOnButtons = new Image[2];
		soundOffButtons = new Image[2];
		backButtons = new Image[2];

		playButtons[0] = loadImage("/play-icon.png");
		playButtons[1] = loadImage("/play-icon1.png");
		menuButtons[0] = loadImage("/menu.png");
		menuButtons[1] = loadImage("/menu1.png");
		pauseButtons[0] = loadImage("/pausede.png");
		pauseButtons[1] = loadImage("/pausese.png");
		replayButtons[0] = loadImage("/replay.png");
		replayButtons[1] = loadImage("/replay1.png");
		soundOnButtons[0] = loadImage("/soundon.png");
		soundOnButtons[1] = loadImage("/soundon1.png");
		soundOffButtons[0] = loadImage("/soundoff.png");
		soundOffButtons[1] = loadImage("/soundoff1.png");
		backButtons[0] = loadImage("/back.png");
		backButtons[1] = loadImage("/back1.png");

		menuBackground = loadImage("/menubg.jpg");

		highscoreTitle = loadImage("/highscoretext.png");
		aboutButtons[0] = loadImage("/about.png");
		aboutButtons[1] = loadImage("/about1.png");
		continueButtons[0] = loadImage("/continue.png");
		continueButtons[1] = loadImage("/continue1.png");
		helpButtons[0] = loadImage("/help.png");
		helpButtons[1] = loadImage("/help0.png");
		modeButtons[0] = loadImage("/mode.png");
		modeButtons[1] = loadImage("/mode1.png");
		highscoreButtons[0] = loadImage("/highscore.png");
		highscoreButtons[1] = loadImage("/highscore1.png");
		exitButtons[0] = loadImage("/exit.png");
		exitButtons[1] = loadImage("/exit0.png");
		nightButtons[0] = loadImage("/night.png");
		nightButtons[1] = loadImage("/night1.png");
		dayButtons[0] = loadImage("/day.png");
		dayButtons[1] = loadImage("/day1.png");
		roadImage = loadImage("/road.png");
		starImage = loadImage("/star.png");
		powerIcon = loadImage("/power.png");
		bikeIcons = new Image[2];
		bikeIcons[0] = loadImage("/biceicon1.png");
		bikeIcons[1] = loadImage("/biceicon2.png");
		bikeIcon = loadImage("/bike_icon.png");
		bike1Frames = new Image[4];
		bike2Frames = new Image[4];
		for (int i = 0; i < 4; i++) {
			bike1Frames[i] = loadImage(new StringBuffer("/Bike1 (").append(i + 1).append(").png").toString());
			bike2Frames[i] = loadImage(new StringBuffer("/Bike2 (").append(i + 1).append(").png").toString());
		}
		bike1SlipImage = loadImage("/bike1-slip.png");
		bike2SlipImage = loadImage("/bike2-slip.png");
		fail1Frames = new Image[4];
		fail2Frames = new Image[4];
		fail1Frames[0] = loadImage("/fail1.png");
		// The three copies use Sprite transforms 5, 3 and 6, which are rotations by 90, 180 and
		// 270 degrees clockwise, so the four entries turn the image a quarter step at a time.
		fail1Frames[1] = Image.createImage(fail1Frames[0], 0, 0, fail1Frames[0].getWidth(), fail1Frames[0].getHeight(), 5);
		fail1Frames[2] = Image.createImage(fail1Frames[0], 0, 0, fail1Frames[0].getWidth(), fail1Frames[0].getHeight(), 3);
		fail1Frames[3] = Image.createImage(fail1Frames[0], 0, 0, fail1Frames[0].getWidth(), fail1Frames[0].getHeight(), 6);
		fail2Frames[0] = loadImage("/fail2.png");
		fail2Frames[1] = Image.createImage(fail2Frames[0], 0, 0, fail2Frames[0].getWidth(), fail2Frames[0].getHeight(), 5);
		fail2Frames[2] = Image.createImage(fail2Frames[0], 0, 0, fail2Frames[0].getWidth(), fail2Frames[0].getHeight(), 3);
		fail2Frames[3] = Image.createImage(fail2Frames[0], 0, 0, fail2Frames[0].getWidth(), fail2Frames[0].getHeight(), 6);

		// These five use Image.createImage directly, so a missing file throws IOException out of
		// loadImages and the constructor.
		helpScreen = Image.createImage("/help.jpg");
		splashImage = Image.createImage("/splash.jpg");
		selectionImage = Image.createImage("/selection.png");
		storyScreen = Image.createImage("/gameneeti.jpg");
		fontStrip = Image.createImage("/font_strip.png");
		pausedTitle = loadImage("/gamepaused.png");
		gameOverTitle = loadImage("/gameover.png");
		aboutUsScreen = loadImage("/aboutus.jpg");
		highscoreBoard = loadImage("/highscore-bord.png");
		backgroundFrames = new Image[1];
		backgroundFrames[0] = loadImage("/bg.png");
		pauseButtonImage = loadImage("/pausede.png");
		// Particle, tile and obstacle pools have fixed sizes, and resetGame and paint reuse them
		// rather than allocating new ones.
		sparkParticles = new Particle[10];
		for (int i = 0; i < sparkParticles.length; i++) {
			sparkParticles[i] = new Particle();
		}
		dustParticles = new Particle[10];
		for (int i = 0; i < dustParticles.length; i++) {
			dustParticles[i] = new Particle();
		}
		birdParticles = new Particle[10];
		for (int i = 0; i < birdParticles.length; i++) {
			birdParticles[i] = new Particle();
		}
		roadTiles = new RoadTile[5];
		for (int i = 0; i < roadTiles.length; i++) {
			roadTiles[i] = new RoadTile();
		}
		obstacles = new Obstacle[10];
		for (int i = 0; i < obstacles.length; i++) {
			obstacles[i] = new Obstacle();
		}
		// Starts the menu highlight on the first button.
		menuSelection = 1;
		try {
			// A failure here is swallowed and leaves gameCanvas null.
			gameCanvas = new GameCanvas(this);

		} catch (Exception e) {
			return;
		}

	}

	/**
	 * Loads the obstacle images. Each gearN array has one entry, and failFrames gets the same four
	 * rotations as fail1Frames.
	 */
	private void loadGearImages() {

		gear0Frames = new Image[1];
		gear1Frames = new Image[1];
		gear2Frames = new Image[1];
		gear5Frames = new Image[1];
		gear6Frames = new Image[1];
		gear7Frames = new Image[1];
		gear8Frames = new Image[1];
		gear9Frames = new Image[1];

		failFrames = new Image[4];

		for (int i = 0; i < gear0Frames.length; i++) {
			gear0Frames[i] = loadImage("/gear0.png");
		}
		for (int i = 0; i < gear0Frames.length; i++) {
			gear1Frames[i] = loadImage("/gear1.png");
		}

		for (int i = 0; i < gear0Frames.length; i++) {
			gear2Frames[i] = loadImage("/gear2.png");
		}
		gear3Image = loadImage("/gear3.png");
		gear4Image = loadImage("/gear4.png");

		for (int i = 0; i < gear5Frames.length; i++) {
			gear5Frames[i] = loadImage("/gear5.png");
		}
		for (int i = 0; i < gear5Frames.length; i++) {
			gear6Frames[i] = loadImage("/gear6.png");
		}
		for (int i = 0; i < gear5Frames.length; i++) {
			gear7Frames[i] = loadImage("/gear7.png");
		}
		for (int i = 0; i < gear5Frames.length; i++) {
			gear8Frames[i] = loadImage("/gear8.png");
		}
		for (int i = 0; i < gear5Frames.length; i++) {
			gear9Frames[i] = loadImage("/gear9.png");
		}

		failFrames[0] = loadImage("/fail.png");
		failFrames[1] = Image.createImage(failFrames[0], 0, 0, failFrames[0].getWidth(), failFrames[0].getHeight(), 5);
		failFrames[2] = Image.createImage(failFrames[0], 0, 0, failFrames[0].getWidth(), failFrames[0].getHeight(), 3);
		failFrames[3] = Image.createImage(failFrames[0], 0, 0, failFrames[0].getWidth(), failFrames[0].getHeight(), 6);

	}

	/**
	 * Returns null instead of throwing when the image can't be loaded, so a missing file only
	 * shows up when the image is drawn or measured.
	 */
	private static Image loadImage(String imageName) {
		Image returnImage = null;
		try {
			returnImage = Image.createImage(imageName);
		} catch (Exception e) {
		}

		return returnImage;
	}

	/**
	 * Prepares a new run and enters state 3. It re-reads highScore from the store when the last
	 * distance beat it, zeroes distance and places the rider on the ground. It then lays out tiles
	 * and obstacles and parks all particles at x 10, so they stay off-screen until spawned.
	 */
	final void resetGame() {
		crashed = false;
		powerTaken = false;
		powerX = 850f;
		bikeIconX = 1250f;
		gameCanvas.helicopterX = -30;
		bgOffsetA = 0;
		// The second background copy starts one screen width to the right, so the two copies meet
		// with no gap.
		bgOffsetB = 1;
		if (highScore < distance) {
			highScore = readHighScore();
		}
		distance = 0;
		bestPassed = 0;
		if (highScore == 0) {
			bestPassed++;
		}
		scrollSpeed = -0.04f;
		screenState = 3;
		rider.x = 0.2f;
		// Ground line for the rider's centre: 1 minus the ground band minus half the sprite, all
		// in screen heights. At 240 px high with a 48 px sprite this is 1 - 54/240 - 48/240/2 = 1
		// - 0.225 - 0.1 = 0.675, that is y 162 px.
		rider.y = 1.0f - groundHeight / screenHeight - playerFrames[0].getHeight() / screenHeight / 2;
		rider.vy = 0;
		rider.state = 0;
		for (int i = 0; i < roadTiles.length; i++) {
			// At 320 px the tiles sit 0.33125 screen widths apart: x 0, 0.331, 0.663, 0.994 and
			// 1.325.
			roadTiles[i].x = i * (tileSpacing / screenWidth);
		}

		startRoadTile.x = 1;
		for (int i = 0; i < sparkParticles.length; i++) {
			sparkParticles[i].spawn(10.0f, 0.0f, 0.0f, 0.0f, 0);
		}
		for (int i = 0; i < dustParticles.length; i++) {
			dustParticles[i].spawn(10.0f, 0.0f, 0.0f, 0.0f, 0);
		}
		for (int i = 0; i < birdParticles.length; i++) {
			birdParticles[i].spawn(10.0f, 0.0f, 0.0f, 0.0f, 0);
		}

		// Lanes come from the parity of the current time's decimal digits, one digit per obstacle
		// starting from the right. With a time ending in 4827, the first four lanes are 1, 0, 0,
		// 0. Once the seed reaches 0, lanes are 0. Only lanes 0 and 1 occur here; lane 2 appears
		// only when paint recycles an obstacle.
		long seed = System.currentTimeMillis();
		for (int i = 0; i < obstacles.length; i++) {
			Obstacle obstacle = obstacles[i];
			float groundY = 1.0f - groundHeight / screenHeight - gear0Frames[0].getHeight() / screenHeight / 2;
			// variant equals i here, so the ten obstacles start with variants 0 to 9 in order.
			int variant = Math.abs(i % obstacles.length);
			int lane = (int) (seed % 2);
			// Obstacles start 3 to 12 screen widths ahead, one per width. At -0.04 per frame, the
			// first reaches the rider at x 0.2 after about (3 - 0.2) / 0.04 = 70 frames.
			obstacle.x = i + 3;
			obstacle.y = groundY;
			obstacle.variant = variant;
			obstacle.lane = lane;
			seed /= 10;
		}

		gameCanvas.fallFrames = 0;
	}

	/**
	 * Drags matter only in play; they reach GameCanvas as event type 1.
	 */
	protected final void pointerDragged(int x, int y) {
		switch (screenState) {
		case 3:
			gameCanvas.handlePlayPointer(1, x, y);
			break;
		default:
		}
	}

	/**
	 * Touches are forwarded with a type code: 0 press, 1 drag, 2 release. A press or release
	 * during the splash skips to the menu.
	 */
	public final void pointerReleased(int x, int y) {
		switch (this.screenState) {
		case 1:
			this.screenState = 2;
			return;
		case 2:
			this.handleMenuTouch(2, x, y);
			return;
		case 3:
			this.gameCanvas.handlePlayPointer(2, x, y);
			return;
		case 6:
			this.gameCanvas.handleHighScorePointer(2, x, y);
			return;
		case 7:
			return;
		case 8:
			this.gameCanvas.returnToMenu();
			return;
		case 9:
		default:
			return;
		case 10:
			this.gameCanvas.handlePausePointer(2, x, y);
			return;
		case 11:
			this.gameCanvas.handleGameOverPointer(2, x, y);
			return;
		case 12:
			this.gameCanvas.handleAboutPointer(2, x, y);
			return;
		case 13:
			return;
		case 14:
			return;
		case 15:
			this.gameCanvas.handleModePointer(2, x, y);
		}
	}

	/**
	 * In state 7, a press starts the run through resetGame. Its release then arrives in state 3
	 * and goes to the play handler.
	 */
	public final void pointerPressed(int x, int y) {
		switch (this.screenState) {
		case 1:
			this.screenState = 2;
			return;
		case 2:
			this.handleMenuTouch(0, x, y);
			return;
		case 3:
			this.gameCanvas.handlePlayPointer(0, x, y);
			return;
		case 6:
			this.gameCanvas.handleHighScorePointer(0, x, y);
			return;
		case 7:
			this.resetGame();
			return;
		case 8:
			this.gameCanvas.returnToMenu();
			return;
		case 9:
		default:
			return;
		case 10:
			this.gameCanvas.handlePausePointer(0, x, y);
			return;
		case 11:
			this.gameCanvas.handleGameOverPointer(0, x, y);
			return;
		case 12:
			this.gameCanvas.handleAboutPointer(0, x, y);
			return;
		case 13:
			return;
		case 14:
			return;
		case 15:
			this.gameCanvas.handleModePointer(0, x, y);
		}
	}

	/**
	 * Only two effects: any key release leaves the splash, and in play releasing any key ends a
	 * ground slip (state 2). A slip in the air (state 3) lasts until landing.
	 */
	protected final void keyReleased(int keyCode) {
		this.getGameAction(keyCode);
		switch (this.screenState) {
		case 1:
			this.screenState = 2;
			return;
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		default:
			break;
		case 3:
			if (this.rider.state == 2) {
				this.rider.state = 0;
			}
		}

	}

	/**
	 * Keys are read in three passes. Key -7 acts as back, key -6 only matters in states 13 and 14,
	 * and then the game action drives menu movement, flaps, slips and selection. Key codes 104 and
	 * 116 are mapped into the down and up groups.
	 */
	protected final void keyPressed(int keyCode) {
		int gameAction = this.getGameAction(keyCode);
		if (keyCode == 104) {
			gameAction = 54;
		}

		if (keyCode == 116) {
			gameAction = 50;
		}

		// Any key other than -7 leaves the pre-run help screen and starts the run. screenState is
		// then 3, so the same key's game action is applied to the new run below, and an up press
		// there also flaps.
		if (this.screenState == 7 && keyCode != -7) {
			this.resetGame();
		}

		// The ifs run in order on the changing screenState. Pause, game over, best-score, about
		// and mode return to the menu first. Play moves to pause only after those checks, so one
		// press pauses instead of passing through pause to the menu.
		if (keyCode == -7) {
			if (this.screenState != 13 && this.screenState != 14) {
				if (this.screenState == 10 || this.screenState == 11 || this.screenState == 6
						|| this.screenState == 12 || this.screenState == 15) {
					this.stopMusic();
					this.screenState = 2;
				}

				if (this.screenState == 12) {
					this.screenState = 2;
				}

				if (this.screenState == 8) {
					this.screenState = 2;
				}

				if (this.screenState == 3) {
					this.stopMusic();
					this.screenState = 10;
				}

				if (this.screenState == 7) {
					this.resetGame();
				}

				if (this.screenState == 15) {
					this.screenState = 2;
				}
			} else {
				this.handleSoftKey(keyCode, gameAction);
			}
		}

		if (keyCode == -6 && (this.screenState == 13 || this.screenState == 14)) {
			this.handleSoftKey(keyCode, gameAction);
		}

		// Up, left and mapped code 50 lower menuSelection with a per-screen wrap: game over and
		// best-score wrap to 2, pause to 3, main menu to 6, mode to 2. On the main menu, up from 1
		// reaches 6, the exit button.
		switch (gameAction) {
		case UP:
		case LEFT:
		case 50:
			--this.menuSelection;
			if ((this.screenState == 11 || this.screenState == 6) && this.menuSelection <= 0) {
				this.menuSelection = 2;
			}

			if (this.screenState == 10 && this.menuSelection <= 0) {
				this.menuSelection = 3;
			}

			if (this.screenState == 2 && this.menuSelection <= 0) {
				this.menuSelection = 6;
			}

			if (this.screenState == 15 && this.menuSelection <= 0) {
				this.menuSelection = 2;
			}

			if (this.screenState == 3) {
				// A flap from the ground sets vy to -0.042. With gravity adding 0.01 per frame,
				// the rider rises 0.042+0.032+0.022+0.012+0.002 = 0.11 screen heights, 26.4 px at
				// 240 px high, before falling.
				if (this.rider.state == 0) {
					this.rider.state = 1;
					this.rider.vy = this.flapImpulse;
					this.flapHeld = true;
				}

				// The branch above sets flapHeld, so this can't fire on the same press; it runs
				// only after paint has cleared flapHeld. It doubles the impulse and sets flapHeld
				// again, which paint clears only while vy is exactly flapImpulse.
				if (this.rider.state == 1 && !this.flapHeld) {
					this.flapHeld = true;
					this.rider.vy = this.flapImpulse * 2.0F;
				}
			}
			break;
		case 3:
		case 4:
		case 7:
		default:
			break;
		case RIGHT:
		case DOWN:
		case 54:
			// In play, down from the ground gives the ground slip (2); from any other state it
			// gives the air slip (3), which landing turns back to 0.
			if (this.screenState == 3) {
				if (this.rider.state == 0) {
					this.rider.state = 2;
				} else {
					this.rider.state = 3;
				}
			} else {
				// Outside play, down and right raise menuSelection and wrap it back to 1 past the
				// screen's last item.
				++this.menuSelection;
				if ((this.screenState == 6 || this.screenState == 11) && this.menuSelection > 2) {
					this.menuSelection = 1;
				}

				if (this.screenState == 10 && this.menuSelection > 3) {
					this.menuSelection = 1;
				}

				if (this.screenState == 2 && this.menuSelection > 6) {
					this.menuSelection = 1;
				}

				if (this.screenState == 15 && this.menuSelection > 2) {
					this.menuSelection = 1;
				}
			}
			break;
		// Fire acts on the highlighted item of the current screen. Main menu items 1 to 6 lead to
		// help-then-play (7), about (12), help (8), best score (6), mode (15) and exit. Pause
		// items resume, go to the menu or toggle sound, and game-over items replay or go to the
		// menu. On the mode screen, 1 picks night and 2 day.
		case FIRE:
		case 53:
			switch (this.menuSelection) {
			case 1:
				switch (this.screenState) {
				case 2:
					this.screenState = 7;
					break;
				case 6:
					this.screenState = 2;
					break;
				case 10:
					this.screenState = 3;
					break;
				case 11:
					this.resetGame();
					this.screenState = 3;
					break;
				case 15:
					this.daytime = false;
				}
				break;
			case 2:
				switch (this.screenState) {
				case 2:
					this.screenState = 12;
					break;
				case 6:
					this.screenState = 2;
					break;
				case 10:
				case 11:
					this.screenState = 2;
					break;
				case 15:
					this.daytime = true;
				}
				break;
			case 3:
				switch (this.screenState) {
				case 2:
					this.screenState = 8;
					break;
				case 6:
					this.screenState = 2;
					break;
				case 10:
					this.soundOn = !this.soundOn;
				}
				break;
			case 4:
				switch (this.screenState) {
				case 2:
					this.screenState = 6;
				default:
					break;
				}
				break;
			case 5:
				switch (this.screenState) {
				case 2:
					this.screenState = 15;
				default:
					break;
				}
				break;
			case 6:
				switch (this.screenState) {
				case 2:
					this.midlet.notifyDestroyed();
				default:
					break;
				}
			}

			// The highlight returns to 1 after every fire except on the pause screen, so toggling
			// sound keeps the sound button highlighted.
			if (this.screenState != 10) {
				this.menuSelection = 1;
			}
		}

	}

	/**
	 * Draws a non-negative integer digit by digit from fontStrip, each glyph one eleventh of the
	 * strip wide, placed side by side from px. With a 110 px strip, 305 draws cells 3, 0 and 5 at
	 * px, px+10 and px+20. A minus sign would map to cell -3, so the number must not be negative.
	 */
	final void drawNumber(Graphics graphics, int number, int px, int py) {
		String str = new StringBuffer().append(number).toString();
		for (int i = 0; i < str.length(); i++) {
			char chr = str.charAt(i);
			int idx = chr - '0';
			graphics.drawRegion(fontStrip, idx * fontStrip.getWidth() / 11, 0,
					fontStrip.getWidth() / 11, fontStrip.getHeight(), 0,
					px + i * fontStrip.getWidth() / 11, py, 0);
		}
	}

	/**
	 * Each call is one frame: it updates the current screen's state, draws it, then sleeps and
	 * calls repaint. The game therefore runs at most one frame per 25 ms in play (40 per second)
	 * and one per 50 ms on the splash. All speeds below are per frame, not per second.
	 */
	public final void paint(Graphics graphics) {
		
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		switch (screenState) {
		case 1:
			graphics.setColor(0, 0, 0);
			graphics.fillRect(0, 0, getWidth(), getHeight());
			graphics.drawImage(storyScreen, getWidth() / 2, getHeight() / 2, 3);
			// The story screen shows alone for the first 30 frames, then the splash image covers
			// it.
			if (splashTicks > 30) {
				graphics.drawImage(splashImage, getWidth() / 2, getHeight() / 2, 3);
			}
			break;
		case 2:
			GameCanvas gc = gameCanvas;
			// Anchor 20 is TOP|LEFT and 3 is HCENTER|VCENTER; anchor 0 counts as TOP|LEFT. The
			// highlighted button is drawn over the normal one, with selectionImage on top.
			graphics.drawImage(gc.game.menuBackground, 0, 0, 20);
			graphics.drawImage(gc.game.continueButtons[0], 170, 40, 3);
			graphics.drawImage(gc.game.aboutButtons[0], 270, 40, 3);
			graphics.drawImage(gc.game.helpButtons[0], 170, 110, 3);
			graphics.drawImage(gc.game.highscoreButtons[0], 270, 110, 3);
			graphics.drawImage(gc.game.modeButtons[0], 170, 180, 3);
			graphics.drawImage(gc.game.exitButtons[0], 270, 180, 3);
			switch (gc.game.menuSelection) {
			case 1:
				graphics.drawImage(gc.game.continueButtons[1], 170, 40, 3);
				graphics.drawImage(gc.game.selectionImage, 170, 40, 3);
				break;
			case 2:
				graphics.drawImage(gc.game.aboutButtons[1], 270, 40, 3);
				graphics.drawImage(gc.game.selectionImage, 270, 40, 3);
				break;
			case 3:
				graphics.drawImage(gc.game.helpButtons[1], 170, 110, 3);
				graphics.drawImage(gc.game.selectionImage, 170, 110, 3);
				break;
			case 4:
				graphics.drawImage(gc.game.highscoreButtons[1], 270, 110, 3);
				graphics.drawImage(gc.game.selectionImage, 270, 110, 3);
				break;
			case 5:
				graphics.drawImage(gc.game.modeButtons[1], 170, 180, 3);
				graphics.drawImage(gc.game.selectionImage, 170, 180, 3);
				break;
			case 6:
				graphics.drawImage(gc.game.exitButtons[1], 270, 180, 3);
				graphics.drawImage(gc.game.selectionImage, 270, 180, 3);
				break;
			}
			break;
		case 9:
		// State 9 shares the play frame, so the world keeps scrolling while the rider falls.
		// Distance stops counting, and neither the ground nor the pickups apply.
		case 3:
			GameCanvas gcanvas = gameCanvas;
			if (!gcanvas.game.daytime) {
				graphics.setColor(0, 0, 0);
				graphics.fillRect(0, 0, gcanvas.getWidth(), gcanvas.getHeight());
			} else {
				graphics.setColor(135, 206, 235);
				graphics.fillRect(0, 0, gcanvas.getWidth(), gcanvas.getHeight());
			}
			gcanvas.bikeFrame++;
			// This compares vy with flapImpulse. It
			// clears flapHeld on the frame right after a first flap, while vy still equals -0.042f
			// exactly. That is what allows one extra flap in the air.
			if (gcanvas.game.flapHeld && gcanvas.game.rider.vy == gcanvas.game.flapImpulse) {
				gcanvas.game.flapHeld = false;
			}
			gcanvas.animationTick++;
			gcanvas.game.scrollSpeed = gcanvas.game.scrollSpeed - 0.00001f;
			if (gcanvas.game.screenState != 9) {
				gcanvas.game.distance++;
			}
			// bestPassed 0 means this run has not yet passed the stored best. resetGame starts
			// it at 1 when there is no best yet, so a first run never triggers this. Setting
			// particleTimer to 0 restarts the particle cycle below, which spawns at 50, 100 and 180.
			if (gcanvas.game.bestPassed == 0 && gcanvas.game.distance > gcanvas.game.highScore) {
				gcanvas.game.bestPassed++;
				gcanvas.particleTimer = 0;
			}
			// A tile that passed x 0 is put one spacing after the previous tile in the array, or
			// after the last tile for index 0, keeping the five in a ring. At 320 px the ring
			// spans 5 × 0.33125 = 1.656 screen widths.
			for (int i = 0; i < gcanvas.game.roadTiles.length; i++) {
				if (gcanvas.game.roadTiles[i].x < 0f) {
					if (i > 0) {
						gcanvas.game.roadTiles[i].x = gcanvas.game.roadTiles[i - 1].x
								+ (gcanvas.game.tileSpacing / gcanvas.game.screenWidth);
					} else {
						gcanvas.game.roadTiles[i].x = gcanvas.game.roadTiles[gcanvas.game.roadTiles.length - 1].x
								+ (gcanvas.game.tileSpacing / gcanvas.game.screenWidth);
					}
				}
				gcanvas.game.roadTiles[i].x = gcanvas.game.roadTiles[i].x + gcanvas.game.scrollSpeed;
			}
			// Gravity: y moves by vy, then vy grows by 0.01 screen heights each frame.
			gcanvas.game.rider.y = gcanvas.game.rider.y + gcanvas.game.rider.vy;
			gcanvas.game.rider.vy = (float) (gcanvas.game.rider.vy + 0.01);
			if (gcanvas.game.screenState == 3) {
				if (gcanvas.game.rider.state == 0 || gcanvas.game.rider.state == 1) {
					// Landing clamps the rider's centre to the ground line for the current sprite:
					// the player sprite in states 0 and 1, the slip sprite in 2 and 3. It ends a
					// flap or an air slip, while a ground slip (2) stays until a key is released.
					if (gcanvas.game.rider.y > 1.0f - gcanvas.game.groundHeight / gcanvas.game.screenHeight
							- gcanvas.game.playerFrames[0].getHeight() / gcanvas.game.screenHeight / 2) {
						gcanvas.game.rider.vy = 0f;
						gcanvas.game.rider.y = 1.0f - gcanvas.game.groundHeight / gcanvas.game.screenHeight
								- gcanvas.game.playerFrames[0].getHeight() / gcanvas.game.screenHeight / 2;
						if (gcanvas.game.rider.state == 1) {
							gcanvas.game.rider.state = 0;
						}
					}
				} else {
					if (gcanvas.game.rider.y > 1.0f - gcanvas.game.groundHeight / gcanvas.game.screenHeight
							- gcanvas.game.slipFrames[0].getHeight() / gcanvas.game.screenHeight / 2) {
						gcanvas.game.rider.vy = 0f;
						gcanvas.game.rider.y = 1.0f - gcanvas.game.groundHeight / gcanvas.game.screenHeight
								- gcanvas.game.slipFrames[0].getHeight() / gcanvas.game.screenHeight / 2;
						if (gcanvas.game.rider.state == 1 || gcanvas.game.rider.state == 3) {
							gcanvas.game.rider.state = 0;
						}
					}
				}
				// Pickups are tested in pixels, using the rider position times the screen size,
				// against the icons' drawn spots: power at (powerX + 20, 40) and bike at
				// (bikeIconX + 20, 60).
				if (GameCanvas.hitTest(gcanvas.game.powerX + 20, 40,
						gcanvas.game.powerIcon.getWidth() / 2, gcanvas.game.powerIcon.getHeight() / 2,
						gcanvas.game.rider.x * gcanvas.game.screenWidth, gcanvas.game.rider.y * gcanvas.game.screenHeight, 0.125f)) {
					gcanvas.game.powerTaken = true;
					gcanvas.game.powerX = 850f;
				}
				if (GameCanvas.hitTest(gcanvas.game.bikeIconX + 20, 60,
						gcanvas.game.bikeIcon.getWidth() / 3, gcanvas.game.bikeIcon.getHeight() / 2,
						gcanvas.game.rider.x * gcanvas.game.screenWidth, gcanvas.game.rider.y * gcanvas.game.screenHeight, 0.125f)) {
					// crashed switches the rider to the bike sprites until resetGame clears it.
					// riddenBike keeps the bike that was shown when taken, before offeredBike
					// flips to the other bike.
					gcanvas.game.crashed = true;
					gcanvas.riddenBike = gcanvas.offeredBike;
					if (gcanvas.offeredBike == 0) {
						gcanvas.offeredBike = 1;
					} else {
						gcanvas.offeredBike = 0;
					}
					gcanvas.game.bikeIconX = 1250f;
				}
			} else {
				// State 9 has no ground, so the rider drops until its centre is 0.2 screen heights
				// below the bottom; then the game-over screen opens with the first item
				// highlighted.
				if (gcanvas.game.rider.y > 1.2f) {
					gcanvas.game.menuSelection = 1;
					gcanvas.game.stopMusic();
					gcanvas.game.screenState = 11;
					// A new best is written only when it also beats the stored value. The store is
					// deleted first, so normally it holds a single record, which readHighScore
					// finds at record ID 1.
					if (gcanvas.game.highScore < gcanvas.game.distance) {
						gcanvas.game.highScore = gcanvas.game.distance;
						if (gcanvas.game.distance > gcanvas.game.readHighScore()) {
							deleteSaveData();
							gcanvas.game.saveHighScore(new StringBuffer().append(gcanvas.game.distance).toString());
						}
					}
				}
			}

			// particleTimer counts frames: sparks spawn at 50, dust at 100 and birds at 180, where
			// the timer restarts, so each kind appears once every 180 frames.
			if (gcanvas.particleTimer == 50) {
				long nowMillis = System.currentTimeMillis();
				for (int i = 0; i < gcanvas.game.sparkParticles.length; i++) {
					// Values come from the clock: each particle takes the low decimal digits of
					// nowMillis, then nowMillis drops a digit. For a time ending in 4827, rndX =
					// 4827 % 20 + 1 = 8, and after dividing by 10, rndY = 482 % 20 + 1 = 3. When
					// nowMillis reaches 0, it is read again.
					float rndX = nowMillis % 20L + 1L;
					float rndY = (nowMillis /= 10L) % 20L + 1L;
					if (nowMillis <= 0L) {
						nowMillis = System.currentTimeMillis();
					}
					gcanvas.game.sparkParticles[i].spawn(1.0f, 0.7f, -rndX / 150f, -rndY / 150f,
							(int) rndX);
				}
			}
			if (gcanvas.particleTimer == 100) {
				long nowMillis = System.currentTimeMillis();
				for (int i = 0; i < gcanvas.game.dustParticles.length; i++) {
					// Same scheme with values 1 to 10, scaled by 1/100 instead of 1/150.
					float rndX = nowMillis % 10L + 1L;
					float rndY = (nowMillis /= 10L) % 10L + 1L;
					if (nowMillis <= 0L) {
						nowMillis = System.currentTimeMillis();
					}
					gcanvas.game.dustParticles[i].spawn(1.2f, GameCanvas.randomFloat() + 0.02f,
							-rndX / 100f, -rndY / 100f, (int) rndX);
				}
			}
			if (gcanvas.particleTimer >= 180) {
				long nowMillis = System.currentTimeMillis();
				for (int i = 0; i < gcanvas.game.birdParticles.length; i++) {
					float rndX = nowMillis % 10L + 1L;
					float rndY = (nowMillis /= 10L) % 10L + 1L;
					if (nowMillis <= 0L) {
						nowMillis = System.currentTimeMillis();
					}
					gcanvas.game.birdParticles[i].spawn(1.2f, GameCanvas.randomFloat() + 0.05f,
							-rndX / 150f, -rndY / 150f, (int) rndX);
				}
				gcanvas.particleTimer = 0;
			}
			gcanvas.particleTimer++;

			// Sparks advance their animation frame every 3rd frame, dust every 6th, and birds
			// every frame.
			for (int i = 0; i < gcanvas.game.sparkParticles.length; i++) {
				if (gcanvas.animationTick % 3 == 0) {
					gcanvas.game.sparkParticles[i].frame++;
				}
				gcanvas.game.sparkParticles[i].x = gcanvas.game.sparkParticles[i].x + gcanvas.game.sparkParticles[i].vx;
				gcanvas.game.sparkParticles[i].y = gcanvas.game.sparkParticles[i].y + gcanvas.game.sparkParticles[i].vy;
			}
			for (int i = 0; i < gcanvas.game.dustParticles.length; i++) {
				if (gcanvas.animationTick % 6 == 0) {
					gcanvas.game.dustParticles[i].frame++;
				}
				gcanvas.game.dustParticles[i].x = gcanvas.game.dustParticles[i].x + gcanvas.game.dustParticles[i].vx;
				gcanvas.game.dustParticles[i].y = gcanvas.game.dustParticles[i].y + gcanvas.game.dustParticles[i].vy;
			}
			for (int i = 0; i < gcanvas.game.birdParticles.length; i++) {
				gcanvas.game.birdParticles[i].frame++;
				gcanvas.game.birdParticles[i].x = gcanvas.game.birdParticles[i].x + gcanvas.game.birdParticles[i].vx;
				gcanvas.game.birdParticles[i].y = gcanvas.game.birdParticles[i].y + gcanvas.game.birdParticles[i].vy;
			}
			long now = System.currentTimeMillis();
			float riderHeight;
			// The hit radius uses the current pose's height: the player sprite when standing or
			// flapping, the slip sprite in states 2 and 3.
			if (gcanvas.game.rider.state == 0 || gcanvas.game.rider.state == 1) {
				riderHeight = gcanvas.game.playerFrames[0].getHeight() / gcanvas.game.screenHeight;
			} else {
				riderHeight = gcanvas.game.slipFrames[0].getHeight() / gcanvas.game.screenHeight;
			}
			for (int i = 0; i < gcanvas.game.obstacles.length; i++) {
				gcanvas.game.obstacles[i].x = gcanvas.game.obstacles[i].x + gcanvas.game.scrollSpeed;
				// An obstacle more than 1.3 widths off the left edge is moved one width after the
				// previous one in the array. It gets a new variant and lane from the next clock
				// digit: rnd runs 1 to 10, variant is rnd % 10 (10 gives 0) and lane is rnd % 3. A
				// time ending in 3 gives rnd 4, variant 4 and lane 1.
				if (gcanvas.game.obstacles[i].x < -1.3f) {
					if (i > 0) {
						gcanvas.game.obstacles[i].x = gcanvas.game.obstacles[i - 1].x + 1f;
					} else {
						gcanvas.game.obstacles[i].x = gcanvas.game.obstacles[gcanvas.game.obstacles.length - 1].x
								+ 1.0f;
					}
					float rnd = now % 10L + 1L;
					now /= 10L;
					if (now <= 0L) {
						now = System.currentTimeMillis();
					}
					gcanvas.game.obstacles[i].variant = (int) (rnd % 10.0f);
					gcanvas.game.obstacles[i].lane = (int) (rnd % 3.0f);
				}
				// While the power-up is active, no obstacle can hit. A hit in any lane switches to
				// state 9 with an upward kick of -0.07. Lane 0 sets that kick on every frame it
				// overlaps, lanes 1 and 2 only on the frame the fall starts. Lane 1's box is
				// raised by obstacleOffset and a third of the player width, and lane 2 uses a
				// quarter of the rider height instead of a half.
				if (!gcanvas.game.powerTaken) {
					if (gcanvas.game.obstacles[i].lane == 0
							&& GameCanvas.hitTest(
									gcanvas.game.obstacles[i].x,
									gcanvas.game.obstacles[i].y + 25f,
									gcanvas.game.gear0Frames[0].getWidth() / gcanvas.game.screenWidth / 3,
									gcanvas.game.gear0Frames[0].getHeight() / gcanvas.game.screenHeight / 2,
									gcanvas.game.rider.x,
									gcanvas.game.rider.y + 25f,
									riderHeight / 2)) {
						gcanvas.game.screenState = 9;
						gcanvas.game.rider.vy = -0.07f;
					}
					if (gcanvas.game.obstacles[i].lane == 1
							&& GameCanvas.hitTest(
									gcanvas.game.obstacles[i].x,
									gcanvas.game.obstacles[i].y - gcanvas.game.obstacleOffset
											- gcanvas.game.playerFrames[0].getWidth() / 3 / gcanvas.game.screenWidth + 25f,
									gcanvas.game.gear0Frames[0].getWidth() / gcanvas.game.screenWidth / 2,
									gcanvas.game.gear0Frames[0].getHeight() / gcanvas.game.screenHeight / 2,
									gcanvas.game.rider.x,
									gcanvas.game.rider.y + 25f,
									riderHeight / 2)) {
						if (gcanvas.game.screenState == 3) {
							gcanvas.game.rider.vy = -0.07f;
						}
						gcanvas.game.screenState = 9;
					}
					if (gcanvas.game.obstacles[i].lane == 2
							&& GameCanvas.hitTest(
									gcanvas.game.obstacles[i].x,
									gcanvas.game.obstacles[i].y + 25f,
									gcanvas.game.gear0Frames[0].getWidth() / gcanvas.game.screenWidth / 2,
									gcanvas.game.gear0Frames[0].getHeight() / gcanvas.game.screenHeight / 2,
									gcanvas.game.rider.x,
									gcanvas.game.rider.y + 25f,
									riderHeight / 4)) {
						if (gcanvas.game.screenState == 3) {
							gcanvas.game.rider.vy = -0.07f;
						}
						gcanvas.game.screenState = 9;
					}
				}
			}
			// Called every play frame, so music starts again as soon as play resumes from pause.
			if (gcanvas.game.screenState == 3) {
				gcanvas.game.startMusic();
			}
			// Stars and the background are drawn twice, at both offsets, so one copy fills in as
			// the other leaves. They scroll at a third of scrollSpeed, about 4.3 px per frame at
			// -0.04 on a 320 px screen. A copy that passes -1 jumps to one width after the other.
			if (!gcanvas.game.daytime) {
				graphics.drawImage(gcanvas.game.starImage,
						(int) (gcanvas.game.bgOffsetA * gcanvas.game.screenWidth), 0, 20);
				graphics.drawImage(gcanvas.game.starImage,
						(int) (gcanvas.game.bgOffsetB * gcanvas.game.screenWidth), 0, 20);
			}
			graphics.drawImage(gcanvas.game.backgroundFrames[0],
					(int) (gcanvas.game.bgOffsetA * gcanvas.game.screenWidth), 0, 20);
			graphics.drawImage(gcanvas.game.backgroundFrames[0],
					(int) (gcanvas.game.bgOffsetB * gcanvas.game.screenWidth), 0, 20);
			graphics.drawImage(gcanvas.game.roadImage,
					(int) (gcanvas.game.bgOffsetA * gcanvas.game.screenWidth + 160f), 130, 3);
			graphics.drawImage(gcanvas.game.roadImage,
					(int) (gcanvas.game.bgOffsetB * gcanvas.game.screenWidth + 160f), 130, 3);
			gcanvas.game.bgOffsetA += gcanvas.game.scrollSpeed / 3.0f;
			gcanvas.game.bgOffsetB += gcanvas.game.scrollSpeed / 3.0f;
			if (gcanvas.game.bgOffsetA < -1.0f) {
				gcanvas.game.bgOffsetA = gcanvas.game.bgOffsetB + 1.0f;
			}
			if (gcanvas.game.bgOffsetB < -1.0f) {
				gcanvas.game.bgOffsetB = gcanvas.game.bgOffsetA + 1.0f;
			}
			// powerX wraps before it moves, so after a wrap it is drawn at 845.
			if (gcanvas.game.powerX <= -75.0f) {
				gcanvas.game.powerX = 850f;
			}
			gcanvas.game.powerX = gcanvas.game.powerX - 5.0f;
			// The power-up lasts 200 frames, at least 5 s at 25 ms per frame, and is drawn on the
			// rider meanwhile; afterwards its icon restarts from x 850.
			if (gcanvas.game.powerTaken) {
				gcanvas.powerTakenFrames++;
				if (gcanvas.powerTakenFrames >= 200) {
					gcanvas.game.powerTaken = false;
					gcanvas.game.powerX = 850f;
					gcanvas.powerTakenFrames = 0;
				}
				graphics.drawImage(gcanvas.game.powerIcon,
						(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth) - 32,
						(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight - 35f) + 25, 0);
			} else {
				graphics.drawImage(gcanvas.game.powerIcon, (int) gcanvas.game.powerX, 40, 0);
			}
			// Each time the bike icon leaves the left edge unclaimed, the offered bike switches,
			// so the two bikes alternate.
			if (gcanvas.game.bikeIconX <= -75.0f) {
				gcanvas.game.bikeIconX = 1250f;
				if (gcanvas.offeredBike == 0) {
					gcanvas.offeredBike = 1;
				} else {
					gcanvas.offeredBike = 0;
				}
			}
			gcanvas.game.bikeIconX = gcanvas.game.bikeIconX - 5.0f;
			graphics.drawImage(gcanvas.game.bikeIcon, (int) gcanvas.game.bikeIconX, 60, 0);
			graphics.drawImage(gcanvas.game.bikeIcons[gcanvas.offeredBike],
					(int) gcanvas.game.bikeIconX + 5, 65, 0);

			// The helicopter moves 1 px per frame while gameCanvas.musicOn is set.
			// It restarts at x -30 once it is 100 px past the right edge.
			if (gcanvas.helicopterX > gcanvas.getWidth() + 100 && gcanvas.musicOn) {
				gcanvas.helicopterX = -30;
			}
			// helicopterRising turns at the ends, so its y bobs between -1 and 11.
			if (gcanvas.musicOn) {
				if (gcanvas.helicopterRising) {
					gcanvas.helicopterY--;
				} else {
					gcanvas.helicopterY++;
				}
				if (gcanvas.helicopterY > 10) {
					gcanvas.helicopterRising = true;
				}
				if (gcanvas.helicopterY < 0) {
					gcanvas.helicopterRising = false;
				}
				gcanvas.helicopterX++;
				graphics.drawImage(gcanvas.game.helicopterImage, gcanvas.helicopterX, gcanvas.helicopterY, 0);
				if (!gcanvas.game.daytime) {
					graphics.drawImage(gcanvas.game.lightFrames[0], gcanvas.helicopterX + 40,
							gcanvas.helicopterY + 16, 0);
				}
				switch (gcanvas.helicopterFrame) {
				case 0:
					graphics.drawImage(gcanvas.game.blastFrames[0], gcanvas.helicopterX - 2
							+ gcanvas.game.helicopterImage.getWidth() / 2, gcanvas.helicopterY - 3
							+ gcanvas.game.helicopterImage.getHeight(), 0);
					graphics.drawImage(gcanvas.game.helicopterFrames[0], gcanvas.helicopterX,
							gcanvas.helicopterY, 0);
					break;
				case 1:
					graphics.drawImage(gcanvas.game.blastFrames[1], gcanvas.helicopterX - 2
							+ gcanvas.game.helicopterImage.getWidth() / 2, gcanvas.helicopterY - 3
							+ gcanvas.game.helicopterImage.getHeight(), 0);
					graphics.drawImage(gcanvas.game.helicopterFrames[1], gcanvas.helicopterX,
							gcanvas.helicopterY, 0);
					break;
				}
				// helicopterFrame cycles 0, 1, 2. Only 0 and 1 draw the extra frames, so every third
				// frame shows the helicopter body alone.
				if (gcanvas.helicopterFrame < 2) {
					gcanvas.helicopterFrame++;
				} else {
					gcanvas.helicopterFrame = 0;
				}
			}
			// Bird particles are drawn with the bird frames. resetGame parks them at x 10, so
			// they stay hidden until spawned.
			for (int i = 0; i < gcanvas.game.birdParticles.length; i++) {
				if (gcanvas.game.birdParticles[i].x > -1.1f
						&& gcanvas.game.birdParticles[i].x < 1.1f) {
					graphics.drawImage(
							gcanvas.game.birdFrames[gcanvas.game.birdParticles[i].frame % gcanvas.game.birdFrames.length],
							(int) (gcanvas.game.birdParticles[i].x * gcanvas.game.screenWidth),
							(int) (gcanvas.game.birdParticles[i].y * gcanvas.game.screenHeight),
							3);
				}
			}

			// The four fail frames are rotations of one image, so indexing by animationTick % 4 makes the
			// falling rider spin.
			if (gcanvas.game.screenState == 9) {
				gcanvas.fallFrames++;
				if (gcanvas.fallFrames % 4 == 0) {
					gcanvas.frameIndex++;
				}
				if (!gcanvas.game.crashed) {
					graphics.drawImage(
							gcanvas.game.failFrames[gcanvas.animationTick % gcanvas.game.failFrames.length],
							(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
							(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight),
							3);
				} else {
					if (gcanvas.riddenBike == 0) {
						graphics.drawImage(
								gcanvas.game.fail1Frames[gcanvas.animationTick % gcanvas.game.fail1Frames.length],
								(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
								(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight),
								3);
					} else {
						graphics.drawImage(
								gcanvas.game.fail2Frames[gcanvas.animationTick % gcanvas.game.fail2Frames.length],
								(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
								(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight),
								3);
					}
				}
			} else {
				// When the bike has not been taken, the rider is drawn with the player frames or
				// the slip frame. The slip pose is drawn 8 px lower, and both are drawn 25 px
				// below the rider's position.
				if (!gcanvas.game.crashed) {
					if (gcanvas.game.rider.state == 0 || gcanvas.game.rider.state == 1) {
						graphics.drawImage(
								gcanvas.game.playerFrames[gcanvas.animationTick % gcanvas.game.playerFrames.length],
								(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
								(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight) + 25,
								3);
					} else {
						graphics.drawImage(
								gcanvas.game.slipFrames[gcanvas.animationTick % gcanvas.game.slipFrames.length],
								(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
								(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight) + 8 + 25,
								3);
					}
				} else {
					if (gcanvas.game.rider.state == 0 || gcanvas.game.rider.state == 1) {
						// Bike frames step with bikeFrame, which rises once per frame in states
						// 3 and 9.
						if (gcanvas.riddenBike == 0) {
							graphics.drawImage(
									gcanvas.game.bike1Frames[gcanvas.bikeFrame % 4],
									(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
									(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight) + 25,
									3);
						} else {
							graphics.drawImage(
									gcanvas.game.bike2Frames[gcanvas.bikeFrame % 4],
									(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
									(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight) + 25,
									3);
						}
					} else {
						if (gcanvas.riddenBike == 0) {
							graphics.drawImage(
									gcanvas.game.bike1SlipImage,
									(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
									(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight) + 8 + 25,
									3);
						} else {
							graphics.drawImage(
									gcanvas.game.bike2SlipImage,
									(int) (gcanvas.game.rider.x * gcanvas.game.screenWidth),
									(int) (gcanvas.game.rider.y * gcanvas.game.screenHeight) + 8 + 25,
									3);
						}
					}
				}
			}
			// Obstacles are drawn by gameCanvas after the rider, so they appear in front of it.
			gcanvas.paintObstacles(graphics);

			graphics.drawImage(gcanvas.game.pauseButtons[0],
					(int) (0.94449997f * gcanvas.game.screenWidth),
					(int) (0.935f * gcanvas.game.screenHeight), 3);
			// The pause button shows highlighted while menuSelection is 1.
			if (gcanvas.game.menuSelection == 1) {
				graphics.drawImage(gcanvas.game.pauseButtons[1],
						(int) (0.94449997f * gcanvas.game.screenWidth),
						(int) (0.935f * gcanvas.game.screenHeight), 3);
			}
			// Distance is drawn at the top-left corner.
			gcanvas.game.drawNumber(graphics, gcanvas.game.distance, (int) (0.0f * gcanvas.game.screenWidth),
					(int) (0.0f * gcanvas.game.screenHeight));
			break;
		case 5:
		case 10:
		case 11:
			// Pause and game-over screens share the background, highlight and score lines. Pause
			// shows resume, menu and sound buttons; game over shows replay and menu.
			GameCanvas gc5 = gameCanvas;
			graphics.drawImage(gc5.game.menuBackground, 0, 0, 20);
			if (gc5.game.screenState == 10) {
				graphics.drawImage(
						gc5.game.pausedTitle,
						(int) (gc5.game.screenWidth / 2.0f) + 5 + 60,
						120, 3);
				graphics.drawImage(
						gc5.game.playButtons[0],
						(int) (0.35 * gc5.game.screenWidth) + 17 + 60,
						(int) (0.55 * gc5.game.screenHeight), 3);
				graphics.drawImage(
						gc5.game.menuButtons[0],
						(int) (0.51f * gc5.game.screenWidth) + 60,
						(int) (0.55 * gc5.game.screenHeight), 3);
				if (!gc5.game.soundOn) {
					graphics.drawImage(
							gc5.game.soundOffButtons[0],
							(int) (0.675f * gc5.game.screenWidth) - 17 + 60,
							(int) (0.55f * gc5.game.screenHeight), 3);
				} else {
					graphics.drawImage(
							gc5.game.soundOnButtons[0],
							(int) (0.675 * gc5.game.screenWidth) - 17 + 60,
							(int) (0.55 * gc5.game.screenHeight), 3);
				}
			} else {
				graphics.drawImage(
						gc5.game.gameOverTitle,
						(int) (gc5.game.screenWidth / 2.0f + 1.0f) + 5 + 60,
						120, 3);
				graphics.drawImage(
						gc5.game.replayButtons[0],
						(int) (0.425f * gc5.game.screenWidth) + 5 + 60,
						(int) (0.55f * gc5.game.screenHeight), 3);
				graphics.drawImage(
						gc5.game.menuButtons[0],
						(int) (0.58f * gc5.game.screenWidth) + 5 + 60,
						(int) (0.55f * gc5.game.screenHeight), 3);
				// State 5 shows this screen for one frame only, since resetGame switches straight
				// to play.
				if (gc5.game.screenState == 5) {
					gc5.game.resetGame();
				}
			}
			switch (gc5.game.menuSelection) {
			case 1:
				if (gc5.game.screenState == 10) {
					graphics.drawImage(
							gc5.game.playButtons[1],
							(int) (0.35 * gc5.game.screenWidth) + 17 + 60,
							(int) (0.55 * gc5.game.screenHeight), 3);
					graphics.drawImage(
							gc5.game.selectionImage,
							(int) (0.35 * gc5.game.screenWidth) + 17 + 60,
							(int) (0.55 * gc5.game.screenHeight), 3);
				} else {
					graphics.drawImage(
							gc5.game.replayButtons[1],
							(int) (0.425f * gc5.game.screenWidth) + 5 + 60,
							(int) (0.55f * gc5.game.screenHeight), 3);
					graphics.drawImage(
							gc5.game.selectionImage,
							(int) (0.425f * gc5.game.screenWidth) + 5 + 60,
							(int) (0.55f * gc5.game.screenHeight), 3);
				}
				break;
			case 2:
				if (gc5.game.screenState == 10) {
					graphics.drawImage(
							gc5.game.menuButtons[1],
							(int) (0.51f * gc5.game.screenWidth) + 60,
							(int) (0.55 * gc5.game.screenHeight), 3);
					graphics.drawImage(
							gc5.game.selectionImage,
							(int) (0.51f * gc5.game.screenWidth) + 60,
							(int) (0.55 * gc5.game.screenHeight), 3);
				} else {
					graphics.drawImage(
							gc5.game.menuButtons[1],
							(int) (0.58f * gc5.game.screenWidth) + 5 + 60,
							(int) (0.55f * gc5.game.screenHeight), 3);
					graphics.drawImage(
							gc5.game.selectionImage,
							(int) (0.58f * gc5.game.screenWidth) + 5 + 60,
							(int) (0.55f * gc5.game.screenHeight), 3);
				}
				break;
			case 3:
				if (gc5.game.screenState == 10) {
					if (!gc5.game.soundOn) {
						graphics.drawImage(
								gc5.game.soundOffButtons[1],
								(int) (0.675f * gc5.game.screenWidth) - 17 + 60,
								(int) (0.55f * gc5.game.screenHeight), 3);
					} else {
						graphics.drawImage(
								gc5.game.soundOnButtons[1],
								(int) (0.675 * gc5.game.screenWidth) - 17 + 60,
								(int) (0.55 * gc5.game.screenHeight), 3);
					}
					graphics.drawImage(
							gc5.game.selectionImage,
							(int) (0.675 * gc5.game.screenWidth) - 17 + 60,
							(int) (0.55 * gc5.game.screenHeight), 3);
				}
				break;
			}

			// Both screens show the current run's distance under the best-score title.
			graphics.drawImage(
					gc5.game.highscoreTitle,
					(int) (gc5.game.screenWidth / 2.0f) + 5 + 60,
					170, 3);
			float width = new StringBuffer().append(gc5.game.distance).toString().length()
					* (gc5.game.fontStrip.getWidth() / gc5.game.screenWidth / 2);
			gc5.game.drawNumber(
					graphics,
					gc5.game.distance,
					(int) (0.45f * gc5.game.screenWidth) - (int) (width / 2.0f) + 15 + 60,
					(int) (0.8f * gc5.game.screenHeight) - 15);
			break;
		case 6:
			GameCanvas gc6 = gameCanvas;
			graphics.drawImage(gc6.game.menuBackground, 0, 0, 20);
			graphics.drawImage(
					gc6.game.highscoreBoard,
					(int) (gc6.game.screenWidth / 2.0f) + 65,
					120, 3);
			graphics.drawImage(
					gc6.game.backButtons[0],
					(int) (0.944f * gc6.game.screenWidth),
					(int) (0.935f * gc6.game.screenHeight), 3);
			switch (gc6.game.menuSelection) {
			case 1:
				graphics.drawImage(
						gc6.game.backButtons[1],
						(int) (0.944f * gc6.game.screenWidth),
						(int) (0.935f * gc6.game.screenHeight), 3);
				break;
			}
			// The number shown comes from the store and is read again on every frame.
			float widthScore = new StringBuffer().append(gc6.game.highScore).toString().length()
					* (gc6.game.fontStrip.getWidth() / gc6.game.screenWidth / 2);
			gc6.game.drawNumber(
					graphics,
					gc6.game.readHighScore(),
					(int) (0.45f * gc6.game.screenWidth) - (int) (widthScore / 2.0f) + 60,
					(int) (0.8f * gc6.game.screenHeight) - 55);
			break;
		case 7:
		case 8:
			// Both help states show the same picture and differ only in what the next input does:
			// 7 starts a run, 8 returns to the menu.
			graphics.drawImage(gameCanvas.game.helpScreen, 0, 0, 20);
			break;
		case 12:
			GameCanvas gc12 = gameCanvas;
			graphics.drawImage(gc12.game.backgroundFrames[0], 0, 0, 20);
			graphics.drawImage(
					gc12.game.aboutUsScreen,
					(int) gc12.game.screenWidth / 2,
					(int) gc12.game.screenHeight / 2, 3);
			graphics.drawImage(
					gc12.game.backButtons[0],
					(int) (0.944f * gc12.game.screenWidth),
					(int) (0.91499996f * gc12.game.screenHeight), 3);
			switch (gc12.game.menuSelection) {
			case 1:
				graphics.drawImage(
						gc12.game.backButtons[1],
						(int) (0.944f * gc12.game.screenWidth),
						(int) (0.91499996f * gc12.game.screenHeight), 3);
				break;
			}
			break;
		case 15:
			// Drawing of the mode screen is handled by gameCanvas.
			gameCanvas.paintModeScreen(graphics);
			break;
		}

		try {
			// Each splash frame sleeps 50 ms and builds a new gameCanvas, and after 60 frames the
			// menu opens. Other screens sleep 25 ms.
			if (screenState == 1) {
				Thread.sleep(50L);
				gameCanvas = new GameCanvas(this);

				splashTicks++;
				if (splashTicks > 60) {
					screenState = 2;
				}
			} else {
				Thread.sleep(25L);
			}
		} catch (InterruptedException ex) {

		}

		// Requesting the next frame here keeps frames coming with no separate loop.
		repaint();
	}

	/**
	 * One repaint is enough, since each paint asks for the next.
	 */
	public final void run() {
		try {
			Thread.sleep(0L);
			repaint();
		} catch (InterruptedException e) {
			return;
		}

	}

	/**
	 * On the main menu, a press highlights the button under the finger, or none (0). A release
	 * acts only if the finger is still over the highlighted button, then clears the highlight, so
	 * pressing on Help and lifting off it does nothing. Always returns true.
	 */
	private boolean handleMenuTouch(int eventType, int touchX, int touchY) {
		if (eventType == 0) {
			menuSelection = 0;
			if (GameCanvas.hitTest(170, 40, selectionImage.getWidth() / 2,
					selectionImage.getHeight() / 2, touchX, touchY, 2f)) {
				menuSelection = 1;
			}
			if (GameCanvas.hitTest(270, 40, selectionImage.getWidth() / 2,
					selectionImage.getHeight() / 2, touchX, touchY, 2f)) {
				menuSelection = 2;
			}
			if (GameCanvas.hitTest(170, 110, selectionImage.getWidth() / 2,
					selectionImage.getHeight() / 2, touchX, touchY, 2f)) {
				menuSelection = 3;
			}
			if (GameCanvas.hitTest(270, 110, selectionImage.getWidth() / 2,
					selectionImage.getHeight() / 2, touchX, touchY, 2f)) {
				menuSelection = 4;
			}
			if (GameCanvas.hitTest(170, 180, selectionImage.getWidth() / 2,
					selectionImage.getHeight() / 2, touchX, touchY, 2f)) {
				menuSelection = 5;
			}
			if (GameCanvas.hitTest(270, 180, selectionImage.getWidth() / 2,
					selectionImage.getHeight() / 2, touchX, touchY, 2f)) {
				menuSelection = 6;
			}
		}
		if (eventType == 2) {
			switch (menuSelection) {
			case 1:
				if (GameCanvas.hitTest(170, 40, selectionImage.getWidth() / 2,
						selectionImage.getHeight() / 2, touchX, touchY, 2.0f)) {
					screenState = 7;
				}
				break;
			case 2:
				if (GameCanvas.hitTest(270, 40, selectionImage.getWidth() / 2,
						selectionImage.getHeight() / 2, touchX, touchY, 2.0f)) {
					screenState = 12;
				}
				break;
			case 3:
				if (GameCanvas.hitTest(170, 110, selectionImage.getWidth() / 2,
						selectionImage.getHeight() / 2, touchX, touchY, 2.0f)) {
					screenState = 8;
				}
				break;
			case 4:
				if (GameCanvas.hitTest(270, 110, selectionImage.getWidth() / 2,
						selectionImage.getHeight() / 2, touchX, touchY, 2.0f)) {
					screenState = 6;
				}
				break;
			case 5:
				if (GameCanvas.hitTest(170, 180, selectionImage.getWidth() / 2,
						selectionImage.getHeight() / 2, touchX, touchY, 2.0f)) {
					screenState = 15;
				}
				break;
			case 6:
				if (GameCanvas.hitTest(270, 180, selectionImage.getWidth() / 2,
						selectionImage.getHeight() / 2, touchX, touchY, 2.0f)) {
					midlet.notifyDestroyed();
				}
				break;
			}
			menuSelection = 0;
		}
		return true;
	}

	/**
	 * Sets musicOn before touching the player, so the helicopter flies whenever sound is on, even
	 * if the player could not be created. Any player error is swallowed.
	 */
	public final void startMusic() {
		try {
			if (soundOn) {
				gameCanvas.musicOn = true;
				musicPlayers[0].realize();
				musicPlayers[0].prefetch();
				musicPlayers[0].setLoopCount(-1);
				musicPlayers[0].start();
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Stops the player if there is one; errors, including a null player, are ignored.
	 */
	public final void stopMusic() {
		try {
			musicPlayers[0].stop();
		} catch (Exception el) {

		}

	}

	/**
	 * Reads every record from ID 1 to the record count, growing the 5-byte buffer when a record is
	 * larger, and parses each as decimal text; the last one parsed wins. A record holding "1234"
	 * gives 1234. If anything fails, the value from the last successful parse is returned, or 0
	 * before any.
	 */
	public final int readHighScore() {
		try {
			byte[] recordData = new byte[5];
			for (int i = 1; i <= this.recordStore.getNumRecords(); i++) {
				if (this.recordStore.getRecordSize(i) > recordData.length) {
					recordData = new byte[this.recordStore.getRecordSize(i)];
				}
				int dataSize = this.recordStore.getRecord(i, recordData, 0);
				this.storedScore = Integer.parseInt(new String(recordData, 0, dataSize));
			}
		} catch (Exception e) {

		}

		return this.storedScore;
	}

	/**
	 * A store that is open can't be deleted, so it is closed first and opened again empty.
	 */
	private void deleteSaveData() {
		// Runs only when listRecordStores reports some store; if closing or deleting fails, the
		// remaining steps are skipped.
		if (RecordStore.listRecordStores() != null) {
		try {
			this.recordStore.closeRecordStore();
			RecordStore.deleteRecordStore("Smart Thief");
			this.recordStore = RecordStore.openRecordStore("Smart Thief", true);
		} catch (Exception e) {

		}
		}
	}

	/**
	 * Appends the score as the bytes of its decimal text, the format readHighScore parses.
	 */
	private void saveHighScore(String scoreStr) {
		byte[] scoreData = scoreStr.getBytes();
		try {
			this.recordStore.addRecord(scoreData, 0, scoreData.length);
		} catch (Exception e) {

		}

	}

	public final void commandAction(Command command, Displayable displayable) {
	}

	/**
	 * Only key -7 acts here: it returns state 13 to the menu and exits from state 14.
	 */
	private void handleSoftKey(int keyCode, int gameAction) {
		if (keyCode == -7) {
			if (this.screenState == 13) {
				this.screenState = 2;
			}

			if (this.screenState == 14) {
				this.midlet.notifyDestroyed();
			}
		}
	}

}
