package unnamed;

/**
 * The wired service parts that ServiceFactory's provider yields and a ServiceClient is built on.
 */
public interface ServiceComponent {
}
