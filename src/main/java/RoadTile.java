/**
 * One road tile; x is a fraction of the screen width.
 */
final class RoadTile {
	float x;
}
