// Host stand-in.
package net.minecraft.client.input;

/**
 * A bare int button here; vanilla wraps it with modifiers.
 */
public record MouseButtonEvent(double x, double y, int button) {
}
