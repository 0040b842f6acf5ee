package unnamed;

/**
 * An SVG text content element (text, tspan, textPath): a container of text children.
 */
public abstract class SvgTextElement extends DrawableNode {
}
