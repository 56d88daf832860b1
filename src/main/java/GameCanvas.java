/*
 * Handles touch input and some drawing for the game screens, working almost entirely through the
 * shared GameView passed to the constructor. Each pointer handler takes a phase and a point. In
 * phase 0 it usually records in game.menuSelection which button the point is on, so painting can
 * highlight it. In phase 2 it acts, mostly by writing game.screenState, and the menu handlers then
 * clear the selection; the play handler instead drives the rider's state and vertical speed. All
 * button checks go through hitTest with a 2-pixel margin, and paintObstacles advances its own
 * animation counters on each call, so extra calls per frame speed up the animation.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas {
	/**
	 * Shared game state that the handlers and painters read and write; the screenState and
	 * menuSelection values written here choose what is shown and highlighted.
	 */
	GameView game;
	GameCanvas(GameView game){
		this.game=game;
		// Its getWidth and getHeight measure the game's full screen, as GameView's do.
		setFullScreenMode(true);
	}

	/**
	 * Animation frame counter, taken modulo each obstacle's frame array length when drawing; it
	 * rises once every two paintObstacles calls.
	 */
	int frameIndex = 0;
	/**
	 * Counts paintObstacles calls; only its parity is used.
	 */
	int tickCount = 0;
	int bikeFrame = 0;
	int riddenBike;
	int helicopterFrame;
	int lastEvent;
	int animationTick;
	int particleTimer;
	int offeredBike = 0;
	boolean helicopterRising = true;	
	int helicopterX = -30;
	int fallFrames;
	int powerTakenFrames;
	int helicopterY;

	/**
	 * Draws nothing itself; paintModeScreen and paintObstacles draw with the Graphics their caller
	 * passes in.
	 */
	protected void paint(Graphics g) {
	}

	boolean handlePlayPointer(int phase, int x, int y) {
		switch (phase) {
		case 0:
			// Clear the pause highlight first so it stays set only when this touch lands on the
			// pause button, whose box is centred at 94.45% across and 93.5% down with half the
			// image size as extents.
			this.game.menuSelection = 0;
			if (hitTest(0.9445f * this.game.screenWidth, 0.935f * this.game.screenHeight,
					this.game.pauseButtonImage.getWidth() / 2,
					this.game.pauseButtonImage.getHeight() / 2, x, y, 2.0f)) {
				this.game.menuSelection = 1;
			}
			// The left half of the screen flaps. From state 0 the rider enters state 1 with one
			// impulse and flapHeld is set, so the state 1 check below cannot also fire on the same
			// touch; a later touch in state 1 while flapHeld is false gives a double impulse.
			if (x < getWidth() / 2) {
				if (this.game.rider.state == 0) {
					this.game.rider.state = 1;
					this.game.rider.vy = this.game.flapImpulse;
					this.game.flapHeld = true;
				}
				if (this.game.rider.state == 1 && !this.game.flapHeld) {
					this.game.flapHeld = true;
					this.game.rider.vy = this.game.flapImpulse * 2.0f;
					break;
				}
			} else if (this.game.rider.state == 0) {
				// The right half: from state 0 the rider goes to state 2, which phase 2 returns to
				// 0; from any other state, including 1, it goes to state 3.
				this.game.rider.state = 2;
				break;
			} else {
				this.game.rider.state = 3;
				break;
			}
			break;
		case 1:
			break;
		case 2:
			// Ending on the pause button switches to screen 10 and stops the music; this does not
			// depend on the phase 0 highlight, so a touch that only ends there still pauses.
			if (hitTest(0.9445f * this.game.screenWidth, 0.935f * this.game.screenHeight,
					this.game.pauseButtonImage.getWidth() / 2,
					this.game.pauseButtonImage.getHeight() / 2, x, y, 2.0f)) {
				this.game.screenState = 10;
				game.stopMusic();
				this.game.menuSelection = 1;
			}
			// State 2 lasts only while the touch is held, because phase 2 puts the rider back to
			// state 0; state 3 is left unchanged here.
			if (this.game.rider.state == 2) {
				this.game.rider.state = 0;
				break;
			}
			break;
		default:
			break;
		}
		// Every phase, including phase 1 and unknown ones, reports the event as handled.
		return true;
	}

	boolean handlePausePointer(int phase, int x, int y) {
		if (phase == 0) {
			this.game.menuSelection = 0;
			// The three pause buttons sit on one row at 55% of the height; with screenWidth 400
			// their centres are at x 217, 264 and 313. Checks run in order, so where boxes overlap
			// the later button wins.
			if (hitTest((0.35f * ((float) this.game.screenWidth)) + 17.0f + 60f, 0.55f * this.game.screenHeight,
					(float) (this.game.selectionImage.getWidth() / 2),
					(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
				this.game.menuSelection = 1;
			}
			if (hitTest((0.51f * ((float) this.game.screenWidth)) + 60f, 0.55f * this.game.screenHeight,
					(float) (this.game.selectionImage.getWidth() / 2),
					(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
				this.game.menuSelection = 2;
			}
			if (hitTest((0.675f * ((float) this.game.screenWidth)) - 17.0f + 60f, 0.55f * this.game.screenHeight,
					(float) (this.game.selectionImage.getWidth() / 2),
					(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
				this.game.menuSelection = 3;
			}
		}
		if (phase == 2) {
			// Phase 2 acts only on the button marked in phase 0, and only if the point is still
			// inside that button, so sliding off before phase 2 cancels the action.
			switch (this.game.menuSelection) {
			case 1:
				if (hitTest((0.35f * ((float) this.game.screenWidth)) + 17.0f + 60f, 0.55f * this.game.screenHeight,
						(float) (this.game.selectionImage.getWidth() / 2),
						(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
					// Button 1 sets screen 3, the state that startApp and pauseApp in Smart_Thief
					// move to 10.
					this.game.screenState = 3;
					break;
				}
				break;
			case 2:
				if (hitTest((0.51f * ((float) this.game.screenWidth)) + 60f, 0.55f * this.game.screenHeight,
						(float) (this.game.selectionImage.getWidth() / 2),
						(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
					// Button 2 returns to screen 2, the same target as the back buttons in this
					// class.
					this.game.screenState = 2;
					this.game.menuSelection = 1;
					break;
				}
				break;
			case 3:
				if (hitTest((0.675f * ((float) this.game.screenWidth)) - 17.0f + 60f,
						0.55f * this.game.screenHeight, (float) (this.game.selectionImage.getWidth() / 2),
						(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
					// Button 3 flips soundOn and leaves the screen unchanged.
					this.game.soundOn = !this.game.soundOn;
					break;
				}
				break;
			default:
				break;
			}
			// Cleared after every phase 2, hit or not, so no highlight outlives the touch.
			this.game.menuSelection = 0;
		}
		return true;
	}

	boolean handleGameOverPointer(int phase, int x, int y) {
		if (phase == 0) {
			this.game.menuSelection = 0;
			// Two buttons at 55% of the height; with screenWidth 400 they centre at x 235 and 297.
			// Phase 2 then works as in handlePausePointer: only the marked button acts, and only
			// if it is still hit.
			if (hitTest((0.425f * ((float) this.game.screenWidth)) + 5.0f + 60, 0.55f * this.game.screenHeight,
					(float) (this.game.selectionImage.getWidth() / 2),
					(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
				this.game.menuSelection = 1;
			}
			if (hitTest((0.58f * ((float) this.game.screenWidth)) + 5.0f + 60, 0.55f * this.game.screenHeight,
					(float) (this.game.selectionImage.getWidth() / 2),
					(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
				this.game.menuSelection = 2;
			}
		}
		if (phase == 2) {
			switch (this.game.menuSelection) {
			case 1:
				if (hitTest((0.425f * ((float) this.game.screenWidth)) + 5.0f + 60,
						0.55f * this.game.screenHeight, (float) (this.game.selectionImage.getWidth() / 2),
						(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
					// Button 1 moves to screen 5; button 2 below goes back to screen 2.
					this.game.screenState = 5;
					break;
				}
				break;
			case 2:
				if (hitTest((0.58f * ((float) this.game.screenWidth)) + 5.0f + 60, 0.55f * this.game.screenHeight,
						(float) (this.game.selectionImage.getWidth() / 2),
						(float) (this.game.selectionImage.getHeight() / 2), (float) x, (float) y, 2.0f)) {
					this.game.screenState = 2;
					this.game.menuSelection = 1;
					break;
				}
				break;
			default:
				break;
			}
			this.game.menuSelection = 0;
		}
		return true;
	}

	boolean handleHighScorePointer(int phase, int x, int y) {
		// Phase 0 sets the highlight on a hit but, unlike the pause and game over handlers, never
		// clears it first; phase 2 goes to screen 2 whenever the point is on the back button,
		// whatever phase 0 marked.
		if (phase == 0
				&& hitTest(0.944f * this.game.screenWidth, 0.935f * this.game.screenHeight,
						(float) (this.game.backButtons[0].getWidth() / 2),
						(float) (this.game.backButtons[0].getHeight() / 2), (float) x, (float) y, 2.0f)) {
			this.game.menuSelection = 1;
		}
		if (phase == 2) {
			if (hitTest(0.944f * this.game.screenWidth, 0.935f * this.game.screenHeight,
					(float) (this.game.backButtons[0].getWidth() / 2),
					(float) (this.game.backButtons[0].getHeight() / 2), (float) x, (float) y, 2.0f)) {
				this.game.screenState = 2;
			}
			this.game.menuSelection = 0;
		}
		return true;
	}

	/**
	 * Goes straight to screen 2, the state every back button in this class sets, and reports the
	 * event as handled.
	 */
	final boolean returnToMenu() {
		this.game.screenState = 2;
		return true;
	}

	/**
	 * Same back button test and same result as handleHighScorePointer.
	 */
	boolean handleAboutPointer(int phase, int x, int y) {
		if (phase == 0
				&& hitTest(0.944f * this.game.screenWidth, 0.935f * this.game.screenHeight,
						(float) (this.game.backButtons[0].getWidth() / 2),
						(float) (this.game.backButtons[0].getHeight() / 2), (float) x, (float) y, 2.0f)) {
			this.game.menuSelection = 1;
		}
		if (phase == 2) {
			if (hitTest(0.944f * this.game.screenWidth, 0.935f * this.game.screenHeight,
					(float) (this.game.backButtons[0].getWidth() / 2),
					(float) (this.game.backButtons[0].getHeight() / 2), (float) x, (float) y, 2.0f)) {
				this.game.screenState = 2;
			}
			this.game.menuSelection = 0;
		}
		return true;
	}

	void paintModeScreen(Graphics g) {
		// Anchor 3 is Graphics.HCENTER | Graphics.VCENTER, so the button coordinates are centres,
		// as hitTest expects; the background uses anchor 0, which MIDP treats as TOP | LEFT.
		g.drawImage(this.game.menuBackground, 0, 0, 0);
		g.drawImage(this.game.nightButtons[0], 170, 110, 3);
		g.drawImage(this.game.dayButtons[0], 270, 110, 3);
		g.drawImage(this.game.backButtons[0], (int) (0.944f * this.game.screenWidth), (int) (this.game.screenHeight * 0.915f),
				3);
		// The selected button is redrawn with its second image, and the night and day buttons also
		// get the selection image on top; any other selection value draws no highlight.
		switch (this.game.menuSelection) {
		case 1:
			g.drawImage(this.game.nightButtons[1], 170, 110, 3);
			g.drawImage(this.game.selectionImage, 170, 110, 3);
			break;
		case 2:
			g.drawImage(this.game.dayButtons[1], 270, 110, 3);
			g.drawImage(this.game.selectionImage, 270, 110, 3);
			break;
		case 3:
			g.drawImage(this.game.backButtons[1], (int) (0.944f * this.game.screenWidth),
					(int) (this.game.screenHeight * 0.915f), 3);
			break;
		}
	}

	/**
	 * The night and day buttons use the fixed pixel centers that paintModeScreen draws at, not
	 * screen fractions. Selection 3 marks the back button, as paintModeScreen expects.
	 */
	public final void handleModePointer(int phase, int x, int y) {
		// Checks run in order, so where boxes overlap a later button overrides the back button's
		// selection 3.
		if (phase == 0) {
			if (hitTest(this.game.screenWidth * 0.944f, this.game.screenHeight * 0.935f,
					this.game.backButtons[0].getWidth() / 2, this.game.backButtons[0].getHeight() / 2, x, y, 2.0f)) {
				game.menuSelection = 3;
			}
			if (hitTest(170f, 110f, game.selectionImage.getWidth() / 2, game.selectionImage.getHeight() / 2, x, y,
					2.0f)) {
				this.game.menuSelection = 1;
			}
			if (hitTest(270f, 110f, game.selectionImage.getWidth() / 2, game.selectionImage.getHeight() / 2, x, y,
					2.0f)) {
				this.game.menuSelection = 2;
			}
		}
		// Phase 2 acts on whichever button the point is on, whether or not phase 0 marked it: back
		// goes to screen 2, night clears daytime and day sets it.
		if (phase == 2) {
			if (hitTest(this.game.screenWidth * 0.944f, this.game.screenHeight * 0.935f,
					this.game.backButtons[0].getWidth() / 2, this.game.backButtons[0].getHeight() / 2, x, y, 2.0f)) {
				game.screenState = 2;
			}
			if (hitTest(170f, 110f, game.selectionImage.getWidth() / 2, game.selectionImage.getHeight() / 2, x, y,
					2.0f)) {
				game.daytime = false;
			}
			if (hitTest(270f, 110f, game.selectionImage.getWidth() / 2, game.selectionImage.getHeight() / 2, x, y,
					2.0f)) {
				game.daytime = true;
			}
			this.game.menuSelection = 0;
		}
	}

	public final void paintObstacles(Graphics g) {
		// Both counters advance on every call, so the frame shown depends on how often this is
		// called, not on elapsed time.
		tickCount++;
		// animation frames advance every second tick
		if (tickCount % 2 == 0) {
			frameIndex++;
		}
		
		// Obstacle x and y are fractions of the screen size; only obstacles with x strictly
		// between -1.1 and 1.1 are drawn, centred by anchor 3 and 25 pixels below the scaled y.
		// With screenWidth 400, screenHeight 320, x 0.5 and y 0.6 the image centre is (200, 217).
		for (int i = 0; i < game.obstacles.length; i++) {
			if (game.obstacles[i].x > -1.1f && game.obstacles[i].x < 1.1f) {
				// Variants 0 to 4 draw at the scaled y, and variants 5 to 9 are raised by 0.015 of
				// the height, so at height 320 and y 0.6 the 192 becomes 187 before the 25 is
				// added. Variants 3 and 4 are single images; any variant outside 0 to 9 draws
				// nothing.
				if (game.obstacles[i].lane == 0) {
					switch (game.obstacles[i].variant) {
					case 0:
						g.drawImage(game.gear0Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (game.obstacles[i].y * game.screenHeight) + 25, 3);
						break;
					case 1:
						g.drawImage(game.gear1Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (game.obstacles[i].y * game.screenHeight) + 25, 3);
						break;
					case 2:
						g.drawImage(game.gear2Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (game.obstacles[i].y * game.screenHeight) + 25, 3);
						break;
					case 3:
						g.drawImage(game.gear3Image, (int) (game.obstacles[i].x * game.screenWidth),
								(int) (game.obstacles[i].y * game.screenHeight) + 25, 3);
						break;
					case 4:
						g.drawImage(game.gear4Image, (int) (game.obstacles[i].x * game.screenWidth),
								(int) (game.obstacles[i].y * game.screenHeight) + 25, 3);
						break;
					case 5:
						g.drawImage(game.gear5Frames[frameIndex % game.gear5Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					case 6:
						g.drawImage(game.gear6Frames[frameIndex % game.gear6Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					case 7:
						g.drawImage(game.gear7Frames[frameIndex % game.gear7Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					case 8:
						g.drawImage(game.gear8Frames[frameIndex % game.gear8Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - 0.015f) * game.screenHeight) - 0.05f) + 25, 3);
						break;
					case 9:
						g.drawImage(game.gear9Frames[frameIndex % game.gear9Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					}
				}
				// Lane 1 is raised by obstacleOffset and by the first player frame's width
				// divided by 3 and by screenWidth, then scaled by screenHeight.
				if (game.obstacles[i].lane == 1) {
					switch (game.obstacles[i].variant) {
					case 0:
						g.drawImage(game.gear0Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 1:
						g.drawImage(game.gear1Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 2:
						g.drawImage(game.gear2Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 3:
						g.drawImage(game.gear3Image, (int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 4:
						g.drawImage(game.gear4Image, (int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 5:
						g.drawImage(game.gear5Frames[frameIndex % game.gear5Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 6:
						g.drawImage(game.gear6Frames[frameIndex % game.gear6Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 7:
						g.drawImage(game.gear7Frames[frameIndex % game.gear7Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 8:
						g.drawImage(game.gear8Frames[frameIndex % game.gear8Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					case 9:
						g.drawImage(game.gear9Frames[frameIndex % game.gear9Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) (((game.obstacles[i].y - game.obstacleOffset)
										- (game.playerFrames[0].getWidth() / 3 / game.screenWidth))
										* game.screenHeight)
										+ 25,
								3);
						break;
					}
				}
				// Lane 2 draws like lane 0, with variants 5 to 9 raised by the same 0.015 of the
				// height; a lane other than 0, 1 or 2 draws nothing.
				if (game.obstacles[i].lane == 2) {
					switch (game.obstacles[i].variant) {
					case 0:
						g.drawImage(game.gear0Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y) * game.screenHeight) + 25, 3);
						break;
					case 1:
						g.drawImage(game.gear1Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y) * game.screenHeight) + 25, 3);
						break;
					case 2:
						g.drawImage(game.gear2Frames[frameIndex % game.gear0Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y) * game.screenHeight) + 25, 3);
						break;
					case 3:
						g.drawImage(game.gear3Image, (int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y) * game.screenHeight) + 25, 3);
						break;
					case 4:
						g.drawImage(game.gear4Image, (int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y) * game.screenHeight) + 25, 3);
						break;
					case 5:
						g.drawImage(game.gear5Frames[frameIndex % game.gear5Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					case 6:
						g.drawImage(game.gear6Frames[frameIndex % game.gear6Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					case 7:
						g.drawImage(game.gear7Frames[frameIndex % game.gear7Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					case 8:
						g.drawImage(game.gear8Frames[frameIndex % game.gear8Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					case 9:
						g.drawImage(game.gear9Frames[frameIndex % game.gear9Frames.length],
								(int) (game.obstacles[i].x * game.screenWidth),
								(int) ((game.obstacles[i].y - 0.015f) * game.screenHeight) + 25, 3);
						break;
					}
				}
			}
			
		}
		
	}

	/**
	 * Creates a new Random on every call and returns its next float, from 0 inclusive up to 1
	 * exclusive.
	 */
	static float randomFloat() {
		return new Random().nextFloat();
	}

	/** True when the target point lies inside the box around the center, widened by threshold on each side. */
	static boolean hitTest(float centerX, float centerY, float extentX, float extentY, float targetX, float targetY,
			float threshold) {
		// Extents are half sizes, so with centre (100, 50), extents (20, 10) and threshold 2 a
		// point at (122, 60) hits, since 22 <= 22 and 10 <= 12, while (123, 60) misses.
		if (Math.abs(targetX - centerX) <= extentX + threshold && Math.abs(targetY - centerY) <= extentY + threshold) {
			return true;
		}
		return false;
	}

	int lastHp;

	boolean musicOn;
	
}
