/**
 * The runner. x and y are its centre as fractions of the screen, vy its vertical speed in screen
 * heights per frame. state: 0 running, 1 in the air, 2 sliding on the road, 3 sliding in the air.
 */
final class Rider {
	float x;
	float y;
	float vy;
	int state;
}
