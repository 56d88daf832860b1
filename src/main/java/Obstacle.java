/**
 * An obstacle. x and y are fractions of the screen, variant (0..9) picks its sprite and lane
 * (0..2) its row and hit box.
 */
final class Obstacle {
	float x;
	float y;
	int variant;
	int lane;
}
