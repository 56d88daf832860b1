/**
 * A spark, dust or bird particle. Position and speed are fractions of the screen; frame picks its
 * animation frame.
 */
final class Particle {
	float x;
	float y;
	float vx;
	float vy;
	int frame;

	void spawn(float x, float y, float vx, float vy, int frame) {
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.frame = frame;
	}
}
